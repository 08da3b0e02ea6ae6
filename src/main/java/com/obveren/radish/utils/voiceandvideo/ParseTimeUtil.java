package com.obveren.radish.utils.voiceandvideo;

public class ParseTimeUtil {
	/**
	 * 把毫秒值格式化为 分:秒
	 * @param ms 毫秒值
	 * @return  mm:ss
	 */
	public static String format(long ms){

		int ss=1000;
		int mi=ss*60;
		int hh=mi*60;
		int dd=hh*24;

		long day=ms/dd;//天
		long hour=(ms-day*dd)/hh;//时
		long minute=(ms-day*dd-hour*hh)/mi;//分
		long second=(ms-day*dd-hour*hh-minute*mi)/ss;//秒
		long milliSecond=ms-day*dd-hour*hh-minute*mi-second*ss;//毫秒

		String strDay=day<10?"0"+day:""+day; //天
		String strHour=hour<10?"0"+hour:""+hour;//小时
		String strMinute=minute<10?"0"+minute:""+minute;//分钟
		String strSecond=second<10?"0"+second:""+second;//秒
		String strMilliSecond=milliSecond<10?"0"+milliSecond:""+milliSecond;//毫秒
		String strMilliSecond1=milliSecond<100?"0"+strMilliSecond:""+strMilliSecond;

		// Only minutes and seconds are returned and hours are dropped. For example, 3,725,000 ms
		// (1 h 2 min 5 s) gives "02:05".
		return strMinute+":"+strSecond;
	}


}
