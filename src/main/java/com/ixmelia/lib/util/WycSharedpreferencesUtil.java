/*
 * Persists user data (login token, user id, referral code, role id and a free-form attribute
 * string) plus an int first-open marker in one private SharedPreferences file. The file is named
 * by the package name from AppUtil plus PREFERENCES_NAME. Each getter and setter reopens that file
 * and touches a single key. Setters commit synchronously, and getters fall back to a default when
 * the key is absent. Because its suffix differs from the one SettingUtil uses, the two classes
 * keep separate stores.
 */
package com.ixmelia.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 缓存Util
 *
 */
public class WycSharedpreferencesUtil {
	
	/**
	 * 配置文件
	 */
	static String PREFERENCES_NAME = "share";
	
	/**
	 * 其他属性
	 */
	private static String ATTRIBUTES = "userattributes";
	
	/**
	 * 登陆token
	 */
	private static String TOKEN = "logintoken";
	
	/**
	 * 登陆用户Id
	 */
	private static String USERID = "userid";
	
	/**
	 * 推荐码
	 */
	private static String REFERRAL_CODE = "referralcode";
	
	/**
	 * 角色ID
	 */
	private static String ROLEID = "roleId";
	
	/**
	 * 是否是第一次打开
	 */
	private static String FISTOPEN = "is_fist_open";

	/**
	 * 获取其他属性
	 * 
	 * @param ctx
	 */
	public static String getAttribut(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getString(ATTRIBUTES, "");
	}

	/**
	 * 设置其他属性
	 * 
	 * @param ctx
	 */
	public static void setAttribut(Context ctx, String attribut) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putString(ATTRIBUTES, attribut).commit();
	}

	public static String getToken(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getString(TOKEN, "");
	}

	public static void setToken(Context ctx, String token) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The token is stored as given; per SharedPreferences, putString with null removes the
		// key, so getToken then returns its default.
		spf.edit().putString(TOKEN, token).commit();

	}


	public static String getUserID(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getString(USERID, "");
	}

	public static void setUserID(Context ctx, String userID) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putString(USERID, userID).commit();
	}
	
	
	
	public static String getReferralCode(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getString(REFERRAL_CODE, "");
	}
	
	public static void setReferralCode(Context ctx, String refreralCode) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putString(REFERRAL_CODE, refreralCode).commit();
	}
	
	
	public static String getRoleID(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getString(ROLEID, "");
	}
	
	public static void setRoleID(Context ctx, String roleId) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putString(ROLEID, roleId).commit();
	}
	
	
	
	
	/***
	 *  获取是否是第一次打开的标识Id
	 * @param ctx
	 * @return
	 */
	public static int getIsFistOpen(Context ctx) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// This returns 0 when no marker was stored, so 0 means either never set or explicitly set
		// to 0.
		return spf.getInt(FISTOPEN, 0);
	}		
	
	/***
	 * 设置是否是第一次打开的标识Id
	 * @param ctx
	 */
	public static void setIsFistOpen(Context ctx,int notNeedId) {
		SharedPreferences spf = ctx.getSharedPreferences(AppUtil.getPackageName(ctx) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Stores whatever int the caller passes; this class gives the value no meaning beyond
		// returning it from getIsFistOpen.
		spf.edit().putInt(FISTOPEN, notNeedId).commit();
	}		
	
}
