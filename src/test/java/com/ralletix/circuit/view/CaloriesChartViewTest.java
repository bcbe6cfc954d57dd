package com.ralletix.circuit.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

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

	@Test
	public void pastMonthStartsWithItsFirstDayOnTheLeft() {
		HomeActivity.dayWeekMonthTag = 2;
		HomeActivity.todayDay = 3;
		tags(0, -1); // rows 38 - days .. 37, and the first of them stands out
		HomeActivity.totalStepsOneDay.set(38 - CalendarUtil.getPreviousMonthEndDay(-1), 100000);
		View[] charts = { new CaloriesChartView(RuntimeEnvironment.getApplication()), new StepsChartView(RuntimeEnvironment.getApplication()),
				new DistancesChartView(RuntimeEnvironment.getApplication()), new TimesChartView(RuntimeEnvironment.getApplication()) };
		for (View chart : charts) {
			final List<float[]> points = new ArrayList<float[]>(); // x, y of each day's point
			chart.layout(0, 0, 720, 480);
			chart.draw(new Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawText(String text, float x, float y, Paint paint) {
					if (".".equals(text)) {
						points.add(new float[] { x, y });
					}
				}

				@Override
				public void drawCircle(float x, float y, float radius, Paint paint) {
					points.add(new float[] { x, y });
				}
			});
			float[] highest = points.get(0);
			float leftmost = highest[0];
			for (float[] point : points) {
				highest = point[1] < highest[1] ? point : highest;
				leftmost = Math.min(leftmost, point[0]);
			}
			assertEquals(chart.getClass().getSimpleName(), leftmost, highest[0], 0);
		}
	}
}
