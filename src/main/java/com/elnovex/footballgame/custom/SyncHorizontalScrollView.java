/*
 * Adds only the constructor that layout inflation calls; scrolling is plain HorizontalScrollView
 * behaviour.
 */
package com.elnovex.footballgame.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 排行榜顶部可滑动的导航条
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
