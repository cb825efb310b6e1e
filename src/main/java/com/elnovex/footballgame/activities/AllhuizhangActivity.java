/*
 * Shows four badge pages in a ViewPager, one ChengjiuFragment per category "0" to "3", kept in
 * step with a four-button RadioGroup. Checking a button moves the pager. Selecting a page checks
 * the matching button and records the page in currentPage and chengjiuFragment. The head's side
 * control, shown only when a team token is stored, toggles a drop-down menu. Its three entries ask
 * the current page's fragment for all, obtained or not-yet-obtained badges and then close the
 * menu. getPopupWindow builds the menu when none exists and otherwise closes it through
 * closePopupWindow.
 */
package com.elnovex.footballgame.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.BasePageAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.base.MyApplication;
import com.elnovex.footballgame.fragments.ChengjiuFragment;
import com.elnovex.footballgame.util.PreferenceUtil;

import java.util.ArrayList;

public class AllhuizhangActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private ViewPager medalPager;
	private BasePageAdapter adapter;
	private RadioGroup medalGroup;
	private RadioButton radioButton_01, radioButton_02, radioButton_03,
			radioButton_04;
	private ArrayList<Fragment> fragments;
	private ArrayList<String> tabs = new ArrayList<String>();
	/**
	 * Fragment of the last selected page; null until onPageSelected first runs, which is why each
	 * menu handler falls back to the fragment at its branch's index.
	 */
	private ChengjiuFragment chengjiuFragment;
	/**
	 * Index of the shown page, 0 to 3; set only in onPageSelected, so it starts at 0, matching the
	 * pager's first page.
	 */
	private int currentPage = 0;
	/**
	 * Set when the menu is built; cleared only by closePopupWindow, and only if the menu is
	 * showing at that moment.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Token from the launching intent, given to every fragment at construction; the all-badges
	 * entry instead reloads the stored token.
	 */
	private String token = "";

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("查看徽章");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
		String tokens = PreferenceUtil.loadString(MyApplication.TEAMTOKEN, "");
		if (!TextUtils.isEmpty(tokens)) {
			tv_head_right_cehua.setVisibility(View.VISIBLE);
		} else {
			tv_head_right_cehua.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_check_medal);
	}

	@Override
	protected void findViewById() {
		medalPager = (ViewPager) findViewById(R.id.medal_pager);
		medalGroup = (RadioGroup) findViewById(R.id.medal_head_radiogroup);
		radioButton_01 = (RadioButton) findViewById(R.id.medal_radiobutton_01);
		radioButton_02 = (RadioButton) findViewById(R.id.medal_radiobutton_02);
		radioButton_03 = (RadioButton) findViewById(R.id.medal_radiobutton_03);
		radioButton_04 = (RadioButton) findViewById(R.id.medal_radiobutton_04);
	}

	@Override
	protected void setUpView() {
		token = getIntent().getStringExtra("token");
		fragments = new ArrayList<Fragment>();
		fragments.add(ChengjiuFragment.getInstance(token, "0"));
		fragments.add(ChengjiuFragment.getInstance(token, "1"));
		fragments.add(ChengjiuFragment.getInstance(token, "2"));
		fragments.add(ChengjiuFragment.getInstance(token, "3"));
		adapter = new BasePageAdapter(AllhuizhangActivity.this, tabs, fragments);
		medalPager.setAdapter(adapter);
		medalGroup.setOnCheckedChangeListener(this);
		medalPager.setOnPageChangeListener(this);
		// With four pages, no page is more than three away from another, so a limit of 3 keeps
		// every page's view alive while switching.
		medalPager.setOffscreenPageLimit(3);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_head_right_cehua:
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int width = display.getWidth() / 2;
			// After a close through closePopupWindow, mPopupWindow is null and nothing is shown;
			// after a fresh build the menu drops down below the control, so repeated clicks toggle
			// it.
			getPopupWindow(width);
			if (mPopupWindow != null) {
				mPopupWindow.showAsDropDown(v, 0, 0);
			}
			break;
		default:
			break;
		}
	}

	private void initPopuptWindow(int width) {
		// Switches the side control to its open-state drawable; closePopupWindow switches it back
		// to cehua01.
		tv_head_right_cehua.setBackgroundResource(R.drawable.cehua02);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.pop_huizhang_num, null, false);
		// The final true makes the window focusable.
		mPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		TextView tv_all_huizhang = (TextView) view
				.findViewById(R.id.tv_all_huizhang);
		TextView tv_all_get = (TextView) view.findViewById(R.id.tv_all_get);
		TextView tv_all_noget = (TextView) view
				.findViewById(R.id.tv_all_noget);
		// 所有徽章
		tv_all_huizhang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads the saved preference token, empty string if none, rather than the token
				// field taken from the intent.
				String token = PreferenceUtil.loadString(
						MyApplication.TEAMTOKEN, "");
				// Because onPageSelected sets chengjiuFragment and currentPage together, a
				// non-null chengjiuFragment always belongs to currentPage. The page index is sent
				// as the category string, e.g. on page 2 the call is getAllData(token, "2").
				if (currentPage == 0) {
					// chengjiuFragment stays null until a page change fires onPageSelected. This
					// fallback picks the fragment for the current page.
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(0);
					}
					chengjiuFragment.getAllData(token, "0");
				} else if (currentPage == 1) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(1);
					}
					chengjiuFragment.getAllData(token, "1");
				} else if (currentPage == 2) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(2);
					}
					chengjiuFragment.getAllData(token, "2");
				} else if (currentPage == 3) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(3);
					}
					chengjiuFragment.getAllData(token, "3");
				}
				closePopupWindow();
			}
		});
		// 已得徽章
		tv_all_get.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same page dispatch as the all-badges entry, asking the fragment for obtained
				// badges only.
				if (currentPage == 0) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(0);
					}
					chengjiuFragment.getData("0");
				} else if (currentPage == 1) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(1);
					}
					chengjiuFragment.getData("1");
				} else if (currentPage == 2) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(2);
					}
					chengjiuFragment.getData("2");
				} else if (currentPage == 3) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(3);
					}
					chengjiuFragment.getData("3");
				}	
				closePopupWindow();
			}
		});
		// 尚未获得
		tv_all_noget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same page dispatch, asking the fragment for badges not yet obtained.
				if (currentPage == 0) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(0);
					}
					chengjiuFragment.noGetData("0");
				} else if (currentPage == 1) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(1);
					}
					chengjiuFragment.noGetData("1");
				} else if (currentPage == 2) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(2);
					}
					chengjiuFragment.noGetData("2");
				} else if (currentPage == 3) {
					if (chengjiuFragment == null) {
						chengjiuFragment = (ChengjiuFragment) fragments.get(3);
					}
					chengjiuFragment.noGetData("3");
				}	
				closePopupWindow();
			}
		});
		// 点击pop外部消失
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches that reach the menu's root view close it; returning false leaves the
				// event unconsumed.
				closePopupWindow();
				return false;
			}
		});
	}

	private void closePopupWindow() {
		// The isShowing check means a menu dismissed some other way keeps mPopupWindow set, and
		// the next toggle then shows that same window again instead of building a new one.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			tv_head_right_cehua.setBackgroundResource(R.drawable.cehua01);
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void getPopupWindow(int width) {
		if (mPopupWindow != null) {
			closePopupWindow();
		} else {
			initPopuptWindow(width);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		switch (checkId) {
		case R.id.medal_radiobutton_01:
			medalPager.setCurrentItem(0);
			break;
		case R.id.medal_radiobutton_02:
			medalPager.setCurrentItem(1);
			break;
		case R.id.medal_radiobutton_03:
			medalPager.setCurrentItem(2);
			break;
		case R.id.medal_radiobutton_04:
			medalPager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each case checks its button and stores the page and its fragment together; positions
		// outside 0 to 3 change nothing.
		switch (position) {
		case 0:
			medalGroup.check(R.id.medal_radiobutton_01);
			chengjiuFragment = (ChengjiuFragment) fragments.get(position);
			currentPage = position;
			break;
		case 1:
			medalGroup.check(R.id.medal_radiobutton_02);
			chengjiuFragment = (ChengjiuFragment) fragments.get(position);
			currentPage = position;
			break;
		case 2:
			medalGroup.check(R.id.medal_radiobutton_03);
			chengjiuFragment = (ChengjiuFragment) fragments.get(position);
			currentPage = position;
			break;
		case 3:
			medalGroup.check(R.id.medal_radiobutton_04);
			chengjiuFragment = (ChengjiuFragment) fragments.get(position);
			currentPage = position;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
