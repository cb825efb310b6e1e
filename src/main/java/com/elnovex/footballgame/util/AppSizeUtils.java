/*
 * Reads the screen width in pixels from the application context's display metrics on every call,
 * so it follows rotation.
 */
package com.elnovex.footballgame.util;

import com.elnovex.footballgame.base.MyApplication;

public class AppSizeUtils {

	/** 屏幕宽度(px) */
	public static int getWidthPixels() {
		return MyApplication.mContext.getResources().getDisplayMetrics().widthPixels;
	}
}
