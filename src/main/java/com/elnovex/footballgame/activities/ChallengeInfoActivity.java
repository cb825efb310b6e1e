/*
 * Shows one challenge message and lets the team answer it. setUpView posts the stored team token
 * and the "message_id" extra to the detail endpoint, and a "succ" reply is handed to setResult.
 * setResult fills the labels, records game_id and shows the buttons that fit the message type. A
 * button tap then goes through respond, which posts game_id to the accept/refuse endpoint or the
 * cancel endpoint; on success it opens the match hall and closes this screen. The button actions
 * depend on the detail request having completed first, because that is the only place game_id is
 * set.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.elnovex.footballgame.bean.FaqiInfoBean;
import com.elnovex.footballgame.bean.FaqiInfoData;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挑战消息：type 11 收到的挑战（接受/拒绝），type 12 发出的挑战（取消）
 */
public class ChallengeInfoActivity extends BaseActivity {
	private ImageView iv_info_header;
	private TextView tv_info_teamname, tv_info_battle, tv_info_time, tv_info_format,
			tv_info_address, tv_info_remark;
	private Button btn_info_accept, btn_info_refused, btn_info_cancel;
	/**
	 * Read once when the activity object is constructed, so a token saved later is not seen by
	 * this instance.
	 */
	private String token = PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	private String game_id;
	/**
	 * Message kind from the "type" extra; it is 0 when the extra is absent, which matches neither
	 * 11 nor 12.
	 */
	private int type;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("挑战信息");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_challengeinfo);
	}

	@Override
	protected void findViewById() {
		iv_info_header = (ImageView) findViewById(R.id.iv_info_header);
		tv_info_teamname = (TextView) findViewById(R.id.tv_info_teamname);
		tv_info_battle = (TextView) findViewById(R.id.tv_info_battle);
		tv_info_time = (TextView) findViewById(R.id.tv_info_time);
		tv_info_format = (TextView) findViewById(R.id.tv_info_format);
		tv_info_address = (TextView) findViewById(R.id.tv_info_address);
		tv_info_remark = (TextView) findViewById(R.id.tv_info_remark);
		btn_info_accept = (Button) findViewById(R.id.btn_info_accept);
		btn_info_refused = (Button) findViewById(R.id.btn_info_refused);
		btn_info_cancel = (Button) findViewById(R.id.btn_info_cancel);
	}

	@Override
	protected void setUpView() {
		type = getIntent().getIntExtra("type", 0);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("message_id", getIntent().getStringExtra("message_id"));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://football.example/game/msgdetail", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						FaqiInfoBean faqiInfoBean = JSON.parseObject(arg0.result, FaqiInfoBean.class);
						// Only the exact string "succ" counts as success; any other msg is shown
						// to the user as the error text.
						if (faqiInfoBean.getMsg().equals("succ")) {
							setResult(faqiInfoBean.getData());
						} else {
							MyToast.showToast(mContext, faqiInfoBean.getMsg());
						}
					}
				});
	}

	/**
	 * Overloads Activity.setResult with a FaqiInfoData parameter, so it only fills this screen and
	 * passes nothing back to the calling activity.
	 */
	private void setResult(FaqiInfoData data) {
		game_id = data.getGame_id();
		// An empty logo path falls back to the bundled placeholder; a non-empty path is appended
		// to the host and loaded through the shared image loader.
		if (data.getLogo().length() != 0) {
			MyApplication.imageLoader.displayImage("http://football.example" + data.getLogo(), iv_info_header);
		} else {
			iv_info_header.setImageResource(R.drawable.placeholder);
		}
		tv_info_teamname.setText("球队名称：" + data.getName());
		tv_info_battle.setText("战斗力：" + data.getPoints());
		// schedule_time arrives as a string of seconds; multiplying by 1000 gives the milliseconds
		// the formatter takes, e.g. "90" becomes 90000.
		tv_info_time.setText("比赛时间：" + FormatTextUtil.dateTimeFormat(Long.valueOf(data.getSchedule_time()) * 1000));
		tv_info_format.setText("比赛赛制：" + data.getFormat() + "人制");
		tv_info_address.setText("比赛地点：" + data.getPlayground());
		tv_info_remark.setText("备注：" + data.getRemark());
		// 还未回应的挑战才有按钮
		if (data.getIsaccept() == 0) {
			// For type 11 accept and refuse become visible and cancel is hidden; for type 12 only
			// cancel shows; any other type hides all three. When isaccept is not 0 the buttons
			// keep whatever visibility the layout gives them.
			int received = type == 11 ? View.VISIBLE : View.GONE;
			btn_info_accept.setVisibility(received);
			btn_info_refused.setVisibility(received);
			btn_info_cancel.setVisibility(type == 12 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void setListener() {
		btn_info_accept.setOnClickListener(this);
		btn_info_refused.setOnClickListener(this);
		btn_info_cancel.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_info_accept:
			// Accept and refuse share one endpoint and differ only in the accept value, "1" or
			// "0"; cancel uses its own endpoint with an empty accept value.
			respond("https://football.example/game/crespond", "1", "已接受挑战");
			break;
		case R.id.btn_info_refused:
			respond("https://football.example/game/crespond", "0", "已拒绝挑战");
			break;
		case R.id.btn_info_cancel:
			respond("https://football.example/game/cancel", "", "已取消挑战");
			break;
		}
	}

	/** 回应挑战，成功后到比赛大厅的我的比赛 */
	private void respond(String url, String accept, final String succ) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		// game_id comes from the detail response stored in setResult.
		params.addBodyParameter("game_id", game_id);
		params.addBodyParameter("accept", accept);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					// The reply is read with org.json; a body that is not JSON, or that has no
					// "msg", lands in the catch and nothing is shown.
					String msg = new JSONObject(arg0.result).getString("msg");
					if (msg.equals("succ")) {
						MyToast.showToast(mContext, succ);
						Intent intent = new Intent(mContext, MatchHallActivity.class);
						// The extra key is spelled "postion" and must stay exactly so to match
						// what the hall reads.
						intent.putExtra("postion", 1);
						startActivity(intent);
						// Finishing removes this screen from the back stack, so pressing back in
						// the hall does not return to the answered message.
						finish();
					} else {
						MyToast.showToast(mContext, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
