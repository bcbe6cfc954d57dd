/*
 * Runs BLEService against a FakeBand registered at the stored device address. setUp starts the
 * service and waits until the band reports a connection. Each test drives one path: band packets
 * becoming broadcasts on the BLEService action or database rows, app broadcasts and phone events
 * becoming band writes recorded by command byte, or a dropped link. After sending, a test idles
 * the main looper so receivers run before the checks. Results are read through lastBroadcast and
 * the band's write lists, and the service is destroyed after every test.
 */
package com.ralletix.circuit.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.band.FakeBand;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.util.DefaultValueManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.List;

/** BLEService against the band's stand-in: packets in, broadcasts and rows out, commands to the band. */
@RunWith(RobolectricTestRunner.class)
public class BLEServiceTest {

	private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
	/**
	 * The action of the service's broadcasts to the screens. Commands to the service use the same
	 * string with a .perform suffix.
	 */
	private static final String UI = "com.ralletix.circuit.service.BLEService";

	private final Application app = RuntimeEnvironment.getApplication();
	private FakeBand band;
	private ServiceController<BLEService> service;
	private DatabaseHelper dbh;

	@Before
	public void setUp() throws Exception {
		// The service starts with Bluetooth on and with every permission the manifest requests
		// already granted.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Static state the service reads and writes, reset so that values from another test do not
		// carry over.
		HomeActivity.data14Byte = 0;
		BLEService.isNotificationAlarm = false;
		// The address the service looks up for its band; the band below is created with the same
		// one.
		DefaultValueManage.setDeviceAddress(app, ADDRESS);
		dbh = new DatabaseHelper(app);
		band = new FakeBand("Circuit", ADDRESS);
		service = Robolectric.buildService(BLEService.class).create().startCommand(0, 1);
		// The connection is made in looper work, so the assertion needs the idle first.
		idle();
		assertTrue(band.isConnected());
	}

	@After
	public void tearDown() {
		// Destroyed after each test so the next setUp creates a fresh service.
		service.destroy();
	}

	@Test
	public void liveReadingIsBroadcastWithItsRecordMode() {
		band.sendLive(1234, 950, 5.5, 60, 600, 2, 3);
		idle();

		// The newest broadcast with action 6 carries each value of the packet under its own extra.
		Intent live = lastBroadcast(6);
		assertEquals(1234, live.getIntExtra("step", -1));
		assertEquals(950, live.getIntExtra("distance", -1));
		assertEquals(5.5, live.getDoubleExtra("instant_speed", -1), 0.001);
		assertEquals(60, live.getIntExtra("calories", -1));
		assertEquals(600, live.getIntExtra("totalTime", -1));
		assertEquals(2, live.getIntExtra("sport_state", -1));
		assertEquals(3, live.getIntExtra("d14", -1));
		// The mode byte is also kept in HomeActivity's static field.
		assertEquals(3, HomeActivity.data14Byte);
	}

	@Test
	public void sessionAndNightAreStoredAsTheReadersReadThem() {
		// false makes this a session record, which is read back through the mode-0 queries below.
		Record session = record(false, 3000);
		band.sendRecord(session);
		band.sendSleep(20240305, 1380, 20240306, 420, 480, 300, 180, 12);
		idle();

		assertEquals(Arrays.asList(3000), dbh.getTotalSteps(ADDRESS, 0));
		assertEquals(Arrays.asList(2100), dbh.getTotalDistances(ADDRESS, 0));
		assertEquals(Arrays.asList(480), dbh.getStartTimeMinutes(ADDRESS, 0));
		assertEquals(Arrays.asList(20240305), dbh.getStartDate(ADDRESS, 0));
		assertEquals(Arrays.asList(300), dbh.getStopTotalTime(ADDRESS, 0));
		assertEquals(Arrays.asList(1200), dbh.getWalkTotalTime(ADDRESS, 0));
		assertEquals(Arrays.asList(600), dbh.getRunTotalTime(ADDRESS, 0));
		assertEquals(Arrays.asList(700), dbh.getRunDistanceOneTime(ADDRESS, 0));
		// 300 + 1200 + 600 s sum to 2100.
		assertArrayEquals(new int[] { 2100 }, dbh.getEndTime(0, 0)); // still, walk and run
		// A stored session is announced with action 8, and a stored night with action 9 further
		// down.
		assertNotNull(lastBroadcast(8));

		assertArrayEquals(new int[] { 20240305 }, dbh.getSleepStatusStartDate(ADDRESS));
		assertArrayEquals(new int[] { 1380 }, dbh.getSleepStatusStartTime(ADDRESS));
		assertArrayEquals(new int[] { 420 }, dbh.getSleepStatusEndTime(ADDRESS));
		assertArrayEquals(new int[] { 480 }, dbh.getSleepTotalTime(ADDRESS));
		assertArrayEquals(new int[] { 300 }, dbh.getLightSleepTotalTime(ADDRESS));
		assertArrayEquals(new int[] { 180 }, dbh.getSleepSoundlyTotalTime(ADDRESS));
		assertNotNull(lastBroadcast(9));
	}

	@Test
	public void dayTotalsSentAgainUpdateTheDaysOneRow() {
		// Two day records for the same day: the second replaces the first rather than adding a
		// row.
		band.sendRecord(record(true, 5000));
		band.sendRecord(record(true, 8000));
		idle();

		assertEquals(Arrays.asList(8000), dbh.getTotalSteps(ADDRESS, 1));
		assertEquals(Arrays.asList(1200), dbh.getWalkTotalTime(ADDRESS, 1));
		// Day records stay out of the session queries, and no session broadcast with action 8 is
		// sent.
		assertTrue(dbh.getTotalSteps(ADDRESS, 0).isEmpty());
		assertNull(lastBroadcast(8));
	}

	@Test
	public void profileChangeWritesTheProfile() {
		DefaultValueManage.setHight(app, 180);
		DefaultValueManage.setWeight(app, 75);
		DefaultValueManage.setSex(app, 1);
		DefaultValueManage.setBirthday(app, "1985/04/09");
		// Action 23 on the perform channel makes the service write the stored profile to the band.
		app.sendBroadcast(new Intent(UI + ".perform").putExtra("action", 23));
		idle();

		// After the command byte come height 180, weight 75, sex 1, the year as two bytes with the
		// low byte first, then month 4 and day 9.
		assertArrayEquals(new byte[] { (byte) BLEService.CMD_PROFILE, (byte) 180, 75, 1, (byte) 1985, (byte) (1985 >> 8), 4, 9 },
				band.lastWrite(BLEService.CMD_PROFILE));
	}

	@Test
	public void changedAlarmsGoToTheBandEnabledOnlyIn24HourForm() {
		// 7:30 with am_pm 1 is sent as hour 19, and 12:15 with am_pm 0 as hour 0. The third alarm
		// is disabled.
		addAlarm(7, 30, 1, new int[] { 1, 0, 1, 0, 0, 0, 0 }, true);
		addAlarm(12, 15, 0, new int[] { 0, 1, 1, 1, 1, 1, 0 }, true);
		addAlarm(9, 0, 0, new int[] { 1, 1, 1, 1, 1, 1, 1 }, false);
		app.sendBroadcast(new Intent(UI).putExtra("action", 10));
		idle();

		List<byte[]> alarms = band.writes(BLEService.CMD_ALARM);
		// On connect the table was empty: one "no alarms" command.
		assertArrayEquals(new byte[] { (byte) BLEService.CMD_ALARM, 0, 0, 0, 0, 0 }, alarms.get(0));
		// The days map to bits 0 to 6 of the last byte: {1,0,1,0,0,0,0} gives 1 + 4 = 0x05, and
		// {0,1,1,1,1,1,0} gives 2 + 4 + 8 + 16 + 32 = 0x3e. The byte after the command is 0, then
		// 1, for the two alarms sent.
		assertArrayEquals(new byte[] { (byte) BLEService.CMD_ALARM, 0, 2, 19, 30, 0x05 }, alarms.get(1));
		assertArrayEquals(new byte[] { (byte) BLEService.CMD_ALARM, 1, 2, 0, 15, 0x3e }, alarms.get(2));
		// The disabled alarm gets no command: one write from connecting plus two enabled alarms
		// makes three.
		assertEquals(3, alarms.size());
	}

	@Test
	public void droppedBandRingsOnlyWithTheLostAlarmOn() {
		DefaultValueManage.setLostAlarm(app, true);
		// Ends the connection from the band's side.
		band.drop();
		idle();
		assertFalse(BLEService.isConnected);
		assertEquals(0, lastBroadcast(1).getIntExtra("connection_state", -1));
		// getNextStartedService consumes the intent it returns, so the later null check sees only
		// services started after this one.
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(BLEService.isNotificationAlarm);
		assertNotNull(lastBroadcast(7));

		// Cleared so that the null checks below see only what the second drop sends.
		shadowOf(app).clearBroadcastIntents();
		BLEService.isNotificationAlarm = false;
		app.sendBroadcast(new Intent(UI + ".perform").putExtra("action", 20));
		idle();
		// Action 20 on the perform channel is answered with connection_state 19 before the second
		// drop.
		assertEquals(19, lastBroadcast(1).getIntExtra("connection_state", -1));
		DefaultValueManage.setLostAlarm(app, false);
		band.drop();
		idle();
		assertFalse(BLEService.isConnected);
		// With the lost alarm off, the drop starts no AlarmService, sets no flag and sends no
		// action 7.
		assertNull(shadowOf(app).getNextStartedService());
		assertFalse(BLEService.isNotificationAlarm);
		assertNull(lastBroadcast(7));
	}

	/** A ringing call writes the call alert with the call switch on; an SMS writes nothing with the SMS switch off. */
	@Test
	public void callAndSmsAlertsFollowTheirSwitches() {
		DefaultValueManage.setPhoneAlarm(app, true);
		DefaultValueManage.setSmsAlarm(app, false);
		// A ringing phone state while the call switch is on.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		idle();
		// An SMS arriving while its switch is off.
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		idle();

		List<byte[]> alerts = band.writes(BLEService.CMD_ALERT);
		// Only the call produced an alert write.
		assertEquals(1, alerts.size());
		assertArrayEquals(new byte[] { (byte) BLEService.CMD_ALERT, BLEService.ALERT_CALL }, alerts.get(0));
	}

	/** A record with fixed parts: still 300 s, walk 1200 s / 1400 m, run 600 s / 700 m. */
	private static Record record(boolean day, int steps) {
		// Total distance 2100 is walk 1400 plus run 700. The total step count is the caller's and
		// is independent of the walk and run steps.
		Record r = new Record();
		r.setDayRecord(day);
		r.setSportStartDate(20240305);
		// The session starts at minute 480 and ends at 515.
		r.setTimeMinutes(480);
		r.setSportEndTime(515);
		r.setStep(steps);
		r.setDistance(2100);
		r.setCalories(150);
		r.setAver_speed(6.3);
		r.setStop_time(300);
		r.setStop_calories(5);
		r.setWalk_time(1200);
		r.setWalk_step(2000);
		r.setWalk_distance(1400);
		r.setWalk_calories(95);
		r.setRun_time(600);
		r.setRun_step(1000);
		r.setRun_distance(700);
		r.setRun_calories(50);
		return r;
	}

	private void addAlarm(int hour, int minute, int amPm, int[] days, boolean enable) {
		SmartAlarmClock clock = new SmartAlarmClock();
		clock.setHour(hour);
		clock.setMinute(minute);
		clock.setAM_PM(amPm);
		clock.setDays(days);
		clock.setEnable(enable);
		dbh.addAlarmClock(clock);
	}

	private Intent lastBroadcast(int action) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Walks from the newest broadcast backward, so a repeated action returns its latest
		// intent.
		for (int i = sent.size() - 1; i >= 0; i--) {
			// An intent without the extra reads as 0, which none of the actions asked for here
			// matches.
			if (UI.equals(sent.get(i).getAction()) && sent.get(i).getIntExtra("action", 0) == action) {
				return sent.get(i);
			}
		}
		return null;
	}

	private static void idle() {
		// Runs everything queued on the main looper, where broadcast receivers and posted work are
		// dispatched.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
