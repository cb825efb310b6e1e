/*
 * Fills one medal grid from one of two sources and sets the title from the "teamname" extra.
 * setUpView uses a list handed over in the intent; when there is none, getData shows a progress
 * dialog, posts the "team_id" extra to the my-medal endpoint and builds the same adapter from the
 * reply. The my-medal text link opens the all-medals screen for the currently stored team token.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.AllhuizhangAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.AllhuizhangBean;
import com.elnovex.footballgame.bean.Medal;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.List;

/** 球队的徽章: 给出的 "medal" 列表, 否则按 team_id 取 */
public class HuizhangActivity extends BaseActivity {
	private GridView gridview_mymedal;
	private TextView tv_mymedal;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText(getIntent().getStringExtra("teamname"));
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_mymedal);
	}

	@Override
	protected void findViewById() {
		gridview_mymedal = (GridView) findViewById(R.id.gridview_mymedal);
		tv_mymedal = (TextView) findViewById(R.id.tv_mymedal);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void setUpView() {
		// Unchecked cast: the extra must hold a List of Medal; null means the caller passed none
		// and triggers the network path.
		List<Medal> medal = (List<Medal>) getIntent().getSerializableExtra("medal");
		if (medal != null) {
			gridview_mymedal.setAdapter(new AllhuizhangAdapter(medal, this, 1));
		} else {
			getData(getIntent().getStringExtra("team_id"));
		}
	}

	@Override
	protected void setListener() {
		tv_mymedal.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_mymedal:
			// The token is read at click time, so it reflects the current login.
			skipActivity("token", PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""), AllhuizhangActivity.class);
			break;
		default:
			break;
		}
	}

	private void getData(String team_id) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_id", team_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/teammedal/mymedal", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.closeDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				AllhuizhangBean bean = JSON.parseObject(responseInfo.result, AllhuizhangBean.class);
				if (bean.getMsg().equals("succ")) {
					// Built exactly like the intent path, so both sources render the same way.
					gridview_mymedal.setAdapter(new AllhuizhangAdapter(bean.getData(), HuizhangActivity.this, 1));
				} else {
					MyToast.showToast(HuizhangActivity.this, bean.getMsg());
				}
				// Closed after the adapter or the toast is set; onFailure closes it too, so the
				// dialog is dismissed on every reply.
				MyToast.closeDialog();
			}
		});
	}
}
