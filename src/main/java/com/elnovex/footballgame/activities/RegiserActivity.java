/*
 * Registration screen: the BaseActivity hooks build the header, inflate the layout, bind the
 * views, start loading the area list and attach click listeners. Tapping the code button checks
 * the phone number, starts a 60-second resend countdown and posts the number to the code endpoint.
 * Tapping register validates the four fields and posts them with the chosen area ID and age group.
 * The area spinner is filled asynchronously, so areas and locations stay null until that response
 * arrives. A successful registration stores the returned team in MyApplication and in preferences.
 */
package com.elnovex.footballgame.activities;

import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.UserTeam;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.Network;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegiserActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
	private static final String TAG = RegiserActivity.class.getSimpleName();
	/**
	 * Static, so it is shared by all instances; startCount multiplies it by 1000 for the 60000 ms
	 * timer length and also shows it as the first label value.
	 */
	private static int totleseconds = 60;//获取验证码重新发送倒计时60秒
	/**
	 * Created lazily on the first code request and reused after that; onDestroy cancels it and
	 * clears the reference so no tick touches the views after the screen is gone.
	 */
	mCount mcount = null;//倒计时
	private Spinner spinner_fanwei,spinner_location;//年龄分组、地区
	private Button btn_rgs,btn_login;//注册、登录
	private TextView tv_get_yanzhengma;//获取验证码
	private EditText et_rgs_phoneNum,et_rgs_yanzhengma,et_rgs_password,et_rgs_nichen;//手机号、验证码、密码、昵称、
	private LinearLayout  layout_rgs_fanwei;
	/**
	 * Parallel lists filled in the same loop: index i of areas is the name shown in the location
	 * spinner, and index i of locations is its area_id, so a spinner position indexes locations
	 * directly.
	 */
	private List<String> areas,locations;//地区、区域ID
	/**
	 * Replaced in initHead by the launching intent's "intent" extra; requests are only sent when
	 * it equals "1".
	 */
	private String type="";//1-注册
	
	@Override
	protected void initHead() {
		type = getIntent().getStringExtra("intent");
		if(type.equals("1")){
			tv_head_title.setText("注册");
		}
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_register);
	}
	
	@Override
	protected void findViewById() {
		btn_rgs = (Button)findViewById(R.id.btn_rgs);
		tv_get_yanzhengma = (TextView)findViewById(R.id.tv_get_yanzhengma);//获取验证码
		layout_rgs_fanwei = (LinearLayout)findViewById(R.id.layout_rgs_fanwei);
		et_rgs_nichen = (EditText)findViewById(R.id.et_register_nichen);
		et_rgs_password = (EditText)findViewById(R.id.et_register_password);//输入密码
		et_rgs_phoneNum = (EditText)findViewById(R.id.et_register_phoneNum);//输入手机号
		et_rgs_yanzhengma = (EditText)findViewById(R.id.et_register_yanzhengma);
		spinner_fanwei = (Spinner)findViewById(R.id.spinner_register_fanwei);//年龄分组
		spinner_location = (Spinner)findViewById(R.id.spinner_rgs_location);//地区
		btn_login = (Button)findViewById(R.id.btn_rgs_login);
		findViewById(R.id.bg_register).setBackgroundDrawable(new BitmapDrawable(MyBitmapUtils.readBitMap(this, R.drawable.bg)));
		// The age spinner gets this activity as listener here, while the location spinner only
		// gets it after getLocation sets its adapter.
		spinner_fanwei.setOnItemSelectedListener(this);
	}
	
	/**获取所有方位信息*/
	@Override
	protected void setUpView() {
		getLocation();
	}
	
	@Override
	protected void setListener() {
		tv_get_yanzhengma.setOnClickListener(this);
		btn_rgs.setOnClickListener(this);
		btn_login.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_get_yanzhengma://获取验证码
			String phone_number = et_rgs_phoneNum.getText().toString().trim();
			// Same pattern that validate applies; a mismatch marks the field with an error and
			// sends nothing.
			if(FormatTextUtil.format(phone_number,"^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")){
				//就是向后台发一次请求，请求发送验证码
				startCount();
				if(type.equals("1")){
					getCodeFromService(phone_number, "https://football.example/team/send");
				}
			}else {
				et_rgs_phoneNum.requestFocus();
				et_rgs_phoneNum.setError("手机号输入有误，请检查");
			}
			break;
		case R.id.btn_rgs://注册
			String phoneNo = et_rgs_phoneNum.getText().toString().trim();
			String code = et_rgs_yanzhengma.getText().toString().trim();
			String password = et_rgs_password.getText().toString().trim();
			String nickname = et_rgs_nichen.getText().toString().trim();
			// Returns -1 when the spinner has no adapter or no items, which stays true until
			// getLocation succeeds.
			int location = spinner_location.getSelectedItemPosition();//获取位置
			if(validate(phoneNo,code,password,nickname)){
				if(location < 0){//地区列表未加载
					Toast.makeText(RegiserActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
				}else if(type.equals("1")){//注册
					int ageIndex = spinner_fanwei.getSelectedItemPosition();
					// Age spinner positions are zero-based while the sent value starts at 1:
					// position 0 sends 1, position 2 sends 3. The area ID is taken from the same
					// position in the parallel locations list.
					getDateFromService(phoneNo, code, password,nickname, locations.get(location), ageIndex+1, "https://football.example/team/register");
				}
			}
			break;
		case R.id.btn_rgs_login:
			// Closes this screen, returning to the activity below it in the back stack.
			finish();
			break;
		default:
			break;
		}
	}
	
	/**获取所有区域信息*/
	private void getLocation(){
		// Without a connection no request is made and the spinner keeps no adapter, so the
		// register button reports that no area is chosen.
		if(Network.isNetworkConnected(this)){
			
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/player/area", new RequestCallBack<String>() {
			
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					Toast.makeText(RegiserActivity.this, arg1, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> info) {
					Log.d(TAG, info.result);
					try {
						JSONObject obj = new JSONObject(info.result);
						// Any msg other than succ leaves the lists and spinner untouched; a
						// missing key throws JSONException, which is only printed.
						if(obj.getString("msg").equals("succ")){
							// Fresh lists are built on every success, so both always have equal
							// length and matching order.
							areas = new ArrayList<String>();
							locations = new ArrayList<String>();
							JSONArray array = obj.getJSONArray("data");
							for (int i = 0; i <array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								String name = object.getString("name_zh");
								String areaId = object.getString("area_id");
								locations.add(areaId);
								areas.add(name);
							}
							// Rows of simple_dropdown_item_1line are TextViews, which
							// onItemSelected relies on when it casts the selected view.
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegiserActivity.this, android.R.layout.simple_dropdown_item_1line, areas);	
							spinner_location.setAdapter(adapter);
							spinner_location.setOnItemSelectedListener(RegiserActivity.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			
		}else {
			Toast.makeText(RegiserActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**注册，*/
	private void getDateFromService(String phoneNo, String code, String password, String nickname,String areaId,int ageGroup,String url){
		// The dialog is closed on every path: network failure, succ, another msg and a JSON parse
		// error.
		showProgressDialog("正在注册中...");
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone_number", phoneNo);
		params.addBodyParameter("code", code);
		params.addBodyParameter("password", password);
		params.addBodyParameter("area_id", areaId);
		params.addBodyParameter("name", nickname);
		params.addBodyParameter("age_group", String.valueOf(ageGroup));//int类型传过去变成了string
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String msg) {
				// Only closes the dialog; no message is shown on network failure.
				closeProgressDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject object = new JSONObject(info.result);
					String msg = object.getString("msg");
					if(msg.equals("succ")){
						//注册成功
						JSONObject obj = object.getJSONObject("data");
						UserTeam team = new UserTeam();
						team.setTeam_id(obj.getString("team_id"));
						team.setName(obj.getString("name"));	
						team.setTeam_token(obj.getString("team_token"));
						team.setPhone_number(obj.getString("phone_number"));
						team.setLocation_id(obj.getString("location_id"));
						team.setGrade(obj.getString("grade"));
						team.setAge_group(obj.getString("age_group"));
						// The team is kept in memory, saved through save2sp, and its token, ID,
						// name and location ID are also written as separate preference strings
						// under MyApplication keys; the screen stays open afterwards.
						MyApplication.userTeam = team;
						team.save2sp(getApplicationContext());
						PreferenceUtil.saveString(MyApplication.TEAMTOKEN, team.getTeam_token());
						PreferenceUtil.saveString(MyApplication.Team_id, team.getTeam_id());
						PreferenceUtil.saveString(MyApplication.Teamname, team.getName());
						PreferenceUtil.saveString(MyApplication.Location_id, team.getLocation_id());
						Toast.makeText(RegiserActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(RegiserActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
					// Runs for succ and for any other msg; the catch closes the dialog separately
					// because a parse error skips this line.
					closeProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgressDialog();
				}
			}
		});
	}
	
	/**
	 * Posts only the phone number; the server's msg is shown as a Toast as it stands unless it is
	 * succ.
	 */
	private void getCodeFromService(String phone_number,String url) {
		if (Network.isNetworkConnected(this)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone_number", phone_number);
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, url,
					params, new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String msg) {
							Log.d(TAG, msg);
							Toast.makeText(RegiserActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onSuccess(ResponseInfo<String> info) {
							Log.d(TAG, info.result);
							try {
								JSONObject obj = new JSONObject(info.result);
								String msg = obj.getString("msg");
								if (msg.equals("succ")) {
									Toast.makeText(RegiserActivity.this,"获取验证码成功，请查询短信", Toast.LENGTH_SHORT).show();
								}else {	
									Toast.makeText(RegiserActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} else {
			Toast.makeText(RegiserActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	/** 开启获取验证码倒计时 */
	private void startCount() {
		if (mcount == null) {
			// Total 60 * 1000 = 60000 ms with a tick every 1000 ms; later calls restart this same
			// timer object.
			mcount = new mCount(totleseconds * 1000, 1 * 1000);
		}
		tv_get_yanzhengma.setBackgroundColor(0xff65d1bb);
		tv_get_yanzhengma.setText(getString(R.string.login_setpwd_resend, totleseconds));//60s
		// Stays disabled until onFinish re-enables it, so no second request can be sent while
		// counting down.
		tv_get_yanzhengma.setClickable(false);
		mcount.start();
	}
	
	@Override
	public void onDestroy(){
		// Cancelling stops pending onTick and onFinish calls that would otherwise update the views
		// of a destroyed activity.
		if(mcount != null){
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
			// Clears the countdown text and restores the drawable background that startCount
			// replaced with a plain color.
			tv_get_yanzhengma.setText("");
			tv_get_yanzhengma.setBackgroundResource(R.drawable.rgs_sendcode);
			tv_get_yanzhengma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates: 59800 ms left shows 59, 999 ms left shows 0.
			int leftsecond =(int) (millisUntilFinished/1000);
			tv_get_yanzhengma.setText(getString(R.string.login_setpwd_resend,leftsecond));
		}

	}
	
	/**
	 * Checks in a fixed order and stops at the first failure (phone, password, nickname, then
	 * code), so only one field gets an error and the focus at a time.
	 */
	private boolean validate(String phoneNo,String code,String password,String nickname){
		boolean flag = false;
		if(!FormatTextUtil.format(phoneNo,"^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")){
			et_rgs_phoneNum.requestFocus();
			et_rgs_phoneNum.setError("手机号输入有误，请检查");
		} else if(StringUtil.isEmpty(password)){
			et_rgs_password.setError(getString(R.string.login_enterpwd));
			et_rgs_password.requestFocus();
		} else if(StringUtil.isEmpty(nickname)){
			et_rgs_nichen.setError("请填写您的昵称");
			et_rgs_nichen.requestFocus();
		}else if(StringUtil.isEmpty(code)){
			et_rgs_yanzhengma.setError(getString(R.string.login_entercode));
			et_rgs_yanzhengma.requestFocus();
		}else {
			flag = true;
		}
		return flag;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
		// Swapping the adapter can report a selection with no view; returning early avoids the
		// cast below.
		if (view == null) {//更换适配器时没有选中的视图
			return;
		}
		// The switch has only a default branch, so the selected view from either spinner is cast
		// to TextView and restyled.
		switch (view.getId()) {
		default:
			TextView tv=(TextView)view;
			tv.setTextColor(getResources().getColor(R.color.white));//设置字体颜色
			tv.setTextSize(15.0f);//设置字体大小
			break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	
	}
	
}
