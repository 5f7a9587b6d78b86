/*
 * Date and time helpers that parse and format dates, turn millisecond timestamps into relative
 * text such as "3分钟前", and join selected list items. Several methods change the pattern of the
 * shared static formatter sdf before they use it, so each call sets its own pattern rather than
 * relying on an earlier one. getMixTimeFromTimestamp chooses between the relative text of
 * getDescriptionTimeFromTimestamp and the absolute text of getFormatTimeFromTimestamp. Parse
 * failures are handled differently per method: some return null, some return the current time.
 */
package com.galrario.struts.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 时间的相关操作类
 * 
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

	public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_MONTH_DAY_TIME = "MM\u6708dd\ufffd?HH:mm";
	public static final String FORMAT_TIME = "HH:mm";
	/**
	 * Interval lengths in seconds; a month is approximated as 30 days and a year as 365 days.
	 */
	private static final int YEAR = 365 * 24 * 60 * 60;// 年
	private static final int MONTH = 30 * 24 * 60 * 60;// 月
	private static final int DAY = 24 * 60 * 60;// 天
	private static final int HOUR = 60 * 60;// 小时
	private static final int MINUTE = 60;// 分钟

	/**
	 * Shared formatter whose pattern is reset through applyPattern by getCurrentTime,
	 * getFormatTimeFromTimestamp, getStringFromTime and getTimeFromString.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat();

	public static Date StringToDate(String dateStr, String formatStr) {

		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

		// Stays null if dateStr does not match formatStr.
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	public static String StringToTime(long time, String formatStr) {

		SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

		return sdf.format(new Date(time));
	}

	/**
	 * Description 传入日期 返回固定格式日期
	 * 
	 * @param ：Date
	 *            date
	 * @return : String
	 */
	public static String TimeFormat(Date date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = f.format(date);
		return time;
	}

	/**
	 * 获取当前日期的 年
	 * 
	 * @return
	 */
	public static int currentDateYear() {
		GregorianCalendar gc = new GregorianCalendar();
		return gc.get(Calendar.YEAR);

	}

	/**
	 * 转换时间Format为日历时间Format
	 * 
	 * @param date
	 *            时间Format的时间
	 * @return 传入的时间
	 */
	public static Date formClandlerFormat(Date date) {
		SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd");
		start.format(new Date());
		// Returns the given date object itself.
		return date;
	}

	public static String getCurrentTime(String format) {
		if (format != null && !format.trim().equals("")) {
			sdf.applyPattern(format);
		} else {
			sdf.applyPattern(FORMAT_DATE_TIME);
		}
		return sdf.format(new Date());
	}

	/**
	 * 获取描述性时间，如3分钟前，1天前
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getDescriptionTimeFromTimestamp(long timestamp) {
		long currentTime = System.currentTimeMillis();
		// timestamp is in milliseconds; the gap is in whole seconds, and a future timestamp gives
		// a negative gap, which falls to the last branch.
		long timeGap = (currentTime - timestamp) / 1000;// 与现在时间相差秒数
		String timeStr = null;
		// Checks from largest unit to smallest and truncates; for example a gap of 90,000 s
		// exceeds DAY (86,400), giving 90000 / 86400 = 1, so "1天前".
		if (timeGap > YEAR) {
			timeStr = timeGap / YEAR + "年前";
		} else if (timeGap > MONTH) {
			timeStr = timeGap / MONTH + "个月前";
		} else if (timeGap > DAY) {// 1天以上
			timeStr = timeGap / DAY + "天前";
		} else if (timeGap > HOUR) {// 1小时-24小时
			timeStr = timeGap / HOUR + "小时前";
		} else if (timeGap > MINUTE) {// 1分钟-59分钟
			timeStr = timeGap / MINUTE + "分钟前";
		} else {// 1分钟以内
			timeStr = "1分钟前更前";
		}
		return timeStr;
	}

	public static String getDescriptionTimeFromTimestamp(String dateStr,
			String format) {
		String timeStr = null;
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			GregorianCalendar gc = new GregorianCalendar();
			formatter.parse(dateStr);
			// Compares only the day of the month of today with characters 8 to 10 of dateStr, so
			// the input is expected to start with yyyy-MM-dd.
			int curGCDay = gc.get(Calendar.DATE);
			int curYear = Integer.parseInt((dateStr.substring(0, 4)));
			int curMonth = Integer.parseInt((dateStr.substring(5, 7)));
			int curDay = Integer.parseInt((dateStr.substring(8, 10)));
			int day = curGCDay - curDay;
			if (day == 0) {
				timeStr = dateStr.substring(11, 15);
			} else {
				timeStr = dateStr.substring(0, 9);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStr;
	}

	public static String getFormatTimeFromTimestamp(long timestamp,
			String format) {
		if (format != null && !format.trim().equals("")) {
			sdf.applyPattern(format);
		} else {
			sdf.applyPattern(FORMAT_DATE);
			// With no format, the choice depends only on day-of-month: if the timestamp's day
			// number equals today's, only HH:mm is shown, otherwise yyyy-MM-dd.
			Integer year = Calendar.getInstance().get(Calendar.YEAR);
			int day = Calendar.getInstance().get(Calendar.DATE);
			Integer splityear = Integer.valueOf(sdf.format(new Date(timestamp))
					.substring(0, 4));
			int splitday = Integer.valueOf(sdf.format(new Date(timestamp))
					.substring(8, 10));

			if (day == splitday) {
				sdf.applyPattern(FORMAT_TIME);
			} else {
				sdf.applyPattern(FORMAT_DATE);
			}

		}
		System.out.println("--aa-->" + timestamp);
		Date date = new Date(timestamp);
		return sdf.format(date);
	}

	/**
	 * 获取时间字符串 如果与当前时间差少于duration秒，取相对时间显示，否则取绝对时间显示
	 * 
	 * @param timestamp
	 * @param duration
	 * @param format
	 * @return
	 */
	public static String getMixTimeFromTimestamp(long timestamp,
			long duration, String format) {
		long currentTime = System.currentTimeMillis();
		long timeGap = (currentTime - timestamp) / 1000;// 与现在时间相差秒数
		// duration is in seconds; for example, with a duration of 3600, a timestamp 10 minutes old
		// gives "10分钟前", and one 2 hours old gives formatted text.
		if (timeGap <= duration) {
			return getDescriptionTimeFromTimestamp(timestamp);
		}
		return getFormatTimeFromTimestamp(timestamp, format);
	}

	/**
	 * 时间转字符串
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static String getStringFromTime(Date date, String format) {
		if (format != null && !format.trim().equals("")) {
			sdf.applyPattern(format);
		} else {
			sdf.applyPattern(FORMAT_DATE_TIME);
		}
		return sdf.format(date);
	}

	/**
	 * 字符串转时间
	 * 
	 * @param date
	 * @param format
	 * @return
	 */
	public static Date getTimeFromString(String date, String format) {
		Date dateTime = null;
		if (format != null && !format.trim().equals("")) {
			sdf.applyPattern(format);
		} else {
			sdf.applyPattern(FORMAT_DATE_TIME);
		}
		try {
			dateTime = sdf.parse(date);
		} catch (ParseException e) {
			MyDebug.i("TimeUtil", "时间转换错误，现在一个当前时");
			// A parse failure yields the current time rather than null.
			dateTime = new Date();
		}
		return dateTime;
	}

	/**
	 * 根据时间字符串，返回对应的毫秒数
	 * 
	 * @param date
	 *            时间字符串
	 * @return 毫秒数
	 */
	public static long getTimeInMillis(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// getInstance starts at the current time, so if parsing fails the current time in
		// milliseconds is returned.
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal.getTimeInMillis();
	}

	/**
	 * 连接点击的item
	 * 
	 * @param clickItems
	 * @param daySet
	 * @return
	 */
	public static String getTimes(int[] clickItems, List<String> daySet) {
		StringBuilder sb = new StringBuilder();
		String times = null;
		// An empty clickItems array returns null.
		if (clickItems.length > 0) {
			for (int i = 0; i < clickItems.length; i++) {
				sb.append(daySet.get(clickItems[i])).append(",");
			}
			// Drops the trailing comma; for example items {0, 2} over ["a", "b", "c"] give "a,c".
			times = sb.toString().substring(0, sb.toString().length() - 1);
		}
		return times;
	}

	/**
	 * 连接字符串数组
	 * @param clickItems
	 * @param daySet
	 * @return
	 */
	public static String getTimes(int[] clickItems, String[] daySet) {
		StringBuilder sb = new StringBuilder();
		String times = null;
		if (clickItems.length > 0) {
			for (int i = 0; i < clickItems.length; i++) {
				sb.append(daySet[clickItems[i]]).append(",");
			}
			times = sb.toString().substring(0, sb.toString().length() - 1);
		}
		return times;
	}

	/**
	 * 根据当前时间戳与listTimestamp时间戳比对获取想应的时间
	 * 
	 * @param listTimestamp
	 * @return
	 */
	public static String timeToCurrentTime(long listTimestamp) {
		String dayTime = null;
		// The current time is converted to seconds, minutes, hours and days since the epoch, while
		// listTimestamp is taken as seconds.
		int sec = (int) (System.currentTimeMillis() / 1000);
		int min = (int) (System.currentTimeMillis() / 1000 / 60);
		int hour = (int) (System.currentTimeMillis() / 1000 / 3600);
		int day = (int) (System.currentTimeMillis() / 1000 / (3600 * 24));
		int listmin = (int) (listTimestamp / 60);
		int listhour = (int) (listTimestamp / 3600);
		int listday = (int) (listTimestamp / (3600 * 24));
		// Compares whole-unit counts since the epoch (UTC); for example 90 s ago with no minute
		// boundary crossed gives "90秒前", but if a minute boundary falls in between it gives
		// "1分钟前".
		if (day - listday <= 0) {
			if (hour - listhour <= 0) {
				if (min - listmin <= 0) {
					if (sec - listTimestamp <= 1) {
						dayTime = "刚刚";
					} else {
						dayTime = String.valueOf(sec - listTimestamp) + "秒前";

					}

				} else {
					dayTime = String.valueOf(min - listmin) + "分钟前";
				}
			} else if (hour - listhour > 0 && hour - listhour < 24) {
				dayTime = String.valueOf(hour - listhour) + "小时前";

			}
			return dayTime;
		} else {
			// Older entries are shown as an absolute date, converting seconds back to
			// milliseconds.
			dayTime = TimeUtil.StringToTime(listTimestamp * 1000L, "yyyy-MM-dd HH:mm");
			return dayTime;
		}
	}
}
