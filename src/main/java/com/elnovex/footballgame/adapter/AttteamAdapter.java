/*
 * Fills a grid of followed-team icons, each cell showing the logo and name from an AttentionInfo
 * and reusing its views through a tag-held ViewHolider.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AttentionInfo;

import java.util.List;

/**
 * 球队关注图标 
 */
public class AttteamAdapter extends MeBaseAdapter<AttentionInfo> {
	public AttteamAdapter(List<AttentionInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolider holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.gridview_attteam_item,parent, false);
			holder = new ViewHolider();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gridview_attteam_header);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_gridview_attteam_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolider) convertView.getTag();
		}
		// An empty logo path shows the placeholder; otherwise the path is appended to the host
		// prefix and loaded by the shared image loader.
		if (list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage("http://api.example" + list.get(position).getLogo(), holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.placeholder);
		}
		
		holder.textView.setText(list.get(position).getName());
		return convertView;
	}

	static class ViewHolider {
		ImageView imageView;
		TextView textView;
	}
}
