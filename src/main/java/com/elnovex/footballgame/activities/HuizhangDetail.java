/*
 * Shows one medal. The name and image come at once from the Medal extra, and the description is
 * fetched afterwards from the detail endpoint by id. The image path is joined to the API host, or
 * the placeholder is shown when the path is empty. A progress dialog covers the fetch and is
 * closed on both outcomes.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.Medal;
import com.elnovex.footballgame.util.MyToast;

/** 徽章详情: "medal" 为所点的徽章, "team_id" 为它的 medal_id */
public class HuizhangDetail extends BaseActivity {
	private ImageView iv_huizhang_detal_header;
	private TextView tv_huizhang_detal_name;
	private TextView tv_huizhang_detal_describle;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("徽章详情");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_huizhang_detail);
	}

	@Override
	protected void findViewById() {
		iv_huizhang_detal_header = (ImageView) findViewById(R.id.iv_huizhang_detal_header);
		tv_huizhang_detal_name = (TextView) findViewById(R.id.tv_huizhang_detal_name);
		tv_huizhang_detal_describle = (TextView) findViewById(R.id.tv_huizhang_detal_describle);
	}

	@Override
	protected void setUpView() {
		// The Medal and its photo path must be non-null, because both are dereferenced below
		// without a check.
		Medal medal = (Medal) getIntent().getSerializableExtra("medal");
		tv_huizhang_detal_name.setText(medal.getMedal_name());
		if (medal.getPhoto().length() != 0) {
			MyApplication.imageLoader.displayImage("http://api.example" + medal.getPhoto(), iv_huizhang_detal_header);
		} else {
			iv_huizhang_detal_header.setImageResource(R.drawable.placeholder);
		}
		// Starts the fetch after the local fields are set, so the name and image show while the
		// description loads.
		getData(getIntent().getStringExtra("team_id"));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	private void getData(String medal_id) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("medal_id", medal_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/teammedal/detail", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyToast.closeDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object = JSON.parseObject(responseInfo.result);
				String msg = object.getString("msg");
				if (msg.equals("succ")) {
					// The text sits under the nested "data" object; the other fields of data are
					// ignored.
					tv_huizhang_detal_describle.setText(object.getJSONObject("data").getString("content"));
				} else {
					MyToast.showToast(HuizhangDetail.this, msg);
				}
				// Runs after either branch, and onFailure also closes the dialog.
				MyToast.closeDialog();
			}
		});
	}
}
