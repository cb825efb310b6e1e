/*
 * Shows a six-tab team ranking screen: a ViewPager of ranking fragments, a scrolling radio-button
 * tab bar with a sliding indicator, and a side popup that filters the visible list by grade, city
 * or keyword. Tapping a tab and swiping pages keep the bar, indicator and pager in step through
 * onCheckedChanged and onPageSelected, and currentTab records which page is showing. The popup is
 * built again each time it opens, and its grade list, city dialog and query screen all push their
 * filter into the fragment at index currentTab. The city list comes from an asynchronous POST
 * started in setUpView, so the city dialog does nothing until that reply has arrived.
 */
package com.elnovex.footballgame.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elnovex.footballgame.R;
import com.elnovex.footballgame.adapter.PopwindowAdapter;
import com.elnovex.footballgame.adapter.TabFragmentPagerAdapter;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.custom.SyncHorizontalScrollView;
import com.elnovex.footballgame.fragments.BattleFragment;
import com.elnovex.footballgame.fragments.HuizhangFragment;
import com.elnovex.footballgame.fragments.HuoyueFragment;
import com.elnovex.footballgame.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the radio group and pager listeners so that either control can drive the other.
 */
public class Rank extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private ImageView iv_nav_indicator;
	private ViewPager rankPager;
	private RadioGroup rg_nav_content;
	/**
	 * One title per tab. Its length sets how many radio buttons are built, and each index matches
	 * the fragment at the same position in fragments.
	 */
	public static String[] tabTitle = { "战斗力", "徽章数", "活跃度","比赛次数","挑战次数","被挑战次数"};
	/**
	 * Pixel width of every tab button and of the indicator. It is a quarter of the screen width,
	 * so about four tabs fit on screen at once.
	 */
	private int indicatorWidth;
	private SyncHorizontalScrollView mHsv;
	/**
	 * Left edge in pixels of the selected tab button, used as the start point of the next
	 * indicator slide.
	 */
	private int currentIndicatorLeft = 0;
	private TabFragmentPagerAdapter mAdapter;
	private LayoutInflater mInflater;
	private ArrayList<Fragment> fragments;
	private PopupWindow popupWindow;
	private TextView tv_rank_city;
	private String city;
	private List<String> areas;
	private List<String> locations;
	/**
	 * Counts clicks on the grade row in the open popup; its parity decides whether the grade list
	 * is shown.
	 */
	private int count = 0;
	private static final int REQUSET_CODE = 1;
	private int currentTab = 0;
	/**
	 * Resolved lazily from fragments by currentTab; huoyueFragment is shared by tabs 2 to 5.
	 */
	private BattleFragment battleFragment;
	private HuizhangFragment huizhangFragment;
	private HuoyueFragment huoyueFragment;
	/**
	 * Filters last chosen in the popup; token is read from the launching intent and handed to
	 * every fragment.
	 */
	private String token = "";
	private String rank_level = "";
	private String rank_location = "";
	/**
	 * Shows the back button and the side-menu toggle and hides the other header controls.
	 */
	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("排行榜");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
		tv_head_right_cehua.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_rank);
	}

	@Override
	protected void findViewById() {
		rankPager = (ViewPager) findViewById(R.id.rank_pager);
		mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
	}

	@Override
	protected void setUpView() {
		// Starts the city request first; the reply arrives later on a callback, and until then
		// areas stays null.
		getLocation();
		token = getIntent().getStringExtra("token");
		// Positions in this list are tab indexes: the filter handlers cast
		// fragments.get(currentTab), so index 0 must stay a BattleFragment, index 1 a
		// HuizhangFragment and 2 to 5 HuoyueFragments. Each instance gets the same endpoint and
		// token with its own type code string.
		fragments = new ArrayList<Fragment>();
		fragments.add(BattleFragment.getInstance("https://api.example/teamrank/ranklist", "1", token));
		fragments.add(HuizhangFragment.getInstance("https://api.example/teamrank/ranklist", "2", token));
		fragments.add(HuoyueFragment.getInstance("https://api.example/teamrank/ranklist", "3", token));
		fragments.add(HuoyueFragment.getInstance("https://api.example/teamrank/ranklist", "5", token));
		fragments.add(HuoyueFragment.getInstance("https://api.example/teamrank/ranklist", "4", token));
		fragments.add(HuoyueFragment.getInstance("https://api.example/teamrank/ranklist", "6", token));
		// 屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1080-pixel-wide screen gives 270-pixel tabs, so the six tabs span 1620 pixels
		// and the bar has to scroll.
		indicatorWidth = dm.widthPixels / 4;
		// 设置指示器的宽度
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;
		iv_nav_indicator.setLayoutParams(cursor_Params);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rg_nav_content.setOnCheckedChangeListener(this);
		initNavigationHSV();
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
				tabTitle, fragments);
		rankPager.setAdapter(mAdapter);
		rankPager.setOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one alive instead of the default
		// one.
		rankPager.setOffscreenPageLimit(3);// 预加载
	}

	/**
	 * 动态添加导航条
	 */
	private void initNavigationHSV() {
		// Clearing first keeps repeated calls from adding a second set of buttons.
		rg_nav_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton radioButton = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// The button id equals its index, so checkedId in onCheckedChanged can be used
			// directly as a child index and as a pager page.
			radioButton.setId(i);
			radioButton.setText(tabTitle[i]);
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(radioButton);
		}
	}
	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_head_right_cehua:
			Display display = getWindowManager().getDefaultDisplay();
			// getPopupWindow toggles. If a popup exists, it is closed and popupWindow becomes
			// null, and the check below then stops. Otherwise a new popup half the screen wide is
			// built.
			getPopupWindow(display.getWidth()/2,display.getHeight());
			if (popupWindow == null) {
				break;
			}
			// xoff is measured from the anchor's left edge. On a 1080-pixel screen the popup is
			// 540 wide, so xoff = 540 - 270 = 270.
			int xoff = display.getWidth()/2-popupWindow.getWidth()/2;
			popupWindow.showAsDropDown(v,xoff,0);
			break;

		default:
			break;
		}
		
	}
	/**
	 * Builds a new popup view and wires its three rows. It is called only through getPopupWindow,
	 * and each row's action closes the popup, so the next open builds it again.
	 */
	protected void initPopwindow(int width,int height) {
		// The header icon changes while the popup is open; closePopupWindow switches it back.
		tv_head_right_cehua.setBackgroundResource(R.drawable.cehua02);
		View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.rank_show_popwindow, null, false);
		
		final ListView listView_grade = (ListView) popupWindowView.findViewById(R.id.rank_listview_grade);
		tv_rank_city = (TextView) popupWindowView.findViewById(R.id.tv_rank_choose_city);
		final RelativeLayout layout_city = (RelativeLayout) popupWindowView.findViewById(R.id.layout_city);
		RelativeLayout layout_query = (RelativeLayout) popupWindowView.findViewById(R.id.layout_query);
		final RelativeLayout layout_grade = (RelativeLayout) popupWindowView.findViewById(R.id.layout_grade);
		final ImageButton btn_right = (ImageButton) popupWindowView.findViewById(R.id.btn_rank_choose_grade);
		count = 0;
		layout_grade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An even count opens the grade list and an odd count closes it. Each popup starts
				// with the list hidden and count at 0.
				if(count%2 ==0){
					layout_grade.setBackgroundResource(R.drawable.rank_cebianlan);
					btn_right.setImageResource(R.drawable.btn_down);
					listView_grade.setVisibility(View.VISIBLE);
				}else{
					layout_grade.setBackgroundResource(R.color.transparent);
					btn_right.setImageResource(R.drawable.btn_down01);
					listView_grade.setVisibility(View.GONE);
				}
				count++;
			}
		});
		
		// Shows the city name saved by the city dialog when there is one; otherwise the label
		// keeps its layout text.
		city = SharedPrefsUtil.getValue(Rank.this, "city", "");
		if(!TextUtils.isEmpty(city)){
			tv_rank_city.setText("城市:"+city);
		}
		
		// The last argument makes the popup focusable, so it takes touches and the back key while
		// showing.
		popupWindow = new PopupWindow(popupWindowView,width,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		layout_query.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Rank.this,QueryActivity.class);
				// The query screen's answer comes back in onActivityResult under this request
				// code.
				startActivityForResult(intent, REQUSET_CODE);
				overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
				closePopupWindow();
			}
		});
		layout_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				createDialog();
				closePopupWindow();
			}
		});
		List<String> grades = new ArrayList<String>();
		// Labels for grades 1 to 20; list position p stands for grade p+1.
		for(int i = 1;i<21;i++){
			grades.add(i+"级");
		}
		PopwindowAdapter popwindowAdapter = new PopwindowAdapter(grades, this);
		listView_grade.setAdapter(popwindowAdapter);
		listView_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Example: tapping the third row, position 2, sends grade "3" to the fragment of
				// the current tab.
				String grade = (position+1)+"";//为级数
				rank_level = grade;
				// Routes the grade to the fragment at currentTab and fills the cached reference on
				// first use. For tabs 2 to 5 it relies on onPageSelected having cleared
				// huoyueFragment when the tab changed.
				if(currentTab==0){
					if(battleFragment==null){
						battleFragment =  (BattleFragment) fragments.get(0);
					}
					battleFragment.getGrade(rank_level);
					
				}else if(currentTab==1){
					if(huizhangFragment==null){
						huizhangFragment = (HuizhangFragment) fragments.get(1);
					}
					huizhangFragment.getGrade(rank_level);
				}else if(currentTab==2){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(2);
					}
					huoyueFragment.getGrade(rank_level);
				}else if(currentTab==3){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(3);
					}
					huoyueFragment.getGrade(rank_level);
				}else if(currentTab==4){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(4);
					}
					huoyueFragment.getGrade(rank_level);
				}else if(currentTab==5){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(5);
					}
					huoyueFragment.getGrade(rank_level);
				}
				closePopupWindow();
			}
		});
		popupWindow.setAnimationStyle(R.style.AnimationFadeRight);

		// Dims the activity window behind the popup to 20% opacity; closePopupWindow restores full
		// opacity.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 0.2f;
		getWindow().setAttributes(attributes);

		// A touch that reaches the popup's root view closes it; returning false leaves the event
		// to carry on as normal.
		popupWindowView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow();
				return false;
			}
		});
	}
	/**
	 * 已有PopupWindow时关闭，否则初始化
	 */
	private void getPopupWindow(int width,int height) {
		// popupWindow doubles as the open state: it is non-null from the time a popup is built
		// until closePopupWindow dismisses it.
		if (null != popupWindow) {
			closePopupWindow();
		} else {
			initPopwindow(width,height);
		}
	}
	/**
	 * 关闭PopupWindow
	 */
	private void closePopupWindow() {
		// Acts only on a showing popup. Clearing the field afterwards lets getPopupWindow build a
		// fresh one next time.
		if (null != popupWindow && popupWindow.isShowing()) {
			tv_head_right_cehua.setBackgroundResource(R.drawable.cehua01);
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			attributes.alpha = 1.0f;
			getWindow().setAttributes(attributes);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A cancelled query screen returns here, so data is read only for RESULT_OK.
	    if (resultCode != RESULT_OK) {
	        return;
	    }
	    if (resultCode == RESULT_OK) {
			// An empty or missing keyword is ignored. Any other keyword goes to the current tab's
			// fragment, which is resolved the same way as in the grade handler.
			String keyword = data.getStringExtra("keyword");
			if (currentTab == 0) {
				if (battleFragment == null) {
					battleFragment = (BattleFragment) fragments.get(0);
				}
				if (keyword == null || keyword.length() == 0) {
				} else {
					battleFragment.getQuery(keyword);
				}
			} else if (currentTab == 1) {
				if (huizhangFragment == null) {
					huizhangFragment = (HuizhangFragment) fragments.get(1);
				}
				if (keyword == null || keyword.length() == 0) {
				} else {
					huizhangFragment.getQuery(keyword);
				}
			} else if (currentTab == 2) {
				if (huoyueFragment == null) {
					huoyueFragment = (HuoyueFragment) fragments.get(2);
				}
				if (keyword == null || keyword.length() == 0) {
				} else {
					huoyueFragment.getQuery(keyword);
				}
			}else if (currentTab==3){
				if (huoyueFragment==null){
					huoyueFragment=(HuoyueFragment) fragments.get(3);
				}
				if (keyword==null||keyword.length()==0){
					

				}else {
					huoyueFragment.getQuery(keyword);
				}
			}else if (currentTab==4){
				if (huoyueFragment==null){
					huoyueFragment=(HuoyueFragment) fragments.get(4);
				}
				if (keyword==null||keyword.length()==0){


				}else {
					huoyueFragment.getQuery(keyword);
				}
			}else if (currentTab==5){
				if (huoyueFragment==null){
					huoyueFragment=(HuoyueFragment) fragments.get(5);
				}
				if (keyword==null||keyword.length()==0){

				}else {
					huoyueFragment.getQuery(keyword);
				}
			}
		}
	    super.onActivityResult(requestCode, RESULT_OK, data);
	}

	/**
	 * 城市选择对话框
	 */
	private void createDialog() {
		// areas stays null until the city request succeeds. Before that, or after a failed
		// request, tapping the city row only closes the popup.
		if (areas == null) {
			return;
		}
		// cities and ids are parallel: position i holds a city name and its area id, and position
		// 0 is the nationwide entry whose id is "0".
		final String [] cities = new String[areas.size()];
		final String[] ids = new String[locations.size()];
		 // The saved list index preselects a dialog row; with nothing saved, row 0, the nationwide
		 // entry, is checked.
		 int checkItem = SharedPrefsUtil.getValue(Rank.this, "id", 0);
		for(int i = 0;i<cities.length;i++){
			cities[i] = areas.get(i);
		}
		for(int i = 0;i<ids.length;i++){
			ids[i] = locations.get(i);
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(Rank.this);
		dialog.setTitle("请选择城市");
		dialog.setSingleChoiceItems(cities,checkItem, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both the name (for the popup label) and the index (for the next preselection)
				// are stored; the area id goes only to the fragment.
				SharedPrefsUtil.putValue(Rank.this, "city", cities[which]);
				SharedPrefsUtil.putValue(Rank.this, "id", which);
				tv_rank_city.setText("城市："+cities[which]);
				rank_location = ids[which];
				if(currentTab==0){
					if(battleFragment==null){
						battleFragment =  (BattleFragment) fragments.get(0);
					}
					battleFragment.getLocation(rank_location);
					
				}else if(currentTab==1){
					if(huizhangFragment==null){
						huizhangFragment = (HuizhangFragment) fragments.get(1);
					}
					huizhangFragment.getLocation(rank_location);
				}else if(currentTab==2){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(2);
					}
					huoyueFragment.getLocation(rank_location);
				}else if(currentTab==3){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(3);
					}
					huoyueFragment.getLocation(rank_location);
				}else if(currentTab==4){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(4);
					}
					huoyueFragment.getLocation(rank_location);
				}else if(currentTab==5){
					if(huoyueFragment==null){
						huoyueFragment = (HuoyueFragment) fragments.get(5);
					}
					huoyueFragment.getLocation(rank_location);
				}
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

	/**
	 * 获取所有城市
	 */
	private void getLocation() {
		// Sends the POST without parameters. On failure nothing is recorded and the lists stay as
		// they were.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.example/player/area", new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject jsonObject = new JSONObject(arg0.result);
					String msg = jsonObject.getString("msg");
					if(msg.equals("succ")){
						// The lists are replaced only when msg is "succ"; any other msg leaves
						// them as before.
						areas = new ArrayList<String>();
						locations = new ArrayList<String>();
						locations.add("0");
						areas.add("全国");
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// A city and its id are added in the same iteration after both fields are
						// read, so a JSON error midway still leaves the two lists the same length.
						for(int i = 0;i<jsonArray.length();i++){
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							String area = jsonObject2.getString("name_zh");
							String areaId = jsonObject2.getString("area_id");
							locations.add(areaId);
							areas.add(area);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
				
			}
		});
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is the button index set in initNavigationHSV; if no child has that index,
		// nothing moves.
		if (rg_nav_content.getChildAt(checkedId) != null) {
			// Slides from the previous button's left edge to the new one over 100 ms. fillAfter
			// keeps the indicator drawn at the end point, which is why currentIndicatorLeft is
			// updated below so the next slide starts there.
			TranslateAnimation animation = new TranslateAnimation(
					currentIndicatorLeft, ((RadioButton) rg_nav_content
							.getChildAt(checkedId)).getLeft(), 0f, 0f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			animation.setFillAfter(true);
			// 执行位移动画
			iv_nav_indicator.startAnimation(animation);
			rankPager.setCurrentItem(checkedId); // ViewPager 跟随一起 切换
			// 记录当前 下标的距最左侧的 距离
			currentIndicatorLeft = ((RadioButton) rg_nav_content
					.getChildAt(checkedId)).getLeft();
			// Keeps the selected tab in the third visible slot. With 270-pixel tabs, choosing tab
			// 4 (left 1080) scrolls to 1080 - 540 = 540. For tabs 0 and 1 the target is 0 minus
			// the third tab's left, a negative offset.
			mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) rg_nav_content.getChildAt(2)).getLeft(), 0); ///ScrollView 跟随一起 切换
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// performClick checks the matching button, which runs onCheckedChanged to move the
		// indicator and the bar. Its setCurrentItem call then targets the page that is already
		// showing.
		if (rg_nav_content != null && rg_nav_content.getChildCount() > arg0) {
			((RadioButton) rg_nav_content.getChildAt(arg0)).performClick();
			// currentTab records the current page and decides which fragment receives the grade, city or
			// keyword filters.
			currentTab = arg0;
			// Cleared because tabs 2 to 5 share this field, so the next filter looks up the
			// fragment for the new tab.
			huoyueFragment = null;
		}
	}

}
