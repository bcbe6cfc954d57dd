package com.ralletix.circuit.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.service.BLEService;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * STAND-IN FOR THE FITNESS BAND (a device, not part of the app), for Robolectric runs.
 * It plays the band's side of BLEService's packet layout (see BLEService's header): it answers
 * the app's LE scan, accepts the GATT connection and serves the band's service and the battery
 * service, sends the packets its caller builds from values (a live reading, a session or a day's
 * totals, a night's sleep, the battery), can drop the connection, and keeps what the app wrote.
 * The phone's Bluetooth must be on (ShadowBluetoothAdapter.setEnabled(true)) for the app to scan.
 * Callbacks reach the app on the main looper: idle it after each call.
 */
public class FakeBand {

	private final String address;
	private final BluetoothDevice device;
	private final BluetoothGattService bandService;
	private final BluetoothGattCharacteristic notifyCharacteristic;
	private final BluetoothGattCharacteristic writeCharacteristic;
	private final BluetoothGattService batteryService;
	private final BluetoothGattCharacteristic batteryLevel;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The app's live connection, or null. */
	private BluetoothGatt gatt;
	/** Characteristics whose notifications the app turned on. */
	private final Set<BluetoothGattCharacteristic> notifying = new HashSet<BluetoothGattCharacteristic>();
	private final List<byte[]> written = new ArrayList<byte[]>();

	public FakeBand(String name, String address) {
		this.address = address;
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);

		bandService = new BluetoothGattService(BLEService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notifyCharacteristic = new BluetoothGattCharacteristic(BLEService.NOTIFY_UUID,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		notifyCharacteristic.addDescriptor(cccDescriptor());
		writeCharacteristic = new BluetoothGattCharacteristic(BLEService.WRITE_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
		bandService.addCharacteristic(notifyCharacteristic);
		bandService.addCharacteristic(writeCharacteristic);

		batteryService = new BluetoothGattService(BLEService.BATTERY_SERVICE_UUID,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		batteryLevel = new BluetoothGattCharacteristic(BLEService.BATTERY_LEVEL_UUID,
				BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ);
		batteryLevel.addDescriptor(cccDescriptor());
		batteryLevel.setValue(new byte[] { 100 });
		batteryService.addCharacteristic(batteryLevel);

		shadowOf(device).setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
			@Override
			public void onNewGattConnection(BluetoothGatt newGatt) {
				accept(newGatt);
			}
		});
	}

	private static BluetoothGattDescriptor cccDescriptor() {
		return new BluetoothGattDescriptor(BLEService.CCC_UUID,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	/** Answers every LE scan the app is running with this band. */
	public void answerScan() {
		for (BluetoothAdapter.LeScanCallback callback
				: new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
			callback.onLeScan(device, -60, new byte[0]);
		}
	}

	/** The app called connectGatt: serve the services and accept a moment later, as a band does. */
	private void accept(final BluetoothGatt newGatt) {
		final ShadowBluetoothGatt shadow = shadowOf(newGatt);
		shadow.addDiscoverableService(bandService);
		shadow.addDiscoverableService(batteryService);
		shadow.allowCharacteristicNotification(notifyCharacteristic);
		shadow.allowCharacteristicNotification(batteryLevel);
		shadow.setGattCallback(new Recorder(shadow.getGattCallback()));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (shadow.isClosed()) {
					return;
				}
				gatt = newGatt;
				notifying.clear();
				shadow.notifyConnection(address);
			}
		});
	}

	public boolean isConnected() {
		return gatt != null && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
	}

	/** The band goes out of range. */
	public void drop() {
		if (gatt != null) {
			shadowOf(gatt).notifyDisconnection(address);
			gatt = null;
		}
	}

	/** A live reading; speed in km/h, mode 1 passive or 3 active. */
	public boolean sendLive(int steps, int distance, double speed, int calories, int totalTime, int sportState,
			int mode) {
		byte[] p = new byte[16];
		p[0] = BLEService.PACKET_LIVE;
		put(p, 1, steps, 3);
		put(p, 4, distance, 3);
		put(p, 7, totalTime, 3);
		put(p, 10, calories, 2);
		p[12] = (byte) sportState;
		p[13] = (byte) mode;
		put(p, 14, (int) Math.round(speed * 10), 2);
		return notifyApp(notifyCharacteristic, p);
	}

	/**
	 * A finished session (record.isDayRecord() false) or the day's totals (true), in its four
	 * segments. Taken from the record: getTime() (yyyyMMdd), getTimeMinutes() (start minute),
	 * getSportEndTime() (end minute), the totals, the average speed and the stop, walk and run
	 * parts.
	 */
	public boolean sendRecord(Record r) {
		byte[][] segments = new byte[4][];
		for (int s = 0; s < 4; s++) {
			byte[] p = new byte[20];
			p[0] = BLEService.PACKET_RECORD;
			p[1] = (byte) (s + 1);
			p[2] = (byte) (r.isDayRecord() ? 1 : 0);
			putDate(p, 3, (int) r.getTime());
			put(p, 6, (int) r.getTimeMinutes(), 2);
			segments[s] = p;
		}
		byte[] p = segments[0];
		put(p, 8, r.getStep(), 3);
		put(p, 11, r.getDistance(), 3);
		put(p, 14, r.getCalories(), 2);
		put(p, 16, (int) Math.round(r.getAver_speed() * 10), 2);
		put(p, 18, (int) r.getSportEndTime(), 2);
		putPart(segments[1], r.getStop_time(), r.getStop_step(), r.getStop_distance(), r.getStop_calories());
		putPart(segments[2], r.getWalk_time(), r.getWalk_step(), r.getWalk_distance(), r.getWalk_calories());
		putPart(segments[3], r.getRun_time(), r.getRun_step(), r.getRun_distance(), r.getRun_calories());
		for (byte[] segment : segments) {
			if (!notifyApp(notifyCharacteristic, segment)) {
				return false;
			}
		}
		return true;
	}

	/** A night's sleep: dates yyyyMMdd, times in minutes after midnight, durations in minutes. */
	public boolean sendSleep(int startDate, int startMinute, int endDate, int endMinute, int total, int light,
			int deep, int turnOvers) {
		byte[] p = new byte[19];
		p[0] = BLEService.PACKET_SLEEP;
		putDate(p, 1, startDate);
		put(p, 4, startMinute, 2);
		putDate(p, 6, endDate);
		put(p, 9, endMinute, 2);
		put(p, 11, total, 2);
		put(p, 13, light, 2);
		put(p, 15, deep, 2);
		put(p, 17, turnOvers, 2);
		return notifyApp(notifyCharacteristic, p);
	}

	/** Sets the battery level (percent), and notifies it when connected. */
	public boolean setBattery(int percent) {
		return notifyApp(batteryLevel, new byte[] { (byte) percent });
	}

	/** Every command the app wrote, oldest first. */
	public List<byte[]> getWrites() {
		return written;
	}

	/** The latest command the app wrote with this command byte (BLEService.CMD_...), or null. */
	public byte[] lastWrite(int command) {
		for (int i = written.size() - 1; i >= 0; i--) {
			if ((written.get(i)[0] & 0xff) == command) {
				return written.get(i);
			}
		}
		return null;
	}

	/** All commands the app wrote with this command byte, oldest first. */
	public List<byte[]> writes(int command) {
		List<byte[]> found = new ArrayList<byte[]>();
		for (byte[] w : written) {
			if ((w[0] & 0xff) == command) {
				found.add(w);
			}
		}
		return found;
	}

	/** Sends a notification; false when not connected or the app did not turn notifications on. */
	private boolean notifyApp(BluetoothGattCharacteristic characteristic, byte[] value) {
		characteristic.setValue(value);
		if (gatt == null || !notifying.contains(characteristic)) {
			return false;
		}
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value.clone());
		return true;
	}

	private static void putPart(byte[] p, int time, int steps, int distance, int calories) {
		put(p, 8, time, 3);
		put(p, 11, steps, 3);
		put(p, 14, distance, 3);
		put(p, 17, calories, 2);
	}

	private static void putDate(byte[] p, int i, int yyyyMMdd) {
		p[i] = (byte) (yyyyMMdd / 10000 - 2000);
		p[i + 1] = (byte) (yyyyMMdd / 100 % 100);
		p[i + 2] = (byte) (yyyyMMdd % 100);
	}

	private static void put(byte[] p, int i, int value, int bytes) {
		for (int b = 0; b < bytes; b++) {
			p[i + b] = (byte) (value >> (8 * b));
		}
	}

	/** Passes the connection's callbacks on to the app, keeping what it writes and turns on. */
	private class Recorder extends BluetoothGattCallback {
		private final BluetoothGattCallback app;

		Recorder(BluetoothGattCallback app) {
			this.app = app;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			app.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			app.onCharacteristicRead(g, c, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			if (c == writeCharacteristic) {
				written.add(c.getValue().clone());
			}
			app.onCharacteristicWrite(g, c, status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
			app.onCharacteristicChanged(g, c, value);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
			if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
				notifying.add(d.getCharacteristic());
			} else {
				notifying.remove(d.getCharacteristic());
			}
			app.onDescriptorWrite(g, d, status);
		}
	}
}
