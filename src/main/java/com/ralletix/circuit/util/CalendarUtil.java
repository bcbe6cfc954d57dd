package com.ralletix.circuit.util;

import com.ralletix.circuit.view.DistancesChartView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Week and month arithmetic for the sleep, history and chart views. Weeks run Sunday to
 * Saturday. The day getters take a mode: 1 gives the day of month as shown on the sleep strip
 * ("7"), 2 gives the date as the int the sleep table stores in sleep_start_date ("20140307").
 */
public class CalendarUtil {

	/** Week offset of the sleep strip: 0 this week, -1 the week before, moved by prev/next. */
	public static int whichWeek = 0;

	/** Format of the history range labels. */
	private static final String RANGE_PATTERN = "yyyy.MM.dd";
	/** Format of a stored date int. */
	private static final String STORED_DATE_PATTERN = "yyyyMMdd";

	/** Sunday of the week weekOffset weeks from this one. */
	private static Calendar sundayOfWeek(int weekOffset) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK) + 7 * weekOffset);
		return cal;
	}

	/** The day daysAfterSunday days after Sunday of the whichWeek week, in the given mode. */
	private static String dayOfShownWeek(int daysAfterSunday, int mode) {
		Calendar cal = sundayOfWeek(whichWeek);
		cal.add(Calendar.DAY_OF_MONTH, daysAfterSunday);
		if (mode == 2) {
			return format(cal, STORED_DATE_PATTERN);
		}
		return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
	}

	/** The month monthOffset months from this one, set to its first day. */
	private static Calendar firstDayOfMonth(int monthOffset) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, monthOffset);
		return cal;
	}

	private static String format(Calendar cal, String pattern) {
		return new SimpleDateFormat(pattern).format(cal.getTime());
	}

	public static String getSunday(int mode) {
		return dayOfShownWeek(0, mode);
	}

	public static String getEveryMondayDate(int mode) {
		return dayOfShownWeek(1, mode);
	}

	public static String getTuesday(int mode) {
		return dayOfShownWeek(2, mode);
	}

	public static String getWednesday(int mode) {
		return dayOfShownWeek(3, mode);
	}

	public static String getThursday(int mode) {
		return dayOfShownWeek(4, mode);
	}

	public static String getFriday(int mode) {
		return dayOfShownWeek(5, mode);
	}

	public static String getSaturday(int mode) {
		return dayOfShownWeek(6, mode);
	}

	/** Today's day of month. */
	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** Now, formatted with a SimpleDateFormat pattern such as "yyyy/MM/dd". */
	public static String getNowTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** Sunday of the week the history charts show (DistancesChartView.weekTag), "yyyy.MM.dd". */
	public static String getSundaytDay() {
		return format(sundayOfWeek(DistancesChartView.weekTag), RANGE_PATTERN);
	}

	/** Saturday of the week the history charts show (DistancesChartView.weekTag), "yyyy.MM.dd". */
	public static String getSaturdayDay() {
		Calendar cal = sundayOfWeek(DistancesChartView.weekTag);
		cal.add(Calendar.DAY_OF_MONTH, 6);
		return format(cal, RANGE_PATTERN);
	}

	/** First day of the month monthTag months from this one (-1 last month), "yyyy.MM.dd". */
	public static String getFirstDayEveryMonth(int monthTag) {
		return format(firstDayOfMonth(monthTag), RANGE_PATTERN);
	}

	/** Last day of the month monthTag months from this one, "yyyy.MM.dd". */
	public static String getLastDayEveryMonth(int monthTag) {
		Calendar cal = firstDayOfMonth(monthTag);
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(cal, RANGE_PATTERN);
	}

	/** Number of days in the current month. */
	public static int getLastDaysOfMonth() {
		return getPreviousMonthEndDay(0);
	}

	/** Number of days in the month monthTag months from this one (-1 last month). */
	public static int getPreviousMonthEndDay(int monthTag) {
		return firstDayOfMonth(monthTag).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Monday of the whichWeek week, "yyyy-MM-dd". */
	public static String getMondayOFWeek() {
		Calendar cal = sundayOfWeek(whichWeek);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return format(cal, "yyyy-MM-dd");
	}

	/** Monday of the week before the whichWeek week, "yyyy-MM-dd". */
	public static String getPreviousMonday() {
		Calendar cal = sundayOfWeek(whichWeek - 1);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return format(cal, "yyyy-MM-dd");
	}
}
