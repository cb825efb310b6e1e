/*
 * Lets the user type one line of text and hands it back to the calling screen as the "content"
 * extra with RESULT_OK. The int extra "intent" picks the mode: 1 team name, 2 activity area, 3
 * captain. The mode sets the title, the hint row and the length cap, and it decides whether empty
 * text may be returned. initHead reads the mode, and setUpView and onClickEvent branch on that
 * stored value.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;
import com.elnovex.footballgame.util.MyToast;

/**
 * @ClassName: EditPage
 * @Description: 编辑球队名称、活动区域、队长
 * 
 */
public class EditPage extends BaseActivity {

	private EditText et_page_content;
	/**
	 * Mode read from the "intent" extra in initHead. Its default of 0 matches no branch, so the
	 * title stays unset, no length cap applies and saving only shows the "enter content" toast.
	 */
	private int REQUEST_CODE = 0;
	private TextView tv_editpage;

	@Override
	protected void initHead() {
		REQUEST_CODE = getIntent().getIntExtra("intent", 0);
		if (REQUEST_CODE == 1) {
			tv_head_title.setText("编辑球队名称");
		} else if (REQUEST_CODE == 2) {
			tv_head_title.setText("编辑活动区域");
		} else if (REQUEST_CODE == 3) {
			tv_head_title.setText("编辑队长");
		}

		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_right.setVisibility(View.GONE);
		tv_head_right_finish.setVisibility(View.VISIBLE);
		tv_head_right_finish.setText("保存");
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_editpage);
	}

	@Override
	protected void findViewById() {
		et_page_content = (EditText) findViewById(R.id.et_page_content);
		tv_editpage = (TextView) findViewById(R.id.tv_editpage);
	}

	@Override
	protected void setUpView() {
		if (REQUEST_CODE == 1) {
			tv_editpage.setVisibility(View.VISIBLE);
			tv_editpage.setText("最多可输入8个字");
			// setFilters replaces the whole filter array, so this length cap is the only input
			// filter left on the field.
			et_page_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		} else if (REQUEST_CODE == 2) {
			tv_editpage.setVisibility(View.GONE);
		} else if (REQUEST_CODE == 3) {
			tv_editpage.setVisibility(View.VISIBLE);
			tv_editpage.setText("最多可输入8个字");
			et_page_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		}
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void onClickEvent(View v) {
		// Built for every click but only filled and returned on the save button.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_head_right_finish:
			String content = et_page_content.getText().toString().trim();
			// Modes 1 and 3 need non-blank trimmed text. Mode 2 returns even an empty string, so
			// only modes 1 and 3 can fall through to the toast.
			if (REQUEST_CODE == 1 && content != null && content.length() != 0) {
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			} else if(REQUEST_CODE == 3 && content != null && content.length() != 0){
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			} else if (REQUEST_CODE == 2 ) {
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				MyToast.showToast(mContext, "请输入内容");
			}
			break;

		default:
			break;
		}
	}

}
