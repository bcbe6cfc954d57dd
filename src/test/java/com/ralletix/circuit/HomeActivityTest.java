/*
 * Drives HomeActivity under Robolectric with a FakeBand in Bluetooth range, and checks that each
 * left-menu panel shows what the band sends and what the settings hold. Every test starts from
 * startHome, which enables Bluetooth, grants permissions, resets shared statics, saves ADDRESS as
 * the chosen band, builds the activity and runs the services it asks for until the band is
 * connected. Tests then push band data, tap views through click, menuRow and openPanel, and read
 * results through text, checked and nextStarted. Each helper advances the main looper by a fixed
 * time, so posted work and redraws finish before the next assertion.
 */
package com.ralletix.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralletix.circuit.band.FakeBand;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.service.AlarmService;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.DefaultValueManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** HomeActivity's panels, started as the device list starts it, with the band's stand-in connected. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

	/**
	 * One address is used for the saved preference, the HomeActivity static and the FakeBand, so
	 * the home screen connects to this band without a scan.
	 */
	private static final String ADDRESS = "C0:FF:EE:00:00:01";

	private final Application app = RuntimeEnvironment.getApplication();
	private FakeBand band;
	/**
	 * Kept so tests can pause and resume the same screen, or replace it with a freshly built one.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	/**
	 * Bluetooth must be on, BLE advertised and every requested permission granted before the
	 * activity is built; otherwise the connection asserted at the end would not start.
	 */
	@Before
	public void startHome() throws Exception {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		// Grants exactly the permissions the manifest requests, read back through
		// PackageManager.GET_PERMISSIONS.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// statics that earlier tests in this class loader may have moved
		HomeActivity.data14Byte = 0;
		HomeActivity.isShowSingleExercise = true;
		HomeActivity.dayWeekMonthTag = 0;
		HomeActivity.isMetricUnits = true;
		HomeActivity.isImperialUnits = true;
		CalendarUtil.whichWeek = 0;
		AlarmService.isStartAlarmService = false;
		// the phone plays any sound (the alarm, a ring) for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// what the device list leaves when the band was picked
		DefaultValueManage.setDeviceAddress(app, ADDRESS);
		// Set directly as well as in the preferences, because the activity built below may read
		// either.
		HomeActivity.bleDeviceAddress = ADDRESS;
		band = new FakeBand("Circuit band", ADDRESS);
		// setup() runs create, start, post-create, resume and visible in order, so the screen is
		// laid out before any click.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		// The activity only asks for its services; they run here, and the band is connected after
		// they do.
		runServices();
		// Precondition for every test: without a live connection, none of the band's later sends
		// would reach the screen.
		assertTrue(band.isConnected());
	}

	/**
	 * The menu starts shut, and home_menu opens it by sliding the home panel to the right.
	 */
	@Test
	public void menuShowsEachPanelSlidesAndBackTwiceExits() {
		View homePanel = home.findViewById(R.id.home_layout);
		click(R.id.home_menu);
		assertTrue(homePanel.getTranslationX() > 0);
		int[] panels = { R.id.home_layout, R.id.statistics_layout, R.id.sport_history_layout,
				R.id.single_exercise_layout, R.id.sleep_history_layout, R.id.alarm_clock_layout, R.id.setting_layout };
		// each row slides its panel over the menu, shut if the menu was open and open if it was shut
		for (int row = panels.length - 1; row >= 0; row--) {
			menuRow(row);
			for (int panel : panels) {
				assertEquals(panel == panels[row] ? View.VISIBLE : View.GONE, home.findViewById(panel).getVisibility());
			}
		}
		// Seven rows toggle the menu seven times, starting from open; an odd count leaves it shut,
		// so the home panel, chosen last, sits back at zero.
		assertEquals(0, homePanel.getTranslationX(), 0);
		// the history panel's own menu button shuts and opens the menu, as home_menu does
		menuRow(2);
		// Row 2 was chosen with the menu shut, so it opened the menu again and slid the history
		// panel right.
		View historyPanel = home.findViewById(R.id.sport_history_layout);
		assertTrue(historyPanel.getTranslationX() > 0);
		click(R.id.sport_history_menu);
		assertEquals(0, historyPanel.getTranslationX(), 0);
		click(R.id.sport_history_menu);
		assertTrue(historyPanel.getTranslationX() > 0);

		// One back press is not enough: the screen only finishes on the second.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void sportModeShowsTheLiveReadingAndOpensTheRecordScreenOfTheBandsMode() {
		// Two identical readings are sent so the redraw after idle has settled values to show.
		band.sendLive(1234, 2000, 4.5, 61, 600, 1, 3);
		band.sendLive(1234, 2000, 4.5, 61, 600, 1, 3); // two readings before the screen redraws
		idle(100);
		assertEquals("1.2", text(R.id.distances_text)); // 2000 m is 6560 ft, 1.24 mi
		assertEquals("61", text(R.id.calori_text));
		assertEquals("1234", text(R.id.steps_text));
		click(R.id.bottom_activity_button1);
		// nextStarted drains the started-activity queue, so the second check below sees only the
		// activity started by the second tap.
		assertEquals(InitiativeRecordStepActivity.class.getName(), nextStarted().getComponent().getClassName());

		band.sendLive(100, 200, 1.0, 7, 60, 1, 1);
		idle(100);
		assertEquals("100", text(R.id.steps_text));
		// The reading sent last decides which record screen the same button opens.
		click(R.id.bottom_activity_button1);
		assertEquals(PassivityRecordStepActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void sleepModeShowsLastNightAndOpensSleep() {
		band.sendSleep(date(-2), 1380, date(-1), 400, 300, 240, 60, 9);
		// Two nights are sent; the home button shows the later one, which ends today.
		band.sendSleep(date(-1), 1380, date(0), 420, 480, 300, 180, 12);
		idle(100);
		click(R.id.center_radio_btn2_img);
		assertEquals(home.getString(R.string.ordinary), text(R.id.bottom_btn1)); // 180 of 480 min deep
		// The 480 minutes of sleep in the last night, written as hours and minutes, give 08:00.
		assertEquals("08:00", text(R.id.bottom_btn2));
		click(R.id.bottom_btn1);
		assertEquals(SleepActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(R.id.bottom_btn2);
		assertEquals(SleepActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void remindersSwitchesMatchTheSettingsAndLostOffStopsTheRinging() throws Exception {
		click(R.id.center_radio_btn3_img);
		click(R.id.bottom_btn1);
		// These three taps open the reminder settings, where each switch is compared with its
		// stored value.
		click(R.id.bottom_center_btn);
		assertTrue(DefaultValueManage.getLostAlarm(app) && checked(R.id.loss_prevention_id));
		assertTrue(DefaultValueManage.getPhoneAlarm(app) && checked(R.id.setting_call_remind_id));
		// SMS reminders start off: both the stored flag and its check box must be false.
		assertFalse(DefaultValueManage.getSmsAlarm(app) || checked(R.id.settings_sms_remind_id));

		// Losing the connection sets off the lost alarm, which starts AlarmService; runServices
		// then runs it and returns it as the last service built.
		band.drop(); // out of range: the lost alarm rings
		idle(100);
		Service ring = runServices();
		assertTrue(AlarmService.isStartAlarmService);
		// a playback error of the bundled tone starts the tone again
		shadowOf((MediaPlayer) ReflectionHelpers.getField(ring, "player")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		// The field is read again after the error, so the check holds whether the tone restarts on
		// the same player or on a new one.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(ring, "player")).isPlaying());
		// The same button now turns the lost alarm off, clears its check box and stops
		// AlarmService.
		click(R.id.bottom_btn1);
		assertFalse(DefaultValueManage.getLostAlarm(app) || checked(R.id.loss_prevention_id));
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void statisticsRowOpensItsSession() {
		band.sendLive(500, 400, 4.0, 20, 300, 1, 3);
		// A non-day record counts as a session; its distances and speed are replaced so the
		// statistics screen has marathon-sized figures to convert.
		Record session = record(false, date(-1));
		session.setWalk_distance(1900);
		session.setRun_distance(42195);
		session.setAver_speed(8.6);
		band.sendRecord(session);
		band.sendRecord(record(true, date(-1))); // the day's totals: no session of the list
		// A longer wait lets both records and the live reading be stored before the panel is
		// opened.
		idle(200);
		openPanel(1);
		ListView list = (ListView) home.findViewById(R.id.statistics_list);
		// Only the session makes a row; the day record is left out.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(480, list.getItemAtPosition(0)); // the row's session, by its start minute
		shadowOf(list).performItemClick(0);
		Intent started = nextStarted();
		assertEquals(SportStatisticsActivity.class.getName(), started.getComponent().getClassName());
		// The extra carries the tapped row's position, 0 here.
		assertEquals(0, started.getIntExtra("item", -1));

		// 1900 m walked (6232 ft, 1.18 mi) and a marathon run (138399 ft, 26.21 mi) are 27.39 mi; the speed is the session's own
		Activity screen = Robolectric.buildActivity(SportStatisticsActivity.class, started).setup().get();
		String mi = home.getString(R.string.mile_or_km);
		// Values are cut to one decimal, not rounded: 1.18 mi shows as 1.1, 26.21 as 26.2 and
		// 27.39 as 27.3.
		assertEquals("1.1" + mi, ((TextView) screen.findViewById(R.id.tongji_walk_distance)).getText().toString());
		assertEquals("26.2" + mi, ((TextView) screen.findViewById(R.id.tongji_run_distance)).getText().toString());
		assertEquals("27.3" + mi, ((TextView) screen.findViewById(R.id.sport_tongji_sport_distance)).getText().toString());
		assertEquals("8.6", ((TextView) screen.findViewById(R.id.sport_tongji_speed)).getText().toString());
	}

	@Test
	public void historyChartsShowThePeriodAndItsTotalWithPrevAndNext() {
		band.sendRecord(record(true, date(-1)));
		idle(100);
		controller.pause().resume(); // the day's totals are read when the screen comes back
		openPanel(2);
		click(R.id.week_textview1);
		click(R.id.calories_btn_id);
		String kcal = home.getString(R.string.calories_unit);
		// Yesterday belongs to this Sunday-to-Saturday week unless today is Sunday; on a Sunday
		// the 150 kcal move into last week's total.
		boolean yesterdayThisWeek = HomeActivity.dayOfWeek != Calendar.SUNDAY;
		assertEquals(week(0), text(R.id.history_selected_date));
		// The week opens on this week, and the calories button picks which figure the total shows.
		assertEquals((yesterdayThisWeek ? 150 : 0) + kcal, text(R.id.total_calories_history_record));

		click(R.id.last_week_btn_id);
		assertNotNull(home.findViewById(R.id.caloriesChartView));
		assertEquals(week(-1), text(R.id.history_selected_date));
		// The previous week holds the 150 kcal only in the Sunday case, the reverse of the first
		// check.
		assertEquals((yesterdayThisWeek ? 0 : 150) + kcal, text(R.id.total_calories_history_record));

		// next_week returns to this week before the month tab is chosen, so the month range
		// compared is the current one.
		click(R.id.next_week_btn_id);
		click(R.id.month_textview2);
		assertNotNull(home.findViewById(R.id.caloriesChartView));
		assertEquals(CalendarUtil.getFirstDayEveryMonth(0) + " - " + CalendarUtil.getLastDayEveryMonth(0),
				text(R.id.history_selected_date));
		// The expected month total counts the record only when HomeActivity.todayDay is above 1,
		// since the record is dated yesterday.
		assertEquals((HomeActivity.todayDay > 1 ? 150 : 0) + kcal, text(R.id.total_calories_history_record));
	}

	@Test
	public void sportPlanBarsStoreTheTargetsAndTheDaysTargetFillsTheRing() {
		openPanel(3);
		SeekBar steps = (SeekBar) home.findViewById(R.id.steps_bar);
		// setProgress alone stores nothing; the ACTION_UP that release sends through home.onTouch
		// makes the screen save the bar's value.
		steps.setProgress(6000);
		release(steps);
		// Before this click the bar sets the single-exercise target (6000); after it the same bar
		// sets the daily target (8000).
		click(R.id.exercise_every_day_id);
		steps.setProgress(8000);
		release(steps);
		assertEquals("8000 " + home.getString(R.string.steps_unit), text(R.id.plan_step_progress_max));
		assertEquals(6000, app.getSharedPreferences(HomeActivity.SportPlanValue, 0).getInt(HomeActivity.SingleSteps, 0));
		assertEquals(8000, app.getSharedPreferences(HomeActivity.SportPlanValue, 0).getInt(HomeActivity.DaySteps, 0));

		band.sendLive(4000, 3000, 4.0, 100, 1200, 1, 1);
		idle(100);
		// 4000 steps against the 8000-step daily target fill half the ring: 4000 * 100 / 8000 =
		// 50.
		assertEquals(50, (int) ReflectionHelpers.getField(home.findViewById(R.id.colorProgressBar2_step_history), "progress"));
		steps.setProgress(0); // no daily target: the ring is empty
		release(steps);
		band.sendLive(4100, 3000, 4.0, 100, 1200, 1, 1);
		idle(100);
		// With a daily target of 0 the ring reads 0 despite 4100 steps.
		assertEquals(0, (int) ReflectionHelpers.getField(home.findViewById(R.id.colorProgressBar2_step_history), "progress"));
	}

	@Test
	public void sleepPanelShowsTheChosenDaysNightAndPagesWeeks() {
		// Nights are placed two weeks back, so they are away from today and the sleep panel must
		// be paged to reach them.
		int sunday = Integer.parseInt(CalendarUtil.getSunday(2));
		int monday = Integer.parseInt(CalendarUtil.getEveryMondayDate(2));
		band.sendSleep(sunday, 1380, monday, 420, 480, 300, 180, 12);
		band.sendSleep(monday, 1320, Integer.parseInt(CalendarUtil.getTuesday(2)), 360, 480, 200, 280, 5);
		idle(100);
		openPanel(4);
		click(R.id.sunday_view);
		// The Sunday night shows 480 min total (08:00) and 180 min deep (03:00).
		assertEquals("08:00 03:00 " + home.getString(R.string.ordinary), night());
		click(R.id.monday_view);
		// The Monday night also shows 480 min, with 280 min deep (04:40) rated optimal.
		assertEquals("08:00 04:40 " + home.getString(R.string.optimal), night());
		// a night arriving keeps the picked day's night, with its own start and rating
		band.sendSleep(Integer.parseInt(CalendarUtil.getTuesday(2)), 1380,
				Integer.parseInt(CalendarUtil.getWednesday(2)), 400, 400, 340, 60, 3);
		idle(100);
		assertEquals("08:00 04:40 " + home.getString(R.string.optimal), night());
		// Monday's night starts at minute 1320, and 1320 / 60 = 22, shown as 10:00 PM; Tuesday's
		// 1380 would have read 11:00 PM.
		assertEquals("10:00 PM", text(R.id.sleep_start_time));

		// One week before the nights above nothing was sent, so that week's Sunday shows zero
		// times and an empty rating.
		click(R.id.last_week_btn);
		assertEquals(CalendarUtil.getSunday(1) + "\n" + home.getString(R.string.sunday), text(R.id.sunday_view));
		click(R.id.sunday_view);
		assertEquals("00:00 00:00 ", night());
		click(R.id.next_week_btn);
		// Back on the week with the nights, the Sunday cell shows sunday % 100, the last two
		// digits of the number parsed from getSunday(2), above the day name.
		assertEquals(sunday % 100 + "\n" + home.getString(R.string.sunday), text(R.id.sunday_view));
		// back on this week, today's night shows though a later night follows it
		band.sendSleep(date(0), 1380, date(1), 420, 480, 300, 180, 12);
		// A later night follows today's; paging away and back must still show today's 480 min, not
		// this night's 300.
		band.sendSleep(date(1), 1380, date(2), 420, 300, 200, 100, 4);
		idle(100);
		click(R.id.last_week_btn);
		click(R.id.next_week_btn);
		assertEquals("08:00", text(R.id.sleep_total_time));
	}

	@Test
	public void settingsProfileReachesTheBand() {
		openPanel(6);
		click(R.id.setting_sex_slipbtn);
		// Item 1 of the sex dialog is expected to read as man, and it is written to byte 3 of the
		// profile command as 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle(100);
		assertEquals(home.getString(R.string.man), text(R.id.setting_sex_text));
		assertEquals(1, band.lastWrite(BLEService.CMD_PROFILE)[3]);

		click(R.id.setting_birthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 3 is shown as 04 and sent as 4.
		picker.updateDate(1985, 3, 9);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals("1985/04/09", text(R.id.setting_birthday_text));
		byte[] profile = band.lastWrite(BLEService.CMD_PROFILE);
		// The year goes out little-endian over bytes 4 and 5; each byte is masked with 0xff
		// because Java bytes are signed. For 1985 = 0x07C1, byte 4 holds 0xC1 (-63 unmasked) and
		// byte 5 holds 0x07.
		assertEquals(1985, (profile[4] & 0xff) | (profile[5] & 0xff) << 8);
		assertEquals(4, profile[6]);

		click(R.id.setting_height);
		// Height and weight are not edited here; their rows only start their own screens.
		assertEquals(SetHeightActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(R.id.setting_weight);
		assertEquals(SetWeightActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void settingsShowTheBandAndThePickedRing() {
		openPanel(6);
		band.setBattery(80);
		idle(100);
		// The band's battery level reaches the settings panel as a percentage.
		assertEquals("80%", text(R.id.battery_id));
		assertEquals(ADDRESS, text(R.id.ble_id));
		click(R.id.settings_sms_remind_id);
		assertTrue(DefaultValueManage.getSmsAlarm(app));

		click(R.id.setting_ring);
		// The ring row starts the system ringtone picker for a result; its intent is taken off the
		// result queue so the reply can be matched to it.
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.getAction());
		Uri ring = Uri.parse("file:///system/media/audio/ringtones/Beep.ogg");
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, ring));
		// For a picked file URI, the panel shows the last path segment and stores the whole URI.
		assertEquals("Beep.ogg", text(R.id.setting_ring_text));
		assertEquals(ring.toString(), DefaultValueManage.getRingPath(app));

		// a local music file keeps its own path and title
		Robolectric.buildContentProvider(Songs.class).create("songs");
		// Request code 5 is passed straight to onActivityResult with a URI that Songs serves, and
		// the asserts expect that row's TITLE and DATA values.
		home.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://songs/1")));
		assertEquals("Morning", text(R.id.setting_ring_text));
		assertEquals("/sdcard/Music/morning.mp3", DefaultValueManage.getRingPath(app));
	}

	@Test
	public void settingsShowTheStoredContactsAndTheProfileInTheNewUnits() {
		// The phone number is stored with surrounding spaces; the panel is expected to show it
		// trimmed.
		app.getSharedPreferences("default_values", 0).edit()
				.putString("phone_number", " 5550100 ").putString("email", "me@example.com").commit();
		// the last resume was in CN (170 cm, 60 kg); this one is not
		HomeActivity.isImperialUnits = false;
		// A new activity is built so its creation reads the stored contacts and the unit flag set
		// just above.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		assertEquals("5550100", text(R.id.settings_dialog_edit_phone_number));
		assertEquals("me@example.com", text(R.id.settings_dialog_edit_email));
		// 170 cm / 2.54 = 66.9 and 60 kg * 2.2046 = 132.3; the panel shows 66 and 132, the
		// fraction dropped.
		assertEquals("66" + home.getString(R.string.height_unit), text(R.id.height_value));
		assertEquals("132" + home.getString(R.string.weight_unit), text(R.id.weight_value));

		// and back in CN, 70 in and 150 lb entered outside it show in cm and kg
		DefaultValueManage.setHight(app, 70);
		// Height and weight are stored as inches and pounds, as entered under imperial units.
		DefaultValueManage.setWeight(app, 150);
		HomeActivity.languageFlag = "CN";
		controller.pause().resume();
		// 70 in * 2.54 = 177.8 and 150 lb / 2.2046 = 68.04, shown as 177 cm and 68 kg.
		assertEquals("177" + home.getString(R.string.height_unit), text(R.id.height_value));
		assertEquals("68" + home.getString(R.string.weight_unit), text(R.id.weight_value));
	}

	@Test
	public void deviceRowReplacesTheBand() {
		FakeBand second = new FakeBand("Circuit band 2", "C0:FF:EE:00:00:02");
		openPanel(6);
		click(R.id.set_id);
		assertEquals(DeviceListActivity.class.getName(), nextStarted().getComponent().getClassName());
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		// The device list is started for result with request code 3, which the home screen handles
		// on its return.
		assertEquals(3, pick.requestCode);
		// Home is paused as it would be under the device list, so it handles the returned result
		// when it resumes.
		controller.pause();
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick.intent).setup().get();
		// Only the second band answers the scan, so row 0 of the list is that band.
		second.answerScan();
		idle(100);
		shadowOf(list.getListView()).performItemClick(0);
		idle(500);
		assertTrue(list.isFinishing()); // closed once the new band is connected
		assertNull(shadowOf(app).getNextStartedActivity()); // and back to this home screen

		// The list's own result code and intent are handed back to home, which saves the new
		// address and switches its connection on resume.
		shadowOf(home).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		controller.resume();
		idle(500);
		assertEquals("C0:FF:EE:00:00:02", DefaultValueManage.getDeviceAddress(app));
		assertTrue(second.isConnected());
		// The first band must be let go once the second connects.
		assertFalse(band.isConnected());
		assertEquals("C0:FF:EE:00:00:02", text(R.id.ble_id));
	}

	/** The phone's music: every column when the query names none, as the media store gives them. */
	public static class Songs extends ContentProvider {
		/**
		 * Returns one row whatever the URI, selection or order, with one value for each requested
		 * column.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A null projection gets _ID, TITLE and DATA, so callers that name no columns still
			// find the title and the path.
			MatrixCursor cursor = new MatrixCursor(projection != null ? projection
					: new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA });
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : cursor.getColumnNames()) {
				// TITLE and DATA get the song's name and path; every other column, _ID included,
				// gets "1".
				row.add(column.equals(MediaStore.Audio.Media.TITLE) ? "Morning"
						: column.equals(MediaStore.Audio.Media.DATA) ? "/sdcard/Music/morning.mp3" : "1");
			}
			return cursor;
		}

		/**
		 * Only query is used; returning true from onCreate lets the provider be registered, and
		 * the write methods do nothing.
		 */
		@Override
		public boolean onCreate() { return true; }
		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A session (or the day's totals) of 150 kcal on the given day. */
	private static Record record(boolean day, int date) {
		Record r = new Record();
		r.setDayRecord(day);
		r.setSportStartDate(date);
		// Start minute 480 and end 515 make a 35-minute session; the statistics list uses the
		// start minute as its item.
		r.setTimeMinutes(480);
		r.setSportEndTime(515);
		r.setStep(3000);
		r.setDistance(2100);
		// 150 kcal is the figure the history totals are expected to add up.
		r.setCalories(150);
		r.setAver_speed(6.3);
		r.setStop_time(300);
		r.setWalk_time(1200);
		r.setWalk_distance(1400);
		r.setRun_time(600);
		r.setRun_distance(700);
		return r;
	}

	/** yyyyMMdd of today plus the given days. */
	private static int date(int days) {
		Calendar cal = Calendar.getInstance();
		// add rolls over month and year ends, so date(-1) on the first of a month yields the last
		// day of the previous month.
		cal.add(Calendar.DAY_OF_MONTH, days);
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(cal.getTime()));
	}

	/** The history range of the week the given weeks from this one, Sunday to Saturday. */
	private static String week(int weeks) {
		Calendar cal = Calendar.getInstance();
		// Calendar.SUNDAY is 1, so on a Wednesday (day 4) the shift is 1 - 4 = -3 days to this
		// week's Sunday; weeks = -1 moves a further 7, to -10.
		cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK) + 7 * weeks);
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		String sunday = format.format(cal.getTime());
		// Six days after the Sunday is the Saturday that closes the range.
		cal.add(Calendar.DAY_OF_MONTH, 6);
		return sunday + " - " + format.format(cal.getTime());
	}

	/** The sleep panel's total, deep sleep and quality. */
	private String night() {
		// Joined with single spaces; a night with no rating leaves a trailing space, as the "00:00
		// 00:00 " check expects.
		return text(R.id.sleep_total_time) + " " + text(R.id.deep_sleep_time) + " " + text(R.id.sleep_quality_status);
	}

	/** The menu button, then a row of the left menu. */
	private void openPanel(int row) {
		click(R.id.home_menu);
		menuRow(row);
	}

	private void menuRow(int row) {
		// performItemClick on the menu list runs the same listener a tapped row would.
		shadowOf((ListView) home.findViewById(R.id.left_list)).performItemClick(row);
		// 400 ms lets the panel's slide finish before its views are read.
		idle(400);
	}

	/** A tap; the screen is drawn a moment later, as the phone draws it (the charts add up as they draw). */
	private void click(int id) {
		home.findViewById(id).performClick();
		// The first wait lets the click's posted work run before drawing.
		idle(50);
		View root = home.getWindow().getDecorView();
		// Drawing the whole window into a throwaway bitmap makes each view's onDraw run, which the
		// charts need before their totals are read.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		idle(350);
	}

	/** The finger leaves a seek bar. */
	private void release(SeekBar bar) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_UP is sent, at point (0, 0), with down time and event time both now.
		home.onTouch(bar, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		idle(100);
	}

	private boolean checked(int id) {
		return ((CheckBox) home.findViewById(id)).isChecked();
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private Intent nextStarted() {
		// Each call takes the next started activity off the queue, so it returns each one only
		// once and null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Runs the services the app started, as the phone would. */
	/** Starts the services the app asked for; returns the last. */
	private Service runServices() throws Exception {
		Service last = null;
		// Drains the started-service queue; a service started while another starts is picked up in
		// the same loop.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			// create() then startCommand with flags 0 and start id 1, as the system would start
			// it.
			last = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class),
					intent).create().startCommand(0, 1).get();
		}
		idle(100);
		// null when no service was asked for.
		return last;
	}

	private static void idle(long millis) {
		// idleFor moves the main looper's clock forward and runs every task due within that time,
		// delayed posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
