/*
 * Shows the teams followed by the current team in a pull-to-refresh grid, paging through the
 * followlist endpoint. onCreateView builds the view and requests page 1 at once. A pull-down
 * resets to page 1, and a pull-up moves to the next page until the loaded rows reach the server's
 * total. getData posts the stored team id with the page number. A "succ" reply replaces the list
 * on page 1 and appends to it on later pages, and a failed later page steps pageno back. Tapping a
 * team opens TeamDetailActivity with that team's name and passive_id.
 */
package com.elnovex.footballgame.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.activities.TeamDetailActivity;
import com.elnovex.footballgame.adapter.AttteamAdapter;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AttentionBean;
import com.elnovex.footballgame.bean.AttentionData;
import com.elnovex.footballgame.bean.AttentionInfo;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.List;

/**
 * 关注球队
 *
 */
public class AttTeamFragment extends Fragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<GridView> {
	private PullToRefreshGridView gridView;
	/**
	 * Backs the adapter. Later pages are appended to this same list in place, so the adapter shows
	 * them after notifyDataSetChanged.
	 */
	private List<AttentionInfo> info;
	private AttentionBean attentionBean;
	private AttteamAdapter attteamAdapter;
	/**
	 * Page last requested, starting at 1. Pull-up raises it, and a failed or rejected later page
	 * lowers it by one again.
	 */
	private int pageno = 1;
	private ImageView iv_attteam_nodata;
	private TextView tv_attteam_nodata;
	private LinearLayout layout_attteam_nodata;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_attteam, container, false);
		gridView  = (PullToRefreshGridView) view.findViewById(R.id.gridview_attteam);

		iv_attteam_nodata = (ImageView) view.findViewById(R.id.attteam_animation_nodata);
		tv_attteam_nodata = (TextView) view.findViewById(R.id.tv_attteam_nodata);
		layout_attteam_nodata = (LinearLayout) view
				.findViewById(R.id.layout_attteam_nodata);
		Bitmap readBitMap = MyBitmapUtils.readBitMap(getActivity(),
				R.drawable.animation02);
		iv_attteam_nodata.setImageBitmap(readBitMap);
		gridView.setOnItemClickListener(this);
		gridView.setOnRefreshListener(this);
		// Mode BOTH turns on both the pull-down refresh and the pull-up load.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		getData(pageno);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position is used directly as the index into info, the list the adapter was built from.
		Intent intent = new Intent(getActivity(),TeamDetailActivity.class);
		intent.putExtra("name",info.get(position).getName());//球队名称
		intent.putExtra("passive_id",info.get(position).getPassive_id());
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_to_right,R.anim.out_to_left);
	}

	/**
	 * The parameter shadows the field, so the callbacks read the page this request was for.
	 * Rolling back therefore has to write AttTeamFragment.this.pageno.
	 */
	private void getData(final int pageno) {
		// The progress dialog is closed in both the failure and the success callback.
		MyToast.showProgressDialog(getActivity());
		RequestParams params = new RequestParams();
		// The team id is read through PreferenceUtil under the key MyApplication.Team_id, with ""
		// as the default.
		params.addBodyParameter("team_id", PreferenceUtil.loadString(MyApplication.Team_id,""));
		params.addBodyParameter("pageno", String.valueOf(pageno));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/followlist",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.closeDialog();
						MyToast.showToast(getActivity(), msg);
						// A failed later page is asked for again by the next pull-up.
						if (pageno > 1) {
							AttTeamFragment.this.pageno = pageno - 1;
						}
						gridView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						MyToast.closeDialog();
						AttentionBean bean = JSON.parseObject(responseInfo.result,
								AttentionBean.class);
						String msg = bean.getMsg();
						// Any msg other than "succ" is shown as a toast and leaves the list, the
						// kept answer (whose total the pull-up reads) and the page to ask for
						// next unchanged.
						if (msg.equals("succ")) {
							attentionBean = bean;
							AttentionData data = attentionBean.getData();
							// Page 1 builds a new adapter around the fresh list. This is how a
							// pull-down refresh discards the pages loaded before it.
							if (pageno == 1) {
								info = data.getInfo();
								attteamAdapter = new AttteamAdapter(info,
										getActivity());
								gridView.setAdapter(attteamAdapter);
							} else {
								// An empty later page adds nothing, and pageno stays at the page
								// just requested.
								if (data.getInfo().size() > 0) {
									info.addAll(data.getInfo());
								}
							}
							// The placeholder shows only when the server's total, parsed as an
							// int, is zero, however many rows are loaded.
							if (Integer.parseInt(data.getTotal()) == 0) {
								layout_attteam_nodata.setVisibility(View.VISIBLE);
							} else {
								layout_attteam_nodata.setVisibility(View.GONE);
							}
							attteamAdapter.notifyDataSetChanged();
							gridView.onRefreshComplete();
						} else {
							MyToast.showToast(getActivity(), msg);
							if (pageno > 1) {
								AttTeamFragment.this.pageno = pageno - 1;
							}
							gridView.onRefreshComplete();
						}
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// A pull-down always restarts from page 1, and the reply to page 1 replaces the whole
		// list.
		pageno = 1;
		getData(pageno);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Stops when the loaded rows reach total. For example, 20 rows with total 25 requests the
		// next page, while 25 of 25 only ends the refresh animation. Until a first page has
		// arrived, page 1 is asked for again.
		if (info == null) {
			getData(pageno);
		} else if (info.size() >= Integer.parseInt((attentionBean.getData().getTotal()))) {
			MyToast.showToast(MyApplication.mContext, "已无更多数据");
			attteamAdapter.notifyDataSetChanged();
			gridView.onRefreshComplete();
		} else {
			pageno++;		
			getData(pageno);
		}	
	}
}
