package com.ralletix.circuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.ralletix.circuit.band.FakeBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start: does the launcher's and the phone's part on Robolectric and follows the app.
 * Run with `mvn test -Dtest=Start` (optionally -Dtap=ID,ID,... to tap views by their R.id names;
 * ID#N taps row N of that list, or swipes that pager to page N; -Dbluetooth=off starts with the
 * phone's Bluetooth off). Two bands (the stand-in in stubs/) are in range; once one is
 * connected it sends a live reading every half second.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> taps = new ArrayList<>();
	private int shot;
	private FakeBand[] bands;

	@Test
	public void start() throws Exception {
		String tap = System.getProperty("tap", "");
		if (!tap.isEmpty()) taps.addAll(Arrays.asList(tap.split(",")));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(!"off".equals(System.getProperty("bluetooth")));
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		String[] permissions = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);

		bands = new FakeBand[] { new FakeBand("Circuit band", "C0:FF:EE:00:00:01"),
				new FakeBand("Circuit band 2", "C0:FF:EE:00:00:02") };
		int steps = 0;
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current = show(launch);
		for (int quiet = 0; quiet < 4 && current != null; ) {
			Thread.sleep(500);	// the app's own timers run on other threads
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));	// and its handlers' delays
			startServices();
			for (FakeBand band : bands) {
				band.answerScan();
				if (band.isConnected()) band.sendLive(steps += 12, steps * 7 / 10, 4.5, steps / 20, steps / 2, 1, 3);
			}
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				current = show(next);
				quiet = 0;
			} else if (!tapNext(current)) {
				quiet++;
			}
		}
		if (current != null) save(current);
	}

	/** Starts an activity the app asked for (or prints one of another app) and saves a picture of it. */
	private Activity show(Intent intent) throws Exception {
		if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
			System.out.println("start: the app asks for " + intent);
			return null;
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("start: " + type.getSimpleName());
		save(activity);
		return activity;
	}

	/** Runs each service the app started, as the phone would. */
	private void startServices() {
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			try {
				Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(type, intent).create().startCommand(0, 1);
				System.out.println("start: service " + type.getSimpleName());
			} catch (ClassNotFoundException e) {
				System.out.println("start: the app asks for " + intent);
			}
		}
	}

	/** Taps the next view named by -Dtap if the screen has it. */
	private boolean tapNext(Activity activity) throws Exception {
		if (taps.isEmpty()) return false;
		String[] name = taps.get(0).trim().split("#");
		int id = app.getResources().getIdentifier(name[0], "id", app.getPackageName());
		if (id == 0) id = app.getResources().getIdentifier(name[0], "id", "android");
		View view = id == 0 ? null : activity.findViewById(id);
		if (view == null) return false;
		save(activity);	// what the user saw when tapping
		System.out.println("start: tap " + taps.remove(0));
		if (name.length > 1 && view instanceof ViewPager) {
			((ViewPager) view).setCurrentItem(Integer.parseInt(name[1]));	// a swipe to page N
		} else if (name.length > 1) {
			AdapterView<?> list = (AdapterView<?>) view;
			int row = Integer.parseInt(name[1]);
			list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
		} else {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	private void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/start");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("start: saved " + file);
	}
}
