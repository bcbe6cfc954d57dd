/*
 * Holds one alarm's settings (id, time, enable flag, weekday flags, vibrate and ringtone path) in
 * static fields, so every instance and every caller reads and writes one shared set of values.
 * Each constructor overwrites most of that shared state, so creating an object also resets it. The
 * setters then fill it in through instance syntax that still targets the statics. setDays keeps
 * the seven named weekday fields and the array in step.
 */
package com.ralletix.circuit.alarm;

/**
 * The model for an alarm clock
 * 
 *
 */
public class SmartAlarmClock {
	
	public static int alarmClockId = -1;
	public static int realId = -1; //real alarm id
	public static int updateCountsAlarmClock = -1;
	public static int alarmClockTag = -1;
	public static int hour = -1;
	public static int minute = -1;
	public static int am_pm = -1;
	public static boolean clockEnable = false;
	/**
	 * Indexed Sunday first: setDays maps index 0 to Sunday through index 6 to Saturday.
	 */
	public static int[] dayOfWeekEnableFlag = new int[7];
	public static int mondayEnableFlag = 0; 
	public static int tuesdayEnableFlag = 0;
	public static int wednesdayEnableFlag = 0;
	public static int thursdayEnableFlag = 0;
	public static int fridayEnableFlag = 0;
	public static int saturdayEnableFlag = 0;
	public static int sundayEnableFlag = 0;
	public static boolean vibrate;
	public static String musicUrl;
	
	private static final String TAG = "SmartAlarmClock";
	
	public SmartAlarmClock(){
		alarmClockId = -1;
		updateCountsAlarmClock = -1;
		alarmClockTag = -1;
		hour = -1;
		minute = -1;
		clockEnable = false;
		dayOfWeekEnableFlag = new int[7];
		mondayEnableFlag = 0;
		tuesdayEnableFlag = 0;
		wednesdayEnableFlag = 0;
		thursdayEnableFlag = 0;
		fridayEnableFlag = 0;
		saturdayEnableFlag = 0;
		sundayEnableFlag = 0;
		vibrate = false;
		musicUrl = "";
	}
	
	// id is stored; the other fields are reset as in SmartAlarmClock(), which leaves realId and am_pm as they were
	public SmartAlarmClock(int id){
		alarmClockId = id;
		updateCountsAlarmClock = -1;
		alarmClockTag = -1;
		hour = -1;
		minute = -1;
		clockEnable = false;
		dayOfWeekEnableFlag = new int[7];
		mondayEnableFlag = 0;
		tuesdayEnableFlag = 0;
		wednesdayEnableFlag = 0;
		thursdayEnableFlag = 0;
		fridayEnableFlag = 0;
		saturdayEnableFlag = 0;
		sundayEnableFlag = 0;
		vibrate = false;
		musicUrl = "";
	}
	
	public int getId(){
		return alarmClockId;
	}
	
	public int getAlarmClockTag(){
		return alarmClockTag;
	}
	
	public void setId(int id){
		this.alarmClockId = id;
	}
	
	public int getHour(){
		return hour;
	}
	
	/**
	 * Returns the value just stored, so a caller can set and read the tag in one expression.
	 */
	public int setAlarmClockTag(int flag){
		this.alarmClockTag = flag;
		return this.alarmClockTag;
	}
	
	public void setHour(int hour){
		this.hour = hour;
	}
	
	public int getMinute(){
		return minute;
	}
	
	public void setAM_PM(int _am_pm){
		this.am_pm = _am_pm;
	}
	
	public int getAM_PM(){
		return am_pm;
	}
	
	public void setMinute(int minute){
		this.minute = minute;
	}
	
	public boolean isEnable(){
		return clockEnable;
	}
	
	public void setEnable(boolean enable){
		this.clockEnable = enable;
	}
	
	/**
	 * Returns the shared array itself, so changes made through the result show up in later calls
	 * and in every instance.
	 */
	public int[] getDayOfWeekEnableFlag(){
		return dayOfWeekEnableFlag;
	}
	
	/**
	 * days needs at least seven entries or the array access throws. The array is kept by
	 * reference, so later writes into days change dayOfWeekEnableFlag too. For example,
	 * {0,1,1,1,1,1,0} sets Monday to Friday to 1 and the weekend to 0.
	 */
	public void setDays(int[] days){
		this.sundayEnableFlag = days[0];
		this.mondayEnableFlag = days[1];
		this.tuesdayEnableFlag = days[2];
		this.wednesdayEnableFlag = days[3];
		this.thursdayEnableFlag = days[4];
		this.fridayEnableFlag = days[5];
		this.saturdayEnableFlag = days[6];
		
		this.dayOfWeekEnableFlag = days;
	}
	
	public boolean isVibrate(){
		return vibrate;
	}
	
	public void setVibrate(boolean vibrate){
		this.vibrate = vibrate;
	}
	
	public String getMusicUrl(){
		return musicUrl;
	}
	
	public void setMusicUrl(String musicUrl){
		this.musicUrl = musicUrl;
	}
}
