/*
 * Lists past matches of one team, one row per MatchInfo. Each row shows the date, place, opponent
 * and score, with the same host name on every row. Rows reuse their child views through a
 * ViewHolder kept in the tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.MatchInfo;
import com.elnovex.footballgame.util.FormatTextUtil;

import java.util.List;

public class MatchHisAdapter extends MeBaseAdapter<MatchInfo> {

	/**
	 * Shared by every row as the own-team name. The two-argument constructor leaves it null.
	 */
	private String hostname;
	private List<MatchInfo> list;

	public MatchHisAdapter(List<MatchInfo> mlist, Context context) {
		super(mlist, context);
		this.list = mlist;
	}

	public MatchHisAdapter(List<MatchInfo> mlist, Context context,
			String hostname) {
		super(mlist, context);
		this.list = mlist;
		this.hostname = hostname;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.matchis_item, parent, false);
			holder = new ViewHolder();
			holder.tv_his_time = (TextView) convertView
					.findViewById(R.id.tv_his_time);
			holder.tv_his_address = (TextView) convertView
					.findViewById(R.id.tv_his_location);
			holder.tv_his_zhu = (TextView) convertView
					.findViewById(R.id.tv_his_selfname);
			holder.tv_his_ke = (TextView) convertView
					.findViewById(R.id.tv_his_oppsitename);
			holder.tv_his_result = (TextView) convertView
					.findViewById(R.id.tv_his_result);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// match_time is in seconds, so it is multiplied by 1000 before date-only formatting.
		holder.tv_his_time.setText(FormatTextUtil.dateFormat(Long.valueOf(list
				.get(position).getMatch_time()) * 1000));
		holder.tv_his_address.setText(list.get(position).getAddress());
		holder.tv_his_ke.setText(list.get(position).getOpponent());
		holder.tv_his_zhu.setText(hostname);
		// Host goals come first, so 2 and 1 read "2:1".
		holder.tv_his_result.setText(list.get(position).getHost_goals() + ":"
				+ list.get(position).getGuest_goals());
		return convertView;
	}

	static class ViewHolder {
		TextView tv_his_time;
		TextView tv_his_address;
		TextView tv_his_zhu;
		TextView tv_his_ke;
		TextView tv_his_result;
	}

}
