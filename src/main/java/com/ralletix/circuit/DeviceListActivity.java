/*
 * Shows a dialog-style list of Bluetooth Low Energy devices found by a timed scan and records the
 * one the user picks. onResume builds a fresh list adapter, asks for Bluetooth to be enabled if
 * needed and starts a 3.3 second scan; onPause stops it and empties the list. A pick stores the
 * address and name through DefaultValueManage, returns them in the result Intent and broadcasts a
 * request on the BLEService perform action. The receiver registered in onCreate then watches
 * connection-state broadcasts, and the static isFinish flag set by a pick lets a reported
 * connection close the list.
 */
package com.ralletix.circuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralletix.circuit.adapter.DeviceListAdapter;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.DefaultValueManage;

/**
 * This Activity appears as a dialog. It lists the BLE devices detected
 * in the area by a scan. When a device is chosen by the user, the MAC
 * address of the device is sent back to the parent Activity in the
 * result Intent.
 */
@SuppressLint("NewApi")
public class DeviceListActivity extends ListActivity {
    // Return Intent extra
    public static final String EXTRA_SELECTED_ADDRESS = "com.ralletix.bracelet.action.EXTRA_SELECT_ADDRESS";
    public static final String EXTRA_SELECTED_NAME = "com.ralletix.bracelet.action.EXTRA_SELECT_NAME";
    // Member fields
    private BluetoothAdapter mBluetoothAdapter;
    // Tag for Log
    private static final String TAG = "DeviceListActivity";
    private DeviceListAdapter mLeDeviceListAdapter;
    private Handler mHandler;
    private BluetoothManager bluetoothManager;
    private static final int REQUEST_ENABLE_BT = 1;
    // Stops scanning after 3.3 seconds
    private static final long SCAN_PERIOD = 3300;
    private String deviceName;
    private ProgressBar searchProgressBar,connectingProgressBar;
    private TextView phoneName;
    private TextView searchDeviceText;
    private boolean mScanning;
    private BluetoothPairingActivity pairingActivity;
    private Intent disconnectAndReconnect;
    private Context context;
    private BluetoothDevice device;
    /**
     * Static, so the value is shared by every instance and outlives this activity; it holds the
     * last connection state received with action 1.
     */
    private static boolean isConnected = false;
    /**
     * Set once a device is picked and cleared in onDestroy, so only a list that already has a pick
     * closes on a connected broadcast.
     */
    private static boolean isFinish = false;
    
    // 蓝牙搜索回调监听
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Posted to the UI thread because the list adapter and its views may only be changed
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	deviceName = device.getName();
					// Each result overwrites the shared address with the latest device seen, so
					// until a pick it holds whichever device advertised last.
					HomeActivity.bleDeviceAddress = device.getAddress();
					Log.e(TAG, "onLeScan(), deviceName is " + deviceName);
					Log.i(TAG, "onLeScan(), deviceAddress is " + HomeActivity.bleDeviceAddress);
					mLeDeviceListAdapter.addDevice(device);
                    mLeDeviceListAdapter.notifyDataSetChanged();
                }
            });
            setProgressBarVisibility(false);
            setProgressBarIndeterminateVisibility(false); 
        }
    };
    
    //  BLEService启动完成后广播
  	private final BroadcastReceiver receiver = new BroadcastReceiver() {
  	
  		@Override
  		public void onReceive(Context context, Intent intent) {
  			final String action = intent.getAction();
  			if ("com.ralletix.circuit.service.BLEService".equals(action)) {
  				// Only action 1 is handled; other values, and a missing extra, which reads as 0,
  				// are ignored.
  				int key = intent.getIntExtra("action", 0);	
				switch (key) {
					case 1:
						// Any other state clears the flag, so a later disconnect broadcast undoes
						// an earlier connect.
						isConnected = intent.getIntExtra(
								"connection_state", 0) == BLEService.STATE_CONNECTED;
						Log.e(TAG, "onReceive(), isConnected == "
								+ isConnected);
						if (isConnected) {
							searchProgressBar.setVisibility(View.GONE);
							searchDeviceText.setText(R.string.connecting);
						}
						// After a device is chosen, the list closes once a band reports connected.
						if (isFinish && isConnected) {
								finish();
						}
						break;
					default:
						break;
				}
  			}
  	}
  	};
  	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		Log.d(TAG, "DeviceListActivity onCreate()");
		setContentView(R.layout.device_list);
		context = this;
		searchProgressBar = (ProgressBar) findViewById(R.id.searchProgressBar);
		connectingProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		phoneName = (TextView) findViewById(R.id.device_name);
		searchDeviceText = (TextView) findViewById(R.id.search_device_text);
        // Preset so that leaving through back or cancel reports RESULT_CANCELED; only a successful
        // pick replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        
        mHandler = new Handler();
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "BLE is not supported", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Looks first at HomeActivity's shared manager and then at BLEService's; a null result is
        // only logged.
        bluetoothManager = HomeActivity.bluetoothManager;
        if (bluetoothManager == null) {
        	//获取BluetoothManager通过BLEService
			bluetoothManager = BLEService.bluetoothManager;
			if (bluetoothManager == null) {
				Log.e(TAG, "bluetoothManager == " + bluetoothManager);
				Log.e(TAG, "Unable to initialize BluetoothManager.");
			}
        }
        mBluetoothAdapter = HomeActivity.systemBluetoothAdapter;
        if (mBluetoothAdapter == null) {
        	Log.e(TAG, "mBluetoothAdapter == " + mBluetoothAdapter);
			Log.e(TAG, "Initialize a BluetoothAdapter.");
			// Whatever this fallback yields, even null, is written back to HomeActivity and the
			// flag there is set to true.
			mBluetoothAdapter = BLEService.systemBluetoothAdapter;
			if (mBluetoothAdapter == null) {
				Log.e(TAG, "mBluetoothAdapter == " + mBluetoothAdapter);
				Log.e(TAG, "Unable to initialize mBluetoothAdapter.");
			}
			HomeActivity.systemBluetoothAdapter = mBluetoothAdapter;
			HomeActivity.isBluetoothAdapter = true;
		}
        IntentFilter intentFilter = new IntentFilter(
        		"com.ralletix.circuit.service.BLEService");
        // Registered here and unregistered in onDestroy, so the pair must stay in these two
        // methods.
        context.registerReceiver(receiver, intentFilter);
        Log.i(TAG, "注册蓝牙服务的广播接收器 ：mBleStateReceiver");
        Button scan_cancel = (Button)findViewById(R.id.cancel_scan);
        scan_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mBluetoothAdapter != null) {
	                mBluetoothAdapter.stopLeScan(mLeScanCallback);
	                mScanning = false;
	            }
				Log.i(TAG, "DefaultValueManage.getDeviceAddress(DeviceListActivity.this) == " + DefaultValueManage.getDeviceAddress(DeviceListActivity.this));
				// With an address saved by an earlier pick, cancel reuses it for HomeActivity and
				// opens HomeActivity when HomeActivity.isInit is false; with none saved, it only
				// closes.
				if (!DefaultValueManage.getDeviceAddress(DeviceListActivity.this).equals("")) {
					HomeActivity.bleDeviceAddress = DefaultValueManage.getDeviceAddress(DeviceListActivity.this);
					if (!HomeActivity.isInit) {
						goHome();
					}
				} 
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
        phoneName.setText(Build.MANUFACTURER);
		// Initializes list view adapter.
        mLeDeviceListAdapter = new DeviceListAdapter(this);
        setListAdapter(mLeDeviceListAdapter);
        pairingActivity = new BluetoothPairingActivity();		
		// Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently enabled,
        // fire an intent to display a dialog asking the user to grant permission to enable it.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
        // Scanning starts even while the enable dialog is open; a null adapter makes scanBleDevice
        // only run its timer.
        scanBleDevice(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A refused enable request closes the list, as onResume would otherwise ask again at once.
		if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    	
	@Override
	protected void onPause() {
        super.onPause();
        scanBleDevice(false);
        mLeDeviceListAdapter.clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }
        if (device != null) {
        	HomeActivity.bleDeviceAddress = device.getAddress();
        }
        unregisterReceiver(receiver);
        // Reset so a later instance, which shares this static flag, does not close on its first
        // connected broadcast.
        isFinish = false;
	}
    /**
     * With true it posts a stop after SCAN_PERIOD (3300 ms) and then starts the scan; with false
     * it stops at once. The delayed task also hides both progress bars and shows the
     * search-complete text, which is why it goes through mHandler, created on the main thread in
     * onCreate.
     */
    private void scanBleDevice(final boolean enable) {
    	Log.e(TAG, "scanBleDevice(), enable is " + enable);
        if (enable) {
        	Log.e(TAG, "mBluetoothAdapter == " + mBluetoothAdapter);
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	connectingProgressBar.setVisibility(View.GONE);
                	searchProgressBar.setVisibility(View.GONE);
                	searchDeviceText.setText(R.string.search_to_complete);
                    mScanning = false;
                    if (mBluetoothAdapter != null) {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    } 
                }
            }, SCAN_PERIOD);
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
            mScanning = true;
        } else {
            mScanning = false;
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }
	@Override
	public void onBackPressed() {
		Log.i(TAG, "onBackPressed()");
		// mScanning is cleared by the timed stop, a pick or onPause, so back after any of these
		// only finishes; the result stays as last set.
		if(mScanning && mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
		}
        finish();
    }

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		pairingActivity.finish();
		connectingProgressBar.setVisibility(View.VISIBLE);
		searchDeviceText.setText(R.string.connecting);
		// Get the selected device
        device = mLeDeviceListAdapter.getDevice(position);
		if (device != null) {
			deviceName = device.getName();
			HomeActivity.bleDeviceAddress = device.getAddress();
			Log.i(TAG, "onListItemClick(), select device name : " + deviceName + "; address : " + HomeActivity.bleDeviceAddress);

			// Create the result Intent and include the MAC address
			Intent intent = new Intent();
			intent.putExtra(EXTRA_SELECTED_ADDRESS, HomeActivity.bleDeviceAddress);
			intent.putExtra(EXTRA_SELECTED_NAME, deviceName);

			// Stop scanning and set result
			if (mBluetoothAdapter != null) {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
				mScanning = false;
			}
			setResult(Activity.RESULT_OK, intent);
			Log.i(TAG, "Activity.RESULT_OK == " + Activity.RESULT_OK);
			Log.e(TAG, "The selected device address is " + HomeActivity.bleDeviceAddress);
			Log.e(TAG, "DefaultValueManage.getDeviceAddress(context) " + DefaultValueManage.getDeviceAddress(context));
			// Saved so FirstActivity and the cancel button can find this device on the next start;
			// the name and the first-use flag are saved alongside.
			DefaultValueManage.setDeviceAddress(this, HomeActivity.bleDeviceAddress);
			
			// 保存设备名称
			DefaultValueManage.setDeviceName(this, deviceName);
			DefaultValueManage.setFirstTimeUse(this, false);
			//截断连接的广播
			disconnectAndReconnect = new Intent(
					"com.ralletix.circuit.service.BLEService.perform");
			disconnectAndReconnect.putExtra("action",
					21);
			sendBroadcast(disconnectAndReconnect);
			// When HomeActivity.isReconnectBle is false the list opens HomeActivity and closes at
			// once; otherwise it stays open and isFinish lets the connected broadcast close it.
			if (!HomeActivity.isReconnectBle) {
				goHome();
			}
			isFinish = true;
		} 
	}
	private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
