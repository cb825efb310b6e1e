/*
 * Guide pager. It builds three full-screen coloured TextViews in code and hands them to
 * MeViewPagerAdapter, making only the last page clickable. Tapping that page opens MainActivity
 * and finishes, so back does not return to the guide.
 */
package com.elnovex.footballgame.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.MeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次启动的引导页，点最后一页进入首页
 */
public class LauncherActivity extends Activity {
	private ViewPager viewpager_launcher;
	private List<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		viewpager_launcher = (ViewPager) findViewById(R.id.viewpager_launcher);
		// One page per colour: adding a colour adds a page, and the last page always gets the
		// entry text and the click.
		int[] colors = { 0xff2e8b57, 0xff4682b4, 0xffff8c00 };
		for (int color : colors) {
			TextView page = new TextView(this);
			page.setBackgroundColor(color);
			page.setGravity(Gravity.CENTER);
			page.setTextColor(Color.WHITE);
			page.setTextSize(24);
			views.add(page);
		}
		// Taken after the loop, so it is the final page whatever the array length; the array must
		// not be empty.
		TextView last = (TextView) views.get(views.size() - 1);
		last.setText("立即体验");
		last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finish();
			}
		});
		viewpager_launcher.setAdapter(new MeViewPagerAdapter(views));
	}
}
