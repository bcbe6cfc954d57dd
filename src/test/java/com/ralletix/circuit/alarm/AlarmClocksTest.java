package com.ralletix.circuit.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.adapter.AlarmClockAdapter;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.view.SlideSwitch;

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
import java.util.concurrent.TimeUnit;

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

	/** How many "alarms changed" broadcasts (action 10) the app has sent. */
	private static int alarmsChanged() {
		int n = 0;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.ralletix.circuit.service.BLEService".equals(i.getAction()) && i.getIntExtra("action", 0) == 10) {
				n++;
			}
		}
		return n;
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

	/** Opens SetAlarm from a HomeActivity tile, saves there and comes back; returns the tile's text. */
	private static String throughTile(ActivityController<HomeActivity> home, int tileId, int hourOfDay, int minute,
			int... dayIds) {
		home.get().findViewById(tileId).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SetAlarm.class.getName(), started.getComponent().getClassName());
		home.pause().stop();
		setAlarm(started.getIntExtra("alarmPosition", -2), hourOfDay, minute, dayIds);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // its "alarms changed" reaches the paused home
		home.restart().start().resume();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return ((Button) home.get().findViewById(R.id.center_more_btn1_img)).getText().toString();
	}

	@Test
	public void addThenEditThroughSetAlarm() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().findViewById(R.id.center_radio_btn4_img).performClick();	// alarm mode
		DatabaseHelper dbh = new DatabaseHelper(RuntimeEnvironment.getApplication());

		// The + tile adds the alarm, the first tile then shows it.
		assertEquals("7:05\nAM", throughTile(home, R.id.bottom_center_btn, 7, 5, R.id.moday_btn, R.id.wednesday_btn));
		assertEquals("[1 7:05 0 1 0101000]", rows(dbh).toString());
		assertEquals(1, alarmsChanged());

		// The first tile opens its alarm with the stored time and days; the row is replaced.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), SetAlarm.class).putExtra("alarmPosition", 0);
		SetAlarm shown = Robolectric.buildActivity(SetAlarm.class, edit).setup().get();
		TimePicker picker = (TimePicker) shown.findViewById(R.id.time_picker_id);
		assertEquals(7, (int) picker.getCurrentHour());
		assertEquals(5, (int) picker.getCurrentMinute());
		assertTrue(((ToggleButton) shown.findViewById(R.id.wednesday_btn)).isChecked());
		assertEquals("7:30\nPM", throughTile(home, R.id.center_more_btn1_img, 19, 30, R.id.moday_btn, R.id.sunday_btn));
		assertEquals("[1 7:30 1 1 1001000]", rows(dbh).toString());
		assertEquals(2, alarmsChanged());
		assertEquals(1, ((ListView) home.get().findViewById(R.id.alarm_clock_list)).getAdapter().getCount());
	}

	@Test
	public void emptySlotAddsAndNoonIsPm() {
		DatabaseHelper dbh = new DatabaseHelper(RuntimeEnvironment.getApplication());
		setAlarm(1, 0, 0);
		setAlarm(5, 12, 15);
		assertEquals("[1 12:00 0 1 0000000, 2 12:15 1 1 0000000]", rows(dbh).toString());
		// A stored alarm saved again through updateAlarmClockByTag replaces its row.
		SmartAlarmClock second = dbh.selectAlarmClockById(2);
		second.setMinute(45);
		dbh.updateAlarmClockByTag(second);
		assertEquals("[1 12:00 0 1 0000000, 2 12:45 1 1 0000000]", rows(dbh).toString());
	}

	/** Three stored alarms (one deleted before, if asked), in the alarm list of HomeActivity. */
	private static AlarmClockAdapter listOfThree(boolean deleteOneFirst) {
		if (deleteOneFirst) {
			setAlarm(-1, 6, 0);
			new DatabaseHelper(RuntimeEnvironment.getApplication()).deleteAlarmClock(1);
		}
		setAlarm(-1, 7, 0, R.id.moday_btn);
		setAlarm(-1, 20, 30, R.id.tuesday_btn);
		setAlarm(-1, 9, 45, R.id.wednesday_btn);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AlarmClockAdapter adapter = (AlarmClockAdapter) ((ListView) home.findViewById(R.id.alarm_clock_list)).getAdapter();
		assertEquals(3, adapter.getCount());
		return adapter;
	}

	@Test
	public void deleteRemovesTheRowPressed() {
		AlarmClockAdapter adapter = listOfThree(false);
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
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.am),
				((android.widget.TextView) last.findViewById(R.id.am_pm_text)).getText().toString());
	}

	@Test
	public void staticDeleteKeepsTheRowsAmPm() {
		AlarmClockAdapter adapter = listOfThree(false);
		AlarmClockAdapter.deleteAlarm2(0);
		assertEquals("[1 8:30 1 1 0010000, 2 9:45 0 1 0001000]", rows(HomeActivity.dbh).toString());
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pm),
				((android.widget.TextView) first.findViewById(R.id.am_pm_text)).getText().toString());
	}

	/** Slides a row's switch to the left half, which turns it off. */
	private static void slideOff(View row) {
		View sw = row.findViewById(R.id.alarm_clock_switch);
		long t = SystemClock.uptimeMillis();
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** Drags a row's switch to the given fraction of its width, and the gesture is cancelled there. */
	private static void cancelAt(View row, float fraction) {
		View sw = row.findViewById(R.id.alarm_clock_switch);
		float x = SlideSwitch.on_btn.getWidth() * fraction;
		long t = SystemClock.uptimeMillis();
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x, 10, 0));
		sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, 10, 0));
	}

	@Test
	public void switchStoresItsOwnRowOnly() {
		// A deleted first alarm leaves alarm_clock_id one ahead of realid.
		AlarmClockAdapter adapter = listOfThree(true);
		View[] rows = { adapter.getView(0, null, null), adapter.getView(1, null, null), adapter.getView(2, null, null) };
		int changes = alarmsChanged();
		slideOff(rows[1]);
		slideOff(rows[0]);

		assertEquals("[1 7:00 0 0 0100000, 2 8:30 1 0 0010000, 3 9:45 0 1 0001000]",
				rows(HomeActivity.dbh).toString());
		assertEquals(changes + 2, alarmsChanged());

		// The adapter's update message redraws the switch of the row drawn last.
		View last = rows[2].findViewById(R.id.alarm_clock_switch);
		shadowOf(last).clearWasInvalidated();
		adapter.updateHandler.sendEmptyMessage(AlarmClockAdapter.UPDATE_SLIDE_SWITCH);
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(last).wasInvalidated());

		// A cancelled drag settles by the same half width as a release.
		cancelAt(rows[2], 0.4f);
		cancelAt(rows[1], 0.6f);
		assertEquals("[1 7:00 0 0 0100000, 2 8:30 1 1 0010000, 3 9:45 0 0 0001000]",
				rows(HomeActivity.dbh).toString());
		assertEquals(changes + 4, alarmsChanged());
	}

	/** BOOT_COMPLETED, to the receiver the manifest registers, sends the alarm alert and clears a saved snooze. */
	@Test
	public void bootSendsTheAlarmAlertAndClearsTheSnooze() {
		Application app = RuntimeEnvironment.getApplication();
		Alarms.saveSnoozeAlert(app, 2, 1709625600000L);
		SharedPreferences prefs = app.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
		assertEquals(2, prefs.getInt("snooze_id", -1));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();

		boolean alert = false;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			alert |= "com.android.alarmclock.ALARM_ALERT".equals(i.getAction());
		}
		assertTrue(alert);
		assertFalse(prefs.contains("snooze_id"));
		assertFalse(prefs.contains("snooze_time"));
	}
}
