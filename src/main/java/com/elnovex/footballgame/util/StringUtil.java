/*
 * isEmpty treats null and whitespace-only text as empty. showDialog asks the user to log in, and
 * on 登录 starts cls with the one String extra key=value; 取消 only closes the dialog.
 */
package com.elnovex.footballgame.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class StringUtil {

	/** null或只有空白时为true */
	public static boolean isEmpty(String str) {
		// " \t" trims to length 0 and counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 提示登录，确定后带着key=value打开cls
	 */
	public static void showDialog(final Context context, final String key,
			final String value, final Class<?> cls) {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("您还没有登录，是否现在登录？")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(context, cls);
						intent.putExtra(key, value);
						context.startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}
}
