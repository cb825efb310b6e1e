/*
 * Turns millisecond timestamps into text: a relative label measured from the current clock, and
 * fixed-pattern dates in the default time zone. Each call builds its own SimpleDateFormat.
 */
package com.elnovex.footballgame.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/**
	 * 动态消息时间格式化工具类
	 * 
	 * @param timestamp
	 *            long类型参数（单位：毫秒）
	 */
	public static String getFormatTime(long timestamp) {
		long currentTime = System.currentTimeMillis();
		// Whole seconds elapsed, truncated; a timestamp in the future or less than one second old
		// gives 0 or less.
		long reduceTime = (currentTime - timestamp) / 1000;
		if (reduceTime <= 0)// 设置时间不早于当前时间
			return "刚刚";
		else if (reduceTime > 0 && reduceTime < 60)
			return reduceTime + "秒钟前";
		else if (reduceTime >= 60 && reduceTime < 60 * 60)
			return reduceTime / 60 + "分钟前";
		else if (reduceTime >= 60 * 60 && reduceTime < 60 * 60 * 24)
			return reduceTime / 60 / 60 + "小时前";
		else if (reduceTime >= 60 * 60 * 24 && reduceTime < 60 * 60 * 24 * 7)
			return reduceTime / 60 / 60 / 24 + "天前";
		else if (reduceTime >= 60 * 60 * 24 * 7 && reduceTime < 60 * 60 * 24
				* 30)
			return reduceTime / 60 / 60 / 24 / 7 + "周前";
		else if (reduceTime >= 60 * 60 * 24 * 30 && reduceTime < 60 * 60 * 24
				* 30 * 3)
			return reduceTime / 60 / 60 / 24 / 30 + "个月前";
		// Reached at 90 days (7,776,000 s) or more. Example: 90,000 s lands in the day range, and
		// 90000 / 86400 = 1 gives "1天前".
		return "";
	}

	/**
	 * 订单日期
	 */

	public static String getOrderDate(long currentTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date nowDate = new Date(currentTime);
		String currDate = df.format(nowDate);
		return currDate;
	}

	public static String getScoreDate(long currentTime) {
		SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");// 设置日期格式
		Date nowDate = new Date(currentTime);
		String currDate = df.format(nowDate);
		return currDate;
	}

	/**
	 * 订单截止日期
	 */

	public static String getOrderEndDate(long currentTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");// 设置日期格式
		Date nowDate = new Date(currentTime);
		String currDate = df.format(nowDate);
		return currDate;
	}

	/**
	 * 将时间转换为字符串
	 */
	public static String date2string(Date date) {
		// Yields a 14-digit string without separators, so sorting the strings sorts by time.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		return sdf.format(date);

	}

}
