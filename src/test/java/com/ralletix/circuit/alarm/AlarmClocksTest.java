package com.ralletix.circuit.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.adapter.AlarmClockAdapter;
import com.ralletix.circuit.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Alarm clocks: set through SetAlarm, deleted and switched in the alarm list. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClocksTest {

	/** One line a row of alarm_clock_tab in realid order: "realid h:mm am_pm enable SMTWTFS". */
	private static List<String> rows(DatabaseHelper dbh) {
		List<String> out = new ArrayList<String>();
		Cursor c = dbh.select();
		while (c.moveToNext()) {
			StringBuilder days = new StringBuilder();
			for (int i = 5; i <= 11; i++) {
				days.append(c.getInt(i));
			}
			out.add(c.getInt(15) + " " + c.getInt(2) + ":" + String.format("%02d", c.getInt(3)) + " "
					+ c.getInt(4) + " " + c.getInt(12) + " " + days);
		}
		c.close();
		return out;
	}

	/** Saves through SetAlarm opened on the given slot: time (24 h) and the days clicked. */
	private static SetAlarm setAlarm(int position, int hourOfDay, int minute, int... dayIds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetAlarm.class)
				.putExtra("alarmPosition", position);
		ActivityController<SetAlarm> c = Robolectric.buildActivity(SetAlarm.class, intent).setup();
		SetAlarm a = c.get();
		TimePicker picker = (TimePicker) a.findViewById(R.id.time_picker_id);
		picker.setCurrentHour(hourOfDay);
		picker.setCurrentMinute(minute);
		for (int id : dayIds) {
			a.findViewById(id).performClick();
		}
		a.findViewById(R.id.confirm_clock).performClick();
		assertTrue(a.isFinishing());
		return a;
	}

	@Test
	public void addThenEditThroughSetAlarm() {
		DatabaseHelper dbh = new DatabaseHelper(RuntimeEnvironment.getApplication());
		setAlarm(-1, 7, 5, R.id.moday_btn, R.id.wednesday_btn);
		assertEquals("[1 7:05 0 1 0101000]", rows(dbh).toString());
		assertEquals(7, SetAlarm.selectedHour);
		assertEquals(5, SetAlarm.selectedMinute);
		assertEquals(0, SetAlarm.am_pm);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.ralletix.circuit.service.BLEService", sent.getAction());
		assertEquals(10, sent.getIntExtra("action", 0));

		// Slot 0 holds it: the screen opens on its time and days, and the row is replaced.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), SetAlarm.class).putExtra("alarmPosition", 0);
		SetAlarm shown = Robolectric.buildActivity(SetAlarm.class, edit).setup().get();
		TimePicker picker = (TimePicker) shown.findViewById(R.id.time_picker_id);
		assertEquals(7, (int) picker.getCurrentHour());
		assertEquals(5, (int) picker.getCurrentMinute());
		setAlarm(0, 19, 30, R.id.moday_btn, R.id.sunday_btn);
		assertEquals("[1 7:30 1 1 1001000]", rows(dbh).toString());

		// An empty slot gets a new alarm; noon and midnight are 12 PM and 12 AM.
		setAlarm(1, 0, 0);
		setAlarm(2, 12, 15);
		assertEquals("[1 7:30 1 1 1001000, 2 12:00 0 1 0000000, 3 12:15 1 1 0000000]", rows(dbh).toString());
	}

	/** Three stored alarms, loaded into HomeActivity's lists as its onResume does, and a list adapter. */
	private static AlarmClockAdapter listOfThree(Activity activity) {
		setAlarm(-1, 7, 0, R.id.moday_btn);
		setAlarm(-1, 20, 30, R.id.tuesday_btn);
		setAlarm(-1, 9, 45, R.id.wednesday_btn);
		HomeActivity.dbh = new DatabaseHelper(activity);
		HomeActivity.alarmClockList = new ArrayList<SmartAlarmClock>();
		HomeActivity.OnOffAL = new ArrayList();
		HomeActivity.hourAL = new ArrayList();
		HomeActivity.minuteAL = new ArrayList();
		HomeActivity.am_pmAL = new ArrayList();
		HomeActivity.dayOfWeekFlagAL = new ArrayList();
		for (int i = 1; i <= 3; i++) {
			SmartAlarmClock sA = HomeActivity.dbh.selectAlarmClockById(i);
			HomeActivity.alarmClockList.add(sA);
			HomeActivity.OnOffAL.add(sA.isEnable());
			HomeActivity.hourAL.add(sA.getHour());
			HomeActivity.minuteAL.add(sA.getMinute());
			HomeActivity.am_pmAL.add(sA.getAM_PM());
			HomeActivity.dayOfWeekFlagAL.add(sA.getDayOfWeekEnableFlag());
		}
		HomeActivity.cursor = HomeActivity.dbh.select();
		AlarmClockAdapter adapter = new AlarmClockAdapter(activity.getLayoutInflater(), activity);
		assertEquals(3, adapter.getCount());
		return adapter;
	}

	@Test
	public void deleteRemovesTheRowPressed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AlarmClockAdapter adapter = listOfThree(activity);
		View second = adapter.getView(1, null, null);
		adapter.getView(2, null, null);
		second.findViewById(R.id.delete_clock_list_item).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("[1 7:00 0 1 0100000, 2 9:45 0 1 0001000]", rows(HomeActivity.dbh).toString());
		assertEquals(2, adapter.getCount());
		View last = adapter.getView(1, null, null);
		assertEquals("09:45", ((android.widget.TextView) last.findViewById(R.id.alarm_time)).getText().toString());
		assertEquals(activity.getString(R.string.am),
				((android.widget.TextView) last.findViewById(R.id.am_pm_text)).getText().toString());
	}

	/** Slides a row's switch to the left half, which turns it off. */
	private static void slideOff(View row) {
		View sw = row.findViewById(R.id.alarm_clock_switch);
		long t = SystemClock.uptimeMillis();
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void switchStoresItsOwnRowOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A deleted first alarm leaves alarm_clock_id one ahead of realid.
		setAlarm(-1, 6, 0);
		new DatabaseHelper(activity).deleteAlarmClock(1);
		AlarmClockAdapter adapter = listOfThree(activity);
		View[] rows = { adapter.getView(0, null, null), adapter.getView(1, null, null), adapter.getView(2, null, null) };
		slideOff(rows[1]);
		slideOff(rows[0]);

		assertEquals("[1 7:00 0 0 0100000, 2 8:30 1 0 0010000, 3 9:45 0 1 0001000]",
				rows(HomeActivity.dbh).toString());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(10, sent.get(sent.size() - 1).getIntExtra("action", 0));
	}
}
