/*
 * Hands a fixed list of prebuilt fragments to a pager by index. The page count comes from the tab
 * titles, so titles and fragments must be supplied together and in matching order.
 */
package com.elnovex.footballgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
	private String[] tabTitle;
	private List<Fragment> fragments;

	public TabFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public TabFragmentPagerAdapter(FragmentManager fm, String[] tabTitle,
			List<Fragment> fragments) {
		super(fm);
		this.tabTitle = tabTitle;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// More titles than fragments would make getItem go past the end of the list.
		return tabTitle.length;
	}

}
