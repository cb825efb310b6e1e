/*
 * Shows one team's match history as a paged pull-to-refresh list and, when that team is the
 * signed-in user's own team, lets the user add, edit and delete matches. setUpView reads the team
 * id and loads page 1 through getListData. Pulling down reloads page 1, and pulling up requests
 * the next page; the shared pageno field is rolled back when a request fails. Adding and editing
 * share one popup form built by showPopwindow, whose state lives in the et_his_pop_* fields, count
 * and flag, and its finish button calls createMatch or editMatch. Every successful create, update
 * or delete resets pageno to 1 and reloads the list.
 */
package com.elnovex.footballgame.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.MatchHisAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.MatchBean;
import com.elnovex.footballgame.bean.MatchData;
import com.elnovex.footballgame.bean.MatchInfo;
import com.elnovex.footballgame.util.FormatTextUtil;
import com.elnovex.footballgame.util.MyBitmapUtils;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamHistory extends BaseActivity implements  AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	private final int DATE_DIALOG = 1;
	private PullToRefreshListView pullToRefreshListView;
	private ImageButton imageButton;
	/**
	 * Rows currently shown: replaced when page 1 arrives, appended to on later pages, and indexed
	 * by onItemClick.
	 */
	private List<MatchInfo> matchInfos = null;
	private MatchBean matchBean;
	private MatchHisAdapter matchHisAdapter;
	private PopupWindow mPopupWindow;
	private EditText et_his_pop_address, et_his_pop_nameke,et_his_pop_namezhu, et_his_pop_time, et_his_pop_socrezhu, et_his_pop_socreke;
	/**
	 * count is the number of host/guest swaps in the open popup and is reset to 0 whenever a popup
	 * is built; its parity decides host_for_match. pageno is the last page requested.
	 */
	private int count = 0, pageno = 1;
	/**
	 * Id of the match picked in onItemClick, sent by editMatch when flag is 1.
	 */
	private String match_id = "";
	private String team_id = "", hostname = "";
	private String token;
	private ImageView iv_his_nodata;
	private TextView tv_his_nodata;
	private LinearLayout layout_his_nodata;
	/**
	 * Popup mode: 1 after a list item was picked for editing, 2 after the add button; only 1 makes
	 * the finish button call editMatch.
	 */
	private int flag = 0;
	
	
	/**
	 * token is read here and never reloaded in this class, so create, update and delete all send
	 * the value present when the activity object was built.
	 */
	public TeamHistory() {
		token = PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	}
	
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("球队历史");
		tv_head_right.setVisibility(View.GONE);
		tv_head_right_finish.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_teamhistory);

	}
	
	@Override
	protected void findViewById() {
		imageButton = (ImageButton) findViewById(R.id.btn_history_add);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.team_his_listview);
		// BOTH enables pull-down, which calls onPullDownToRefresh, and pull-up, which calls
		// onPullUpToRefresh, on the same list.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(this);
		iv_his_nodata = (ImageView) findViewById(R.id.his_animation_nodata);
		tv_his_nodata = (TextView) findViewById(R.id.tv_his_nodata);
		layout_his_nodata = (LinearLayout) findViewById(R.id.layout_his_nodata);
		// The no-data image and text are set once here; getListData only toggles layout_his_nodata
		// from the server total.
		Bitmap bitmap = MyBitmapUtils.readBitMap(TeamHistory.this, R.drawable.animation02);
		iv_his_nodata.setImageBitmap(bitmap);
		tv_his_nodata.setText("暂无球队历史记录");
		
		

	}
	
	@Override
	protected void setUpView() {
		// equals is called on team_id below, so the intent must carry a team_id extra.
		team_id = getIntent().getStringExtra("team_id");
		hostname = getIntent().getStringExtra("hostname");
		// Editing is offered only for the user's own team: the add button is shown and item clicks
		// are registered only in this branch, so any other team's history is read-only.
		if (team_id.equals(MyApplication.userTeam.getTeam_id())) {
			imageButton.setVisibility(View.VISIBLE);
			pullToRefreshListView.setOnItemClickListener(this);		
		} else {
			imageButton.setVisibility(View.GONE);
		}
		getListData(pageno);
	}

	@Override
	protected void setListener() {
		imageButton.setOnClickListener(this);

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_history_add:
			// flag 2 marks add mode, so the finish button creates a match instead of updating one.
			flag = 2;
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// The popup spans the full display width and a third of its height; a 1920-pixel-tall
			// display gives 640. All prefill values are empty for a new match.
			getPopupWindow(width, height / 3, "", "", "", "", "", "");
			/* 在pop中显示 */
			mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		default:
			break;
		}
	}
	//获取列表数据
	private void getListData(final int pageno) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_id", team_id);
		params.addBodyParameter("pageno", pageno+"");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://app-server.example/history/list", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.closeDialog();
						// Rolls the field back so the next pull-up asks for the same page again: a
						// failed page 3 leaves pageno at 2, and the next increment requests 3.
						TeamHistory.this.pageno = pageno - 1;
						// onRefreshComplete is called on every path, so the pull indicator never
						// stays spinning.
						pullToRefreshListView.onRefreshComplete();
						MyToast.showToast(TeamHistory.this, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						MyToast.closeDialog();
						matchBean = JSON.parseObject(responseInfo.result, MatchBean.class);
						
						String message = matchBean.getMsg();
						// Only the message "succ" counts as success; any other message is shown as
						// a toast.
						if (message.equals("succ")) {
							MatchData matchData = matchBean.getData();
							if (pageno == 1) {
								matchInfos = matchData.getInfo();
								matchHisAdapter = new MatchHisAdapter(matchInfos, TeamHistory.this, hostname);
								pullToRefreshListView.setAdapter(matchHisAdapter);	
							} else {
								// An empty later page adds nothing, but the refresh still
								// completes below.
								if (matchData.getInfo().size() > 0 ) {
									matchInfos.addAll(matchData.getInfo());
								} 
							}
							// total arrives as a string. A value of 0 shows the no-data layout and
							// any other value hides it; a non-numeric total throws
							// NumberFormatException.
							int total = Integer.parseInt(matchData.getTotal());
							if (total == 0) {
								layout_his_nodata.setVisibility(View.VISIBLE);
							} else {
								layout_his_nodata.setVisibility(View.GONE);
							}
							matchHisAdapter.notifyDataSetChanged();
							pullToRefreshListView.onRefreshComplete();
							
						} else {
							// Same rollback as on a network failure, here for a reply the server
							// refused.
							TeamHistory.this.pageno = pageno - 1;
							pullToRefreshListView.onRefreshComplete();
							MyToast.showToast(TeamHistory.this, message);
						}
						
					}
			});
		
		
		
	}
	
	
	
	//创建对象
	private void showPopwindow(int width, int height, String time, String address,
			String nameke, String socrezhu, String socreke, String matchid) {
		// Builds a fresh popup form each time and stores its fields in the et_his_pop_* members,
		// which MyListener and the date dialog read later.
		View popView = LayoutInflater.from(this).inflate(
				R.layout.history_pop_add, null, false);
		// With count at 0 the form starts with the own team in the host (zhu) fields and the
		// opponent in the guest (ke) fields.
		count = 0;

		LinearLayout layout_his_pop_time = (LinearLayout) popView.findViewById(R.id.layout_his_pop_time);
		
		et_his_pop_time = (EditText) popView.findViewById(R.id.et_his_pop_time);
		et_his_pop_address = (EditText) popView.findViewById(R.id.et_his_pop_address);
		et_his_pop_namezhu = (EditText) popView.findViewById(R.id.et_his_pop_namezhu);
		// The host name field always starts with the saved team name, whether a match is being
		// added or edited.
		String namezhu = PreferenceUtil.loadString(MyApplication.Teamname, "");
		et_his_pop_namezhu.setText(namezhu);
		et_his_pop_time.setText(time);
		et_his_pop_address.setText(address);
		et_his_pop_nameke = (EditText) popView.findViewById(R.id.et_his_pop_nameke);
		et_his_pop_socrezhu = (EditText) popView.findViewById(R.id.et_his_pop_scorezhu);
		et_his_pop_socreke = (EditText) popView.findViewById(R.id.et_his_pop_scoreke);
		et_his_pop_nameke.setText(nameke);
		et_his_pop_socreke.setText(socreke);
		et_his_pop_socrezhu.setText(socrezhu);
		ImageButton btn_his_pop_change = (ImageButton) popView.findViewById(R.id.btn_his_pop_change);
		Button btn_his_finish = (Button) popView.findViewById(R.id.btn_finish_change);
		Button btn_his_cancel = (Button) popView.findViewById(R.id.btn_cancel_change);
		MyListener listener = new MyListener();
		btn_his_cancel.setOnClickListener(listener);
		btn_his_finish.setOnClickListener(listener);
		btn_his_pop_change.setOnClickListener(listener);
		layout_his_pop_time.setOnClickListener(listener);
		mPopupWindow = new PopupWindow(popView, width, height, true);

		mPopupWindow.setAnimationStyle(R.style.AnimationFadeBottom);
		/* 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ， 设置其他控件变化等操作 */
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		/*
		 * 如果不加下面的代码弹出的软键盘，不能点击软键盘，
		 * 导致里面的按钮不能点击。
		 */
		mPopupWindow.setFocusable(true);
		// Clearing the reference on every dismiss, including back or an outside touch, lets
		// getPopupWindow build a new popup next time.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow = null;
			}
		});
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		
	}
	

	/**
	 * Acts as a toggle: if a popup reference exists, it is closed and nothing new is built;
	 * otherwise a new popup is created. Callers show it afterwards.
	 */
	private void getPopupWindow(int width, int height, String time, String address,
			String nameke, String socrezhu, String socreke, String matchid) {
		if (null != mPopupWindow) {
			closePopupWindow();
			return;
		} else {
			showPopwindow(width, height, time, address, nameke, socrezhu, socreke, matchid);
		}

	}

	private void closePopupWindow() {
		// Only a popup that is currently showing is dismissed and cleared.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	/**
	 * Handles the popup's buttons and its date row, always reading the et_his_pop_* fields of the
	 * most recently built popup.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_finish_change:
				String nzhu = et_his_pop_namezhu.getText().toString().trim();
				String szhu = et_his_pop_socrezhu.getText().toString().trim();
				String nke = et_his_pop_nameke.getText().toString().trim();
				String ske = et_his_pop_socreke.getText().toString().trim();
				String address = et_his_pop_address.getText().toString().trim();
				String matchitime = et_his_pop_time.getText().toString().trim();
				// 日期需为 yyyy-MM-dd 格式
				if (matchitime.length() < 10) {
					break;
				}
				// Drops the separators, so a yyyy-MM-dd value becomes yyyyMMdd, the form sent as
				// match_time.
				String time = new StringBuilder().append(matchitime.substring(0, 4)).append(matchitime.substring(5, 7)).append(matchitime.subSequence(8, 10)).toString();
				
				// An odd count means the teams were swapped and the own team sits in the guest
				// fields: the host name is the opponent, host_for_match is "0" and the own score
				// is ske. An even count keeps the own team as host: the opponent is nke,
				// host_for_match is "1" and the own score is szhu.
				if (nke != null && nzhu != null && ske != null && szhu != null
						&& address != null && time != null) {
					//添加本场比赛
					if (count % 2 != 0) {
						//编辑时
						if (flag == 1) {
							// flag 1 updates the match picked in onItemClick through match_id; any
							// other flag creates a new match.
							editMatch(match_id, address, time, nzhu, "0", ske, szhu);
						} else {
							createMatch(address, time, nzhu, "0", ske, szhu);
						}
						
					} else if (count % 2 == 0) {
						//编辑时
						if (flag == 1) {
							editMatch(match_id, address, time, nke, "1", szhu, ske);
						} else {
							createMatch(address, time, nke, "1", szhu, ske);
						}
					} 
					// The popup closes as soon as the request is sent, before its result arrives.
					closePopupWindow();
				}

				break;

			case R.id.btn_cancel_change:
				closePopupWindow();
				break;
			case R.id.btn_his_pop_change:
				// Swaps names and scores between the host and guest fields and counts the swap;
				// after two presses the fields are back in place and count is even again.
				String namezhu = et_his_pop_namezhu.getText().toString().trim();
				String socrezhu = et_his_pop_socrezhu.getText().toString().trim();
				String nameke = et_his_pop_nameke.getText().toString().trim();
				String socreke = et_his_pop_socreke.getText().toString().trim();
				if (nameke != null && namezhu != null && socreke != null && socrezhu != null) {
					if (count % 2 == 0) {
						et_his_pop_namezhu.setText(nameke);
						et_his_pop_socrezhu.setText(socreke);
						et_his_pop_nameke.setText(namezhu);
						et_his_pop_socreke.setText(socrezhu);
					} else if (count % 2 != 0) {
						et_his_pop_namezhu.setText(nameke);
						et_his_pop_socrezhu.setText(socreke);
						et_his_pop_nameke.setText(namezhu);
						et_his_pop_socreke.setText(socrezhu);

					}
					count = count + 1;
				}
				break;
			case R.id.layout_his_pop_time:
				// showDialog builds the dialog through onCreateDialog the first time and reuses it
				// afterwards.
				showDialog(DATE_DIALOG);
			}
		}

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		final Calendar c = Calendar.getInstance();
		switch (id) {
		case DATE_DIALOG:
			// 设置DatePickerDialog的监听器，监听日期改变
			DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker delivers a zero-based month, as Calendar.set expects, so the
					// value is formatted as yyyy-MM-dd without adjustment; that is the form the
					// finish button slices.
					c.set(year, month, day);
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String time = sdf.format(c.getTime());
					// The field is read when the date is set, so the date goes into whichever
					// popup is current.
					et_his_pop_time.setText(time);
				}
			};
			dialog = new DatePickerDialog(TeamHistory.this, pickerListener,
					c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			break;
		}
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// flag 1 switches the finish button to update mode.
		flag = 1;
		if (matchInfos.size() != 0) {
			// position-1 treats the first list position as a non-data row. The stored match time
			// is multiplied by 1000, from seconds to milliseconds, before formatting, so 60
			// becomes 60000.
			String time = FormatTextUtil.dateFormat(Long.valueOf(matchInfos.get(position-1).getMatch_time())
					* 1000);
			match_id = matchInfos.get(position-1).getMatch_id();
			String address = matchInfos.get(position-1).getAddress();
			String nameke = matchInfos.get(position-1).getOpponent();
			String socrezhu = matchInfos.get(position-1).getHost_goals();
			String socreke = matchInfos.get(position-1).getGuest_goals();

			// The formatted time is both the dialog title and the prefilled date.
			setOperate(time, match_id, time, address, socrezhu, nameke, socreke);
		
		}
				
	}

	/**
	 * Offers actions for one match: item 0 opens the edit popup prefilled with its values, item 1
	 * deletes it at once, and any other item only closes the dialog.
	 */
	private void setOperate(String title, final String match_id, final String time,
			final String address, final String socrezhu, final String nameke,
			final String socreke) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(R.array.history,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							WindowManager windowManager = getWindowManager();
							Display display = windowManager.getDefaultDisplay();
							int width = display.getWidth();
							int height = display.getHeight();
							getPopupWindow(width, height/3, time, address, nameke,
									socrezhu, socreke, match_id);

							/* 在pop中显示 */
							mPopupWindow.showAtLocation(pullToRefreshListView,
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							break;
						case 1:
							deleteMatch(match_id);
							break;
						default:
							dialog.dismiss();
							break;
						}
					}
				});
		builder.create().show();
	}
	//添加比赛
	private void createMatch(String address, String time, String opponent,
			String host_for_match, String team_goals, String opponent_goals) {
		// host_for_match is "1" when the own team was host and "0" when it was guest; team_goals
		// is always the own team's score. A network failure only shows a toast, and an unparsable
		// reply is printed and otherwise ignored.
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("address", address);
		params.addBodyParameter("match_time", time);
		params.addBodyParameter("opponent", opponent);
		params.addBodyParameter("host_for_match", host_for_match);
		params.addBodyParameter("team_goals", team_goals);
		params.addBodyParameter("opponent_goals", opponent_goals);
	
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app-server.example/history/create", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.showToast(TeamHistory.this, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							String message = jsonObject.getString("msg");
							if (message.equals("succ")) {
								// Reloads from page 1, so the new match appears in the order the
								// server returns.
								pageno = 1;
								getListData(pageno);
								MyToast.showToast(TeamHistory.this, "添加成功");
							} else MyToast.showToast(TeamHistory.this, message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
		
		});
		
	}
	//修改比赛
	private void editMatch(String match_id, String address, String time, String opponent,
			String host_for_match, String team_goals, String opponent_goals) {
		// Sends the same fields as createMatch plus match_id, which selects the match to change.
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("match_id", match_id);
		params.addBodyParameter("address", address);
		params.addBodyParameter("match_time", time);
		params.addBodyParameter("opponent", opponent);
		params.addBodyParameter("host_for_match", host_for_match);
		params.addBodyParameter("team_goals", team_goals);
		params.addBodyParameter("opponent_goals", opponent_goals);
	
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app-server.example/history/update", params, 
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.showToast(TeamHistory.this, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							String message = jsonObject.getString("msg");
							if (message.equals("succ")) {
								pageno = 1;
								getListData(pageno);
								MyToast.showToast(TeamHistory.this, "修改成功");
							} else MyToast.showToast(TeamHistory.this, message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
				});
		
		
		
	}
	//删除比赛
	private void deleteMatch(String match_id) {
		// Deletes as soon as the item is chosen; the action dialog is the only confirmation.
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token", token);
		params.addBodyParameter("match_id", match_id);
	
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://app-server.example/history/delete", params, 
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						MyToast.showToast(TeamHistory.this, msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							String message = jsonObject.getString("msg");
							if (message.equals("succ")) {
								pageno = 1;
								getListData(pageno);
								MyToast.showToast(TeamHistory.this, "删除成功");
							} else {
								MyToast.showToast(TeamHistory.this, message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
		});
		
	}

	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always restarts at page 1, which rebuilds the adapter.
		this.pageno = 1;
		getListData(pageno);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number moves forward before the request; getListData rolls it back if that page
		// fails.
		this.pageno++;
		getListData(pageno);
	}

}
