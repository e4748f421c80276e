/*
 * Static app helpers: package name, version name, and measuring or emptying the internal and
 * external cache directories through two recursive walks.
 */
package com.ixmelia.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Locale;

public class AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager cannot find this package.
            return "";
        }
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) {
        // Bytes become kb. 3,145,728 bytes is 3072 kb, shown as 3.00MB; 512,000 bytes is 500 kb,
        // shown as 500kb with any fraction cut off.
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        return kb < 1024 ? (int) kb + "kb" : String.format(Locale.US, "%.2fMB", kb / 1024);
    }

    private static long size(File file) {
        // A null or missing directory, such as an absent external cache, counts as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File f : file.listFiles()) {
            size += size(f);
        }
        return size;
    }

    // Empties a directory and keeps the directory itself.
    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File f : dir.listFiles()) {
            delete(f);
            // The recursive call empties a subdirectory first, because File.delete removes only
            // empty directories; for a plain file, delete(f) returns at once.
            f.delete();
        }
    }
}
