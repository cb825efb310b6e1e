/*
 * Screen for editing a team player's info: it titles the header, shows the finish button and loads
 * its layout, but wires no views, listeners or click handling beyond that.
 */
package com.elnovex.footballgame.activities;

import android.view.View;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;

/**
 *
 * 编辑用户页面（队员）
 * 
 */
public class EditInfoUser extends BaseActivity{
	

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("队员");
		tv_head_right.setVisibility(View.GONE);
		tv_head_right_finish.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_editinfo_player);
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
		switch (v.getId()) {

		default:
			break;
		}
	}

}
