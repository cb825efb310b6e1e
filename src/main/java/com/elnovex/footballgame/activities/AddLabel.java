/*
 * Shows a team's available labels in a grid. setUpView requests the tag list from the server with
 * the current team token. The success callback turns the JSON data array into Labels, keeps them
 * in list and binds them to the ready grid through a LabelsAdapter. Tapping a cell looks up the
 * same list by position and shows that label's text in a toast. The header hides the filter and
 * right buttons and shows a save button instead.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.LabelsAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.Labels;
import com.elnovex.footballgame.util.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加标签页面
 * 
 */
public class AddLabel extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private GridView gridView_label_ready;
	private LabelsAdapter labelsAdapter;
	/**
	 * Labels from the latest successful fetch, null until then; the ready grid's adapter is built
	 * on this same list, so click positions index into it.
	 */
	private List<Labels> list;
	private List<Labels> strings;
	private GridView gridView_label_already;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("标签");
		tv_head_right.setVisibility(View.GONE);
		tv_head_right_finish.setVisibility(View.VISIBLE);
		tv_head_right_finish.setText("保存");
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_labels);
	}

	@Override
	protected void findViewById() {
		gridView_label_already = (GridView) findViewById(R.id.gridview_labels_already);
		gridView_label_ready = (GridView) findViewById(R.id.gridview_labels_ready);
	}

	@Override
	protected void setUpView() {
		getDataFromService();
	}

	@Override
	protected void setListener() {
		// Only the ready grid gets a click listener, and onItemClick resolves its clicks against
		// list.
		gridView_label_ready.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	private void refreshData() {

	}

	/**
	 * 从服务器获取标签列表
	 */
	private void getDataFromService() {
		RequestParams rp = new RequestParams();
		// The team token is read from the shared application state, so MyApplication.userTeam has
		// to be set before this page opens.
		rp.addBodyParameter("team_token", MyApplication.userTeam.getTeam_token());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/taglist",
				rp,new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException e, String s) {
						// On a transport failure the library's error message is shown as is, and
						// the grid keeps whatever it had.
						MyToast.showToast(mContext,s);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jb = new JSONObject(responseInfo.result);
							String msg = jb.getString("msg");
							// The server signals success with msg equal to "succ"; any other msg
							// is shown to the user instead of loading data.
							if (msg.equals("succ")){
								// A fresh list replaces any earlier one, so a repeated fetch does
								// not append duplicates.
								list = new ArrayList<Labels>();
								JSONArray jsonArray = jb.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject itemObj = jsonArray.getJSONObject(i);
									Labels labels = new Labels();
									// getString throws if tag_id or content is missing, which
									// jumps to the catch below, so no adapter is set from this
									// response.
									labels.setTag_id(itemObj.getString("tag_id"));
									labels.setContent(itemObj.getString("content"));
									list.add(labels);
								}
								labelsAdapter = new LabelsAdapter(list,mContext);
								gridView_label_ready.setAdapter(labelsAdapter);
							}else {
								MyToast.showToast(mContext,msg);
							}
						} catch (JSONException e) {
							// A malformed body is only logged, and the user sees no message.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position comes from the ready grid, whose adapter holds this same list, so it is in
		// range for any cell shown.
		String tag = list.get(position).getContent();
		MyToast.showToast(mContext,tag);
	}
}
