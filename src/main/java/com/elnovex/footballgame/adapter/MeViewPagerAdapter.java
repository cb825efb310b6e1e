/*
 * Pager adapter whose pages are ready-made views: a page is added to the container when it is
 * created and removed when it is destroyed.
 */
package com.elnovex.footballgame.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 把现成的View作为ViewPager的页
 */
public class MeViewPagerAdapter extends PagerAdapter {
	private List<View> list;

	public MeViewPagerAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		// The view itself is the page key, which is why isViewFromObject compares by identity; a
		// view must have no parent when its page is added.
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
