/*
 * Regex checks on text, and formatting of epoch milliseconds as dates. A new SimpleDateFormat is
 * made on each call and uses the default time zone.
 */
package com.elnovex.footballgame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class FormatTextUtil {

	/** 整个text符合regex时为true */
	public static boolean format(String text, String regex) {
		// Pattern.matches must match the whole text, so "ab1" against "[a-z]+" is false.
		return Pattern.matches(regex, text);
	}

	/** 极光推送的标签和别名：字母、数字、下划线、汉字和 @!#$&*+=.| */
	public static boolean isValidTagAndAlias(String s) {
		// The + means an empty string never passes.
		return Pattern.matches("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$", s);
	}

	/** 毫秒 -> yyyy-MM-dd */
	public static String dateFormat(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/** 毫秒 -> yyyy-MM-dd HH:mm */
	public static String dateTimeFormat(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
