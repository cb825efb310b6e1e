/*
 * Shows short toasts and keeps one shared loading dialog in a static field. showProgressDialog
 * closes any dialog still held before it creates and shows a new one, and closeDialog dismisses
 * the held dialog and clears the field. Only one loading dialog is open at a time.
 */
package com.elnovex.footballgame.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.elnovex.footballgame.R;

/**
 * 提示和公用的加载框
 */
public class MyToast {
	private static Dialog dialog;

	/** 空内容不提示 */
	public static void showToast(Context context, String text) {
		// TextUtils.isEmpty is true for null and "", but not for whitespace, which is still shown.
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showProgressDialog(Context context) {
		// Closing first means a repeated call replaces the dialog instead of leaving the old one
		// on screen.
		closeDialog();
		dialog = createDialog(context, context.getString(R.string.fw_pd_defaultmsg));
		dialog.show();
	}

	public static void closeDialog() {
		dismiss(dialog);
		dialog = null;
	}

	/** 加载框：zfw_progressdialog，文字为msg */
	public static Dialog createDialog(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.zfw_progressdialog, null);
		((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
		Dialog d = new Dialog(context);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(view);
		return d;
	}

	public static void dismiss(Dialog d) {
		try {
			// Only a showing dialog is dismissed; null is accepted and ignored.
			if (d != null && d.isShowing()) {
				d.dismiss();
			}
		} catch (IllegalArgumentException e) {
			// 所在界面已经关闭
		}
	}
}
