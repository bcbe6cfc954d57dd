/*
 * Keeps the BLE devices found by a scan in the order they were first added, and shows each as a
 * row with its name and address. addDevice skips devices already held, clear empties the list, and
 * getDevice or getItem return the device at a row.
 */
package com.ralletix.circuit.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralletix.circuit.R;

import java.util.ArrayList;

/**
 * Rows of the scanned BLE devices in DeviceListActivity: name and address, each device once.
 */
public class DeviceListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();

	public DeviceListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	// A device seen again by the scan is not added twice (BluetoothDevice compares by address).
	public void addDevice(BluetoothDevice device) {
		if (!mDevices.contains(device)) {
			mDevices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return mDevices.get(position);
	}

	public void clear() {
		mDevices.clear();
	}

	@Override
	public int getCount() {
		return mDevices.size();
	}

	@Override
	public Object getItem(int position) {
		return mDevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so it names a different device after a clear and a new
		// scan.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a new one is inflated, unattached, because the
		// list attaches it itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.device_list_item, parent, false);
		}
		// getName can be null for a device that sends no name, which leaves the name field empty.
		BluetoothDevice device = mDevices.get(position);
		((TextView) convertView.findViewById(R.id.device_list_item_name)).setText(device.getName());
		((TextView) convertView.findViewById(R.id.device_list_item_address)).setText(device.getAddress());
		return convertView;
	}
}
