package com.ralletix.circuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralletix.circuit.util.DefaultValueManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The launcher, FirstActivity's routing (first launch, saved band, no band by Bluetooth state) and the guide's start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	@Before
	@After
	public void clearStatics() {
		// FirstActivity keeps its adapter across screens; start (and leave) each test as a fresh process.
		FirstActivity.bluetoothManager = null;
		FirstActivity.systemBluetoothAdapter = null;
		HomeActivity.bluetoothManager = null;
		HomeActivity.systemBluetoothAdapter = null;
		HomeActivity.bleDeviceAddress = null;
	}

	/** Launches FirstActivity, waits for its 800 ms timer thread and returns the screen it opened. */
	private Intent launch() throws Exception {
		return launch(Robolectric.buildActivity(FirstActivity.class));
	}

	private Intent launch(ActivityController<FirstActivity> controller) throws Exception {
		Activity first = controller.setup().get();
		for (int i = 0; i < 50 && !first.isFinishing(); i++) {
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void launcherStartsFirstActivityShowingItsLayout() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(FirstActivity.class.getName(), target(launcher));
		Activity first = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
		assertEquals(app.getString(R.string.app_name), shadowOf((View) first.findViewById(android.R.id.content)).innerText());
	}

	@Test
	public void firstLaunchShowsGuideAndLaterLaunchWithSavedBandOpensList() throws Exception {
		shadowOf(adapter).setEnabled(false);
		assertEquals(GuideActivity.class.getName(), target(launch()));
		DefaultValueManage.setDeviceAddress(app, "11:22:33:44:55:66");
		// Bluetooth off does not matter once a band is saved.
		assertEquals(DevicesListBackgroundActivity.class.getName(), target(launch()));
	}

	@Test
	public void noSavedBandGoesThroughPairingWhenBluetoothOffElseToList() throws Exception {
		launch();	// the guide, once
		shadowOf(adapter).setEnabled(false);
		Intent pairing = launch();
		assertEquals(BluetoothPairingActivity.class.getName(), target(pairing));
		assertEquals(2, pairing.getIntExtra(FirstActivity.ActivityFlag, 0));

		// The pairing screen turns Bluetooth on and its OK opens the list.
		Activity screen = Robolectric.buildActivity(BluetoothPairingActivity.class, pairing).setup().get();
		assertTrue(adapter.isEnabled());
		screen.findViewById(R.id.bluetooth_pairing_button_id).performClick();
		assertEquals(DevicesListBackgroundActivity.class.getName(),
				target(shadowOf(screen).getNextStartedActivity()));

		assertEquals(DevicesListBackgroundActivity.class.getName(), target(launch()));
	}

	/** A phone whose system gives the screen no BluetoothManager. */
	private static <T extends Activity> ActivityController<T> withoutManager(ActivityController<T> controller) {
		((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).removeSystemService(Context.BLUETOOTH_SERVICE);
		return controller;
	}

	@Test
	public void withoutBluetoothManagerTheLauncherRunsAndPairingOkJustCloses() throws Exception {
		launch(withoutManager(Robolectric.buildActivity(FirstActivity.class)));	// its timer ran and closed it
		Intent pairing = new Intent(app, BluetoothPairingActivity.class).putExtra(FirstActivity.ActivityFlag, 2);
		Activity screen = withoutManager(Robolectric.buildActivity(BluetoothPairingActivity.class, pairing)).setup().get();
		screen.findViewById(R.id.bluetooth_pairing_button_id).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(screen.isFinishing());
		// and the home screen opens, with no adapter to read
		withoutManager(Robolectric.buildActivity(HomeActivity.class)).setup();
		assertNull(HomeActivity.systemBluetoothAdapter);
	}

	@Test
	public void guideStartWithBluetoothOffOpensPairingWithFlag2() {
		shadowOf(adapter).setEnabled(false);
		Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Swipe to the last page, which holds the start button.
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.iv_start_weibo).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(BluetoothPairingActivity.class.getName(), target(next));
		assertEquals(2, next.getIntExtra(FirstActivity.ActivityFlag, 0));
		assertTrue(guide.isFinishing());
	}
}
