/*
 * Lists teams that accepted a challenge so the challenger can pick one opponent for a game. Each
 * row shows name, grade, points and logo. Its button sends team_token, game_id and that row's team
 * id to the choose endpoint, and a "succ" reply opens MatchHallActivity. Unlike the other adapters
 * here, it extends BaseAdapter directly and gets its own LayoutInflater from the context.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.MatchHallActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AcceptInfo;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求挑战中 -》 选择对象
 *
 */
public class ChooseAdapter extends BaseAdapter {
	
	private List<AcceptInfo> list;
	private Context context;
	/**
	 * Team token sent as team_token with the choice, supplied by the caller.
	 */
	private String token;
	private String game_id;		//比赛ID
	public ChooseAdapter(List<AcceptInfo> list, Context context,String token,String game_id) {
		this.list=list;
		this.context=context;
		this.token=token;
		this.game_id=game_id;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the item ID, so an ID follows the row slot rather than the team.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
			holder = new ViewHolder();
			holder.iv_choose_header = (ImageView) convertView.findViewById(R.id.iv_choose_header);
			holder.tv_choose_name = (TextView) convertView.findViewById(R.id.tv_choose_teamname);	
			holder.tv_choose_grade = (TextView) convertView.findViewById(R.id.tv_choose_grade);
			holder.tv_choose_battle = (TextView) convertView.findViewById(R.id.tv_choose_battle);
			holder.btn_choose = (ImageButton) convertView.findViewById(R.id.btn_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_choose_name.setText("球队名称："+list.get(position).getName());
		holder.tv_choose_grade.setText("Lv："+list.get(position).getGrade()+"级");
		holder.tv_choose_battle.setText("战斗力："+list.get(position).getPoints());
		
		// An empty logo path shows the placeholder; otherwise the path is appended to the host
		// prefix.
		if (list.get(position).getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://api.example" + list.get(position).getLogo(), holder.iv_choose_header);
		}else {
			holder.iv_choose_header.setImageResource(R.drawable.placeholder);
		}
		// The listener is replaced on every bind so a click uses the row's current position.
		holder.btn_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//选择一个接受球队
				chooseObj(list.get(position).getTeam_id());
			}
		});
		
		return convertView;
	}
	static class ViewHolder {
		TextView tv_choose_name;
		TextView tv_choose_grade;
		TextView tv_choose_battle;
		ImageView iv_choose_header;
		ImageButton btn_choose;
	}
	/** 选择一个球队 */
	private void chooseObj(String accept_id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("game_id", game_id);
		params.addBodyParameter("accept_id", accept_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/game/choose", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.showToast(context, arg1);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					String msg = jsonObject.getString("msg");
					// Only a "succ" message moves to the match hall; any other message is shown as
					// a toast.
					if(msg.equals("succ")){
						Intent intent=new Intent(context,MatchHallActivity.class);
						context.startActivity(intent);
					}else{
						MyToast.showToast(context, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
