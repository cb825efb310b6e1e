/*
 * Binds each PhotoBean to a grid cell with one image, loading the bean's filename appended to a
 * fixed base URL through the application's shared image loader. An empty filename leaves the cell
 * transparent. Cells are reused through a holder stored as the view's tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.PhotoBean;

import java.util.List;

public class GridphotoAdapter extends MeBaseAdapter<PhotoBean> {
	public GridphotoAdapter(List<PhotoBean> list, Context context) {
		super(list, context);
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolider holider ;
		// Inflation and the view lookup happen once per new cell; recycled cells take the cached
		// holder from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_photo_item, parent,false);
			holider = new ViewHolider();
			holider.imageView = ((ImageView) convertView.findViewById(R.id.iv_gridview_photo_header));
			convertView.setTag(holider);
		}else {
			holider = (ViewHolider) convertView.getTag();
		}
		String filename = list.get(position).getFilename();
		// The filename must not be null. Setting the transparent color when it is empty also
		// clears a picture left over from the item a recycled cell showed before.
		if( filename.length() !=0){
			MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getFilename(), holider.imageView);
		}else{
			holider.imageView.setImageResource(R.color.transparent);
		}
		return convertView;
	}
	static class ViewHolider{
		ImageView imageView;
	}
}
