/*
 * Renders medal grid cells from Medal beans, each showing an image loaded from its photo path, the
 * medal name, and a delete icon. The icon's visibility depends on a mode set at construction.
 * Recycled cells reuse their ViewHolider, so each view is looked up only once per cell.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.Medal;

import java.util.List;

public class AllhuizhangAdapter extends MeBaseAdapter<Medal>{
	
	/**
	 * Mode flag: 0, the default left by the two-argument constructor, shows the delete icon, and
	 * any other value hides it.
	 */
	private int type=0;
	public AllhuizhangAdapter(List<Medal> list, Context context) {
		super(list, context);
	}
	public AllhuizhangAdapter(List<Medal> list, Context context,int type) {
		super(list, context);
		this.type=type;
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolider holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.gridview_huizhang_item, parent,false);
			holder = new ViewHolider();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gridview_huizhang_header);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_gridview_huizhang_name);
			holder.relativeLayout=(RelativeLayout) convertView.findViewById(R.id.relative_huizhang);
			holder.iv_delete=(ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolider) convertView.getTag();
		}
		// An empty photo path gets the placeholder; otherwise the path is appended to the host
		// prefix and loaded by the shared image loader.
		if (list.get(position).getPhoto().length()!=0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getPhoto(), holder.imageView);
		}else {
			holder.imageView.setImageResource(R.drawable.placeholder);
		}
		
		
		// Visibility is set on both branches because a recycled cell may still carry the other
		// state.
		if(type==0){
			holder.iv_delete.setVisibility(View.VISIBLE);
		}else{
			holder.iv_delete.setVisibility(View.GONE);
		}
		holder.textView.setText(list.get(position).getMedal_name());
		
		return convertView;
	}
	static class ViewHolider {
		ImageView imageView;
		TextView textView;
		RelativeLayout relativeLayout;
		ImageView iv_delete;
	}
}
