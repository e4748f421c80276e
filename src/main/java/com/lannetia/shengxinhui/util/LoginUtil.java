/*
 * Reads and clears the session values kept in SharedpreferencesUtil. isLogin decides whether
 * checkLoginAndGoLogin sends the user to BeforeLoginActivity. loginOut blanks the eight stored
 * user fields and finishes the calling screen.
 */
package com.lannetia.shengxinhui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lannetia.shengxinhui.activity.BeforeLoginActivity;

/**
 * Logged in means a login token is stored.
 */
public class LoginUtil {

    public static boolean isLogin(Context context) {
        // TextUtils.isEmpty treats both null and "" as empty, so a token that was never stored and
        // one blanked by loginOut both read as logged out.
        return !TextUtils.isEmpty(SharedpreferencesUtil.getToken(context));
    }

    public static void checkLoginAndGoLogin(Context context) {
        if (!isLogin(context)) {
            goLogin(context);
        }
    }

    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, BeforeLoginActivity.class));
    }

    /**
     * Clears what login stored and closes the screen.
     */
    public static void loginOut(Activity activity) {
        // Writing "" instead of removing the keys is enough, because isLogin treats an empty token
        // as logged out.
        SharedpreferencesUtil.setToken(activity, "");
        SharedpreferencesUtil.setUserID(activity, "");
        SharedpreferencesUtil.setRoleID(activity, "");
        SharedpreferencesUtil.setSubUnionId(activity, "");
        SharedpreferencesUtil.setUserLevel(activity, "");
        SharedpreferencesUtil.setReferralCode(activity, "");
        SharedpreferencesUtil.setNickName(activity, "");
        SharedpreferencesUtil.setImageUri(activity, "");
        activity.finish();
    }
}
