package com.ralletix.circuit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralletix.circuit.view.DistancesChartView;

import org.junit.After;
import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/** Week and month rules, checked against today's real date. */
public class CalendarUtilTest {

	@After
	public void resetWeek() {
		CalendarUtil.whichWeek = 0;
		DistancesChartView.weekTag = 0;
	}

	private static Calendar parse(String text, String pattern) throws ParseException {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new SimpleDateFormat(pattern).parse(text));
		return cal;
	}

	private static String[] shownWeek(int mode) {
		return new String[] { CalendarUtil.getSunday(mode), CalendarUtil.getEveryMondayDate(mode),
				CalendarUtil.getTuesday(mode), CalendarUtil.getWednesday(mode), CalendarUtil.getThursday(mode),
				CalendarUtil.getFriday(mode), CalendarUtil.getSaturday(mode) };
	}

	/**
	 * Each paged week is seven consecutive days from a Sunday; the strip's day label is the day
	 * of the stored date; the week moves by 7 days a page; one of the weeks ends in a later
	 * month than it starts (the label drops back to 1 or so mid-week).
	 */
	@Test
	public void pagedWeeksRunSundayToSaturdayAcrossMonthEnds() throws ParseException {
		Calendar previousSunday = null;
		boolean crossedMonth = false;
		for (int week = 0; week >= -6; week--) {
			CalendarUtil.whichWeek = week;
			String[] labels = shownWeek(1);
			String[] stored = shownWeek(2);
			Calendar sunday = parse(stored[0], "yyyyMMdd");
			assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
			for (int i = 0; i < 7; i++) {
				Calendar expected = (Calendar) sunday.clone();
				expected.add(Calendar.DAY_OF_MONTH, i);
				assertEquals(new SimpleDateFormat("yyyyMMdd").format(expected.getTime()), stored[i]);
				assertEquals(expected.get(Calendar.DAY_OF_MONTH), (int) Integer.valueOf(labels[i]));
			}
			if (previousSunday != null) {
				Calendar back = (Calendar) previousSunday.clone();
				back.add(Calendar.DAY_OF_MONTH, -7);
				assertEquals(back.getTime(), sunday.getTime());
			}
			previousSunday = sunday;
			crossedMonth |= Integer.valueOf(labels[6]) < Integer.valueOf(labels[0]);
		}
		assertTrue(crossedMonth);
	}

	/** Today lies in week 0, and the history range is the charts' week, not the sleep strip's. */
	@Test
	public void currentWeekHoldsTodayAndHistoryRangeFollowsTheChartsWeek() throws ParseException {
		String today = CalendarUtil.getNowTime("yyyyMMdd");
		assertTrue(CalendarUtil.getSunday(2).compareTo(today) <= 0);
		assertTrue(CalendarUtil.getSaturday(2).compareTo(today) >= 0);
		assertTrue(Arrays.asList(shownWeek(1)).contains(String.valueOf(CalendarUtil.getDayOfMonth())));

		CalendarUtil.whichWeek = -3;
		String sunday = CalendarUtil.getSunday(2);
		String saturday = CalendarUtil.getSaturday(2);
		CalendarUtil.whichWeek = 0;
		DistancesChartView.weekTag = -3;
		assertEquals(parse(sunday, "yyyyMMdd").getTime(), parse(CalendarUtil.getSundaytDay(), "yyyy.MM.dd").getTime());
		assertEquals(parse(saturday, "yyyyMMdd").getTime(), parse(CalendarUtil.getSaturdayDay(), "yyyy.MM.dd").getTime());
	}

	/**
	 * Over 13 months back (so across a year end), each month runs from its 1st to the length
	 * that getPreviousMonthEndDay gives, and the next month starts the day after.
	 */
	@Test
	public void monthsBackAreContiguousAndHaveTheirLength() throws ParseException {
		assertEquals(CalendarUtil.getPreviousMonthEndDay(0), CalendarUtil.getLastDaysOfMonth());
		assertEquals(CalendarUtil.getNowTime("yyyy.MM") + ".01", CalendarUtil.getFirstDayEveryMonth(0));
		for (int monthTag = -13; monthTag < 0; monthTag++) {
			Calendar first = parse(CalendarUtil.getFirstDayEveryMonth(monthTag), "yyyy.MM.dd");
			Calendar last = parse(CalendarUtil.getLastDayEveryMonth(monthTag), "yyyy.MM.dd");
			assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
			assertEquals(first.get(Calendar.MONTH), last.get(Calendar.MONTH));
			assertEquals(CalendarUtil.getPreviousMonthEndDay(monthTag), last.get(Calendar.DAY_OF_MONTH));
			last.add(Calendar.DAY_OF_MONTH, 1);
			assertEquals(last.getTime(),
					parse(CalendarUtil.getFirstDayEveryMonth(monthTag + 1), "yyyy.MM.dd").getTime());
		}
	}
}
