/*
 * Shows either the user agreement or the game rules page in a WebView, chosen by the agreement
 * intent extra. initHead stores the extra in flag and picks the title, and setUpView later reads
 * flag to pick the URL, so initHead must run first. Values other than xieyi and rule leave both
 * the title and the WebView untouched.
 */
package com.elnovex.footballgame.activities;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
	private WebView webView;
	private String flag = "";
	
	@Override
	protected void initHead() {
		flag = getIntent().getStringExtra("agreement");
		if(flag.equals("xieyi")){
			tv_head_title.setText("用户协议");
		}else if(flag.equals("rule")){
			tv_head_title.setText("游戏规则");
		}
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_agreement);
	}

	@Override
	protected void findViewById() {
		webView = (WebView) findViewById(R.id.webView_agreement);
	}

	@Override
	protected void setUpView() {
		if(flag.equals("xieyi")){
			webView.loadUrl("http://game.api.example/team/agreement");
			// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even if stale, and
			// goes to the network only otherwise.
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}else if(flag.equals("rule")){
			webView.loadUrl("http://game.api.example/team/gamerule");
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {

	}
}
