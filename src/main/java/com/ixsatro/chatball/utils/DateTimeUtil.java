/*
 * Turns epoch-millisecond timestamps into short Chinese display labels using the shared static
 * SimpleDateFormat fields. prettyTime labels by calendar day (yesterday, a weekday of this week,
 * month and day, or a full date in another year) plus a word for the part of the day.
 * prettyDeltaTime and prettyDeltaDayTime label by time elapsed until now and fall back to dates.
 * Each method reads the clock and takes a fresh Calendar, so calls need no order; the only mutable
 * state is the offset used by currentTimeMillis.
 */
package com.ixsatro.chatball.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {
    public static SimpleDateFormat sdf_M_d = new SimpleDateFormat("M月d日");
    public static SimpleDateFormat sdf_M_d_HH_mm = new SimpleDateFormat("M月d日 HH:mm");
    public static SimpleDateFormat sdf_yyyy_M_d_HH_mm = new SimpleDateFormat(
            "yyyy年M月d日 HH:mm");
    public static SimpleDateFormat sdf_yyyy_M_d = new SimpleDateFormat("yyyy年M月d日");
    public static SimpleDateFormat sdf_yyyy_M_d_HH_mm_ss = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
    public static SimpleDateFormat sdf_yy_M_d_EEEE = new SimpleDateFormat("yy年 M月d日 EEEE");
    public static SimpleDateFormat sdf_yy_M_d_HH_mm = new SimpleDateFormat("yy年 M月d日 HH:mm");
    public static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Offset in milliseconds, set by setDelta and added only in currentTimeMillis; the pretty
     * methods read System.currentTimeMillis or Calendar.getInstance and ignore it.
     */
    private static long delta = 0;

    private static long DELTA_ONEDAY = 24 * 3600 * 1000;

    private static long DELTA_ONEHOUR = 60 * 60 * 1000;

    private static long DELTA_ONEMINUTE = 60 * 1000;

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + delta;
    }

    public static String prettyTime(long ts) {
        return prettyTime(ts, sdf);
    }

    public static String prettyTime(long ts, SimpleDateFormat sdf) {
        return prettyTime(ts, sdf,true);
    }

    public static String prettyTime_yyyy_M_d(long ts) {
        return sdf_yyyy_M_d.format(new Date(ts));
    }

    public static String prettyTime_M_d(long ts) {
        return sdf_M_d.format(new Date(ts));
    }
    /**
     * Returns "" for ts of zero or below. Day distance is the difference in day of year, so it is
     * only meaningful within one year; a ts in another year has its day label replaced by the full
     * yyyy年M月d日 date. The sdf parameter, not the static field of the same name, formats the clock
     * part.
     */
    public static String prettyTime(long ts, SimpleDateFormat sdf,boolean hasMinute) {
        String t = "";
        if (ts <= 0) {
            return t;
        }
        String day = "";
        Calendar c = Calendar.getInstance();
        int yearOfnow = c.get(Calendar.YEAR);
        int dayOfnow = c.get(Calendar.DAY_OF_YEAR);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int hourofnow = c.get(Calendar.HOUR_OF_DAY);

        c.setTimeInMillis(ts);
        int w = c.get(Calendar.DAY_OF_WEEK);
        int d = c.get(Calendar.DAY_OF_YEAR);
        int h = c.get(Calendar.HOUR_OF_DAY);
        // Positive for earlier days and 0 for today; negative values, which are later days this
        // year, fall to the M月d日 branch.
        int detal = dayOfnow - d;
        // Picks the part-of-day word from the hour of ts, with cut-offs at 4, 9, 12 and 18.
        if (h < 4) {
            t = "凌晨";
        } else if (h < 9) {
            t = "早上";
        } else if (h < 12) {
            t = "上午";
        } else if (h < 18) {
            t = "下午";
        } else {
            t = "晚上";
        }
        if (detal == 0) {
            day = "";
        } else if (detal == 1) {
            day = "昨天";
        } else if (detal > 1) {
            // Sunday counts as the last day of the week
            if (dayOfWeek == Calendar.SUNDAY) {
                dayOfWeek = 8;
            }
            // After the Sunday remap, dayOfWeek-1 counts days since Monday, so only earlier days
            // of the current week get a weekday name. On a Thursday (5), a Monday ts has detal 3 <
            // 4 and shows 星期一, while the Sunday before has detal 4 and shows M月d日.
            if (detal < (dayOfWeek - 1)) {
                if (w == Calendar.MONDAY) {
                    day = "星期一";
                } else if (w == Calendar.TUESDAY) {
                    day = "星期二";
                } else if (w == Calendar.WEDNESDAY) {
                    day = "星期三";
                } else if (w == Calendar.THURSDAY) {
                    day = "星期四";
                } else if (w == Calendar.FRIDAY) {
                    day = "星期五";
                } else if (w == Calendar.SATURDAY) {
                    day = "星期六";
                } else if (w == Calendar.SUNDAY) {
                    day = "星期日";
                }
            } else {
                day = sdf_M_d.format(new Date(ts));
            }
        } else {
            day = sdf_M_d.format(new Date(ts));
        }

        // c now holds ts, so this compares the year of ts with the current year.
        if (yearOfnow != c.get(Calendar.YEAR)) {
            day = sdf_yyyy_M_d.format(new Date(ts));
        }

        // Yesterday at 20:30 with the default HH:mm gives "昨天 晚上20:30"; for today day is empty, so
        // the result starts with a space.
        if (hasMinute) {
            day = day + " " + t + sdf.format(new Date(ts));
        } else {
            // Without minutes, only today's label is replaced by the part-of-day word and the
            // time; other days keep the bare day label.
            if(detal == 0)
                day = t +" "+ sdf.format(new Date(ts));
        }

        return day;
    }

    /**
     * Returns "" for time of zero or below. A future time gives a date with the time, under a
     * minute gives "刚刚", and under an hour gives whole minutes (125,000 ms gives 2分钟前). Under a
     * day it gives whole hours; beyond that it gives yesterday, the day before, or a date.
     */
    public static String prettyDeltaTime(long time) {
        if (time <= 0) {
            return "";
        }
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - time;
        Calendar c = Calendar.getInstance();
        int yearOfnow = c.get(Calendar.YEAR);
        int dayOfnow = c.get(Calendar.DAY_OF_YEAR);
        c.setTimeInMillis(time);
        int d = c.get(Calendar.DAY_OF_YEAR);
        // This is a day-of-year difference, so across New Year the previous evening does not give
        // 1 and the hour form is used.
        int deltaDay = dayOfnow - d;

        String s = "";
        if (deltaTime < 0) {
            if (yearOfnow == c.get(Calendar.YEAR)) {
                s = sdf_M_d_HH_mm.format(new Date(time));
            } else {
                s = sdf_yy_M_d_HH_mm.format(new Date(time));
            }
        } else if (deltaTime < DELTA_ONEMINUTE) {
            s = "刚刚";
        } else if (deltaTime < DELTA_ONEHOUR) {
            s = (deltaTime / DELTA_ONEMINUTE) + "分钟前";
        } else if (deltaTime < DELTA_ONEDAY) {
            // A time on the previous calendar day switches from "N小时前" to "昨天 HH:mm" only after
            // more than 12 hours.
            if (deltaTime > (DELTA_ONEHOUR * 12) && deltaDay == 1) {
                s = "昨天 " + sdf.format(new Date(time));
            } else {
                s = (deltaTime / DELTA_ONEHOUR) + "小时前";
            }

        } else {
            if (yearOfnow != c.get(Calendar.YEAR)) {
                s = sdf_yy_M_d_HH_mm.format(new Date(time));
            } else {
                if (deltaDay == 1) {
                    s = "昨天 " + sdf.format(new Date(time));
                } else if (deltaDay == 2) {
                    s = "前天 " + sdf.format(new Date(time));
                } else {
                    s = sdf_M_d_HH_mm.format(new Date(time));
                }
            }
        }
        return s;
    }


    /**
     * Matches prettyDeltaTime up to one day, minus its yesterday case. Beyond that, a time in the
     * current year with a day difference of 1 to 7 gives "N天前"; anything else gives yyyy年M月d日 with
     * no time.
     */
    public static String prettyDeltaDayTime(long time) {

        if (time <= 0) {
            return "";
        }
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - time;
        Calendar c = Calendar.getInstance();
        int yearOfnow = c.get(Calendar.YEAR);
        int dayOfnow = c.get(Calendar.DAY_OF_YEAR);
        c.setTimeInMillis(time);
        int d = c.get(Calendar.DAY_OF_YEAR);
        int deltaDay = dayOfnow - d;

        String s = "";
        if (deltaTime < 0) {
            if (yearOfnow == c.get(Calendar.YEAR)) {
                s = sdf_M_d_HH_mm.format(new Date(time));
            } else {
                s = sdf_yy_M_d_HH_mm.format(new Date(time));
            }
        } else if (deltaTime < DELTA_ONEMINUTE) {
            s = "刚刚";
        } else if (deltaTime < DELTA_ONEHOUR) {
            s = (deltaTime / DELTA_ONEMINUTE) + "分钟前";
        } else if (deltaTime < DELTA_ONEDAY) {
            s = (deltaTime / DELTA_ONEHOUR) + "小时前";
        } else {
            if (yearOfnow == c.get(Calendar.YEAR)) {
                if (deltaDay == 1) {
                    s = "1天前";
                } else if (deltaDay == 2) {
                    s = "2天前";
                } else if (deltaDay == 3) {
                    s = "3天前";
                } else if (deltaDay == 4) {
                    s = "4天前";
                } else if (deltaDay == 5) {
                    s = "5天前";
                } else if (deltaDay == 6) {
                    s = "6天前";
                } else if (deltaDay == 7) {
                    s = "7天前";
                } else {
                    s = sdf_yyyy_M_d.format(new Date(time));
                }
            } else {
                s = sdf_yyyy_M_d.format(new Date(time));
            }
        }
        return s;
    }

    /**
     * Leaves out the year when ts falls in the current year; ts of zero or below is formatted like
     * any other value.
     */
    public static String prettyBiderTime(long ts) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(ts);
        int yearofnow = c.get(Calendar.YEAR);
        if (year == yearofnow) {
            return sdf_M_d_HH_mm.format(new Date(ts));
        }
        return sdf_yyyy_M_d_HH_mm.format(new Date(ts));
    }

    public static String format(long ts, SimpleDateFormat sdf) {
        return sdf.format(new Date(ts));
    }

    public static void setDelta(long _delta) {
        delta = _delta;
    }
}
