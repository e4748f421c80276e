/*
 * Stores the signed-in user's login and profile values in one private SharedPreferences file. The
 * file's name is the package name followed directly by "share". Every accessor reopens that file
 * and reads or writes a single key. Setters use commit, which writes to disk synchronously and
 * blocks the caller until it finishes. Missing keys read as "" for strings, 0 for the first-open
 * value and false for the token flag. Other helpers, such as PictrueUtil, read the user id from
 * here.
 */
package com.lannetia.shengxinhui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmelia.lib.util.AppUtil;

public class SharedpreferencesUtil {
    /**
     * Appended directly to the package name, e.g. package "a.b" opens file "a.bshare"; the field
     * is non-final and package-visible, so changing it moves every accessor to another file.
     */
    static String PREFERENCES_NAME = "share";

    /**
     * Key names; renaming one leaves values stored under the old key unreadable by these
     * accessors.
     */
    private static String ATTRIBUTES = "userattributes";
    private static String TOKEN = "logintoken";//用户Token
    private static String USERID = "userid";//用户id
    private static String ROLEID = "roleId";//用户类型
    private static String REFERRAL_CODE = "referralcode";//推荐码
    private static String SUBUNIONID = "subUnionId";
    /**
     * Stored as an int, unlike most keys; reading it with getString would throw
     * ClassCastException, so the getter and setter types must stay paired.
     */
    private static String FISTOPEN = "is_fist_open";//是否第一次打开app
    private static String USERLEVEL = "user_level";//用户级别
    private static String NICKNAME = "nickname";//用户昵称
    private static String IMAGEURI = "imageuri";//用户头像
    /**
     * Stored as a boolean, so it must be read with getBoolean, as getFailToken does.
     */
    private static String FAIL_TOKEN = "failtoken";//用户token是否过期




    public static String getAttribut(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns "" when nothing has been saved under this key.
        return sharedPreferences.getString(ATTRIBUTES, "");
    }

    public static void setAttribut(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit's boolean result is ignored, so a failed write goes unreported to the caller.
        sharedPreferences.edit().putString(ATTRIBUTES, value).commit();
    }


    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An empty string means no token has been stored yet.
        return sharedPreferences.getString(TOKEN, "");
    }

    public static void setToken(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(TOKEN, value).commit();
    }


    public static String getUserID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns "" when no id is saved; PictrueUtil sends this value as the upload's userId.
        return sharedPreferences.getString(USERID, "");
    }

    public static void setUserID(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(USERID, value).commit();
    }

    public static String getReferralCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(REFERRAL_CODE, "");
    }

    public static void setReferralCode(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(REFERRAL_CODE, value).commit();
    }

    public static String getRoleID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Stored as text, so comparisons against role numbers must use string values.
        return sharedPreferences.getString(ROLEID, "");
    }

    public static void setRoleID(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ROLEID, value).commit();
    }

    public static String getSubUnionId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SUBUNIONID, "");
    }

    public static void setSubUnionId(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SUBUNIONID, value).commit();
    }

    /**
     * 是否第一次打开app
     *
     * @param context
     * @return 0  第一次打开APP
     * 1 再次打开APP
     */
    public static int getIsFistOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Default 0 makes a fresh install report first open until setIsFistOpen stores something
        // else; any stored int comes back as is.
        return sharedPreferences.getInt(FISTOPEN, 0);
    }

    public static void setIsFistOpen(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(FISTOPEN, value).commit();
    }


    public static String getUserLevel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERLEVEL, "");
    }

    public static void setUserLevel(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(USERLEVEL, value).commit();
    }

    public static void setNickName(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(NICKNAME, value).commit();
    }

    public static String getNickName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(NICKNAME, "");
    }

    /**
     * Saved as a plain string; no Uri parsing or checking happens here.
     */
    public static void setImageUri(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(IMAGEURI, value).commit();
    }

    public static String getImageUri(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(IMAGEURI, "");
    }

    public static void setFailToken(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // putBoolean keeps this key's type as boolean; writing it with another put method would
        // break getFailToken's getBoolean.
        sharedPreferences.edit().putBoolean(FAIL_TOKEN, value).commit();
    }

    public static boolean getFailToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppUtil.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
        // False until a value is stored, so a fresh install reports the token as not failed.
        return sharedPreferences.getBoolean(FAIL_TOKEN, false);
    }


}
