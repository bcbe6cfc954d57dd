/*
 * Switches Bluetooth on and, once the user presses the confirm button, either closes or hands over
 * to the device list. onCreate reuses the manager and adapter that FirstActivity keeps in static
 * fields, fetching them from the system only when those are null, and copies a newly fetched
 * adapter to HomeActivity. The ActivityFlag extra chooses the exit path: FirstActivity passes 2,
 * and any nonzero value opens DevicesListBackgroundActivity when the adapter is on. The static
 * FirstActivity.bluetoothIsEnabled flag is cleared on create and set again on confirm and on
 * destroy.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Turns Bluetooth on and, when confirmed, opens the device list.
 */
public class BluetoothPairingActivity extends Activity {

	private static final String TAG = "BluetoothPairingActivity";
	private static final boolean DBG = true;
	public static final int REQUEST_ENABLE_BT = 1;
	public static final int REQUEST_DEVICE_LIST = 2;
	
	private TextView okbtn;
	public static BluetoothManager bluetoothManager;
	public static BluetoothAdapter systemBluetoothAdapter;
	private Context context;
	private TextView tipText;
	private Intent intent;
	/**
	 * Read from the FirstActivity.ActivityFlag extra; 0, the default when the extra is missing,
	 * makes the confirm button only close the screen.
	 */
	private int activityFlag = 0;
	private Intent reconnectBletIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "BluetoothPairingActivity onCreate()");
		// 打开窗口
		setContentView(R.layout.bluetooth_pairing_layout);
		context = this;
		FirstActivity.bluetoothIsEnabled = false;
		okbtn = (TextView) findViewById(R.id.bluetooth_pairing_button_id);
		tipText = (TextView) findViewById(R.id.bluetooth_pairing_tip_id);
		
		intent = getIntent();
		activityFlag = intent.getIntExtra(FirstActivity.ActivityFlag, 0);
		tipText.setText(R.string.bluetooth_off_tip);
		Log.e(TAG, "onCreate(),HomeActivity.isBluetoothAdapter == " + HomeActivity.isBluetoothAdapter);
		bluetoothManager = FirstActivity.bluetoothManager;
		if (null == bluetoothManager) {
			bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
			if (null == bluetoothManager) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
			}
		}
		systemBluetoothAdapter = FirstActivity.systemBluetoothAdapter;
		if (null == systemBluetoothAdapter) {
			Log.e(TAG, "Initialize BluetoothAdapter.");
			// A null manager leaves the adapter null, and every later use checks for null, so the
			// screen still shows but never enables Bluetooth.
			systemBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
			HomeActivity.systemBluetoothAdapter = systemBluetoothAdapter;
		}
		
		if (systemBluetoothAdapter != null && !systemBluetoothAdapter.isEnabled()) {
			// Bluetooth is off: request it and switch it on directly
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			sendBroadcast(enableBtIntent);
			systemBluetoothAdapter.enable();
			Log.e(TAG, "onCreate()," + " Bluetooth has been opened.");
		}

		okbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(TAG, "onClick(),activityFlag == " + activityFlag);
				Log.e(TAG, "onClick(),systemBluetoothAdapter == " + systemBluetoothAdapter);
				Log.e(TAG, "onClick(),systemBluetoothAdapter.isEnabled() == " + (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()));
				// 如果蓝牙以打开
				if (activityFlag != 0) {
					if (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()) {
						startActivityForResult(new Intent(BluetoothPairingActivity.this, DevicesListBackgroundActivity.class), REQUEST_DEVICE_LIST);
					}
					
				}
				FirstActivity.bluetoothIsEnabled = true;
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so Bluetooth switched off while this screen was
		// in the background is switched on again.
		if (systemBluetoothAdapter != null && !systemBluetoothAdapter.isEnabled()) {
			systemBluetoothAdapter.enable();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FirstActivity.bluetoothIsEnabled = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(), requestCode is " + requestCode + "; resultCode is " + resultCode);
		switch (requestCode) {
		case REQUEST_ENABLE_BT:
			// Only a refused enable request closes the screen; results for REQUEST_DEVICE_LIST are
			// only logged.
			if (resultCode == Activity.RESULT_OK) {
				Log.e(TAG, "open buletooth successful\ufffd?");
			} else {
				Log.e(TAG, "onActivityResult(), open buletooth fail\ufffd?");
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
	private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
