package com.ralletix.circuit.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	/** Clock times wrap at midnight, durations do not. */
	@Test
	public void clockTimesWrapAndDurationsDoNot() {
		assertEquals("00:00", Tools.minuteFormatDate(0, 1));
		assertEquals("23:59", Tools.minuteFormatDate(1439, 1));
		assertEquals("01:00", Tools.minuteFormatDate(1500, 1));
		assertEquals("25:00", Tools.minuteFormatDate(1500, 2));
		assertEquals("08:17", Tools.secondTimeFormat1(29820));
		assertEquals("01:02:05", Tools.secondTimeFormat2(3725));
		assertEquals("26:00:00", Tools.secondTimeFormat2(26 * 3600));
		assertEquals("1h2m5s", Tools.secondFormat(3725));
	}

	/** Midnight and noon are 12, the am/pm string switches at noon. */
	@Test
	public void twelveHourFormAroundMidnightAndNoon() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("12:00 AM", Tools.minuteFormat_12_hour_format(0, 1, context));
		assertEquals("11:59 AM", Tools.minuteFormat_12_hour_format(719, 1, context));
		assertEquals("12:00 PM", Tools.minuteFormat_12_hour_format(720, 1, context));
		assertEquals("01:30 PM", Tools.minuteFormat_12_hour_format(810, 1, context));
		assertEquals("11:00 PM", Tools.minuteFormat_12_hour_format(1380, 1, context));
		assertEquals("12:30 AM", Tools.minuteFormat_12_hour_format(1470, 1, context));
		assertEquals("01:30 AM", Tools.secondFormat_12HoursFormat(90 * 60 + 58, context));
	}

	/** A stored date shows as day label and, passed through getNowTime as SportStatisticsActivity does, as a full date. */
	@Test
	public void storedDateFormsForDisplay() {
		assertEquals("03/17", Tools.formatDayOfMonth("20140317"));
		assertEquals("2014/03/17", CalendarUtil.getNowTime(Tools.numFormatDate("20140317")));
	}
}
