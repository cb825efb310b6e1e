/*
 * Lets the user type a team search keyword, hands it back to the caller as the "keyword" result
 * extra, and then closes.
 */
package com.elnovex.footballgame.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnovex.footballgame.R;
import com.elnovex.footballgame.base.BaseActivity;

/**
 * 排行榜 -》 搜索球队，关键字以"keyword"返回
 */
public class QueryActivity extends BaseActivity {
	private EditText et_rank_query;
	private Button btn_rank_query;

	@Override
	protected void initHead() {
		tv_head_left_shuaixuan.setVisibility(View.GONE);
		tv_head_title.setText("搜索球队");
		tv_head_right.setVisibility(View.GONE);
		tv_head_left_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.query_popwindow);
	}

	@Override
	protected void findViewById() {
		et_rank_query = (EditText) findViewById(R.id.et_rank_query);
		btn_rank_query = (Button) findViewById(R.id.btn_rank_query);
	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {
		btn_rank_query.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_rank_query:
			Intent intent = new Intent();
			// The text is trimmed, so "  abc " comes back as "abc", and blank input comes back as
			// an empty string rather than null.
			intent.putExtra("keyword", et_rank_query.getText().toString().trim());
			// The caller only receives this if it started the screen for a result; leaving by any
			// other path sets no result, which Android reports as RESULT_CANCELED.
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
}
