/*
 * Provides a shared shell for subclass screens. onCreate installs a fixed header-plus-content
 * layout, wires every header view to one click handler, shows a toast when no network is
 * connected, and then runs five abstract setup hooks in a fixed order. Subclasses put their own
 * layout into the content area through setContentView(int). The overridden findViewById(int) then
 * searches only that content, so header views are reached through the protected fields. The back
 * header button finishes the activity, and every other click is passed to onClickEvent.
 */
package com.elnovex.footballgame.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.util.MyToast;

public abstract class BaseActivity extends CommonActivity implements
		View.OnClickListener {
	protected RelativeLayout head_layout;

	/** 头部标题 */
	protected TextView tv_head_title;
	protected TextView tv_head_left_more;// 发起挑战页面
	/** 左侧返回按钮 */
	protected ImageButton tv_head_left_back;
	/** 筛选活动 */
	protected ImageButton tv_head_left_shuaixuan;
	/** 头部右侧按钮 */
	protected TextView tv_head_right;
	/** 头部右侧按钮 */
	protected TextView tv_head_right_share;
	protected TextView tv_head_right_mine;
	protected TextView tv_head_right_cehua;
	/** 祝贺按钮 */
	protected TextView tv_head_right_finish;
	// 消息中的取消按钮
	protected TextView tv_head_left_cancel;
	/** 头部下的布局 */
	protected LinearLayout layout_base;
	/**
	 * Holds the subclass layout inflated by setContentView(int). It stays null until a subclass
	 * calls that method, and findViewById(int) depends on it.
	 */
	private View contentView;
	private LinearLayout layout_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This must call the superclass version, because the overridden setContentView(int) would
		// inflate into layout_content, which is still null here.
		super.setContentView(R.layout.base_layout);
		// super.findViewById is used for these lookups because this class's own findViewById(int)
		// searches only contentView, which is still null at this point.
		layout_base = (LinearLayout) super.findViewById(R.id.base);
		head_layout = (RelativeLayout) super.findViewById(R.id.head_layout);

		// 左侧返回键
		tv_head_left_back = (ImageButton) super
				.findViewById(R.id.tv_head_left_back);
		// 左侧筛选键
		tv_head_left_shuaixuan = (ImageButton) super
				.findViewById(R.id.tv_head_left_shuaixuan);
		// 左侧详情键
		tv_head_left_more = (TextView) super
				.findViewById(R.id.tv_head_left_more);
		// 头部标题
		tv_head_title = (TextView) super.findViewById(R.id.tv_head_title);
		// 头部右侧按钮
		tv_head_right = (TextView) super.findViewById(R.id.tv_head_right);
		tv_head_right_share = (TextView) super
				.findViewById(R.id.tv_head_right_share);
		tv_head_right_mine = (TextView) super
				.findViewById(R.id.tv_head_right_mine);
		tv_head_right_finish = (TextView) super
				.findViewById(R.id.tv_head_right_finish);
		tv_head_right_cehua = (TextView) super
				.findViewById(R.id.tv_head_right_cehua);
		tv_head_left_cancel = (TextView) super
				.findViewById(R.id.tv_head_left_cancel);
		// 显示的布局
		layout_content = (LinearLayout) super.findViewById(R.id.base_content);
		// 添加点击事件
		tv_head_left_back.setOnClickListener(this);
		// Each header view looked up above is assumed to exist in base_layout; if an id is
		// missing, its field is null and setOnClickListener throws.
		tv_head_left_more.setOnClickListener(this);
		tv_head_left_shuaixuan.setOnClickListener(this);
		tv_head_right.setOnClickListener(this);
		tv_head_right_mine.setOnClickListener(this);
		tv_head_right_finish.setOnClickListener(this);
		tv_head_right_cehua.setOnClickListener(this);
		tv_head_left_cancel.setOnClickListener(this);
		tv_head_right_share.setOnClickListener(this);

		// 判断网络是否连接可用
		if (!isNetworkAvailable()) {
			MyToast.showToast(getApplicationContext(), "网络断开，请您设置网络");
		}
		// Runs after the header is wired, so the subclass hooks can already use the header fields.
		initView();
	}

	/**
	 * 判断网络是否连接可用
	 * 
	 * @return 有已连接的网络时为true
	 */
	public boolean isNetworkAvailable() {
		// 得到网络连接信息
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 去进行判断网络是否连接
		if (manager != null) {
			// Returns true as soon as any listed network reports CONNECTED. A null manager, a null
			// array or an empty array all end in false.
			NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络是否已经连接
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
				return false;

			}
		}
		return false;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root size attributes of the layout are dropped and the
		// MATCH_PARENT params below apply instead.
		contentView = getLayoutInflater().inflate(layoutResID, null);
		// Clears earlier content, so a second call replaces the previous layout rather than
		// stacking it beneath.
		layout_content.removeAllViews();
		layout_content.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public View findViewById(int id) {
		// Searches only the subclass content, not the header, and throws NullPointerException if
		// called before setContentView(int) has run.
		return contentView.findViewById(id);
	}

	/** 初始化 */
	private void initView() {
		// Order matters here. initHead runs before loadViewLayout, so it may touch only header
		// fields. The subclass findViewById() hook must come after loadViewLayout so that
		// contentView exists when it looks views up.
		initHead();
		loadViewLayout();
		findViewById();
		setUpView();
		setListener();
	}

	/**
	 * 基类Activity加载布局文件
	 */
	protected abstract void loadViewLayout();

	/** 初始化头部 */
	protected abstract void initHead();

	/** 查找控件 */
	protected abstract void findViewById();

	/** 设置展示数据 */
	protected abstract void setUpView();

	/** 写监听 */
	protected abstract void setListener();

	@Override
	public void onClick(View v) {
		// Subclasses that register this activity as listener on their own views also arrive here,
		// and those clicks are passed to onClickEvent.
		switch (v.getId()) {
		case R.id.tv_head_left_back:
			// 点击返回键
			// 动画效果设置
			this.overridePendingTransition(0, R.anim.out_to_left);
			this.finish();
			break;
		default:
			onClickEvent(v);
			break;
		}
	}

	/**
	 * 具体业务头部点击事件在实现类中处理
	 */
	protected abstract void onClickEvent(View v);

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterListener();
	}

	/**
	 * 设置头部右侧按钮
	 * 
	 * @param text
	 */
	protected void setHeadRight(String text) {
		// Forces the button visible, whatever state the layout left it in, before setting its
		// text.
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText(text);
	}

	protected void setHeadTitle(String title) {
		tv_head_title.setText(title);
	}

	/**
	 * 基类监听物理回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity here, the event is still handed to the superclass,
		// and the superclass result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
