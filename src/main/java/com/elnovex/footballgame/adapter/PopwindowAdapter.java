/*
 * List adapter that shows each string of the list as one popwindow_item row.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;

import java.util.List;

/**
 * 排行榜侧边栏 -》 等级列表
 */
public class PopwindowAdapter extends MeBaseAdapter<String> {

	public PopwindowAdapter(List<String> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.popwindow_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position));
		return convertView;
	}
}
