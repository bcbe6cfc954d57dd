package com.ralletix.circuit.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.ralletix.circuit.R;
import com.ralletix.circuit.db.DatabaseHelper;

/**
 * Sets the time and the repeat days of one alarm clock. The int extra "alarmPosition" is -1 for a
 * new alarm, or 0..9 for a slot; a slot that holds a stored alarm is edited, an empty one gets a
 * new alarm. Alarms are stored with a 12-hour hour (1..12) and am_pm (0 AM, 1 PM).
 */
public class SetAlarm extends Activity implements View.OnClickListener {
	private static final String TAG = "SetAlarm";

	/** The last saved time, read by HomeActivity's handler to label the home tiles. */
	public static int selectedHour;
	public static int selectedMinute;
	/** 0 AM, 1 PM */
	public static int am_pm;

	private TimePicker timePicker;
	/** Sunday (index 0) to Saturday (index 6), as alarm_clock_tab stores them. */
	private ToggleButton[] dayButtons = new ToggleButton[7];
	private DatabaseHelper dbh;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_alarm_clock);
		dbh = new DatabaseHelper(this);
		position = getIntent().getIntExtra("alarmPosition", -1);

		timePicker = (TimePicker) findViewById(R.id.time_picker_id);
		timePicker.setIs24HourView(false);
		dayButtons[0] = (ToggleButton) findViewById(R.id.sunday_btn);
		dayButtons[1] = (ToggleButton) findViewById(R.id.moday_btn);
		dayButtons[2] = (ToggleButton) findViewById(R.id.tuesday_btn);
		dayButtons[3] = (ToggleButton) findViewById(R.id.wednesday_btn);
		dayButtons[4] = (ToggleButton) findViewById(R.id.thursday_btn);
		dayButtons[5] = (ToggleButton) findViewById(R.id.friday_btn);
		dayButtons[6] = (ToggleButton) findViewById(R.id.saturday_btn);
		((Button) findViewById(R.id.confirm_clock)).setOnClickListener(this);
		((Button) findViewById(R.id.back_alarm_clcok)).setOnClickListener(this);

		// An existing alarm opens with its stored time and days.
		if (isEdit()) {
			SmartAlarmClock clock = dbh.selectAlarmClockById(position + 1);
			int hour = clock.getHour() % 12 + (clock.getAM_PM() == 1 ? 12 : 0);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(clock.getMinute());
			int[] days = clock.getDayOfWeekEnableFlag();
			for (int i = 0; i < 7; i++) {
				dayButtons[i].setChecked(days[i] == 1);
			}
		}
	}

	/** A slot below the number of stored alarms holds one (rows have realid 1..n in slot order). */
	private boolean isEdit() {
		return position >= 0 && position < dbh.getAlarmClockCounts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_clock:
			saveAlarm();
			finish();
			break;
		case R.id.back_alarm_clcok:
			finish();
			break;
		default:
			break;
		}
	}

	private void saveAlarm() {
		int hourOfDay = timePicker.getCurrentHour();
		selectedMinute = timePicker.getCurrentMinute();
		am_pm = hourOfDay < 12 ? 0 : 1;
		selectedHour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
		int[] days = new int[7];
		for (int i = 0; i < 7; i++) {
			days[i] = dayButtons[i].isChecked() ? 1 : 0;
		}

		// Loading an existing row first keeps its on/off state; the time and days are then replaced.
		boolean edit = isEdit();
		SmartAlarmClock clock = edit ? dbh.selectAlarmClockById(position + 1) : new SmartAlarmClock();
		clock.setHour(selectedHour);
		clock.setMinute(selectedMinute);
		clock.setAM_PM(am_pm);
		clock.setDays(days);
		if (edit) {
			dbh.updateAlarmTimeByTag(position + 1);
		} else {
			clock.setEnable(true);
			dbh.addAlarmClock(clock);
		}
		Log.i(TAG, "saveAlarm(), position == " + position + ", " + selectedHour + ":" + selectedMinute
				+ " am_pm == " + am_pm);

		// Alarms changed: HomeActivity relabels its alarm tiles, BLEService writes the band.
		Intent changed = new Intent("com.ralletix.circuit.service.BLEService");
		changed.putExtra("action", 10);
		sendBroadcast(changed);
	}
}
