/*
 * Checks and requests runtime permissions for one activity and reports the refused ones.
 * getDeniedHint walks permissions and hints in parallel and returns the hint of each permission
 * not yet granted. getDeniedPermissions passes the permissions as their own hints to get the
 * refused names back, and isAllPermissionGranted tests that result for emptiness. showDeniedDialog
 * shows the hints and can open the app's settings page.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions; hints[i] explains permissions[i].
 */
public class PermissionTool {
    private Activity activity;

    public PermissionTool(Activity activity) {
        this.activity = activity;
    }

    public boolean isAllPermissionGranted(String[] permissions) {
        return getDeniedPermissions(permissions).length == 0;
    }

    /**
     * Checks the results handed to onRequestPermissionsResult rather than asking the system again;
     * an empty array skips the loop and returns true.
     */
    public boolean isAllPermissionGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public String[] getDeniedPermissions(String[] permissions) {
        return getDeniedHint(permissions, permissions);
    }

    /**
     * The hints of the permissions not granted.
     */
    public String[] getDeniedHint(String[] permissions, String[] hints) {
        // hints must be at least as long as permissions, because hints[i] is read for each refused
        // permissions[i]. Order follows permissions: {A, B, C} with only B refused gives
        // {hints[1]}.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                denied.add(hints[i]);
            }
        }
        return denied.toArray(new String[0]);
    }

    public String getDeniedHintStr(String[] permissions, String[] hints) {
        // Puts one refused hint per line, and gives "" when everything is granted.
        return TextUtils.join("\n", getDeniedHint(permissions, hints));
    }

    public void requestNecessaryPermissions(Activity activity, String[] permissions, int requestCode) {
        // Uses the activity argument, not the one held by the tool; the result arrives in that
        // activity's onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Explains the refused permissions and offers the app's settings page; either button calls back.
     */
    public static void showDeniedDialog(Activity activity, Context context, String hint, CallBackListener listener) {
        // Because setCancelable(false) is set, back and outside taps cannot close the dialog, so
        // the user leaves it only through a button, and both buttons call the listener.
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(hint)
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package: URI opens this app's own page in system settings. The callback
                    // runs right after the page is started, not when the user returns.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    listener.callBack();
                })
                .setNegativeButton("取消", (dialog, which) -> listener.callBack())
                .show();
    }

    public interface CallBackListener {
        void callBack();
    }
}
