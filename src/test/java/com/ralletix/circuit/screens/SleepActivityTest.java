/*
 * Stores three nights in the current week, opens SleepActivity and taps the day views, checking
 * each day's start, end, total, light and deep times and its quality label. A second test stores
 * today's night followed by another night, and checks that opening the screen shows today's.
 * Nights are written by setting Record's static sleep fields and then calling updateSleepOneByTag,
 * so each call overwrites those fields before storing.
 */
package com.ralletix.circuit.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.SleepActivity;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.util.CalendarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleep week: a tapped day, and today on opening, shows its own stored night and that night's quality. */
@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {

	/** Stores a night the way BLEService does: Record's static sleep fields, then updateSleepOneByTag. */
	private static void night(DatabaseHelper db, String date, int start, int end, int total, int light, int deep) {
		// The date string serves both as the numeric day and as the tag the row is matched by. End
		// day equals start day here.
		Record.startDays = Integer.valueOf(date);
		Record.sleepTag = date;
		Record.countsForSleep = 1;
		Record.startMinutes = start;
		Record.endDays = Record.startDays;
		Record.endMinutes = end;
		Record.sleepTotalTime = total;
		Record.lightSleepTime = light;
		Record.sleepSoundlyTime = deep;
		// The fields above are static, so they were set on the class, not on this new Record.
		db.updateSleepOneByTag(new Record());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eachDayShowsItsOwnNightAndQuality() {
		// Rows are kept under this device tag, which differs between the two tests.
		HomeActivity.BleTag = "AA:BB:CC:DD:EE:01";
		// 0 selects the current week.
		CalendarUtil.whichWeek = 0;
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// Start 1380 and end 420 are minutes after midnight, shown as 11:00 PM and 07:00 AM. A
		// total of 480 shows as 08:00.
		night(db, CalendarUtil.getEveryMondayDate(2), 1380, 420, 480, 240, 240);
		// All light sleep, no deep sleep.
		night(db, CalendarUtil.getTuesday(2), 1410, 400, 430, 430, 0);
		night(db, CalendarUtil.getThursday(2), 1320, 360, 400, 260, 140);

		SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
		a.findViewById(R.id.monday_view).performClick();
		assertEquals("11:00 PM", text(a, R.id.sleep_start_time));
		assertEquals("07:00 AM", text(a, R.id.sleep_end_time));
		assertEquals("08:00", text(a, R.id.sleep_total_time));
		assertEquals("04:00", text(a, R.id.light_sleep_time));
		assertEquals("04:00", text(a, R.id.sleep_soundly_time));
		// Half the night deep, 240 of 480 minutes, rates optimal.
		assertEquals(a.getString(R.string.optimal), text(a, R.id.sleep_quality_status));

		a.findViewById(R.id.tuesday_view).performClick();
		assertEquals("11:30 PM", text(a, R.id.sleep_start_time));
		assertEquals("00:00", text(a, R.id.sleep_soundly_time));
		// A deep time of 0 rates bad.
		assertEquals(a.getString(R.string.bad), text(a, R.id.sleep_quality_status));

		a.findViewById(R.id.thursday_view).performClick();
		assertEquals("10:00 PM", text(a, R.id.sleep_start_time));
		// 140 of 400 minutes deep rates ordinary.
		assertEquals(a.getString(R.string.ordinary), text(a, R.id.sleep_quality_status));
	}

	@Test
	public void openingShowsTodaysNightThoughAnotherNightFollowsIt() {
		HomeActivity.BleTag = "AA:BB:CC:DD:EE:02";
		CalendarUtil.whichWeek = 0;
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// Today's night is stored first, and another night is stored after it.
		night(db, CalendarUtil.getNowTime("yyyyMMdd"), 1380, 420, 480, 240, 240);
		night(db, "20140307", 1410, 400, 430, 430, 0);

		SleepActivity a = Robolectric.buildActivity(SleepActivity.class).setup().get();
		assertEquals("11:00 PM", text(a, R.id.sleep_start_time));
		assertEquals("08:00", text(a, R.id.sleep_total_time));
		assertEquals(a.getString(R.string.optimal), text(a, R.id.sleep_quality_status));
	}
}
