package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;

/**
 * Main screen with a strip of seven day buttons, Sunday first, and the sleep summary for one
 * chosen day. The static fields belong to the class, so every HomeActivity shares their values and
 * they stay set after an instance is destroyed.
 */
public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Passed unchanged as the key to each of the six sleep reads in initSleepView.
	 */
	public static String BleTag;
	
	/**
	 * Must be assigned before initSleepView runs. The six reads there dereference it and throw
	 * NullPointerException while it is null.
	 */
	public static DatabaseHelper dbh;
	
	private int todayDate; // current day of month
	
	private int days = 0; // date of the selected day

	private Context homeContext;

	private ImageButton last_week_btn, next_week_btn; // previous/next week

	public static boolean isSlide = true;
	/**
	 * Numbered like the buttons: 1 is Sunday (button1) through 7, Saturday (button7). Only a day
	 * click, or finding today in the shown week, changes it. Paging to a week without today keeps
	 * the last value.
	 */
	public static int selectedDay = -1; // index of the selected day button
	public static boolean isOnCreateSleepFragment = false;

	// sleep time displayed on the main screen
	public static TextView startTimeText; // sleep start time
	public static TextView sleepEndTimeText; // sleep end time
	private String sleepStartTime = "--:--";
	private String sleepEndTimeS = "--:--";
	private String sleepTotalTimeS = "--:--";
	private String lightSleepTimeS = "--:--";
	private String sleepSoundlyTimeS = "--:--";
	private Button sleepTotalTime; // total sleep time
	private Button lightSleepTime; // light sleep total time
	private Button sleepSoundlyTime; // deep sleep total time

	public static TextView sleepQualityStatus;

	/**
	 * These six arrays are read with one shared index. Entry i of each must describe the same
	 * record, and none may be shorter than sleepStartDates, or the lookup throws
	 * ArrayIndexOutOfBoundsException. Each entry of sleepStartDates is compared as an int with the
	 * parsed result of a CalendarUtil day getter called with 2.
	 */
	public static int[] sleepStartDates; // sleep start date
	public static int[] sleepStartTimes; // sleep start time
	public static int[] sleepEndTimes; // sleep end time
	public static int[] sleepTatalTimes; // total sleep time
	public static int[] lightSleepTimes;
	public static int[] sleepSoundlyTimes;

	private TextView sleepDate;
	private TextView button1;
	private TextView button2;
	private TextView button3;
	private TextView button4;
	private TextView button5;
	private TextView button6;
	private TextView button7;

	// Binds the week and sleep widgets, shows today's sleep record and wires the day and week buttons
	private void initSleepView() {
		// This runs again on every week change. The fields are then rebound to the views of the
		// current layout.
		button1 = (TextView) findViewById(R.id.sunday_view);
		button2 = (TextView) findViewById(R.id.monday_view);
		button3 = (TextView) findViewById(R.id.tuesday_view);
		button4 = (TextView) findViewById(R.id.wednesday_view);
		button5 = (TextView) findViewById(R.id.thursday_view);
		button6 = (TextView) findViewById(R.id.friday_view);
		button7 = (TextView) findViewById(R.id.saturday_view);
		last_week_btn = (ImageButton) findViewById(R.id.last_week_btn);
		next_week_btn = (ImageButton) findViewById(R.id.next_week_btn);
		startTimeText = (TextView) findViewById(R.id.sleep_start_time);
		sleepEndTimeText = (TextView) findViewById(R.id.sleep_end_time);
		sleepQualityStatus = (TextView) findViewById(R.id.sleep_quality_status);
		sleepTotalTime = (Button) findViewById(R.id.sleep_total_time);
		sleepSoundlyTime = (Button) findViewById(R.id.deep_sleep_time);
		lightSleepTime = (Button) findViewById(R.id.light_sleep_time);

		button1.setText(CalendarUtil.getSunday(1)	+ "\n" + getResources().getString(R.string.sunday));
		button2.setText(CalendarUtil.getEveryMondayDate(1)	+ "\n" + getResources().getString(R.string.monday));
		button3.setText(CalendarUtil.getTuesday(1) + "\n"	+ getResources().getString(R.string.tuesday));
		button4.setText(CalendarUtil.getWednesday(1)	+ "\n" + getResources().getString(R.string.wednesday));
		button5.setText(CalendarUtil.getThursday(1)	+ "\n" + getResources().getString(R.string.thursday));
		button6.setText(CalendarUtil.getFriday(1) + "\n" + getResources().getString(R.string.friday));
		button7.setText(CalendarUtil.getSaturday(1) + "\n"	+ getResources().getString(R.string.saturday));

		// All seven go back to white first, so at most one button ends up orange. That is today's
		// button, or none when today is outside the shown week.
		button1.setTextColor(getResources().getColor(R.color.white));
		button2.setTextColor(getResources().getColor(R.color.white));
		button3.setTextColor(getResources().getColor(R.color.white));
		button4.setTextColor(getResources().getColor(R.color.white));
		button5.setTextColor(getResources().getColor(R.color.white));
		button6.setTextColor(getResources().getColor(R.color.white));
		button7.setTextColor(getResources().getColor(R.color.white));

		isOnCreateSleepFragment = true;
		// Re-read on every call, including each week change, so records saved since the last call
		// show up after paging.
		sleepStartDates = dbh.getSleepStatusStartDate(BleTag);
		sleepStartTimes = dbh.getSleepStatusStartTime(BleTag);
		sleepEndTimes = dbh.getSleepStatusEndTime(BleTag);
		sleepTatalTimes = dbh.getSleepTotalTime(BleTag);
		lightSleepTimes = dbh.getLightSleepTotalTime(BleTag);
		sleepSoundlyTimes = dbh.getSleepSoundlyTotalTime(BleTag);

		// The startup branches below never clear the status when a record does not match, so this
		// is the only reset on this path. Without it, the previous day's status would stay on
		// screen.
		sleepQualityStatus.setText("");
		// Only the day number is compared. The getters called with 1 give the value matched
		// against it and the button labels. Their result must parse with Integer.valueOf, or
		// NumberFormatException stops the method.
		todayDate = CalendarUtil.getDayOfMonth();
		// This holds when today is not in the shown week; each branch below replaces it with the
		// date of today's weekday. The click handlers declare their own local days, so this field
		// changes only inside this method.
		days = Integer.valueOf(CalendarUtil.getSunday(2));
		sleepDate = (TextView) findViewById(R.id.sleep_selected_date);
		sleepDate.setText(CalendarUtil.getNowTime("yyyy/MM/dd"));

		// Branches are tried Monday to Saturday, with Sunday last. The first weekday whose day
		// number equals today's picks the highlighted button and the record to show.
		if (todayDate == Integer.valueOf(CalendarUtil.getEveryMondayDate(1))) {
			button2.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 2;
			days = Integer.valueOf(CalendarUtil.getEveryMondayDate(2));
			// With an empty sleepStartDates the loop body never runs. The five time fields then
			// keep the text they had before this call.
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					// "00:00" marks a day of the shown week that fails the date check. The "--:--"
					// below marks a week that does not contain today.
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getTuesday(1))) {
			button3.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 3;
			days = Integer.valueOf(CalendarUtil.getTuesday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getWednesday(1))) {
			button4.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 4;

			days = Integer.valueOf(Integer.valueOf(CalendarUtil
					.getWednesday(2)));
			for (int i = 0; i < sleepStartDates.length; i++) {
				Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);
				Log.e("HomeActivity", "days == " + days);
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getThursday(1))) {
			button5.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 5;
			days = Integer.valueOf(CalendarUtil.getThursday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");

				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getFriday(1))) {
			button6.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 6;
			days = Integer.valueOf(CalendarUtil.getFriday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getSaturday(1))) {
			button7.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 7;
			days = Integer.valueOf(CalendarUtil.getSaturday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil.getSunday(1))) {
			button1.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 1;
			days = Integer.valueOf(CalendarUtil.getSunday(2));
			days = Integer.valueOf(CalendarUtil.getSunday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (days == sleepStartDates[i]) {
					sleepStartTime = Tools.minuteFormat_12_hour_format(
							sleepStartTimes[i], 1,homeContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
					sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText.setText(sleepEndTimeS);
					sleepTotalTime.setText(sleepTotalTimeS);
					lightSleepTime.setText(lightSleepTimeS);
					sleepSoundlyTime.setText(sleepSoundlyTimeS);
					updateSleepQuality();
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}
		} else {
			// Today is not in the displayed week. No button is highlighted, and selectedDay keeps
			// its earlier value.
			startTimeText.setText("--:--");
			sleepEndTimeText.setText("--:--");
			sleepTotalTime.setText("--:--");
			lightSleepTime.setText("--:--");
			sleepSoundlyTime.setText("--:--");
		}

		// setOnClickListener replaces any earlier listener on the view. Rerunning this method
		// after a week change rebinds the seven handlers rather than stacking them.
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(),button1");
				selectedDay = 1;
				button1.setTextColor(getResources().getColor(R.color.orange));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				// Local, and hides the days field. The date is computed when the button is
				// clicked, not when the listener is bound.
				int days = Integer.valueOf(CalendarUtil.getSunday(2));

				for (int i = 0; i < sleepStartDates.length; i++) {

					if (days == sleepStartDates[i]) {

						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						// Unlike the startup branches, a click clears the status whenever a record
						// does not match.
						sleepQualityStatus.setText("");

					}
				}

			}
		});
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(),button2");
				selectedDay = 2;
				button2.setTextColor(getResources().getColor(R.color.orange));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));
				button1.setTextColor(getResources().getColor(R.color.white));
				int days = Integer.valueOf(CalendarUtil.getEveryMondayDate(2));

				for (int i = 0; i < sleepStartDates.length; i++) {
					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(),button3");
				selectedDay = 3;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.orange));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int days = Integer.valueOf(CalendarUtil.getTuesday(2));

				for (int i = 0; i < sleepStartDates.length; i++) {
					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}

			}

		});
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "button4.setOnClickListener(),button4");
				selectedDay = 4;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.orange));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int days = Integer.valueOf(Integer.valueOf(CalendarUtil
						.getWednesday(2)));

				Log.d("HomeActivity",
						"button4.setOnClickListener(),sleepStartDates.length == "
								+ sleepStartDates.length);
				for (int i = 0; i < sleepStartDates.length; i++) {
					Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools
								.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}

			}
		});
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(),button5");
				selectedDay = 5;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.orange));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int days = Integer.valueOf(CalendarUtil.getThursday(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools
								.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}

			}
		});
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(), button6");
				selectedDay = 6;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.orange));
				button7.setTextColor(getResources().getColor(R.color.white));

				int days = Integer.valueOf(CalendarUtil.getFriday(2));

				for (int i = 0; i < sleepStartDates.length; i++) {

					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools
								.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}
			}
		});
		button7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d("HomeActivity", "onActivityCreated(), button7");
				selectedDay = 7;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.orange));

				int days = Integer.valueOf(CalendarUtil.getSaturday(2));

				for (int i = 0; i < sleepStartDates.length; i++) {

					if (days == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,homeContext);
						sleepEndTimeS = Tools
								.minuteFormat_12_hour_format(sleepEndTimes[i], 1,homeContext);
						sleepTotalTimeS = Tools
								.minuteFormatDate(sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);

						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality();
					} else {
						startTimeText.setText("00:00");
						sleepEndTimeText.setText("00:00");
						sleepTotalTime.setText("00:00");
						lightSleepTime.setText("00:00");
						sleepSoundlyTime.setText("00:00");
						sleepQualityStatus.setText("");
					}

				}
			}
		});
		// CalendarUtil.whichWeek is a static field. A shift here is shared with every other user
		// of CalendarUtil and persists after this screen is left.
		last_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The shift comes first, so the labels and initSleepView below are computed after
				// it.
				CalendarUtil.whichWeek--;

				button1.setText(CalendarUtil.getSunday(1)
						+ "\n"
						+ getResources().getString(R.string.sunday));
				button2.setText(CalendarUtil.getEveryMondayDate(1)
						+ "\n"
						+ getResources().getString(R.string.monday));
				button3.setText(CalendarUtil.getTuesday(1)
						+ "\n"
						+ getResources().getString(R.string.tuesday));
				button4.setText(CalendarUtil.getWednesday(1)
						+ "\n"
						+ getResources().getString(R.string.wednesday));
				button5.setText(CalendarUtil.getThursday(1)
						+ "\n"
						+ getResources().getString(R.string.thursday));
				button6.setText(CalendarUtil.getFriday(1)
						+ "\n"
						+ getResources().getString(R.string.friday));
				button7.setText(CalendarUtil.getSaturday(1)
						+ "\n"
						+ getResources().getString(R.string.saturday));
				// initSleepView sets the same seven labels again, re-reads the records and
				// recolors the buttons. It selects a day only if today falls in the new week.
				initSleepView();
			}
		});
		next_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CalendarUtil.whichWeek++;
				button1.setText(CalendarUtil.getSunday(1)
						+ "\n"
						+ getResources().getString(R.string.sunday));
				button2.setText(CalendarUtil.getEveryMondayDate(1)
						+ "\n"
						+ getResources().getString(R.string.monday));
				button3.setText(CalendarUtil.getTuesday(1)
						+ "\n"
						+ getResources().getString(R.string.tuesday));
				button4.setText(CalendarUtil.getWednesday(1)
						+ "\n"
						+ getResources().getString(R.string.wednesday));
				button5.setText(CalendarUtil.getThursday(1)
						+ "\n"
						+ getResources().getString(R.string.thursday));
				button6.setText(CalendarUtil.getFriday(1)
						+ "\n"
						+ getResources().getString(R.string.friday));
				button7.setText(CalendarUtil.getSaturday(1)
						+ "\n"
						+ getResources().getString(R.string.saturday));
				initSleepView();
			}
		});

		// Set back to true at the end of every call, including the reruns triggered by the week
		// buttons.
		isSlide = true;

	}

}
