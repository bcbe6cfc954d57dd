package com.ralletix.circuit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.util.CalendarUtil;

import java.util.ArrayList;

/**
 * Week or month chart of the calories burned each day (HomeActivity.consumedCaloriesOneDay), in
 * the form of Steps/Distances/TimesChartView: one point a day, and the totals of the period shown
 * written to HomeActivity and HistoryRecordActivity.
 */
public class CaloriesChartView extends View {

	private static final String[] DAYS_CN = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static final String[] DAYS_EN = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	private static final int ROWS = 9; // grid lines, 0 to 1600 kcal
	private static final int ROW_KCAL = 200; // calories between two grid lines
	private static final int LEFT = 70, TOP = 30, BOTTOM = 50;

	/** 0 is the current period, a negative value that many periods back. */
	public static int weekTag = 0;
	public static int monthTag = 0;

	public CaloriesChartView(Context ct) {
		super(ct);
	}

	public CaloriesChartView(Context ct, AttributeSet attrs) {
		super(ct, attrs);
	}

	public CaloriesChartView(Context ct, AttributeSet attrs, int defStyle) {
		super(ct, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (HomeActivity.dayWeekMonthTag != 1 && HomeActivity.dayWeekMonthTag != 2) {
			return;
		}
		int[] calories = toArray(HomeActivity.consumedCaloriesOneDay, HomeActivity.consumedCaloriesOneDay);
		int[] distances = toArray(HomeActivity.totalDistancesOneDay, HomeActivity.consumedCaloriesOneDay);
		int[] times = toArray(HomeActivity.totalTimeOneDay, HomeActivity.consumedCaloriesOneDay);
		int[] steps = toArray(HomeActivity.totalStepsOneDay, HomeActivity.consumedCaloriesOneDay);
		int records = calories.length;

		// The records run one a day up to yesterday, as in the sibling charts: the newest is
		// drawn in the column before today's. first is the record drawn in column 0.
		int columns, first;
		if (HomeActivity.dayWeekMonthTag == 1) {
			columns = 7;
			first = records - (HomeActivity.dayOfWeek - 1) + weekTag * 7;
		} else {
			columns = monthTag == 0 ? CalendarUtil.getLastDaysOfMonth() : CalendarUtil.getPreviousMonthEndDay(monthTag);
			first = records - HomeActivity.todayDay + 1;
			for (int m = -1; m >= monthTag; m--) {
				first -= CalendarUtil.getPreviousMonthEndDay(m);
			}
			// a later month than the current one has no records
			if (monthTag > 0) {
				first = records;
			}
		}

		int rowHeight = (getHeight() - TOP - BOTTOM) / (ROWS - 1);
		int baseY = TOP + rowHeight * (ROWS - 1);
		float columnWidth = (getWidth() - LEFT) / (float) columns;
		Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
		line.setColor(getResources().getColor(R.color.white));
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(getResources().getColor(R.color.white));
		text.setTextSize(columns == 7 ? 25f : 16f);
		text.setTextAlign(Paint.Align.CENTER);
		Paint point = new Paint(Paint.ANTI_ALIAS_FLAG);
		point.setColor(getResources().getColor(R.color.orange));

		for (int i = 0; i < ROWS; i++) {
			int y = baseY - rowHeight * i;
			canvas.drawLine(LEFT, y, getWidth(), y, line);
			canvas.drawText(String.valueOf(i * ROW_KCAL), LEFT / 2, y, text);
		}
		canvas.drawText(getResources().getString(R.string.calories_unit), LEFT / 2, baseY + 35, text);

		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		for (int c = 0; c < columns; c++) {
			float x = LEFT + columnWidth * c;
			canvas.drawLine(x, TOP, x, baseY, line);
			String label = columns == 7 ? ("CN".equals(HomeActivity.languageFlag) ? DAYS_CN : DAYS_EN)[c] : String.valueOf(c + 1);
			canvas.drawText(label, x + columnWidth / 2, baseY + 35, text);

			int r = first + c;
			if (r < 0 || r >= records) {
				continue;
			}
			canvas.drawCircle(x + columnWidth / 2, baseY - (float) calories[r] * rowHeight / ROW_KCAL, 6, point);
			HistoryRecordActivity.caloriesTotal += calories[r];
			HomeActivity.caloriesTotal += calories[r];
			HistoryRecordActivity.distanceTotal += distances[r];
			HomeActivity.distanceTotal += distances[r];
			HistoryRecordActivity.totalTime += times[r];
			HomeActivity.totalTime += times[r];
			HistoryRecordActivity.stepsTotal += steps[r];
			HomeActivity.stepsTotal += steps[r];
		}
	}

	// one slot a calorie record; a shorter or missing list leaves its days at 0
	private static int[] toArray(ArrayList<Integer> list, ArrayList<Integer> calories) {
		int[] values = new int[calories == null ? 0 : calories.size()];
		for (int i = 0; list != null && i < values.length && i < list.size(); i++) {
			values[i] = list.get(i);
		}
		return values;
	}
}
