/*
 * Base activity shared by the screens: it keeps the activity as mContext, registers an exit
 * broadcast receiver when created, tracks a single progress dialog and starts other screens with a
 * slide animation. The receiver listens for the package name plus ".ExitListenerReceiver" and
 * stays registered until unregisterListener runs. Every skipActivity overload ends in skip, so
 * each screen change gets the same transition.
 */
package com.elnovex.footballgame.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.receiver.ExitListenerReceiver;
import com.elnovex.footballgame.util.MyToast;

import java.io.Serializable;

/**
 * 所有界面的基类：上下文、加载框、跳转，并在退出账号的广播到来时关闭自己
 */
public class CommonActivity extends FragmentActivity {
	protected Context mContext;
	private Dialog progressDialog;
	private ExitListenerReceiver exitReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 以界面本身作为context交给接收者，由它关闭这个界面
		exitReceiver = new ExitListenerReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				super.onReceive(CommonActivity.this, intent);
			}
		};
		// The action is built from the package name, so a sender must use the same
		// package-prefixed string for the broadcast to arrive.
		registerReceiver(exitReceiver, new IntentFilter(getPackageName()
				+ ".ExitListenerReceiver"));
	}

	/** 注销退出广播 */
	protected void unregisterListener() {
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// 已经注销过
		}
	}

	/** 显示加载框 */
	protected void showProgressDialog(String msg) {
		// Closing first means a second call replaces the old dialog instead of leaving it open and
		// untracked.
		closeProgressDialog();
		progressDialog = MyToast.createDialog(this, msg);
		progressDialog.show();
	}

	/** 关闭加载框 */
	protected void closeProgressDialog() {
		MyToast.dismiss(progressDialog);
		progressDialog = null;
	}

	protected void closeDialog() {
		closeProgressDialog();
	}

	protected void skipActivity(Class<?> cls) {
		skip(new Intent(this, cls));
	}

	/**
	 * A String value picks this overload over the Serializable one, because String is the more
	 * specific type.
	 */
	protected void skipActivity(String key, String value, Class<?> cls) {
		skip(new Intent(this, cls).putExtra(key, value));
	}

	protected void skipActivity(String key, Serializable value, Class<?> cls) {
		skip(new Intent(this, cls).putExtra(key, value));
	}

	protected void skipActivity(String key, String value, String key2,
			Serializable value2, Class<?> cls) {
		skip(new Intent(this, cls).putExtra(key, value).putExtra(key2, value2));
	}

	private void skip(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
	}
}
