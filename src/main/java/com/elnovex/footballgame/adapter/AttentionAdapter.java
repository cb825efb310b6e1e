/*
 * Builds rows for followed teams from AttentionInfo beans, each showing a logo, a shortened team
 * name, the grade, and win/draw/loss counts. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AttentionInfo;

import java.util.List;

/**
 * 关注Adapter
 */
public class AttentionAdapter extends MeBaseAdapter<AttentionInfo> {
	public AttentionAdapter(List<AttentionInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.attention_item, parent, false);
			holder = new ViewHolder();
			holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_attention_header);
			holder.layout_attention = (LinearLayout) convertView.findViewById(R.id.layout_attention);
			holder.tv_teamname = (TextView) convertView.findViewById(R.id.tv_attention_teamname);	
			holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_attention_grade);
			holder.tv_result = (TextView) convertView.findViewById(R.id.tv_attention_result);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null or empty logo falls back to the placeholder, so a recycled row never keeps the
		// previous team's image.
		if (list.get(position).getLogo() != null && list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getLogo(), holder.iv_header);
		}else {
			holder.iv_header.setImageResource(R.drawable.placeholder);
		}
		// Names longer than five characters are cut to five plus "...": a seven-character name
		// shows its first five characters followed by "...", and names of five or fewer show in
		// full.
		if (list.get(position).getName().length()>5) {
			holder.tv_teamname.setText("球队名称："+ list.get(position).getName().substring(0, 5)+"...");
		}else {
			holder.tv_teamname.setText("球队名称："+ list.get(position).getName());
		}
		
		holder.tv_grade.setText("等级：" + list.get(position).getGrade()+ "级");
		// Joins the 胜/平/负 counts from getWin, getPing and getLose into one line.
		holder.tv_result.setText("胜：" + list.get(position).getWin() +" 平："+list.get(position).getPing()+" 负："+list.get(position).getLose());
		
		return convertView;
	}

	public static class ViewHolder {
		ImageView iv_header;
		LinearLayout layout_attention;
		TextView tv_teamname;
		TextView tv_grade;
		TextView tv_result;
	}
}
