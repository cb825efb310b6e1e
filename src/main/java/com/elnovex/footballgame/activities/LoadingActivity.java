/*
 * Splash screen: starts the loading animation, waits 2000 ms on a Handler, then posts to the
 * version endpoint. If the parsed version is higher than the installed versionName, a
 * non-cancellable dialog opens. Every other outcome goes straight to MainActivity: a network
 * failure, an unparsable reply, or a same or older version. Choosing update starts DownAPKService
 * with the APK url and version and still goes home, so the download runs in the service while the
 * app continues.
 */
package com.elnovex.footballgame.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.MConstants;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.UpdataInfo;
import com.elnovex.footballgame.util.DownAPKService;
import com.elnovex.footballgame.util.VersionUtils;

/**
 * 启动页：约2秒后检查新版本，有新版本时询问是否更新，然后进入首页
 */
public class LoadingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		ImageView loadingIV = (ImageView) findViewById(R.id.loadingIV);
		((AnimationDrawable) loadingIV.getDrawable()).start();
		// The Handler is created on the UI thread, so checkVersion runs there after the delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				checkVersion();
			}
		}, 2000);
	}

	private void checkVersion() {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, MConstants.url_team_version,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						goHome();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						UpdataInfo info = VersionUtils.getUpdataInfo(LoadingActivity.this, arg0.result);
						if (info != null && isNewer(info.getVersions())) {
							showUpdateDialog(info);
						} else {
							goHome();
						}
					}
				});
	}

	/** 服务器版本号按点分段逐段比较，比本机的versionName大时为true */
	private boolean isNewer(String versions) {
		// Compares part by part as numbers, so "1.10" beats "1.9": i=0 gives 1 vs 1, then i=1
		// gives 10 vs 9 and returns true. A missing part counts as 0, so "2.0" equals "2". A
		// non-numeric part or a failed package lookup ends in false.
		try {
			String[] server = versions.split("\\.");
			String[] local = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
			for (int i = 0; i < Math.max(server.length, local.length); i++) {
				int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
				int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
				if (s != l) {
					return s > l;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void showUpdateDialog(final UpdataInfo info) {
		new AlertDialog.Builder(this).setTitle(R.string.soft_update_title)
				.setMessage(getString(R.string.soft_update_info) + "\n" + info.getContent())
				.setCancelable(false)
				.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(LoadingActivity.this, DownAPKService.class);
						intent.putExtra("apk_url", info.getUrl());
						intent.putExtra("version", info.getVersions());
						startService(intent);
						goHome();
					}
				})
				.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						goHome();
					}
				}).show();
	}

	private void goHome() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the splash, so back from the home screen does not return to it.
		finish();
	}
}
