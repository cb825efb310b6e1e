/*
 * Filter dialog, started as an activity for a result. The date button opens a picker that fills
 * date. The finish button turns the checked position of each radio group into the returned extras
 * and finishes with RESULT_OK; cancel finishes without setting a result.
 */
package com.elnovex.footballgame.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnovex.footballgame.R;

import java.util.Calendar;

/**
 * 比赛筛选：返回 date（"yyyy-MM-dd"，空为全部）、format（人制，0为全部）、grade（级别限制1-3，0为全部）
 */
public class MatchPopActivity extends Activity implements View.OnClickListener {
	/**
	 * Indexed by the format group's checked position: 0→0 (all), 1→5, 2→7, 3→11 players, so the
	 * buttons must be in this order.
	 */
	private static final int[] FORMATS = { 0, 5, 7, 11 };
	private TextView tv_match_pop_date;
	private RadioGroup formatGroup, gradeGroup;
	private String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchhall_popwindow);
		tv_match_pop_date = (TextView) findViewById(R.id.tv_match_pop_date);
		formatGroup = (RadioGroup) findViewById(R.id.formart_head_radiogroup);
		gradeGroup = (RadioGroup) findViewById(R.id.grade_head_radiogroup);
		findViewById(R.id.btn_match_pop_date).setOnClickListener(this);
		findViewById(R.id.iv_pop_cancel).setOnClickListener(this);
		findViewById(R.id.iv_pop_finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_match_pop_date:
			Calendar calendar = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months are zero-based, hence the +1; %02d pads single digits, so
					// month 3 becomes "03".
					date = String.format("%d-%02d-%02d", year, month + 1, day);
					tv_match_pop_date.setText(date);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.iv_pop_finish:
			Intent intent = new Intent();
			intent.putExtra("date", date);
			intent.putExtra("format", FORMATS[checked(formatGroup)]);
			// grade is the raw checked position, so the grade buttons must be ordered all, 1, 2,
			// 3.
			intent.putExtra("grade", checked(gradeGroup));
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.iv_pop_cancel:
			finish();
			break;
		}
	}

	/** 选中的是第几个按钮 */
	private int checked(RadioGroup group) {
		// Counts position among the group's direct children only, so a button wrapped inside
		// another layout would not be found.
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}
}
