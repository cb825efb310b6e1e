/*
 * Builds the image cache directory under external storage and MConstants.appname, and calls mkdirs
 * on every call; the path is returned whether or not creation succeeds.
 */
package com.elnovex.footballgame.util;

import android.os.Environment;

import com.elnovex.footballgame.MConstants;

import java.io.File;

public class PathUtil {

	/**
	 * 图片缓存目录，以"/"结尾，不存在时创建
	 */
	public static String getImageCachePath() {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MConstants.appname + "/image/";
		new File(path).mkdirs();
		return path;
	}
}
