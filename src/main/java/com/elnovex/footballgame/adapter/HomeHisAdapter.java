/*
 * Shows a team's past matches, one Info item per row: the date, the place, the opponent, this
 * team's name and the final score. The team name is not read from the items; it comes from the
 * constructor and is the same on every row. Rows reuse their views through a holder kept in the
 * view's tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.Info;
import com.elnovex.footballgame.util.FormatTextUtil;

import java.util.List;

public class HomeHisAdapter extends MeBaseAdapter<Info> {
	/**
	 * Written into every row's home-team slot; it stays null when the adapter is built with the
	 * two-argument constructor.
	 */
	private String hostname ;
	public HomeHisAdapter(List<Info> mlist, Context context) {
		super(mlist, context);
	}
	public HomeHisAdapter(List<Info> mlist, Context context,String hostname) {
		super(mlist, context);
		this.hostname=hostname;
	}
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder= null;
		// A new row inflates the layout and caches its five text views once; a recycled row reads
		// them back from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homehis_item, parent,false);
			holder  = new ViewHolder();
			holder.tv_his_time = (TextView) convertView.findViewById(R.id.tv_homehis_time);
			holder.tv_his_address = (TextView) convertView.findViewById(R.id.tv_homehis_location);
			holder.tv_his_zhu = (TextView) convertView.findViewById(R.id.tv_homehis_selfname);
			holder.tv_his_ke = (TextView) convertView.findViewById(R.id.tv_homehis_oppsitename);
			holder.tv_his_result = (TextView) convertView.findViewById(R.id.tv_homehis_result);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The schedule time is taken as seconds and multiplied by 1000 into the milliseconds the
		// formatter receives, e.g. 1500000000 becomes 1500000000000.
		holder.tv_his_time.setText(FormatTextUtil.dateFormat(Long.valueOf(list.get(position).getSchedule_time())*1000));
		holder.tv_his_address.setText(list.get(position).getAddress());
		holder.tv_his_ke.setText(list.get(position).getOpponent());
		holder.tv_his_zhu.setText(hostname);
		// Host goals come first and visitor goals second, joined by a colon, so 3 and 1 show as
		// "3:1".
		holder.tv_his_result.setText(list.get(position).getHost_goals()+":"+list.get(position).getVisitor_goals());
		return convertView;
	}
	
	static class ViewHolder{
		TextView tv_his_time;
		TextView tv_his_address;
		TextView tv_his_zhu;
		TextView tv_his_ke;
		TextView tv_his_result;
	}
}
