/*
 * Binds each MatchInfo record to one list row, inflating a row layout only when no recycled view
 * is given and otherwise reusing it through a ViewHolder kept in the view's tag. The row shows the
 * formatted schedule time, the address, shortened team names, a remark line, a coloured result
 * badge, a format label built from the mode and format codes, and a background tint that
 * alternates by position.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.bean.MatchInfo;
import com.elnovex.footballgame.util.FormatTextUtil;

import java.util.List;

public class MatchInfoAdapter extends MeBaseAdapter<MatchInfo> {

	public MatchInfoAdapter(List<MatchInfo> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.matchinfo_item, parent,
					false);
			holder = new ViewHolder();
			holder.tv_createTime = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_time);
			holder.tv_location = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_location);
			holder.tv_self_name = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_selfname);
			holder.tv_oppsite_name = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_oppsitename);
			holder.tv_result = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_result);
			holder.tV_saizhi = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_saizhi);
			holder.tv_beizhu = (TextView) convertView
					.findViewById(R.id.tv_matchinfo_beizhu);
			holder.layout_matchinfo = (LinearLayout) convertView.findViewById(R.id.layout_matchinfo);

			// Storing the holder as the tag lets the else branch recover the cached child views,
			// so findViewById runs only for newly inflated rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// schedule_time holds seconds as a numeric string and is scaled to milliseconds before
		// formatting, e.g. "1500000000" becomes 1500000000000L; a non-numeric string makes
		// Long.valueOf throw NumberFormatException.
		holder.tv_createTime.setText(FormatTextUtil.dateFormat(Long.valueOf(list.get(position).getSchedule_time()) * 1000L));
		holder.tv_location.setText(list.get(position).getAddress());
		// A length above four means at least five characters, so substring(0, 5) cannot overrun; a
		// seven-character name shows only its first five.
		if(list.get(position).getName().length()>4){
			holder.tv_self_name.setText(list.get(position).getName().substring(0, 5));
		}else{
			holder.tv_self_name.setText(list.get(position).getName());
		}
		if(list.get(position).getOpponent().length()>4){
			holder.tv_oppsite_name.setText(list.get(position).getOpponent().substring(0, 5));
		}else {
			holder.tv_oppsite_name.setText(list.get(position).getOpponent());
		}
		
		// An empty remark gets placeholder text; any other remark is shown after a label prefix.
		if(list.get(position).getRemark().equals("")){
			holder.tv_beizhu.setText("暂无备注");
		}else {
			holder.tv_beizhu.setText("备注：" + list.get(position).getRemark());
		}
		
		// Status "1" shows VS, and status "3" picks the badge text and colour from win codes "0",
		// "1" or "2". Any other status or win code leaves whatever text the recycled view already
		// held.
		if (list.get(position).getMatch_status()
				.equals("1")) {
			holder.tv_result.setText("VS");
			holder.tv_result.setTextColor(0xFF15D192);
		} else if (list.get(position).getMatch_status()
				.equals("3")) {
			if (list.get(position).getWin()
					.equals("0")) {
				holder.tv_result.setText("平");
				holder.tv_result.setTextColor(0xFF1588D1);
			} else if (list.get(position)
					.getWin().equals("1")) {
				holder.tv_result.setText("胜");
				holder.tv_result.setTextColor(0xFFD11546);
			} else if (list.get(position)
					.getWin().equals("2")) {
				holder.tv_result.setText("负");
				holder.tv_result.setTextColor(0xFFcccccc);
			}
		}
		
		// Mode "1" or "2" selects the label prefix and format "5", "7" or "11" the team size;
		// other combinations set no text.
		if(list.get(position).getMatch_mode().equals("1")){
			if(list.get(position).getFormat().equals("5")){
				holder.tV_saizhi.setText("比赛赛制：训练赛-5VS5");
			}else if(list.get(position).getFormat().equals("7")){
				holder.tV_saizhi.setText("比赛赛制：训练赛-7VS7");
			}else if (list.get(position).getFormat().equals("11")) {
				holder.tV_saizhi.setText("比赛赛制：训练赛-11VS11");
			}
		}else if(list.get(position).getMatch_mode().equals("2")){
			if(list.get(position).getFormat().equals("5")){
				holder.tV_saizhi.setText("比赛赛制：约战-5VS5");
			}else if(list.get(position).getFormat().equals("7")){
				holder.tV_saizhi.setText("比赛赛制：约战-7VS7");
			}else if (list.get(position).getFormat().equals("11")) {
				holder.tV_saizhi.setText("比赛赛制：约战-11VS11");
			}
		}
		
		// Even and odd rows get different colours and alphas (51 and 80 out of 255), so adjacent
		// rows are visually striped.
		if(position %2 ==0){
			holder.layout_matchinfo.setBackgroundResource(R.color.alpha_1);
			holder.layout_matchinfo.getBackground().setAlpha(51);
		}else {
			holder.layout_matchinfo.setBackgroundResource(R.color.alpha_2);
			holder.layout_matchinfo.getBackground().setAlpha(80);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_createTime, tv_location, tv_self_name, tv_oppsite_name,
				tv_result, tV_saizhi, tv_beizhu;
		LinearLayout layout_matchinfo;
	}
	
}
