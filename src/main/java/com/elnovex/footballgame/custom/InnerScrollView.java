/*
 * Plain ScrollView subclass with no added behaviour; its constructor just forwards the context and
 * the attributes.
 */
package com.elnovex.footballgame.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新布局中的内部滚动视图
 */
public class InnerScrollView extends ScrollView {
	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
