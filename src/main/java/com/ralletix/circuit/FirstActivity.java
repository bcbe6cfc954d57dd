/*
 * Shows a start screen and, after 800 ms, routes to the first real screen, then closes. onCreate
 * caches the Bluetooth manager and adapter in static fields that BluetoothPairingActivity reads,
 * and copies the adapter to HomeActivity; the timer task then picks the guide, the device list or
 * the pairing screen from a stored guide flag, the saved device address and the adapter state.
 * isInitNull, set by the chosen path, decides in onDestroy whether those cached fields are
 * cleared.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ralletix.circuit.util.DefaultValueManage;

import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends Activity {

	private static final String TAG = "FirstActivity";
	private static final boolean DBG = true;
	public static final String ActivityFlag = "ActivityFlag";
	public static final int REQUEST_ENABLE_BT = 1;
	public static final int REQUEST_DEVICE_LIST = 2;
	private Intent connectBletIntent;
	public static BluetoothManager bluetoothManager;
	public static BluetoothAdapter systemBluetoothAdapter;
	public  static final String deviceAddressKey = "deviceAddressKey";
	public static String todayDayOfMonth;
	public static String thisYear,thisMonth;
	public static boolean bluetoothIsEnabled = false;
	public static final String GuidePage = "Guide_Page";
	public static SharedPreferences firstPrefers;
	private static final String guidePageTag = "Guide_Page_Tag";
	public static SharedPreferences.Editor firstEditor;
	public static int todayDay,dayOfWeek;
	/**
	 * True after the routine paths and false after the guide path; when true, onDestroy drops the
	 * cached manager and adapter so the next start fetches them again.
	 */
	public static boolean isInitNull = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "FirstActivity onCreate()");
		// 打开窗口
		setContentView(R.layout.first_activity_layout);
		bluetoothIsEnabled = false;
		// Static fields outlive this activity, so the system service is fetched only when no
		// earlier instance left one behind.
		if (null == bluetoothManager) {
			bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (null == bluetoothManager) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
			}
		}
		if (null == systemBluetoothAdapter) {
			Log.e(TAG, "Initialize BluetoothAdapter.");
			systemBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
			HomeActivity.systemBluetoothAdapter = systemBluetoothAdapter;
			HomeActivity.isBluetoothAdapter = true;
		}
		Log.e(TAG, "onCreate(),HomeActivity.isBluetoothAdapter ==" + HomeActivity.isBluetoothAdapter);
		Log.i(TAG, "onCreate(),systemBluetoothAdapter ==" + systemBluetoothAdapter);
		firstPrefers = this.getSharedPreferences(GuidePage, Context.MODE_PRIVATE);
		firstEditor = firstPrefers.edit();
		HomeActivity.bleDeviceAddress = DefaultValueManage.getDeviceAddress(this);
		// The task runs on the Timer's own thread 800 ms after onCreate, not on the main thread.
		new Timer().schedule(new TimerTask(){
			public void run () {
				// The guide flag defaults to true, so a first run, with no stored value, opens
				// GuideActivity and stores false; every later run takes this branch.
				if (!firstPrefers.getBoolean(guidePageTag, true)) {
					Log.e(TAG, "firstPrefers.getString(deviceAddress, ) == " + firstPrefers.getString(deviceAddressKey, ""));
					// Example: a saved address opens the device list directly; no address with
					// Bluetooth off opens the pairing screen with ActivityFlag 2; no address with
					// Bluetooth on opens the device list for REQUEST_DEVICE_LIST; a null adapter
					// opens nothing.
					if (HomeActivity.bleDeviceAddress != null && !"".equals(HomeActivity.bleDeviceAddress)) {
						startActivity(new Intent(FirstActivity.this, DevicesListBackgroundActivity.class));
					} else if (systemBluetoothAdapter != null) {
						if (!systemBluetoothAdapter.isEnabled()) {
							Intent startActivityIntent = new Intent(
									FirstActivity.this, BluetoothPairingActivity.class);
							startActivityIntent.putExtra(FirstActivity.ActivityFlag, 2);
							startActivity(startActivityIntent);
						} else {
							startActivityForResult(new Intent(FirstActivity.this, DevicesListBackgroundActivity.class), REQUEST_DEVICE_LIST);
						}
					} 
					isInitNull = true;
				} else {
					startActivity(new Intent(FirstActivity.this, GuideActivity.class));
					firstEditor.putBoolean(guidePageTag, false);
					firstEditor.commit();
					isInitNull = false;
				}
				finish();
			}
		}, 800);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(), requestCode is " + requestCode + "; resultCode is " + resultCode);
		switch (requestCode) {
		// A refused enable request shows a failure toast and closes; device-list results are only
		// logged.
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK) {
				Log.d(TAG, "open buletooth successful\ufffd?");
			} else {
				Log.e(TAG, "onActivityResult(), open buletooth fail\ufffd?");
				Toast.makeText(this, R.string.ble_open_failure, Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case REQUEST_DEVICE_LIST:
            Log.i(TAG, "onActivityResult(), resultCode == " + resultCode);
            break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	 }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isInitNull) {
			systemBluetoothAdapter = null;
			bluetoothManager = null;
		}
	}

}
