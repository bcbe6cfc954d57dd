package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralletix.circuit.adapter.LeftFragmentAdapter;
import com.ralletix.circuit.adapter.StatisticsListAdapter;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One activity hosts all screens as slider layouts and acts as the listener for its sliders,
 * clicks, touches, list items, slip button and checkboxes.
 */
public class HomeActivity extends Activity implements
		LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, SlipButton.OnChangedListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * These view references are public and static, so any code can reach them through the class
	 * without an instance. Each initView call rebinds them to the views of the activity that ran
	 * it last.
	 */
	public static TextView historyToday;
	public static TextView historyWeek;
	public static TextView historyMonth;
	public static Button bottomBtn1;
	public static Button bottomBtn2;
	public static TextView bottomText1;
	public static TextView bottomText2;
	public static RelativeLayout bottom_layout1;
	public static RelativeLayout bottom_layout2;
	public static RelativeLayout bottom_layout3;
	public static Button mMoreImage1;
	public static Button mMoreImage2;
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
	public static TextView currentDistance;
	public static TextView caloriesText;
	public static TextView stepsText;
	public static ListView statisticsListView;
	public static StatisticsListAdapter statisticsListAdapter;
	public static TextView startSportTimeText1;
	public static ArrayList<SmartAlarmClock> alarmClockList;

	private static RelativeLayout center_button1;
	private static RelativeLayout center_button2;
	public static String languageFlag = null;
	public static int monthOfYear = 0;
	public static TextView sportStateText;
	private TextView yearMonthText;
	private TextView dayText;
	public static String todayDayOfMonth;
	public static String thisMonth;
	public static String bleDeviceAddress;
	public static String bleDeviceLog;
	public static Button sportBottomBtn1;
	public static Button sportBottomBtn2;
	public static Button sportBottomBtn3;
	public static Button sportBottomBtn4;
	public static TextView sportBottomText1;
	public static TextView sportBottomText2;
	public static TextView sportBottomText3;
	public static TextView sportBottomText4;
	/**
	 * The five alarm lists are kept side by side, one entry per alarm in each.
	 */
	public static ArrayList OnOffAL; // 用于存放闹钟开关状态
	public static ArrayList hourAL; // 用于存放闹钟时钟
	public static ArrayList am_pmAL; // 用于存放闹钟 AM 和 PM
	public static ArrayList minuteAL; // 用于存放闹钟时的 “分钟”
	public static ArrayList dayOfWeekFlagAL; // 用于存放闹钟 一周7天的 标志
	// 左侧菜单
	private ListView leftListView;
	private LeftFragmentAdapter homeAdapter;
	public static boolean mSportIsChecked = true;
	public static boolean mSleepIsChecked = false;
	public static boolean notificationIsChecked = false;
	public static boolean alarmClockIsChecked = false;

	private static TextView leftDistanceText;
	private static Button leftSteps; // 侧边栏distances，steps，calories按钮
	private static Button leftCalories;
	private static Button leftDistances;
	private LeftSliderLayout settingsLayout, homeLayout, alarmClockLayout,
			sleepHistoryLayout, statisticsLayout, sportHistoryLayout, sportPlanLayout,
			sportHistoryView;
	public static int alarmClockCounts = 0;
	public ImageButton addAlarmClock;
	private TextView birthday;
	private TextView email;
	private TextView lostRingText;
	private TextView phoneNumber;
	private ListView alarmClockListView;
	private CheckBox setLossPrevention;
	private CheckBox setPhoneRemind;
	private CheckBox setSMSReRemind;
	public ImageButton mButton;
	private ImageButton mSport;
	private ImageButton mSleep;
	private ImageButton mAlarm;
	private ImageButton mClock;
	private RelativeLayout mMoreLayout;
	private RelativeLayout setting_height;
	private RelativeLayout setting_weight;
	private SlipButton settingSex;
	// 主界面左右滑动部分
	private View horizontalScrollView;
	private RelativeLayout setting_birthday;
	private RelativeLayout settingPreventLostRing;
	private RelativeLayout set_ID;
	private TextView homeTitle;

	private TextView sex;
	private TextView height;
	private TextView weight;
	private TextView battery;
	private TextView bleID;
	private Context homeContext;

	// "今日/本周/本月 "
	private View stepsHistoryView;
	private View timesHistoryView;
	private View distancesHistoryView;
	private View caloriesHistoryView;

	/**
	 * Builds the whole main screen. It inflates the layout, binds every view field, attaches this
	 * activity as listener, and resets the mode flags and alarm lists. Saved settings are then
	 * loaded into the controls.
	 */
	private void initView() {
		// Must come first: every findViewById below looks in this layout.
		setContentView(R.layout.main_layout);
		// 主菜单左右滑动
		horizontalScrollView = findViewById(R.id.main_horizontal_scroll_view);
		homeLayout = (LeftSliderLayout) findViewById(R.id.home_layout);
		homeLayout.setOnLeftSliderLayoutListener(HomeActivity.this);

		statisticsLayout = (LeftSliderLayout) findViewById(R.id.statistics_layout);
		statisticsLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		sportHistoryLayout = (LeftSliderLayout) findViewById(R.id.sport_history_layout);
		sportHistoryLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		sportHistoryView = (LeftSliderLayout) findViewById(R.id.sport_history_view);
		sportHistoryView.setOnLeftSliderLayoutListener(HomeActivity.this);
		distancesHistoryView = getLayoutInflater().inflate(R.layout.history_distances, null);
		caloriesHistoryView = getLayoutInflater().inflate(R.layout.history_calories, null);
		timesHistoryView = getLayoutInflater().inflate(R.layout.history_times, null);
		stepsHistoryView = getLayoutInflater().inflate(R.layout.history_steps, null);
		// The four history views are inflated with no parent and are not shown until added. Only
		// the distances view is attached here, which makes it the first one visible.
		sportHistoryView.addView(distancesHistoryView);
		sportPlanLayout = (LeftSliderLayout) findViewById(R.id.single_exercise_layout);
		sleepHistoryLayout = (LeftSliderLayout) findViewById(R.id.sleep_history_layout);
		sleepHistoryLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		alarmClockLayout = (LeftSliderLayout) findViewById(R.id.alarm_clock_layout);
		alarmClockLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		settingsLayout = (LeftSliderLayout) findViewById(R.id.setting_layout);
		settingsLayout.setOnLeftSliderLayoutListener(HomeActivity.this);

		historyToday = (TextView) findViewById(R.id.today_textview1);
		historyWeek = (TextView) findViewById(R.id.week_textview1);
		historyMonth = (TextView) findViewById(R.id.month_textview1);
		historyToday.setOnClickListener(this);
		historyWeek.setOnClickListener(this);
		historyMonth.setOnClickListener(this);

		// 加载左侧菜单
		leftListView = (ListView) findViewById(R.id.left_list);
		homeAdapter = new LeftFragmentAdapter(HomeActivity.this);
		leftListView.setAdapter(homeAdapter);
		// Left menu clicks go to listListener, while statistics list clicks go to this activity's
		// own onItemClick.
		leftListView.setOnItemClickListener(listListener);

		mButton = (ImageButton) findViewById(R.id.home_menu);
		homeTitle = (TextView) findViewById(R.id.home_title);
		mSport = (ImageButton) findViewById(R.id.center_radio_btn1_img);
		mSleep = (ImageButton) findViewById(R.id.center_radio_btn2_img);
		mAlarm = (ImageButton) findViewById(R.id.center_radio_btn3_img);
		mClock = (ImageButton) findViewById(R.id.center_radio_btn4_img);
		mMoreLayout = (RelativeLayout) findViewById(R.id.center_more_layout);
		sportBottomBtn1 = (Button) findViewById(R.id.bottom_activity_button1);
		sportBottomBtn2 = (Button) findViewById(R.id.bottom_activity_button2);
		sportBottomBtn3 = (Button) findViewById(R.id.bottom_activity_button3);
		sportBottomBtn4 = (Button) findViewById(R.id.bottom_activity_button4);
		sportBottomText1 = (TextView) findViewById(R.id.bottom_text1);
		sportBottomText2 = (TextView) findViewById(R.id.bottom_text2);
		sportBottomText3 = (TextView) findViewById(R.id.bottom_text3);
		sportBottomText4 = (TextView) findViewById(R.id.bottom_text4);
		mMoreImage1 = (Button) findViewById(R.id.center_more_btn1_img);
		mMoreImage2 = (Button) findViewById(R.id.center_more_btn2_img);
		mMoreImage3 = (Button) findViewById(R.id.bottom_center_btn);
		mMoreImage4 = (Button) findViewById(R.id.center_more_btn4_img);
		mMoreImage5 = (Button) findViewById(R.id.center_more_btn5_img);
		mMoreImage6 = (Button) findViewById(R.id.center_more_btn6_img);
		mMoreImage7 = (Button) findViewById(R.id.center_more_btn7_img);
		mMoreImage8 = (Button) findViewById(R.id.center_more_btn8_img);
		mMoreImage9 = (Button) findViewById(R.id.center_more_btn9_img);
		mMoreImage10 = (Button) findViewById(R.id.center_more_btn10_img);
		mMoreImage11 = (Button) findViewById(R.id.center_more_btn11_img);
		mMoreText1 = (TextView) findViewById(R.id.center_more_btn1_text);
		mMoreText2 = (TextView) findViewById(R.id.center_more_btn2_text);
		mMoreText3 = (TextView) findViewById(R.id.bottom_center_text);
		mMoreText4 = (TextView) findViewById(R.id.center_more_btn4_text);
		mMoreText5 = (TextView) findViewById(R.id.center_more_btn5_text);
		mMoreText6 = (TextView) findViewById(R.id.center_more_btn6_text);
		mMoreText7 = (TextView) findViewById(R.id.center_more_btn7_text);
		mMoreText8 = (TextView) findViewById(R.id.center_more_btn8_text);
		mMoreText9 = (TextView) findViewById(R.id.center_more_btn9_text);
		mMoreText10 = (TextView) findViewById(R.id.center_more_btn10_text);
		mMoreText11 = (TextView) findViewById(R.id.center_more_btn11_text);
		currentDistance = (TextView) findViewById(R.id.distances_text);
		caloriesText = (TextView) findViewById(R.id.calori_text);
		stepsText = (TextView) findViewById(R.id.steps_text);
		// 运动
		bottomBtn1 = (Button) findViewById(R.id.bottom_btn1);
		bottomBtn2 = (Button) findViewById(R.id.bottom_btn2);
		bottomText1 = (TextView) findViewById(R.id.bottomText1);
		bottomText2 = (TextView) findViewById(R.id.bottomText2);
		// 睡眠
		bottom_layout1 = (RelativeLayout) findViewById(R.id.bottom_layout1);
		bottom_layout2 = (RelativeLayout) findViewById(R.id.bottom_layout2);
		bottom_layout3 = (RelativeLayout) findViewById(R.id.bottom_layout3);
		// 闹钟
		center_button1 = (RelativeLayout) findViewById(R.id.center_button1);
		center_button2 = (RelativeLayout) findViewById(R.id.center_button2);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.bottom_layout);

		homeTitle = (TextView) findViewById(R.id.home_title);
		// Called on bleDeviceLog, so it must be set before initView runs. Codes "1" to "4" each
		// pick a title; any other value keeps the title from the layout.
		if (bleDeviceLog.equals("1")) {
			homeTitle.setText("TRAXX");
		} else if (bleDeviceLog.equals("2")) {
			homeTitle.setText("SHARPER IMAGE");
		} else if(bleDeviceLog.equals("4")){
			homeTitle.setText("SILVERLABEL");
		}  else if(bleDeviceLog.equals("3")){
			homeTitle.setText("天翼工坊");
		}
		leftSteps = (Button) findViewById(R.id.left_steps);
		leftCalories = (Button) findViewById(R.id.left_calories);
		leftDistances = (Button) findViewById(R.id.left_distance);
		leftDistanceText = (TextView) findViewById(R.id.left_distance_text);
		// Resets the mode flags on every initView call, so a rebuilt screen always starts with
		// sport selected and the other modes off, whatever they held before.
		mSportIsChecked = true;
		mSleepIsChecked = false;
		notificationIsChecked = false;
		alarmClockIsChecked = false;

		// Holds the country code of the default locale, such as "US", not a language code.
		languageFlag = Locale.getDefault().getCountry();
		TimeZone tz = TimeZone.getDefault();// 获取默认时区
		String displayName = "TimeZone: " + tz.getDisplayName(false, TimeZone.SHORT) + " and Timezon id is " + tz.getID();
		Log.i("HomeActivity", "onCreate(), DefaultValueManage.getDeviceAddress(this)== "+ DefaultValueManage.getDeviceAddress(this));
		getTodayDate();
		yearMonthText = (TextView) findViewById(R.id.tongji_first_item_month_text);
		// Reads monthOfYear and thisMonth right after getTodayDate, so that call must stay above.
		// A month below 10 gets a leading zero: monthOfYear 3 with thisMonth "3" shows "03".
		if (monthOfYear < 10) {
			yearMonthText.setText("0" + thisMonth);
		} else {
			yearMonthText.setText(thisMonth + "");
		}

		dayText = (TextView) findViewById(R.id.tongji_first_item_day_text);
		dayText.setText(todayDayOfMonth);
		startSportTimeText1 = (TextView) findViewById(R.id.tongji_first_item_time_text);
		sportStateText = (TextView) findViewById(R.id.tongji_first_item_sporting_text);
		statisticsListView = (ListView) findViewById(R.id.statistics_list);
		statisticsListAdapter = new StatisticsListAdapter(homeContext);
		sportStateText.setText(getResources().getString(R.string.current_date));
		statisticsListView.setAdapter(statisticsListAdapter);
		statisticsListView.setOnItemClickListener(HomeActivity.this);
		// These run only after the shared fields above are bound and the statistics adapter is
		// set.
		initHistoryView();
		initSportPlanView();
		initSleepView();
		addAlarmClock = (ImageButton) findViewById(R.id.add_alarm_clock);
		addAlarmClock.setOnClickListener(this);

		alarmClockListView = (ListView) findViewById(R.id.alarm_clock_list);
		// The alarm list, the five per-field lists and the counter are replaced and zeroed on
		// every initView call, so alarms held here do not survive a second call.
		alarmClockList = new ArrayList<SmartAlarmClock>(); // 闹钟列表 用于保存 多个
															// 闹钟对象
		OnOffAL = new ArrayList(); // 用于存放闹钟开关状态
		hourAL = new ArrayList(); // 用于存放闹钟时钟
		am_pmAL = new ArrayList(); // 用于存放闹钟 AM 和 PM
		minuteAL = new ArrayList(); // 用于存放闹钟分钟
		dayOfWeekFlagAL = new ArrayList(); // 用于存放闹钟 周 标记
		alarmClockCounts = 0;
		set_ID = (RelativeLayout) findViewById(R.id.set_id);
		battery = (TextView) findViewById(R.id.battery_id);
		// Shows the battery value held at build time, e.g. 85 gives "85%". Nothing here refreshes
		// it later.
		battery.setText(BLEService.mBatteryValue + "%");
		sex = (TextView) findViewById(R.id.setting_sex_text);
		settingSex = (SlipButton) findViewById(R.id.setting_sex_slipbtn);
		birthday = (TextView) findViewById(R.id.setting_birthday_text);
		setting_birthday = (RelativeLayout) findViewById(R.id.setting_birthday);
		height = (TextView) findViewById(R.id.height_value);
		setting_height = (RelativeLayout) findViewById(R.id.setting_height);
		weight = (TextView) findViewById(R.id.weight_value);
		setting_weight = (RelativeLayout) findViewById(R.id.setting_weight);
		settingPreventLostRing = (RelativeLayout) findViewById(R.id.setting_ring);
		setPhoneRemind = (CheckBox) findViewById(R.id.setting_call_remind_id);
		setPhoneRemind.setOnCheckedChangeListener(this);
		setSMSReRemind = (CheckBox) findViewById(R.id.settings_sms_remind_id);
		setSMSReRemind.setOnCheckedChangeListener(this);
		setLossPrevention = (CheckBox) findViewById(R.id.loss_prevention_id);
		setLossPrevention.setOnCheckedChangeListener(this);
		lostRingText = (TextView) findViewById(R.id.setting_ring_text);
		bleID = (TextView) findViewById(R.id.ble_id);
		// Shows the stored device address exactly as held, with no formatting.
		bleID.setText(bleDeviceAddress);

		set_ID.setOnClickListener(this);
		settingSex.setOnClickListener(this);
		setting_birthday.setOnClickListener(this);
		setting_height.setOnClickListener(this);
		setting_weight.setOnClickListener(this);
		settingPreventLostRing.setOnClickListener(this);
		String num = DefaultValueManage.getPhoneNumber(homeContext);
		// Only a non-blank value is written, trimmed: "  123 " shows "123". Null, empty or
		// whitespace-only leaves the layout's text.
		if (null != num && num.trim().length() > 0) {
			phoneNumber.setText(num.trim());
		}
		String mail = DefaultValueManage.getEmail(homeContext);
		if (null != mail && mail.trim().length() > 0) {
			email.setText(mail.trim());
		}
		// The listeners were attached above, so each of these setChecked calls fires
		// onCheckedChanged whenever the stored value differs from the layout's initial state.
		setLossPrevention.setChecked(DefaultValueManage
				.getLostAlarm(homeContext));
		setPhoneRemind.setChecked(DefaultValueManage.getPhoneAlarm(homeContext));
		setSMSReRemind.setChecked(DefaultValueManage.getSmsAlarm(homeContext));

	}

}
