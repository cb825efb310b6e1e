/*
 * Password reset screen: it receives the phone number, verification code and an "intent" type from
 * the launching intent and lets the user type a new password twice. When both entries are
 * non-empty and equal and the type is "1", it posts phone, code and password to the reset
 * endpoint. The server reply is only shown as a Toast, and the screen stays open either way.
 * setUpView reads the extras before any click can arrive.
 */
package com.elnovex.footballgame.activities;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Reset extends BaseActivity {
	private Button btn_besure_reset;
	private EditText et_reset_password, et_repeat_password;
	/**
	 * All three are copied from intent extras in setUpView; phoneNum and code are never entered on
	 * this screen.
	 */
	private String phoneNum,code,type="";

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("找回密码");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_reset);
	}

	@Override
	protected void findViewById() {
		btn_besure_reset = (Button) findViewById(R.id.btn_besure_reset);
		et_reset_password = (EditText) findViewById(R.id.et_reset_password);
		et_repeat_password = (EditText) findViewById(R.id.et_repeat_password);
		findViewById(R.id.bg_reset)
				.setBackgroundDrawable(
						new BitmapDrawable(MyBitmapUtils
								.readBitMap(this,
										R.drawable.bg)));
	}

	@Override
	protected void setUpView() {
		phoneNum = getIntent().getStringExtra("phoneNo");
		code = getIntent().getStringExtra("code");
		type = getIntent().getStringExtra("intent");
	}

	@Override
	protected void setListener() {
		btn_besure_reset.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_besure_reset:
			String password_sure = et_repeat_password.getText().toString().trim();
			String password = et_reset_password.getText().toString().trim();
			// Only proceeds once validate passes; validate has already flagged the repeat field
			// for any empty entry or mismatch.
			if(validate(password,password_sure) && password_sure.equals(password)){
				if(type.equals("1")){
					getData(phoneNum, code, password, "https://football.example/team/repassword");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * No progress dialog is shown; a network failure and any msg other than succ are both reported
	 * as Toast text from the library or the server.
	 */
	private void getData(String phoneNo,String code,String password,String url){
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone_number", phoneNo);
		params.addBodyParameter("code", code);
		params.addBodyParameter("password", password);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(Reset.this, arg1, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject obj = new JSONObject(info.result);
					String msg = obj.getString("msg");
					// A missing msg key throws JSONException, which is printed, and then no Toast
					// appears.
					if(msg.equals("succ")){
						Toast.makeText(Reset.this, "密码修改成功", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(Reset.this, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Checks in order that the first field is filled, that the second is filled, and that they are
	 * equal; the caller trims both values, so surrounding spaces are ignored.
	 */
	private boolean validate(String password ,String password_new){
		boolean flag = false;
		if (StringUtil.isEmpty(password)) {
			et_reset_password.setError(getString(R.string.login_enterpwd));
			et_reset_password.requestFocus();
		}else if (StringUtil.isEmpty(password_new)) {
			et_repeat_password.setError(getString(R.string.login_enterpwd));
			et_repeat_password.requestFocus();
		}else if (!password.equals(password_new)) {
			et_repeat_password.setError("两次输入的密码不一致");
			et_repeat_password.requestFocus();
		}else {
			flag = true;
		}
		return flag;
	}

}
