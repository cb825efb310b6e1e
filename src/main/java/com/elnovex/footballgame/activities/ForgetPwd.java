/*
 * First step of password recovery: checks the phone number, requests an SMS code, then passes
 * phone, code and the caller's "intent" value on to Reset. Tapping get-code validates the number
 * and starts a 60-second countdown that disables the button, and only then sends the request, so
 * the countdown runs whether or not the SMS request succeeds. Tapping next validates the number
 * again, requires a non-empty code, opens Reset with a slide animation and finishes this screen;
 * the code itself is not checked here. The countdown timer is a field kept across taps and
 * cancelled in onDestroy.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号和短信验证码，下一步进入Reset设置新密码
 */
public class ForgetPwd extends BaseActivity {
	/**
	 * Static, so shared by all instances; the countdown length is this value times 1000 ms.
	 */
	private static int totleseconds = 60;//获取验证码重新发送倒计时60秒
	mCount mcount = null;//倒计时
	private EditText et_fpwd_phoneNum, et_fpwd_yanzhengma;
	private TextView btn_get_code;
	private Button btn_besure;
	/**
	 * Copied from the "intent" extra in initHead and forwarded unchanged to Reset.
	 */
	private String type = "";

	@Override
	protected void initHead() {
		type = getIntent().getStringExtra("intent");
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("忘记密码");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_forgetpwd);
	}

	@Override
	protected void findViewById() {
		et_fpwd_phoneNum = (EditText) findViewById(R.id.et_fpwd_phoneNum);
		et_fpwd_yanzhengma = (EditText) findViewById(R.id.et_fpwd_yanzhengma);
		btn_get_code = (TextView) findViewById(R.id.btn_get_code);
		btn_besure = (Button) findViewById(R.id.btn_besure);
		findViewById(R.id.bgview).setBackgroundDrawable(new BitmapDrawable(MyBitmapUtils.readBitMap(this, R.drawable.bg)));
	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {
		btn_get_code.setOnClickListener(this);
		btn_besure.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// Read on every click, because both buttons need the current number.
		String phoneNum = et_fpwd_phoneNum.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_get_code://获取验证码
			if (validate(phoneNum)) {
				startCount();
				getCodeFromService(phoneNum);
			}
			break;
		case R.id.btn_besure://下一步
			String code = et_fpwd_yanzhengma.getText().toString().trim();
			if (validate(phoneNum)) {
				if (StringUtil.isEmpty(code)) {
					et_fpwd_yanzhengma.setError(getString(R.string.login_entercode));
					et_fpwd_yanzhengma.requestFocus();
				} else {
					Intent intent = new Intent(this, Reset.class);
					intent.putExtra("phoneNo", phoneNum);
					intent.putExtra("code", code);
					intent.putExtra("intent", type);
					startActivity(intent);
					overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
					finish();
				}
			}
			break;
		}
	}

	private boolean validate(String phoneNo) {
		// Accepts exactly 11 digits: a prefix of 13, 14, 15, 17 or 18, a third digit, then 8 more;
		// after 15 or 18 the third digit may not be 4. On failure the field gets focus and an
		// error, so callers only need the boolean.
		if (FormatTextUtil.format(phoneNo, "^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
			return true;
		}
		et_fpwd_phoneNum.requestFocus();
		et_fpwd_phoneNum.setError("手机号输入有误，请检查");
		return false;
	}

	private void getCodeFromService(String phone_number) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone_number", phone_number);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/send", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String msg) {
						Toast.makeText(ForgetPwd.this, msg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						try {
							String msg = new JSONObject(info.result).getString("msg");
							if (msg.equals("succ")) {
								Toast.makeText(ForgetPwd.this, "获取验证码成功，请查询短信", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ForgetPwd.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** 开启获取验证码倒计时 */
	private void startCount() {
		// Created once and reused; the button is unclickable while the timer runs, so start is
		// only called again after onFinish.
		if (mcount == null) {
			// 60 seconds becomes 60000 ms in total, with a tick every 1000 ms.
			mcount = new mCount(totleseconds * 1000, 1 * 1000);
		}
		btn_get_code.setBackgroundColor(0xff65d1bb);
		// Shows the full 60 before the timer's own ticks take over the label.
		btn_get_code.setText(getString(R.string.login_setpwd_resend, totleseconds));
		btn_get_code.setClickable(false);
		mcount.start();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops pending ticks from updating the button after the activity is gone.
		if (mcount != null) {
			mcount.cancel();
			mcount = null;
		}
		super.onDestroy();
	}

	/** 倒计时 */
	class mCount extends CountDownTimer {
		public mCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clearing the text leaves only the rgs_sendcode background as the button's look.
			btn_get_code.setText("");
			btn_get_code.setBackgroundResource(R.drawable.rgs_sendcode);
			btn_get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, e.g. 59400 ms left shows 59.
			btn_get_code.setText(getString(R.string.login_setpwd_resend, (int) (millisUntilFinished / 1000)));
		}
	}
}
