/*
 * Routes each app start. When the "times" flag in the "prefs" store is false or absent, it sets
 * the flag and opens LauncherActivity; otherwise it opens LoadingActivity. It then finishes
 * itself, so it never stays on the back stack.
 */
package com.elnovex.footballgame.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * 安装后第一次启动进入 LauncherActivity，之后启动进入 LoadingActivity
 * 
 */
public class FirstLauncher extends Activity {

	private SharedPreferences prefs;
	private boolean isFirstTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		isFirstTime = prefs.getBoolean("times", false);
		if (!isFirstTime) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("times", true);
			// commit writes the flag synchronously before the next screen starts.
			editor.commit();
			Intent intent = new Intent(FirstLauncher.this, LauncherActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(FirstLauncher.this, LoadingActivity.class);
			startActivity(intent);
		}
		finish();
	}
}
