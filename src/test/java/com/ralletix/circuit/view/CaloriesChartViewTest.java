package com.ralletix.circuit.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calories chart sums the calorie rows of the week or month it shows into both activities' totals. */
@RunWith(RobolectricTestRunner.class)
public class CaloriesChartViewTest {

	@Before
	public void rows() {
		// one row a day up to yesterday, row i burning 100 + i kcal
		HomeActivity.consumedCaloriesOneDay = new ArrayList<Integer>();
		for (int i = 0; i < 40; i++) {
			HomeActivity.consumedCaloriesOneDay.add(100 + i);
		}
		HomeActivity.languageFlag = "US";
		CaloriesChartView.weekTag = 0;
		CaloriesChartView.monthTag = 0;
	}

	private int drawnTotal() {
		CaloriesChartView chart = new CaloriesChartView(RuntimeEnvironment.getApplication());
		chart.layout(0, 0, 720, 480);
		chart.draw(new Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)));
		assertEquals(HomeActivity.caloriesTotal, HistoryRecordActivity.caloriesTotal);
		return HomeActivity.caloriesTotal;
	}

	@Test
	public void weekTotals() {
		HomeActivity.dayWeekMonthTag = 1;
		HomeActivity.dayOfWeek = 4; // Wednesday: Sunday to Tuesday are rows 37..39
		assertEquals(137 + 138 + 139, drawnTotal());
		CaloriesChartView.weekTag = -1; // rows 30..36
		assertEquals(7 * 100 + 30 + 31 + 32 + 33 + 34 + 35 + 36, drawnTotal());
		CaloriesChartView.weekTag = -6; // Friday and Saturday are rows 0 and 1
		assertEquals(100 + 101, drawnTotal());
		CaloriesChartView.weekTag = -7; // before the first row
		assertEquals(0, drawnTotal());
	}

	@Test
	public void monthTotals() {
		HomeActivity.dayWeekMonthTag = 2;
		HomeActivity.todayDay = 15; // days 1..14 are rows 26..39
		assertEquals(14 * 100 + (26 + 39) * 14 / 2, drawnTotal());
		CaloriesChartView.monthTag = -1; // last month ends with row 25 and holds rows 0..25
		assertEquals(26 * 100 + 25 * 26 / 2, drawnTotal());
	}
}
