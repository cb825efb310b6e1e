/*
 * Shows three swipeable pages behind a three-button tab bar: all games, this team's games, and
 * AttTeamFragment. setUpView builds the fragments from the team token and id read from
 * preferences, attaches them through BasePageAdapter, and opens the page given by the "postion"
 * extra. onCheckedChanged moves the pager when a tab is tapped, and onPageSelected checks the
 * matching tab after a swipe, keeping the two in step. The header's mine button passes Faqi.class
 * to skipActivity.
 */
package com.elnovex.footballgame.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.BasePageAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.fragments.AttTeamFragment;
import com.elnovex.footballgame.fragments.MatchFragment;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 比赛大厅
 *
 */
public class MatchHallActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener , ViewPager.OnPageChangeListener {
	
	private RadioGroup matchGroup;
	private RadioButton  radioButton_01 , radioButton_02 , radioButton_03 ;
	private ViewPager matchPager;
	private ArrayList<Fragment> fragments ;
	private BasePageAdapter adapter ;
	private ArrayList<String> tabs =new ArrayList<String>() ;
	/**
	 * Both values are read once, when the activity object is constructed, so a token saved later
	 * by Login is seen only by a new instance.
	 */
	private String token =PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
	private String team_id =PreferenceUtil.loadString(MyApplication.Team_id, "");
 	 
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("比赛大厅");
		tv_head_right.setVisibility(View.GONE); 
		tv_head_left_back.setVisibility(View.VISIBLE);
		tv_head_right_mine.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_match);
	}

	@Override
	protected void findViewById() {
		matchPager =(ViewPager) findViewById(R.id.match_pager);
		matchGroup =(RadioGroup) findViewById(R.id.matchhall_head_radiogroup);
		radioButton_01 =(RadioButton) findViewById(R.id.matchhall_radiobutton_01);
		radioButton_02 =(RadioButton) findViewById(R.id.matchhall_radiobutton_02);
		radioButton_03 =(RadioButton) findViewById(R.id.matchhall_radiobutton_03);
		 
	}

	@Override
	protected void setUpView() {
		fragments = new ArrayList<Fragment>();
		// Pages 0 and 1 differ by endpoint, by which of token or team_id is filled, and by the
		// final int (1 or 2).
		fragments.add(MatchFragment.getInstance(token, "https://football.example/game/listall","" ,1));
		fragments.add(MatchFragment.getInstance( "","https://football.example/game/list" , team_id,2));
		fragments.add(new AttTeamFragment());
		adapter = new BasePageAdapter(MatchHallActivity.this, tabs, fragments);
		matchPager.setAdapter(adapter);
		matchGroup.setOnCheckedChangeListener(this);
		matchPager.setOnPageChangeListener(this);
		// A limit of 3 keeps every one of the three fragments alive while swiping, so none is
		// rebuilt on return.
		matchPager.setOffscreenPageLimit(3);// 设置缓存三页
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Information passes 1 here to open the team's games; extras without this key yield 0,
			// the first page.
			matchPager.setCurrentItem(extras.getInt("postion"));
		}
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_head_right_mine:
			skipActivity("faqi", "match", Faqi.class);
			break;
		 
		}
	}
	
	 

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Tab ids map to page indexes 0 to 2; the same mapping runs in reverse in onPageSelected.
		switch (checkedId) {
		case R.id.matchhall_radiobutton_01:
			matchPager.setCurrentItem(0);
			break;
		case R.id.matchhall_radiobutton_02:
			matchPager.setCurrentItem(1);
			break;
		case R.id.matchhall_radiobutton_03:
			matchPager.setCurrentItem(2);
			break;
	 
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Checking the tab fires onCheckedChanged, which requests the page already shown, so the
		// two listeners settle after one round.
		switch (position) {
		case 0:
			matchGroup.check(R.id.matchhall_radiobutton_01);
			break;
		case 1:
			matchGroup.check(R.id.matchhall_radiobutton_02);
			break;
		case 2:
			matchGroup.check(R.id.matchhall_radiobutton_03);
			break;
	 
		}
	}

	 
 
}
