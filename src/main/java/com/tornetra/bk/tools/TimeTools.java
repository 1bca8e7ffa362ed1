/*
 * Converts between date strings, Date objects and epoch timestamps with SimpleDateFormat, and
 * splits durations into day, hour, minute and second fields. Two time units are used side by side:
 * getdateFormat, getdateFormatByMD and getDateTimeFormat take seconds and multiply by 1000, while
 * getLongToString, getLongToDate and the parsing methods work in milliseconds. Parsing and
 * formatting use the device's default time zone, except the two-argument format2time, which fixes
 * UTC+8. Parse failures are handled differently per method: the input is returned, -1 is returned,
 * or the current time is used.
 */
package com.tornetra.bk.tools;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeTools {

    public static String getClearTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Goes through milliseconds to drop the time of day. Because getStringToLong falls back to
        // the current time, an unparseable string yields today's date rather than an error.
        return getLongToString(getStringToLong(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
    }

    /**
     * 将 inputformat 格式的日期字符串转换为 format 格式
     * A string that does not match inputformat is returned as it is.
     */
    public static String StringToString(String date, String inputformat, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputformat);
        Date data = null;
        try {
            data = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        sdf = new SimpleDateFormat(format);
        return sdf.format(data);
    }

    public static String getdateFormat(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The argument is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        Date dt = new Date(time * 1000);
        return format.format(dt);
    }

    /**
     * 字符日期转为时间戳（东八区）
     */
    public static long format2time(String format, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Etc/GMT-8 is UTC+8 (tz names invert the sign), so the result does not depend on the
        // device's zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT-8"));
        Date date;
        try {
            date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取当前系统时间戳（秒）
     */
    public static long getCurTimem() {
        // Seconds, matching the seconds-based formatters; getCurTimeLong returns milliseconds
        // instead.
        return System.currentTimeMillis() / 1000;
    }

    public static String getdateFormatByMD(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        // Also takes seconds, and renders month and day with two digits each, joined by a dot.
        Date dt = new Date(time * 1000);
        return format.format(dt);
    }

    public static String getdateFormat(String time) {
        try {
            return getdateFormat(Long.parseLong(time));
        } catch (Exception e) {
            // Non-numeric input is returned unchanged; a null time becomes the string "null"
            // through the concatenation.
            return time + "";
        }
    }

    public static long format2time(String time) {
        // Parsed in the default time zone, giving midnight of that day, or -1 on any parse
        // exception.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getDateTimeFormat(String time) {
        try {
            return getDateTimeFormat(Long.parseLong(time));
        } catch (Exception e) {
            return time + "";
        }
    }

    public static String getDateTimeFormat(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date(time * 1000);
        return format.format(dt);
    }

    public static boolean isAfterDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, so callers pass 0 for January; hour, minute and second
        // stay at the moment getInstance ran.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        Date date = calendar.getTime();// 此时已经设置好了
        // Strictly later than now. Because the time of day was kept, passing today's date compares
        // an instant taken just before this call and yields false.
        if (date.getTime() > System.currentTimeMillis()) {
            return true;
        }

        return false;
    }

    /**
     * 时间转化为字符串 "天,小时,分钟,秒,"
     *
     * @param diff 毫秒
     */
    public static String formatDuring(long diff) {
        // Each field is the remainder after the larger unit. Example: 90061000 ms gives 1 day
        // (86400000), then 1 hour, 1 minute and 1 second, so "1,1,1,1,". A negative diff makes
        // every nonzero field negative.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long minutes = diff % (1000 * 60 * 60) / (1000 * 60);
        long second = diff % (1000 * 60) / 1000;
        return days + "," + hours + "," + minutes + "," + second + ",";
    }

    /**
     * @param lastTime 毫秒
     */
    public static boolean isContrastDayTime(long lastTime, int day) {
        try {
            // Takes the day field of the time left until lastTime. Example: 2.5 days ahead with
            // day 3 gives 2 < 3, so true. A lastTime already past gives zero or fewer days, so any
            // positive day returns true.
            List<String> wait = Arrays.asList(formatDuring(lastTime - getCurTimeLong()).split(","));
            if (Integer.parseInt(wait.get(0)) < day) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取时间 几天/小时/分钟/秒
     */
    public static String formatDuring(Date date1, Date date2) {
        // The result is positive when date2 is later than date1.
        return formatDuring(date2.getTime() - date1.getTime());
    }

    /**
     * 时间戳 转换为 Date
     */
    public static Date getLongToDate(long currentTime) {
        return new Date(currentTime);
    }

    /**
     * Date 转换为 时间字符串
     */
    public static String getDateToString(Date date, String rule) {
        //rule: "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        return sdf.format(date);
    }

    /**
     * 时间戳 转换为 时间字符串
     */
    public static String getLongToString(long currentTime, String rule) {
        //rule: "yyyy-MM-dd HH:mm:ss"
        Date date = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        return sdf.format(date);
    }

    /**
     * 时间字符串 转换为 Date
     */
    public static Date getStringToDate(String dateString, String rule) {
        // rule: "yyyy-MM-dd HH:mm:ss"
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException the Date created above, holding the current time, is returned.
        return date;
    }


    /**
     * 获取当前时间的长整型
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }


    /**
     * 需要判断的日期 距离现在是否不足240天
     */
    public static boolean isGoodsSoon(String levelDate) {
        if (TextUtils.isEmpty(levelDate)) {
            return false;
        }
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long level = simple.parse(levelDate).getTime();
            // 240L forces long arithmetic, because 240 days is 20,736,000,000 ms, beyond int
            // range. Dates already past also count as soon, and unparseable text falls to the
            // catch and returns false.
            if (level < (System.currentTimeMillis() + 240L * 24 * 60 * 60 * 1000)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 时间字符串 转换为 长整型
     */
    public static long getStringToLong(String dateString, String rule) {
        // rule: "yyyy-MM-dd HH:mm"
        SimpleDateFormat sdf = new SimpleDateFormat(rule);
        Date date = new Date();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException this is the current time in milliseconds, which getClearTime passes
        // through.
        return date.getTime();
    }


}
