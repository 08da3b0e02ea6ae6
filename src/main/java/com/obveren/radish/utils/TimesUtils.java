/*
 * Static helpers that turn epoch times into display strings. formatTime takes milliseconds and
 * prints date and time in the device zone. getTimeAgo takes seconds and picks a short form by age.
 * getCurrentTime prints today's date, and getTimeFromMS prints a millisecond duration as minutes
 * and seconds.
 */
package com.obveren.radish.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Description：时间转换
 */
public class TimesUtils {
    public static String formatTime(String time){
        Long millSec = Long.parseLong(time);
        // The pattern has two spaces between date and time, and no zone is set, so the device's
        // default zone applies.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date curDate = new Date(millSec);
        return formatter.format(curDate);
    }

    public static String getTimeAgo(String time){
        String returnTime = "";
        String milliSecond = time;
        // The input is in seconds, so it is scaled to milliseconds for Date and for comparing with
        // the current time.
        Long creatTime = Long.parseLong(milliSecond)*1000L;
        long timeNow = System.currentTimeMillis();
        long spacTime = (timeNow - creatTime)/1000L;
        // Times up to 24 hours old show only "HH:mm"; 25 hours (90000 s) falls in the next branch
        // and gets the "昨天 " prefix; 48 hours or more shows only the date.
        if(spacTime <= 24*60*60){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = new Date(creatTime);
            String timeT = sdf.format(date);
            returnTime = timeT;
        }else if(spacTime < 2*24*60*60 && spacTime > 24*60*60){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = new Date(creatTime);
            String timeT = sdf.format(date);
            returnTime = "昨天 "+timeT;
        }else if(spacTime <= 0){
            returnTime = "未知";
        }else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(creatTime);
            String timeT = sdf.format(date);
            returnTime = timeT;

        }
        return returnTime;
    }

    public static String getCurrentTime(){
        long now = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(now);// 获取当前时间
        return formatter.format(curDate);
    }

    public static String getTimeFromMS(String str){
        Long millSec = Long.parseLong(str);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // UTC keeps the device offset from being added, so "125000" gives "02:05"; durations of an
        // hour or more show only the minutes and seconds past the hour.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date curDate = new Date(millSec);
        return formatter.format(curDate);
    }

}
