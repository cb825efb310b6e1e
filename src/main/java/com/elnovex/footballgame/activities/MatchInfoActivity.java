/*
 * Lists a team's matches page by page in a pull-to-refresh list. The team token arrives as the
 * "token" intent extra and is posted with a page number to the match list endpoint. Page 1 results
 * replace the list and its adapter, while later pages are appended to the same info list. The
 * pageno field is shared by both pull directions and the callbacks: pulls set it before the
 * request, and a failed request rolls it back to one below the page it asked for.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.MatchInfoAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.bean.MatchBean;
import com.elnovex.footballgame.bean.MatchData;
import com.elnovex.footballgame.bean.MatchInfo;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

/**
 * 
 *         比赛信息页面
 */
public class MatchInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private PullToRefreshListView listView;
	private MatchBean matchBean;
	/**
	 * Last page requested: advanced by pull-up, reset to 1 by pull-down, and rolled back on
	 * failure.
	 */
	private int pageno = 1;
	/**
	 * Backing list of the adapter, null until a page-1 success; later pages are added to it in
	 * place.
	 */
	List<MatchInfo> info;
	private String token = "";
	private MatchInfoAdapter matchInfoAdapter;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("比赛信息");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fragment_battle);
	}

	@Override
	protected void findViewById() {

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH enables pull-down (reload from page 1) and pull-up (next page).
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(this);
	}

	@Override
	protected void setUpView() {
	// 拿到token
		token = getIntent().getStringExtra("token");
	getData(pageno, token);
	}

	/**
	 * The parameter shadows the field, so each callback sees the page its own request asked for,
	 * even if the field has changed since.
	 */
	private void getData(final int pageno, String token) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/matchlist", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException e, String msg) {
				// Rolling back to the requested page minus one makes the next pull-up retry it: a
				// failed page 3 sets the field to 2, and the next pull-up asks for 3 again.
				MatchInfoActivity.this.pageno = pageno - 1;
				// Every path ends with onRefreshComplete so the refresh indicator stops.
				listView.onRefreshComplete();
				MyToast.showToast(MatchInfoActivity.this, msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				matchBean = JSON.parseObject(responseInfo.result, MatchBean.class);
				String msg = matchBean.getMsg();
				if (msg.equals("succ")) {
					MatchData data = matchBean.getData();
					data.getTotal();
					// Page 1 starts over with the server's list and a new adapter, dropping any
					// pages loaded before.
					if (pageno == 1){
						info = data.getInfo();
						matchInfoAdapter = new MatchInfoAdapter(info, MatchInfoActivity.this);
						listView.setAdapter(matchInfoAdapter);
					}else {
						// An empty later page leaves the list as is, and the field keeps the
						// advanced number, so the next pull-up asks for the page after it.
						if (data.getInfo().size() > 0){
							info.addAll(data.getInfo());
						}
					}
					// The adapter is only created by a page-1 success; until one, a pull-up asks for
					// page 1 again.
					matchInfoAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} else {
					// A reply other than "succ" is handled like a transport failure: roll back the
					// page, stop the indicator, and show msg.
					MatchInfoActivity.this.pageno = pageno - 1;
					listView.onRefreshComplete();
					MyToast.showToast(MatchInfoActivity.this, msg);
				}
			}
		});
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads from page 1, which replaces the whole list on success.
		pageno = 1;
		getData(pageno,token);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request goes out. Successive pull-ups ask for 2, 3, 4
		// and so on; with no list yet (the first page failed or has not arrived), page 1.
		pageno = info == null ? 1 : pageno + 1;
		getData(pageno,token);

	}
}
