/*
 * Checks the profile screens and the sex switch. The height and weight screens are given text and
 * confirmed. Text that is not a number, or empty text, shows a toast and keeps the screen open. A
 * number is stored through DefaultValueManage, counted as one perform broadcast with action 23,
 * and finishes the screen. The switch on HomeActivity gets touch events at fractions of its
 * picture's width, with a frame drawn after each, and the stored sex preference is read back after
 * each step.
 */
package com.ralletix.circuit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.SetHeightActivity;
import com.ralletix.circuit.SetWeightActivity;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.view.SlipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Height and weight: a number is stored and sent to the band (perform 23), anything else toasts.
 * The sex switch stores the side it is left on (1 man, 2 woman).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	/**
	 * Confirms whatever text was typed; the screen alone decides whether to accept it.
	 */
	private static void enter(Activity a, int edit, String value) {
		((EditText) a.findViewById(edit)).setText(value);
		a.findViewById(R.id.confirm_btn).performClick();
	}

	/**
	 * Counts over every broadcast the application has recorded so far, so within one test the
	 * count is cumulative across both screens.
	 */
	private static int profileBroadcasts() {
		int n = 0;
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : sent) {
			if ("com.ralletix.circuit.service.BLEService.perform".equals(i.getAction()) && i.getIntExtra("action", 0) == 23) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void numbersAreStoredAndSentOtherTextToasts() {
		HomeActivity.languageFlag = "US";
		SetHeightActivity h = Robolectric.buildActivity(SetHeightActivity.class).setup().get();
		enter(h, R.id.edit_height, "abc");
		assertEquals(h.getString(R.string.enter_the_correct_values), ShadowToast.getTextOfLatestToast());
		assertFalse(h.isFinishing());
		// Rejected text sends nothing toward the band.
		assertEquals(0, profileBroadcasts());

		enter(h, R.id.edit_height, "180");
		assertEquals(180, DefaultValueManage.getHeight(h));
		assertEquals(1, profileBroadcasts());
		assertTrue(h.isFinishing());

		SetWeightActivity w = Robolectric.buildActivity(SetWeightActivity.class).setup().get();
		// Clears the height screen's toast, so the latest toast read below can only come from the
		// weight screen.
		ShadowToast.reset();
		enter(w, R.id.edit_weight, "");
		assertEquals(w.getString(R.string.enter_the_correct_values), ShadowToast.getTextOfLatestToast());
		enter(w, R.id.edit_weight, "72");
		assertEquals(72, DefaultValueManage.getWeight(w));
		// 2, not 1: the count still includes the broadcast from the height screen above.
		assertEquals(2, profileBroadcasts());
		assertTrue(w.isFinishing());
	}

	/** A finger down or up at the given fraction of the switch's picture, and a frame drawn after it. */
	private static void touch(View button, int action, float fraction) {
		// The x position scales the picture's real width, so 0.25 always lands on its left half
		// and 0.75 on its right half, whatever size the picture decodes to.
		float x = BitmapFactory.decodeResource(button.getResources(), R.drawable.slide_switch_woman).getWidth() * fraction;
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
		// Each event is followed by a frame, and the stored value is read only after that frame.
		draw(button);
	}

	private static void draw(View button) {
		// A throwaway canvas; only the drawing pass matters, not the pixels.
		button.draw(new Canvas(Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void sexSwitchStoresTheSideItIsLeftOn() {
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("sex", Context.MODE_PRIVATE);
		// Starts from 2, the right side, so the first touch checks that touching the stored side
		// changes nothing.
		stored.edit().putInt("sex", 2).commit();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SlipButton sex = (SlipButton) home.findViewById(R.id.setting_sex_slipbtn);

		touch(sex, MotionEvent.ACTION_DOWN, 0.75f); // a finger on the stored side keeps it
		assertEquals(2, stored.getInt("sex", 0));
		touch(sex, MotionEvent.ACTION_UP, 0.75f);
		touch(sex, MotionEvent.ACTION_DOWN, 0.25f);
		touch(sex, MotionEvent.ACTION_UP, 0.25f);
		// Releasing on the left half stores 1.
		assertEquals(1, stored.getInt("sex", 0));
		// Setting the check without any touch also ends in 2, and it is read after a frame like
		// the touches.
		sex.setCheck(true);
		draw(sex);
		assertEquals(2, stored.getInt("sex", 0));
	}
}
