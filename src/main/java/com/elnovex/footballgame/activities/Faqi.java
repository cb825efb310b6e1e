/*
 * Screen that creates either a match (the "faqi" extra is "match") or a challenge against another
 * team (it is "challenge"). Setup fires three independent POSTs. One loads a team summary into the
 * header: the player's own team from preferences for a match, or the "team_id" extra for a
 * challenge. The other two load the pitch list for the stored area and the list of formats into
 * spinners. Each spinner is backed by a parallel id list. Submitting checks that both lists exist
 * and that a time was picked. It then turns the spinner positions into ids and posts to the match
 * or challenge endpoint, and the screen finishes once the server answers "succ".
 */
package com.elnovex.footballgame.activities;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.HomeBean;
import com.elnovex.footballgame.bean.HomeData;
import com.elnovex.footballgame.util.DateTimePickDialogUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;
import com.elnovex.footballgame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Faqi extends BaseActivity implements AdapterView.OnItemSelectedListener {
	private RelativeLayout btn_match_time;
	/**
	 * Passed to the date-time picker as its starting text; it stays empty here.
	 */
	private String initTime = "";
	private Spinner spinner_match_location, spinner_match_format,
			spinner_match_grade;
	private ArrayAdapter<String> adapter;
	/**
	 * areas/locations and formats/formatIds are parallel lists: the label at index i is shown in
	 * the spinner and the id at the same index is sent, so a spinner position indexes both. Each
	 * pair stays null until its request succeeds.
	 */
	private List<String> areas, formats, locations, formatIds;
	/**
	 * Compact form of the picked time built by checkTime and sent as schedule_time.
	 */
	private String now = "";
	private EditText et_match_place, et_match_beizhu;
	private EditText tv_match_time;
	private ImageView btn_faqi_match;
	private String type = "";
	private String team_id = "";
	private ImageView iv_team_header;
	private TextView tv_team_name, tv_team_battle, tv_team_grade,
			tv_team_result;

	private LinearLayout layout_edit_address,layout_grade_limited;

	/**
	 * Field initializers run when the activity object is built, so the area id and team token are
	 * read once then, and later changes to the stored values are not seen here.
	 */
	private String location_id = PreferenceUtil.loadString(
			MyApplication.Location_id, "");
	private String token = PreferenceUtil.loadString(MyApplication.TEAMTOKEN,
			"");

	@Override
	protected void initHead() {
		// Every later branch compares this to "match" or "challenge". Any other value leaves the
		// default title and layout, and the submit button does nothing after the load check.
		type = getIntent().getStringExtra("faqi");
		if (type.equals("match")) {
			tv_head_title.setText("发起比赛");
		} else if (type.equals("challenge")) {
			tv_head_title.setText("发起挑战");
		}
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_faqi);
	}

	@Override
	protected void findViewById() {
		btn_faqi_match = (ImageView) findViewById(R.id.btn_faqi_match);

		iv_team_header = (ImageView) findViewById(R.id.iv_faqi_match_header);
		tv_team_name = (TextView) findViewById(R.id.tv_faqi_name);
		tv_team_battle = (TextView) findViewById(R.id.tv_faqi_battle);
		tv_team_grade = (TextView) findViewById(R.id.tv_faqi_grade);
		tv_team_result = (TextView) findViewById(R.id.tv_faqi_result);

		btn_match_time = (RelativeLayout) findViewById(R.id.layout_faqi_match_time);
		spinner_match_location = (Spinner) findViewById(R.id.spinner_faqi_match_place);
		spinner_match_format = (Spinner) findViewById(R.id.spinner_faqi_match_saizhi02);
		spinner_match_grade = (Spinner) findViewById(R.id.spinner_faqi_match_grade);
		et_match_place = (EditText) findViewById(R.id.et_faqi_match_place);
		et_match_beizhu = (EditText) findViewById(R.id.et_faiqi_beizhu);

		tv_match_time = (EditText) findViewById(R.id.et_faiqi_match_time);
		layout_grade_limited=(LinearLayout)findViewById(R.id.layout_grade_limited);
		layout_edit_address=(LinearLayout)findViewById(R.id.layout_edit_address);
		
		// Relies on type already being set by initHead. The grade-limit row applies only to
		// matches.
		if(type.equals("match")){
			layout_grade_limited.setVisibility(View.VISIBLE);
			btn_faqi_match.setImageResource(R.drawable.btn_faqi_match_change);
		}else if(type.equals("challenge")){
			layout_grade_limited.setVisibility(View.GONE);
			btn_faqi_match.setImageResource(R.drawable.btn_faqi_challenge_change);
		}

		// All spinners share this listener. The location spinner gets it only after its list
		// loads.
		spinner_match_format.setOnItemSelectedListener(this);
		spinner_match_grade.setOnItemSelectedListener(this);

	}

	@Override
	protected void setUpView() {
		team_id = getIntent().getStringExtra("team_id");
		if (type.equals("match")) {
			// A match shows the player's own team from preferences, while a challenge shows the
			// opponent passed in the "team_id" extra.
			getMessage(PreferenceUtil.loadString(MyApplication.Team_id, ""));
		} else if (type.equals("challenge")) {
			getMessage(team_id);
		}

		getLocation();
		getFormat();
	}

	@Override
	protected void setListener() {
		btn_faqi_match.setOnClickListener(this);
		btn_match_time.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.layout_faqi_match_time:
			// The picker writes the chosen date-time into tv_match_time's text, which checkTime
			// later slices.
			new DateTimePickDialogUtil(this, initTime).dateTimePicKDialog(tv_match_time);
			break;
		case R.id.btn_faqi_match:
			// The pitches and formats come from two requests that may not have answered yet.
			if (locations == null || formatIds == null) {
				MyToast.showToast(mContext, "场地或赛制尚未加载");
				break;
			}
			String place = et_match_place.getText().toString().trim();
			String beizhu = et_match_beizhu.getText().toString().trim();
			String time = tv_match_time.getText().toString().trim();
			// These positions index the parallel id lists filled by getLocation and getFormat.
			int location = spinner_match_location.getSelectedItemPosition();
			int format = spinner_match_format.getSelectedItemPosition();
			int grade = spinner_match_grade.getSelectedItemPosition();
			if (type.equals("match")) {
				if (checkTime(time, place)) {
					// "0" is the id appended for the "其他" entry. Only then is the typed address
					// sent; otherwise the address is empty and the pitch id alone names the place.
					if (locations.get(location).equals("0")) {
						// A match sends spinner position plus one as astrict, so position 0 sends
						// "1", and its guest_id is empty. A challenge sends astrict 0 and the
						// opponent's team_id as guest_id.
						upDate("https://server.example/game/match", place, now, beizhu,
								locations.get(location), formatIds.get(format),
								grade + 1, "");
					} else {
						upDate("https://server.example/game/match", "", now, beizhu,
								locations.get(location), formatIds.get(format),
								grade + 1, "");
					}
				}

			} else if (type.equals("challenge")) {
				if (checkTime(time, place)) {
					if (locations.get(location).equals("0")) {
						upDate("https://server.example/game/challenge", place, now, beizhu,
								locations.get(location), formatIds.get(format),
								0, team_id);
					} else {
						upDate("https://server.example/game/challenge", "", now, beizhu,
								locations.get(location), formatIds.get(format),
								0, team_id);
					}
				}

			}
			break;

		default:
			break;
		}
	}

	private void upDate(String url, String place, String time, String beizhu,
			String location, String format, int grade, String guest_id) {
		// This dialog is closed in onFailure or after a reply has been parsed.
		showProgressDialog("正在创建中...");
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("address", place);
		params.addBodyParameter("schedule_time", time);
		params.addBodyParameter("remark", beizhu);
		params.addBodyParameter("playground", location);
		params.addBodyParameter("format", format);
		params.addBodyParameter("guest_id", guest_id);
		
		params.addBodyParameter("astrict", String.valueOf(grade));

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				closeProgressDialog();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				try {
					JSONObject object = new JSONObject(arg0.result);
					String msg = object.getString("msg");
					// The literal "succ" in msg means the game was created. Any other msg text is
					// shown to the user as is.
					if (msg.equals("succ")) {
						MyToast.showToast(mContext, "创建成功");
						finish();
					} else {
						MyToast.showToast(mContext, msg);
					}
					closeProgressDialog();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private boolean checkTime(String time, String place) {
		if (!StringUtil.isEmpty(time)) {
			// Keeps the digits at fixed offsets 0-3, 5-6, 8-9, 11-12 and 14-15 and drops the
			// separators at 4, 7, 10 and 13. For example, text shaped "YYYY-MM-DD HH:MM" becomes
			// "YYYYMMDDHHMM", which is stored in now rather than returned.
			now = time.substring(0, 4) + time.substring(5, 7)
					+ time.substring(8, 10) + time.substring(11, 13)
					+ time.substring(14, 16);
		} else if (StringUtil.isEmpty(time)) {
			// An empty time flags the field and returns false, so upDate is never reached.
			tv_match_time.setError("请选择时间");
			tv_match_time.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 获取各个地点
	 */
	private void getLocation() {
		RequestParams params = new RequestParams();
		// The area id is read from preferences when the activity is built.
		params.addBodyParameter("area", location_id);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example/playground/list", params,
				new RequestCallBack<String>() {

					// On failure locations stays null and the submit button reports that the lists
					// have not loaded.
					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						try {
							JSONObject object = new JSONObject(arg0.result);
							String status = object.getString("msg");
							if (status.equals("succ")) {
								areas = new ArrayList<String>();
								locations = new ArrayList<String>();
								JSONArray data = object.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									JSONObject objects = data.getJSONObject(i);
									String name = objects
											.getString("playground");
									String area_id = objects.getString("id");
									locations.add(area_id);
									areas.add(name);
								}

								// Appends a last "其他" option with id "0". Selecting it reveals the
								// free-text address row, and submit sends the typed address.
								locations.add("0");
								areas.add("其他");

								adapter = new ArrayAdapter<String>(Faqi.this,
										android.R.layout.simple_spinner_dropdown_item, areas);

								spinner_match_location.setAdapter(adapter);
								// The adapter count is one per server row plus the appended
								// option, so the listener is attached once the full list is in
								// place.
								if (adapter.getCount() == data.length() + 1) {
									spinner_match_location.setOnItemSelectedListener(Faqi.this);
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	private void getFormat() {
		HttpUtils httpUtils = new HttpUtils();
		// Sends no body parameters; the format list does not depend on the area.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example/playground/format",
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						try {
							JSONObject object = new JSONObject(arg0.result);
							String status = object.getString("msg");
							if (status.equals("succ")) {
								formatIds = new ArrayList<String>();
								formats = new ArrayList<String>();

								JSONArray data = object.getJSONArray("data");
								for (int i = 0; i < data.length(); i++) {
									JSONObject objects = data.getJSONObject(i);
									String format = objects.getString("format");
									String format_id = objects.getString("id");
									formatIds.add(format_id);
									formats.add(format);
								}

								ArrayAdapter<String> formatadapter = new ArrayAdapter<String>(
										Faqi.this,
										android.R.layout.simple_spinner_dropdown_item, formats);
								spinner_match_format.setAdapter(formatadapter);
								// Re-sets the same listener already set in findViewById.
								spinner_match_format.setOnItemSelectedListener(Faqi.this);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the location spinner toggles the address row, and it matches by the label "其他"
		// rather than by id.
		if (parent == spinner_match_location) {
			if (parent.getItemAtPosition(position).equals("其他")) {
				layout_edit_address.setVisibility(View.VISIBLE);
			}else{
				layout_edit_address.setVisibility(View.GONE);
			}
		}
		// Restyles the selected row of whichever spinner fired. The cast relies on
		// simple_spinner_dropdown_item rows being TextViews.
		TextView tv = (TextView) view;
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setTextSize(15.0f);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	private void getMessage(String team_id) {
		// Uses MyToast's own dialog, separate from the BaseActivity dialog used by upDate.
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_id", team_id);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example/game/cmessage", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.closeDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// fastjson maps the reply onto HomeBean. The team fields are read only
						// when msg is "succ".
						HomeBean homeBean = JSON.parseObject(responseInfo.result, HomeBean.class);
						String msg = homeBean.getMsg();
						if (msg.equals("succ")) {
							HomeData data = homeBean.getData();
							String name = data.getName();
							String logo = data.getLogo();
							int win_Count = data.getWin_Count();
							int draw_Count = data.getDraw_Count();
							int lost_Count = data.getLost_Count();
							String points = data.getPoints();
							String grade = data.getGrade();
							// Calls the private seven-argument setResult below, not
							// Activity.setResult.
							setResult(logo, name, grade, points, win_Count,
									draw_Count, lost_Count);
						} else {
							MyToast.showToast(Faqi.this, msg);
						}
						MyToast.closeDialog();
					}
				});
	}

	private void setResult(String logo, String name, String grade,
			String points, int win_Count, int draw_Count, int lost_Count) {
		// An empty logo path shows the bundled placeholder. Otherwise the path is appended to the
		// server host and loaded through the shared imageLoader.
		if (logo.length() != 0) {
			MyApplication.imageLoader.displayImage(
					"http://server.example" + logo, iv_team_header);
		} else {
			iv_team_header.setImageDrawable(new BitmapDrawable(MyBitmapUtils
					.readBitMap(mContext, R.drawable.placeholder)));
		}
		tv_team_name.setText("球队名称：" + name);
		tv_team_battle.setText("战斗力：" + points);
		tv_team_grade.setText("所在级别：" + grade);
		tv_team_result.setText("胜：" + win_Count + " 平：" + draw_Count + " 负："
				+ lost_Count);
	}
}
