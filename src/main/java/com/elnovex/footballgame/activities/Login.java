/*
 * Logs a team leader in with phone number and password, stores the returned team profile and
 * token, and hands the result back to the caller. initHead reads the login type from the launching
 * Intent. The login button sends a request only when validate passes and that type is "1". On
 * success loginTeam saves the profile to preferences and MyApplication, sets result code 121,
 * finishes, and calls delayTime. Five seconds later delayTime posts the token to the loginmedal
 * endpoint and registers it as a JPush tag through mHandler. The register and forgot-password
 * links forward the same type to their screens.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.UserTeam;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends BaseActivity {
	private Button btn_login;
	private TextView tv_login_password, tv_login_userRgs;
	private EditText et_login_phoneNum, et_login_pwd;
	// 登录类型标志，由启动本界面的Intent传入，"1"为领队登录
	private String type = "";

	@Override
	protected void initHead() {
		type = getIntent().getStringExtra("intent");
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("登陆");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void findViewById() {
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_login_password = (TextView) findViewById(R.id.tv_login_password);
		tv_login_userRgs = (TextView) findViewById(R.id.tv_login_userRgs);
		et_login_phoneNum = (EditText) findViewById(R.id.et_login_phoneNum);
		et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
		
		findViewById(R.id.bg_login).setBackgroundDrawable(new BitmapDrawable(MyBitmapUtils.readBitMap(this, R.drawable.bg)));
	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {
		btn_login.setOnClickListener(this);
		tv_login_password.setOnClickListener(this);
		tv_login_userRgs.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_login://登录
			String phoneNum = et_login_phoneNum.getText().toString().trim();
			String password = et_login_pwd.getText().toString().trim();
			if (validate(phoneNum, password)) {
				// Only type "1" sends a request; for any other type the button does nothing after
				// validation passes.
				if (type.equals("1")) {
					loginTeam(phoneNum, password, "https://football.example/team/login",true);
				}
			}
			break;
		case R.id.tv_login_userRgs://注册
			intent.setClass(this, RegiserActivity.class);
			intent.putExtra("intent", type);
			startActivity(intent);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;
		case R.id.tv_login_password://忘记密码
			intent.setClass(this, ForgetPwd.class);
			intent.putExtra("intent", type);
			startActivity(intent);
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;
		}
	}

	/**
	 * 登录之前的判断
	 * 
	 * @param phoneNo
	 * @param password
	 * @return
	 */
	private boolean validate(String phoneNo, String password) {
		// The phone must be eleven digits starting 13, 14, 17, 15 (third digit not 4) or 18 (third
		// digit not 4); the first failing field gets focus and an inline error, and true is
		// returned only when both checks pass.
		if (!FormatTextUtil.format(phoneNo,"^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
			et_login_phoneNum.requestFocus();
			et_login_phoneNum.setError("手机号输入有误，请检查");
		} else if (StringUtil.isEmpty(password)) {
			et_login_pwd.setError(getString(R.string.login_enterpwd));
			et_login_pwd.requestFocus();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 登录
	 * 
	 * @param phoneNo
	 * @param password
	 */
	public void loginTeam(String phoneNo, String password, String url,final boolean showMsg) {
		// The url is a parameter so the caller picks the endpoint, and showMsg controls only the
		// success toast.
		showProgressDialog("正在登陆...");
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone_number", phoneNo);
		params.addBodyParameter("password", password);
		// 创建实例
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						closeProgressDialog();
					}
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject ob = new JSONObject(arg0.result);
							String msg = ob.getString("msg");
							// On succ the raw reply is kept under "teaminfo", and the data fields
							// are copied into a UserTeam that becomes MyApplication.userTeam and
							// is saved; a missing field makes getString throw JSONException, which
							// lands in the catch and closes the dialog without finishing.
							if (msg.equals("succ")) {
								PreferenceUtil.saveString("teaminfo",
										arg0.result);
								JSONObject dataObj = ob.getJSONObject("data");
								UserTeam userTeam = new UserTeam();
								userTeam.setTeam_id(dataObj
										.getString("team_id"));
								userTeam.setName(dataObj.getString("name"));
								userTeam.setTeam_token(dataObj
										.getString("team_token"));
								userTeam.setPhone_number(dataObj
										.getString("phone_number"));
								userTeam.setLocation_id(dataObj
										.getString("location_id"));
								userTeam.setGrade(dataObj.getString("grade"));
								userTeam.setAge_group(dataObj
										.getString("age_group"));
								MyApplication.userTeam = userTeam;
								userTeam.save2sp(Login.this);

								// Information and MatchHallActivity read the token and team id
								// back from these preference keys.
								PreferenceUtil.saveString(MyApplication.TEAMTOKEN,
										dataObj.getString("team_token"));
								PreferenceUtil.saveString(MyApplication.Team_id,
										dataObj.getString("team_id"));
								PreferenceUtil.saveString(MyApplication.Teamname,
										dataObj.getString("name"));
								PreferenceUtil.saveString(MyApplication.Location_id,
										dataObj.getString("location_id"));
								
								if (showMsg) {
									Toast.makeText(Login.this, "登陆成功", Toast.LENGTH_SHORT).show();
								}
								Intent intent = new Intent();
								intent.putExtra("loginok", arg0.result);
								// Result code 121, with the raw reply under "loginok", tells the
								// launching activity that login succeeded.
								setResult(121, intent);
								// finish() only schedules the close, so the lines after it still
								// run: the delayed work is queued and the dialog is closed.
								finish();
								// 加载数据,5秒后
								delayTime(dataObj.getString("team_token"));
							} else {
								Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT)
										.show();
							}
							closeProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							closeProgressDialog();
						}
					}
				});
	}

	/**
	 * The Handler is bound to the calling (main) thread's looper; after 5000 ms the medal request
	 * and tag registration run even though the activity has already finished.
	 */
	private void delayTime(final String token) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				getShareData(token);
				setTag(token);
			}
		}, 5000);
	}

	/**
	 * 登录后请求loginmedal接口
	 */
	private void getShareData(String token) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		HttpUtils httpUtils = new HttpUtils();
		// A failure shows the library's error text and a non-succ reply shows the server msg; a
		// succ reply is silent.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/loginmedal", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

						MyToast.showToast(Login.this, arg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						try {
							JSONObject object = new JSONObject(arg0.result);
							String msg = object.getString("msg");
							if (!msg.equals("succ")) {
								MyToast.showToast(Login.this, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 推送消息
	private static final int MSG_SET_TAGS = 1002;

	/**
	 * The token is split on commas into tags; the LinkedHashSet keeps their order and drops
	 * duplicates, and a single invalid item aborts before any tag is set. A token with no comma
	 * yields a set holding just that one string.
	 */
	private void setTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			Toast.makeText(Login.this, "tag不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!FormatTextUtil.isValidTagAndAlias(sTagItme)) {
				Toast.makeText(Login.this, "格式有误", Toast.LENGTH_SHORT).show();
				return;
			}
			tagSet.add(sTagItme);
		}

		// 调用JPush API设置Tag
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

	}

	/**
	 * Receives JPush's outcome for the tag call; the code, alias and tags are not acted on.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {

		}

	};

	/**
	 * Created on the thread that builds the activity, so MSG_SET_TAGS is handled there; the cast
	 * of msg.obj holds because setTag is the only sender of that code.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SET_TAGS:

				// The alias is passed as null alongside the tag set from setTag, with the
				// application context rather than the activity.
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);

				break;

			default:
				break;
			}
		}
	};
}
