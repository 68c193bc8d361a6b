package com.alrivel_util;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats a Unix time in seconds. */
public class TimeStamp2Date {
	public static String TimeStamp2Date1(String timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timestamp) * 1000));
	}
}
