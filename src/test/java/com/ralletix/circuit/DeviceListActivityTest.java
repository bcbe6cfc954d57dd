/*
 * Robolectric tests that drive DeviceListActivity through shadowed Bluetooth, the package manager
 * and the main looper. setUp declares Bluetooth LE support, turns the adapter on and seeds
 * HomeActivity's static fields before each activity is built. tearDown clears the statics again,
 * because they outlive a single test.
 */
package com.ralletix.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletix.circuit.util.DefaultValueManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The device list: a 3.3 s scan listing each band once, a pick saving it, cancel keeping a saved band, Bluetooth refused closing it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	@Before
	public void setUp() {
		// Each test starts from this state; the Bluetooth refusal test turns the adapter off again
		// before building its activity.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(adapter).setEnabled(true);
		// These are static fields, so they are reset here rather than relying on what an earlier
		// test left behind.
		HomeActivity.systemBluetoothAdapter = adapter;
		HomeActivity.isInit = false;
		HomeActivity.isReconnectBle = false;
	}

	@After
	public void tearDown() {
		// Clears the address the cancel test writes, so it does not leak into the next test.
		HomeActivity.systemBluetoothAdapter = null;
		HomeActivity.bleDeviceAddress = null;
	}

	/**
	 * Gives a remote device at the given address the name "Circuit".
	 */
	private BluetoothDevice band(String address) {
		BluetoothDevice device = adapter.getRemoteDevice(address);
		shadowOf(device).setName("Circuit");
		return device;
	}

	@Test
	public void listsEachScannedBandOnceAndPickSavesItAndConnects() {
		DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		BluetoothDevice a = band("AA:BB:CC:DD:EE:01");
		BluetoothDevice b = band("AA:BB:CC:DD:EE:02");
		// Every registered LE scan callback gets the same reports. Band a is reported twice with
		// different signal strengths, so the count of 2 below checks that it is listed once.
		for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
			callback.onLeScan(a, -50, new byte[0]);
			callback.onLeScan(b, -60, new byte[0]);
			callback.onLeScan(a, -55, new byte[0]);
		}
		// Moves the main looper's clock 3.3 s on so the scan timeout runs. The empty callback list
		// then shows that the scan has stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
		assertEquals(app.getString(R.string.search_to_complete),
				((TextView) activity.findViewById(R.id.search_device_text)).getText().toString());
		ListView list = activity.getListView();
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 is band b, the second band seen; the next line checks that its address was saved.
		shadowOf(list).performItemClick(1);
		assertEquals(b.getAddress(), DefaultValueManage.getDeviceAddress(app));
		// The first broadcast sent is the connect request to BLEService.perform, carrying an
		// "action" extra of 21.
		Intent connect = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.ralletix.circuit.service.BLEService.perform", connect.getAction());
		assertEquals(21, connect.getIntExtra("action", 0));
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelKeepsSavedBandAndGoesHome() {
		// Saves an address before the activity starts, so cancelling has a band to fall back on.
		DefaultValueManage.setDeviceAddress(app, "AA:BB:CC:DD:EE:09");
		DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		activity.findViewById(R.id.cancel_scan).performClick();
		assertEquals("AA:BB:CC:DD:EE:09", HomeActivity.bleDeviceAddress);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusingToTurnBluetoothOnClosesTheList() {
		shadowOf(adapter).setEnabled(false);
		DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
		shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}
}
