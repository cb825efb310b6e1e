/*
 * Collects free-text feedback and posts it to a server endpoint. initHead labels the head's finish
 * control for sending. A click routed to onClickEvent reads the trimmed text and either rejects it
 * with a toast or hands it to upDate. upDate shows a progress dialog, posts the text as the
 * content body field and closes the dialog on either outcome. A response whose msg equals succ
 * closes the screen; other msg values are shown as a toast, and a response that cannot be parsed
 * gives a generic failure toast.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.util.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceActivity extends BaseActivity {
	private EditText et_advice;
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("意见反馈");
		tv_head_right_finish.setVisibility(View.VISIBLE);
		tv_head_right_finish.setText("发送");
		tv_head_left_back.setVisibility(View.VISIBLE);

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_advice);
	}

	@Override
	protected void findViewById() {
		et_advice = (EditText) findViewById(R.id.et_advice);

	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		// Trimming makes whitespace-only input count as empty, so "   " gives length 0 and only
		// the prompt toast.
		String advice = et_advice.getText().toString().trim();
		if(advice.length() != 0){
			upDate(advice);
		}else{
			MyToast.showToast(this, "请输入反馈内容");
		}
	}
	private void upDate(String advice){
		showProgressDialog("正在发送中...");
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", advice);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://game.api.example/suggest/put",
				params, new RequestCallBack<String>() {
					// A network failure only closes the dialog; no toast is shown and the typed
					// text stays for another attempt.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						closeDialog();
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						closeDialog();
						try {
							JSONObject object = new JSONObject(arg0.result);
							// getString throws JSONException when msg is absent, which lands in
							// the catch below and shows the failure toast.
							String msg = object.getString("msg");
							if(msg.equals("succ")){
								MyToast.showToast(AdviceActivity.this, "已发送");
								finish();
							}else{
								MyToast.showToast(AdviceActivity.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyToast.showToast(AdviceActivity.this, "发送失败");
						}
					}

				});
	}
}
