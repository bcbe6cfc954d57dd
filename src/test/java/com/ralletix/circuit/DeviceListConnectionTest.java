/*
 * Checks that DeviceListActivity stays open after a band is picked until a BLEService state
 * broadcast reports the connected value. A FakeBand supplies the scan result, and each broadcast
 * is delivered by idling the main looper before the activity's state is asserted.
 */
package com.ralletix.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.ralletix.circuit.band.FakeBand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device list reads the service's int connection state: it closes once the picked band is connected. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListConnectionTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// The test sets this static flag, so it is reset here to keep it from reaching other
		// tests.
		HomeActivity.isReconnectBle = false;
	}

	@Test
	public void pickedBandClosesTheListOnlyWhenConnected() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		HomeActivity.systemBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Replacing the band from HomeActivity: the list waits for the connection.
		HomeActivity.isReconnectBle = true;
		DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
		// Idling the looper delivers the fake band's scan answer and leaves one row in the list,
		// which is then clicked.
		new FakeBand("Circuit", "AA:BB:CC:DD:EE:01").answerScan();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity.getListView()).performItemClick(0);

		// State 0 leaves the list open; only state 19 below finishes it and hides the progress
		// bar.
		app.sendBroadcast(state(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		app.sendBroadcast(state(19));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.searchProgressBar).getVisibility());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Builds a broadcast with the BLEService action, an "action" extra of 1 and the given int
	 * connection state.
	 */
	private static Intent state(int connectionState) {
		return new Intent("com.ralletix.circuit.service.BLEService").putExtra("action", 1)
				.putExtra("connection_state", connectionState);
	}
}
