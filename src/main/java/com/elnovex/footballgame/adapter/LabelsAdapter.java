/*
 * List adapter that shows the content text of each Labels item in a labels_item row.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.Labels;

import java.util.List;

/**
 * 标签列表
 */
public class LabelsAdapter extends MeBaseAdapter<Labels> {

	public LabelsAdapter(List<Labels> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// A row the list passes back is reused, so only its text is reset; the TextView is looked
		// up again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.labels_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_label_item)).setText(list.get(position).getContent());
		return convertView;
	}
}
