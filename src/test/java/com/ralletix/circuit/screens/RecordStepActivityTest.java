/*
 * Exercises the passive day screen and the active session screen by sending the same live
 * broadcast BLEService sends (action 6). It reads the TextViews, the drawable resource of the
 * state icon and, through reflection, a progress ring's field. With the US language flag, metres
 * are shown as feet, or as miles once the value is large, and seconds as hours, minutes and
 * seconds. The static counters both screens keep are reset before each test.
 */
package com.ralletix.circuit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.InitiativeRecordStepActivity;
import com.ralletix.circuit.PassivityRecordStepActivity;
import com.ralletix.circuit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The two record screens, fed by BLEService's live broadcast (action 6). */
@RunWith(RobolectricTestRunner.class)
public class RecordStepActivityTest {

	@Before
	public void setUp() {
		HomeActivity.languageFlag = "US";
		PassivityRecordStepActivity.passivitySteps = 0;
		InitiativeRecordStepActivity.initiativeDistances = 0;
	}

	/** The live reading as BLEService sends it; distance in metres. */
	private static void live(int steps, int metres, int seconds, int calories, int state, int mode) {
		Intent i = new Intent("com.ralletix.circuit.service.BLEService").putExtra("action", 6);
		i.putExtra("step", steps).putExtra("distance", metres).putExtra("totalTime", seconds)
				.putExtra("calories", calories).putExtra("sport_state", state).putExtra("d14", mode)
				.putExtra("instant_speed", 4.5);
		RuntimeEnvironment.getApplication().sendBroadcast(i);
		// Lets the registered receivers handle the broadcast before the caller reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int state(Activity a, int id) {
		// Identifies a background by the drawable resource it was created from.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void todayShowsTheLiveDayAndKeepsItAfterResumeAndWeekOpensHistory() {
		ActivityController<PassivityRecordStepActivity> c = Robolectric.buildActivity(PassivityRecordStepActivity.class).setup();
		PassivityRecordStepActivity a = c.get();
		live(2500, 1000, 900, 50, 2, 1);
		assertEquals("2500\nsteps", text(a, R.id.sport_data_text1));
		// 1000 m times 3.28 gives 3280 ft.
		assertEquals("3280\nft", text(a, R.id.sport_data_text2));
		assertEquals("50\nkcal", text(a, R.id.sport_data_text3));
		// 900 s is 15 minutes.
		assertEquals("0h15m0s", text(a, R.id.sport_data_text4));
		// sport_state 2 shows the run icon.
		assertEquals(R.drawable.record_step_run, state(a, R.id.record_step_state_history));

		// Pausing and resuming keeps the last reading on screen rather than clearing it.
		c.pause().resume();
		assertEquals("2500\nsteps", text(a, R.id.sport_data_text1));

		a.findViewById(R.id.week_textview1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HistoryRecordActivity.class.getName(), next.getComponent().getClassName());
		// The week tap sets the view tag to 1 before the history screen opens.
		assertEquals(1, HomeActivity.dayWeekMonthTag);
		assertTrue(a.isFinishing());
	}

	@Test
	public void todayShowsTenthsOfAMileAndAnEmptyRingForAZeroTarget() {
		PassivityRecordStepActivity a = Robolectric.buildActivity(PassivityRecordStepActivity.class).setup().get();
		HomeActivity.OneDayStepsTargetValue = 2000;
		live(2900, 4000, 900, 50, 1, 1);
		// The mile value is cut to one decimal, not rounded up to 2.5.
		assertEquals("2.4\nmi", text(a, R.id.sport_data_text2)); // 13120 ft, 2.48 mi
		// 2900 steps against a 2000 target is 145, so the ring holds a percentage that is not
		// capped at 100.
		assertEquals(145, (int) ReflectionHelpers.getField(a.findViewById(R.id.colorProgressBar2_step_history), "progress"));

		HomeActivity.OneDayStepsTargetValue = 0;
		live(2950, 4000, 900, 50, 1, 1);
		// A zero target gives an empty ring rather than failing on the division.
		assertEquals(0, (int) ReflectionHelpers.getField(a.findViewById(R.id.colorProgressBar2_step_history), "progress"));
	}

	@Test
	public void sessionRingsFollowOnlyTheActiveModeAndCompareFeetWithMiles() {
		// Distance target 1. The 805 m below is shown as 2640 ft, which is half of the 5280 ft in
		// a mile, so the percent comes out as 50.
		HomeActivity.SingleDistanceTargetValue = 1;
		InitiativeRecordStepActivity a = Robolectric.buildActivity(InitiativeRecordStepActivity.class).setup().get();
		live(3000, 805, 600, 80, 1, 3);
		assertEquals("2640\nft", text(a, R.id.sport_text2));
		assertEquals(50, InitiativeRecordStepActivity.distancePercent);
		// sport_state 1 shows the walk icon.
		assertEquals(R.drawable.record_step_walk, state(a, R.id.record_step_state));

		// A reading with mode 1 and the run state changes neither the distance nor the icon on
		// this screen, which last took a mode-3 reading.
		live(4000, 1000, 700, 90, 2, 1);
		assertEquals("2640\nft", text(a, R.id.sport_text2));
		assertEquals(R.drawable.record_step_walk, state(a, R.id.record_step_state));
	}
}
