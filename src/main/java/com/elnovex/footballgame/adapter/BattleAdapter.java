/*
 * Lists teams ranked by battle strength, one row per team. Each row shows points, win/draw/loss
 * counts, name and logo, along with a follow toggle, a challenge button, and a medal image for the
 * top three rows. The follow toggle changes the bean and icon at once. getAttentionData then posts
 * to the follow endpoint, and it sets the flag back and redraws if the request fails or the reply
 * is anything but "succ". Following needs a stored team token; without one a login dialog is shown
 * instead. The challenge button starts Faqi with the row's team id.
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

/**
 * 排行榜 -》 球队战斗力
 *
 */
public class BattleAdapter extends MeBaseAdapter<InfoBean>{
	
	/**
	 * The list given to the constructor, read by the rows and click handlers to fetch and change
	 * beans by position.
	 */
	private List<InfoBean> list;
	public BattleAdapter(List<InfoBean> mlist, Context context) {
		super(mlist, context);
		list=mlist;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.rank_battle_fragment_item,parent, false);
			holder = new ViewHolder();
			holder.iv_rank_header = (CircleImageView) convertView.findViewById(R.id.iv_rank_battle_header);
			holder.iv_rank_attention = (ImageView) convertView.findViewById(R.id.iv_rank_battle_attention);
			holder.tv_rank_teamname = (TextView) convertView.findViewById(R.id.tv_rank_battle_teamname);
			holder.tv_rank_result = (TextView) convertView.findViewById(R.id.tv_rank_battle_result);
			
			holder.tv_rank_battle_grade = (TextView) convertView.findViewById(R.id.tv_rank_battle_grade);
			holder.relativeLayout=(RelativeLayout) convertView.findViewById(R.id.relative_rank_battle);
			holder.iv_battle_rank=(ImageView) convertView.findViewById(R.id.iv_battle_rank);
			holder.iv_battle_tiaozhan=(ImageView) convertView.findViewById(R.id.iv_battle_tiaozhan);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_rank_battle_grade.setText(list.get(position).getPoints()+"");
		holder.tv_rank_result.setText("胜："+list.get(position).getWin_Count()+" 平："+list.get(position).getDraw_Count()+" 负："+list.get(position).getLost_Count());
		// Names longer than six characters are cut to five plus "...": a six-character name shows
		// in full, and a seven-character one shows as five characters and "...".
		if(list.get(position).getName()!=null && list.get(position).getName().length()>6){
			holder.tv_rank_teamname.setText("球队名称："+list.get(position).getName().substring(0, 5)+"...");
		}else{
			holder.tv_rank_teamname.setText("球队名称："+list.get(position).getName());
		}
		if (list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getLogo(), holder.iv_rank_header);
		} else {
			holder.iv_rank_header.setImageBitmap(MyBitmapUtils.readBitMap(context,
					R.drawable.placeholder));
		}
		// Only 0 and 1 change the icon; any other value leaves whatever the recycled view last
		// showed.
		int followed = list.get(position).getFollow();
		if (followed == 0) {
			holder.iv_rank_attention.setImageResource(R.drawable.attention01);
		}else if(followed==1){
			holder.iv_rank_attention.setImageResource(R.drawable.attention02);
		}
		// The listener is replaced on every bind so it captures the current position, not the one
		// the recycled view was first built for.
		holder.iv_rank_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty stored team token means no team is logged in, so a dialog leading to
				// Login is shown instead.
				if (!TextUtils.isEmpty(PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""))) {
					if(list.get(position).getFollow()==0){
						((ImageView) v).setImageResource(R.drawable.attention02);
						// The bean is updated before the request so any redraw during it shows the
						// new state; the callback reverses it if needed.
						list.get(position).setFollow(1);
						getAttentionData(list.get(position).getTeam_id(), "关注", list.get(position));
					}else if(list.get(position).getFollow()==1){
						((ImageView) v).setImageResource(R.drawable.attention01);
						list.get(position).setFollow(0);
						getAttentionData(list.get(position).getTeam_id(), "取消", list.get(position));
					}
				}else{
					StringUtil.showDialog(context, "intent", "1", Login.class);
				}
			}
		});	
		holder.iv_battle_tiaozhan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Faqi.class);
				intent.putExtra("faqi", "challenge");
				intent.putExtra("team_id", list.get(position).getTeam_id());
				context.startActivity(intent);
			}
		});	
		
		// Positions 0, 1 and 2 get the first, second and third medals. Other rows hide the image,
		// which a recycled top-three row would otherwise keep.
		if(position==0){
			holder.iv_battle_rank.setVisibility(View.VISIBLE);
			holder.iv_battle_rank.setImageResource(R.drawable.first);
		}else if(position==1){
			holder.iv_battle_rank.setVisibility(View.VISIBLE);
			holder.iv_battle_rank.setImageResource(R.drawable.second);
		}else if(position==2){
			holder.iv_battle_rank.setVisibility(View.VISIBLE);
			holder.iv_battle_rank.setImageResource(R.drawable.third);
		}else{
			holder.iv_battle_rank.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_rank_teamname;
		TextView tv_rank_result;
		CircleImageView iv_rank_header;
		ImageView iv_rank_attention;
		
		TextView tv_rank_battle_grade;
		RelativeLayout relativeLayout;
		ImageView iv_battle_rank;
		ImageView iv_battle_tiaozhan;
	}
	/** 关注/取消 */
	private void getAttentionData(String team_id,final String info,final InfoBean bean) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		params.addBodyParameter("team_id", team_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/follow", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.showToast(context, arg1);
				// Reverts the optimistic change: a failed follow ("关注") restores 0 and a failed
				// cancel restores 1, then notifyDataSetChanged redraws the icon.
				bean.setFollow("关注".equals(info) ? 0 : 1);
				notifyDataSetChanged();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					String msg = jsonObject.getString("msg");
					if(msg.equals("succ")){
						// The success toast is the action label plus 成功, for example 关注成功.
						MyToast.showToast(context, info+"成功");
					}else{
						MyToast.showToast(context, msg);
						bean.setFollow("关注".equals(info) ? 0 : 1);
						notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
