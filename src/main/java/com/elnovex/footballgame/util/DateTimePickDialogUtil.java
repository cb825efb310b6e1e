/*
 * Shows a dialog holding a date picker and a 24-hour time picker, both preset from initDateTime in
 * "yyyy-MM-dd HH:mm" or from the current time. On 确定 it writes the picked moment into the given
 * EditText in the same pattern, so the text can later be passed back as initDateTime. 取消 only
 * closes the dialog.
 */
package com.elnovex.footballgame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.elnovex.footballgame.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框：确定后把 "yyyy-MM-dd HH:mm" 写入输入框，initDateTime 为空时从现在开始
 */
public class DateTimePickDialogUtil {
	private Activity activity;
	private String initDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final EditText inputDate) {
		// One format instance both parses the initial text and formats the result, and is final so
		// the click listener can use it.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = Calendar.getInstance();
		try {
			// An empty or whitespace-only initDateTime keeps the calendar at now. A text that does
			// not parse only prints the stack trace and also starts from now.
			if (!StringUtil.isEmpty(initDateTime)) {
				calendar.setTime(format.parse(initDateTime));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		View view = activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		// Calendar.MONTH is zero-based like DatePicker's month, so it passes across unchanged.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		new AlertDialog.Builder(activity).setTitle("选择时间").setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The calendar starts at now and set() replaces year to minute, so seconds
						// and milliseconds remain from now; the output pattern drops them.
						Calendar picked = Calendar.getInstance();
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(format.format(picked.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
