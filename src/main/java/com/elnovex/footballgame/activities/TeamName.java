/*
 * Shows a football team's profile, either for another team (flag "1") or for the user's own team
 * (flag "2"), which adds an edit action, the ranking button and the bottom bar. The team id comes
 * from the intent or, when that is empty, from MyApplication.userTeam, and getData posts it to the
 * team home endpoint on setup and again on every resume. A reply with msg "succ" is parsed into a
 * HomeBean whose HomeData is kept in data and handed to setResult. setResult fills the text fields
 * and loads the logo, the blurred background, up to four album photos, up to five medals and up to
 * five followed-team logos through the shared image loader. Taps in onClickEvent open other
 * screens, passing the stored data, the team id or the saved team token.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.FollowBean;
import com.elnovex.footballgame.bean.HomeBean;
import com.elnovex.footballgame.bean.HomeData;
import com.elnovex.footballgame.bean.Medal;
import com.elnovex.footballgame.bean.PhotoBean;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamName extends BaseActivity {

	private TextView tv_faqi_change;// 球队赛事，关注，排行
	private TextView tv_information_change;// 球队信息，关注，排行
	private RelativeLayout btn_teamname_attention; // 关注
	private RelativeLayout btn_teamname_rank;// 积分排名

	private TextView tv_team_name;// 球队名称
	private TextView tv_team_battle;// 战斗力
	private TextView tv_team_rank;// 排名
	private TextView tv_team_result;// 战绩
	private TextView tv_team_grade;// 等级
	private TextView tv_team_qianming;// 个性签名
	private TextView tv_team_captain;// 队长
	private TextView tv_team_num;// 球队人数
	private TextView tv_team_match;// 赛事信息
	private TextView tv_team_time;// 创建时间
	private ImageView iv_team_header;// 球队头像
	private ImageView iv_photo_1;// 队员相册1
	private ImageView iv_photo_2;// 队员相册2
	private ImageView iv_photo_3;// 队员相册3
	private ImageView iv_photo_4;// 队员相册4
	private LinearLayout linearLayout_medal;// 队员荣誉
	private LinearLayout linearLayout_addview;// 关注列表
	private RelativeLayout layout_bottom; // 底部

	/**
	 * Last reply parsed by getData; replaced on each successful request, whatever its msg.
	 */
	private HomeBean homeBean;
	/**
	 * Team data from the last reply whose msg was "succ". The edit, information and medal screens
	 * receive it from here, and it stays null until such a reply arrives.
	 */
	private HomeData data;
	/**
	 * Read from the "teamname" extra in initHead. setUpView acts only on "1" and "2", while
	 * onResume treats every value other than "1" as the own-team view.
	 */
	private String flag = "";// 1 区别他人球队详情 2 区别自己球队详情
	/**
	 * Id sent to the server; falls back to the user's own team id when the intent carries none or
	 * an empty one.
	 */
	private String team_id = "";

	@Override
	protected void initHead() {
		// Every later branch on flag calls equals on this value, so the intent has to carry the
		// "teamname" extra.
		flag = getIntent().getStringExtra("teamname");
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("球队信息");
		tv_head_right.setVisibility(View.GONE);
		// Only a non-"1" flag gets the 编辑 action, which onClickEvent turns into a jump to
		// EditInfoTeam with the current data.
		if (flag.equals("1")) {
			tv_head_right_finish.setVisibility(View.GONE);
		} else {
			tv_head_right_finish.setVisibility(View.VISIBLE);
			tv_head_right_finish.setText("编辑");
		}
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_teamname);
	}

	@Override
	protected void findViewById() {
		tv_faqi_change = (TextView) findViewById(R.id.tv_faqi_change);
		tv_information_change = (TextView) findViewById(R.id.tv_information_change);
		btn_teamname_attention = (RelativeLayout) findViewById(R.id.btn_teamname_attention);
		btn_teamname_rank = (RelativeLayout) findViewById(R.id.btn_teamname_rank);

		tv_team_name = (TextView) findViewById(R.id.tv_common_name);
		tv_team_battle = (TextView) findViewById(R.id.tv_common_battle);
		tv_team_rank = (TextView) findViewById(R.id.tv_teamname_paiming);
		tv_team_result = (TextView) findViewById(R.id.tv_teamname_wl);
		tv_team_grade = (TextView) findViewById(R.id.tv_teamname_grade);
		tv_team_qianming = (TextView) findViewById(R.id.tv_teamname_geqian);
		tv_team_captain = (TextView) findViewById(R.id.tv_teamname_captain);
		tv_team_num = (TextView) findViewById(R.id.tv_teamname_number);
		iv_team_header = (ImageView) findViewById(R.id.iv_common_header);
		iv_photo_1 = (ImageView) findViewById(R.id.iv_up_1);
		iv_photo_2 = (ImageView) findViewById(R.id.iv_up_2);
		iv_photo_3 = (ImageView) findViewById(R.id.iv_up_3);
		iv_photo_4 = (ImageView) findViewById(R.id.iv_up_4);
		linearLayout_medal = (LinearLayout) findViewById(R.id.layout_common_huizhang);
		linearLayout_addview = (LinearLayout) findViewById(R.id.layout_teamname_addview);
		layout_bottom = (RelativeLayout) findViewById(R.id.layout_teamname_bottom);
		tv_team_match = (TextView) findViewById(R.id.tv_information_match);
		tv_team_time = (TextView) findViewById(R.id.tv_teamname_time);

	}

	@Override
	protected void setUpView() {
		// TextUtils.isEmpty covers both a missing extra and an empty string, so either one falls
		// back to the user's own team id.
		team_id = getIntent().getStringExtra("team_id");
		if (TextUtils.isEmpty(team_id)) {
			team_id = MyApplication.userTeam.getTeam_id();
		}
		// A flag other than "1" or "2" fetches nothing here and leaves the rank button and bottom
		// bar as the layout sets them.
		if (flag.equals("1")) {
			getData(team_id);
			btn_teamname_rank.setVisibility(View.GONE);
			layout_bottom.setVisibility(View.GONE);
		} else if (flag.equals("2")) {
			getData(team_id);
			btn_teamname_rank.setVisibility(View.VISIBLE);
			layout_bottom.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches the team again on each resume, so the screen is refreshed after returning from
		// screens opened here. Unlike setUpView, any flag other than "1" shows the rank button,
		// and the bottom bar is not touched.
		if (flag.equals("1")) {
			getData(team_id);
			btn_teamname_rank.setVisibility(View.GONE);
		} else {
			getData(team_id);
			btn_teamname_rank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListener() {
		tv_faqi_change.setOnClickListener(this);
		tv_information_change.setOnClickListener(this);
		btn_teamname_attention.setOnClickListener(this);
		btn_teamname_rank.setOnClickListener(this);
		tv_team_match.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {

		switch (view.getId()) {
		case R.id.tv_head_right_finish:// 编辑
			// Passes data as it stands, which is null if no reply has succeeded yet.
			skipActivity("intent", "teamname", "homedata", data,
					EditInfoTeam.class);
			break;
		case R.id.btn_teamname_rank:
			// Rank receives the saved team token, or an empty string if none is stored.
			skipActivity("token",
					PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""), Rank.class);
			break;
		case R.id.btn_teamname_attention:
			// A team viewed from outside uses the shown team's id. The user's own team uses the
			// id held in MyApplication.
			if (flag.equals("1")) {
				skipActivity("team_id", team_id, Attention.class);
			} else if (flag.equals("2")) {
				skipActivity("team_id", MyApplication.userTeam.getTeam_id(),
						Attention.class);
			}
			break;
		case R.id.tv_faqi_change:
			skipActivity("faqi", "match", Faqi.class);
			break;
		case R.id.tv_information_change:
			// Information receives the same data object that was last shown.
			skipActivity("information", data, Information.class);
			break;
		case R.id.tv_information_match:
			skipActivity("token",
					PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""),
					MatchInfoActivity.class);
			break;
		default:
			break;
		}
	}

	// 获取球队信息
	private void getData(String team_id) {
		// The team id goes in the POST body. A new HttpUtils is made for each call, and each reply
		// overwrites homeBean.
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_id", team_id);
		HttpUtils httpUtils = new HttpUtils();
		// A failure is shown in a toast, and the screen keeps whatever was last shown.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/home",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// arg1 is the failure message from the library, shown as is.
						MyToast.showToast(mContext, arg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// On msg "succ" the fields are pulled from data and handed to setResult.
						// Any other msg is shown as a toast, and the screen is left unchanged.
						homeBean = JSON.parseObject(arg0.result, HomeBean.class);
						String msg = homeBean.getMsg();
						if (msg.equals("succ")) {
							data = homeBean.getData();
							String num = data.getAge_group();
							String name = data.getName();
							String battle = data.getFighting();
							String header = data.getLogo();
							// Appending an empty string turns the ranking into text whatever its
							// type.
							String rank = data.getRanking() + "";
							String win = data.getWin();
							String ping = data.getPing();
							String lose = data.getLose();
							String create_time = data.getCreated_time();
							String grade = data.getGrade();
							String qianming = data.getSignature();
							String captain = data.getCaptain();
							List<PhotoBean> photoBeans = data.getPhoto();
							List<Medal> medals = data.getMedal();
							List<FollowBean> followBeans = data.getFollow();
							setResult(header, name, battle, rank, qianming,
									captain, win, ping, lose, grade, num,
									photoBeans, medals, followBeans, create_time);
						} else {
							MyToast.showToast(mContext, msg);
						}
					}
				});
	}

	private void setResult(String header, String teamname, String battle,
			String rank, String qianming, String captain, String win,
			String ping, String lose, String grade, String num,
			List<PhotoBean> photos, List<Medal> medals,
			List<FollowBean> follows, String create_time) {
		tv_team_name.setText("球队名称：" + teamname);
		tv_team_battle.setText("战斗力：" + battle);
		tv_team_rank.setText("排名：" + rank);
		tv_team_result.setText("胜：" + win + " 平：" + ping + " 负：" + lose);
		tv_team_grade.setText("等级：" + grade);
		// created_time is in seconds and dateFormat takes milliseconds, so "1500000000" becomes
		// 1500000000000 before formatting.
		tv_team_time.setText("创建时间：" + FormatTextUtil.dateFormat(Long.valueOf(create_time) * 1000));
		tv_team_qianming.setText(qianming);
		tv_team_captain.setText("队长：" + captain);
		// Age group codes map to head-count ranges: "2" shows 11-20人. Any code other than "1", "2"
		// or "3" leaves the previous text in place.
		if (num.equals("1")) {
			tv_team_num.setText("球队人数：" + "1-10人");
		} else if (num.equals("2")) {
			tv_team_num.setText("球队人数：" + "11-20人");
		} else if (num.equals("3")) {
			tv_team_num.setText("球队人数：" + "21-30人");
		}
		// Every image fetched through loadImage in this method, including logo, background and
		// album photos, shares this 100 by 100 target size.
		ImageSize targetSize = new ImageSize(100, 100);
		MyApplication.imageLoader.loadImage("http://football.example" + header,
				targetSize, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// With no bitmap, the placeholder goes into the view's background, not its
						// image.
						if (loadedImage !=null) {
							iv_team_header.setImageBitmap(loadedImage);
						} else {
							iv_team_header.setBackgroundDrawable(new BitmapDrawable(MyBitmapUtils.readBitMap(mContext,R.drawable.placeholder)));
						}
					}
				});
		
		// With a background photo path, the loaded image is blurred with radius 25, and a
		// zero-height bitmap falls back to the blurred bg_teamname drawable. Without a path,
		// bg_teamname is shown unblurred.
		if (!TextUtils.isEmpty(data.getBackground_photo())) {
			MyApplication.imageLoader.loadImage("http://football.example"+ data.getBackground_photo(), targetSize,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
							if (loadedImage.getHeight() > 0) {
								findViewById(R.id.headIV).setBackgroundDrawable(
								new BitmapDrawable(MyBitmapUtils.doBlur(loadedImage, 25, false)));
							} else {
								findViewById(R.id.headIV).setBackgroundDrawable(
								new BitmapDrawable(MyBitmapUtils.doBlur(MyBitmapUtils.readBitMap(mContext,R.drawable.bg_teamname), 25, false)));
							}
						}
					});
		} else {
			findViewById(R.id.headIV).setBackgroundDrawable(
			new BitmapDrawable(MyBitmapUtils.readBitMap
			(mContext,R.drawable.bg_teamname)));
		}

		// 设置相册
		if (photos.size() != 0) {
			final ArrayList<ImageView> imageList = new ArrayList<ImageView>();
			imageList.clear();
			imageList.add(iv_photo_1);
			imageList.add(iv_photo_2);
			imageList.add(iv_photo_3);
			imageList.add(iv_photo_4);
			// 只有四个相册位置
			for (int i = 0; i < photos.size() && i < imageList.size(); i++) {
				final ImageView imageView = imageList.get(i);
				// The slot index saved as the tag becomes image_index, so tapping the third slot
				// opens ShowImageActivity at photo 2 with the whole photo list.
				imageView.setTag(i);
				MyApplication.imageLoader.loadImage("http://football.example"
						+ photos.get(i).getFilename(), targetSize,
						new SimpleImageLoadingListener() {

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {

								// The viewer opens only for slots whose bitmap loaded. A failed
								// load shows the add_photo drawable and sets no click handler.
								if (loadedImage != null) {
									imageView.setImageBitmap(loadedImage);
									imageView
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent();
													intent.setClass(mContext, ShowImageActivity.class);
													intent.putExtra("photo", (Serializable) photos);
													intent.putExtra("image_index", (Integer) v.getTag());
													startActivity(intent);
													overridePendingTransition(R.anim.umeng_socialize_fade_in,
															R.anim.umeng_socialize_fade_out );
												}
											});
								}else{
									imageView.setImageBitmap(MyBitmapUtils.readBitMap(mContext, R.drawable.add_photo));
								}
							}
						});
			}
		}
		// 队员荣誉
		int medalsShown;
		// At most five medals are shown: eight medals give five icons, three give three.
		if (medals.size() > 5) {
			medalsShown = 5;
		} else {
			medalsShown = medals.size();
		}
		// Clearing first keeps the repeated calls from setUpView and onResume from stacking
		// duplicate icons.
		linearLayout_medal.removeAllViews();
		for (int i = 0; i < medalsShown; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(100,
					LinearLayout.LayoutParams.MATCH_PARENT));
			imageView.setPadding(5, 0, 5, 0);
			imageView.setAdjustViewBounds(true);
			MyApplication.imageLoader.displayImage("http://football.example"
					+ medals.get(i).getPhoto(), imageView);
			// Each icon opens HuizhangActivity with the team name and the full medal list from
			// data, not just the shown ones.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(TeamName.this,HuizhangActivity.class);
					intent.putExtra("teamname", data.getName());
					intent.putExtra("medal", (Serializable) data.getMedal());
					startActivity(intent);
				}
			});
			linearLayout_medal.addView(imageView);
		}
		// 关注列表
		if (follows.size() != 0) {
			int followsShown;
			// At most five followed teams appear: seven give five icons, three give three.
			if (follows.size() > 4) {
				followsShown = 5;
			} else {
				followsShown = follows.size();
			}
			// Cleared before adding for the same reason as the medal row.
			linearLayout_addview.removeAllViews();
			for (int i = 0; i < followsShown; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(100,
						LinearLayout.LayoutParams.MATCH_PARENT));
				imageView.setPadding(5, 0, 5, 0);
				// A follow without a logo path shows the placeholder drawable instead of a loaded
				// image.
				if (!TextUtils.isEmpty(follows.get(i).getLogo())) {
					MyApplication.imageLoader.displayImage("http://football.example"
							+ follows.get(i).getLogo(), imageView);
				} else {
					imageView.setImageResource(R.drawable.placeholder);
				}
				linearLayout_addview.addView(imageView);
			}
		} else {
			// With no follows, the attention button is hidden, so its click into Attention cannot
			// be reached from this reply.
			btn_teamname_attention.setVisibility(View.GONE);
		}
	}
}
