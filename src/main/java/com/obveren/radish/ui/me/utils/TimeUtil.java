/*
 * Static helpers that format epoch-millisecond values as display strings with SimpleDateFormat,
 * parse yyyyMMdd text into millisecond timestamps, test whether a timestamp is more than a day
 * old, and render a millisecond duration as hours, minutes and seconds. Every method creates its
 * own SimpleDateFormat for each call, so no formatter instance is shared across calls or threads.
 * Formatting uses the device's default time zone and locale. The String overloads of the field
 * getters expect a decimal millisecond count, not date text, and Long.parseLong throws
 * NumberFormatException for anything else.
 */
package com.obveren.radish.ui.me.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理工具类
 */

public class TimeUtil {
    private static final int SECOND = 1000;
    private static final int MINUTE = 60000;
    private static final int HOUR = 3600000;
    /**
     * Milliseconds in one day; isOutTime(String) compares a millisecond age against it.
     */
    private static final long DAY = 86400000; // 24 * 60 * 60 * 1000
    /**
     * Seconds in one day; the long overload of isOutTime works in seconds and compares against
     * this.
     */
    private static final long DAY_SCEONDS = 86400L; // 24 * 60 * 60
    private static Context context;

    private static final int MAX_LIVE_TIME =  86400000; //最大存活时间，1天（毫秒）

    /**
     * String 类型日期转化为 long类型
     * @param data
     * @return
     */
    public static Long stringDataToLong(String data) {
        // Parses the text as a calendar day in the default time zone, so the result is the
        // millisecond timestamp of local midnight on that day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 返回年份
     * @param data
     * @return
     */
    public static String getYear(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        // The string is read as epoch milliseconds and the year of that instant is formatted; a
        // yyyyMMdd date string is not accepted here.
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回年份
     * @param data
     * @return
     */
    public static String getYear(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String time  = simpleDateFormat.format( data);
        return time;
    }


    /**
     * 返回月份
     * @param data
     * @return
     */
    public static String getMonth(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        // Like the other String getters, this formats one field of the instant given in
        // milliseconds, here the zero-padded two-digit month.
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回月份
     * @param data
     * @return
     */
    public static String getMonth(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        return simpleDateFormat.format( data);
    }
    /**
     * 返回日期
     * @param data
     * @return
     */
    public static String getDays(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回日期
     * @param data
     * @return
     */
    public static String getDays(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String day  = simpleDateFormat.format( data);
        return day;
    }


    /**
     * 返回小时
     * @param data
     * @return
     */
    public static String getHour(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回小时
     * @param data
     * @return
     */
    public static String getHour(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String  day  = simpleDateFormat.format( data);
        return day;
    }

    /**
     * 返回分钟
     * @param data
     * @return
     */
    public static String getMinute(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回分钟
     * @param data
     * @return
     */
    public static String getMinute(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        String  day  = simpleDateFormat.format( data);
        return day;
    }


    /**
     * 返回秒数
     * @param data
     * @return
     */
    public static String getSecond(String data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
        return simpleDateFormat.format(Long.parseLong(data));
    }

    /**
     * 返回秒数
     * @param data
     * @return
     */
    public static String getSecond(Long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
        String  day  = simpleDateFormat.format( data);
        return day;
    }

    /**
     * 格式化新闻里的时间
     *
     * @param time
     * @return
     */
    public static String formatNewsData(Long time) {
        String s = "";
        // A null or zero timestamp yields an empty string instead of the epoch date, so a missing
        // time shows nothing.
        if(time != null && time!=0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The string round trip gives back the same long value; the date is written with
            // dashes, while formatCommentData uses slashes.
            s = sdf.format(new Date(Long.parseLong(String.valueOf(time))));
        }
        return s;
    }

    /**
     * 格式化时间，格式为 yyyy/MM/dd
     *
     * @param time
     * @return
     */
    public static String formatCommentData(Long time) {
        String s = "";
        if(time != null && time!=0){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            s = sdf.format(new Date(Long.parseLong(String.valueOf(time))));
        }
        return s;
    }

    /**
     * 时间长转换为时间字符串
     * @param time
     * @return
     */
    public static String getCommentTimer(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String sd = sdf.format(new Date(time));
        return sd;
    }

    /**
     * 时间长转换为时间字符串
     * @param time
     * @return
     */
    public static String getTimer(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String sd = sdf.format(new Date(time));
        return sd;
    }

    /**
     * 格式化接收时间，格式为 HH:mm
     *
     * @param times
     * @return
     */
    public static String formatReceiveTime(String times) {
        String s = "";
        // Null or empty input yields an empty string; otherwise the text must be a decimal
        // millisecond count, shown as the 24-hour hour and minute.
        if(times!= null && !times.isEmpty()){
            Long time = Long.parseLong(times);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            s = sdf.format(new Date(time));
        }
        return s;
    }

    /**
     * 判断是否超过一天，单位为毫秒
     * @param times
     * @return
     */
    public static boolean isOutTime(String times) {
        // Starts as true, so a null or empty input counts as expired.
        boolean isOut = true;
        if (times != null && !times.isEmpty()){
            Long time = Long.parseLong(times);
            Long timeNow = System.currentTimeMillis();
            // The comparison is strict: an age of exactly DAY milliseconds still counts as within
            // the day, and a future timestamp gives a negative age and is not out of time.
            if (timeNow - time > DAY){
                isOut = true;
            }else {
                isOut = false;
            }
        }
        return isOut;
    }

    /**
     * 判断是否超过一天，单位为秒
     * @param time
     * @return
     */
    public static boolean isOutTime(long time) {
        // A zero timestamp counts as expired because isOut keeps its initial true.
        boolean isOut = true;
        if (time != 0){
            // The current time is reduced to whole seconds to match the argument. With now at
            // 1000000 s and time at 913600 s the age is 86400, not greater than DAY_SCEONDS, so
            // the result is false; at 913599 the age is 86401 and the result is true.
            Long timeNow = System.currentTimeMillis() / 1000;
            if (timeNow - time > DAY_SCEONDS){
                isOut = true;
            }else {
                isOut = false;
            }
        }
        return isOut;
    }

    /**
     * 时间字符串转换为时间戳
     *
     * @param inputDate
     * @return
     */
    public static long getLongTimeForString(String inputDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Initialized to now, so if parsing fails the method returns the current time rather than
        // a parsed day.
        Date date = new Date();
        try {
            date = sdf.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * 倒计时
     *
     * @param time
     * @return
     */
    public static String getCountdown(long time) {
        // The value is formatted as an instant, so only its minute and second fields appear; in a
        // zone whose offset is a whole number of hours, 125000 ms yields 02:05.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(time);
    }
    /**
     * 格式化为秒数
     *
     * @param time
     * @return
     */
    public static String getMillisecond(long time) {
        // Keeps only the seconds field of the instant, so 125000 ms yields 05, not 125.
        SimpleDateFormat sdf = new SimpleDateFormat("ss");
        return sdf.format(time);
    }

    /**
     * 时间长转换为时间字符串
     * @param time
     * @return
     */
    public static String getAuctionTimer(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(new Date(time));
        return sd;
    }

    /**
     * 直播间存活时间转换为正常可读时间
     * @param time
     * @return
     */
    public static String formatLiveTime(Long time){
        // Converts milliseconds to whole seconds, then carries seconds into minutes and minutes
        // into hours. For 3723000 ms that is 3723 s, giving 62 min 3 s, then 1 h 2 min, shown as
        // 01:02:03. Hours have no upper limit, so 100 hours or more shows three hour digits.
        int  theTime = time.intValue()/1000;
        int time1 = theTime;// 秒
        int time2 = 0;// 分
        int time3 = 0; // 小时
        if(theTime >= 60){
            time2 = theTime / 60;
            time1 = theTime % 60;
        }
        if (time2 >= 60){
            time3 = time2 / 60;
            time2 = time2 % 60;
        }
        return getTwoLength(time3)+":"+getTwoLength(time2)+":"+getTwoLength(time1);
    }

    /**
     * 转换为两位长度
     * @param data
     * @return
     */
    private static String getTwoLength(final int data) {
        // Pads a single-digit value with one leading zero, so 5 becomes 05 while 12 stays 12.
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }
}
