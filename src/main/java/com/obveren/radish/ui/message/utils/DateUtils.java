/*
 * Converts between millisecond timestamps and formatted strings, and turns a timestamp into a
 * Chinese relative-time label for message lists. Formatting uses SimpleDateFormat in the device's
 * default time zone. The one exception is the older-than-ten-days label in the long overload of
 * twoDateDistance, which is pinned to GMT+08:00. That long overload asks isYeaterday first and
 * then falls back to elapsed-time buckets. The String overload instead compares calendar fields
 * cut from getDateToString2 strings, together with isSameDate.
 */
package com.obveren.radish.ui.message.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import me.pingwei.rookielib.utils.LoggerUtils;

public class DateUtils {

    public static final String DATE_FULL_STR = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FULL_STR2 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FULL_STR3 = "yyyy/MM/dd HH:mm";
    public static final String DATE_HH_MM = "HH:mm";
    public static final String DATE_FULL = "yyyy年MM月dd日";
    public static final String DATE_FULL_1 = "yyyy-MM-dd";
    /**
     * Shared formatter that getStringToDate, getDateToString2, getDateToString3 and
     * getDateToString4 each replace with a new instance before use, so its pattern is whatever the
     * last call set.
     */
    private static SimpleDateFormat sf = null;

    /*
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String time, String format) {
        sf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input leaves date null and gives 0, which twoDateDistance reads as no time.
        return date == null ? 0 : date.getTime();
    }

    /*
     * 将时间戳转为字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateToString2(long time) {
        sf = new SimpleDateFormat(DATE_FULL_STR);
        return sf.format(time);
    }

    public static String getDateToString3(long time) {
        sf = new SimpleDateFormat(DATE_FULL_STR2);
        return sf.format(time);
    }

    /**
     * Labels a millisecond timestamp relative to now; returns null when startDate is 0, which is
     * the value getStringToDate gives for unparseable input.
     */
    public static String twoDateDistance(long startDate){

        Date endDate = Calendar.getInstance().getTime();
        String showTime = null;

        if(startDate == 0 || endDate == null){
            return null;
        }
        long timeLong = endDate.getTime() - startDate;
        // The yesterday test runs before the elapsed-time buckets, so 23:59 yesterday seen at
        // 00:01 reads "昨天 23:59" rather than "刚刚". The hour is not zero-padded while the minutes
        // are, giving for example "昨天 9:05".
        if( isYeaterday(startDate,null) == 0 ){//是否是昨天
            Date sDate = new Date(startDate);
            int hour = sDate.getHours();
            int min = sDate.getMinutes();
            String sMin = String.valueOf(min);
            if(sMin.length() == 1){
                sMin = "0"+min;
            }
            showTime = "昨天 "+hour+":"+sMin;
        }else if(timeLong  < 1000*60){
            showTime = "刚刚";
        }else if(timeLong  < 1000*60*60){
            timeLong= timeLong /1000/60;
            showTime = timeLong +"分钟前";
        }else if(timeLong  < 1000*60*60*24){
            timeLong= timeLong/60/60/1000 ;
            showTime = timeLong +"小时前";
        }else if(timeLong  < 1000*60*60*24*10){
            // Adding 1 rounds partial days up: 36 hours elapsed gives 1 + 1 = "2天前".
            timeLong = timeLong /1000/60/60/24+1;
            showTime = timeLong +"天前";
        }
        else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            showTime = sdf.format(startDate);
        }

        return showTime;
    }

    /**
     * Truncates newTime (now when null) to local midnight by formatting it as yyyy-MM-dd and
     * parsing it back, then measures oldTime against that midnight. Example: 08:00 yesterday lies
     * 16 hours before midnight, inside (0, 86400000], so the result is 0; exactly yesterday's
     * midnight also gives 0.
     */
    public static int isYeaterday(long oldTime,Date newTime) {//if oldTime is yesterday return 0; today or later is -1; before yesterday is 1;
        if (newTime == null)
            newTime = new Date();
        String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(newTime);
        Date today = null;
        try {
            today = new SimpleDateFormat("yyyy-MM-dd").parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //昨天 86400000=24*60*60*1000 一天
        if ((today.getTime() - oldTime) > 0 && (today.getTime() - oldTime) <= 86400000) {
            return 0;
        } else if ((today.getTime() - oldTime) <= 0) { //至少是今天
            return -1;
        }
        else  { //至少是前天
            return 1;
        }

    }
    /**
     * 判断是否为同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDay = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);

        return isSameDay;
    }

    /**
     * 返回。例如：3分钟前（1小时内）11：00（今天昨天）
     * 两个日期相差多少天多少小时多少分
     *
     */
    public static String twoDateDistance(String create_time) {

        //发送的时间
        String showTime = "";
        // create_time must be a decimal millisecond timestamp; a non-numeric value throws
        // NumberFormatException.
        Long sendTime = Long.parseLong(create_time);

        String time = getDateToString2(sendTime);

        LoggerUtils.e("消费时间："+time);

        String sendTimeToString = getDateToString2(sendTime);
        // Fixed offsets into the "yyyy-MM-dd HH:mm:ss" string: [0,4) year, [5,10) "MM-dd", [5,7)
        // month, [8,10) day, [11,16) "HH:mm".
        String sendYear = sendTimeToString.substring(0,4);
        String sendMonth = sendTimeToString.substring(5,10);
        String sendMonth_M = sendTimeToString.substring(5,7);
        String sendMonth_D = sendTimeToString.substring(8,10);
        String sendHour = sendTimeToString.substring(11,16);

        long nowTime = System.currentTimeMillis();//得到当前时间戳

        //当前的时间
        String nowTimeToString = getDateToString2(nowTime);
        String nowYear = nowTimeToString.substring(0,4);
        String nowMonth = nowTimeToString.substring(5,10);
        String nowMonth_M = nowTimeToString.substring(5,7);
        String nowMonth_D = nowTimeToString.substring(8,10);
        String nowHour = nowTimeToString.substring(11,16);

        // 发送距现在的时间
        int timeCha= (int) ((nowTime-sendTime)/1000);

        Date date_send = new Date(sendTime);
        Date date_now = new Date(nowTime);

        boolean isSameDate = isSameDate(date_send,date_now);//是否是当天
        // day_cha is only a day-of-month difference, which is why the relative branches run only
        // when year and month match; any other month falls to the year plus "MM-dd" label.
        int day_cha = Integer.parseInt(nowMonth_D) - Integer.parseInt(sendMonth_D);


        if (nowYear.equalsIgnoreCase(sendYear) && nowMonth_M.equalsIgnoreCase(sendMonth_M) ){
            // Elapsed seconds of exactly 86400 or 864000, or exactly 172800 inside the ten-day
            // branch, match no branch and return the initial empty showTime.
            if (timeCha<86400 && !isSameDate && day_cha==1 ){
                showTime = "昨天"+sendHour;
            }else if (timeCha<60 && isSameDate ){
                showTime = "刚刚";
            }else if (timeCha<3600 && isSameDate){
                int time_minute = 3600 - timeCha - 1;
                int time_minute2 = time_minute/60;
                // Example: timeCha = 150 gives 3449 / 60 = 57, then 60 - 57 - 1 = "2分钟前".
                showTime = 60-time_minute2-1+"分钟前";
            }else if (timeCha<86400 && isSameDate){
                int time_hour = 86400 - timeCha - 1;
                int time_hour2 = time_hour/3600;
                // Example: timeCha = 5400 gives 80999 / 3600 = 22, then 24 - 22 - 1 = "1小时前".
                showTime = 24-time_hour2-1+"小时前";
            }else if (timeCha>86400 && timeCha < 86400*10){//十天内
                // Between one and two days old, the previous calendar day shows "昨天" plus the send
                // hour. A gap spanning two dates shows the date difference instead: sent at 23:00
                // on day 3 and read at 01:00 on day 5 gives "2天前".
                if (timeCha<86400*2 && day_cha==1 ){//第二天改为昨天
                    showTime = "昨天"+sendHour;
                }else if (timeCha<86400*2 && day_cha!=1){//第三天改为x天前
                    showTime = day_cha+"天前";
                }else if (timeCha>86400*2 && timeCha<86400*10){//超过两天就为x天前
                    showTime = day_cha+"天前";
                }
            }else if (timeCha>86400*10 ){
                showTime = sendYear+"-"+sendMonth;
            }
        }else {
            showTime = sendYear+"-"+sendMonth;
        }
        return showTime;
    }

    /**
     * 两个以秒为单位的时间戳相差是否大于五分钟
     *
     */
    public static boolean isFiveMinDistance(String nowTime,String previousTime){
        boolean isFive = true;

        // Inputs are second timestamps; appending "000" makes them milliseconds before the
        // difference is divided back to seconds. Example: "1000" and "700" differ by 300 seconds,
        // which is not more than 300, so the result is false.
        long now_time = Long.parseLong(nowTime + "000");
        long previous_time = Long.parseLong(previousTime + "000");

        int timeCha= (int) ((now_time-previous_time)/1000);//两者的时间差

        if(timeCha >300){//如果时间差大于五分钟

            isFive = true;

        }else if(timeCha <=300){
            isFive = false;
        }
        return isFive;
    }

    /*
     * 根据日期，判断是否是今天，
     */
    public static boolean isToday(String sdate) {
        boolean result = false;
        Date today = new Date();
        if (sdate != null) {
            // Both values are reduced to the DATE_FULL pattern, so only the calendar day in the
            // default time zone is compared; a null sdate gives false.
            String nowDate = getDateToString4(today.getTime(), DATE_FULL);
            String timeDate = getDateToString4(Long.parseLong(sdate), DATE_FULL);
            if (nowDate.equalsIgnoreCase(timeDate))
                result = true;
        }
        return result;
    }

    /**
     * @param time
     * @param toDate 格式字符串
     * @return 将long型的时间按给定格式格式化
     */
    public static String getDateToString4(long time, String toDate) {
        sf = new SimpleDateFormat(toDate);
        return sf.format(time);
    }
    /**
     * 根据天数返回月份
     */
    public static String daysFormatMonth(int days){
        if (days==30){
            return "一个月";
        }else if (days==90){
            return "三个月";
        }else if (days==180){
            return "六个月";
        }else if (days==365){
            return "一年";
        }else{
            return "永久";
        }
    }

    /**
     * 时间戳转换成日期
     */
    public static String timestamp2Date(String str_num){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        // A 13-character string is read as milliseconds; any other length is treated as seconds
        // and multiplied by 1000.
        if (str_num.length()==13){
            date = sdf.format(new Date(Long.parseLong(str_num)));
        }else {
            date = sdf.format(new Date(Long.parseLong(str_num) * 1000));
        }
        return date;
    }

}
