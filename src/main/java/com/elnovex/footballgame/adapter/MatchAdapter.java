/*
 * Binds match-hall rows that always show the host team, kickoff time and venue. The row's
 * challenge and status strings decide what fills the guest side. An open challenge (challenge "0",
 * status "1") swaps the guest header for an accept count and two action buttons. Other known cases
 * show the guest team with either "VS" or the score. Whether the stored Team_id equals the host id
 * decides if those buttons lead to host or guest screens. Views are reused through a ViewHolder
 * kept in the row's tag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.ChooseTeamActivity;
import com.elnovex.footballgame.activities.SelectInfoActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.MatchHallInfo;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.List;

public class MatchAdapter extends MeBaseAdapter<MatchHallInfo> {

	public MatchAdapter(List<MatchHallInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.teamdetail_item, parent,
					false);
			holder = new ViewHolder();
			holder.iv_zhu_header = (CircleImageView) convertView
					.findViewById(R.id.iv_gridview_attteam_header);
			holder.iv_ke_header = (CircleImageView) convertView
					.findViewById(R.id.iv_teamdetail_header);
			holder.iv_tiaozhan = (ImageView) convertView
					.findViewById(R.id.iv_teamdetail_tiaozhan);
			holder.tv_zhu_name = (TextView) convertView
					.findViewById(R.id.tv_gridview_attteam_name);
			holder.tv_ke_name = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_name);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_time);
			holder.tv_vs = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_vs);
			holder.tv_place = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_place);
			holder.tv_yingzhan = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_yingzhan);
			holder.tv_chakan = (TextView) convertView
					.findViewById(R.id.tv_teamdetail_chakan);
			holder.layout_headr = (LinearLayout) convertView
					.findViewById(R.id.layout_teamdetail_ke);
			holder.layout_tiaozhan = (LinearLayout) convertView
					.findViewById(R.id.layout_teamdetail_challenge);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_zhu_name.setText(list.get(position).getHost_name());
		if (list.get(position).getHost_logo().length() != 0) {
			MyApplication.imageLoader.displayImage("http://football.example"
					+ list.get(position).getHost_logo(), holder.iv_zhu_header);
		} else {
			holder.iv_zhu_header.setImageResource(R.drawable.placeholder);
		}

		// schedule_time is a string of seconds, multiplied by 1000 for milliseconds, so
		// "1500000000" becomes 1500000000000. A non-numeric string makes Long.valueOf throw
		// NumberFormatException.
		holder.tv_time.setText(FormatTextUtil.dateTimeFormat(Long
				.valueOf(list.get(position).getSchedule_time()) * 1000));
		holder.tv_place.setText(list.get(position).getPlayground());

		// Under challenge "0", statuses other than "1", "2" and "4" change nothing, so a recycled
		// row keeps its previous layout and text. Challenge values other than "0" and "1" behave
		// the same way.
		if (list.get(position).getChallenge().equals("0")) {
			// The challenge is still open, so the accept count replaces the guest team, for
			// example "3队应战".
			if (list.get(position).getStatus().equals("1")) {
				holder.layout_tiaozhan.setVisibility(View.VISIBLE);
				holder.layout_headr.setVisibility(View.GONE);
				holder.tv_yingzhan.setText(list.get(position).getAccept()
						+ "队应战");
				// The row belongs to the user's own team. The accept count opens
				// ChooseTeamActivity for this game, and the view button opens SelectInfoActivity
				// in "match_host" mode.
				if (list
						.get(position)
						.getHost_id()
						.equals(PreferenceUtil.loadString(MyApplication.Team_id,
								""))) {
					holder.iv_tiaozhan.setImageResource(R.drawable.choose);
					holder.tv_yingzhan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ChooseTeamActivity.class);
							intent.putExtra("game_id", list.get(position)
									.getGame_id());
							context.startActivity(intent);
						}
					});
					holder.tv_chakan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									SelectInfoActivity.class);
							intent.putExtra("game_id", list.get(position)
									.getGame_id());
							intent.putExtra("selectinfo", "match_host");
							context.startActivity(intent);
						}
					});
				} else {
					holder.iv_tiaozhan.setImageResource(R.drawable.challenge);
					// Clearing the listener stops a recycled row that was bound as host from still
					// opening ChooseTeamActivity.
					holder.tv_yingzhan.setOnClickListener(null);
					holder.tv_chakan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									SelectInfoActivity.class);
							intent.putExtra("game_id", list.get(position)
									.getGame_id());
							intent.putExtra("selectinfo", "match_guest");
							context.startActivity(intent);
						}
					});
				}
				holder.tv_vs.setText("VS");
			} else if (list.get(position).getStatus().equals("2")) {
				holder.layout_tiaozhan.setVisibility(View.GONE);
				holder.layout_headr.setVisibility(View.VISIBLE);
				holder.tv_ke_name.setText(list.get(position).getGuest_name());
				if (list.get(position).getGuest_logo().length() != 0) {
					MyApplication.imageLoader.displayImage("http://football.example"
							+ list.get(position).getGuest_logo(),
							holder.iv_ke_header);
				} else {
					holder.iv_ke_header.setImageResource(R.drawable.placeholder);
				}
				holder.tv_vs.setText("VS");
			} else if (list.get(position).getStatus().equals("4")) {
				holder.layout_tiaozhan.setVisibility(View.GONE);
				holder.layout_headr.setVisibility(View.VISIBLE);
				holder.tv_ke_name.setText(list.get(position).getGuest_name());
				if (list.get(position).getGuest_logo().length() != 0) {
					MyApplication.imageLoader.displayImage("http://football.example"
							+ list.get(position).getGuest_logo(),
							holder.iv_ke_header);
				} else {
					holder.iv_ke_header.setImageResource(R.drawable.placeholder);
				}
				holder.tv_vs.setText(list.get(position).getHost() + ":"
						+ list.get(position).getGuest());
			}
		} else if (list.get(position).getChallenge().equals("1")) {
			// With challenge "1" the guest side is always shown, and the score replaces "VS" only
			// at status "4".
			holder.layout_tiaozhan.setVisibility(View.GONE);
			holder.layout_headr.setVisibility(View.VISIBLE);
			holder.tv_ke_name.setText(list.get(position).getGuest_name());
			if (list.get(position).getGuest_logo().length() != 0) {
				MyApplication.imageLoader.displayImage("http://football.example"
						+ list.get(position).getGuest_logo(),
						holder.iv_ke_header);
			} else {
				holder.iv_ke_header.setImageResource(R.drawable.placeholder);
			}
			if (list.get(position).getStatus().equals("4")) {
				holder.tv_vs.setText(list.get(position).getHost() + ":"
						+ list.get(position).getGuest());
			} else {
				holder.tv_vs.setText("VS");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		CircleImageView iv_zhu_header;
		CircleImageView iv_ke_header;
		ImageView iv_tiaozhan;
		TextView tv_zhu_name;
		TextView tv_ke_name;
		TextView tv_time;
		TextView tv_vs;
		TextView tv_place;
		TextView tv_yingzhan;
		LinearLayout layout_tiaozhan;
		TextView tv_chakan;
		LinearLayout layout_headr;
	}

}
