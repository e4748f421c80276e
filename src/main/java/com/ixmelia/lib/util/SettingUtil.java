/*
 * Stores app settings as booleans in one private SharedPreferences file, named by the package name
 * from AppUtil followed by PREFERENCES_NAME. Every method reopens that file by the same name, so
 * all of them read and write one store. Each setter writes a single key with commit, which saves
 * before returning. Getters supply their own default when a key was never set.
 */
package com.ixmelia.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingUtil {
	/**
	 * 配置文件
	 */
	public final static String PREFERENCES_NAME = "setting_name";

	/**
	 * 新留言提醒
	 */
	public final static String NEW_MESSAGE = "new_message";
	/**
	 * Wifi下加载图片
	 */
	public final static String WIFI_IMAGE = "wifi_image";
	/**
	 * 签名
	 */
	public final static String SIGNATURE = "signature";
	/**
	 * SINA登录方式
	 */
	public final static String LOGIN_SINA = "login_sina";
	/**
	 * QQ登录方式
	 */
	public final static String LOGIN_QQ = "login_qq";
	/**
	 * weixin登录方式
	 */
	public final static String LOGIN_WEIXIN = "login_weixin";
	/**
	 * renren登录方式
	 */
	public final static String LOGIN_RENREN = "login_renren";
	/**
	 * douban登录方式
	 */
	public final static String LOGIN_DOUBAN = "login_douban";

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param newMessage
	 *            是否有新消息
	 */
	public static void setNewMessage(Context context, boolean newMessage) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit saves synchronously on the calling thread, unlike apply.
		spf.edit().putBoolean(NEW_MESSAGE, newMessage).commit();
	}

	public static boolean getNewMessage(Context context) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		return spf.getBoolean(NEW_MESSAGE, true);// 默认情况下接受信息
	}

	/**
	 * Wifi下是否显示图片
	 */
	public static void setWifiImage(Context context, boolean wifiState) {// 判断Wifi下是否显示图片
		// This only records the flag; nothing in this class checks the network type.
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putBoolean(WIFI_IMAGE, wifiState).commit();
	}

	public static boolean getWifiImage(Context context) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// This defaults to false when never stored, unlike getNewMessage, which defaults to true.
		return spf.getBoolean(WIFI_IMAGE, false);
	}

	/**
	 * 是否是Sina登录
	 * 
	 * @param context
	 * @param onOrOffValue
	 */
	public static void setSharaLoginSina(Context context, boolean onOrOffValue) {
		// Each login provider has its own key, so setting one does not clear the others and
		// several can be true at once.
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putBoolean(LOGIN_SINA, onOrOffValue).commit();
	}

	/**
	 * 是否是qq登录
	 * 
	 * @param context
	 * @param onOrOffValue
	 */
	public static void setSharaLoginQQ(Context context, boolean onOrOffValue) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putBoolean(LOGIN_QQ, onOrOffValue).commit();
	}

	/**
	 * 是否weixin登录
	 * 
	 * @param context
	 * @param onOrOffValue
	 */
	public static void setSharaLoginWeiXin(Context context, boolean onOrOffValue) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putBoolean(LOGIN_WEIXIN, onOrOffValue).commit();
	}

	/**
	 * 是否 人人登录
	 * 
	 * @param context
	 * @param onOrOffValue
	 */
	public static void setSharaLoginRenRen(Context context, boolean onOrOffValue) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		spf.edit().putBoolean(LOGIN_RENREN, onOrOffValue).commit();
	}

	/**
	 * 是否 豆瓣登录
	 * 
	 * @param context
	 * @param onOrOffValue
	 */
	public static void setSharaLoginDouBan(Context context, boolean onOrOffValue) {
		SharedPreferences spf = context.getSharedPreferences(AppUtil
				.getPackageName(context) + PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Like the other login setters, this leaves the other providers' flags unchanged.
		spf.edit().putBoolean(LOGIN_DOUBAN, onOrOffValue).commit();
	}
}
