/*
 * Shows a list of news images. Each row loads its image from the host-prefixed filename, or plays
 * the loading animation when the filename is empty. Rows reuse their ImageView through a
 * ViewHolder kept in the tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.ShouyeBean;

import java.util.List;

public class ZixunAdapter extends MeBaseAdapter<ShouyeBean> {

	private List<ShouyeBean> list;
	/**
	 * Holds only the most recently started loading animation, and each empty row overwrites it.
	 */
	private AnimationDrawable animationDrawable;

	public ZixunAdapter(List<ShouyeBean> mlist, Context context) {
		super(mlist, context);
		this.list = mlist;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zixun_listview_item,
					parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_zixun_listview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast below needs R.drawable.loading to inflate as an AnimationDrawable. When a
		// recycled row later gets a real filename, displayImage replaces that drawable.
		if (list.get(position).getFilename().length() != 0) {
			MyApplication.imageLoader.displayImage("http://football.example"
					+ list.get(position).getFilename(), holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.loading);
			animationDrawable = (AnimationDrawable) holder.imageView
					.getDrawable();
			animationDrawable.start();
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;
	}
}
