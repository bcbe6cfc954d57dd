package com.ralletix.circuit.util;

import android.content.Context;
import android.os.Environment;

import com.ralletix.circuit.R;

/**
 * Time and date formatting for the screens. Stored dates are ints of the form yyyyMMdd
 * (e.g. 20140317), as CalendarUtil's mode-2 day getters give them.
 */
public class Tools {

	private static final int MINUTES_PER_DAY = 24 * 60;

	/**
	 * Minutes as "HH:mm". mode 1: a clock time, minutes of the day (1500 gives "01:00");
	 * mode 2: a duration, whose hours may pass 24 (1500 gives "25:00").
	 */
	public static String minuteFormatDate(int minutes, int mode) {
		if (mode == 1) {
			minutes = minutes % MINUTES_PER_DAY;
		}
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	/**
	 * mode 1: minutes of the day as a 12 hour clock with the am/pm string, e.g. 810 gives
	 * "01:30 PM" and 0 gives "12:00 AM". Any other mode formats as minuteFormatDate does.
	 */
	public static String minuteFormat_12_hour_format(int minutes, int mode, Context context) {
		if (mode != 1) {
			return minuteFormatDate(minutes, mode);
		}
		minutes = minutes % MINUTES_PER_DAY;
		int hour = minutes / 60;
		int hour12 = hour % 12 == 0 ? 12 : hour % 12;
		String amPm = context.getResources().getString(hour < 12 ? R.string.am : R.string.pm);
		return String.format("%02d:%02d", hour12, minutes % 60) + " " + amPm;
	}

	/** Seconds of the day as a 12 hour clock with the am/pm string; the seconds are dropped. */
	public static String secondFormat_12HoursFormat(int seconds, Context context) {
		return minuteFormat_12_hour_format(seconds / 60, 1, context);
	}

	/** A duration in seconds as hours, minutes and seconds, e.g. 3725 gives "1h2m5s". */
	public static String secondFormat(int seconds) {
		return (seconds / 3600) + "h" + (seconds % 3600 / 60) + "m" + (seconds % 60) + "s";
	}

	/** Seconds of the day as the clock time "HH:mm". */
	public static String secondTimeFormat1(int seconds) {
		return minuteFormatDate(seconds / 60, 1);
	}

	/** A duration in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
	public static String secondTimeFormat2(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** A stored yyyyMMdd date as the day label "MM/dd", e.g. "20140317" gives "03/17". */
	public static String formatDayOfMonth(String date) {
		return date.substring(4, 6) + "/" + date.substring(6, 8);
	}

	/**
	 * A stored yyyyMMdd date as "yyyy/MM/dd". The result holds no pattern letters, so it can be
	 * passed to CalendarUtil.getNowTime as its pattern and come back unchanged.
	 */
	public static String numFormatDate(String date) {
		return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
	}

	/** Whether external storage is mounted. */
	public static boolean hasSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
