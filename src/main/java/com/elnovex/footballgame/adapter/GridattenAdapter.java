/*
 * Shows a grid of followed-team logos from FollowBean items, one image per cell, reusing views
 * through a tag-held ViewHolider. An empty logo path gets the placeholder image; otherwise the
 * path is appended to the host prefix and loaded by the shared image loader.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.FollowBean;

import java.util.List;

/**
 * 关注图标展示
 */
public class GridattenAdapter extends MeBaseAdapter<FollowBean> {

	public GridattenAdapter(List<FollowBean> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolider holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.gridview_home_item, parent,false);
			holder = new ViewHolider();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gridview_home_header);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolider) convertView.getTag();
		}
		if (list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getLogo(), holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.placeholder);
		}
		return convertView;
	}

	static class ViewHolider {
		ImageView imageView;
	}
}
