package com.ralletix.circuit.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.util.CalendarUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calories, steps, distances and times charts each sum the rows of the week or month they
 * show into both activities' totals, and all four agree on which rows that period holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CaloriesChartViewTest {

	@Before
	public void rows() {
		// one row a day up to yesterday, row i holding 100 + i in every list
		ArrayList<Integer> rows = new ArrayList<Integer>();
		for (int i = 0; i < 40; i++) {
			rows.add(100 + i);
		}
		HomeActivity.consumedCaloriesOneDay = rows;
		HomeActivity.totalStepsOneDay = rows;
		HomeActivity.totalDistancesOneDay = rows;
		HomeActivity.totalTimeOneDay = rows;
		HomeActivity.languageFlag = "US";
		tags(0, 0);
	}

	private static void tags(int week, int month) {
		CaloriesChartView.weekTag = StepsChartView.weekTag = DistancesChartView.weekTag = TimesChartView.weekTag = week;
		CaloriesChartView.monthTag = StepsChartView.monthTag = DistancesChartView.monthTag = TimesChartView.monthTag = month;
	}

	// draws each chart and checks it wrote the same total of every metric; returns that total
	private int drawnTotal() {
		int total = -1;
		View[] charts = { new CaloriesChartView(RuntimeEnvironment.getApplication()), new StepsChartView(RuntimeEnvironment.getApplication()),
				new DistancesChartView(RuntimeEnvironment.getApplication()), new TimesChartView(RuntimeEnvironment.getApplication()) };
		for (View chart : charts) {
			chart.layout(0, 0, 720, 480);
			chart.draw(new Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)));
			String name = chart.getClass().getSimpleName();
			if (total == -1) {
				total = HomeActivity.caloriesTotal;
			}
			assertEquals(name, total, HomeActivity.caloriesTotal);
			assertEquals(name, total, HomeActivity.stepsTotal);
			assertEquals(name, total, HomeActivity.distanceTotal);
			assertEquals(name, total, HomeActivity.totalTime);
			assertEquals(name, total, HistoryRecordActivity.caloriesTotal);
			assertEquals(name, total, HistoryRecordActivity.stepsTotal);
		}
		return total;
	}

	@Test
	public void weekTotals() {
		HomeActivity.dayWeekMonthTag = 1;
		HomeActivity.dayOfWeek = 4; // Wednesday: Sunday to Tuesday are rows 37..39
		assertEquals(137 + 138 + 139, drawnTotal());
		tags(-1, 0); // rows 30..36
		assertEquals(7 * 100 + 30 + 31 + 32 + 33 + 34 + 35 + 36, drawnTotal());
		tags(-6, 0); // Friday and Saturday are rows 0 and 1
		assertEquals(100 + 101, drawnTotal());
		tags(-7, 0); // before the first row
		assertEquals(0, drawnTotal());
	}

	@Test
	public void monthTotals() {
		HomeActivity.dayWeekMonthTag = 2;
		HomeActivity.todayDay = 15; // days 1..14 are rows 26..39
		assertEquals(14 * 100 + (26 + 39) * 14 / 2, drawnTotal());
		tags(0, -1); // last month ends with row 25 and holds rows 0..25
		assertEquals(26 * 100 + 25 * 26 / 2, drawnTotal());
		HomeActivity.todayDay = 3; // last month ends with row 37 and holds all its days
		int days = CalendarUtil.getPreviousMonthEndDay(-1);
		assertEquals(days * 100 + (38 - days + 37) * days / 2, drawnTotal());
		tags(0, -2); // the month before holds rows 0..37 - days
		assertEquals((38 - days) * 100 + (37 - days) * (38 - days) / 2, drawnTotal());
	}
}
