/*
 * Shows a football team's profile screen. It picks the team from the intent, or falls back to the
 * user's own team, then POSTs for that team's home data and fills the header, statistics, medals,
 * follows, photos, match history and a latest-match card from the reply. setUpView starts the
 * first load and pull-to-refresh repeats it, so the views found in findViewById must exist before
 * setUpView runs. getHomedata hands the parsed fields to setTeamResult, which passes history and
 * matches on to setHistoryResult. The click handlers and match arrows share the fields data, index
 * and count, and comparing team_id with the stored own-team id decides the edit button, the bottom
 * bar and the empty-match prompt.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.GridattenAdapter;
import com.elnovex.footballgame.adapter.GridmedalAdapter;
import com.elnovex.footballgame.adapter.GridphotoAdapter;
import com.elnovex.footballgame.adapter.HomeHisAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.FollowBean;
import com.elnovex.footballgame.bean.History;
import com.elnovex.footballgame.bean.HomeBean;
import com.elnovex.footballgame.bean.HomeData;
import com.elnovex.footballgame.bean.MatchHallInfo;
import com.elnovex.footballgame.bean.Medal;
import com.elnovex.footballgame.bean.PhotoBean;
import com.elnovex.footballgame.custom.HorizontalListView;
import com.elnovex.footballgame.custom.InnerScrollView;
import com.elnovex.footballgame.custom.MyGridview;
import com.elnovex.footballgame.custom.MyListview;
import com.elnovex.footballgame.util.CircleImageView;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.io.Serializable;
import java.util.List;

/**
* 球队页面
*/
public class TeamActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private PullToRefreshScrollView scrollView;//下拉刷新
	private ImageView iv_home_logo;//团队图标
	private TextView tv_home_losegoal;//失球数
	private TextView tv_home_name;//队名
	private TextView tv_home_grade;//等级
	private TextView tv_home_agegroup;//年龄段
	private TextView tv_home_time;//创建时间
	private TextView tv_home_city;//城市
	private TextView tv_home_cityrank;//城市排名
	private TextView tv_home_average;//平均年龄
	private TextView tv_home_area;//活动区域
	private TextView tv_home_medalcount;//徽章数目
	private TextView tv_home_points;//战斗力
	private TextView tv_home_liveness;//活跃度
	private TextView tv_home_matchnum;//比赛次数
	private TextView tv_home_challenge;//挑战次数
	private TextView tv_home_beichallenge;//被挑战次数
	private HorizontalListView listView_home_guanzhu;//球队关注
	private HorizontalListView listView_home_medal;//球队徽章
	private MyGridview myGridview;//上传相片
	private MyListview myListview;//历史比赛记录
	private TextView tv_home_result;//历史成绩
	private TextView tv_home_score;//历史最大比分
	private TextView tv_home_goal;//进球数
	private LinearLayout layout_his_bg;//历史变化
	private RelativeLayout layout_rank;//球队等级排名
	private RelativeLayout layout_bg;
	private RelativeLayout layout_fight;//最近比赛布局
	private RelativeLayout layout_fight01;//最近比赛布局01
	private RelativeLayout layout_home_match;//最新比赛布局
	private ImageButton btn_left;//最新比赛左边按钮
	private ImageButton btn_right;//最新比赛右边按钮
	private TextView tv_home_matchtime;//最新比赛的时间
	private TextView tv_home_hostname;//最新比赛的主队名称
	private TextView tv_home_guestname;//最新比赛的客队名称
	private CircleImageView iv_home_hostlogo;//最新比赛的主队队标
	private CircleImageView iv_home_guestlogo;//最新比赛的客队队标
	private RelativeLayout layout_bottom;//根据是否为自己的球队设置布局
	private LinearLayout layout_guanzhu,layout_huizhang;//关注徽章

	/**
	 * count tallies taps on the history header, and its parity picks show or hide. index is the
	 * position of the match on the latest-match card and is shared by both arrow listeners.
	 * avg_age holds the average-age code parsed on the last load.
	 */
	private int count = 0, index = 0, avg_age = 0;
	/**
	 * flag is read from the teamname extra, and only its values "1" and "2" lead anywhere from the
	 * follow section. team_id is the team this screen shows, never left empty after initHead.
	 */
	private String flag = "",team_id = "";
	private TextView tv_gengyishi;//更衣室
	private TextView tv_playground;//球赛馆
	private InnerScrollView innerScrollView;
	private TextView tv_vs,tv_fight;
	/**
	 * Replaced on each successful load. The edit screen receives this object, and the history and
	 * medal screens receive its name and team id.
	 */
	private HomeData data;
	private ImageButton btn_down;
	private LinearLayout layout_hide;
	private RelativeLayout layout_history;
	@Override
	protected void initHead() {
		// The teamname extra becomes flag, not a display name. getStringExtra returns null when
		// the extra is absent.
		flag = getIntent().getStringExtra("teamname");
		team_id = getIntent().getStringExtra("team_id");
//		未传入球队id时显示自己的球队
		if (TextUtils.isEmpty(team_id)) {
			team_id = MyApplication.userTeam.getTeam_id();
		}
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("球队");
		tv_head_right.setVisibility(View.GONE);
//		判断该球队是否为自己的球队 ，往头部放数据
		if (!team_id.equals(PreferenceUtil.loadString(MyApplication.Team_id, ""))) {
			tv_head_right_finish.setVisibility(View.GONE);
		}else {
			tv_head_right_finish.setVisibility(View.VISIBLE);
			tv_head_right_finish.setText("编辑");
		}
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_team);
	}

	@Override
	protected void findViewById() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.team_scrollview);
		// Only a pull from the top of the content starts a refresh, which reaches onRefresh below.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);
		innerScrollView = (InnerScrollView) findViewById(R.id.innerscrollview);
		iv_home_logo = (ImageView) findViewById(R.id.iv_team_header);
		// Giving focus to the logo keeps focus at the top of the scroll content instead of on one
		// of the lists inside it.
		iv_home_logo.setFocusable(true);
		iv_home_logo.setFocusableInTouchMode(true);
		iv_home_logo.requestFocus();
		tv_home_losegoal = (TextView) findViewById(R.id.tv_team_his_losegoal);
		tv_home_name = (TextView) findViewById(R.id.tv_team_name);
		tv_home_grade = (TextView) findViewById(R.id.tv_team_grade);
		tv_home_agegroup = (TextView) findViewById(R.id.tv_team_agegroup);
		tv_home_time = (TextView) findViewById(R.id.tv_team_createtime);
		tv_home_city = (TextView) findViewById(R.id.tv_team_city); 
		tv_home_cityrank = (TextView) findViewById(R.id.tv_team_rank);
		tv_home_average = (TextView) findViewById(R.id.tv_team_average);
		tv_home_area = (TextView) findViewById(R.id.tv_team_area);
		tv_home_medalcount = (TextView) findViewById(R.id.tv_team_huizhang);
		tv_home_points = (TextView) findViewById(R.id.tv_team_battle);
		tv_home_liveness = (TextView) findViewById(R.id.tv_team_huoyuedu);
		tv_home_matchnum = (TextView) findViewById(R.id.tv_team_matchnum);
		tv_home_challenge = (TextView) findViewById(R.id.tv_team_challenge);
		tv_home_beichallenge = (TextView) findViewById(R.id.tv_team_beichallenge);
		listView_home_guanzhu = (HorizontalListView) findViewById(R.id.listview_team_guanzhu);
		listView_home_medal = (HorizontalListView) findViewById(R.id.listview_team_getMedal);
		myGridview = (MyGridview) findViewById(R.id.gridview_photo);
		myListview = (MyListview) findViewById(R.id.listview_team_addmatch);
		tv_home_result = (TextView) findViewById(R.id.tv_team_his_result);
		tv_home_score = (TextView) findViewById(R.id.tv_team_his_score);
		tv_home_goal = (TextView) findViewById(R.id.tv_team_his_goal);
		layout_his_bg = (LinearLayout) findViewById(R.id.layout_team_his_bg);
		layout_rank = (RelativeLayout) findViewById(R.id.layout_team_rank);
		layout_bg = (RelativeLayout) findViewById(R.id.layout_team_bg);
		layout_fight = (RelativeLayout) findViewById(R.id.layout_team_fight);
		layout_fight01 = (RelativeLayout) findViewById(R.id.layout_team_fight01);
		layout_home_match = (RelativeLayout) findViewById(R.id.layout_team_match);
		btn_left = (ImageButton) findViewById(R.id.btn_team_left);
		btn_right = (ImageButton) findViewById(R.id.btn_team_right);
		tv_home_matchtime = (TextView) findViewById(R.id.tv_team_time);
		tv_home_hostname = (TextView) findViewById(R.id.tv_team_host);
		tv_home_guestname = (TextView) findViewById(R.id.tv_team_guest);
		iv_home_hostlogo = (CircleImageView) findViewById(R.id.iv_team_host);
		iv_home_guestlogo = (CircleImageView) findViewById(R.id.iv_team_guest);
		layout_bottom = (RelativeLayout) findViewById(R.id.layout_team_bottom);
		layout_guanzhu = (LinearLayout) findViewById(R.id.layout_team_guanzhu);
		layout_huizhang = (LinearLayout) findViewById(R.id.layout_team_huizhang);
		tv_gengyishi = (TextView) findViewById(R.id.tv_gengyishi_change);
		tv_playground = (TextView) findViewById(R.id.tv_playground_change);
		tv_vs = (TextView) findViewById(R.id.tv_team_vs);
		tv_fight = (TextView) findViewById(R.id.tv_team_fight);
//		文字加粗
		TextPaint tp = tv_fight.getPaint(); 
		// Fake bold is drawn by the paint, so the custom typeface set below keeps its bold look
		// without a bold font file.
		tp.setFakeBoldText(true);
//		字体
		AssetManager mgr = getAssets();
		// Both fonts load from the app's assets. tf is used for the VS/score label and tfs for the
		// fight label.
		Typeface tf = Typeface.createFromAsset(mgr, "fonts/ttf.ttf");
		Typeface tfs = Typeface.createFromAsset(mgr, "fonts/ttfs.ttf");
		tv_vs.setTypeface(tf);
		tv_fight.setTypeface(tfs);
		btn_down = (ImageButton) findViewById(R.id.btn_team_down);
		layout_hide = (LinearLayout) findViewById(R.id.layout_team_his_hide);
		layout_history = (RelativeLayout) findViewById(R.id.layout_team_history);
		// Touching the outer pull-to-refresh view lets the inner scroll view's parent intercept
		// touches again. Touching the inner view forbids that, so a drag that starts inside the
		// inner view scrolls it and not the page. Both listeners return false, so the views still
		// handle the events themselves.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.innerscrollview).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// 为内部可滑动部分设置触摸事件
		innerScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	@Override
	protected void setUpView() {
		// The else-if tests the exact opposite condition, so one of the two branches always runs.
		// The bottom bar and the rank link are only available for the user's own team.
		if (!team_id.equals(PreferenceUtil.loadString(MyApplication.Team_id, ""))) {
			layout_bottom.setVisibility(View.GONE);
			layout_rank.setEnabled(false);
			// For another team the waiting-for-match layout is also disabled. For the own team its
			// enabled state is left unchanged.
			layout_fight01.setEnabled(false);
		}else if (team_id.equals(PreferenceUtil.loadString(MyApplication.Team_id, ""))) {
			layout_bottom.setVisibility(View.VISIBLE);
			layout_rank.setEnabled(true);
		}
		// Loading starts only after the layout state is set, because the load callback reads and
		// changes these same views.
		getHomedata();
	}

	@Override
	protected void setListener() {
		tv_gengyishi.setOnClickListener(this);
		tv_playground.setOnClickListener(this);
		layout_history.setOnClickListener(this);
		layout_his_bg.setOnClickListener(this);
		layout_rank.setOnClickListener(this);
		layout_fight.setOnClickListener(this);
		layout_guanzhu.setOnClickListener(this);
		layout_huizhang.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// Ignored until a load has succeeded, so the edit screen always receives a filled
		// HomeData.
		case R.id.tv_head_right_finish:
//			修改球队信息
			if (data != null) {
				skipActivity("homedata", data, EditInfoTeam.class);
			}
			break;
		case R.id.layout_team_rank:
//			球队等级排名
			skipActivity("token", PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""), Rank.class);
			break;	
		case R.id.tv_playground_change://跳到球赛馆
			skipActivity(MatchHallActivity.class);
			break;
		case R.id.tv_gengyishi_change://跳到更衣室
			skipActivity(Information.class);
			break;
		case R.id.layout_team_guanzhu://关注中心
			// Flag "1" opens the follow centre for the team shown, and "2" opens it for the user's
			// own team. Any other value makes the tap do nothing.
			if (flag.equals("1")) {
				skipActivity("team_id",team_id, Attention.class);
			}else if (flag.equals("2")) {
				skipActivity("team_id", PreferenceUtil.loadString(MyApplication.Team_id, ""), Attention.class);
			}
			break;
		case R.id.layout_team_his_bg://历史变化
			if (data != null) {
				Intent intent = new Intent(this,TeamHistory.class);
				intent.putExtra("hostname", data.getName());
				intent.putExtra("team_id", data.getTeam_id());
				startActivity(intent);
			}
			break;
		case R.id.layout_team_history://点击隐藏
			// Even count opens the section and odd count closes it. For example, the first tap has
			// count 0, shows the section with the up arrow and leaves count at 1. The second tap
			// hides it again.
			if (count%2==0) {
				btn_down.setImageResource(R.drawable.up);
				layout_hide.setVisibility(View.VISIBLE);
			}else {
				btn_down.setImageResource(R.drawable.down);
				layout_hide.setVisibility(View.GONE);
			}
			count++;
			break;
		case R.id.layout_team_huizhang://徽章
			if (data != null) {
				Intent intent = new Intent(this,HuizhangActivity.class);
				intent.putExtra("teamname", data.getName());
				intent.putExtra("team_id", data.getTeam_id());
				startActivity(intent);
			}
			break;
		case R.id.layout_team_fight:
//			去最近比赛
			skipActivity(MatchHallActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * Loads the team home page for team_id and fills every section through setTeamResult and
	 * setHistoryResult. It is called on first display and again on each pull-to-refresh.
	 */
	private void getHomedata() {
		// The dialog is closed in both the failure and the success callback, so every request
		// shows exactly one dialog cycle.
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		// The team id and the flag new=1 go as form body fields. The same request serves the
		// user's own team and other teams.
		params.addBodyParameter("team_id", team_id);
		params.addBodyParameter("new", "1");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/team/home", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure the library's message is shown as a toast. The refresh indicator is
				// stopped so the view can be pulled again, and any earlier content stays on
				// screen.
				MyToast.closeDialog();
				MyToast.showToast(TeamActivity.this, arg1);
				scrollView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				MyToast.closeDialog();
				// The response is parsed with fastjson into HomeBean. Only the msg value "succ"
				// counts as success, and any other msg is shown to the user as is.
				HomeBean homeBean = JSON.parseObject(responseInfo.result, HomeBean.class);
				String msg = homeBean.getMsg();
				if (msg.equals("succ")) {
					// data stays null until the first successful response. The edit, history and
					// medal actions check for null before using it.
					data = homeBean.getData();
					String logo = data.getLogo();//队标
					String name = data.getName();//队名
					String age_group = data.getAge_group();//年龄段
					String found_time = data.getFound_time();//成立时间
					String city = data.getCity();//城市
					int city_rank = data.getCity_rank();//城市排名
					String grade = data.getGrade();//级别
					String points = data.getPoints();//战斗力
					String liveness = data.getLiveness();//活跃度.
					String matchnum = data.getMatchnum();//比赛次数
					String challenge = data.getChallenge();//挑战次数
					String beichallenge = data.getBeichallenge();//被挑战次数
					// This local avg_age is the String from the response and hides the int field
					// of the same name. setTeamResult parses it into the field.
					String avg_age = data.getAvg_age();//平均年龄
					String active_area = data.getActive_area();//活动区域
					String medal_count = data.getMedal_count();//徽章数目
					List<Medal> medal = data.getMedal();//徽章
					List<FollowBean> follow = data.getFollow();//关注
					List<PhotoBean> photo = data.getPhoto();//相片
					History history = data.getHistory();//历史成绩
					List<MatchHallInfo> match = data.getMatch();//最新比赛
					setTeamResult(logo,name, grade, age_group, found_time, city, city_rank, points, liveness,
							medal_count, medal, follow, photo, history, match, active_area, avg_age, matchnum,challenge,beichallenge);
				} else {
					// A non-success reply only toasts its msg, and the views keep whatever the
					// last good load drew.
					MyToast.showToast(TeamActivity.this, msg);
				}
				scrollView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * Fills the header, statistics, medal, follow and photo sections, then passes history and
	 * matches on to setHistoryResult.
	 */
	private void setTeamResult(String logo,String name, String grade, String age_group,
			String found_time, String city, int city_rank, String points,
			String liveness, String medal_count, final List<Medal> medals,
			final List<FollowBean> follows, final List<PhotoBean> photos,
			History history, List<MatchHallInfo> matches, String area, String average, String matchnum,String challenge,String beichallenge) {
		// A non-empty logo path is appended to the image host and loaded by the shared image
		// loader. An empty path shows the placeholder, so a team without a logo never keeps an
		// image from an earlier load.
		if (logo.length()!=0) {
			MyApplication.imageLoader.displayImage("http://api.example"+logo, iv_home_logo);
		}else {
			iv_home_logo.setImageResource(R.drawable.placeholder);
		}
		tv_home_name.setText("球队名称：" + name);
		tv_home_grade.setText("球队等级：" + grade + "级");
		// Codes "1" to "3" map to the ranges shown. Any other code leaves the label's previous
		// text in place.
		if (age_group.equals("1")) {
			tv_home_agegroup.setText("1-10");
		} else if (age_group.equals("2")) {
			tv_home_agegroup.setText("11-20");
		} else if (age_group.equals("3")) {
			tv_home_agegroup.setText("21-30");
		}
		tv_home_area.setText("活动区域:"+area);
		// found_time is in seconds and is multiplied by 1000 because dateFormat receives
		// milliseconds. For example, "60" becomes 60000.
		tv_home_time.setText("成立时间：" + FormatTextUtil.dateFormat(Long.valueOf(found_time)*1000));
		tv_home_city.setText(city);
		tv_home_cityrank.setText("排名：" + city_rank);
		// Integer.valueOf throws NumberFormatException for a non-numeric code. Codes 1 to 8 map to
		// age bands, and any other number leaves the label unchanged.
		avg_age = Integer.valueOf(average);
		if (avg_age == 1) {
			tv_home_average.setText("平均年龄：11-15岁");
		} else if (avg_age == 2) {
			tv_home_average.setText("平均年龄：16-20岁");
		} else if (avg_age == 3) {
			tv_home_average.setText("平均年龄：21-25岁");
		} else if (avg_age == 4) {
			tv_home_average.setText("平均年龄：26-30岁");
		} else if (avg_age == 5) {
			tv_home_average.setText("平均年龄：31-35岁");
		} else if (avg_age == 6) {
			tv_home_average.setText("平均年龄：36-40岁");
		} else if (avg_age == 7) {
			tv_home_average.setText("平均年龄：41-45岁");
		} else if (avg_age == 8) {
			tv_home_average.setText("平均年龄：45-50岁");
		}
		tv_home_points.setText("战斗力：" + points);
		tv_home_liveness.setText("活跃度：" + liveness);
		tv_home_medalcount.setText("徽章数：" + medal_count);
		tv_home_matchnum.setText("比赛次数：" +matchnum);
		tv_home_challenge.setText("挑战次数：" +challenge);
		tv_home_beichallenge.setText("被挑战次数："+beichallenge);
		// A tap on any medal ignores its position and opens the medal screen for the whole team,
		// using data from the latest load.
		GridmedalAdapter gridmedalAdapter = new GridmedalAdapter(medals,this);
		listView_home_medal.setAdapter(gridmedalAdapter);
		listView_home_medal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(TeamActivity.this,HuizhangActivity.class);
				intent.putExtra("teamname", data.getName());
				intent.putExtra("team_id", data.getTeam_id());
				startActivity(intent);
			}
		});
		GridattenAdapter gridattenAdapter = new GridattenAdapter(follows,this);
		listView_home_guanzhu.setAdapter(gridattenAdapter);
		// The follow list behaves like the follow section header: flag "1" uses the shown team's
		// id from data, "2" uses the stored own-team id, and other values do nothing.
		listView_home_guanzhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (flag.equals("1")) {
					skipActivity("team_id",data.getTeam_id(), Attention.class);
				}else if (flag.equals("2")) {
					skipActivity("team_id", PreferenceUtil.loadString(MyApplication.Team_id, ""), Attention.class);
				}
			}
		});
		// The photo adapter and click handler are only installed when photos exist. An empty list
		// leaves the grid as the previous load left it.
		if (photos.size()!=0) {
			GridphotoAdapter gridphotoAdapter = new GridphotoAdapter(photos,this);
			myGridview.setAdapter(gridphotoAdapter);
			myGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Entries without a filename cannot be opened. Otherwise the full list and the
					// tapped position go to the viewer, so it can page through all photos starting
					// from the tapped one.
					if (photos.get(position).getFilename().length()!=0) {
						Intent intent = new Intent(TeamActivity.this,
								ShowImageActivity.class);
						intent.putExtra("photo", (Serializable) photos);
						intent.putExtra("image_index", position);
						startActivity(intent);
					}
				}
			});
		}
		setHistoryResult(history, matches, name);
	}

	private void setHistoryResult(History history, final List<MatchHallInfo> matches,String name) {
		// Totals come as strings and are shown unchanged. Tabs separate the total and per-match
		// figures on each line.
		String sum = history.getTotal().getSum();
		String win = history.getTotal().getWin();
		String ping = history.getTotal().getPing();
		String lose = history.getTotal().getLose();
		String goal = history.getTotal().getGoal();
		String fumble = history.getTotal().getFumble();
		String avg_goal = history.getTotal().getAvg_goal();
		String avg_fumble = history.getTotal().getAvg_fumble();
		tv_home_goal.setText("总进球数："+goal+"\t\t场均进球数："+avg_goal);
		tv_home_losegoal.setText("总失球数："+fumble+"\t\t场均失球数："+avg_fumble);
		tv_home_result.setText("总："+sum+" 胜："+win+" 平："+ping+" 负："+lose);
		String host_name = history.getMax().getHost_name();
		String opponent = history.getMax().getOpponent();
		String host_goals = history.getMax().getHost_goals();
		String visitor_goals = history.getMax().getVisitor_goals();
		// The "no data" text appears only when all four parts of the biggest-score record are
		// null.
		if (host_name==null&&opponent==null&&host_goals==null&&visitor_goals==null) {
			tv_home_score.setText("最大比分：暂无数据");
		}else {
			tv_home_score.setText("最大比分："+host_name+"\t\t\t"+host_goals+":"+visitor_goals+"\t\t"+opponent);
		}
		// The history list adapter is only replaced when there are records, and it receives the
		// team name so each row can be told apart by that team.
		if (history.getInfo().size()!=0) {
			HomeHisAdapter homeHisAdapter = new HomeHisAdapter(history.getInfo(),this,name);
			myListview.setAdapter(homeHisAdapter);
		}
		// With no upcoming match the card is hidden. The own team sees the go-to-match prompt,
		// which opens the match hall, and another team sees the waiting prompt.
		if (matches.size()==0) {//没有最新比赛的时候
			layout_home_match.setVisibility(View.GONE);
			if (team_id.equals(PreferenceUtil.loadString(MyApplication.Team_id, ""))) {//自己的球队，显示去比赛
				layout_fight.setVisibility(View.VISIBLE);
				layout_fight01.setVisibility(View.GONE);
			}else {//别人的球队，显示等待比赛
				layout_fight01.setVisibility(View.VISIBLE);
				layout_fight.setVisibility(View.GONE);
			}
		}else {
			layout_home_match.setVisibility(View.VISIBLE);
			layout_fight.setVisibility(View.GONE);
			layout_fight01.setVisibility(View.GONE);
			// With exactly one match the arrows are hidden and entry 0 is drawn directly.
			if (matches.size()<2) {
				btn_left.setVisibility(View.GONE);
				btn_right.setVisibility(View.GONE);
				// Schedule time is in seconds, and is converted to milliseconds before formatting,
				// the same way as found_time.
				tv_home_matchtime.setText(FormatTextUtil.dateFormat(Long.valueOf(matches.get(0).getSchedule_time())*1000));
				tv_home_hostname.setText(matches.get(0).getHost_name());
				tv_home_guestname.setText(matches.get(0).getGuest_name());
				String host_logo = matches.get(0).getHost_logo();
				if (host_logo.length()!=0) {
					MyApplication.imageLoader.displayImage("http://api.example"+host_logo,iv_home_hostlogo);
				}else{
					iv_home_hostlogo.setImageResource(R.drawable.placeholder);
				}
				String guest_logo = matches.get(0).getGuest_logo();
				if (guest_logo.length()!=0) {
					MyApplication.imageLoader.displayImage("http://api.example"+guest_logo,iv_home_guestlogo);
				}else{
					iv_home_guestlogo.setImageResource(R.drawable.placeholder);
				}
				String status = matches.get(0).getStatus();//赛事状态
				// Status 1 or 2 shows "VS" and status 4 shows host and guest goals as
				// "host:guest". Any other status leaves the label as the last draw set it.
				if (Integer.valueOf(status)==1||Integer.valueOf(status)==2) {// 未开始状态
					tv_vs.setText("VS");
				} else if (Integer.valueOf(status)==4) {//已结束状态。显示比分
					tv_vs.setText(matches.get(0).getHost()+":"+matches.get(0).getGuest());
				}
			}else {
				// With two or more matches, index is a field, so it keeps its value across
				// pull-to-refresh, cut back to the last entry when the new list is shorter. The card
				// shows whichever entry the arrows last selected, not always the first one.
				index = Math.min(index, matches.size()-1);
				btn_right.setVisibility(View.VISIBLE);//显示左右两个按钮
				btn_left.setVisibility(View.VISIBLE);
				// Each load installs new listeners that hold the new list, so the arrows always
				// walk the latest matches while index is shared between them.
				btn_left.setOnClickListener(new MyOnClickListener(matches));
				btn_right.setOnClickListener(new MyOnClickListener(matches));
				tv_home_matchtime.setText(FormatTextUtil.dateFormat(Long.valueOf(matches.get(index).getSchedule_time())*1000));
				tv_home_hostname.setText(matches.get(index).getHost_name());
				tv_home_guestname.setText(matches.get(index).getGuest_name());
				String host_logo = matches.get(index).getHost_logo();
				if (host_logo.length()!=0) {
					MyApplication.imageLoader.displayImage("http://api.example"+host_logo,iv_home_hostlogo);
				}else{
					iv_home_hostlogo.setImageResource(R.drawable.placeholder);
				}
				String guest_logo = matches.get(index).getGuest_logo();
				if (guest_logo.length()!=0) {
					MyApplication.imageLoader.displayImage("http://api.example"+guest_logo,iv_home_guestlogo);
				}else{
					iv_home_guestlogo.setImageResource(R.drawable.placeholder);
				}
				String status = matches.get(index).getStatus();//赛事状态
				if (Integer.valueOf(status)==1||Integer.valueOf(status)==2) {// 未开始状态
					tv_vs.setText("VS");
				} else if (Integer.valueOf(status)==4) {//已结束状态。显示比分
					tv_vs.setText(matches.get(index).getHost()+":"+matches.get(index).getGuest());
				}
			}
		}
	}
	
	/**
	 * Serves both arrows on the latest-match card. It moves the shared index by one, clamps it to
	 * the list, and redraws the card the same way setHistoryResult does.
	 */
	public class MyOnClickListener implements View.OnClickListener{
		private List<MatchHallInfo> matches;
		public MyOnClickListener(List<MatchHallInfo> matches) {
			this.matches = matches;
		}
		@Override
		public void onClick(View v) {
			// The pressed view's id picks the direction. Any other view leaves index unchanged and
			// just redraws the current match.
			switch (v.getId()) {
			case R.id.btn_team_left:
				index--;
				break;
			case R.id.btn_team_right:
				index++;
				break;
			default:
				break;
			}
			// Clamping keeps index within 0 and size-1. For example, with 3 matches and index 2, a
			// right tap makes it 3 and it is cut back to 2, so the same match is redrawn. A left
			// tap at 0 gives -1, which becomes 0.
			if (index<0) {
				index = 0;
			}
			if (index>matches.size()-1) {
				index = matches.size()-1;
			}
			// This redraw repeats the time, names, logos and status rules of setHistoryResult, so
			// a change there must be mirrored here to keep the arrows consistent.
			tv_home_matchtime.setText(FormatTextUtil.dateFormat(Long.valueOf(matches.get(index).getSchedule_time())*1000));//设置时间
			tv_home_hostname.setText(matches.get(index).getHost_name());//设置主队名称
			tv_home_guestname.setText(matches.get(index).getGuest_name());//设置客队名称
			String host_logo = matches.get(index).getHost_logo();
			if (host_logo.length()!=0) {
				MyApplication.imageLoader.displayImage("http://api.example"+host_logo,iv_home_hostlogo);//设置主队队标
			}else {
				iv_home_hostlogo.setImageResource(R.drawable.placeholder);//没有主队队标显示原图
			}
			String guest_logo = matches.get(index).getGuest_logo();
			if (guest_logo.length()!=0) {
				MyApplication.imageLoader.displayImage("http://api.example"+guest_logo,iv_home_guestlogo);//设置客队队标
			}else {
				iv_home_guestlogo.setImageResource(R.drawable.placeholder);//没有客队队标显示原图
			}
			String status = matches.get(index).getStatus();//赛事状态
			if (Integer.valueOf(status)==1||Integer.valueOf(status)==2) {// 未开始状态
				tv_vs.setText("VS");
			} else if (Integer.valueOf(status)==4) {//已结束状态。显示比分
				tv_vs.setText(matches.get(index).getHost()+":"+matches.get(index).getGuest());
			}
		}
		
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A refresh reruns the same load, and the scroll view's refresh state is completed in
		// both callbacks.
		getHomedata();
	}

}
