package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Guide shown on the first launch: five pages in a ViewPager. The start button on the last page
 * goes on like a launch with no saved band: Bluetooth off opens the pairing screen, on opens
 * the device list.
 */
public class GuideActivity extends Activity {
	private static final String TAG = "GuideActivity";
	private static final int[] PAGES = { R.layout.guide_page1, R.layout.guide_page2,
			R.layout.guide_page3, R.layout.guide_page4, R.layout.guide_page5 };
	private ArrayList<View> pageViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "GuideActivity onCreate()");
		setContentView(R.layout.guide);
		LayoutInflater inflater = getLayoutInflater();
		for (int page : PAGES) {
			pageViews.add(inflater.inflate(page, null));
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new GuidePagerAdapter());
		View startButton = pageViews.get(PAGES.length - 1).findViewById(R.id.iv_start_weibo);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start();
			}
		});
	}

	/** Opens the pairing screen (flag 2) when Bluetooth is off, else the device list. */
	private void start() {
		// FirstActivity keeps its adapter for the guide (isInitNull false); look it up if gone.
		BluetoothAdapter adapter = FirstActivity.systemBluetoothAdapter;
		if (adapter == null) {
			adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		}
		if (adapter != null && !adapter.isEnabled()) {
			Intent intent = new Intent(this, BluetoothPairingActivity.class);
			intent.putExtra(FirstActivity.ActivityFlag, 2);
			startActivity(intent);
		} else if (adapter != null) {
			startActivity(new Intent(this, DevicesListBackgroundActivity.class));
		}
		finish();
	}

	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
