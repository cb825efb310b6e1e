/*
 * Builds the rows of a team ranking list and lets the user follow or challenge each team from its
 * row. createView inflates a row only when no recycled view is given and caches its child views in
 * a ViewHolder stored as the view's tag. The type passed at construction picks which score and
 * which count the row shows. The follow icon is flipped and the bean updated as soon as it is
 * tapped. getAttentionData then posts the change and, if the server reply is not "succ" or the
 * request fails, sets the bean back and redraws the list. The challenge button opens Faqi for the
 * row's team.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.Faqi;
import com.elnovex.footballgame.activities.Login;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.InfoBean;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoyueAdapter extends MeBaseAdapter<InfoBean> {

	private List<InfoBean> list;
	/**
	 * Stays 0 when the two-argument constructor is used. Type 3 shows liveness and a team-size
	 * range, types 4, 5 and 6 pick which count goes into the result line, and every other type
	 * shows points and sets no result text.
	 */
	private int type = 0;

	public HuoyueAdapter(List<InfoBean> mlist, Context context) {
		super(mlist, context);
		this.list = mlist;
	}

	public HuoyueAdapter(List<InfoBean> mlist, Context context, int type) {
		super(mlist, context);
		this.list = mlist;
		this.type = type;
	}

	@Override
	public View createView(final int position, View convertView,
			ViewGroup parent) {
		// A recycled row keeps its holder in the tag, so findViewById runs only once per inflated
		// view.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rank_huoyue_fragment_item,
					parent, false);
			holder = new ViewHolder();
			holder.iv_huoyue_tiaozhan = (ImageView) convertView
					.findViewById(R.id.iv_huoyue_tiaozhan);
			holder.iv_rank_huoyue_header = (CircleImageView) convertView
					.findViewById(R.id.iv_rank_huoyue_header);
			holder.iv_rank_huoyue_attention = (ImageView) convertView
					.findViewById(R.id.iv_rank_huoyue_attention);
			holder.tv_rank_huoyue_teamname = (TextView) convertView
					.findViewById(R.id.tv_rank_huoyue_teamname);
			holder.tv_rank_huoyue_result = (TextView) convertView
					.findViewById(R.id.tv_rank_huoyue_result);
			holder.tv_rank_huoyue_grade = (TextView) convertView
					.findViewById(R.id.tv_rank_huoyue_grade);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.relative_rank_huoyue);
			holder.tv_huoyue = (TextView) convertView
					.findViewById(R.id.tv_huoyue);
			holder.iv_huoyue_rank = (ImageView) convertView
					.findViewById(R.id.iv_huoyue_rank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// type 3 ranks by liveness, the other types by points
		if (type == 3) {
			holder.tv_huoyue.setText("活跃度");
			holder.tv_rank_huoyue_grade.setText(list.get(position)
					.getLiveness());
		} else {
			holder.tv_huoyue.setText("战斗力");
			holder.tv_rank_huoyue_grade.setText(list.get(position).getPoints());
		}
		// Age groups other than "1" to "3", and types other than 3 to 6, set no result text, so a
		// recycled row keeps the text from the item it showed before.
		if (type == 3) {
			if (list.get(position).getAge_group().equals("1")) {
				holder.tv_rank_huoyue_result.setText("球队人数：1-10");
			} else if (list.get(position).getAge_group().equals("2")) {
				holder.tv_rank_huoyue_result.setText("球队人数：11-20");
			} else if (list.get(position).getAge_group().equals("3")) {
				holder.tv_rank_huoyue_result.setText("球队人数：21-30");
			}
		} else if (type == 4) {
			holder.tv_rank_huoyue_result.setText("挑战次数："
					+ list.get(position).getChallenge());
		} else if (type == 5) {
			holder.tv_rank_huoyue_result.setText("比赛次数："
					+ list.get(position).getMatchnum());
		} else if (type == 6) {
			holder.tv_rank_huoyue_result.setText("被挑战次数："
					+ list.get(position).getBeichallenge());
		}

		// Names longer than 6 characters are cut to their first 5 characters plus "...". For
		// example, an 8-character name shows 5 characters and an ellipsis, while a 6-character
		// name is shown whole.
		if (list.get(position).getName() != null
				&& list.get(position).getName().length() > 6) {
			holder.tv_rank_huoyue_teamname.setText("球队名称："
					+ list.get(position).getName().substring(0, 5) + "...");
		} else {
			holder.tv_rank_huoyue_teamname.setText("球队名称："
					+ list.get(position).getName());
		}
		// Logos are relative paths joined to the host, and an empty path shows the bundled
		// placeholder.
		if (list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://football.example" + list.get(position).getLogo(),
					holder.iv_rank_huoyue_header);
		} else {
			holder.iv_rank_huoyue_header.setImageBitmap(MyBitmapUtils
					.readBitMap(context, R.drawable.placeholder));
		}
		// Values other than 0 or 1 leave the icon as the recycled row had it.
		int followed = list.get(position).getFollow();
		if (followed == 0) {
			holder.iv_rank_huoyue_attention
					.setImageResource(R.drawable.attention01);
		} else if (followed == 1) {
			holder.iv_rank_huoyue_attention
					.setImageResource(R.drawable.attention02);
		}
		// The listener is set again on every bind, so it always acts on this row's position. It
		// does nothing but open a login dialog when no team token is stored. Icon and bean change
		// before the request, so the row updates at once, and "关注" or "取消" tells getAttentionData
		// which state to restore if the request fails.
		holder.iv_rank_huoyue_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(PreferenceUtil.loadString(
						MyApplication.TEAMTOKEN, ""))) {
					if (list.get(position).getFollow() == 0) {
						((ImageView) v).setImageResource(R.drawable.attention02);
						list.get(position).setFollow(1);
						getAttentionData(list.get(position).getTeam_id(), "关注", list.get(position));
					} else if (list.get(position).getFollow() == 1) {
						((ImageView) v).setImageResource(R.drawable.attention01);
						list.get(position).setFollow(0);
						getAttentionData(list.get(position).getTeam_id(), "取消", list.get(position));
					}
				} else {
					StringUtil.showDialog(context, "intent", "1", Login.class);
				}
			}
		});
		// Passes "challenge" as the "faqi" extra together with the row's team id.
		holder.iv_huoyue_tiaozhan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Faqi.class);
				intent.putExtra("faqi", "challenge");
				intent.putExtra("team_id", list.get(position).getTeam_id());
				context.startActivity(intent);
			}
		});

		// Only the first three positions get a medal, and every other row hides the view, because
		// a recycled view may still show a medal.
		if (position == 0) {
			holder.iv_huoyue_rank.setVisibility(View.VISIBLE);
			holder.iv_huoyue_rank.setImageResource(R.drawable.first);
		} else if (position == 1) {
			holder.iv_huoyue_rank.setVisibility(View.VISIBLE);
			holder.iv_huoyue_rank.setImageResource(R.drawable.second);
		} else if (position == 2) {
			holder.iv_huoyue_rank.setVisibility(View.VISIBLE);
			holder.iv_huoyue_rank.setImageResource(R.drawable.third);
		} else {
			holder.iv_huoyue_rank.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_huoyue_tiaozhan;
		CircleImageView iv_rank_huoyue_header;
		ImageView iv_rank_huoyue_attention;
		TextView tv_rank_huoyue_teamname;
		TextView tv_rank_huoyue_result;
		TextView tv_rank_huoyue_grade;
		ImageView iv_huoyue_rank;
		RelativeLayout relativeLayout;
		TextView tv_huoyue;
	}

	/**
	 * The body carries only the stored team token and the team id, never the action, so the same
	 * request is sent for follow and unfollow. info is used only for the toast and to choose the
	 * rollback value.
	 */
	private void getAttentionData(String team_id, final String info, final InfoBean bean) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token",
				PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		params.addBodyParameter("team_id", team_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/follow",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(
									responseInfo.result);
							String msg = object.getString("msg");
							// When msg is not "succ", the server's msg is shown and the optimistic
							// flip is undone: a failed "关注" sets follow back to 0, a failed "取消"
							// back to 1. notifyDataSetChanged then redraws the icon from the bean.
							// A reply that is not JSON or has no msg is only logged, and the
							// flipped state stays.
							if (msg.equals("succ")) {
								MyToast.showToast(context, info + "成功");
							} else {
								MyToast.showToast(context, msg);
								bean.setFollow("关注".equals(info) ? 0 : 1);
								notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure rolls back in the same way as a rejected reply.
						MyToast.showToast(context, msg);
						bean.setFollow("关注".equals(info) ? 0 : 1);
						notifyDataSetChanged();
					}
				});
	}
}
