/*
 * Lists the teams that have answered one of our matches, so one can be picked as the opponent.
 * setUpView reads "game_id", shows a progress dialog and posts the id with the team token to the
 * accept-list endpoint. A "succ" reply becomes a ChooseAdapter on the pull-to-refresh list, which
 * also receives the token and game_id for its rows. The dialog is closed on both success and
 * failure.
 */
package com.elnovex.footballgame.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.ChooseAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AcceptBean;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

/**
 * 选择对手：列出应战我方比赛的球队
 */
public class ChooseTeamActivity extends BaseActivity {
	private PullToRefreshListView listView;
	/**
	 * Loaded once at construction, so a token saved later is not seen by this instance.
	 */
	private String token = PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	private String game_id;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("选择对手");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.common_listview);
	}

	@Override
	protected void findViewById() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
	}

	@Override
	protected void setUpView() {
		game_id = getIntent().getStringExtra("game_id");
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("game_id", game_id);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.example/game/acceptlist", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.closeDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Closed before parsing, so an exception while parsing cannot leave the
						// dialog on screen.
						MyToast.closeDialog();
						AcceptBean acceptBean = JSON.parseObject(arg0.result, AcceptBean.class);
						if (acceptBean.getMsg().equals("succ")) {
							listView.setAdapter(new ChooseAdapter(acceptBean.getData(), mContext, token, game_id));
						} else {
							MyToast.showToast(mContext, acceptBean.getMsg());
						}
					}
				});
	}

	/**
	 * No view of this screen takes clicks, so this hook and onClickEvent stay empty.
	 */
	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}
}
