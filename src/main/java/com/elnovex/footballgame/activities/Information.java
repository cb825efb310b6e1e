/*
 * Shows the team's message list in a pull-to-refresh list and opens the matching screen when a
 * message is tapped. setUpView loads page 1, pulling down reloads page 1, and pulling up asks for
 * the next page, all through getMessageData. That method posts the stored team token and page
 * number, then either replaces or appends to the shared messages list behind a single adapter.
 * Tapping a row calls getData, which posts the message id and picks a target screen from the
 * message's type and, for some types, the handle value in the reply. The pageno field is the only
 * paging state, and it is rolled back when a later page fails.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.elnovex.footballgame.adapter.MessageAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.bean.FaqiInfoBean;
import com.elnovex.footballgame.bean.FaqiInfoData;
import com.elnovex.footballgame.bean.Message;
import com.elnovex.footballgame.bean.MessageBean;
import com.elnovex.footballgame.bean.MessageData;
import com.elnovex.footballgame.util.MyToast;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.List;

public class Information extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	private PullToRefreshListView listView;
	/**
	 * Backing list held by messageAdapter: replaced when page 1 arrives, appended to for later
	 * pages, and indexed by onItemClick.
	 */
	private List<Message> messages;
	/**
	 * Last parsed list reply; onItemClick treats a non-null value as proof that the list has been
	 * loaded at least once.
	 */
	private MessageBean messageBean;
	private MessageAdapter messageAdapter;
	/**
	 * Page most recently requested, starting at 1; pull-up increments it before the request, and a
	 * failed later page decrements it again.
	 */
	private int pageno = 1;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("更衣室");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_information);
	}

	@Override
	protected void findViewById() {
		listView = (PullToRefreshListView) findViewById(R.id.information_listview);
		// BOTH enables pull-down (reload) and pull-up (next page), which arrive at the two
		// OnRefreshListener2 callbacks below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
	}

	@Override
	protected void setUpView() {
		getMessageData(pageno);
	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {

	}

	/**
	 * 请求服务器拿到数据
	 * 
	 * @param pageno
	 */
	private void getMessageData(final int pageno) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("team_token",
				PreferenceUtil.loadString(MyApplication.TEAMTOKEN, ""));
		params.addBodyParameter("pageno", String.valueOf(pageno));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/team/message", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// The parameter shadows the field, hence Information.this; undoing the
						// pull-up increment means the same page is asked for next time, e.g. page
						// 3 fails, the field returns to 2, and the next pull-up requests 3 again;
						// page 1 is never rolled back.
						if (pageno > 1) {
							Information.this.pageno--;
						}
						// The refresh indicator and progress dialog are cleared on every path, or
						// the list would stay in its loading state.
						listView.onRefreshComplete();
						MyToast.closeDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println("json=" + arg0.result);
						messageBean = JSON.parseObject(arg0.result,
								MessageBean.class);
						String msg = messageBean.getMsg();
						if (msg.equals("succ")) {
							MessageData data = messageBean.getData();
							// Page 1 builds a fresh adapter over the new list, so a pull-down
							// discards everything loaded before; later pages add to the same list
							// object the adapter already holds.
							if (pageno == 1) {
								messages = data.getInfo();
								messageAdapter = new MessageAdapter(messages,
										mContext);
								listView.setAdapter(messageAdapter);
							} else {
								if (data.getInfo().size() > 0) {
									messages.addAll(data.getInfo());
								}
							}
							// Needed for appended pages, since the adapter's list was changed in
							// place.
							messageAdapter.notifyDataSetChanged();
							listView.onRefreshComplete();
						} else {
							// A non-succ reply rolls the page back like a network failure and
							// shows the server's msg text.
							if (pageno > 1) {
								Information.this.pageno--;
							}
							listView.onRefreshComplete();
							MyToast.showToast(mContext, msg);
						}
						MyToast.closeDialog();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes the reply replace the list instead of appending.
		pageno = 1;
		getMessageData(pageno);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances only once a first page exists; before that, pull-up requests the
		// current page again.
		if (messages != null) {
			pageno++;
		}
		getMessageData(pageno);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (messageBean != null) {
			// Positions are offset by one, so position 1 maps to messages index 0; the content
			// becomes the detail title and the type string is parsed as an int to choose the
			// target screen.
			final String message_id = messages.get(position - 1)
					.getMessage_id();
			final String title = messages.get(position - 1).getContent();
			final int type = Integer.valueOf(messages.get(position - 1)
					.getType());
			getData(message_id, type, title);
		}
	}

	/**
	 * 请求消息详情并跳转到对应界面
	 * 
	 * @param message_id
	 * @param type
	 *            type是0-3时跳到详情界面,其他类型根据handle值跳转到相对应的界面
	 * @param title
	 */
	private void getData(final String message_id, final int type,
			final String title) {
		MyToast.showProgressDialog(this);
		RequestParams params = new RequestParams();
		params.addBodyParameter("message_id", message_id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://football.example/game/msgdetail", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyToast.closeDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {

						Intent intent = new Intent();
						MyToast.closeDialog();
						// Types 0 to 3 open a web detail page built from message_id and never read
						// the reply body; only a successful request is needed.
						if (type <= 3 && type >= 0) {
							intent.setClass(Information.this,
									MsgDetailsActivity.class);
							intent.putExtra("title", title);
							String url = "http://football.example/game/msgdetail?message_id="
									+ message_id;
							intent.putExtra("url", url);
							startActivity(intent);
						} else {
							System.out.println(arg0.result);
							FaqiInfoBean faqiInfoBean = JSON.parseObject(
									arg0.result, FaqiInfoBean.class);
							// Every other type acts only on a succ reply, and any type or handle
							// not matched below does nothing.
							if (faqiInfoBean.getMsg().equals("succ")) {
								if (type == 15 || type == 16) {
									intent.setClass(Information.this,
											MatchHallActivity.class);
									// The key is spelled "postion" to match what MatchHallActivity
									// reads; index 1 is its second page.
									intent.putExtra("postion", 1);
									startActivity(intent);
								} else if (type == 11 || type == 12) {
									FaqiInfoData data = faqiInfoBean.getData();
									int handle = data.getHandle();
									// Handle 0 shows a cancelled notice and 2 opens the challenge
									// screen with the id and type; other handle values do nothing.
									if (handle == 0) {
										MyToast.showToast(Information.this,
												"该赛事已经被取消");
									} else if (handle == 2) {
										intent.setClass(Information.this,
												ChallengeInfoActivity.class);
										intent.putExtra("message_id",
												message_id);
										intent.putExtra("type", type);
										startActivity(intent);
									}
								} else if (type == 19) {
									// 无需跳转
								} else if (type == 13) {
									FaqiInfoData data = faqiInfoBean.getData();
									int handle = data.getHandle();
									// For type 13, handle 0 shows a rejected notice and 2 opens
									// the match hall on its second page.
									if (handle == 0) {
										MyToast.showToast(Information.this,
												"该赛事已经被拒绝");
									} else if (handle == 2) {
										intent.setClass(Information.this,
												MatchHallActivity.class);
										intent.putExtra("postion", 1);
										startActivity(intent);
									}
								}
							}
						}
					}
				});
	}
}
