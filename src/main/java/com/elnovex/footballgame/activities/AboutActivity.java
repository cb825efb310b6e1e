/*
 * Shows a static about screen: the head bar keeps only the title and the back control, a fixed
 * layout is inflated, and no views, listeners or click handling are set up here.
 */
package com.elnovex.footballgame.activities;

import android.view.View;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("关于我们");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setUpView() {
		
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		
	}
	
}
