/*
 * Shows a paged, pull-to-refresh list fetched for the team_id passed in the intent. setUpView
 * loads page 1, pulling down reloads page 1, and pulling up asks for the next page. getData posts
 * team_id and pageno. Page 1 rebuilds the adapter from a new list, while later pages are appended
 * to that list. The empty-state layout is shown when the reported total is 0. When the request
 * fails or msg is not succ, pageno rolls back by one so the next pull-up asks for the same page
 * again.
 */
package com.elnovex.footballgame.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.elnovex.footballgame.adapter.AttentionAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.bean.AttentionBean;
import com.elnovex.footballgame.bean.AttentionData;
import com.elnovex.footballgame.bean.AttentionInfo;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

public class Attention extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private PullToRefreshListView listView;
	/**
	 * Page of the latest request: reset to 1 on pull-down, incremented on pull-up, stepped back
	 * when the request fails.
	 */
	private int pageno = 1;
	private AttentionAdapter attentionAdapter;
	private List<AttentionInfo> info;
	private AttentionBean attentionBean;
	private String team_id;
	/**
	 * Empty-state group, shown when the reported total is 0 and hidden otherwise.
	 */
	private LinearLayout layout_rank_nodata; // 缺省
	private ImageView iv_rank_nodata; // 缺省背景
	private TextView tv_rank_nodata; // 缺省信息提示
	
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("关注球队");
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
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		iv_rank_nodata = (ImageView) findViewById(R.id.rank_animation_nodata);
		tv_rank_nodata = (TextView) findViewById(R.id.tv_rank_nodata);
		layout_rank_nodata = (LinearLayout) findViewById(R.id.layout_rank_nodata);
		Bitmap bitMap = MyBitmapUtils.readBitMap(this, R.drawable.animation02);
		iv_rank_nodata.setImageBitmap(bitMap);
		tv_rank_nodata.setText(R.string.attention);
	}

	@Override
	protected void setUpView() {
		team_id = getIntent().getStringExtra("team_id");
		getData(pageno, team_id);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	/**
	 * The pageno parameter shadows the field: the callbacks read this final copy, and they write
	 * the field only through Attention.this.
	 */
	private void getData(final int pageno,String team_id) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_id", team_id);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://game.api.example/team/followlist", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.closeDialog();
						// Rolling back lets the next pull-up retry the same page, e.g. a failed
						// page 3 leaves pageno at 2, so the next pull-up asks for 3 again. A
						// failed page 1 leaves 0, and the next pull-up then asks for page 1.
						Attention.this.pageno = pageno - 1;
						listView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						attentionBean = JSON.parseObject(arg0.result,AttentionBean.class);
						String msg = attentionBean.getMsg();
						if (msg.equals("succ")) {
							AttentionData data = attentionBean.getData();
							// Page 1 replaces both the list and the adapter, so a pull-down
							// discards every page loaded before it.
							if (pageno == 1) {
								info = data.getInfo();
								layout_rank_nodata.setVisibility(View.GONE);
								attentionAdapter = new AttentionAdapter(info,Attention.this);
								listView.setAdapter(attentionAdapter);
							} else {
								if (data.getInfo().size() > 0) {
									// Later pages are appended to info, the list given to the
									// adapter when page 1 arrived.
									info.addAll(data.getInfo());
								}
							}
							// The empty state follows the server's total, not the number of items
							// in this page.
							if (Integer.parseInt(data.getTotal()) == 0) {
								layout_rank_nodata.setVisibility(View.VISIBLE);
							} else {
								layout_rank_nodata.setVisibility(View.GONE);
							}
							attentionAdapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						} else {
							Attention.this.pageno = pageno - 1;
							listView.onRefreshComplete();
							MyToast.showToast(mContext, msg);
						}

						// Success and the error-message path both close the dialog here, after the
						// list has been updated.
						MyToast.closeDialog();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes the reload replace the whole list.
		pageno = 1;
		getData(pageno,team_id);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no list yet (the first page failed or has not arrived), a pull-up asks for page 1.
		pageno = info == null ? 1 : pageno + 1;
		getData(pageno,team_id);
	}
}
