/*
 * Formats timestamps and date strings for display: fixed patterns, "ago" labels and month-start
 * dates. timeToCurrentTime and timeToDayTime first store their input in the shared static
 * millisecond field. They then compare whole seconds, minutes, hours and days counted from the
 * epoch with the same counts for now, so the buckets follow UTC unit boundaries, not local
 * calendar days. Past a day, both fall back to a yyyy-MM-dd date from dateString.
 */
package com.ixsatro.chatball.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	static long millisecond;
	public static int SECOND = 1000;
	public static int MINUTE = SECOND * 60;
	public static int HOUR = MINUTE * 60;
	public static int DAY = HOUR * 24;
	public static int YEAR = DAY * 365;
	public TimeUtils(){
		
	}
	
	public static Date millisecondToDate(long millisecond){
		Date date = new Date(millisecond);
		return date;
	}
	
	public static String StringToTime(long dateStr){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(dateStr);
		return sdf.format(date);
	}
	public static String millisecondToDateString(long millisecond, String dataFormat){
		SimpleDateFormat dateFormat = new SimpleDateFormat(dataFormat);
		String date = dateFormat.format(new Date(millisecond));
		return date;
	}
	/**
	 * With a null dateTime, secondTime is read as seconds and scaled to milliseconds; a
	 * non-numeric value throws NumberFormatException. A parse failure leaves 0, which formats as
	 * the epoch date.
	 */
	public static String dateString(String dateTime,String secondTime){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyy-MM-dd hh:mm:ss");
		long dateLong = 0;
		if (dateTime != null) {
			try {
				dateLong = dateFormat.parse(dateTime).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			dateLong =Long.parseLong(secondTime)*1000;
		}
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		String dates = dateFormat2.format(new Date(dateLong));
		return dates;
	}
	
	/**
	 * Returns epoch milliseconds as a decimal string, which both callers parse back with
	 * Long.parseLong.
	 */
	private static String dateToMillisecond(String dateString){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// as in dateString, a time that fails to parse stays 0
		Date date = new Date(0);
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return String.valueOf(date.getTime());
	}

	
	/**
	 * 秒前，分钟前，小时前
	 */
		public static String timeToCurrentTime(String dateTime,String secondTime){
			// secondTime is taken as milliseconds here, whereas timeToDayTime multiplies it by
			// 1000.
			if (dateTime != null) {
				millisecond = Long.parseLong(dateToMillisecond(dateTime));
			}else{
				millisecond = Long.parseLong(secondTime);
			}
			int currentSecond = (int) (System.currentTimeMillis()/SECOND);
			int currentMinute = (int) (System.currentTimeMillis()/MINUTE);
			int currentHour = (int) (System.currentTimeMillis()/HOUR);
			int currentDay = (int) (System.currentTimeMillis()/DAY);
			int currentYear = (int) (System.currentTimeMillis()/YEAR);
			
			int formSecond = (int) (millisecond/SECOND);
			int formMinute = (int) (millisecond/MINUTE);
			int formHour = (int) (millisecond/HOUR);
			int formDay = (int) (millisecond/DAY);
			int formYear = (int) (millisecond/YEAR);
			
			
			// These are differences of floor-divided units, not elapsed durations. A post 90
			// seconds old may have a minute difference of 1 and show "90秒前", and one 100 minutes
			// old may show "100分钟前". Future times give non-positive differences and show "刚刚".
			if (currentDay - formDay <= 1 ) {
				if (currentHour - formHour <= 1) {
					if (currentMinute - formMinute <= 1) {
						if (currentSecond - formSecond <= 1) {
							return "刚刚";
						}else{
							return String.valueOf(currentSecond - formSecond)+"秒前";
						}
					}else{
						return String.valueOf(currentMinute - formMinute)+"分钟前";
					}
				}else {
					// An hour difference of 24 or more while the day difference is still at most 1
					// matches no branch and reaches the final return null.
					if (currentHour - formHour >= 1 && currentHour - formHour < 24) {
						//小时
						return (currentHour - formHour) + "小时前";
					}
				}
			} else {
				//时间
				return dateString(null, String.valueOf(millisecond / SECOND));
			}
			return null;
		}
		
		/**
		 * 分钟前，小时前，天前
		 */
			public static String timeToDayTime(String dateTime,String secondTime){
				if (dateTime != null) {
					millisecond = Long.parseLong(dateToMillisecond(dateTime));
				}else{
					millisecond = Long.parseLong(secondTime)*1000;
				}
				int currentSecond = (int) (System.currentTimeMillis()/SECOND);
				int currentMinute = (int) (System.currentTimeMillis()/MINUTE);
				int currentHour = (int) (System.currentTimeMillis()/HOUR);
				int currentDay = (int) (System.currentTimeMillis()/DAY);
				int currentYear = (int) (System.currentTimeMillis()/YEAR);
				
				int formSecond = (int) (millisecond/SECOND);
				int formMinute = (int) (millisecond/MINUTE);
				int formHour = (int) (millisecond/HOUR);
				int formDay = (int) (millisecond/DAY);
				int formYear = (int) (millisecond/YEAR);
				
				
				// Uses the same unit buckets as timeToCurrentTime without the seconds level, so a
				// minute difference of at most 1 shows "刚刚".
				if (currentDay - formDay <= 1 ) {
					if (currentHour - formHour <= 1) {
						if (currentMinute - formMinute <= 1) {
								return "刚刚";
						}else{
							return String.valueOf(currentMinute - formMinute)+"分钟前";
						}
					}else {
						if (currentHour - formHour >= 1 && currentHour - formHour < 24) {
							//小时
							return (currentHour - formHour) + "小时前";
						}
					}
				} else {
					// Day differences of 2 to 7 give "N天前"; anything further back falls to the
					// date.
					if (currentDay - formDay > 1 && currentDay - formDay <= 7) {
						return (currentDay - formDay) + "天前";
					}
					//时间
					return dateString(null, String.valueOf(millisecond / SECOND));
				}
				return null;
			}
		
		/**
		 * Replaces the two day-of-month digits of the yyyy-MM-dd form with 01.
		 */
		public static String currentFirstDate(long currenttime){
			String currentDate = millisecondToDateString(currenttime, "yyyy-MM-dd");
			String firstDate = currentDate.substring(0, currentDate.length() - 2);
			return firstDate + "01"; 
		}
		
		public static String behindThreeMonthDate(){
			String startDate;
			String currentDate = millisecondToDateString(System.currentTimeMillis(), "yyyy-MM-dd");
			String currentYear = currentDate.substring(0, 4);
			String currentMonth = currentDate.substring(5, 7);
			// January and February map to November and December of the previous year, and March to
			// January. Other months subtract 3 as an integer, so month 07 becomes 4 and the result
			// has no leading zero.
			if (currentMonth.equals("01")) {
				startDate = (Integer.parseInt(currentYear) - 1) + "-" + "11" +"-01";
			}else if (currentMonth.equals("02")) {
				startDate = (Integer.parseInt(currentYear) - 1) + "-" + "12" +"-01";
			}else if (currentMonth.equals("03")) {
				startDate = currentYear + "-" + "01" +"-01";
			}else{
				startDate = currentYear + "-" + (Integer.parseInt(currentMonth)-3) +"-01";
			}
			return startDate; 
		}
}
