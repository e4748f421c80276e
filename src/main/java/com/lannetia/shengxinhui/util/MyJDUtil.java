/*
 * Routes product links either into an installed app or into the in-app WebActivity. An app counts
 * as installed when the PackageManager can return its package info. openJDByLink uses the shared
 * singleton to pick the route. initJDKeplerApi performs no work.
 */
package com.lannetia.shengxinhui.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lannetia.shengxinhui.activity.WebActivity;

/**
 * Opens JD links in the JD app when it is installed, else in WebActivity.
 */
public class MyJDUtil {
    private static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static MyJDUtil instance = new MyJDUtil();

    public static MyJDUtil getInstance() {
        return instance;
    }

    public void initJDKeplerApi(Application application) {
        // The JD Kepler SDK is not here: links open through intents, so there is nothing to set up.
    }

    public boolean cheakJDPackage(Context context) {
        return isInstalled(context, JD_PACKAGE);
    }

    public boolean cheakWXPackage(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public void openJDAPP(Context context, String url) {
        // The link is wrapped in a JSON params object, and Uri.encode percent-encodes the whole
        // object. Its braces, quotes and the link's own slashes and ampersands therefore stay
        // inside the single params query value.
        String params = "{\"category\":\"jump\",\"des\":\"m\",\"url\":\"" + url + "\"}";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode(params)));
        // setPackage limits the intent to JD_PACKAGE, so no browser or chooser is offered.
        // startActivity throws when no activity matches, which is why openJDByLink checks
        // installation first.
        intent.setPackage(JD_PACKAGE);
        context.startActivity(intent);
    }

    public static void openJDByLink(Context context, String url) {
        if (instance.cheakJDPackage(context)) {
            instance.openJDAPP(context, url);
        } else {
            // Used when the app is absent: the same link loads in WebActivity under the given
            // title.
            WebActivity.openWeb(context, url, "京东");
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException,
            // which the catch below turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
