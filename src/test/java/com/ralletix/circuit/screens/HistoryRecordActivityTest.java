/*
 * Drives the month history screen. With the month view chosen and every chart's month offset
 * reset, the test picks the calories chart, taps next, and checks two things: the range label and
 * the steps chart's offset. It then taps today and checks that the day record screen is started
 * and that this screen finishes.
 */
package com.ralletix.circuit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.PassivityRecordStepActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.view.CaloriesChartView;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.StepsChartView;
import com.ralletix.circuit.view.TimesChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The month history: next moves every chart a month on and relabels the range; today goes back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {

	@Test
	public void nextShowsTheNextMonthOnAnotherChartAndTodayReturnsToTheDay() {
		HomeActivity.languageFlag = "US";
		// 2 selects the month view. Each chart's monthTag is static, so all four are zeroed to
		// start from the current month whatever another test left.
		HomeActivity.dayWeekMonthTag = 2;
		DistancesChartView.monthTag = CaloriesChartView.monthTag = StepsChartView.monthTag = TimesChartView.monthTag = 0;
		HistoryRecordActivity a = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();

		a.findViewById(R.id.calories_btn_id).performClick();
		a.findViewById(R.id.next_week_btn_id).performClick();
		// Runs work that the tap posted to the main looper before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The first day of the month after the current one. The label runs from it to that month's
		// last day, found with lengthOfMonth, in yyyy.MM.dd form.
		LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(1);
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
		assertEquals(first.format(f) + "/" + first.withDayOfMonth(first.lengthOfMonth()).format(f),
				((TextView) a.findViewById(R.id.history_selected_date)).getText().toString());
		// The steps chart is not the one shown, yet its offset also moved to 1.
		assertEquals(1, StepsChartView.monthTag);
		assertTrue(a.findViewById(R.id.caloriesChartView) instanceof CaloriesChartView);

		// The today tap leaves the history screen for the day record screen rather than
		// relabelling this one.
		a.findViewById(R.id.today_textview2).performClick();
		Intent day = shadowOf(a).getNextStartedActivity();
		assertEquals(PassivityRecordStepActivity.class.getName(), day.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
