/*
 * Shows one week of stored sleep records for the device named by HomeActivity.BleTag, one day at a
 * time. onCreate binds the seven day views, the two week arrows and the back button. onResume
 * starts BLEService if its static flag is false, then calls updateView, which reloads six parallel
 * record arrays from DatabaseHelper and highlights the day whose label number equals today's day
 * of month. Tapping a day looks up its date in sleepStartDates, fills the start, end, total, light
 * and deep fields from the same index, and rates the night with updateSleepQuality. The arrows
 * step the static CalendarUtil.whichWeek by one and refresh, so every CalendarUtil day getter then
 * answers for the new week.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.Tools;

/**
 * Work is split across the lifecycle: onCreate only wires views and listeners, while the record
 * arrays the day listeners read are first filled by updateView from onResume, which Android always
 * runs after onCreate and before the user can tap.
 */
public class SleepActivity extends Activity {

	private FragmentTransaction ft;
	private ImageButton backBtn,last_week_btn,next_week_btn;
	private DatabaseHelper dbHelper;
	private TextView sleepDate;
	private TextView button1, button2, button3, button4, button5, button6,
			button7, mTitle;
	private Context mContext;
	/**
	 * Each string holds the last formatted value for its field and is reassigned only when a
	 * record matches. The "--:--" defaults are never shown from here, because the views are
	 * written directly with literals when nothing matches.
	 */
	private String sleepStartTime = "--:--", sleepEndTimeS = "--:--",
			sleepTotalTimeS = "--:--", lightSleepTimeS = "--:--",
			sleepSoundlyTimeS = "--:--";
	/**
	 * todayDate holds today's day of month. selectedDate holds a date in the form produced by the
	 * CalendarUtil day getters with argument 2, which is the form compared against
	 * sleepStartDates.
	 */
	private int todayDate,selectedDate;
	/**
	 * These views are static, so each new instance of the activity replaces them in onCreate, and
	 * later writes from any code go to the views of the most recently created instance.
	 */
	public static TextView startTimeText, sleepEndTimeText,
	sleepTotalTime, sleepSoundlyTime, lightSleepTime,
	sleepQualityStatus;
	/**
	 * Parallel arrays, one entry per stored night: the index found by matching a date in
	 * sleepStartDates is used to read the other five, so all six must have the same length and
	 * order. They are static and are replaced whole on every updateView call.
	 */
	public static int[] sleepStartDates, sleepStartTimes, sleepEndTimes,
	sleepTatalTimes, lightSleepTimes, sleepSoundlyTimes;
	private static final String TAG = "SleepActivity";

	/**
	 * 1 to 7 maps to Sunday through Saturday, matching button1 to button7; -1 means no day has
	 * been chosen yet in this process.
	 */
	public static int selectedDay = -1;
	private int selectedDayOfWeek = 0;
	/**
	 * Set to true on every onCreate and never reset in this class.
	 */
	public static boolean isOnCreateSleepFragment = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG,"onActivityCreated()");

		// Every findViewById below depends on this layout having been set first; an id absent from
		// the layout gives null and the later calls on it would throw.
		setContentView(R.layout.sleep_history_fragment);
		isOnCreateSleepFragment = true;
		mContext = this;
		// Kept for updateView, which queries it on every resume and week change.
		dbHelper = new DatabaseHelper(mContext);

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
		sleepTotalTime = (TextView) findViewById(R.id.sleep_total_time);
		sleepSoundlyTime = (TextView) findViewById(R.id.sleep_soundly_time);
		lightSleepTime = (TextView) findViewById(R.id.light_sleep_time);
		sleepQualityStatus = (TextView) findViewById(R.id.sleep_quality_status);
		sleepDate = (TextView) findViewById(R.id.sleep_selected_date);
		// The date line always shows today's date in year/month/day form; the week arrows do not
		// change it.
		sleepDate.setText(CalendarUtil.getNowTime("yyyy/MM/dd"));

		// All seven day labels start white; orange marks the selected day, and updateView resets
		// them to white before choosing a highlight.
		button1.setTextColor(getResources().getColor(R.color.white));
		button2.setTextColor(getResources().getColor(R.color.white));
		button3.setTextColor(getResources().getColor(R.color.white));
		button4.setTextColor(getResources().getColor(R.color.white));
		button5.setTextColor(getResources().getColor(R.color.white));
		button6.setTextColor(getResources().getColor(R.color.white));
		button7.setTextColor(getResources().getColor(R.color.white));

		backBtn = (ImageButton) findViewById(R.id.sleep_menu_id);
		backBtn.setBackgroundResource(R.drawable.back_bg_selector);
		// Closes the activity and plays a slide-to-the-right animation; the transition call has to
		// come right after finish to apply to this exit.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SleepActivity.this.finish();
				SleepActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			}
		});

		// Sunday. All seven day listeners follow the same steps: record the day number, make only
		// this label orange, compute the day's date with argument 2 and search the records for it.
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "onActivityCreated(),button1");
				// Read by other code through the static field; the value is the position of this
				// button in the week, Sunday being 1.
				selectedDay = 1;
				button1.setTextColor(getResources().getColor(R.color.orange));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));
				// This local shadows the field of the same name. Integer.valueOf parses the
				// getter's text, so leading zeros do not matter, as "05" and "5" both give 5, and
				// text that is not a number would throw NumberFormatException.
				int selectedDate = Integer.valueOf(CalendarUtil.getSunday(2));
				// Linear search for the first record dated on the chosen day. For example, if
				// sleepStartDates is {A, B, C} and the date equals B, index 0 writes placeholders,
				// index 1 overwrites them with real values and breaks, and C is never checked.
				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
						// Start and end go through the 12-hour formatter, which takes the context;
						// the three durations go through minuteFormatDate with mode 2.
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i],1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i],1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						// Runs after the text fields are set and uses the same index, so the
						// rating belongs to the night whose times are shown.
						updateSleepQuality(i);
						break;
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
		// Monday: same steps as Sunday, with the date taken from getEveryMondayDate(2) and record
		// index again shared across all six arrays.
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "onActivityCreated(),button2");
				selectedDay = 2;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.orange));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				// Parsed to an int so it can be compared numerically with the int dates held in
				// sleepStartDates.
				int selectedDate = Integer.valueOf(CalendarUtil
						.getEveryMondayDate(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
		// Tuesday: same search as the other days, keyed on getTuesday(2).
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "onActivityCreated(),button3");
				selectedDay = 3;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.orange));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));
				int selectedDate = Integer.valueOf(CalendarUtil.getTuesday(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
		// Wednesday
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wednesday: same search as the other days, keyed on getWednesday(2), with extra
				// log lines for the record count and each stored date.
				Log.d(TAG, "button4.setOnClickListener(),button4");
				selectedDay = 4;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.orange));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int selectedDate = Integer.valueOf(CalendarUtil
						.getWednesday(2));
				// Logging only; it prints how many records the latest updateView loaded.
				Log.d(TAG, "button4.setOnClickListener(),sleepStartDates.length == "+sleepStartDates.length);

				for (int i = 0; i < sleepStartDates.length; i++) {
					// Logs each stored date as it is compared, which shows why a day finds no
					// record.
					Log.e(TAG, "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
		// Thursday
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Thursday: same search as the other days, keyed on getThursday(2), logging each
				// stored date compared.
				Log.d(TAG, "onActivityCreated(),button5");
				selectedDay = 5;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.orange));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int selectedDate = Integer.valueOf(CalendarUtil.getThursday(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					Log.e(TAG, "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
		// Friday
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Friday: same search as the other days, keyed on getFriday(2).
				Log.d(TAG, "onActivityCreated(), button6");
				selectedDay = 6;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.orange));
				button7.setTextColor(getResources().getColor(R.color.white));

				int selectedDate = Integer.valueOf(CalendarUtil.getFriday(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
			public void onClick(View v) {
				// Saturday: same search as the other days, keyed on getSaturday(2).
				Log.d(TAG, "onActivityCreated(), button7");
				selectedDay = 7;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.orange));
				int selectedDate = Integer.valueOf(CalendarUtil.getSaturday(2));
				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
						sleepStartTime = Tools.minuteFormat_12_hour_format(
								sleepStartTimes[i], 1,mContext);
						sleepEndTimeS = Tools.minuteFormat_12_hour_format(
								sleepEndTimes[i], 1,mContext);
						sleepTotalTimeS = Tools.minuteFormatDate(
								sleepTatalTimes[i], 2);
						lightSleepTimeS = Tools.minuteFormatDate(
								lightSleepTimes[i], 2);
						sleepSoundlyTimeS = Tools.minuteFormatDate(
								sleepSoundlyTimes[i], 2);
						startTimeText.setText(sleepStartTime);
						sleepEndTimeText.setText(sleepEndTimeS);
						sleepTotalTime.setText(sleepTotalTimeS);
						lightSleepTime.setText(lightSleepTimeS);
						sleepSoundlyTime.setText(sleepSoundlyTimeS);
						updateSleepQuality(i);
						break;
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
		last_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// whichWeek is a static counter shared with CalendarUtil; lowering it by one moves
				// every later day getter one week back, so it must change before the labels are
				// rebuilt.
				CalendarUtil.whichWeek--;
				// Console output only, printing this week's and the previous week's Monday;
				// nothing reads it.
				System.out.println("获取本周一日期:"+CalendarUtil.getMondayOFWeek());
				System.out.println("获取上周一日期:"+CalendarUtil.getPreviousMonday());
				// These seven labels are set again by updateView a few lines below with the same
				// getters and week, so the visible result comes from that later call.
				button1.setText(CalendarUtil.getSunday(1)+"\n"+getResources().getString(R.string.sunday));
				button2.setText(CalendarUtil.getEveryMondayDate(1)+"\n"+getResources().getString(R.string.monday));
				button3.setText(CalendarUtil.getTuesday(1)+"\n"+getResources().getString(R.string.tuesday));
				button4.setText(CalendarUtil.getWednesday(1)+"\n"+getResources().getString(R.string.wednesday));
				button5.setText(CalendarUtil.getThursday(1)+"\n"+getResources().getString(R.string.thursday));
				button6.setText(CalendarUtil.getFriday(1)+"\n"+getResources().getString(R.string.friday));
				button7.setText(CalendarUtil.getSaturday(1)+"\n"+getResources().getString(R.string.saturday));
				// Reloads the records and reapplies the today highlight for the week now shown;
				// any day picked before is unselected.
				updateView();

			}
		});
		next_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves every later CalendarUtil day getter one week forward; the steps that
				// follow are the same as for the previous-week arrow.
				CalendarUtil.whichWeek++;
				// Console output only, as in the previous-week handler.
				System.out.println("获取本周一日期:"+CalendarUtil.getMondayOFWeek());
				System.out.println("获取上周一日期:"+CalendarUtil.getPreviousMonday());
				button1.setText(CalendarUtil.getSunday(1)+"\n"+getResources().getString(R.string.sunday));
				button2.setText(CalendarUtil.getEveryMondayDate(1)+"\n"+getResources().getString(R.string.monday));
				button3.setText(CalendarUtil.getTuesday(1)+"\n"+getResources().getString(R.string.tuesday));
				button4.setText(CalendarUtil.getWednesday(1)+"\n"+getResources().getString(R.string.wednesday));
				button5.setText(CalendarUtil.getThursday(1)+"\n"+getResources().getString(R.string.thursday));
				button6.setText(CalendarUtil.getFriday(1)+"\n"+getResources().getString(R.string.friday));
				button7.setText(CalendarUtil.getSaturday(1)+"\n"+getResources().getString(R.string.saturday));
				// Refreshes labels, records and highlight for the new week.
				updateView();

			}
		});

	}
	/**
	 * Rebuilds the whole screen for the current whichWeek: relabels the seven days, clears all
	 * highlights, reloads the records from the database, then, if one of the shown day numbers
	 * equals today's day of month, selects that day and fills its fields the same way a tap would.
	 */
	private void updateView(){
		// Cleared up front because the no-match branches below set the time fields but leave the
		// rating alone.
		sleepQualityStatus.setText("");
		// Each label is the day from the getter with argument 1, a line break, then the localized
		// weekday name; the branches below parse the same argument-1 value as a number.
		button1.setText(CalendarUtil.getSunday(1)+"\n"+getResources().getString(R.string.sunday));
		button2.setText(CalendarUtil.getEveryMondayDate(1)+"\n"+getResources().getString(R.string.monday));
		button3.setText(CalendarUtil.getTuesday(1)+"\n"+getResources().getString(R.string.tuesday));
		button4.setText(CalendarUtil.getWednesday(1)+"\n"+getResources().getString(R.string.wednesday));
		button5.setText(CalendarUtil.getThursday(1)+"\n"+getResources().getString(R.string.thursday));
		button6.setText(CalendarUtil.getFriday(1)+"\n"+getResources().getString(R.string.friday));
		button7.setText(CalendarUtil.getSaturday(1)+"\n"+getResources().getString(R.string.saturday));
		// All labels go back to white so that at most one branch below makes a label orange.
		button1.setTextColor(getResources().getColor(R.color.white));
		button2.setTextColor(getResources().getColor(R.color.white));
		button3.setTextColor(getResources().getColor(R.color.white));
		button4.setTextColor(getResources().getColor(R.color.white));
		button5.setTextColor(getResources().getColor(R.color.white));
		button6.setTextColor(getResources().getColor(R.color.white));
		button7.setTextColor(getResources().getColor(R.color.white));
		// All six arrays are read with the same device tag so their indexes stay aligned; the day
		// listeners and updateSleepQuality rely on that alignment.
		sleepStartDates = dbHelper
				.getSleepStatusStartDate(HomeActivity.BleTag);
		sleepStartTimes = dbHelper
				.getSleepStatusStartTime(HomeActivity.BleTag);
		sleepEndTimes = dbHelper.getSleepStatusEndTime(HomeActivity.BleTag);
		sleepTatalTimes = dbHelper.getSleepTotalTime(HomeActivity.BleTag);
		lightSleepTimes = dbHelper
				.getLightSleepTotalTime(HomeActivity.BleTag);
		sleepSoundlyTimes = dbHelper
				.getSleepSoundlyTotalTime(HomeActivity.BleTag);

		// Only the day of month is compared below, not month or year.
		todayDate = CalendarUtil.getDayOfMonth();
		// Sunday's date is the default; it stays only when no branch below matches, and no branch
		// reads it in that case.
		selectedDate = Integer.valueOf(CalendarUtil
        		.getSunday(2));

		// Monday
		if (todayDate == Integer.valueOf(CalendarUtil
				.getEveryMondayDate(1))) {
			button2.setTextColor(getResources().getColor(R.color.orange));
			// The label for today is also enlarged; later calls here never set a size back.
			button2.setTextSize(18);
			selectedDay = 2;

			selectedDate = Integer
					.valueOf(CalendarUtil.getEveryMondayDate(2));
			// Same record search the day listeners use, for the date of today's weekday.
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i], 1,mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i], 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					// Rates the matched night from the same index as the text fields.
					updateSleepQuality(i);
					break;
				}  else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} 
		// Tuesday
		else if (todayDate == Integer.valueOf(CalendarUtil
				.getTuesday(1))) {
			// This branch sets colour and selectedDay only; the text size stays as it was.
			button3.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 3;
			// Date of Tuesday in the argument-2 form that sleepStartDates holds.
			selectedDate = Integer.valueOf(CalendarUtil
					.getTuesday(2));

			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i],1, mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i], 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil
				.getWednesday(1))) {
			// Wednesday branch: highlight, enlarge, record day 4 and search the records for that
			// date.
			button4.setTextColor(getResources().getColor(R.color.orange));
			button4.setTextSize(18);
			selectedDay = 4;
			selectedDate = Integer.valueOf(CalendarUtil
					.getWednesday(2));

			for (int i = 0; i < sleepStartDates.length; i++) {
				// Logging only; each stored date is printed next to the date sought.
				Log.e(TAG, "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);

				Log.e(TAG, "days == "
						+ selectedDate);
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i],1, mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i],1, mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil
				.getThursday(1))) {
			// Thursday branch: enlarge and highlight the label, record day 5, then search the
			// records for Thursday's date.
			button5.setTextSize(18);
			button5.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 5;
			selectedDate = Integer.valueOf(CalendarUtil
					.getThursday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				Log.e(TAG, "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i], 1,mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i], 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil
				.getFriday(1))) {
			// Friday branch: enlarge and highlight the label, record day 6, then search the
			// records for Friday's date.
			button6.setTextSize(18);
			button6.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 6;
			selectedDate = Integer.valueOf(CalendarUtil
					.getFriday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i],1, mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i] , 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer.valueOf(CalendarUtil
				.getSaturday(1))) {
			// Saturday branch: enlarge and highlight the label, record day 7, then search the
			// records for Saturday's date.
			button7.setTextSize(18);
			button7.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 7;
			selectedDate = Integer.valueOf(CalendarUtil
					.getSaturday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i], 1,mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i], 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		} else if (todayDate == Integer
				.valueOf(CalendarUtil.getSunday(1))) {
			// Sunday is tested last, although its button is first in the row.
			button1.setTextSize(18);
			button1.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 1;
			selectedDate = Integer.valueOf(CalendarUtil
					.getSunday(2));

			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
					sleepStartTime = Tools
							.minuteFormat_12_hour_format(
									sleepStartTimes[i], 1,mContext);
					sleepEndTimeS = Tools
							.minuteFormat_12_hour_format(
									sleepEndTimes[i], 1,mContext);
					sleepTotalTimeS = Tools
							.minuteFormatDate(
									sleepTatalTimes[i], 2);
					lightSleepTimeS = Tools
							.minuteFormatDate(
									lightSleepTimes[i], 2);
					sleepSoundlyTimeS = Tools
							.minuteFormatDate(
									sleepSoundlyTimes[i], 2);

					startTimeText.setText(sleepStartTime);
					sleepEndTimeText
					.setText(sleepEndTimeS);
					sleepTotalTime
					.setText(sleepTotalTimeS);
					lightSleepTime
					.setText(lightSleepTimeS);
					sleepSoundlyTime
					.setText(sleepSoundlyTimeS);
					updateSleepQuality(i);
					break;
				} else {
					startTimeText.setText("00:00");
					sleepEndTimeText.setText("00:00");
					sleepTotalTime.setText("00:00");
					lightSleepTime.setText("00:00");
					sleepSoundlyTime.setText("00:00");
				}
			}

		}
		else {

			// Reached when no label number in the shown week equals today's day of month, such as
			// after stepping to another week. Dashes are shown, no day is highlighted, and
			// selectedDay keeps whatever value it had.
			startTimeText.setText("--:--");
			sleepEndTimeText.setText("--:--");
			sleepTotalTime.setText("--:--");
			lightSleepTime.setText("--:--");
			sleepSoundlyTime.setText("--:--");

		}
	}
	/**
	 * Runs each time the activity comes to the front, including the first time after onCreate, so
	 * the records are reloaded from the database on every return to this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG,"onResume()");
		// The static flag avoids a start request each time the screen resumes; startService on a
		// service that is already running only delivers another start command.
		if(!BLEService.isServiceStarted){
			startService(new Intent(this,BLEService.class));
		}
		// Must run before any day tap, because the tap handlers read the arrays this call fills.
		updateView();
	}
	/**
	 * Rates one night by its share of deep sleep, ratio = sleepSoundlyTimes[i] /
	 * sleepTatalTimes[i] * 100, and writes optimal, ordinary, bad or an empty text into
	 * sleepQualityStatus. i must be a valid index into both arrays.
	 */
	private void updateSleepQuality(int i) {
		// Floats are used so the ratio keeps its fraction instead of being cut by integer
		// division.
		float sleepTotalTimeF = 0, sleepSoundlyTimeF = 0;
		float sleepQuality = 0.0f;

		Log.i(TAG,"updateSleepQuality(),sleepTatalTimes == "+sleepTatalTimes);
		// When the arrays were never loaded the status text is left as it was.
		if(sleepTatalTimes != null){
			if(sleepTatalTimes.length >= 1){
				// quality is judged from record i: deep sleep share of total sleep
				sleepSoundlyTimeF = sleepSoundlyTimes[i];
				sleepTotalTimeF = sleepTatalTimes[i];
				// For example, 150 deep of 360 total gives 41.67, rated optimal; 120 of 360 gives
				// 33.33, ordinary; 60 of 360 gives 16.67, bad.
				sleepQuality = sleepSoundlyTimeF / sleepTotalTimeF * 100;

				// Tested first because a ratio of exactly 0 would fail the 0 < ratio test further
				// down and leave the status unchanged.
				if ( sleepSoundlyTimeF == 0 && sleepTotalTimeF > 0) {
					sleepQualityStatus.setText(R.string.bad);
				} else if (sleepQuality >= 41) {
					sleepQualityStatus.setText(R.string.optimal);
				} else if (sleepQuality > 30 && sleepQuality < 41) {
					sleepQualityStatus.setText(R.string.ordinary);
				} else if (sleepTatalTimes[i] > 0) {
					if (0 < sleepQuality && sleepQuality < 30) {
						sleepQualityStatus.setText(R.string.bad);
					}
				} else {
					// Reached when the total is zero or negative; with zero deep and zero total
					// the float division gives NaN, every comparison above is false, and the
					// rating is cleared here.
					sleepQualityStatus.setText("");
				}
			}else{
				// An empty array has no night to rate, so the rating is cleared.
				sleepQualityStatus.setText("");
			}
		}
		
	}
	

}
