/*
 * Binds each Medal in the list to a grid cell with one image. The image is the medal's photo path
 * appended to a fixed base URL and loaded through the application's shared image loader. When the
 * photo path is empty, the cell shows a placeholder drawable instead.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.Medal;

import java.util.List;

public class GridmedalAdapter extends MeBaseAdapter<Medal> {
	public GridmedalAdapter(List<Medal> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolider holider;
		// Only a fresh cell inflates the layout and looks up the image view; a recycled cell
		// already carries its holder as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_home_item, parent,
					false);
			holider = new ViewHolider();
			holider.imageView = ((ImageView) convertView
					.findViewById(R.id.iv_gridview_home_header));
			convertView.setTag(holider);
		} else {
			holider = (ViewHolider) convertView.getTag();
		}
		String photo = list.get(position).getPhoto();
		// The photo path must not be null. The else branch shows the placeholder, and setting it
		// also replaces any medal image a recycled cell still shows.
		if (photo.length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getPhoto(),
					holider.imageView);
		} else {
			holider.imageView.setImageResource(R.drawable.placeholder);
		}
		return convertView;
	}

	static class ViewHolider {
		ImageView imageView;
	}
}
