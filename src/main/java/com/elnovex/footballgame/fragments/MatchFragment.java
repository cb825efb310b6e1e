/*
 * Fetches pages of match entries by POST from the URL in the fragment arguments and shows them in
 * a pull-to-refresh list, filtered by date, format and grade picked in MatchPopActivity.
 * getInstance packs token, URL, team id and type into arguments, which onCreate reads before
 * onCreateView sends the first request. getData's callback replaces the list and adapter for page
 * 1, appends for later pages, and shows the empty panel when the total is 0. New filters and
 * pull-down reset the page to 1, pull-up advances it, and a failed later page is rolled back.
 */
package com.elnovex.footballgame.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.elnovex.footballgame.activities.MatchPopActivity;
import com.elnovex.footballgame.adapter.MatchAdapter;
import com.elnovex.footballgame.bean.MatchHall;
import com.elnovex.footballgame.bean.MatchHallData;
import com.elnovex.footballgame.bean.MatchHallInfo;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;

import java.util.List;

public class MatchFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Request code for the filter picker started in onClick.
	 */
	private static final int ALLMATCH = 0;

	private String url = "";
	private String token = "";
	private String teamId = "";
	private PullToRefreshListView listView;
	private List<MatchHallInfo> matchHallInfos;
	/**
	 * Last parsed response; while it is still null, both pull handlers only end the pull without
	 * requesting.
	 */
	private MatchHall matchHall;
	private ImageButton btn_hall_shaixuan;
	/**
	 * 1 sends team_token and 2 sends team_id with every request; any other value sends neither.
	 */
	private int type = 0;

	private MatchAdapter matchAdapter;
	/**
	 * 1-based page sent with the next request.
	 */
	private int pageno = 1;
	/**
	 * Current filters; the first load sends an empty date and 0 for format and grade.
	 */
	private String date = "";
	private int format = 0;
	private int grade = 0;
	TextView nodataTextView;
	
	LinearLayout noDataLayout ;
	/**
	 * Values go into the arguments Bundle, which survives fragment re-creation, so onCreate reads
	 * them back from there rather than from fields set here.
	 */
	public static Fragment getInstance(String token, String url,String teamId,int type) {
		MatchFragment fragment = new MatchFragment();
		Bundle bundle = new Bundle();
		bundle.putString("token", token);
		bundle.putString("url", url);
		bundle.putString("team_id", teamId);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments().getString("url");
		token = getArguments().getString("token");
		teamId = getArguments().getString("team_id");
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_teamhistory, container,
				false);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.team_his_listview);
		btn_hall_shaixuan = (ImageButton) view
				.findViewById(R.id.btn_history_add);
		 noDataLayout = (LinearLayout) view.findViewById(R.id.layout_his_nodata);
		 nodataTextView = (TextView) view.findViewById(R.id.tv_his_nodata);
		 ImageView nodataImageview = (ImageView) view.findViewById(R.id.his_animation_nodata);
			Bitmap readBitMap = MyBitmapUtils.readBitMap(getActivity(), R.drawable.animation02);
			nodataImageview.setImageBitmap(readBitMap);
		btn_hall_shaixuan.setImageResource(R.drawable.select);
		btn_hall_shaixuan.setOnClickListener(this);

		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);

		
		
		getData(String.valueOf(format), date, String.valueOf(grade), pageno);
		
		return view;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(getActivity(), MatchPopActivity.class);
		startActivityForResult(intent, ALLMATCH);
	}

	/**
	 * Only RESULT_OK replaces the filters; a cancelled picker leaves the filters and the list as
	 * they were. The filtered list starts again at page 1.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			date = data.getStringExtra("date");
			format = data.getIntExtra("format", 0);
			grade = data.getIntExtra("grade", 0);
			pageno = 1;
			getData(String.valueOf(format), date, String.valueOf(grade), pageno);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void getData(String format, String schedule_time, String grade,int pageno) {

		// Each callback branch closes this dialog again.
		MyToast.showProgressDialog(getActivity());
		RequestParams params = new RequestParams();
		
		// format arrives as the text of an int and is parsed back to choose the empty-list
		// message; a zero-total reply may replace it later by type.
		if(Integer.valueOf(format)==0){
			nodataTextView.setText(R.string.matchno);
		}else{
			nodataTextView.setText(R.string.matchno2);
		}
		if (type == 1) {
			params.addBodyParameter("team_token", token);
		}else if(type==2){
			params.addBodyParameter("team_id", teamId);
		}
		params.addBodyParameter("format", format);
		params.addBodyParameter("schedule_time", schedule_time);
		params.addBodyParameter("grade", grade);
		params.addBodyParameter("pageno", String.valueOf(pageno));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.closeDialog();
						MyToast.showToast(getActivity(), arg1);
						// A failed later page is asked for again by the next pull-up.
						if (pageno > 1) {
							MatchFragment.this.pageno = pageno - 1;
						}
						listView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// matchHall is set before msg is checked, so even a reply other than
						// "succ" lets later pulls send requests.
						matchHall = JSON.parseObject(arg0.result,
								MatchHall.class);
						String msg = matchHall.getMsg();
						if (msg.equals("succ")) {
							MatchHallData data = matchHall.getData();
							// total comes as text; 0 shows the empty panel, otherwise it is
							// hidden, and the list is still updated in both cases.
							if(Integer.parseInt(data.getTotal())==0){
								noDataLayout.setVisibility(View.VISIBLE);
								if (type == 1) {
									nodataTextView.setText(R.string.matchno);
								}else if(type==2){
									nodataTextView.setText(R.string.match);
								}
							}else{
								noDataLayout.setVisibility(View.GONE);
								
							}
							// Page 1 builds a new adapter over the returned list; later pages
							// append to that same list. pageno only passes 1 after matchHallInfos
							// is set, so matchAdapter exists whenever the append path runs.
							if (pageno==1) {
								matchHallInfos = data.getInfo();
								matchAdapter = new MatchAdapter(matchHallInfos, getActivity());
								listView.setAdapter(matchAdapter);	
							}else{
								if (data.getInfo().size()>0) {

									matchHallInfos.addAll(data.getInfo());
								}
							}
							matchAdapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						} else {
							MyToast.showToast(getActivity(), msg);
							// pageno here is the value captured when the request was sent.
							// Example: pull-up asks for page 3, the reply's msg is not "succ", the
							// field goes back to 2, and the next pull-up asks for page 3 again.
							if (pageno > 1) {
								MatchFragment.this.pageno = pageno - 1;
							}
							listView.onRefreshComplete();
						}
						MyToast.closeDialog();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Pull-down restarts at page 1. Nothing is requested until the first response has been
		// parsed, and the pull ends at once.
		pageno = 1;
		if(matchHall!=null){
			getData(String.valueOf(format), date, String.valueOf(grade), pageno);
		}else{
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// The page advances only once a page is shown; until then page 1 is asked for again.
		if (matchHallInfos != null) {
			pageno++;
		}
		if(matchHall!=null){
			getData(String.valueOf(format), date, String.valueOf(grade), pageno);
		}else{
			listView.onRefreshComplete();
		}
	}

}
