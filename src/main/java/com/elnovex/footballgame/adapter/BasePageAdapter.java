/*
 * Pager adapter that serves a fixed list of fragments, one per page, through the given activity's
 * support fragment manager.
 */
package com.elnovex.footballgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 每页一个Fragment
 */
public class BasePageAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public BasePageAdapter(FragmentActivity activity, List<String> tabs, List<Fragment> fragments) {
		super(activity.getSupportFragmentManager());
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Position indexes straight into the list, so page order is list order.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
