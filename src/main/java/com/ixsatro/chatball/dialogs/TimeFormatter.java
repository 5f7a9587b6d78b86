/*
 * Formats millisecond timestamps into Chinese date, time and relative labels using shared
 * SimpleDateFormat instances in the default locale and time zone. The pretty methods compare the
 * target time with the local clock through Calendar year and day-of-year fields. They step from
 * seconds to minutes, hours, day offsets, weekday names and finally full dates. A settable offset
 * shifts only currentTimeMillis, not the clock the pretty methods read.
 */
package com.ixsatro.chatball.dialogs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter {
    /**
     * SimpleDateFormat holds mutable parse state, so these shared public instances need outside
     * synchronization if several threads format at once.
     */
    public static SimpleDateFormat sdf_M_d = new SimpleDateFormat("M月d日");
    public static SimpleDateFormat sdf_M_d_HH_mm = new SimpleDateFormat("M月d日 HH:mm");
    public static SimpleDateFormat sdf_yyyy_M_d_HH_mm = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    public static SimpleDateFormat sdf_yyyy_M_d = new SimpleDateFormat("yyyy年M月d日");
    public static SimpleDateFormat sdf_yyyy_M_d_HH_mm_ss = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
    public static SimpleDateFormat sdf_yy_M_d_EEEE = new SimpleDateFormat("yy年 M月d日 EEEE");
    public static SimpleDateFormat sdf_yy_M_d_HH_mm = new SimpleDateFormat("yy年 M月d日 HH:mm");
    public static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");

    /**
     * 24*60*60*1000 = 86,400,000 is computed in int and fits well below the int limit before
     * widening to long.
     */
    private static long DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static long HOUR_MILLIS = 60 * 60 * 1000;
    private static long MINUTE_MILLIS = 60 * 1000;
    /**
     * Added only by currentTimeMillis; every pretty method reads System.currentTimeMillis directly
     * and ignores this offset.
     */
    private static long deltaMillis = 0;


    public static void setDelta(long deltaTime) {
        deltaMillis = deltaTime;
    }

    /**
     * With a delta of 5000 set through setDelta, this returns a clock 5 seconds ahead of the
     * device clock.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + deltaMillis;
    }

    public static String format(long time, SimpleDateFormat sdf) {
        return sdf.format(new Date(time));
    }

    /**
     * Omits the year only when the timestamp falls in the current calendar year, for example a
     * date of this year prints as month, day and HH:mm.
     */
    public static String prettyBiderTime(long time) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        now.setTimeInMillis(time);
        int yyyy2 = now.get(Calendar.YEAR);
        if (year == yyyy2) {
            return sdf_M_d_HH_mm.format(new Date(time));
        } else {
            return sdf_yyyy_M_d_HH_mm.format(new Date(time));
        }
    }

    /**
     * Uses the absolute difference, so times in the future also get relative labels. Zero or
     * negative input yields an empty string.
     */
    public static String prettyDeltaDayTime(long time) {
        if (time <= 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        long deltaTime = Math.abs(now - time);
        Calendar cal = Calendar.getInstance();
        int dayYear = cal.get(Calendar.YEAR);
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTimeInMillis(time);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        // Day-of-year difference is only meaningful within one year, which is why it is consulted
        // only after the year check below.
        int deltaDay = currentDay - day;
        if (deltaTime <= MINUTE_MILLIS) {
            return "刚刚";
        }
        // Results truncate: 90 minutes ago gives 5,400,000 ms, which is not under HOUR_MILLIS, so
        // 5,400,000 / 3,600,000 = 1 hour.
        if (deltaTime  <  HOUR_MILLIS) {
            return (deltaTime / MINUTE_MILLIS) + "分钟前";
        }
        if (deltaTime  <  DAY_MILLIS) {
            return (deltaTime / HOUR_MILLIS) + "小时前";
        }
        int year = cal.get(Calendar.YEAR);
        if (dayYear == year) {
            // Reached only when at least 24 hours have passed, so a deltaDay of 1 to 7 gives an
            // N-days label. A deltaDay of 0 or a future day falls to the full date.
            if (deltaDay == 1) {
                return "1天前";
            }
            else if (deltaDay == 2) {
                return "2天前";
            } else if (deltaDay == 3) {
                return "3天前";
            }else if (deltaDay == 4) {
                return "4天前";
            } else if (deltaDay == 5) {
                return "5天前";
            } else if (deltaDay == 6) {
                return "6天前";
            } else if (deltaDay == 7) {
                return "7天前";
            } else {
                return sdf_yyyy_M_d.format(new Date(time));
            }
        } else {
            return sdf_yyyy_M_d.format(new Date(time));
        }
    }

    /**
     * Uses the signed difference: future timestamps skip relative wording and print as an absolute
     * date with time.
     */
    public static String prettyDeltaTime(long time) {
        if (time <= 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        long deltaTime = now - time;
        Calendar cal = Calendar.getInstance();
        int dayYear = cal.get(Calendar.YEAR);
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTimeInMillis(time);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int deltaDay = currentDay - day;
        if (deltaTime < 0) {
            int year = cal.get(Calendar.YEAR);
            if (dayYear == year) {
                return sdf_M_d_HH_mm.format(new Date(time));
            } else {
                return sdf_yy_M_d_HH_mm.format(new Date(time));
            }
        }
        // Strictly under one minute here, whereas prettyDeltaDayTime also treats exactly 60,000 ms
        // as just now.
        if (deltaTime < MINUTE_MILLIS) {
            return "刚刚";
        }
        if (deltaTime  <  HOUR_MILLIS) {
            return (deltaTime / MINUTE_MILLIS) + "分钟前";
        }
        if (deltaTime  <  DAY_MILLIS) {
            // Within 24 hours, a time more than 12 hours back on the previous calendar day reads
            // as yesterday plus HH:mm; for example now 08:00 and time 19:00 the day before gives
            // 13 hours and deltaDay 1. On 1 January the previous day's deltaDay is negative, so
            // the hours label is used instead.
            if (deltaTime > 12*HOUR_MILLIS && deltaDay == 1) {
                return "昨天 "+ sdf.format(new Date(time));
            } else {
                return (deltaTime / HOUR_MILLIS) + "小时前";
            }
        }
        int year = cal.get(Calendar.YEAR);
        // Past 24 hours in the same year, deltaDay 1 and 2 get the yesterday and day-before labels
        // with HH:mm; older dates print as month, day and time.
        if (dayYear == year) {
            if (deltaDay == 1) {
                return "昨天 "+ sdf.format(new Date(time));
            }
            else if (deltaDay == 2) {
                return "前天 "+ sdf.format(new Date(time));
            } else {
                return sdf_M_d_HH_mm.format(new Date(time));
            }
        } else {
            return sdf_yy_M_d_HH_mm.format(new Date(time));
        }
    }

    public static String prettyTime(long time) {
        // Defaults to the HH:mm formatter and, through the next overload, to including the prefix.
        return prettyTime(time, sdf);
    }

    public static String prettyTime(long time, SimpleDateFormat sdf) {
        return prettyTime(time, sdf, true);
    }


    /**
     * Builds a day prefix and a period-of-day word from the hour buckets below 4, 9, 12, 18 and
     * the rest. The time itself comes from the supplied sdf. Zero or negative time yields an empty
     * string.
     */
    public static String prettyTime(long time, SimpleDateFormat sdf, boolean hasPrefix) {
        String prefix = "";
        if (time <= 0) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        int dayYear = cal.get(Calendar.YEAR);
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);
        int currentWeek = cal.get(Calendar.DAY_OF_WEEK);
        int currentHour  = cal.get(Calendar.HOUR_OF_DAY);

        cal.setTimeInMillis(time);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int deltaDay = currentDay - day;
        String period = "凌晨";
        if (hour < 4) {
            period = "凌晨";
        }
        else if (hour < 9) {
            period = "早上";
        } else if (hour < 12) {
            period = "上午";
        } else if (hour < 18) {
            period = "下午";
        } else {
            period = "晚上";
        }
        if (deltaDay == 0) {
            prefix = "";
        } else if (deltaDay == 1) {
            prefix = "昨天" ;
        } else if (deltaDay > 1 &&  deltaDay < (currentWeek==1?8:currentWeek)-1) {
            if (week==2) {
                prefix = "星期一";
            }
            else if (week==3) {
                prefix = "星期二";
            }
            else if (week==4) {
                prefix = "星期三";
            }
            else if (week==5) {
                prefix = "星期四";
            }
            else if (week==6) {
                prefix = "星期五";
            }
            else if (week==7) {
                prefix = "星期六";
            }
            else if (week==1) {
                prefix = "星期日";
            }

        } else {
            prefix = sdf_M_d.format(new Date(time));
        }
        int year = cal.get(Calendar.YEAR);
        // A different year overrides every prefix chosen above, including yesterday across New
        // Year, with the full dated form.
        if(dayYear != year) {
            prefix = sdf_yyyy_M_d.format(new Date(time));
        }
        // With a prefix, a same-day time yields a leading space before the period because the
        // prefix is empty. Without a prefix, only same-day times show period and time, while other
        // days return just the prefix.
        if (hasPrefix) {
            return prefix + " " + period + sdf.format(new Date(time));
        } else {
            if (deltaDay==0) {
                return period + " " + sdf.format(new Date(time));
            }
            return prefix;
        }
    }

    public static String prettyTime_M_d(long time) {
        return sdf_M_d.format(new Date(time));
    }

    public static String prettyTime_yyyy_M_d(long time) {
        return sdf_yyyy_M_d.format(new Date(time));
    }


}
