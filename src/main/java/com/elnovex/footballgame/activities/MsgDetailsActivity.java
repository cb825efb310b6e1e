/*
 * Shows one message: the header shows the "title" extra of the launching Intent and a WebView
 * loads its "url" extra; of the header views, only the title and the back control stay visible.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.webkit.WebView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;

/**
 * 消息详情：标题放在头部，网页显示消息内容
 */
public class MsgDetailsActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText(getIntent().getStringExtra("title"));
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_msg_details);
	}

	@Override
	protected void findViewById() {
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void setUpView() {
		// webView is assigned in findViewById, so that step must have run before this one.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}
}
