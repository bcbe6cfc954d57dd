package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralletix.circuit.adapter.StatisticsListAdapter;
import com.ralletix.circuit.alarm.SetAlarm;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Home screen. Its state lives in public static fields, and mainHandler message codes drive the
 * screen: 1 sport start time, 2 alarms, 3 sleep, 4 daily and current sport values, 5 Bluetooth and
 * BLEService start, 11 to 14 history header, 15 history totals.
 */
public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
		CompoundButton.OnCheckedChangeListener {

	private Button distancesButton;

	private Button stepsButton;
	private TextView historyDate;

	public static StatisticsListAdapter statisticsListAdapter;
	public static ListView statisticsListView;
	public static SharedPreferences settingPrefers;
	public static SharedPreferences.Editor settingEditor;

	/**
	 * These lists hold one entry per record of the day, with each list's indexes lining up record
	 * by record.
	 */
	public static ArrayList totalDistancesOneDay; // 一天之内距离的总和的集合
	public static ArrayList consumedCaloriesOneDay; // 一天之内卡路里的综合的集合
	public static ArrayList totalStepsOneDay; // 一天之内步数的总和的集合
	public static ArrayList startTimeMinutesOneTime; // 一天之内每次开始时间的集合

	public static ArrayList walkTimeOneDay;// 一天之内走路时间的集合
	public static ArrayList runTimeOneDay; // 一天之内跑步时间的集合
	public static ArrayList totalTimeOneDay; // 一天之内运动时间的综合的集合

	public static ArrayList endTimeOneTime; // 一次运动的结束时间
	public static int[] sleepStartDates;

	private Intent intent;
	private Context homeContext;

	public static int currentSteps = 0;

	public static boolean originalPositon = true;
	public static boolean isUpdateAlarm = true;
	public static String languageFlag = null;

	private static String startTimeOneTime = null;
	private static String takeTimeString = null;

	public static TextView currentDistance;
	public static TextView caloriesText;
	public static TextView stepsText;

	public static Handler mainHandler;
	private static Button leftDistances;
	private static Button leftSteps;
	private static Button leftCalories;
	private static TextView leftDistanceText;

	public static RelativeLayout bottom_layout1;
	public static RelativeLayout bottom_layout2;
	public static RelativeLayout bottom_layout3;

	public static Button bottomBtn1;
	public static Button bottomBtn2;
	private Button caloriesButton;

	public static Button mMoreImage2;
	public static Button mMoreImage1;
	public static Button mMoreImage3;
	public static Button mMoreImage4;
	public static Button mMoreImage5;
	public static Button mMoreImage6;
	public static Button mMoreImage7;
	public static Button mMoreImage8;
	public static Button mMoreImage9;
	public static Button mMoreImage10;
	public static Button mMoreImage11;

	public static TextView mMoreText1;
	public static TextView mMoreText2;
	public static TextView mMoreText3;
	public static TextView mMoreText4;
	public static TextView mMoreText5;
	public static TextView mMoreText6;
	public static TextView mMoreText7;
	public static TextView mMoreText8;
	public static TextView mMoreText9;
	public static TextView mMoreText10;
	public static TextView mMoreText11;

	public static String bleDeviceLog;

	public static Button sportBottomBtn1;
	public static TextView sleepEndTimeText;
	public static TextView sleepQualityStatus;
	public static TextView startTimeText;

	private Button sleepTotalTime;
	private Button lightSleepTime;
	private Button sleepSoundlyTime;
	private float percent;

	public static boolean updateStartTime = true;
	public static boolean updateDbData = true;
	public static DatabaseHelper dbh;
	public static int dayWeekMonthTag = 0;
	/**
	 * Messages 1 and 4 act only on the values 1 and 3; any other value skips those branches.
	 */
	public static int data14Byte = 0;

	private static int passivitySteps = 0;
	public static int currentDistances; // 运动过程中的距离变量

	public static int currentCalories = 0;

	public static BluetoothAdapter systemBluetoothAdapter;
	private Intent reconnectBletIntent;

	public static int distanceTotal = 0; // 当前总的运动距离
	public static int distanceTotal_ = 0;
	public static int caloriesTotal = 0; // 当前总的消耗卡路里
	public static int totalTime = 0; // 当前总的运动时间
	public static int stepsTotal = 0; // 当前总的运动步数

	private static int passivityDistances = 0;
	private static int passivityCalories = 0;

	public static int distanceTotalAll = 0; // 一天之内运动距离的总和
	public static int caloriesTotalAll = 0; // 一天之内消耗的卡路里综合
	public static String BleTag;

	public static int recordCount = 0;
	public static int recordCount_oneTime = 0;
	public static int recordCount_oneDay = 0;
	public static int updateCount = 0;
	public static int hour;
	public static int minute;

	public static boolean isSetAlarm1 = false;

	public static boolean isSetAlarm2 = false;
	public static boolean isSetAlarm3 = false;
	public static boolean isSetAlarm4 = false;
	public static boolean isSetAlarm5 = false;
	public static boolean isSetAlarm6 = false;
	public static boolean isSetAlarm7 = false;
	public static boolean isSetAlarm8 = false;
	public static boolean isSetAlarm9 = false;
	public static boolean isSetAlarm10 = false;
	public static String alarmClock1 = "";
	public static String alarmClock2 = "";
	public static String alarmClock3 = "";
	public static String alarmClock4 = "";
	public static String alarmClock5 = "";
	public static String alarmClock6 = "";
	public static String alarmClock7 = "";
	public static String alarmClock8 = "";
	public static String alarmClock9 = "";
	public static String alarmClock10 = "";

	public static boolean mSportIsChecked = true;
	public static boolean mSleepIsChecked = false;
	public static boolean alarmClockIsChecked = false;

	/**
	 * -1 means no alarm is picked, and 1 to 10 pick an alarm. Message 2 also accepts 0 when adding
	 * alarms 3 and 4.
	 */
	public static int selectedAlarm = -1;
	/**
	 * Read by message 3: 1 is Sunday through 7 Saturday.
	 */
	public static int selectedDay = -1;

	public static int[] sleepEndTimes;
	public static int[] sleepStartTimes;
	public static int[] sleepTatalTimes;

	public static int[] lightSleepTimes;

	public static int[] sleepSoundlyTimes;

	public static boolean isOnCreateSleepFragment = false;
	private int days;

	public static String sportStartTime;
	public static TextView startSportTimeText1;

	public static int[] startDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BLEService.isBluetoothDisable = false;
		bleDeviceLog = new String();
		dbh = new DatabaseHelper(this);
		homeContext = this;
		settingPrefers = homeContext.getSharedPreferences("sex", Activity.MODE_PRIVATE);
		settingEditor = settingPrefers.edit();
		initView();
		// These arrays are sized from the static recordCount. It is 0 unless an earlier message 4
		// has set it, so on a first start they are empty.
		startDate = new int[recordCount];
		startTimeMinutesOneTime = new ArrayList();
		totalDistancesOneDay = new ArrayList();
		sleepStartTimes = new int[recordCount];
		sleepEndTimes = new int[recordCount];
		sleepTatalTimes = new int[recordCount];

		lightSleepTimes = new int[recordCount];
		sleepSoundlyTimes = new int[recordCount];
		setHomeView();

		intent = new Intent();
		startService(new Intent(HomeActivity.this, BLEService.class));
		BLEService.isServiceStarted = true;

		// The receiver hears the service's own broadcast and Bluetooth adapter on/off changes.
		IntentFilter intentFilter = new IntentFilter("com.ralletix.circuit.service.BLEService");
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		this.registerReceiver(bleServiceReceiver, intentFilter);

		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		mTelephonyManager.getDeviceId();

		systemBluetoothAdapter = FirstActivity.systemBluetoothAdapter;
		// The reconnect request, action 22, is broadcast only when an adapter exists and is
		// already enabled.
		if (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()) {
			reconnectBletIntent = new Intent("com.ralletix.circuit.service.BLEService.perform");
			reconnectBletIntent.putExtra("action", 22);
			sendBroadcast(reconnectBletIntent);
		}
		updateDbData = false;

		// The handler is assigned last in onCreate. Until this line runs, mainHandler is either
		// null or the handler of an earlier instance.
		mainHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 1:
					// While originalPositon is false, this message only logs and leaves the screen
					// unchanged. Messages 4 and 11 to 15 follow the same rule.
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateView: originalPositon == " + originalPositon);
					} else {
						if (mSportIsChecked) {
							if (data14Byte == 1) // 被动产生数据
							{
								sportBottomBtn1.setBackgroundResource(R.drawable.passivity_record_model);

							} else if (data14Byte == 3) {
								sportBottomBtn1.setBackgroundResource(R.drawable.initiative_record_model);

							}

						}
						if (data14Byte == 1) {
							startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag, 0);

							// Reload only when the database's one-time record count differs from
							// the copy kept here, or when records exist and an earlier pass left
							// updateStartTime false.
							if (DatabaseHelper.recordCount_oneTime != recordCount_oneTime) {
								getDbData();
								updateStartTime = false;
							} else if (DatabaseHelper.recordCount_oneTime > 0 && !updateStartTime) {
								getDbData();
								updateStartTime = false;
							}

							if (!updateStartTime) {
								statisticsListView.setAdapter(statisticsListAdapter);
								if (startTimeMinutesOneTime.size() > 0 && endTimeOneTime.size() > 0) {
									int startTimeMinutes = (Integer) startTimeMinutesOneTime
											.get(startTimeMinutesOneTime.size() - 1);

									startTimeOneTime = Tools.minuteFormatDate(startTimeMinutes, 1);
									Log.e("HomeActivity",
											"endTimeOneTime.get(endTimeOneTime.length - 1) == " + endTimeOneTime.get(endTimeOneTime.size() - 1));
									int takeTime = (Integer) endTimeOneTime.get(endTimeOneTime.size() - 1);
									takeTimeString = Tools.secondTimeFormat1(takeTime);
									// Message 1 is posted again after 100 ms. updateStartTime is
									// set to true just below, so on that rerun the data is
									// reloaded, and the message possibly posted again, only if
									// DatabaseHelper.recordCount_oneTime no longer matches the
									// local copy.
									mainHandler.sendEmptyMessageDelayed(1, 100);
								}
								updateStartTime = true;
							}
							startSportTimeText1.setText("--:--");
						} else if (data14Byte == 3) {
							if (DatabaseHelper.recordCount_oneTime != recordCount_oneTime) {
								getDbData();
								updateStartTime = true;
							}

							if (updateStartTime) {
								startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag, 0);
								statisticsListView.setAdapter(statisticsListAdapter);
								long time = System.currentTimeMillis();
								GregorianCalendar ca = new GregorianCalendar();
								int am_pm = ca.get(GregorianCalendar.AM_PM);
								Log.e("HomeActivity", "ca.get(GregorianCalendar.AM_PM) == " + ca.get(GregorianCalendar.AM_PM));
								SimpleDateFormat df = new SimpleDateFormat("hh:mm");// 设置日期格式
								sportStartTime = df.format((long) time);
								// AM_PM is 0 before noon. The "hh" pattern is a 12-hour clock, so
								// the AM or PM suffix separates morning from evening.
								if (am_pm == 0) {
									startSportTimeText1.setText(sportStartTime + " " + getResources().getString(R.string.am));
								} else {
									startSportTimeText1.setText(sportStartTime + " " + getResources().getString(R.string.pm));

								}
								statisticsListView.setAdapter(statisticsListAdapter);

							}
							updateStartTime = false;

						}

					}
					break;
				case 2:

					Log.e("HomeActivity", "2222222222updateAlarmClockValue：isUpdateAlarm == " + isUpdateAlarm);
					if (isUpdateAlarm) {
						if (alarmClockIsChecked) {
							Settings.System.getString(HomeActivity.this.getContentResolver(),
									Settings.System.NEXT_ALARM_FORMATTED);
							currentDistance.setVisibility(View.INVISIBLE);
							caloriesText.setVisibility(View.INVISIBLE);
							stepsText.setVisibility(View.INVISIBLE);

							String hours, minutes;
							// Hour and minute are padded to two digits, so 7 and 5 give the label
							// 07:05.
							if (SetAlarm.selectedHour < 10) {
								hours = "0" + SetAlarm.selectedHour;
							} else {
								hours = SetAlarm.selectedHour + "";
							}

							if (SetAlarm.selectedMinute < 10) {
								minutes = "0" + SetAlarm.selectedMinute;
							} else {
								minutes = SetAlarm.selectedMinute + "";
							}
							// Only the first alarm slot not yet set is tried, so one message adds
							// at most one alarm. Alarms 1 and 2 show on mMoreImage1 and
							// mMoreImage2, and alarm N from 3 up shows on mMoreImage N+1. The
							// button after the newest alarm becomes the add button.
							if (!isSetAlarm1) {
								// selectedAlarm -1 means no alarm has been picked. Only the add
								// button on mMoreImage3 is shown, and every other slot is hidden.
								if (-1 == selectedAlarm) {
									bottom_layout1.setVisibility(View.VISIBLE);
									bottom_layout2.setVisibility(View.GONE);
									bottom_layout3.setVisibility(View.GONE);
									mMoreImage3.setVisibility(View.VISIBLE);
									mMoreText3.setVisibility(View.VISIBLE);

									mMoreImage3.setVisibility(View.VISIBLE);
									mMoreImage3.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText3.setText(R.string.add_new_clock);

									mMoreImage1.setVisibility(View.INVISIBLE);
									mMoreText1.setVisibility(View.INVISIBLE);
									mMoreImage2.setVisibility(View.INVISIBLE);
									mMoreText2.setVisibility(View.INVISIBLE);
									mMoreImage4.setVisibility(View.INVISIBLE);
									mMoreText4.setVisibility(View.INVISIBLE);
									mMoreImage5.setVisibility(View.INVISIBLE);
									mMoreText5.setVisibility(View.INVISIBLE);
									mMoreImage6.setVisibility(View.INVISIBLE);
									mMoreText6.setVisibility(View.INVISIBLE);
									mMoreImage7.setVisibility(View.INVISIBLE);
									mMoreText7.setVisibility(View.INVISIBLE);
									mMoreImage8.setVisibility(View.INVISIBLE);
									mMoreText8.setVisibility(View.INVISIBLE);
									mMoreImage9.setVisibility(View.INVISIBLE);
									mMoreText9.setVisibility(View.INVISIBLE);
									mMoreImage10.setVisibility(View.INVISIBLE);
									mMoreText10.setVisibility(View.INVISIBLE);
									mMoreImage11.setVisibility(View.INVISIBLE);
									mMoreText11.setVisibility(View.INVISIBLE);
								} else {

									bottom_layout1.setVisibility(View.GONE);
									bottom_layout2.setVisibility(View.VISIBLE);

									mMoreImage1.setVisibility(View.VISIBLE);

									if (SetAlarm.am_pm == 0) {
										// The label is the time, a line break, then the AM or PM
										// string. An am_pm other than 0 or 1 leaves the previous
										// label unchanged.
										alarmClock1 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock1 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage1.setText(alarmClock1);

									mMoreImage1.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText1.setVisibility(View.VISIBLE);
									mMoreText1.setText(getResources().getString(R.string.alarm) + "1");

									mMoreImage2.setVisibility(View.VISIBLE);
									mMoreImage2.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText2.setVisibility(View.VISIBLE);
									mMoreText2.setText(R.string.add_new_clock);

									isSetAlarm1 = true;

								}

							} else if (isSetAlarm1 && !isSetAlarm2 && 2 == selectedAlarm) {
								mMoreText3.setText("");
								mMoreImage3.setVisibility(View.GONE);
								mMoreText3.setVisibility(View.GONE);

								if (SetAlarm.am_pm == 0) {
									alarmClock2 = hours + ":" + minutes + "\n"
											+ homeContext.getResources().getString(R.string.am);
								} else if (1 == SetAlarm.am_pm) {
									alarmClock2 = hours + ":" + minutes + "\n"
											+ homeContext.getResources().getString(R.string.pm);
								}
								mMoreImage2.setVisibility(View.VISIBLE);
								mMoreImage2.setText(alarmClock2);
								mMoreImage2.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText2.setVisibility(View.VISIBLE);
								mMoreText2.setText(getResources().getString(R.string.alarm) + "2");

								mMoreImage4.setVisibility(View.VISIBLE);
								mMoreImage4.setBackgroundResource(R.drawable.home_more_clock_add_bg);
								mMoreText4.setVisibility(View.VISIBLE);
								mMoreText4.setText(R.string.add_new_clock);

								isSetAlarm2 = true;

							} else if (isSetAlarm2 && !isSetAlarm3) {
								// For alarms 3 and 4, a selectedAlarm of 0 is accepted as well as
								// the alarm's own number.
								if (selectedAlarm == 0 || (3 == selectedAlarm)) {
									mMoreImage3.setVisibility(View.GONE);
									mMoreText3.setVisibility(View.GONE);
									mMoreImage4.setVisibility(View.VISIBLE);

									if (SetAlarm.am_pm == 0) {
										alarmClock3 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock3 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage4.setText(alarmClock3);
									mMoreImage4.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText4.setVisibility(View.VISIBLE);
									mMoreText4.setText(getResources().getString(R.string.alarm) + "3");
									mMoreImage5.setVisibility(View.VISIBLE);
									mMoreImage5.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText5.setVisibility(View.VISIBLE);
									mMoreText5.setText(R.string.add_new_clock);

									isSetAlarm3 = true;
								}

							} else if (isSetAlarm3 && !isSetAlarm4) {
								if (selectedAlarm == 0 || (4 == selectedAlarm)) {
									mMoreImage3.setVisibility(View.GONE);
									mMoreText3.setVisibility(View.GONE);
									if (SetAlarm.am_pm == 0) {
										alarmClock4 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock4 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage5.setVisibility(View.VISIBLE);

									mMoreImage5.setText(alarmClock4);
									mMoreImage5.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText5.setVisibility(View.VISIBLE);
									mMoreText5.setText(getResources().getString(R.string.alarm) + "4");
									mMoreImage6.setVisibility(View.VISIBLE);
									mMoreImage6.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText6.setVisibility(View.VISIBLE);
									mMoreText6.setText(R.string.add_new_clock);

									isSetAlarm4 = true;
								}

							} else if (isSetAlarm4 && !isSetAlarm5) {
								if (5 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock5 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock5 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage6.setVisibility(View.VISIBLE);

									mMoreImage6.setText(alarmClock5);
									mMoreImage6.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText6.setVisibility(View.VISIBLE);
									mMoreText6.setText(getResources().getString(R.string.alarm) + "5");
									mMoreImage7.setVisibility(View.VISIBLE);
									mMoreImage7.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText7.setVisibility(View.VISIBLE);
									mMoreText7.setText(R.string.add_new_clock);

									isSetAlarm5 = true;
								}

							}

							else if (isSetAlarm5 && !isSetAlarm6) {
								if (6 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock6 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock6 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage7.setVisibility(View.VISIBLE);

									mMoreImage7.setText(alarmClock6);

									mMoreImage7.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText7.setVisibility(View.VISIBLE);
									mMoreText7.setText(getResources().getString(R.string.alarm) + "6");

									mMoreImage8.setVisibility(View.VISIBLE);
									mMoreImage8.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText8.setVisibility(View.VISIBLE);
									mMoreText8.setText(R.string.add_new_clock);

									isSetAlarm6 = true;
								}
							}

							else if (isSetAlarm6 && !isSetAlarm7) {
								if (7 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock7 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock7 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage8.setVisibility(View.VISIBLE);

									mMoreImage8.setText(alarmClock7);

									mMoreImage8.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText8.setVisibility(View.VISIBLE);
									mMoreText8.setText(getResources().getString(R.string.alarm) + "7");
									mMoreImage9.setVisibility(View.VISIBLE);
									mMoreImage9.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText9.setVisibility(View.VISIBLE);
									mMoreText9.setText(R.string.add_new_clock);

									isSetAlarm7 = true;
								}
							}

							else if (isSetAlarm7 && !isSetAlarm8) {
								if (8 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock8 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock8 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage9.setVisibility(View.VISIBLE);

									mMoreImage9.setText(alarmClock8);

									mMoreImage9.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText9.setVisibility(View.VISIBLE);
									mMoreText9.setText(getResources().getString(R.string.alarm) + "8");

									mMoreImage10.setVisibility(View.VISIBLE);
									mMoreImage10.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText10.setVisibility(View.VISIBLE);
									mMoreText10.setText(R.string.add_new_clock);

									isSetAlarm8 = true;
								}
							}

							else if (isSetAlarm8 && !isSetAlarm9) {
								if (9 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock9 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock9 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

									mMoreImage10.setVisibility(View.VISIBLE);

									mMoreImage10.setText(alarmClock9);
									mMoreImage10.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText10.setVisibility(View.VISIBLE);
									mMoreText10.setText(getResources().getString(R.string.alarm) + "9");

									mMoreImage11.setVisibility(View.VISIBLE);
									mMoreImage11.setBackgroundResource(R.drawable.home_more_clock_add_bg);
									mMoreText11.setVisibility(View.VISIBLE);
									mMoreText11.setText(R.string.add_new_clock);

									isSetAlarm9 = true;
								}

							}

							else if (isSetAlarm9 && !isSetAlarm10) {
								if (10 == selectedAlarm) {

									if (SetAlarm.am_pm == 0) {
										alarmClock10 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock10 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
									mMoreImage11.setVisibility(View.VISIBLE);

									mMoreImage11.setText(alarmClock10);
									mMoreImage11.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
									mMoreText11.setVisibility(View.VISIBLE);
									mMoreText11.setText(getResources().getString(R.string.alarm) + "10");

									isSetAlarm10 = true;
								}

							}
							// Every alarm that is set is redrawn. Only the one matching
							// selectedAlarm takes the new time; the others keep their stored
							// labels.
							if (isSetAlarm1) {
								bottom_layout1.setVisibility(View.GONE);
								bottom_layout2.setVisibility(View.GONE);
								bottom_layout3.setVisibility(View.VISIBLE);
								mMoreText5.setText("");

								mMoreImage1.setVisibility(View.VISIBLE);

								if (selectedAlarm == 1) {
									if (SetAlarm.am_pm == 0) {
										alarmClock1 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock1 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}

								}

								mMoreImage1.setText(alarmClock1);
								mMoreImage1.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText1.setVisibility(View.VISIBLE);
								mMoreText1.setText(getResources().getString(R.string.alarm) + "1");

							}
							if (isSetAlarm2) {

								mMoreImage3.setVisibility(View.GONE);
								mMoreText3.setVisibility(View.GONE);
								mMoreImage2.setVisibility(View.VISIBLE);
								if (selectedAlarm == 2) {
									if (SetAlarm.am_pm == 0) {
										alarmClock2 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock2 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage2.setText(alarmClock2);
								mMoreImage2.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText2.setVisibility(View.VISIBLE);
								mMoreText2.setText(getResources().getString(R.string.alarm) + "2");
								mMoreText5.setText("");
							}
							if (isSetAlarm3) {
								bottom_layout1.setVisibility(View.GONE);
								bottom_layout2.setVisibility(View.GONE);
								bottom_layout3.setVisibility(View.VISIBLE);
								if (selectedAlarm == 3) {

									if (SetAlarm.am_pm == 0) {
										alarmClock3 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock3 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage4.setText(alarmClock3);
								mMoreImage4.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText4.setVisibility(View.VISIBLE);
								mMoreText4.setText(getResources().getString(R.string.alarm) + "3");

								mMoreText5.setText(R.string.add_new_clock);

							}
							if (isSetAlarm4) {
								if (selectedAlarm == 4) {
									if (SetAlarm.am_pm == 0) {
										alarmClock4 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock4 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage5.setVisibility(View.VISIBLE);

								mMoreImage5.setText(alarmClock4);
								mMoreImage5.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText5.setVisibility(View.VISIBLE);
								mMoreText5.setText(getResources().getString(R.string.alarm) + "4");

								mMoreText6.setText(R.string.add_new_clock);

							}
							if (isSetAlarm5) {
								if (selectedAlarm == 5) {

									if (SetAlarm.am_pm == 0) {
										alarmClock5 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock5 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage6.setVisibility(View.VISIBLE);

								mMoreImage6.setText(alarmClock5);
								mMoreImage6.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText6.setVisibility(View.VISIBLE);
								mMoreText6.setText(getResources().getString(R.string.alarm) + "5");

							}

							if (isSetAlarm6) {
								if (selectedAlarm == 6) {
									if (SetAlarm.am_pm == 0) {
										alarmClock6 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock6 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage7.setVisibility(View.VISIBLE);

								mMoreImage7.setText(alarmClock6);

								mMoreImage7.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText7.setVisibility(View.VISIBLE);
								mMoreText7.setText(getResources().getString(R.string.alarm) + "6");

								mMoreText8.setText("");
							}
							if (isSetAlarm7) {
								if (selectedAlarm == 7) {
									if (SetAlarm.am_pm == 0) {
										alarmClock7 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock7 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage8.setVisibility(View.VISIBLE);

								mMoreImage8.setText(alarmClock7);

								mMoreImage8.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText8.setVisibility(View.VISIBLE);
								mMoreText8.setText(getResources().getString(R.string.alarm) + "7");

								mMoreText9.setText("");
							}
							if (isSetAlarm8) {
								if (selectedAlarm == 8) {
									if (SetAlarm.am_pm == 0) {
										alarmClock8 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock8 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage9.setVisibility(View.VISIBLE);

								mMoreImage9.setText(alarmClock8);
								mMoreImage9.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText9.setVisibility(View.VISIBLE);
								mMoreText9.setText(getResources().getString(R.string.alarm) + "8");
							}
							if (isSetAlarm9) {
								if (selectedAlarm == 9) {
									if (SetAlarm.am_pm == 0) {
										alarmClock9 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock9 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}
								mMoreImage10.setVisibility(View.VISIBLE);

								mMoreImage10.setText(alarmClock9);
								mMoreImage10.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText10.setVisibility(View.VISIBLE);
								mMoreText10.setText(getResources().getString(R.string.alarm) + "9");
							}
							if (isSetAlarm10) {
								if (selectedAlarm == 10) {
									if (SetAlarm.am_pm == 0) {
										alarmClock10 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.am);
									} else if (1 == SetAlarm.am_pm) {
										alarmClock10 = hours + ":" + minutes + "\n"
												+ homeContext.getResources().getString(R.string.pm);
									}
								}

								mMoreImage11.setVisibility(View.VISIBLE);

								mMoreImage11.setText(alarmClock10);
								mMoreImage11.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
								mMoreText11.setVisibility(View.VISIBLE);
								mMoreText11.setText(getResources().getString(R.string.alarm) + "10");
							}

							// The main screen is redrawn after the alarm slots have been updated.
							setHomeView();
						}
					}
					break;
				case 3:
					getDbData();
					String sleepStartTime = Tools.minuteFormat_12_hour_format(Record.startMinutes, 1,
							homeContext);
					String sleepEndTime = Tools.minuteFormat_12_hour_format(Record.endMinutes, 1,
							homeContext);

					String sleepTotalTimeS = Tools.minuteFormatDate(Record.sleepTotalTime, 2);
					String lightSleepTimeS = Tools.minuteFormatDate(Record.lightSleepTime, 2);
					String sleepSoundlyTimeS = Tools.minuteFormatDate(Record.sleepSoundlyTime, 2);
					// This is the deep-sleep share of total sleep in percent. For example, 120 of
					// 300 minutes gives 40, which rates ordinary. With a total of 0 the float
					// division does not throw: 0/0 gives NaN, which matches none of the rating
					// branches, and a positive value over 0 gives Infinity.
					float percent = (((float) Record.sleepSoundlyTime / (float) Record.sleepTotalTime) * 100);

					if (isOnCreateSleepFragment) {
						int currentdate = 0;
						// selectedDay 1 is Sunday through 7 Saturday. Any other value leaves
						// currentdate at 0.
						switch (selectedDay) {
						case 1:
							currentdate = Integer.valueOf(CalendarUtil.getSunday(2));
							break;
						case 2:
							currentdate = Integer.valueOf(CalendarUtil.getEveryMondayDate(2));
							break;
						case 3:
							currentdate = Integer.valueOf(CalendarUtil.getTuesday(2));
							break;
						case 4:
							currentdate = Integer.valueOf(Integer.valueOf(CalendarUtil.getWednesday(2)));
							break;
						case 5:
							currentdate = Integer.valueOf(CalendarUtil.getThursday(2));
							break;
						case 6:
							currentdate = Integer.valueOf(CalendarUtil.getFriday(2));
							break;
						case 7:
							currentdate = Integer.valueOf(CalendarUtil.getSaturday(2));
							break;
						}

						for (int i = 0; i < sleepStartDates.length; i++) {

							if (currentdate == sleepStartDates[i]) {
								sleepTotalTimeS = Tools.minuteFormatDate(
										sleepTatalTimes[i], 2);
								lightSleepTimeS = Tools.minuteFormatDate(
										lightSleepTimes[i], 2);
								sleepSoundlyTimeS = Tools.minuteFormatDate(
										sleepSoundlyTimes[i], 2);

								startTimeText.setText(sleepStartTime);
								sleepEndTimeText.setText(sleepEndTime);
								sleepTotalTime.setText(sleepTotalTimeS);
								lightSleepTime.setText(lightSleepTimeS);
								sleepSoundlyTime.setText(sleepSoundlyTimeS);
								// 41 percent and up rates optimal, above 30 and below 41 ordinary,
								// and below 30 bad.
								if (percent >= 41) {
									sleepQualityStatus.setText(R.string.optimal);

								} else if (percent > 30 && percent < 41) {
									sleepQualityStatus.setText(R.string.ordinary);
								} else if (percent < 30) {
									sleepQualityStatus.setText(R.string.bad);
								}

							} else {
								startTimeText.setText("--:--");
								sleepEndTimeText.setText("--:--");
								sleepTotalTime.setText("--:--");
								lightSleepTime.setText("--:--");
								sleepSoundlyTime.setText("--:--");
								sleepQualityStatus.setText("");
							}
						}

					}

					if (mSleepIsChecked) {
						if (percent >= 41) {
							bottomBtn1.setText(R.string.optimal);
						} else if (percent > 30 && percent < 41) {
							bottomBtn1.setText(R.string.ordinary);
						} else if (percent < 30) {
							bottomBtn1.setText(R.string.bad);
						}

						bottomBtn2.setText(sleepTotalTimeS);

					}

					break;
				case 4:
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						// The day's lists are read from the database only while recordCount_oneDay
						// is 0. Once it holds the database count, later messages reuse the loaded
						// lists.
						if (recordCount_oneDay == 0) {

							walkTimeOneDay = new ArrayList();
							runTimeOneDay = new ArrayList();
							totalTimeOneDay = new ArrayList();
							totalDistancesOneDay = dbh.getTotalDistances(BleTag, 1);
							consumedCaloriesOneDay = dbh.getTotalCalories(BleTag, 1);
							totalStepsOneDay = dbh.getTotalSteps(BleTag, 1);
							walkTimeOneDay = dbh.getWalkTotalTime(BleTag, 1);
							runTimeOneDay = dbh.getRunTotalTime(BleTag, 1);
							recordCount = DatabaseHelper.recordCount;
							recordCount_oneDay = DatabaseHelper.recordCount_oneDay;

							for (int i = 0; i < recordCount_oneDay; i++) {

								if (walkTimeOneDay.size() > 0 && runTimeOneDay.size() > 0) {
									// Each record's total time is its walk time plus its run time
									// at the same index. Both lists need at least
									// recordCount_oneDay entries, or get(i) throws
									// IndexOutOfBoundsException.
									totalTimeOneDay.add((Integer) walkTimeOneDay.get(i) + (Integer) runTimeOneDay.get(i));
								}

							}
						}
						// updateCount remembers the day's record count already summed. The totals
						// are rebuilt only when that count grows, not on every message 4.
						if (updateCount < recordCount_oneDay) {
							distanceTotalAll = 0;
							caloriesTotalAll = 0;
							updateCount = recordCount_oneDay;
							// The loop sums from the last entry back to the first; the order does
							// not change the totals, which restart from 0 above.
							for (int i = 1; i <= consumedCaloriesOneDay.size(); i++) {
								if (consumedCaloriesOneDay.size() - i >= 0) {

									caloriesTotalAll += (Integer) consumedCaloriesOneDay.get(consumedCaloriesOneDay.size() - i);
								}

								if (totalDistancesOneDay.size() > 0 && totalDistancesOneDay.size() - i >= 0) {
									distanceTotalAll += (Integer) totalDistancesOneDay.get(totalDistancesOneDay.size() - i);
								}

							}
							// languageFlag starts as null and must be set before messages 4 and 15
							// arrive, or equals throws NullPointerException. Only "CN" keeps
							// meters and kilometers; any other value switches to feet and miles.
							if (languageFlag.equals("CN")) {
								// 汉语里面的距离获取方式
								if (distanceTotalAll >= 1000) // 当运动距离大于1000m时
								{
									// Meters become kilometers with one decimal, taken as the
									// first digit of the remainder. For example, 2345 gives 2 and
									// 345 and shows 2.3. A remainder under 100, as in 2050, has no
									// tenths digit, so it shows 2.0.
									String distance_1 = distanceTotalAll / 1000 + "";
									String distance_2;
									int remainder = distanceTotalAll % 1000;
									distance_2 = remainder + "";
									if (remainder >= 100
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ distance_2.substring(0, 1);
									} else {
										distance_2 = ".0";
									}
									distancesTotal = distance_1 + distance_2;
								}

							} else {
								// The cast truncates when meters are converted to feet. For
								// example, 1609 m becomes 5277 ft, just under the 5280 ft of one
								// mile, so it still shows in feet. The static field is overwritten
								// and holds feet from here on.
								distanceTotalAll = (int) (distanceTotalAll * 3.28);
								if (distanceTotalAll >= 5280) // 当运动距离大于1600m时
								{
									String distance_1 = distanceTotalAll / 5280
											+ "";
									String distance_2;
									int remainder = distanceTotalAll % 5280;
									distance_2 = remainder + "";
									// 528 ft is a tenth of a mile, so a remainder from 528 to 1056
									// ft shows .1, and one under 528 shows .0.
									if (remainder >= 528 && remainder <= 1056
											&& distance_2.length() >= 1) {
										distance_2 = ".1";
									} else if (remainder > 1056
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ distance_2.substring(0, 1);
									} else {
										distance_2 = ".0";
									}
									distancesTotal = distance_1 + distance_2;
								}
							}
						}

						if (mSportIsChecked) {
							// In passive mode the passive totals replace the current values before
							// they are displayed.
							if (data14Byte == 1) // 被动产生数据
							{
								currentDistances = passivityDistances;
								currentSteps = passivitySteps;
								currentCalories = passivityCalories;

							}

							if (languageFlag.equals("CN")) {
								// 汉语里面的距离获取方式
								if (currentDistances >= 1000) // 当运动距离大于1000m时
								{
									String distance_1 = currentDistances / 1000
											+ "";
									String distance_2;
									int remainder = currentDistances % 1000;
									distance_2 = remainder + "";
									if (remainder >= 100
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ distance_2.substring(0, 1);
									} else {
										distance_2 = ".0";
									}
									String distances = distance_1 + distance_2;
									currentDistance.setText(distances);
									leftDistances.setText(distances);
									leftDistanceText.setText(getResources().getString(R.string.mile_km_unit));
								} else {
									currentDistance.setText(currentDistances
											+ "");
									leftDistances.setText(currentDistances + "");
									leftDistanceText.setText(getResources().getString(R.string.ft_or_mi_unit));
								}

							} else {
								// The shared field itself is converted here, so after this branch
								// currentDistances holds feet rather than meters until it is next
								// assigned.
								currentDistances = (int) (currentDistances * 3.28);
								if (currentDistances >= 5280) // 当运动距离大于1600m时
								{
									String distance_1 = currentDistances / 5280
											+ "";
									String distance_2;
									int remainder = currentDistances % 5280;
									distance_2 = remainder + "";
									if (remainder >= 528 && remainder <= 1056
											&& distance_2.length() >= 1) {
										distance_2 = ".1";
									} else if (remainder > 1056
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ distance_2.substring(0, 1);
									} else {
										distance_2 = ".0";
									}
									String distance = distance_1 + distance_2;
									currentDistance.setText(distance);
									leftDistances.setText(distance);
									leftDistanceText.setText(getResources().getString(R.string.mile_or_km));
								} else {
									currentDistance.setText(currentDistances
											+ "");
									leftDistances.setText(currentDistances + "");
									leftDistanceText.setText(getResources().getString(R.string.ft_or_mi_unit));
								}
							}

							caloriesText.setText(currentCalories + "");
							stepsText.setText(currentSteps + "");

							leftCalories.setText(currentCalories + "");
							leftSteps.setText(currentSteps + "");

						}
					}
					break;

				case 5:
					Log.e("HomeActivity", "case StartBleService:");

					// enable() switches Bluetooth on directly. With no adapter, only the service
					// is started.
					if (systemBluetoothAdapter != null) {
						systemBluetoothAdapter.enable();
						Intent enableBtIntent = new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE);
						sendBroadcast(enableBtIntent);
					}

					startService(new Intent(HomeActivity.this,
							BLEService.class));

					break;

				case 11:
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						// Messages 11 to 14 set the same four selected icons and differ only in
						// the order; each then hands off to message 15 for the totals.
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						// dayWeekMonthTag 1 shows the current week's Sunday to Saturday range. Any
						// other value shows the month chosen by DistancesChartView.monthTag.
						if (dayWeekMonthTag == 1) {
							historyDate.setText(CalendarUtil.getSundaytDay()
									+ " - " + CalendarUtil.getSaturdayDay());
						} else {
							historyDate.setText(CalendarUtil
									.getFirstDayEveryMonth(DistancesChartView.monthTag)
									+ " - "
									+ CalendarUtil
											.getLastDayEveryMonth(DistancesChartView.monthTag));
						}

						// sendEmptyMessageAtTime takes an absolute uptime. 50 ms after boot is
						// already past, so message 15 runs as soon as the queue reaches it.
						mainHandler.sendEmptyMessageAtTime(15, 50);
					}
					break;
				case 12:
					Log.i("HomeActivity", "handleMessage(),updateCaloriesRecord:");
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						if (dayWeekMonthTag == 1) {
							historyDate.setText(CalendarUtil.getSundaytDay()
									+ " - " + CalendarUtil.getSaturdayDay());
						} else {
							historyDate.setText(CalendarUtil
									.getFirstDayEveryMonth(DistancesChartView.monthTag)
									+ " - "
									+ CalendarUtil
											.getLastDayEveryMonth(DistancesChartView.monthTag));
						}
						mainHandler.sendEmptyMessageAtTime(15, 50);
					}

					break;

				case 13:
					Log.e("HomeActivity", "handleMessage(),case updateTimeRecord:");
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						if (dayWeekMonthTag == 1) {
							historyDate.setText(CalendarUtil.getSundaytDay()
									+ " - " + CalendarUtil.getSaturdayDay());
						} else {
							historyDate.setText(CalendarUtil
									.getFirstDayEveryMonth(DistancesChartView.monthTag)
									+ " - "
									+ CalendarUtil
											.getLastDayEveryMonth(DistancesChartView.monthTag));
						}
						mainHandler.sendEmptyMessageAtTime(15, 50);
					}

					break;
				case 14:
					Log.e("HomeActivity", "handleMessage(),case updateStepRecord:");
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						if (dayWeekMonthTag == 1) {
							historyDate.setText(CalendarUtil.getSundaytDay()
									+ " - " + CalendarUtil.getSaturdayDay());
						} else {
							historyDate.setText(CalendarUtil
									.getFirstDayEveryMonth(DistancesChartView.monthTag)
									+ " - "
									+ CalendarUtil
											.getLastDayEveryMonth(DistancesChartView.monthTag));
						}

						mainHandler.sendEmptyMessageAtTime(15, 50);
					}
					break;

				case 15:
					Log.e("HomeActivity", "handleMessage(), case updateTotal:");

					// This works on a copy, so distanceTotal stays in meters when the copy is
					// converted to feet below.
					distanceTotal_ = distanceTotal;

					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						if (languageFlag.equals("CN")) {
							// 汉语里面的距离获取方式
							if (distanceTotal_ >= 1000) // 当运动距离大于1000m时
							{
								Log.e("HomeActivity", "if(distanceTotal_>=1000),distanceTotal_ == "
												+ distanceTotal_);
								String distance_1 = distanceTotal_ / 1000 + "";
								String distance_2;
								int remainder = distanceTotal_ % 1000;
								distance_2 = remainder + "";
								Log.e("HomeActivity",
										"distanceRemainder == " + remainder);
								if (remainder >= 100
										&& distance_2.length() >= 1) {
									distance_2 = "."
											+ distance_2.substring(0, 1);
								} else {
									distance_2 = ".0";
								}
								Log.e("HomeActivity", "distance_1 == "
										+ distance_1);
								Log.e("HomeActivity", "distance_2 == "
										+ distance_2);
								String distance = distance_1 + distance_2;
								totalDistanceText.setText(distance
										+ getResources().getString(
												R.string.mile_km_unit));
							} else {
								totalDistanceText.setText(distanceTotal_
										+ getResources().getString(
												R.string.ft_or_mi_unit));
							}

						} else {
							distanceTotal_ = (int) (distanceTotal_ * 3.28);
							if (distanceTotal_ >= 5280) // 当运动距离大于1600m时
							{
								Log.e("HomeActivity", "if(distanceTotal_>=5280),distanceTotal_ == "
												+ distanceTotal_);
								String distance_1 = distanceTotal_ / 5280 + "";
								String distance_2;
								int remainder = distanceTotal_ % 5280;
								distance_2 = remainder + "";
								if (remainder >= 528 && remainder <= 1056
										&& distance_2.length() >= 1) {
									distance_2 = ".1";
								} else if (remainder > 1056
										&& distance_2.length() >= 1) {
									distance_2 = "."
											+ distance_2.substring(0, 1);
								} else {
									distance_2 = ".0";
								}
								Log.e("HomeActivity", "distance_1 == "
										+ distance_1);
								Log.e("HomeActivity", "distance_2 == "
										+ distance_2);
								String distance = distance_1 + distance_2;
								totalDistanceText.setText(distance
										+ getResources().getString(
												R.string.mile_km_unit));
							} else {
								totalDistanceText.setText(distanceTotal_
										+ getResources().getString(
												R.string.ft_or_mi_unit));
							}
						}

						totalCaloriesText.setText(caloriesTotal
								+ ""
								+ getResources().getString(
										R.string.calories_unit));

						// totalTime is in seconds
						if (totalTime >= 0 && totalTime < 60)
							totalTimeText.setText(totalTime + ""
									+ getResources().getString(R.string.second));
						else {
							// Times are shown in whole units, rounded down: 125 s shows 2 minutes
							// and 3725 s shows 1 hour. A negative value leaves the text unchanged.
							int times;
							if (totalTime >= 60 && totalTime < 3600) {
								times = totalTime / 60;
								totalTimeText.setText(times
										+ ""
										+ getResources().getString(
												R.string.min_unit));
							} else {
								if (totalTime >= 3600) {
									times = totalTime / 3600;
									totalTimeText.setText(times
											+ ""
											+ getResources().getString(
													R.string.hour));
								}
							}

						}
						totalStepsText.setText(stepsTotal
								+ ""
								+ getResources().getString(R.string.steps));
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

}
