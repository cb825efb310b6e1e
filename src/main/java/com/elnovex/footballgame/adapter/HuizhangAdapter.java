/*
 * Shows teams ranked by medals. Each row shows the team's medal count and up to two medal images,
 * sized by screen width, along with a shortened team name, its logo, a follow icon and a badge on
 * the first three rows. A follow tap changes the bean's follow flag and posts to the follow
 * endpoint. The callback confirms the change or puts the flag back and redraws. The more link
 * opens HuizhangActivity with the team's name and id, and the challenge icon opens Faqi with
 * "challenge" and the team id. The row listeners and the request callbacks share the InfoBean
 * follow flag.
 */
package com.elnovex.footballgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elnovex.footballgame.activities.HuizhangActivity;
import com.elnovex.footballgame.activities.Login;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.InfoBean;
import com.elnovex.footballgame.util.AppSizeUtils;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuizhangAdapter extends MeBaseAdapter<InfoBean> {
	/**
	 * Holds the list passed to the constructor; because it hides the superclass field of the same
	 * name, every read in this class uses this reference.
	 */
	private List<InfoBean> list;
	public HuizhangAdapter(List<InfoBean> mlist, Context context) {
		super(mlist, context);
		this.list = mlist;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rank_huizhang_fragment_item, parent, false);
			holder = new ViewHolder();
			holder.iv_rank_huizhang_header = (CircleImageView) convertView.findViewById(R.id.iv_rank_huizhang_header);
			holder.iv_rank_huizhang_attention = (ImageView) convertView.findViewById(R.id.iv_rank_huizhang_attention);
			holder.iv_huizhang_tiaozhan = (ImageView)convertView.findViewById(R.id.iv_huizhang_tiaozhan);
			holder.tv_rank_huzhang_teamname = (TextView) convertView.findViewById(R.id.tv_rank_huizhang_teamname);
			holder.tv_rank_huizhang_grade = (TextView) convertView.findViewById(R.id.tv_rank_huizhang_grade);
			holder.tv_rank_huizhang_more = (TextView) convertView.findViewById(R.id.tv_rank_huizhang_more);
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative_rank_huizhang);
			holder.tv_rank_get = (TextView) convertView.findViewById(R.id.tv_rank_huizhang_get);
			holder.linearLayout  =(LinearLayout) convertView.findViewById(R.id.layout_rank_huizhang_num);
			holder.iv_huizhang_rank=(ImageView) convertView.findViewById(R.id.iv_huizhang_rank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Appending "" makes a String, so a numeric count is shown as text and not taken as a
		// string resource id.
		holder.tv_rank_huizhang_grade.setText(list.get(position).getMedal_count()+"");
		// With no medals, images left by a recycled row are cleared, the more link is hidden and
		// the empty-state text is shown.
		if(list.get(position).getMedal().size()==0){
			holder.linearLayout.removeAllViews();
			holder.tv_rank_huizhang_more.setVisibility(View.INVISIBLE);
			holder.tv_rank_get.setText("暂无徽章");
		}else{
			holder.tv_rank_huizhang_more.setVisibility(View.VISIBLE);
			holder.tv_rank_get.setText("获取徽章：");
			// Screens wider than 720 px get 100 by 100 px medal images and others get 50 by 50.
			// Both branches show at most two, e.g. 5 medals show the first two and 1 medal shows
			// one.
			if(AppSizeUtils.getWidthPixels()>720){
				if(list.get(position).getMedal().size() >2){	
					// The strip is emptied before adding, so the images are rebuilt on each bind
					// and never pile up on a recycled row.
					holder.linearLayout.removeAllViews();
					for(int i= 0;i<2;i++){
						// This holder field only holds the image being built; after the loop it
						// points at the last one added.
						holder.iv_rank_huizhang_num = new ImageView(context);
						holder.iv_rank_huizhang_num.setLayoutParams(new ViewGroup.LayoutParams(100,100));
						holder.iv_rank_huizhang_num.setPadding(5, 0, 5, 0);
						holder.iv_rank_huizhang_num.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.iv_rank_huizhang_num.setAdjustViewBounds(true);
						MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getMedal().get(i).getPhoto(), holder.iv_rank_huizhang_num);
						holder.linearLayout.addView(holder.iv_rank_huizhang_num);
					}
				}else{
					holder.linearLayout.removeAllViews();
					for(int i= 0;i<list.get(position).getMedal().size();i++){
						holder.iv_rank_huizhang_num = new ImageView(context);
						holder.iv_rank_huizhang_num.setLayoutParams(new ViewGroup.LayoutParams(100,100));
						holder.iv_rank_huizhang_num.setPadding(5, 0, 5, 0);
						holder.iv_rank_huizhang_num.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.iv_rank_huizhang_num.setAdjustViewBounds(true);
						MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getMedal().get(i).getPhoto(), holder.iv_rank_huizhang_num);
						holder.linearLayout.addView(holder.iv_rank_huizhang_num);
					}
				}
			}else{
				if(list.get(position).getMedal().size() >2){
					holder.linearLayout.removeAllViews();
					for(int i= 0;i<2;i++){
						holder.iv_rank_huizhang_num = new ImageView(context);
						holder.iv_rank_huizhang_num.setLayoutParams(new ViewGroup.LayoutParams(50,50));
						holder.iv_rank_huizhang_num.setPadding(5, 0, 5, 0);
						holder.iv_rank_huizhang_num.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.iv_rank_huizhang_num.setAdjustViewBounds(true);
						MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getMedal().get(i).getPhoto(), holder.iv_rank_huizhang_num);
						holder.linearLayout.addView(holder.iv_rank_huizhang_num);
					}
				}else{
					holder.linearLayout.removeAllViews();
					for(int i= 0;i<list.get(position).getMedal().size();i++){
						holder.iv_rank_huizhang_num = new ImageView(context);
						holder.iv_rank_huizhang_num.setLayoutParams(new ViewGroup.LayoutParams(50,50));
						holder.iv_rank_huizhang_num.setPadding(5, 0, 5, 0);
						holder.iv_rank_huizhang_num.setScaleType(ImageView.ScaleType.FIT_XY);
						holder.iv_rank_huizhang_num.setAdjustViewBounds(true);
						MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getMedal().get(i).getPhoto(), holder.iv_rank_huizhang_num);
						holder.linearLayout.addView(holder.iv_rank_huizhang_num);
					}
				}
			}
			
		}
		// A name longer than six characters keeps its first five characters plus "...", e.g.
		// "ABCDEFGH" shows "ABCDE...". A null name takes the else branch and joins as "null".
		if(list.get(position).getName()!=null&&list.get(position).getName().length()>6){
			holder.tv_rank_huzhang_teamname.setText("球队名称：" + list.get(position).getName().substring(0, 5)+"...");
		}else{
			holder.tv_rank_huzhang_teamname.setText("球队名称：" + list.get(position).getName());

		}
		// The logo must not be null; an empty logo shows the placeholder bitmap read through
		// MyBitmapUtils.
		if( list.get(position).getLogo().length() !=0){
			MyApplication.imageLoader.displayImage("http://api.example"+list.get(position).getLogo(), holder.iv_rank_huizhang_header);
		}else{
			holder.iv_rank_huizhang_header.setImageBitmap(MyBitmapUtils.readBitMap(context, R.drawable.placeholder));
		}
		int follow=list.get(position).getFollow(); 
		// A flag other than 0 or 1 leaves whatever icon the recycled row had.
		if(follow==0){
			holder.iv_rank_huizhang_attention.setImageResource(R.drawable.attention01);
		}else if(follow==1){
			holder.iv_rank_huizhang_attention.setImageResource(R.drawable.attention02);
		}
	
		// A new listener is set on each bind and replaces the old one, so the captured position
		// always matches the row's current item.
		holder.iv_rank_huizhang_attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是否已经加入球队
				if(!TextUtils.isEmpty(PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""))){
					// A follow sets the icon and flag before the request is sent. An unfollow
					// sends first and clears the flag afterwards, and its icon changes only in
					// onSuccess.
					if(list.get(position).getFollow() == 0){
						((ImageView) v).setImageResource(R.drawable.attention02);
						list.get(position).setFollow(1);
						getAttentionData(list.get(position).getTeam_id(),"关注",((ImageView) v),list.get(position));	
					}else if(list.get(position).getFollow() == 1){
						getAttentionData(list.get(position).getTeam_id(),"取消",((ImageView) v),list.get(position));
						list.get(position).setFollow(0);
					}
				}else{
					StringUtil.showDialog(context, "intent", "1", Login.class);
				}
											
			}
		});
		holder.tv_rank_huizhang_more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The more link passes the full, untruncated name together with the team
						// id.
						Intent intent = new Intent(context,
								HuizhangActivity.class);
						intent.putExtra("teamname", list.get(position).getName());
						intent.putExtra("team_id", list.get(position)
								.getTeam_id());
						context.startActivity(intent);
					}
				});
		holder.iv_huizhang_tiaozhan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The "challenge" extra and the row's team id go to Faqi.
				Intent intent = new Intent(context,Faqi.class);
				intent.putExtra("faqi", "challenge");
				intent.putExtra("team_id", list.get(position).getTeam_id());
				context.startActivity(intent);
			}
		});
		// Rows 0, 1 and 2 get the first, second and third badges; later rows use GONE so a
		// recycled row drops its badge and its space.
		if(position==0){
			holder.iv_huizhang_rank.setVisibility(View.VISIBLE);
			holder.iv_huizhang_rank.setImageResource(R.drawable.first);
		}else if(position==1){
			holder.iv_huizhang_rank.setVisibility(View.VISIBLE);
			holder.iv_huizhang_rank.setImageResource(R.drawable.second);
		}else if(position==2){
			holder.iv_huizhang_rank.setVisibility(View.VISIBLE);
			holder.iv_huizhang_rank.setImageResource(R.drawable.third);
		}else{
			holder.iv_huizhang_rank.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	
	/**
	 * 关注接口
	 */
	private void getAttentionData(String team_id,final String info,final ImageView view,final InfoBean bean) {
		// Follow and unfollow send the same two body fields to the same endpoint. The info
		// argument only picks the toast text, the icon set on success and the flag value restored
		// on failure.
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token",PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		params.addBodyParameter("team_id", team_id);
		// Each tap builds its own HttpUtils, so overlapping taps each send their own request.
		final HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.example/team/follow",
				params, new RequestCallBack<String>() {
					// The item's follow flag was already flipped by the click; a failure flips it
					// back and the rows redraw their icons from it.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.showToast(context,
								arg1);
						bean.setFollow("关注".equals(info) ? 0 : 1);
						notifyDataSetChanged();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							// The body must be JSON with a msg key. If msg is "succ" the change
							// stands; any other msg is shown and rolled back. A body that fails to
							// parse ends in the catch block and leaves the flag as the click set
							// it.
							JSONObject object = new JSONObject(arg0.result);
							String msg = object.getString("msg");
							if (msg.equals("succ")) {
								MyToast.showToast(context, info + "成功");
								// On success the icon matches the request: unfollow shows
								// attention01 and follow shows attention02.
								if(info == "取消"){
									view.setImageResource(R.drawable.attention01);
								}else{
									view.setImageResource(R.drawable.attention02);
								}
							} else {
								MyToast.showToast(context, msg);
								// The rollback value is the opposite of the request: a failed
								// follow restores 0 and a failed unfollow restores 1.
								bean.setFollow("关注".equals(info) ? 0 : 1);
								notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * Holds a row's looked-up views as the row's tag, so a recycled row skips the findViewById
	 * calls.
	 */
	static class  ViewHolder{
		CircleImageView iv_rank_huizhang_header;
		ImageView iv_rank_huizhang_attention;
		TextView tv_rank_huzhang_teamname;
		TextView tv_rank_huizhang_grade;
		TextView tv_rank_huizhang_more;
		RelativeLayout relativeLayout;
		TextView tv_rank_get;
		LinearLayout linearLayout;
		ImageView iv_rank_huizhang_num;
		ImageView iv_huizhang_tiaozhan;
		ImageView iv_huizhang_rank;
	}
}
