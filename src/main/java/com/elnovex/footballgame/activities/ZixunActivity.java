/*
 * Shows a paged news list that loads from a POST endpoint and supports pull-down refresh and
 * pull-up paging. The base class hooks set the header, inflate the layout, find the list, request
 * page one and attach listeners. getDataList posts the page number, and its callback either
 * replaces the list and adapter (page 1) or appends to info (later pages). The field pageno is
 * shared by the pull handlers and the callbacks: pull-up advances it before the request, and a
 * failed or rejected request steps it back. Tapping a row opens DetailsActivity with that row's
 * item.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.AdapterView;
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
import com.elnovex.footballgame.adapter.ZixunAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.bean.Shouye;
import com.elnovex.footballgame.bean.ShouyeBean;
import com.elnovex.footballgame.bean.ShouyeData;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

/** 资讯 */
public class ZixunActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	private PullToRefreshListView listView;
	/**
	 * Backing list for the adapter; page 1 replaces it, and later pages append to it in place.
	 */
	private List<ShouyeBean> info;
	/**
	 * Page last requested, starting at 1.
	 */
	private int pageno = 1;
	/**
	 * Data part of the last successful response; it stays null until one arrives, which
	 * onPullUpToRefresh checks.
	 */
	private ShouyeData shouyeData;
	private ZixunAdapter zixunAdapter;
	
	@Override
	protected void initHead() {
		tv_head_title.setText("资讯");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
		tv_head_left_shuaixuan.setVisibility(View.GONE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_zixun);
	}

	@Override
	protected void findViewById() {
		listView = (PullToRefreshListView) findViewById(R.id.zixun_listview);
		// BOTH enables pull-down and pull-up, so both refresh handlers below can fire.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	protected void setUpView() {
		getDataList(pageno);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	protected void onClickEvent(View view) {

	}
	/** 获取数据 */
	private void getDataList(final int pageNo) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageno", String.valueOf(pageNo));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/news/list", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Rolls back the advance made on pull-up: pageno 3 becomes 4 on pull-up and
				// returns to 3 here, so the next pull asks for page 4 again. Page 1 is never
				// decremented.
				if (pageNo > 1) {
					pageno--;
				}
				// Ends the refresh indicator on failure too; otherwise the list stays in its
				// loading state.
				listView.onRefreshComplete();
				MyToast.closeDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Shouye shouye = JSON.parseObject(responseInfo.result, Shouye.class);
				String msg = shouye.getMsg();
				if (msg.equals("succ")) {
					shouyeData = shouye.getData();
					// Page 1 builds a new adapter, so a pull-down refresh drops any pages appended
					// earlier.
					if (pageNo==1) {
						info = shouyeData.getInfo();
						zixunAdapter = new ZixunAdapter(info, ZixunActivity.this);
						listView.setAdapter(zixunAdapter);
					}else {
						if (shouyeData.getInfo().size()>0) {
							info.addAll(shouyeData.getInfo());
						}
					}
					zixunAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}else {
					if (pageNo > 1) {
						pageno--;
					}
					listView.onRefreshComplete();
					MyToast.showToast(ZixunActivity.this, msg);
				}
				MyToast.closeDialog();
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(shouyeData.getInfo()!=null){
			// PullToRefreshListView counts its header row in position, so the first item arrives
			// as position 1 and maps to info index 0.
			skipActivity("shouye", info.get(position - 1), DetailsActivity.class);
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageno=1;
		getDataList(pageno);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Before any successful load, pull-up retries the same page instead of advancing.
		if(shouyeData!=null){
			pageno +=1;
		}
		getDataList(pageno);
	}
}
