/*
 * Reads and writes int and String values in the private "setting" preferences file. Each put
 * commits synchronously before it returns, and each get returns defValue when the key is absent.
 * Reading a key with the other type's getter throws ClassCastException.
 */
package com.elnovex.footballgame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存选择过的城市、年龄段等设置，与PreferenceUtil分开的文件
 */
public class SharedPrefsUtil {
	private final static String SETTING = "setting";

	public static void putValue(Context context, String key, int value) {
		// commit writes to disk on the calling thread before returning.
		getSp(context).edit().putInt(key, value).commit();
	}

	public static void putValue(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public static int getValue(Context context, String key, int defValue) {
		return getSp(context).getInt(key, defValue);
	}

	public static String getValue(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
	}
}
