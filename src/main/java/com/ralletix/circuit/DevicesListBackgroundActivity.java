/*
 * Holds a plain background window under the device list: onCreate starts DeviceListActivity for a
 * result and onActivityResult closes this window on any result.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Background window that opens the device list and closes once it returns.
 */
public class DevicesListBackgroundActivity extends Activity {
	private static final String TAG = "DevicesListBackgroundActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "DevicesListBackgroundActivity onCreate()");
		setContentView(R.layout.backgroud);
		
		startActivityForResult(new Intent(this, DeviceListActivity.class), 0);
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        Log.e(TAG, "onActivityResult(), requestCode is " + requestCode + "; resultCode is " + resultCode);
	        Log.e(TAG, "open buletooth successful\ufffd?");
	        Log.e(TAG, "onActivityResult(), open buletooth fail\ufffd?");
	        // Closes whatever the result code, whether a pick returned RESULT_OK or the list was
	        // cancelled.
	        finish();
	 }
}
