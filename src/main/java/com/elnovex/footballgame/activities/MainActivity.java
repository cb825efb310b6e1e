/*
 * Home screen hosted in a DrawerLayout. onCreate wires every header entry and drawer row to this
 * activity's single onClick. onClick dispatches on view id to other screens, a share chooser,
 * cache clearing or logout. The team token is read fresh from preferences on each click, so a
 * login or logout made elsewhere takes effect without recreating this screen.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.elnovex.footballgame.MConstants;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.CommonActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

/**
 * 首页：五个入口按钮，左上角打开侧边菜单(select_bg)
 */
public class MainActivity extends CommonActivity implements View.OnClickListener {
	private DrawerLayout layout_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		layout_main = (DrawerLayout) findViewById(R.id.layout_main);
		// Every id must exist in activity_main, since each findViewById result is used directly; a
		// new clickable entry needs its id added here and a case in onClick.
		int[] ids = { R.id.head_layout_icon, R.id.header_rank, R.id.header_myteam,
				R.id.header_matchhall, R.id.header_medal, R.id.header_activity,
				R.id.tv_shouye_login, R.id.layout_shouye_clear, R.id.layout_shouye_share,
				R.id.layout_shouye_about, R.id.layout_shouye_advice, R.id.layout_shouye_xieyi,
				R.id.layout_shouye_rule, R.id.layout_shouye_exit };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_layout_icon:// 侧边菜单
			layout_main.openDrawer(Gravity.LEFT);
			break;
		case R.id.header_rank:// 排行榜
			skipActivity("token", token(), Rank.class);
			break;
		case R.id.header_myteam:// 我的球队，未登录时先登录
			// An empty stored token means not logged in, so Login opens with "intent" set to "1".
			if (StringUtil.isEmpty(token())) {
				skipActivity("intent", "1", Login.class);
			} else {
				skipActivity("teamname", "2", TeamActivity.class);
			}
			break;
		case R.id.header_matchhall:// 比赛大厅
			skipActivity(MatchHallActivity.class);
			break;
		case R.id.header_medal:// 徽章
			skipActivity("token", token(), AllhuizhangActivity.class);
			break;
		case R.id.header_activity:// 资讯
			skipActivity(ZixunActivity.class);
			break;
		case R.id.tv_shouye_login:// 登录
			skipActivity("intent", "1", Login.class);
			break;
		case R.id.layout_shouye_clear:// 清除缓存
			// Clears both the memory cache and the disk cache of the shared image loader.
			MyApplication.imageLoader.clearMemoryCache();
			MyApplication.imageLoader.clearDiscCache();
			MyToast.showToast(this, "清除成功");
			break;
		case R.id.layout_shouye_share:// 分享
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Only plain text is shared: the share URL constant.
			intent.putExtra(Intent.EXTRA_TEXT, MConstants.url_share);
			startActivity(Intent.createChooser(intent, getString(R.string.share)));
			break;
		case R.id.layout_shouye_about:// 关于我们
			skipActivity(AboutActivity.class);
			break;
		case R.id.layout_shouye_advice:// 意见反馈
			skipActivity(AdviceActivity.class);
			break;
		case R.id.layout_shouye_xieyi:// 用户协议
			skipActivity("agreement", "xieyi", AgreementActivity.class);
			break;
		case R.id.layout_shouye_rule:// 游戏规则
			skipActivity("agreement", "rule", AgreementActivity.class);
			break;
		case R.id.layout_shouye_exit:// 退出登录
			// Logout is left to MyApplication; this screen stays open.
			MyApplication.exitTeam();
			break;
		}
	}

	private String token() {
		return PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterListener from CommonActivity is called once the base teardown has run.
		unregisterListener();
	}
}
