package com.ralletix.circuit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.util.DefaultValueManage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * The band's connection. A started service (never bound): it connects to the saved band over
 * GATT, turns the band's packets into broadcasts and database rows, and writes the user's
 * profile, the alarm clocks and call/SMS alerts to the band.
 *
 * <pre>
 * Packet layout. Numbers are little endian and unsigned; a date is three bytes: year - 2000,
 * month (1-12), day. Speeds are in 0.1 km/h, distances in metres, times of day in minutes
 * after midnight.
 *
 * Band -> app, notifications of NOTIFY_UUID, byte 0 the type:
 *   0x01 live reading
 *        1-3 steps, 4-6 distance, 7-9 total time (s), 10-11 calories, 12 sport state
 *        (0 still, 1 walk, 2 run), 13 record mode (the 14th byte: 1 passive, 3 active),
 *        14-15 instant speed
 *   0x02 record segment: a finished session or the day's totals, in four segments
 *        1 segment (1-4), 2 kind (0 session, 1 day totals), 3-5 date, 6-7 start minute
 *        segment 1: 8-10 steps, 11-13 distance, 14-15 calories, 16-17 average speed,
 *                   18-19 end minute
 *        segments 2, 3, 4 (still, walk, run): 8-10 time (s), 11-13 steps, 14-16 distance,
 *                   17-18 calories
 *   0x03 a night's sleep
 *        1-3 start date, 4-5 start minute, 6-8 end date, 9-10 end minute, 11-12 total (min),
 *        13-14 light sleep (min), 15-16 deep sleep (min), 17-18 turn-overs
 * Battery: the standard battery service, level in percent (read on connect, then notified).
 *
 * App -> band, writes to WRITE_UUID, byte 0 the command:
 *   0x82 profile   1 height (cm), 2 weight (kg), 3 sex (0 woman, 1 man), 4-5 birth year,
 *                  6 birth month, 7 birth day
 *   0x83 alarm     1 slot, 2 number of alarms, 3 hour (0-23), 4 minute,
 *                  5 days (bit 0 Sunday ... bit 6 Saturday); no alarms: slot 0, number 0
 *   0x84 alert     1 kind (1 incoming call, 2 SMS)
 * </pre>
 */
public class BLEService extends Service {

	private static final String TAG = "BLEService";

	public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
	public static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
	/** Client characteristic configuration: turns a characteristic's notifications on. */
	public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public static final int PACKET_LIVE = 0x01;
	public static final int PACKET_RECORD = 0x02;
	public static final int PACKET_SLEEP = 0x03;

	public static final int CMD_PROFILE = 0x82;
	public static final int CMD_ALARM = 0x83;
	public static final int CMD_ALERT = 0x84;

	public static final int ALERT_CALL = 1;
	public static final int ALERT_SMS = 2;

	/** "connection_state" values: HomeActivity takes 19 as connected. */
	public static final int STATE_CONNECTED = 19;
	public static final int STATE_DISCONNECTED = 0;

	private static final String ACTION_UI = "com.ralletix.circuit.service.BLEService";
	private static final String ACTION_PERFORM = "com.ralletix.circuit.service.BLEService.perform";
	private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	public static boolean isServiceStarted = false;
	public static boolean isConnected = false;
	public static int mBatteryValue = 0;
	public static boolean isBluetoothDisable = false;
	/** Set while AlarmService rings for a lost band; AlarmService clears it when it stops. */
	public static boolean isNotificationAlarm = false;
	public static BluetoothManager bluetoothManager;
	public static BluetoothAdapter systemBluetoothAdapter;

	private DatabaseHelper dbh;
	/** Every GATT callback is handled on the main thread, in order. */
	private Handler mHandler;
	private BluetoothGatt mBluetoothGatt;
	private String mDeviceAddress;
	private BluetoothGattCharacteristic mWriteCharacteristic;
	/** GATT allows one request at a time: the next one starts when the last one is answered. */
	private final LinkedList<Runnable> gattQueue = new LinkedList<Runnable>();
	private boolean gattBusy = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		isServiceStarted = true;
		mHandler = new Handler(Looper.getMainLooper());
		dbh = new DatabaseHelper(this);
		bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (bluetoothManager != null) {
			systemBluetoothAdapter = bluetoothManager.getAdapter();
		}
		registerReceiver(performReceiver, new IntentFilter(ACTION_PERFORM));
		// Action 10 on the UI broadcast: the alarm clocks were changed (SetAlarm, the alarm list).
		registerReceiver(alarmsChangedReceiver, new IntentFilter(ACTION_UI));
		IntentFilter alertFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		alertFilter.addAction(ACTION_SMS_RECEIVED);
		registerReceiver(alertReceiver, alertFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The screens' connect requests may come before this service listens, so it connects
		// to the saved band by itself once started.
		if (mBluetoothGatt == null) {
			connect(DefaultValueManage.getDeviceAddress(this));
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(performReceiver);
		unregisterReceiver(alarmsChangedReceiver);
		unregisterReceiver(alertReceiver);
		closeGatt();
		isConnected = false;
		isServiceStarted = false;
	}

	private final BroadcastReceiver performReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getIntExtra("action", 0)) {
			case 20: // connect to the saved band
				if (!isConnected) {
					connect(DefaultValueManage.getDeviceAddress(BLEService.this));
				}
				break;
			case 21: // a band was just picked in the device list
			case 22: // the device was replaced
				disconnect();
				connect(DefaultValueManage.getDeviceAddress(BLEService.this));
				break;
			case 23: // height, weight, sex or birthday changed
				writeProfile();
				break;
			default:
				break;
			}
		}
	};

	private final BroadcastReceiver alarmsChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getIntExtra("action", 0) == 10) {
				writeAlarms();
			}
		}
	};

	private final BroadcastReceiver alertReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
				if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
						&& DefaultValueManage.getPhoneAlarm(context)) {
					writeCommand(new byte[] { (byte) CMD_ALERT, ALERT_CALL });
				}
			} else if (ACTION_SMS_RECEIVED.equals(intent.getAction())) {
				if (DefaultValueManage.getSmsAlarm(context)) {
					writeCommand(new byte[] { (byte) CMD_ALERT, ALERT_SMS });
				}
			}
		}
	};

	/** Connects to the band with this address, dropping any earlier attempt. */
	private void connect(String address) {
		isBluetoothDisable = systemBluetoothAdapter == null || !systemBluetoothAdapter.isEnabled();
		if (isBluetoothDisable || address == null || address.equals("")) {
			return;
		}
		closeGatt();
		mDeviceAddress = address;
		BluetoothDevice device = systemBluetoothAdapter.getRemoteDevice(address);
		Log.i(TAG, "connect(), " + address);
		mBluetoothGatt = device.connectGatt(this, false, gattCallback);
	}

	/** Drops the band on the user's request: no lost-band alarm follows. */
	private void disconnect() {
		boolean wasConnected = isConnected;
		closeGatt();
		isConnected = false;
		if (wasConnected) {
			broadcastConnectionState();
		}
	}

	private void closeGatt() {
		BluetoothGatt gatt = mBluetoothGatt;
		// Cleared first, so the callbacks of the closed connection are ignored.
		mBluetoothGatt = null;
		mWriteCharacteristic = null;
		gattQueue.clear();
		gattBusy = false;
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
			mHandler.post(new Runnable() {
				public void run() {
					if (gatt != mBluetoothGatt) {
						return;
					}
					if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
						onBandConnected(gatt);
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						onBandLost();
					}
				}
			});
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
			mHandler.post(new Runnable() {
				public void run() {
					if (gatt == mBluetoothGatt) {
						onBandServices(gatt);
					}
				}
			});
		}

		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			final UUID uuid = characteristic.getUuid();
			final byte[] value = characteristic.getValue().clone();
			mHandler.post(new Runnable() {
				public void run() {
					if (gatt != mBluetoothGatt) {
						return;
					}
					if (NOTIFY_UUID.equals(uuid)) {
						onPacket(value);
					} else if (BATTERY_LEVEL_UUID.equals(uuid)) {
						onBattery(value[0] & 0xff);
					}
				}
			});
		}

		@Override
		public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
				final int status) {
			final UUID uuid = characteristic.getUuid();
			final byte[] value = characteristic.getValue() == null ? null : characteristic.getValue().clone();
			mHandler.post(new Runnable() {
				public void run() {
					if (gatt != mBluetoothGatt) {
						return;
					}
					if (status == BluetoothGatt.GATT_SUCCESS && BATTERY_LEVEL_UUID.equals(uuid) && value != null) {
						onBattery(value[0] & 0xff);
					}
					nextGattRequest();
				}
			});
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			answered(gatt);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			answered(gatt);
		}

		private void answered(final BluetoothGatt gatt) {
			mHandler.post(new Runnable() {
				public void run() {
					if (gatt == mBluetoothGatt) {
						nextGattRequest();
					}
				}
			});
		}
	};

	private void onBandConnected(BluetoothGatt gatt) {
		Log.i(TAG, "onBandConnected(), " + mDeviceAddress);
		isConnected = true;
		// The rows this band's data makes carry its address.
		HomeActivity.BleTag = mDeviceAddress;
		broadcastConnectionState();
		gatt.discoverServices();
	}

	/** The connection dropped without being asked to. */
	private void onBandLost() {
		Log.i(TAG, "onBandLost(), " + mDeviceAddress);
		boolean wasConnected = isConnected;
		closeGatt();
		isConnected = false;
		broadcastConnectionState();
		if (wasConnected && DefaultValueManage.getLostAlarm(this)) {
			startService(new Intent(this, AlarmService.class));
			isNotificationAlarm = true;
			sendBroadcast(new Intent(ACTION_UI).putExtra("action", 7));
		}
	}

	private void onBandServices(BluetoothGatt gatt) {
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		if (service == null || service.getCharacteristic(NOTIFY_UUID) == null
				|| service.getCharacteristic(WRITE_UUID) == null) {
			sendBroadcast(new Intent(ACTION_UI).putExtra("action", 5).putExtra("error_message",
					"The band's service was not found"));
			return;
		}
		mWriteCharacteristic = service.getCharacteristic(WRITE_UUID);
		enableNotification(gatt, service.getCharacteristic(NOTIFY_UUID));
		BluetoothGattService batteryService = gatt.getService(BATTERY_SERVICE_UUID);
		if (batteryService != null && batteryService.getCharacteristic(BATTERY_LEVEL_UUID) != null) {
			final BluetoothGattCharacteristic level = batteryService.getCharacteristic(BATTERY_LEVEL_UUID);
			queueGattRequest(new Runnable() {
				public void run() {
					if (!mBluetoothGatt.readCharacteristic(level)) {
						nextGattRequest();
					}
				}
			});
			enableNotification(gatt, level);
		}
		writeProfile();
		writeAlarms();
	}

	private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		final BluetoothGattDescriptor ccc = characteristic.getDescriptor(CCC_UUID);
		if (!gatt.setCharacteristicNotification(characteristic, true) || ccc == null) {
			return;
		}
		queueGattRequest(new Runnable() {
			public void run() {
				ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				if (!mBluetoothGatt.writeDescriptor(ccc)) {
					nextGattRequest();
				}
			}
		});
	}

	private void queueGattRequest(Runnable request) {
		gattQueue.add(request);
		if (!gattBusy) {
			nextGattRequest();
		}
	}

	private void nextGattRequest() {
		Runnable request = gattQueue.poll();
		gattBusy = request != null;
		if (request != null) {
			request.run();
		}
	}

	/** Queues a command for the band; without a connected band it is dropped. */
	private void writeCommand(final byte[] command) {
		if (!isConnected || mWriteCharacteristic == null) {
			return;
		}
		final BluetoothGattCharacteristic characteristic = mWriteCharacteristic;
		queueGattRequest(new Runnable() {
			public void run() {
				characteristic.setValue(command);
				if (!mBluetoothGatt.writeCharacteristic(characteristic)) {
					nextGattRequest();
				}
			}
		});
	}

	private void writeProfile() {
		// The birthday is kept as "yyyy/MM/dd".
		String[] birthday = DefaultValueManage.getBirthday(this).split("/");
		int year = Integer.parseInt(birthday[0]);
		writeCommand(new byte[] { (byte) CMD_PROFILE, (byte) DefaultValueManage.getHeight(this),
				(byte) DefaultValueManage.getWeight(this), (byte) DefaultValueManage.getSex(this),
				(byte) year, (byte) (year >> 8), (byte) Integer.parseInt(birthday[1]),
				(byte) Integer.parseInt(birthday[2]) });
	}

	/** Writes the enabled rows of alarm_clock_tab, one alarm per command. */
	private void writeAlarms() {
		ArrayList<byte[]> alarms = new ArrayList<byte[]>();
		Cursor cursor = dbh.select();
		while (cursor.moveToNext()) {
			if (cursor.getInt(cursor.getColumnIndex("enable")) == 0) {
				continue;
			}
			// The table keeps a 12-hour clock (1-12) with am_pm 0 AM, 1 PM.
			int hour = cursor.getInt(cursor.getColumnIndex("hour")) % 12
					+ 12 * cursor.getInt(cursor.getColumnIndex("am_pm"));
			String[] dayColumns = { "sunday_enable_flag", "monday_enable_flag", "tuesday_enable_flag",
					"wednesday_enable_flag", "thursday_enable_flag", "friday_enable_flag",
					"saturday_enable_flag" };
			int days = 0;
			for (int i = 0; i < 7; i++) {
				if (cursor.getInt(cursor.getColumnIndex(dayColumns[i])) != 0) {
					days |= 1 << i;
				}
			}
			alarms.add(new byte[] { (byte) CMD_ALARM, 0, 0, (byte) hour,
					(byte) cursor.getInt(cursor.getColumnIndex("minute")), (byte) days });
		}
		dbh.closeDatabaseAndCursor(cursor);
		if (alarms.isEmpty()) {
			writeCommand(new byte[] { (byte) CMD_ALARM, 0, 0, 0, 0, 0 });
		}
		for (int i = 0; i < alarms.size(); i++) {
			byte[] alarm = alarms.get(i);
			alarm[1] = (byte) i;
			alarm[2] = (byte) alarms.size();
			writeCommand(alarm);
		}
	}

	private void onBattery(int percent) {
		mBatteryValue = percent;
		sendBroadcast(new Intent(ACTION_UI).putExtra("action", 3).putExtra("battery_value", percent));
	}

	private void onPacket(byte[] p) {
		switch (p[0]) {
		case PACKET_LIVE:
			onLiveReading(p);
			break;
		case PACKET_RECORD:
			onRecordSegment(p);
			break;
		case PACKET_SLEEP:
			onSleep(p);
			break;
		default:
			Log.e(TAG, "onPacket(), unknown packet type " + p[0]);
			break;
		}
	}

	private void onLiveReading(byte[] p) {
		int mode = u8(p, 13);
		// The screens pick the passive or the active view by the record mode, so it is set
		// before the reading goes out.
		if (mode != HomeActivity.data14Byte) {
			if (HomeActivity.mainHandler != null) {
				HomeActivity.chooseRecordModel(mode);
			} else {
				HomeActivity.data14Byte = mode;
			}
		}
		Intent intent = new Intent(ACTION_UI).putExtra("action", 6);
		intent.putExtra("step", u24(p, 1));
		intent.putExtra("distance", u24(p, 4));
		intent.putExtra("totalTime", u24(p, 7));
		intent.putExtra("calories", u16(p, 10));
		intent.putExtra("sport_state", u8(p, 12));
		intent.putExtra("d14", mode);
		intent.putExtra("instant_speed", u16(p, 14) / 10.0);
		sendBroadcast(intent);
	}

	/**
	 * A session's row is tagged with its date and start minute, a day's totals row with its date
	 * alone; the first segment inserts the row and the others update it by that tag.
	 */
	private void onRecordSegment(byte[] p) {
		int segment = u8(p, 1);
		boolean dayRecord = u8(p, 2) == 1;
		int date = date(p, 3);
		int startMinute = u16(p, 6);
		Record record = new Record();
		record.setTag(dayRecord ? String.valueOf(date) : String.valueOf(date) + startMinute);
		record.setCount(1);
		record.setDayRecord(dayRecord);
		record.setSportStartDate(date);
		record.setTimeMinutes(startMinute);
		switch (segment) {
		case 1:
			record.setStep(u24(p, 8));
			record.setDistance(u24(p, 11));
			record.setCalories(u16(p, 14));
			record.setAver_speed(u16(p, 16) / 10.0);
			record.setSportEndTime(u16(p, 18));
			dbh.updateRecordOneByTag(record);
			break;
		case 2:
			record.setStop_time(u24(p, 8));
			record.setStop_step(u24(p, 11));
			record.setStop_distance(u24(p, 14));
			record.setStop_calories(u16(p, 17));
			dbh.updateRecordTwoByTag(record);
			break;
		case 3:
			record.setWalk_time(u24(p, 8));
			record.setWalk_step(u24(p, 11));
			record.setWalk_distance(u24(p, 14));
			record.setWalk_calories(u16(p, 17));
			dbh.updateRecordThreeByTag(record);
			break;
		case 4:
			record.setRun_time(u24(p, 8));
			record.setRun_step(u24(p, 11));
			record.setRun_distance(u24(p, 14));
			record.setRun_calories(u16(p, 17));
			dbh.updateRecordFourByTag(record);
			// The last segment completes a session.
			if (!dayRecord) {
				sendBroadcast(new Intent(ACTION_UI).putExtra("action", 8));
			}
			break;
		default:
			break;
		}
	}

	/** A night is tagged with its start date, so a night sent again replaces its row. */
	private void onSleep(byte[] p) {
		Record.startDays = date(p, 1);
		Record.sleepTag = String.valueOf(Record.startDays);
		Record.countsForSleep = 1;
		Record.startMinutes = u16(p, 4);
		Record.endDays = date(p, 6);
		Record.endMinutes = u16(p, 9);
		Record.sleepTotalTime = u16(p, 11);
		Record.lightSleepTime = u16(p, 13);
		Record.sleepSoundlyTime = u16(p, 15);
		Record.turnOverCounts = u16(p, 17);
		dbh.updateSleepOneByTag(new Record());
		sendBroadcast(new Intent(ACTION_UI).putExtra("action", 9));
	}

	private void broadcastConnectionState() {
		Intent intent = new Intent(ACTION_UI).putExtra("action", 1);
		intent.putExtra("connection_state", isConnected ? STATE_CONNECTED : STATE_DISCONNECTED);
		intent.putExtra("Connected", isConnected);
		sendBroadcast(intent);
	}

	private static int u8(byte[] p, int i) {
		return p[i] & 0xff;
	}

	private static int u16(byte[] p, int i) {
		return u8(p, i) | u8(p, i + 1) << 8;
	}

	private static int u24(byte[] p, int i) {
		return u16(p, i) | u8(p, i + 2) << 16;
	}

	/** Three date bytes as the yyyyMMdd int the Record and sleep tables store. */
	private static int date(byte[] p, int i) {
		return (2000 + u8(p, i)) * 10000 + u8(p, i + 1) * 100 + u8(p, i + 2);
	}
}
