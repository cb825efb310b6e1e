package com.elnovex.footballgame.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;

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
		int[] colors = { 0xff2e8b57, 0xff4682b4, 0xffff8c00 };
		for (int color : colors) {
			TextView page = new TextView(this);
			page.setBackgroundColor(color);
			page.setGravity(Gravity.CENTER);
			page.setTextColor(Color.WHITE);
			page.setTextSize(24);
			views.add(page);
		}
		TextView last = (TextView) views.get(views.size() - 1);
		last.setText("立即体验");
		last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finish();
			}
		});
		viewpager_launcher.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
