/*
 * ViewPager whose touch interception swallows IllegalArgumentException thrown by the superclass.
 */
package com.elnovex.footballgame.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 查看大图的ViewPager：多点缩放时ViewPager会抛出IllegalArgumentException，此处忽略
 */
public class HackyViewPager extends ViewPager {
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child view, so a multi-finger gesture
			// keeps reaching it.
			return false;
		}
	}
}
