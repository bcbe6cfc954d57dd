/*
 * Runs the main screen of the BLE device app inside one activity. initView builds every panel and
 * binds its widgets. onCreate then starts BLEService, registers bleServiceReceiver and creates
 * mainHandler, and onResume reloads plan targets, alarms, units and device details.
 * bleServiceReceiver stores incoming values in static fields and posts mainHandler messages that
 * redraw the home, history and sleep views. getDbData copies the device's sport and sleep records
 * from DatabaseHelper into static lists keyed by BleTag, which the handler, lifecycle methods and
 * receiver all read. Panels switch by visibility changes plus the originalPositon flag, which most
 * handler messages check before drawing.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralletix.circuit.adapter.AlarmClockAdapter;
import com.ralletix.circuit.adapter.LeftFragmentAdapter;
import com.ralletix.circuit.adapter.StatisticsListAdapter;
import com.ralletix.circuit.alarm.SetAlarm;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.db.Record;
import com.ralletix.circuit.service.AlarmService;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.CaloriesChartView;
import com.ralletix.circuit.view.ColorProgressBar2;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlideSwitch;
import com.ralletix.circuit.view.SlidingView;
import com.ralletix.circuit.view.SlipButton;
import com.ralletix.circuit.view.StepsChartView;
import com.ralletix.circuit.view.TimesChartView;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen. One activity hosts all screens as slider layouts and acts as the listener for its
 * sliders, clicks, touches, list items, slip button and checkboxes. It hosts the home view and the
 * slide-out panels for history, statistics, sleep, alarms, plan and settings, showing the exercise
 * plan, alarm clocks, personal data and the BLE device status. Every click goes through onClick.
 * The sleep panel has a strip of seven day buttons, Sunday first, and the sleep summary for one
 * chosen day.
 * <p>
 * Its state lives in public static fields. They belong to the class, so every HomeActivity shares
 * their values and other classes reach them; they stay set after an instance is destroyed and
 * outlive a recreated activity until onDestroy kills the process. The sport and sleep history
 * fields that getDbData loads stay null until getDbData runs.
 * <p>
 * mainHandler message codes drive the screen: 1 sport start time, 2 alarms, 3 sleep, 4 daily and
 * current sport values, 5 Bluetooth and BLEService start, 11 to 14 history header, 15 history
 * totals.
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends Activity implements
        LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag string; the methods below pass the literal "HomeActivity" to Log instead of this
     * constant.
     */
    private static final String TAG = "HomeActivity";
    public static final int SetListView = 0;
    public static final int ShowLeftFragment = 1;
    /**
     * Request code for DeviceListActivity, started from the change-device row. onActivityResult
     * reads the chosen address and name under this code.
     */
    private static final int RESULT_DEVICE_CODE = 3;
    /**
     * File name looked up in the external storage root when a CAMERA_REQUEST_CODE result arrives
     * in onActivityResult.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private static final String LOST_ALARM = "LOST_ALARM";
    private static final String PHONE_ALARM = "PHONE_ALARM";
    private static final String SMS_ALARM = "SMS_ALARM";
    public static final String listSizePrefs = "listSize";
    public static Map<String, Object> map;
    /**
     * Matches the literal preferences name that onCreate passes when it opens settingPrefers.
     */
    public final static String sexSetting = "sex";
    /**
     * Preference keys for an alarm's repeat flags, one per weekday, Sunday first, in the same
     * order as the sleep panel's day buttons.
     */
    public final static String repeatSundayPfrs = "repeatSunday";
    public final static String repeatMondayPfrs = "repeatMonday";
    public final static String repeatTuesdayPfrs = "repeatTuesday";
    public final static String repeaWednesdayPfrs = "repeatWednesday";
    public final static String repeatThursdayPfrs = "repeatThursday";
    public final static String repeatFridayPfrs = "repeatFriday";
    public final static String repeatSaturdayPfrs = "repeatSaturday";
    /**
     * Same text as the preferences file name that initSportPlanView and onResume open for the
     * eight plan targets.
     */
    public final static String SportPlanValue = "Sport_Plan_Value";
    /**
     * Rebuilt empty by initView and again by onResume, which then appends one SmartAlarmClock per
     * stored alarm fetched from DatabaseHelper by id.
     */
    public static ArrayList<SmartAlarmClock> alarmClockList = null;
    public static TextView alarm1_value_text;
    /**
     * Created at the end of onCreate. It is static so the static chooseRecordModel and the
     * receiver can post to it. Its no-argument Handler constructor binds it to the main thread's
     * Looper, so every message below runs on the UI thread.
     */
    public static Handler mainHandler = null;
    /**
     * Set on statisticsListView in initView. Message 1 sets it on the list again so the list
     * redraws after getDbData has replaced the session lists.
     */
    public static StatisticsListAdapter statisticsListAdapter;
    public static ListView statisticsListView;
    public static Cursor cursor = null;
    public static TextView totalDistancesText;
    /**
     * Looked up again on every setHomeView call and used only there, in the notification branch.
     */
    private HorizontalScrollView horizontalScrollView1;
    // 主界面左右滑动部分
    private View horizontalScrollView;
    public static boolean isRegisterReceiverHistoryFragment = false;
    //1代表周日，其他的对应：数字与星期值对应，相差1天
    public static int dayOfWeek;
    // 闹钟的重复标志
    public static ArrayList dayOfWeekFlagAL; // 用于存放闹钟 一周7天的 标志
    /**
     * Day of the month, set by getTodayDate from a calendar fixed to the GMT+8 zone.
     */
    public static int todayDay = 0;
    public static ArrayList am_pmAL; // 用于存放闹钟 AM 和 PM
    // 闹钟小时、分钟的存储集合
    /**
     * get every alarm clock hour and minute
     * <p>
     * Parallel lists of Integer entries, one index per alarm. For am_pmAL, 0 selects the am
     * string.
     */
    public static ArrayList hourAL; // 用于存放闹钟时钟
    /**
     * setHomeView pads a minute below 10 with a leading zero and shows 0 as "00": hour 7 with
     * minute 5 reads 7:05, and hour 7 with minute 0 reads 7:00.
     */
    public static ArrayList minuteAL; // 用于存放闹钟时的 “分钟”
    //闹钟开关的存储集合
    public static ArrayList OnOffAL; // 用于存放闹钟开关状态
    private static int[] alarmId;
    /**
     * Loaded from DefaultValueManage in onResume. The date picker replaces it with a yyyy/MM/dd
     * string such as 1985/05/07.
     */
    private static String birthdayDate;

    /**
     * Copied from hourAL and minuteAL at the clicked list position just before SetAlarm is started
     * from the alarm list.
     */
    public static int hour = 0;
    public static int minute = 0;
    /**
     * Text is chosen by updateSleepQuality and cleared whenever a day button finds no record for
     * its date.
     */
    public static TextView sleepQualityStatus;
    // sleep time displayed on the main screen
    public static TextView startTimeText; // sleep start time

    public static TextView sleepEndTimeText; // sleep end time
    /**
     * onCreate allocates these with length recordCount. initSleepView and getDbData replace them
     * with the arrays returned by DatabaseHelper, which have one entry per night.
     */
    public static int[] lightSleepTimes;
    public static int[] sleepSoundlyTimes;

    public static int[] sleepEndTimes; // sleep end time
    public static int[] sleepStartTimes; // sleep start time
    public static int[] sleepStartDates; // sleep start date
    /**
     * Parallel arrays; updateSleepQuality(i) rates entry i, the night shown. A null
     * sleepTatalTimes skips the update.
     * <p>
     * setHomeView reads them at the last index only. lightSleepTimes and sleepSoundlyTimes are
     * consulted only when sleepTatalTimes is non-empty.
     */
    public static int[] sleepTatalTimes; // total sleep time

    // 一次运动的结束时间
    public static ArrayList<Integer> endTimeOneTime; //一次运动结束时记录的时间
    /**
     * Home-screen readouts for the current session. setHomeView hides them in every mode but
     * sport, and message 4 writes their values.
     */
    public static TextView caloriesText;
    public static TextView stepsText;

    public static SharedPreferences.Editor PrefersEditor;
    public static SharedPreferences alarmClockPrefers;

    /** 默认的我的最爱图标按钮 */
    public static Button bottomBtn1;
    public static Button bottomBtn2;
    public static Button bottomBtn3;
    public static TextView bottomText1;
    public static TextView bottomText2;
    /**
     * Three alternative bottom rows. setHomeView and message 2 keep exactly one of them visible:
     * row 1 for the add-alarm button alone, row 2 for sport, and row 3 for the alarm tile strip.
     */
    public static RelativeLayout bottom_layout1;
    public static RelativeLayout bottom_layout2;
    public static RelativeLayout bottom_layout3;
    /**
     * These start bound to the header of the day history panel (ids ending in 1). The week, month
     * and paging clicks rebind them to the header of the chart panel (ids ending in 2), so they
     * always refer to whichever header was bound last.
     */
    public static TextView historyWeek;
    public static TextView historyWeek2;
    public static TextView historyMonth;
    public static TextView historyMonth2;
    /**
     * These view references are public and static, so any code can reach them through the class
     * without an instance. Each initView call rebinds them to the views of the activity that ran
     * it last.
     * <p>
     * 运动历史记录的日、周、月选项
     */
    public static TextView historyToday;
    public static TextView historyToday2;
    // 需要设定的运动计划的数。
    public static int SingleStepsTargetValue = 0; // 单次运动步数的目标值
    public static int SingleDistanceTargetValue = 0; // 单次运动距离目标。
    public static int SingleCaloriesTargetValue = 0; // 单次运动卡路里摄入量目标。
    public static int SingleTimeTargetValue = 0;// 单次运动时间的目标。
    public static int OneDayStepsTargetValue = 0; // 一天运动步数的目标值
    public static int OneDayDistanceTargetValue = 0; // 一天运动距离目标。
    public static int OneDayCaloriesTargetValue = 0; // 一天运动卡路里摄入量目标。
    public static int OneDayTimeTargetValue = 0;// 一天运动时间的目标。
    private ImageView userPhoto;
    private TextView userPhontoText;
    /**
     * getTodayDate fills these from a GMT+8 calendar. thisMonth is unpadded, e.g. "3" for March,
     * and initView adds the leading zero after testing the numeric monthOfYear.
     */
    public static String thisYear;
    public static String thisMonth;
    public static String todayDayOfMonth;// 今天/月中的日期
    public static int monthOfYear = 0;
    // 用于区分日查询、周查询、月查询的标志
    /**
     * 日，周，月按钮点击标记
     * <p>
     * dayWeekMonthTag values: 0 day, 1 week, 2 month. The previous/next buttons treat every value
     * other than 1 as month.
     */
    public static int dayWeekMonthTag = 0; //点击了日周月
    /**
     * onResume attaches a fresh AlarmClockAdapter and sets this activity as the item listener, so
     * onItemClick receives the alarm rows.
     */
    private ListView alarmClockListView;

    private TextView everyDayExerciseBtn; // 每日运动切换
    private TextView singleExerciseBtn; // 单次运动按钮
    // 单次的运动记录数据
    public static ArrayList<Integer> totalStepsOneTime;
    public static ArrayList<Integer> totalDistancesOneTime;
    public static ArrayList<Integer> consumedCaloriesOneTime;
    public static ArrayList<Integer> totalTimeOneTime;
    public static ArrayList<Integer> walkTimeOneTime;
    public static ArrayList<Integer> runTimeOneTime;
    public static ArrayList<Integer> walkDistanceOneTime;
    public static ArrayList<Integer> runDistanceOneTime;
    // 一天之内每次开始时间的集合
    public static ArrayList startTimeMinutesOneTime; //一次运动开始时记录的时间
    public static ArrayList sportStartDateOneTime; // 每条运动记录的日期
    /**
     * getDbData first allocates an array of recordCount_oneTime entries and then replaces it with
     * the array that DatabaseHelper returns.
     */
    public static double[] speedOneTime = null; // 平均速度

    // 这里是一天运动的总数据。
    public static ArrayList<Integer> totalStepsOneDay; // 一天之内步数的总和的集合
    public static ArrayList<Integer> totalDistancesOneDay; // 一天之内距离的总和的集合
    public static ArrayList<Integer> consumedCaloriesOneDay; // 一天之内卡路里的综合的集合
    public static ArrayList<Integer> totalTimeOneDay; // 一天之内运动时间的综合的集合
    public static ArrayList<Integer> walkTimeOneDay; // 一天之内走路时间的集合
    public static ArrayList<Integer> runTimeOneDay; // 一天之内跑步时间的集合

    private static final boolean DBG = false;

    private final static int REQUEST_ENABLE_BT = 1;
    /**
     * Request code for the system ringtone picker. onActivityResult stores the picked tone's title
     * and URI under it.
     */
    private final static int REQUEST_RING_SELECT = 4;
    /**
     * onActivityResult reads a picked audio file's path and title from MediaStore under this code.
     */
    private final static int REQUEST_MUSIC_SELECT = 5;

    /**
     * Set from bleDeviceAddress in onResume. Every DatabaseHelper query here passes it to select
     * the records of the current device.
     */
    public static String BleTag; // BLE设备的地址
    /**
     * initView sets its text to the current_date string.
     */
    public static TextView sportStateText;
    public static TextView sportTimeText;

    public static int currentSteps = 0;// 当前步数

    // 运动过程中的距离变量
    public static int currentDistances = 0;// 当前距离
    public static int currentCalories = 0;// 当前卡路里值。
    /**
     * Active-mode (data14Byte 3) total time taken from broadcast action 6.
     */
    public static int currentTotalTime = 0;
    public static String sportEndTimeOnce;

    public static int lastWalkDistance = 0;
    public static int lastRunDistance = 0;
    /**
     * hh:mm clock text that message 1 writes, with an am or pm suffix, into the statistics header
     * in active mode.
     */
    public static String sportStartTime;
    /** sport state **/
    public static int sportState = 0;
    private static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Only CAMERA_REQUEST_CODE has a branch in onActivityResult. Its value 1 is the same as
     * REQUEST_ENABLE_BT.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Home-screen distance text. Message 4 fills it in metres or km under the CN locale and in
     * feet or miles elsewhere.
     */
    public static TextView currentDistance;
    /**
     * Header of the week and month history panel. It shows a Sunday–Saturday range or a
     * first-to-last-day-of-month range.
     */
    private TextView historyDate;
    /**
     * Copied from the "d14" extra of broadcast action 6 in both the active and the passive branch.
     */
    public static int d14 = 0;
    /**
     * Messages 1 and 4 act only on the values 1 and 3; any other value skips those branches.
     * <p>
     * Only the values 1 (passive) and 3 (active) change what the sport bottom button does.
     */
    public static int data14Byte = 0; //判断第14个字节的值
    private static final int updateAlarmClockValue = 2;
    private static final int updateSleepStatus = 3;
    private static final int updateRecordValue = 4;
    private static final int updateDistancesRecord = 11;
    private static final int updateCaloriesRecord = 12;
    private static final int updateTimeRecord = 13;
    private static final int updateStepsRecord = 14;
    private static final int updateTotal = 15;
    /**
     * Shares the value 1 with the only case of sportPlanHandler, which is a separate handler, so
     * the two never receive each other's messages.
     */
    private static final int updateView = 1;
    // 一天之内消耗的卡路里综合
    public static int caloriesTotalAll = 0; // 运动卡路里的总摄入量
    // 一天之内运动距离的总和
    public static int distanceTotalAll = 0; // 运动总距离
    public static DatabaseHelper dbh; //创建数据库
    public static BluetoothManager bluetoothManager; // 蓝牙 - 蓝牙管理
    public static BluetoothAdapter systemBluetoothAdapter; // 蓝牙 - 蓝牙适配器
    private static String mDeviceName;
    private static String mDeviceAddress;
    /**
     * Percentages of the daily targets. initHistoryView and updateRecoredData store them here and
     * then apply them to the four colour progress bars.
     */
    private static int stepsPercent;
    private static int distancePercent;
    private static int timePercent;
    private static int calPercent;
    /**
     * Step count from passive-mode (data14Byte 1) broadcasts. Message 4 copies it into
     * currentSteps when sport mode is shown.
     */
    private static int passivitySteps;
    /**
     * Key names in the Sport_Plan_Value preferences. onResume and onTouch spell the same names as
     * string literals.
     */
    public static final String DayTime = "DayTime";
    public static final String DaySteps = "DaySteps";
    public static final String DayDistances = "DayDistances";
    public static final String DayCalories = "DayCalories";
    public static final String SingleTime = "SingleTime";
    public static final String SingleSteps = "SingleSteps";
    public static final String SingleDistance = "SingleDistance";
    public static final String SingleCalories = "SingleCalories";
    /**
     * Message code for mainHandler; its case enables the adapter when known and starts BLEService.
     */
    public static final int StartBleService = 5;
    /**
     * The "Guide_Page" preferences, where onResume saves the current device address under
     * deviceAddressKey.
     */
    public static SharedPreferences homePrefers;
    public static SharedPreferences.Editor homeEditor;
    private static HomeActivity homeActivity;
    // SharedPreferences信息以及写入工具
    public static SharedPreferences planPrefers;
    public static SharedPreferences.Editor planEditor;
    /**
     * Opened in onCreate with the file name "sex"; the matching editor is created immediately
     * after.
     */
    public static SharedPreferences settingPrefers;
    public static SharedPreferences.Editor settingEditor;
    // BLE设备的bluetoothAddress
    public static String bleDeviceAddress; //ble设备ID
    /**
     * onResume takes the character at index 16 of the address, the last hex digit of a
     * colon-separated MAC such as AA:BB:CC:DD:EE:F1. initView picks the title from it.
     */
    public static String bleDeviceLog; // 保存BLE设备的MAC最后一位
    /**
     * False while a slider panel is open. Messages 1, 4 and 11 to 15 only log when it is false,
     * and passive broadcasts skip their redraw.
     */
    public static boolean originalPositon = true; //原始位置的判断
    public static boolean isSlide = true; //是否可以滑动的判断
    /**
     * Message 2 and broadcast action 10 do their work only while this is true. The left menu's
     * alarm entry sets it false and every other entry sets it true.
     */
    public static boolean isUpdateAlarm = true;
    /**
     * Used to display today, week, month Text
     **/
    private TextView todayText;
    /**
     * Filled by message 15 with the history totals and their unit strings.
     */
    private TextView totalCaloriesText;
    private TextView totalStepsText;
    private TextView totalTimeText;
    private TextView totalDistanceText;
    /**
     * -1 means no alarm is picked, and 1 to 10 pick an alarm. Message 2 also accepts 0 when adding
     * alarms 3 and 4.
     * <p>
     * selectedAlarm is -1 before any alarm click, 0 for a new alarm, and 1 to 10 for a slot.
     */
    public static int selectedAlarm = -1;
    /**
     * Holds the default locale's country code, null until initView runs. The formatting code
     * compares it with "CN" to choose metres and km over feet and miles.
     */
    public static String languageFlag = null; // 语言标志
    /**
     * Start-time text in the first statistics row. Message 1 writes "--:--" in passive mode and
     * the current clock time in active mode.
     */
    public static TextView startSportTimeText1;
    /**
     * Message 1 formats the newest session's start minute into this text.
     */
    private static String startTimeOneTime = null;
    public static String[] bleTag;
    /**
     * Message 1 formats the newest session's end, in seconds, into this text.
     */
    private static String endTimeString = null;
    /**
     * Static, so each initSportPlanView call replaces the handler other code posts to.
     * <p>
     * mainHandler and sportPlanHandler are static, have no initial value and are assigned outside
     * onClick. Any click that posts to them before assignment throws a NullPointerException.
     */
    private static Handler sportPlanHandler; // 更新选择单次锻炼还是每日锻炼的消息处理

    private View sportPlanView;
    /**
     * The four chart layouts are inflated once in initView and then moved in and out of
     * sportHistoryView by the add and remove methods.
     */
    private View timesHistoryView;
    private View caloriesHistoryView;
    private View distancesHistoryView;
    // "今日/本周/本月 "
    private View stepsHistoryView;
    public static boolean ismMoreImage4Visible = false;
    public static boolean ismMoreImage3Visible = false;
    public static boolean ismMoreImage2Visible = false;
    public static boolean ismMoreImage1Visible = false;
    // 左右选择某一天运动的数据统计。
    private static Button leftSteps; // 侧边栏distances，steps，calories按钮
    private static Button leftDistances;
    private static Button leftCalories;
    private static TextView leftDistanceText;
    // 今天是否更新start
    public static boolean updateStartTime = true;
    public static boolean updateDbData = true;
    /**
     * Chart selectors on the history panel. Messages 11 to 14 give all four the same selected
     * drawable.
     */
    private Button stepsButton;
    private Button distancesButton;
    private Button caloriesButton;
    private Button timesButton;
    // 点开一次统计图时，更新标签。
    /** 用于标记查询显示什么数据（距离，卡路里，时间，步数）的值,有如下4种数据标记值，默认为1：
     * 1--查看距离Distances （距离）;
     * 2--查看卡路里Calories （卡路里）；
     * 3--查看次数Times （运动时间）；
     * 4--查看步数Steps （步数）；
     */
    private static int historyCurrentViewTag = 1;
    // 选择已经选择好了的那个;
    private static int selectTag = 0;
    private SeekBar steps_seekbar;
    // 当天的运动数据统计：距离，卡路里，时间，步数。
    public static int distanceTotal = 0; // 当前总的运动距离
    public static int distanceTotal_ = 0;
    public static int caloriesTotal = 0; // 当前总的消耗卡路里
    public static int totalTime = 0; // 当前总的运动时间
    public static int stepsTotal = 0; // 当前总的运动步数
    /**
     * Passive-mode distance, calories and time from broadcast action 6. updateRecoredData shows
     * them, and message 4 copies the first two into the current values.
     */
    private static int passivityDistances = 0;
    private static int passivityCalories = 0;
    private static int passivityTime = 0;
    /**
     * Set by the first back press and cleared by a timer two seconds later. A second back press
     * while it is true finishes the activity.
     */
    private static Boolean isExit = false;
    public static boolean isBluetoothAdapter = false; // 蓝牙已经初始化标志位。
    // 当前连接状态
    private static int mConnectionState;
    // 每天运动的开始时刻。
    public static int[] startDate;
    /**
     * Static, so only the first onResume in the process can broadcast the service-start request;
     * later resumes skip it even after the activity is recreated.
     */
    private static boolean hasResumedOnce = false;
    /**
     * Per-session and per-day stop durations loaded by getDbData and by broadcast action 8.
     */
    public static ArrayList<Integer> stopDistanceOneTime;
    public static ArrayList<Integer> stopTimeOneDay;
    public static ArrayList<Integer> stopTimeOneTime;

    /**
     * onResume creates the alarm adapter from this inflater on every resume.
     */
    private LayoutInflater alarmClockInflater; // 闹钟列表的布局加载器
    public ImageButton addAlarmClock;
    private AlarmClockAdapter alarmClockAdapter; // 闹钟适配器
    private LeftSliderLayout alarmClockLayout;
    private RelativeLayout mMoreLayout;
    /**
     * Set true by onResume.
     */
    public static boolean isInit = false;
    private static int mBatteryValue;
    public static boolean isTagExisting = false;
    /**
     * Chooses whether the plan panel shows single-session targets (time bar max 240) or daily
     * targets (max 1440). The two plan tabs toggle it.
     */
    public static boolean isShowSingleExercise = true;

    public static int lastDistanceTotal = 0;
    public static int recordCount = 0; // 睡眠条数
    public static int recordCount_oneTime = 0; // 单次运动的最多条数
    public static int recordCount_oneDay = 0; // 每天运动的最多条数
    /**
     * Message 4 recomputes the day totals only while this is below recordCount_oneDay, so the
     * totals are summed once per new record count. onResume resets it to 0.
     */
    public static int updateCount = 0;

    /**
     * Mode flags read by setHomeView in priority order: notification, alarm, sleep, sport. Sport
     * is the only one true at start.
     * <p>
     * Sport is the selected favourite at start; the click handlers keep exactly one of these four
     * flags true.
     */
    public static boolean mSportIsChecked = true;
    public static boolean mSleepIsChecked = false;
    private boolean mMoreImage1IsChecked;
    private boolean mMoreImage2IsChecked;
    private boolean mMoreImage3IsChecked;
    private boolean mMoreImage4IsChecked;
    private boolean mMoreImage5IsChecked;

    /**
     * Alarm tiles: alarms 1 and 2 sit on mMoreImage1 and mMoreImage2, and alarms 3 to 10 on
     * mMoreImage4 to mMoreImage11, because mMoreImage3 is the centre button that initView binds to
     * bottom_center_btn.
     */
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

    /** 我的最爱按了之后的运动子菜单界面的运动子菜单图标 */
    public static Button sportBottomBtn1;
    public static Button sportBottomBtn2;
    public static Button sportBottomBtn3;
    public static Button sportBottomBtn4;
    public static TextView sportBottomText1;
    public static TextView sportBottomText2;
    public static TextView sportBottomText3;
    public static TextView sportBottomText4;
    /**
     * Centre buttons that setHomeView shows in notification and sleep modes and hides in alarm
     * mode.
     */
    private static RelativeLayout center_button1;
    private static RelativeLayout center_button2;

    /** 主界面与菜单界面的切换滑动页面 */
    private LeftSliderLayout homeLayout;
    /**
     * Left menu adapter. The menu listener stores the chosen row in
     * LeftFragmentAdapter.itemPosition and then redraws the list through this adapter.
     */
    private LeftFragmentAdapter homeAdapter;
    private LeftSliderLayout settingsLayout;
    private SlipButton smsAlarm;
    private SlipButton lostAlarm;
    private SlipButton callAlarm;
    /**
     * The sex slip button. Its click calls onChangedSex through onClick.
     */
    private SlipButton settingSex;
    private SeekBar distance_seekbar;
    // 运动计划进度条
    private SeekBar time_seekbar;
    private SeekBar calories_seekbar;
    public static boolean notificationIsChecked = false;
    public static boolean alarmClockIsChecked = false;
    /**
     * isSetAlarmN is true while hourAL has at least N entries. setHomeView recomputes it only when
     * hourAL is non-null.
     * <p>
     * isSetAlarm1 to isSetAlarm10 mark whether slots 1 to 10 hold an alarm. They decide isAddAlarm
     * and itemPosition when a slot is opened.
     */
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
    public static boolean isSetAlarm11 = false;
    /**
     * Tile text for each alarm: a time, a line break, then the am or pm string. Message 2 builds
     * times with two-digit hours such as 07:05, while setHomeView leaves hours unpadded, as in
     * 7:05.
     */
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
    /**
     * Battery percentage from broadcast action 3, shown in the settings battery text.
     */
    private int batteryValue;

    private Intent connectBletIntent;
    private Intent reconnectBletIntent;
    private Intent intent;

    /**
     * Day-distance text built by message 4 and reset to empty by onResume.
     */
    private String distancesTotal = "";
    /**
     * Intent extra name under which the alarm position is passed to SetAlarm: -1 for a new alarm
     * and 0 to 9 for a tile.
     */
    public static String alarmPosition = "alarmPosition";
    // 闹钟总数
    public static int alarmClockCounts = 0;
    public static int ii = 1;
    public static int positionOfList = 0;
    public static int itemPosition = -1; // 选中的闹钟
    /**
     * Read by message 3: 1 is Sunday through 7 Saturday.
     * <p>
     * Numbered like the buttons: 1 is Sunday (button1) through 7, Saturday (button7). Only a day
     * click, or finding today in the shown week, changes it. Paging to a week without today keeps
     * the last value.
     */
    public static int selectedDay = -1; // index of the selected day button
    /**
     * Snapshot of isSetAlarm1 that setHomeView takes before it recomputes the flags, so the first
     * add-button check sees the previous state.
     */
    private static boolean isSetAlarm = false;
    // 全局变量
    private static boolean isConnected = false; // 记录蓝牙是否被连接
    /**
     * Set when the change-device row is clicked and cleared by onResume.
     */
    public static boolean isReconnectBle = false;
    /**
     * onResume uses this pair to convert the stored height and weight once when the locale's unit
     * system differs from the one they were entered in.
     */
    public static boolean isMetricUnits = true; // 公/英制的标志。
    public static boolean isImperialUnits = true; // 公/英制的标志。
    public static boolean isSetHeight = true; // 是否 设置 高度，true 设置；false 不设置。
    public static boolean isSetWeight = true; // 是否 设置 体重，true 设置；false 不设置。
    /**
     * Set when a new device is chosen from DeviceListActivity.
     */
    public static boolean isReplaceDevice = false;
    /**
     * Set by initSleepView. Message 3 refreshes the sleep panel for selectedDay only after it is
     * true.
     */
    public static boolean isOnCreateSleepFragment = false;
    public static boolean isAddAlarm = false; // 是否点击了加号来添加闹钟

    /**
     * Settings battery text: a percentage while connected with a non-zero value, otherwise the
     * disconnected string.
     */
    private TextView battery;
    // 个人信息
    private TextView birthday; // 公/英制设置项
    private TextView bleID;
    /**
     * Day strip, button1 Sunday through button7 Saturday. Each label is the CalendarUtil date for
     * the shown week, a line break and the weekday name.
     */
    private TextView button1;
    private TextView button2;
    private TextView button3;
    private TextView button4;
    private TextView button5;
    private TextView button6;
    private TextView button7;
    private TextView checkVersion;
    private TextView dayText;
    private int selectedDate; // date of the selected day
    private TextView email;
    private TextView height;
    /**
     * This activity. onCreate sets it before initView, because initView passes it to adapters and
     * DefaultValueManage.
     */
    private Context homeContext;
    private TextView homeTitle;
    private double instant_speed;
    private ImageButton last_week_btn; // previous/next week
    private ImageButton next_week_btn;
    // 左侧菜单
    private ListView leftListView;
    private Button lightSleepTime; // light sleep total time
    private Button sleepSoundlyTime; // deep sleep total time
    private Button sleepTotalTime; // total sleep time
    private TextView lostRingText; // 设置丢失铃声
    private ImageButton mAlarm; // 信息提醒
    public ImageButton mButton;
    private ColorProgressBar2 mCalBar;
    private ColorProgressBar2 mDistanceBar;
    private ColorProgressBar2 mStepBar;
    private ColorProgressBar2 mTimeBar;
    // 闹钟
    private ImageButton mClock; // 智能闹钟
    /**
     * Previous and next buttons of the week and month history panel, handled in onClick.
     */
    private ImageButton mLeftBtn;
    private ImageButton mRightBtn;
    /**
     * Name and URI of the lost-alarm tone. They come from DefaultValueManage and are replaced by
     * picker results in onActivityResult.
     */
    private String mRingtoneName;
    private String mRingtoneUri;
    private ImageButton mSleep; // 睡眠
    private ImageButton mSport; // 运动
    private TextView monthText;
    /**
     * Deep sleep as a percentage of total sleep for the newest record, computed by setHomeView in
     * sleep mode.
     */
    private float percent;
    private TextView phoneNumber;
    private TextView plan_calories_progress;
    private TextView plan_distance_progress;
    private TextView plan_steps_progress;
    private TextView plan_time_progress; // 运动计划数据
    private TextView reconnectBLE;
    /**
     * The three settings checkboxes. Their changes go to onCheckedChanged, which stores them
     * through DefaultValueManage.
     */
    private CheckBox setLossPrevention;
    /** 设置页面控件 */
    private CheckBox setPhoneRemind;
    private CheckBox setSMSReRemind;
    private RelativeLayout set_ID;
    private RelativeLayout set_user_name;
    private RelativeLayout settingPreventLostRing;
    private RelativeLayout setting_birthday;
    private RelativeLayout setting_email;
    private RelativeLayout setting_height;
    private RelativeLayout setting_phone;
    private RelativeLayout setting_weight;
    private TextView sex;
    private TextView sleepDate;
    private LeftSliderLayout sleepHistoryLayout;
    private TextView sportCalories;
    private TextView sportDistances;
    private TextView sportSteps;
    private TextView sportTime;
    private LeftSliderLayout sportHistoryLayout;
    private LeftSliderLayout sportHistoryView;
    private LeftSliderLayout sportPlanLayout;
    private ImageView sportStateImg;
    private LeftSliderLayout statisticsLayout;
    private TextView stepWidth;
    private RelativeLayout titleLayout;
    private int todayDate; // current day of month
    private TextView weekText;
    private TextView weight;
    private TextView yearMonthText;
    /**
     * Sleep texts shared by initSleepView and the day button listeners. They start as "--:--" and
     * hold the last day found.
     */
    private String sleepStartTime = "--:--";
    private String sleepEndTimeS = "--:--";
    private String sleepTotalTimeS = "--:--";
    private String lightSleepTimeS = "--:--";
    private String sleepSoundlyTimeS = "--:--";
    private int selectedDayOfWeek = 0;
    /**
     * These flags record which history chart is currently attached. Distances starts as true, so
     * the distances chart is treated as attached from the start. Each add/remove call is guarded
     * by its flag, so keep them in step with the real view state.
     * <p>
     * The distances view starts as the attached history view. The add and remove methods keep
     * these flags in step with sportHistoryView, but they do not check the flags first.
     */
    private boolean isAddHistoryDistancesView = true; //判断是否已经重新add过View
    private boolean isAddHistoryCaloriesView = false; //判断是否已经重新add过View
    private boolean isAddHistoryTimesView = false; //判断是否已经重新add过View
    private boolean isAddHistoryStepsView = false; //判断是否已经重新add过View

	/**
	 * Left menu listener. Rows 0 to 6 open home, statistics, history, plan, sleep, alarms and
	 * settings; any other row reattaches the adapter. Each branch shows one panel, hides the
	 * others and marks the panels closed.
	 */
	private AdapterView.OnItemClickListener listListener = 
			new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Log.i("HomeActivity", "onItemClick()");
			// Records the chosen row in the adapter's static field; notifyDataSetChanged at the
			// end then redraws the list.
			LeftFragmentAdapter.itemPosition = position;
			// Every row but alarms allows alarm refreshes; row 5 turns them off while the alarm
			// panel is shown.
			isUpdateAlarm = true;
			switch(position){
			case 0:
				Log.i("HomeActivity", "case 0:replace.CenterFragment()");
				// Icons are recoloured first, and setHomeView then redraws the home panel for the
				// current mode and also hides the other panels.
				changeButtonBackGround();
				setHomeView();
				homeLayout.setVisibility(View.VISIBLE);
				homeLayout.scrollByWithAnim();
				originalPositon = true;
				isSlide = true;
				
				
				statisticsLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 1:
				Log.i("HomeActivity", "case 1:replace.TongjiFragment()");
				
				statisticsLayout.setVisibility(View.VISIBLE);
				statisticsLayout.scrollByWithAnim();
				originalPositon = true;
				isSlide = true;
				
				homeLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 2:
				Log.i("HomeActivity", "case 2:replace.HistoryFragment()");
				
				// The day tag shows the day history layout. Week and month tags show the chart
				// panel, whose chart must match historyCurrentViewTag.
				if(dayWeekMonthTag == 0){
					sportHistoryLayout.setVisibility(View.VISIBLE);
					sportHistoryView.setVisibility(View.GONE);
					sportHistoryLayout.scrollByWithAnim();
					
				}else if(1 == dayWeekMonthTag || 2 == dayWeekMonthTag ){
					sportHistoryLayout.setVisibility(View.GONE);
					sportHistoryView.setVisibility(View.VISIBLE);
					sportHistoryView.scrollByWithAnim();

					// Each case leaves only the chart for the current tag attached. The flag
					// checks keep addView away from a chart that is already attached, e.g. tag 2
					// removes distances and adds calories.
					switch(historyCurrentViewTag){
					case 1:
						if(isAddHistoryDistancesView == false)
							addHistoryDistancesView();
						if(isAddHistoryCaloriesView == true)
							removeHistoryCaloriesView();
						if(isAddHistoryTimesView == true)
							removeHistoryTimesView();
						if(isAddHistoryStepsView == true)
							removeHistoryStepsView();
						break;
					case 2:
						if(isAddHistoryDistancesView == true)
							removeHistoryDistancesView();
						if(isAddHistoryCaloriesView == false)
							addHistoryCaloriesView();
						if(isAddHistoryTimesView == true)
							removeHistoryTimesView();
						if(isAddHistoryStepsView == true)
							removeHistoryStepsView();
						break;
					case 3:
						if(isAddHistoryDistancesView == true)
							removeHistoryDistancesView();
						if(isAddHistoryCaloriesView == true)
							removeHistoryCaloriesView();
						if(isAddHistoryTimesView == false)
							addHistoryTimesView();
						if(isAddHistoryStepsView == true)
							removeHistoryStepsView();
						break;
					case 4:
						if(isAddHistoryDistancesView == true)
							removeHistoryDistancesView();
						if(isAddHistoryCaloriesView == true)
							removeHistoryCaloriesView();
						if(isAddHistoryTimesView == true)
							removeHistoryTimesView();
						if(isAddHistoryStepsView == false)
							addHistoryStepsView();
						break;
					}

				}
				originalPositon = true;
				isSlide = true;
				
				homeLayout.setVisibility(View.GONE);
				statisticsLayout.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 3:
				Log.i("HomeActivity", "case 3:replace.SportPlanFragment()");
				
				sportPlanLayout.setVisibility(View.VISIBLE);
				sportPlanLayout.scrollByWithAnim();
				originalPositon = true;
				// The plan panel is the only entry here that sets isSlide to false.
				isSlide = false;
				
				homeLayout.setVisibility(View.GONE);
				statisticsLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 4:
				sleepHistoryLayout.setVisibility(View.VISIBLE);
				sleepHistoryLayout.scrollByWithAnim();
				originalPositon = true;
				isSlide = true;
				
				homeLayout.setVisibility(View.GONE);
				statisticsLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 5:
				Log.i("HomeActivity", "case 5:replace.AlarmClockFragment()");
				// Stops broadcast action 10 and message 2 from redrawing alarm tiles while the
				// alarm list panel is open.
				isUpdateAlarm = false;
				alarmClockLayout.setVisibility(View.VISIBLE);
				alarmClockLayout.scrollByWithAnim();
				originalPositon = true;
				isSlide = true;
				
				homeLayout.setVisibility(View.GONE);
				statisticsLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				settingsLayout.setVisibility(View.GONE);
				break;
			case 6:
				Log.i("HomeActivity", "case 6:replace.SettingFragment()");
				
				settingsLayout.setVisibility(View.VISIBLE);
				settingsLayout.scrollByWithAnim();
				originalPositon = true;
				isSlide = true;
				
				homeLayout.setVisibility(View.GONE);
				statisticsLayout.setVisibility(View.GONE);
				sportHistoryLayout.setVisibility(View.GONE);
				sportHistoryView.setVisibility(View.GONE);
				sportPlanLayout.setVisibility(View.GONE);
				sleepHistoryLayout.setVisibility(View.GONE);
				alarmClockLayout.setVisibility(View.GONE);
				break;
			default:
				
				// Row positions outside 0 to 6 only reattach the adapter, which rebuilds the menu
				// list.
				leftListView.setAdapter(homeAdapter);
				break;
			}
			// Shows the clicked row as pressed before the adapter redraws.
			v.setPressed(true);
			homeAdapter.notifyDataSetChanged();
		}
		
	};

	/**
	 * Receives two actions. BLEService's own action carries an int "action" extra that picks a
	 * case: 1 connection, 3 battery, 6 sport data, 7 alarm dialog, 8 session end, 9 sleep, 10
	 * alarms, 11 stop service, 12 start service. The adapter state action starts or stops the
	 * service.
	 */
	private final BroadcastReceiver bleServiceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.ralletix.circuit.service.BLEService".equals(action)) {
				// A missing extra gives 0, which matches no case.
				int key = intent.getIntExtra("action", 0);
				switch (key) {
				case 1:
                    // The state is stored before the connected flag; changeConnectionState only
                    // looks up a string for STATE_CONNECTED.
                    mConnectionState = intent.getIntExtra("connection_state",0);
                    changeConnectionState();
                    isConnected = intent.getBooleanExtra("Connected",false);
                    // The text follows BLEService.isConnected, not the "Connected" extra just
                    // stored in isConnected.
                    if(!BLEService.isConnected){
                        battery.setText(R.string.disconnected);
                        BLEService.mBatteryValue = 0;
                    }else{
                        bleID.setText(bleDeviceAddress);
                        battery.setText(BLEService.mBatteryValue+"%");
                        // A battery value of 0 while connected is still shown as disconnected.
                        if(BLEService.mBatteryValue == 0){
                            battery.setText(R.string.disconnected);
                        }
                    }
					break;
				case 2:
                       break;
				case 3:
                     // Both battery fields get the same extra; the settings text reads e.g. 85%.
                     mBatteryValue = intent.getIntExtra("battery_value", 0);
                     batteryValue = intent.getIntExtra("battery_value", 0);
                     battery.setText(batteryValue+"%");

					break;
				case 5:
					break;
				case 6:
                    // Mode 3 (active) fills the current values and mode 1 (passive) fills the
                    // passivity values. Any other mode stores nothing and only posts message 4.
                    if(data14Byte == 3){
                        currentSteps = intent.getIntExtra("step", 0);
                        currentDistances = intent.getIntExtra("distance", 0);
                        instant_speed = intent.getDoubleExtra("instant_speed", 0);
                        currentCalories = intent.getIntExtra("calories", 0);
                        currentTotalTime = intent.getIntExtra("totalTime", 0);
                        sportState = intent.getIntExtra("sport_state", 0);
                        d14 = intent.getIntExtra("d14", 0);
                    }else if(data14Byte == 1){
                        passivitySteps = intent.getIntExtra("step", 0);
                        passivityDistances = intent.getIntExtra("distance", 0);
                        instant_speed = intent.getDoubleExtra("instant_speed", 0);
                        passivityCalories = intent.getIntExtra("calories", 0);
                        passivityTime = intent.getIntExtra("totalTime", 0);
                        sportState = intent.getIntExtra("sport_state", 0);
                        d14 = intent.getIntExtra("d14", 0);
                        
                        // This break leaves the whole switch, so with a panel open the passive
                        // redraw and the message 4 post below are both skipped.
                        if(originalPositon == false){
                            break;
                        }
                        updateRecoredData();
                        updateSportState();  
                    }
                    // Message 4 runs 20 ms later and redraws the home readouts from the values
                    // stored above.
                    mainHandler.sendEmptyMessageDelayed(updateRecordValue,20);
					break;
				case 7:
					showAlarmDialog(true);
					break;

				case 8:
                    // Appends one session end time, in seconds: the newest start minute times 60
                    // plus the newest stop, walk and run durations. Start minute 480 with 60, 600
                    // and 300 seconds gives 28800 + 960 = 29760.
                    int stopT =0,walkT = 0,runT = 0;
                	stopTimeOneTime = dbh.getStopTotalTime(BleTag,0);
                	walkTimeOneTime = dbh.getWalkTotalTime(BleTag,0);
                	runTimeOneTime = dbh.getRunTotalTime(BleTag,0);
                	
                	// An empty start list is reloaded from the database first. A null list skips
                	// the whole update.
                	if(startTimeMinutesOneTime != null){
                		if(startTimeMinutesOneTime.size() == 0){
                			startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag,0);
                		}
                    	// Needs at least one start minute and an end list that already holds an
                    	// entry. A missing duration list counts as 0 seconds.
                    	if(startTimeMinutesOneTime!=null && startTimeMinutesOneTime.size() > 0 && endTimeOneTime.size() > 0){
                    		if(stopTimeOneTime.size() > 0)
                   			 stopT = stopTimeOneTime.get(stopTimeOneTime.size()-1);
               			if(walkTimeOneTime.size() > 0)
               				walkT = walkTimeOneTime.get(walkTimeOneTime.size()-1);
               			if(runTimeOneTime.size() > 0)
               				runT = runTimeOneTime.get(runTimeOneTime.size()-1);
                    			endTimeOneTime.add((Integer)startTimeMinutesOneTime.get(startTimeMinutesOneTime.size()-1)*60+stopT+walkT+runT);
                    			// Message 1 runs 100 ms later and formats the new end time into
                    			// the statistics header.
                    			mainHandler.sendEmptyMessageDelayed(updateView,100);
                    		}
                    	}
					break;
				case 9:
					// Message 3 reloads the records and refreshes the sleep texts 20 ms later.
					mainHandler.sendEmptyMessageDelayed(updateSleepStatus,20);
					break;
				case 10:
					Log.e("HomeActivity", "22222222onReceive(), update update UPDATE_ALARM_CLOCK_DATA view isUpdateAlarm== " + isUpdateAlarm);
					// Alarm tiles are refreshed only while the alarm list panel is not the open
					// menu entry.
					if(isUpdateAlarm == true)
						mainHandler.sendEmptyMessageDelayed(updateAlarmClockValue,20);
					break;
					
				case 11:
					// Stops BLEService; the adapter branch below sends this code when Bluetooth
					// turns off.
					stopService(new Intent(HomeActivity.this, BLEService.class));
					Log.e("HomeActivity", "onReceive(), STOP_BLE_SERVICE");
					break;
					
				case 12:
					// Starts BLEService; the adapter branch below and onResume send this code.
					startService(new Intent(HomeActivity.this, BLEService.class));
					Log.e("HomeActivity", "onReceive(), 启动蓝牙服务：start BLEService");
					break;

				}
				
			}
			// This is a separate test, so an intent whose action is the adapter state change skips
			// the first block and runs only this one.
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				Log.e("HomeActivity", "onReceive(),BLEService.ACTION_BLE_STATE_CHANGED.equals(action)");

				// The adapter is fetched lazily, because onDestroy clears this field.
				if(systemBluetoothAdapter == null)
					systemBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                switch (systemBluetoothAdapter.getState()) {
                case BluetoothAdapter.STATE_ON:
                	Log.e("HomeActivity", "onReceive(), 蓝牙已打开");

                	// The code 12 broadcast carries this receiver's own action, so it arrives back
                	// in case 12 above, which starts the service.
                	if(!BLEService.isServiceStarted){
                        Intent startBleService = new Intent("com.ralletix.circuit.service.BLEService");
                        startBleService.putExtra("action",12);
                        sendBroadcast(startBleService);
                	}
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                	Log.e("HomeActivity", "onReceive(), 蓝牙正在打开...");
                	break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                	Log.e("HomeActivity", "onReceive(),turn off 蓝牙正在关闭...");
                    // The code 11 broadcast reaches case 11, which stops the service; the flag is
                    // cleared at once so a later STATE_ON starts it again.
                    if(BLEService.isServiceStarted) {
                        Intent stopBleService = new Intent("com.ralletix.circuit.service.BLEService");
                        stopBleService.putExtra("action",11);
                        sendBroadcast(stopBleService);
                        BLEService.isServiceStarted = false;
                    }
					break;
                case BluetoothAdapter.STATE_OFF:
                	Log.e("HomeActivity", "777777 onReceive(),is turn off 蓝牙已关闭");
                	// Marks the service stopped so the next STATE_ON branch sends the start
                	// request.
                	BLEService.isServiceStarted = false;

                	break;
                default:
                    break;
                }
			}
		}
	};

	/**
	 * Order matters: dbh and homeContext must exist before initView, because initSleepView queries
	 * the database. mainHandler is created last; receivers and messages run on the main thread
	 * only after onCreate returns, so nothing reaches it earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears BLEService's disabled flag at every creation of this activity.
		BLEService.isBluetoothDisable = false;
		// An empty string, so none of initView's title checks match during onCreate.
		bleDeviceLog = new String();
		dbh = new DatabaseHelper(this);
		homeContext = this;
		// Settings preferences opened under the file name "sex", with one shared editor kept in a
		// static field.
		settingPrefers = homeContext.getSharedPreferences("sex", Activity.MODE_PRIVATE);
		settingEditor = settingPrefers.edit();
		initView();
		// These are sized by the static recordCount, 0 in a fresh process. They replace the sleep
		// arrays that initSleepView just loaded, so the lengths stay as recordCount until
		// getDbData reloads them; sleepStartDates is not replaced.
		startDate = new int[recordCount];
		startTimeMinutesOneTime = new ArrayList();
		totalDistancesOneDay = new ArrayList();
		sleepStartTimes = new int[recordCount];
		sleepEndTimes = new int[recordCount];
		sleepTatalTimes = new int[recordCount];

		lightSleepTimes = new int[recordCount];
		sleepSoundlyTimes = new int[recordCount];
		// Draws the home panel for the mode flags that initView has just reset to sport.
		setHomeView();

		intent = new Intent();
		// The flag is set right after starting, so onResume and the adapter receiver do not ask
		// for another start.
		startService(new Intent(HomeActivity.this, BLEService.class));
		BLEService.isServiceStarted = true;

		// One receiver gets both the service action and the adapter state action. It is
		// unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter("com.ralletix.circuit.service.BLEService");
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		this.registerReceiver(bleServiceReceiver, intentFilter);

		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		mTelephonyManager.getDeviceId();

		// The adapter comes from FirstActivity's static field. When it is enabled, action 22 is
		// broadcast on the ".perform" action, which this activity's receiver does not listen for.
		systemBluetoothAdapter = FirstActivity.systemBluetoothAdapter;
		if (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()) {
			reconnectBletIntent = new Intent("com.ralletix.circuit.service.BLEService.perform");
			reconnectBletIntent.putExtra("action", 22);
			sendBroadcast(reconnectBletIntent);
		}
		updateDbData = false;

		// Message codes are listed in the class comment. Most cases do nothing but log while a
		// slider panel is open.
		mainHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case updateView:
					// Redraws the statistics header and the sport icon for the current recording
					// mode.
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateView: originalPositon == " + originalPositon);
					} else {
						if (mSportIsChecked) {
							// Sport mode only: the first sport tile shows the passive or the
							// active recording drawable.
							if (data14Byte == 1) // 被动产生数据
							{
								sportBottomBtn1.setBackgroundResource(R.drawable.passivity_record_model);

							} else if (data14Byte == 3) {
								sportBottomBtn1.setBackgroundResource(R.drawable.initiative_record_model);

							}

						}
						// Passive mode. The session data is reloaded when the stored count differs
						// from the cached count, or when sessions exist and the previous pass left
						// updateStartTime false; both paths leave it false.
						if (data14Byte == 1) {
							startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag, 0);

							if (DatabaseHelper.recordCount_oneTime != recordCount_oneTime) {
								getDbData();
								updateStartTime = false;
							} else if (DatabaseHelper.recordCount_oneTime > 0 && !updateStartTime) {
								getDbData();
								updateStartTime = false;
							}

							// With updateStartTime false the list adapter is reset, the newest
							// session's start and end are formatted, and the message reposts
							// itself after 100 ms. updateStartTime then becomes true, so the
							// repost reloads only if the count changed.
							if (!updateStartTime) {
								statisticsListView.setAdapter(statisticsListAdapter);
								if (startTimeMinutesOneTime.size() > 0 && endTimeOneTime.size() > 0) {
									int startTimeMinutes = (Integer) startTimeMinutesOneTime
											.get(startTimeMinutesOneTime.size() - 1);

									// The start minute of the newest session, e.g. 480 for a
									// session that began at 08:00, is formatted by Tools with mode
									// 1.
									startTimeOneTime = Tools.minuteFormatDate(startTimeMinutes, 1);
									Log.e("HomeActivity",
											"endTimeOneTime.get(endTimeOneTime.length - 1) == " + endTimeOneTime.get(endTimeOneTime.size() - 1));
									// End times are stored in seconds, so the newest one goes
									// through Tools.secondTimeFormat1 rather than the minute
									// formatter.
									int endTimeSeconds = endTimeOneTime.get(endTimeOneTime.size() - 1);
									endTimeString = Tools.secondTimeFormat1(endTimeSeconds);
									mainHandler.sendEmptyMessageDelayed(updateView, 100);
								}
								updateStartTime = true;
							}
							// The passive header always ends showing "--:--".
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
								// hh is the 12-hour clock, so 14:30 shows 02:30 followed by the pm
								// string taken from GregorianCalendar.AM_PM in the default zone.
								SimpleDateFormat df = new SimpleDateFormat("hh:mm");// 设置日期格式
								sportStartTime = df.format(time);
								if (am_pm == GregorianCalendar.AM) {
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
				case updateAlarmClockValue:

					Log.e("HomeActivity", "2222222222updateAlarmClockValue：isUpdateAlarm == " + isUpdateAlarm);
					// Acts only while alarm refreshes are allowed and the alarm mode is the
					// selected favourite.
					if (isUpdateAlarm) {
						if (alarmClockIsChecked) {
							Settings.System.getString(HomeActivity.this.getContentResolver(),
									Settings.System.NEXT_ALARM_FORMATTED);
							currentDistance.setVisibility(View.INVISIBLE);
							caloriesText.setVisibility(View.INVISIBLE);
							stepsText.setVisibility(View.INVISIBLE);

							// Two-digit fields from SetAlarm's chosen time: hour 7 and minute 5
							// give "07" and "05".
							String hours, minutes;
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
							// The else-if chain adds at most one alarm, the first unset slot. With
							// no alarm 1 and nothing picked (-1), only the centre add button is
							// shown. Any picked value writes alarm 1 and puts an add tile on
							// mMoreImage2.
							if (!isSetAlarm1) {
								if (-1 == selectedAlarm) {
									bottom_layout1.setVisibility(View.VISIBLE);
									bottom_layout2.setVisibility(View.GONE);
									bottom_layout3.setVisibility(View.GONE);
									mMoreImage3.setVisibility(View.VISIBLE);
									mMoreText3.setVisibility(View.VISIBLE);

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

									// SetAlarm.am_pm 0 appends the am string and 1 the pm string;
									// any other value keeps the previous text.
									if (SetAlarm.am_pm == 0) {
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
								// Alarms 3 and 4 also accept 0, the value the centre add button
								// sets, so adding from that button fills the next of these slots.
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
								// From alarm 5 on, only the tile's own number adds the alarm.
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
							// After the chain, each slot that holds an alarm is redrawn. Only the
							// slot whose number equals selectedAlarm takes the new time, e.g.
							// editing tile 2 to 06:30 pm rewrites alarmClock2; the others keep
							// their stored text.
							if (isSetAlarm1) {
								bottom_layout1.setVisibility(View.GONE);
								bottom_layout2.setVisibility(View.GONE);
								bottom_layout3.setVisibility(View.VISIBLE);
								// mMoreText5 is cleared here, set to the add label when alarm 3
								// exists, and replaced by the alarm 4 label when alarm 4 exists,
								// so this order decides what it shows.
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

							// setHomeView then redraws from the alarm lists. When hourAL is
							// non-null it recomputes every isSetAlarm flag from hourAL's size, so
							// a flag set above survives only if hourAL already holds that alarm.
							setHomeView();
						}
					}
					break;
				case updateSleepStatus:
					// Reloads every record list before the sleep figures are read.
					getDbData();

					String sleepTotalTimeS = Tools.minuteFormatDate(Record.sleepTotalTime, 2);
					String lightSleepTimeS = Tools.minuteFormatDate(Record.lightSleepTime, 2);
					String sleepSoundlyTimeS = Tools.minuteFormatDate(Record.sleepSoundlyTime, 2);
					// The percentage uses Record's static totals: 120 deep minutes of 300 gives
					// 40. When both are 0 the ratio is NaN, every comparison below is false and
					// bottomBtn1 keeps its previous text.
					float percent = (((float) Record.sleepSoundlyTime / (float) Record.sleepTotalTime) * 100);

					// Refreshes the sleep panel for the day that selectedDay names, using
					// CalendarUtil's comparable date for that weekday in the shown week.
					if (isOnCreateSleepFragment) {
						int currentdate = 0;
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
							currentdate = Integer.valueOf(CalendarUtil.getWednesday(2));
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

						// The first record whose start date matches fills the texts and stops the
						// loop. Each earlier non-match resets the texts to "--:--", and an empty
						// array leaves them unchanged.
						for (int i = 0; i < sleepStartDates.length; i++) {

							if (currentdate == sleepStartDates[i]) {
								sleepTotalTimeS = Tools.minuteFormatDate(
										sleepTatalTimes[i], 2);
								lightSleepTimeS = Tools.minuteFormatDate(
										lightSleepTimes[i], 2);
								sleepSoundlyTimeS = Tools.minuteFormatDate(
										sleepSoundlyTimes[i], 2);

								startTimeText.setText(Tools.minuteFormat_12_hour_format(
										sleepStartTimes[i], 1, homeContext));
								sleepEndTimeText.setText(Tools.minuteFormat_12_hour_format(
										sleepEndTimes[i], 1, homeContext));
								sleepTotalTime.setText(sleepTotalTimeS);
								lightSleepTime.setText(lightSleepTimeS);
								sleepSoundlyTime.setText(sleepSoundlyTimeS);
								updateSleepQuality(i);
								break;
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

					// 41 and above is optimal, above 30 and below 41 ordinary, below 30 bad.
					// Exactly 30 matches no branch and keeps the old text.
					if (mSleepIsChecked) {
						if (percent >= 41) {
							bottomBtn1.setText(R.string.optimal);
						} else if (percent > 30 && percent < 41) {
							bottomBtn1.setText(R.string.ordinary);
						} else if (percent < 30) {
							bottomBtn1.setText(R.string.bad);
						}

						// Uses the local sleepTotalTimeS, which the loop above replaces with the
						// selected day's total when a matching record is found.
						bottomBtn2.setText(sleepTotalTimeS);

					}

					break;
				case updateRecordValue:
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						// On the first run, or after onResume has reset the count, the per-day
						// lists are loaded and each day's time is its walk time plus its run time.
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

								// The loop indexes both lists up to recordCount_oneDay, so each
								// must hold that many entries whenever either is non-empty.
								if (walkTimeOneDay.size() > 0 && runTimeOneDay.size() > 0) {
									totalTimeOneDay.add(walkTimeOneDay.get(i) + runTimeOneDay.get(i));
								}

							}
						}
						// Day totals are summed once per new record count; onResume resets
						// updateCount so the next resume sums them again.
						if (updateCount < recordCount_oneDay) {
							distanceTotalAll = 0;
							caloriesTotalAll = 0;
							updateCount = recordCount_oneDay;
							// Index size - i walks from the last entry to the first. The distance
							// list is read with the same index and skipped where it has fewer
							// entries than the calories list.
							for (int i = 1; i <= consumedCaloriesOneDay.size(); i++) {
								if (consumedCaloriesOneDay.size() - i >= 0) {

									caloriesTotalAll += consumedCaloriesOneDay.get(consumedCaloriesOneDay.size() - i);
								}

								if (totalDistancesOneDay.size() > 0 && totalDistancesOneDay.size() - i >= 0) {
									distanceTotalAll += totalDistancesOneDay.get(totalDistancesOneDay.size() - i);
								}

							}
							// Under CN, 1000 m and more becomes km with one decimal from the
							// remainder's first digit: 2345 gives 2.3, while a remainder of 45
							// gives 2.0.
							if (languageFlag.equals("CN")) {
								// 汉语里面的距离获取方式
								if (distanceTotalAll >= 1000) // 当运动距离大于1000m时
								{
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
								// Outside CN the metres are converted in place to feet (times
								// 3.28), and 5280 feet and more becomes miles. 10000 m gives 32800
								// ft, which is 6 mi with 1120 ft left; 1120 / 528 = 2, so the text
								// is 6.2.
								distanceTotalAll = (int) (distanceTotalAll * 3.28);
								if (distanceTotalAll >= 5280) // 当运动距离大于1600m时
								{
									String distance_1 = distanceTotalAll / 5280
											+ "";
									String distance_2;
									int remainder = distanceTotalAll % 5280;
									distance_2 = remainder + "";
									if (remainder >= 528 && remainder <= 1056
											&& distance_2.length() >= 1) {
										distance_2 = ".1";
									} else if (remainder > 1056
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ remainder / 528;
									} else {
										distance_2 = ".0";
									}
									distancesTotal = distance_1 + distance_2;
								}
							}
						}

						// Only sport mode redraws the readouts; passive mode first copies the
						// passive values into the current ones.
						if (mSportIsChecked) {
							if (data14Byte == 1) // 被动产生数据
							{
								currentDistances = passivityDistances;
								currentSteps = passivitySteps;
								currentCalories = passivityCalories;

							}

							// Under CN, 1500 m shows as 1.5 with the km unit, and below 1000 the
							// metre count is shown as it is.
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
								// The feet go to a local, so currentDistances keeps the band's
								// meters when this message is handled again.
								int currentFeet = (int) (currentDistances * 3.28);
								// 2000 m becomes 6560 ft: 1 mile with 1280 ft left. 1280 / 528 =
								// 2, so the readout is 1.2. A remainder from 528 to 1056 always
								// gives .1.
								if (currentFeet >= 5280) // 当运动距离大于1600m时
								{
									String distance_1 = currentFeet / 5280
											+ "";
									String distance_2;
									int remainder = currentFeet % 5280;
									distance_2 = remainder + "";
									if (remainder >= 528 && remainder <= 1056
											&& distance_2.length() >= 1) {
										distance_2 = ".1";
									} else if (remainder > 1056
											&& distance_2.length() >= 1) {
										distance_2 = "."
												+ remainder / 528;
									} else {
										distance_2 = ".0";
									}
									String distance = distance_1 + distance_2;
									currentDistance.setText(distance);
									leftDistances.setText(distance);
									leftDistanceText.setText(getResources().getString(R.string.mile_or_km));
								} else {
									currentDistance.setText(currentFeet
											+ "");
									leftDistances.setText(currentFeet + "");
									leftDistanceText.setText(getResources().getString(R.string.ft_or_mi_unit));
								}
							}

							// The same values fill the home readouts and the left panel buttons.
							caloriesText.setText(currentCalories + "");
							stepsText.setText(currentSteps + "");

							leftCalories.setText(currentCalories + "");
							leftSteps.setText(currentSteps + "");

						}
					}
					break;

				case StartBleService:
					Log.e("HomeActivity", "case StartBleService:");

					// Enables the adapter only when it is known; BLEService is started either way.
					if (systemBluetoothAdapter != null) {
						systemBluetoothAdapter.enable();
						Intent enableBtIntent = new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE);
						sendBroadcast(enableBtIntent);
					}

					startService(new Intent(HomeActivity.this,
							BLEService.class));

					break;

				// Messages 11 to 14 run the same steps: reset the four chart buttons, write the
				// week or month range into the header, then queue message 15 for the totals.
				case updateDistancesRecord:
					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						// dayWeekMonthTag 1 shows the Sunday to Saturday range of the week chosen by
						// DistancesChartView.weekTag. Any other value shows the month chosen by
						// DistancesChartView.monthTag.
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

						// The 50 is an absolute uptime in milliseconds that has already passed, so
						// message 15 is queued to run as soon as this message returns.
						mainHandler.sendEmptyMessageAtTime(updateTotal, 50);
					}
					break;
				case updateCaloriesRecord:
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
						mainHandler.sendEmptyMessageAtTime(updateTotal, 50);
					}

					break;

				case updateTimeRecord:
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
						mainHandler.sendEmptyMessageAtTime(updateTotal, 50);
					}

					break;
				case updateStepsRecord:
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

						mainHandler.sendEmptyMessageAtTime(updateTotal, 50);
					}
					break;

				case updateTotal:
					Log.e("HomeActivity", "handleMessage(), case updateTotal:");

					// The total is copied first, so the feet conversion below changes only the
					// copy and distanceTotal keeps its metres.
					distanceTotal_ = distanceTotal;

					if (!originalPositon) {
						Log.e("HomeActivity", "case updateRecordValue:: originalPositon == " + originalPositon);
					} else {
						// Same rules as the home readouts: 2345 m shows 2.3 with the km unit under
						// CN, and 10000 m shows 6.2 with the mile unit elsewhere.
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
											+ remainder / 528;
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

						// Calories are shown as stored, with the unit string appended.
						totalCaloriesText.setText(caloriesTotal
								+ ""
								+ getResources().getString(
										R.string.calories_unit));

						// totalTime is in seconds
						if (totalTime >= 0 && totalTime < 60)
							totalTimeText.setText(totalTime + ""
									+ getResources().getString(R.string.second));
						else {
							// totalTime is in seconds: below 60 it is shown as seconds, below 3600
							// as whole minutes (150 gives 2), and from 3600 up as whole hours
							// (5400 gives 1). A negative value leaves the text unchanged.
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
				// Handler's default handleMessage does nothing; it is called after every case.
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * setContentView must run first, because every findViewById below and in the three init
	 * methods reads from this layout. Those init methods need homeContext and dbh, which onCreate
	 * sets before calling here.
	 */
	private void initView() {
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
		// The four charts are inflated once without a parent; only the distances chart is
		// attached, which matches the initial flag values.
		distancesHistoryView = getLayoutInflater().inflate(R.layout.history_distances, null);
		caloriesHistoryView = getLayoutInflater().inflate(R.layout.history_calories, null);
		timesHistoryView = getLayoutInflater().inflate(R.layout.history_times, null);
		stepsHistoryView = getLayoutInflater().inflate(R.layout.history_steps, null);
		sportHistoryView.addView(distancesHistoryView);
		sportPlanLayout = (LeftSliderLayout) findViewById(R.id.single_exercise_layout);
		sleepHistoryLayout = (LeftSliderLayout) findViewById(R.id.sleep_history_layout);
		sleepHistoryLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		alarmClockLayout = (LeftSliderLayout) findViewById(R.id.alarm_clock_layout);
		alarmClockLayout.setOnLeftSliderLayoutListener(HomeActivity.this);
		settingsLayout = (LeftSliderLayout) findViewById(R.id.setting_layout);
		settingsLayout.setOnLeftSliderLayoutListener(HomeActivity.this);

		// The day-panel header texts (ids ending in 1) are bound first; the history clicks later
		// rebind these fields to the chart panel's header.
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
		// Menu rows go to listListener, while views registered with this activity go to onClick.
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
		// mMoreImage3 and mMoreText3 are the centre button and its label, not the third tile.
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

		// The title is chosen from the device address's last character, 1 to 4; any other value
		// leaves the layout's own title.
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
		// Every creation resets the favourites to sport, overriding whatever the static flags held
		// in an earlier instance.
		mSportIsChecked = true;
		mSleepIsChecked = false;
		notificationIsChecked = false;
		alarmClockIsChecked = false;

		languageFlag = Locale.getDefault().getCountry();
		Log.i("HomeActivity", "onCreate(), DefaultValueManage.getDeviceAddress(this)== "+ DefaultValueManage.getDeviceAddress(this));
		// getTodayDate must run before the month and day texts below read its fields.
		getTodayDate();
		yearMonthText = (TextView) findViewById(R.id.tongji_first_item_month_text);
		// Months below 10 get a leading zero, so March shows 03.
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
		// History, then plan, then sleep. initSleepView queries dbh with BleTag and sets the sleep
		// arrays that setHomeView later reads.
		initHistoryView();
		initSportPlanView();
		initSleepView();
		addAlarmClock = (ImageButton) findViewById(R.id.add_alarm_clock);
		addAlarmClock.setOnClickListener(this);

		alarmClockListView = (ListView) findViewById(R.id.alarm_clock_list);
		// Alarm lists start empty here; onResume refills them from the database.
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
		// Shows the service's last known battery value before any broadcast arrives.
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
		// Each checkbox gets its listener before setChecked runs below. If a stored value differs
		// from the box's state, onCheckedChanged fires and writes the same value back.
		setPhoneRemind.setOnCheckedChangeListener(this);
		setSMSReRemind = (CheckBox) findViewById(R.id.settings_sms_remind_id);
		setSMSReRemind.setOnCheckedChangeListener(this);
		setLossPrevention = (CheckBox) findViewById(R.id.loss_prevention_id);
		setLossPrevention.setOnCheckedChangeListener(this);
		lostRingText = (TextView) findViewById(R.id.setting_ring_text);
		bleID = (TextView) findViewById(R.id.ble_id);
		phoneNumber = (TextView) findViewById(R.id.settings_dialog_edit_phone_number);
		email = (TextView) findViewById(R.id.settings_dialog_edit_email);
		bleID.setText(bleDeviceAddress);

		set_ID.setOnClickListener(this);
		settingSex.setOnClickListener(this);
		setting_birthday.setOnClickListener(this);
		setting_height.setOnClickListener(this);
		setting_weight.setOnClickListener(this);
		settingPreventLostRing.setOnClickListener(this);
		// Blank or missing values keep the layout's placeholder text.
		String num = DefaultValueManage.getPhoneNumber(homeContext);
		if (null != num && num.trim().length() > 0) {
			phoneNumber.setText(num.trim());
		}
		String mail = DefaultValueManage.getEmail(homeContext);
		if (null != mail && mail.trim().length() > 0) {
			email.setText(mail.trim());
		}
		setLossPrevention.setChecked(DefaultValueManage
				.getLostAlarm(homeContext));
		setPhoneRemind.setChecked(DefaultValueManage.getPhoneAlarm(homeContext));
		setSMSReRemind.setChecked(DefaultValueManage.getSmsAlarm(homeContext));

	}

	// Sport plan section: inflates the plan layout, binds its widgets, shows the current targets
	// and refreshes them through a handler.
	
	private void initSportPlanView(){
		if(isShowSingleExercise){
			// The single or daily plan layout is inflated as a separate view; the widgets below
			// are looked up in the activity's own content view.
			sportPlanView = getLayoutInflater().inflate(R.layout.single_exercise_target, null);
		}else{
			sportPlanView = getLayoutInflater().inflate(R.layout.exercise_every_day, null);
		}
		singleExerciseBtn = (TextView)findViewById(R.id.single_exercise_id);
		everyDayExerciseBtn = (TextView)findViewById(R.id.exercise_every_day_id);
		
		plan_time_progress = (TextView)findViewById(R.id.plan_time_progress_max);
		plan_distance_progress = (TextView)findViewById(R.id.plan_distance_progress_max);
		plan_steps_progress = (TextView)findViewById(R.id.plan_step_progress_max);
		plan_calories_progress = (TextView)findViewById(R.id.plan_cal_progress_max);
		
		time_seekbar = (SeekBar)findViewById(R.id.time_seekbar);
		distance_seekbar = (SeekBar)findViewById(R.id.plan_distance_bar);
		steps_seekbar = (SeekBar)findViewById(R.id.steps_bar);
		calories_seekbar = (SeekBar)findViewById(R.id.plan_cal_bar);
		

		// Plan targets live in their own preferences file. The editor is static, and onTouch
		// commits to it.
		planPrefers = homeContext.getSharedPreferences("Sport_Plan_Value", Context.MODE_PRIVATE);
		planEditor = planPrefers.edit();
		
		singleExerciseBtn.setOnClickListener(this);
		everyDayExerciseBtn.setOnClickListener(this);
		plan_time_progress.setOnClickListener(this);
		// Seek bars get click and touch listeners; onTouch does all value handling.
		time_seekbar.setOnClickListener(this);
		distance_seekbar.setOnClickListener(this);
		steps_seekbar.setOnClickListener(this);
		calories_seekbar.setOnClickListener(this);
		
		time_seekbar.setOnTouchListener(this);
		distance_seekbar.setOnTouchListener(this);
		steps_seekbar.setOnTouchListener(this);
		calories_seekbar.setOnTouchListener(this);
		
		
		if(isShowSingleExercise){
			singleExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
			everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.white));
			
			// The max label is replaced right away by the current target text. The time bar's
			// maximum is 240 minutes per session or 1440, the minutes in a day.
			plan_time_progress.setText(R.string.max240min);
			time_seekbar.setMax(240);
			plan_time_progress.setText(String.valueOf(SingleTimeTargetValue) + " " + getResources().getString(R.string.MIN));
			plan_distance_progress.setText(String.valueOf(SingleDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
			plan_steps_progress.setText(String.valueOf(SingleStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
			plan_calories_progress.setText(String.valueOf(SingleCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
			
		}else{
			singleExerciseBtn.setTextColor(getResources().getColor(R.color.white));
			everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
			
			plan_time_progress.setText(R.string.max1440min);
			time_seekbar.setMax(1440);
			plan_time_progress.setText(String.valueOf(OneDayTimeTargetValue) + " " + getResources().getString(R.string.MIN));
			plan_distance_progress.setText(String.valueOf(OneDayDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
			plan_steps_progress.setText(String.valueOf(OneDayStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
			plan_calories_progress.setText(String.valueOf(OneDayCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
		}
		
		// A new handler replaces the static one on every call. The two plan tabs post updateView
		// to it 20 ms after changing the mode, and it redraws the labels and seek bar positions
		// for that mode.
		sportPlanHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				switch(msg.what){
				case updateView:
					Log.i("HomeActivity","handleMessage(), case updateView:");
					if(HomeActivity.isShowSingleExercise){
						singleExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
						everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.white));
						
						plan_time_progress.setText(R.string.max240min);
						time_seekbar.setMax(240);
						plan_time_progress.setText(String.valueOf(SingleTimeTargetValue) + " " + getResources().getString(R.string.MIN));
						plan_distance_progress.setText(String.valueOf(SingleDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
						plan_steps_progress.setText(String.valueOf(SingleStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
						plan_calories_progress.setText(String.valueOf(SingleCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
						
						time_seekbar.setProgress(SingleTimeTargetValue);
						distance_seekbar.setProgress(SingleDistanceTargetValue);
						steps_seekbar.setProgress(SingleStepsTargetValue);
						calories_seekbar.setProgress(SingleCaloriesTargetValue);
						
					}else{
						singleExerciseBtn.setTextColor(getResources().getColor(R.color.white));
						everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
						
						plan_time_progress.setText(R.string.max1440min);
						time_seekbar.setMax(1440);
						plan_time_progress.setText(String.valueOf(OneDayTimeTargetValue) + " " + getResources().getString(R.string.MIN));
						plan_distance_progress.setText(String.valueOf(OneDayDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
						plan_steps_progress.setText(String.valueOf(OneDayStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
						plan_calories_progress.setText(String.valueOf(OneDayCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
						
						time_seekbar.setProgress(OneDayTimeTargetValue);
						distance_seekbar.setProgress(OneDayDistanceTargetValue);
						steps_seekbar.setProgress(OneDayStepsTargetValue);
						calories_seekbar.setProgress(OneDayCaloriesTargetValue);
					}
					break;
				}
			}
		};
		
	}

	// Binds the week and sleep widgets, shows today's sleep record and wires the day and week buttons
	private void initSleepView() {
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

		// CalendarUtil's weekday methods return the button label for argument 1 and the number
		// compared with sleepStartDates for argument 2. The week buttons change
		// CalendarUtil.whichWeek before calling this method again.
		button1.setText(CalendarUtil.getSunday(1)	+ "\n" + getResources().getString(R.string.sunday));
		button2.setText(CalendarUtil.getEveryMondayDate(1)	+ "\n" + getResources().getString(R.string.monday));
		button3.setText(CalendarUtil.getTuesday(1) + "\n"	+ getResources().getString(R.string.tuesday));
		button4.setText(CalendarUtil.getWednesday(1)	+ "\n" + getResources().getString(R.string.wednesday));
		button5.setText(CalendarUtil.getThursday(1)	+ "\n" + getResources().getString(R.string.thursday));
		button6.setText(CalendarUtil.getFriday(1) + "\n" + getResources().getString(R.string.friday));
		button7.setText(CalendarUtil.getSaturday(1) + "\n"	+ getResources().getString(R.string.saturday));

		// All days start white; the branch below that finds today turns its button orange.
		button1.setTextColor(getResources().getColor(R.color.white));
		button2.setTextColor(getResources().getColor(R.color.white));
		button3.setTextColor(getResources().getColor(R.color.white));
		button4.setTextColor(getResources().getColor(R.color.white));
		button5.setTextColor(getResources().getColor(R.color.white));
		button6.setTextColor(getResources().getColor(R.color.white));
		button7.setTextColor(getResources().getColor(R.color.white));

		// Lets message 3 refresh the sleep panel from now on.
		isOnCreateSleepFragment = true;
		// Six parallel arrays, one entry per night; index i refers to the same night in each.
		sleepStartDates = dbh.getSleepStatusStartDate(BleTag);
		sleepStartTimes = dbh.getSleepStatusStartTime(BleTag);
		sleepEndTimes = dbh.getSleepStatusEndTime(BleTag);
		sleepTatalTimes = dbh.getSleepTotalTime(BleTag);
		lightSleepTimes = dbh.getLightSleepTotalTime(BleTag);
		sleepSoundlyTimes = dbh.getSleepSoundlyTotalTime(BleTag);

		sleepQualityStatus.setText("");
		// Today's day of month is compared with each parsed button label, so the labels must be
		// numeric. The first weekday whose label equals today becomes the selected day.
		todayDate = CalendarUtil.getDayOfMonth();
		// This holds when today is not in the shown week; each branch below replaces it with the
		// date of today's weekday. The click handlers declare their own local selectedDate, so this field
		// changes only inside this method.
		selectedDate = Integer.valueOf(CalendarUtil.getSunday(2));
		sleepDate = (TextView) findViewById(R.id.sleep_selected_date);
		sleepDate.setText(CalendarUtil.getNowTime("yyyy/MM/dd"));

		if (todayDate == Integer.valueOf(CalendarUtil.getEveryMondayDate(1))) {
			button2.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 2;
			selectedDate = Integer.valueOf(CalendarUtil.getEveryMondayDate(2));
			// The first matching night fills every text and rates it. Each non-match before it
			// shows "00:00", and an empty array leaves the texts unchanged.
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getTuesday(1))) {
			button3.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 3;
			selectedDate = Integer.valueOf(CalendarUtil.getTuesday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getWednesday(1))) {
			button4.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 4;

			selectedDate = Integer.valueOf(CalendarUtil.getWednesday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);
				Log.e("HomeActivity", "days == " + selectedDate);
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getThursday(1))) {
			button5.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 5;
			selectedDate = Integer.valueOf(CalendarUtil.getThursday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
						+ sleepStartDates[i]);
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getFriday(1))) {
			button6.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 6;
			selectedDate = Integer.valueOf(CalendarUtil.getFriday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getSaturday(1))) {
			button7.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 7;
			selectedDate = Integer.valueOf(CalendarUtil.getSaturday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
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

		} else if (todayDate == Integer.valueOf(CalendarUtil.getSunday(1))) {
			button1.setTextColor(getResources().getColor(R.color.orange));
			selectedDay = 1;
			selectedDate = Integer.valueOf(CalendarUtil.getSunday(2));
			for (int i = 0; i < sleepStartDates.length; i++) {
				if (selectedDate == sleepStartDates[i]) {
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
		} else {
			startTimeText.setText("--:--");
			sleepEndTimeText.setText("--:--");
			sleepTotalTime.setText("--:--");
			lightSleepTime.setText("--:--");
			sleepSoundlyTime.setText("--:--");
		}

		// Each day button sets selectedDay to its number (Sunday 1), turns only itself orange and
		// shows the first night whose start date equals that weekday's date.
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "onActivityCreated(),button1");
				selectedDay = 1;
				button1.setTextColor(getResources().getColor(R.color.orange));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				// Local, and hides the selectedDate field. The date is computed when the button is
				// clicked, not when the listener is bound.
				int selectedDate = Integer.valueOf(CalendarUtil.getSunday(2));

				// Nights before the match reset the texts and the rating; the matching night rates
				// itself through updateSleepQuality.
				for (int i = 0; i < sleepStartDates.length; i++) {

					if (selectedDate == sleepStartDates[i]) {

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
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "onActivityCreated(),button2");
				selectedDay = 2;
				button2.setTextColor(getResources().getColor(R.color.orange));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.white));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));
				button1.setTextColor(getResources().getColor(R.color.white));
				int selectedDate = Integer.valueOf(CalendarUtil.getEveryMondayDate(2));

				for (int i = 0; i < sleepStartDates.length; i++) {
					if (selectedDate == sleepStartDates[i]) {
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
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "onActivityCreated(),button3");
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
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "button4.setOnClickListener(),button4");
				selectedDay = 4;
				button1.setTextColor(getResources().getColor(R.color.white));
				button2.setTextColor(getResources().getColor(R.color.white));
				button3.setTextColor(getResources().getColor(R.color.white));
				button4.setTextColor(getResources().getColor(R.color.orange));
				button5.setTextColor(getResources().getColor(R.color.white));
				button6.setTextColor(getResources().getColor(R.color.white));
				button7.setTextColor(getResources().getColor(R.color.white));

				int selectedDate = Integer.valueOf(CalendarUtil.getWednesday(2));

				Log.d("HomeActivity",
						"button4.setOnClickListener(),sleepStartDates.length == "
								+ sleepStartDates.length);
				for (int i = 0; i < sleepStartDates.length; i++) {
					Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (selectedDate == sleepStartDates[i]) {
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
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "onActivityCreated(),button5");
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
					Log.e("HomeActivity", "sleepStartDates[" + i + "] == "
							+ sleepStartDates[i]);
					if (selectedDate == sleepStartDates[i]) {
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
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("HomeActivity", "onActivityCreated(), button6");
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
				Log.d("HomeActivity", "onActivityCreated(), button7");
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
		// Steps CalendarUtil.whichWeek back one week, relabels the strip and runs initSleepView
		// again, which relabels it for the new week, reloads the sleep arrays and replaces every
		// listener.
		last_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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
				// initSleepView also finds today's button if today is in this week; otherwise the
				// texts show "--:--".
				initSleepView();
			}
		});
		next_week_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the previous-week button, one week forward.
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

		// Allows sliding again after the sleep panel is set up.
		isSlide = true;

	}

    /**
     * Rates night i from its deep and total sleep minutes. The sleep arrays must hold at least i +
     * 1 entries.
     */
    private void updateSleepQuality(int i) {
        Log.e("HomeActivity", "updateSleepQuality(),sleepTatalTimes == " + sleepTatalTimes);

        if (sleepTatalTimes == null) {
            return;
        } else {
            // An empty total array clears the rating.
            if (sleepTatalTimes.length >= 1) {

                // Entry i of each array, the night shown, is rated. sleepSoundlyTimes must be
                // non-null and at least as populated as sleepTatalTimes, because only
                // sleepTatalTimes is checked.
                float sleepSoundlyTimeL = sleepSoundlyTimes[i];

                float sleepTatalTimeL = sleepTatalTimes[i];
                // For example, 120 deep of 300 total minutes gives 40, which is ordinary.
                float percent = sleepSoundlyTimeL / sleepTatalTimeL * 100;

                // No deep sleep with a positive total is rated bad directly, because the percent
                // test below needs a value above 0.
                if (sleepSoundlyTimeL == 0 && sleepTatalTimeL > 0) {
                    sleepQualityStatus.setText(R.string.bad);
                } else {

                    if (percent >= 41) {
                        sleepQualityStatus.setText(R.string.optimal);

                    } // 普通的
                    else if (percent > 30 && percent < 41) {
                        sleepQualityStatus.setText(R.string.ordinary);

                    } // 差
                    else if (sleepTatalTimes[i] > 0) {
                        if (0 < percent && percent < 30) {
                            sleepQualityStatus.setText(R.string.bad);
                        }
                    } else {
                        sleepQualityStatus.setText("");
                    }
                }
            } else {
                sleepQualityStatus.setText("");
            }

        }
    }

    /**
     * Initialization historical data page
     */
    private void initHistoryView() {

        // Runs at start-up and again on every history chart click, so the lookups, listeners and
        // progress bars are reset each time.
        distancesButton = (Button) findViewById(R.id.distances_btn_id);
        distancesButton.setOnClickListener(this);
        stepsButton = (Button) findViewById(R.id.steps_btn_id);
        stepsButton.setOnClickListener(this);
        caloriesButton = (Button) findViewById(R.id.calories_btn_id);
        caloriesButton.setOnClickListener(this);
        timesButton = (Button) findViewById(R.id.time_btn_id);
        timesButton.setOnClickListener(this);

        totalDistanceText = (TextView) findViewById(R.id.total_distance_history_record);
        totalCaloriesText = (TextView) findViewById(R.id.total_calories_history_record);
        totalTimeText = (TextView) findViewById(R.id.total_time_history_record);
        totalStepsText = (TextView) findViewById(R.id.total_steps_history_record);

        mLeftBtn = (ImageButton) findViewById(R.id.last_week_btn_id);
        mRightBtn = (ImageButton) findViewById(R.id.next_week_btn_id);
        historyDate = (TextView) findViewById(R.id.history_selected_date);

        // These use the same ids as historyToday, historyWeek and historyMonth, so both field sets
        // start on the day-panel header.
        todayText = (TextView) findViewById(R.id.today_textview1);
        weekText = (TextView) findViewById(R.id.week_textview1);
        monthText = (TextView) findViewById(R.id.month_textview1);

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        todayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);

        Log.e("HomeActivity", "DistancesChartView.weekTag == " + DistancesChartView.weekTag);

        // Tag 1 shows the Sunday-to-Saturday week selected by DistancesChartView.weekTag. Any other
        // tag shows the month selected by DistancesChartView.monthTag.
        if (dayWeekMonthTag == 1) {
            historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());

        } else {
            historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) + " - "
                    + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
        }

        sportStateImg = (ImageView) findViewById(R.id.record_step_state_history);

        // Four ring bars: the step bar has the larger radius (56) and text (25); the other three
        // use 46 and 24.
        mStepBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_step_history); // step
        mDistanceBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_distance_history); // distance
        mCalBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_cal_history); // calories
        mTimeBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_time_history); // time

        sportStateImg.setBackgroundResource(R.drawable.sport_stop_status);

        // 步数/进度条
        mStepBar.setProgressColor(getResources().getColor(R.color.step_text_color));
        mStepBar.setCircleColor(getResources().getColor(R.color.step_text_color));
        mStepBar.setCircleRradius(56f);
        mStepBar.setCircleTextSize(25f);
        // 距离
        mDistanceBar.setProgressColor(getResources().getColor(R.color.orange));
        mDistanceBar.setCircleColor(getResources().getColor(R.color.orange));
        mDistanceBar.setCircleRradius(46f);
        mDistanceBar.setCircleTextSize(24f);
        // 卡路里
        mCalBar.setProgressColor(getResources().getColor(R.color.red_1));
        mCalBar.setCircleColor(getResources().getColor(R.color.red_1));
        mCalBar.setCircleRradius(46f);
        mCalBar.setCircleTextSize(24f);
        // 时间
        mTimeBar.setProgressColor(getResources().getColor(R.color.yellow_2));
        mTimeBar.setCircleColor(getResources().getColor(R.color.yellow_2));
        mTimeBar.setCircleRradius(46f);
        mTimeBar.setCircleTextSize(24f);

        // Progress is a percentage of the daily target, e.g. 5000 passive steps of 10000 gives 50.
        if (OneDayStepsTargetValue == 0) {
            mStepBar.setProgress(0);
        } else if (OneDayStepsTargetValue >= 0) {
            stepsPercent = (int) ((float) passivitySteps / (float) OneDayStepsTargetValue * 100);
            mStepBar.setProgress(stepsPercent);
        }

        if (OneDayCaloriesTargetValue == 0) {
            mCalBar.setProgress(0);
        } else if (OneDayCaloriesTargetValue >= 0) {
            calPercent = (int) ((float) passivityCalories / (float) OneDayCaloriesTargetValue * 100);
            mCalBar.setProgress(calPercent);
        }

        if (OneDayDistanceTargetValue == 0) {

            mDistanceBar.setProgress(0);
        } else if (OneDayDistanceTargetValue >= 0) {

            // The distance target is multiplied by 5280 feet, whatever the locale;
            // updateRecoredData recomputes it with the locale's unit.
            distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 5280) * 100);
            mDistanceBar.setProgress(distancePercent);
        }

        if (OneDayTimeTargetValue == 0) {
            mTimeBar.setProgress(0);
        } else if (OneDayTimeTargetValue >= 0) {

            // Time targets are minutes and passive time is seconds: 900 s of a 30-minute target
            // gives 900 / 1800 × 100 = 50.
            timePercent = (int) ((float) passivityTime / (float) (OneDayTimeTargetValue * 60) * 100);
            Log.i("HomeActivity", "timePercent == " + timePercent);
            mTimeBar.setProgress(timePercent);
        }

        sportSteps = (TextView) findViewById(R.id.sport_data_text1);// 步数(steps)
        sportDistances = (TextView) findViewById(R.id.sport_data_text2);// 距离(km
        // or
        // mile)
        sportCalories = (TextView) findViewById(R.id.sport_data_text3);// 卡路里
        // (calories)
        sportTime = (TextView) findViewById(R.id.sport_data_text4);// 时间(time)

        // Runs after the four sport texts are found, because it writes into them.
        updateRecoredData();
        isSlide = true;

    }

    /**
     * Writes the passive-mode values into the history texts and the four progress bars. The sport
     * texts and bars must be bound first.
     */
    protected void updateRecoredData() {
        Log.d("HomeActivity", "updateRecoredData()");
        Log.i("HomeActivity", "updateRecoredData(),passivitySteps == " + passivitySteps);
        Log.i("HomeActivity", "updateRecoredData(),passivityDistances == " + passivityDistances);
        Log.i("HomeActivity", "updateRecoredData(),passivityCalories == " + passivityCalories);
        Log.i("HomeActivity", "updateRecoredData(),d14 == " + d14);

        // The distance text set here is replaced below by the locale-specific text.
        sportSteps.setText(String.valueOf(passivitySteps) + "\n" + getResources().getString(R.string.steps));
        sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                + getResources().getString(R.string.ft_or_mi_unit));
        sportCalories.setText(String.valueOf(passivityCalories) + "\n"
                + getResources().getString(R.string.calories_unit));

        // A time of 0 shows as 0 followed by the seconds unit; other values go through
        // Tools.secondFormat.
        if (passivityTime == 0) {
            sportTime.setText("0" + getResources().getString(R.string.second));
        } else {

            sportTime.setText(Tools.secondFormat(passivityTime));
        }

        // Under CN, 1500 shows as 1.5 with the mile_or_km unit.
        if (languageFlag.equals("CN")) {
            if (passivityDistances >= 1000) {
                String wholeUnits = String.valueOf(passivityDistances / 1000);
                String fraction = String.valueOf(passivityDistances % 1000);
                if (((passivityDistances % 1000) >= 100) && (fraction.length() >= 1)) {
                    fraction = "." + fraction.substring(0, 1);
                } else {
                    fraction = ".0";
                }
                String distanceText = wholeUnits + fraction;
                sportDistances.setText(distanceText + "\n"
                        + getResources().getString(R.string.mile_or_km));
            } else {
                sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                        + getResources().getString(R.string.ft_or_mi_unit));
            }
        } else {
            // Outside CN the value is treated as feet: 7920 ft is 1 mile with 2640 left; 2640 × 10
            // / 5280 = 5, so the text is 1.5.
            if (passivityDistances >= 5280) {
                String wholeUnits = String.valueOf(passivityDistances / 5280);
                String fraction = String.valueOf(passivityDistances % 5280);
                if (((passivityDistances % 5280) >= 528) && ((passivityDistances % 5280) <= 1056)
                        && (fraction.length() >= 1)) {
                    fraction = ".1";
                } else if (((passivityDistances % 5280) > 1056) && (fraction.length() >= 1)) {
                    // tenths of a mile from the remaining feet
                    fraction = "." + ((passivityDistances % 5280) * 10 / 5280);
                } else {
                    fraction = ".0";
                }
                String distanceText = wholeUnits + fraction;
                sportDistances.setText(distanceText + "\n"
                        + getResources().getString(R.string.mile_or_km));
            } else {
                sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                        + getResources().getString(R.string.ft_or_mi_unit));
            }
        }

        // Each percentage is stored in its field and set on its bar; a target of 0 gives 0.
        if (OneDayStepsTargetValue == 0) {
            stepsPercent = 0;
            mStepBar.setProgress(0);
        } else if (OneDayStepsTargetValue >= 0) {
            stepsPercent = (int) ((float) passivitySteps / (float) OneDayStepsTargetValue * 100);
            mStepBar.setProgress(stepsPercent);
        }

        if (OneDayCaloriesTargetValue == 0) {
            calPercent = 0;
            mCalBar.setProgress(0);
        } else if (OneDayCaloriesTargetValue >= 0) {
            calPercent = (int) ((float) passivityCalories / (float) OneDayCaloriesTargetValue * 100);
            mCalBar.setProgress(calPercent);
        }

        if (OneDayDistanceTargetValue == 0) {
            distancePercent = 0;
            mDistanceBar.setProgress(0);
        } else if (OneDayDistanceTargetValue > 0) {
            // Under CN the distance target is km, so it is multiplied by 1000 metres; elsewhere it
            // is miles times 5280 feet. 2500 m of a 5 km target gives 50.
            if (languageFlag.equals("CN")) {
                distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 1000) * 100);
            } else {
                distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 5280) * 100);
            }
            mDistanceBar.setProgress(distancePercent);
        }

        if (OneDayTimeTargetValue == 0) {
            timePercent = 0;
            mTimeBar.setProgress(0);
        } else if (OneDayTimeTargetValue >= 0) {

            timePercent = (int) ((float) passivityTime / (float) (OneDayTimeTargetValue * 60) * 100);
            mTimeBar.setProgress(timePercent);
        }

        // The stored percentages are applied once more after every branch.
        mStepBar.setProgress(stepsPercent);
        mCalBar.setProgress(calPercent);
        mDistanceBar.setProgress(distancePercent);
        mTimeBar.setProgress(timePercent);

    }

    /**
     * State 0 shows the stop image, 1 walking and 2 running; any other value keeps the current
     * image.
     */
    private void updateSportState() {
        switch (sportState) {
            case 0:
                sportStateImg.setBackgroundResource(R.drawable.sport_stop_status);
                break;

            case 1:
                sportStateImg.setBackgroundResource(R.drawable.record_step_walk);
                break;
            case 2:
                sportStateImg.setBackgroundResource(R.drawable.record_step_run);
                break;

            default:
                break;
        }
    }

    /**
     * 闹钟及统计列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e("HomeActivity", "onItemClick()");

        // The handler is chosen by the id of the list that was clicked.
        switch (adapterView.getId()) {
            case R.id.alarm_clock_list: {
                Log.e("HomeActivity", "onItemClick(),case R.id.alarm_clock_list: position == " + position);
                // Opens an existing alarm for editing: its hour and minute are copied from the
                // parallel lists, and the position goes to SetAlarm and to itemPosition.
                isAddAlarm = false;
                hour = (Integer) hourAL.get(position);
                minute = (Integer) minuteAL.get(position);

                Log.i("HomeActivity", "onItemClick(), hour == " + hour);
                Log.i("HomeActivity", "onItemClick(), minute == " + minute);
                Intent alarmIntent = new Intent(homeContext, SetAlarm.class);
                itemPosition = position;
                alarmIntent.putExtra(alarmPosition, position);
                homeContext.startActivity(alarmIntent);

                break;
            }

            case R.id.statistics_list: {
                Log.e("HomeActivity", "onItemClick(), case R.id.statistics_list:");
                // The clicked row is passed both through the adapter's static field and as the
                // "item" extra.
                StatisticsListAdapter.itemPosition = position;
                Intent intent = new Intent(homeContext, SportStatisticsActivity.class);
                intent.putExtra("item", position);
                homeContext.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    // Picks the proper home-screen view and button set based on which mode
    // (sport, sleep, reminders, or alarms) is currently selected.
    private void setHomeView() {
        Log.e("HomeActivity", "mSportIsChecked == " + mSportIsChecked);
        Log.e("HomeActivity", "mSleepIsChecked == " + mSleepIsChecked);
        Log.e("HomeActivity", "notificationIsChecked == " + notificationIsChecked);
        Log.e("HomeActivity", "alarmClockIsChecked == " + alarmClockIsChecked);
        // The scroll view is looked up on every call.
        horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.bottom_layout);
        // Showing home hides every other panel, so calling this closes any panel that was open.
        homeLayout.setVisibility(View.VISIBLE);
        statisticsLayout.setVisibility(View.GONE);
        sportHistoryLayout.setVisibility(View.GONE);
        sportHistoryView.setVisibility(View.GONE);
        sportPlanLayout.setVisibility(View.GONE);
        sleepHistoryLayout.setVisibility(View.GONE);
        alarmClockLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        // Notification mode: three tiles for the lost alarm, calls and texts, each drawn grey when
        // its stored flag is off.
        if (notificationIsChecked) {
            horizontalScrollView1.setAlwaysDrawnWithCacheEnabled(true);
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            mAlarm.setBackgroundResource(R.drawable.home_remind);

            mMoreText1.setVisibility(View.VISIBLE);
            mMoreImage1.setVisibility(View.VISIBLE);
            mMoreText2.setVisibility(View.GONE);
            mMoreImage2.setVisibility(View.GONE);
            mMoreText3.setVisibility(View.VISIBLE);
            mMoreImage3.setVisibility(View.VISIBLE);
            mMoreText4.setVisibility(View.GONE);
            mMoreImage4.setVisibility(View.GONE);
            mMoreText5.setVisibility(View.VISIBLE);
            mMoreImage5.setVisibility(View.VISIBLE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            bottomBtn1.setText("");
            bottomBtn2.setText("");
            bottomText1.setText("");
            bottomText2.setText("");
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreText11.setVisibility(View.GONE);
            center_button1.setVisibility(View.VISIBLE);
            center_button2.setVisibility(View.VISIBLE);
            bottomText1.setText(R.string.Proximity);
            if (DefaultValueManage.getLostAlarm(homeContext))
                bottomBtn1.setBackgroundResource(R.drawable.home_more_lost);
            else
                bottomBtn1.setBackgroundResource(R.drawable.home_more_lost_gray);
            mMoreText3.setText(R.string.Calls);
            if (DefaultValueManage.getPhoneAlarm(homeContext))
                mMoreImage3.setBackgroundResource(R.drawable.home_more_phone);
            else
                mMoreImage3.setBackgroundResource(R.drawable.home_more_phone_gray);
            bottomText2.setText(R.string.Texts);
            if (DefaultValueManage.getSmsAlarm(homeContext))
                bottomBtn2.setBackgroundResource(R.drawable.home_more_sms);
            else
                bottomBtn2.setBackgroundResource(R.drawable.home_more_sms_gray);
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
        } else if (alarmClockIsChecked) {
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            center_button1.setVisibility(View.GONE);
            center_button2.setVisibility(View.GONE);
            mClock.setBackgroundResource(R.drawable.home_clock);
            mMoreImage1.setVisibility(View.INVISIBLE);
            mMoreImage2.setVisibility(View.INVISIBLE);
            mMoreImage4.setVisibility(View.INVISIBLE);
            mMoreImage5.setVisibility(View.INVISIBLE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            mMoreText1.setText("");
            mMoreText2.setText("");
            mMoreText3.setText("");
            mMoreText4.setText("");
            mMoreText5.setText("");
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.INVISIBLE);
            mMoreText7.setVisibility(View.INVISIBLE);
            mMoreText8.setVisibility(View.INVISIBLE);
            mMoreText9.setVisibility(View.INVISIBLE);
            mMoreText10.setVisibility(View.INVISIBLE);
            mMoreText11.setVisibility(View.INVISIBLE);
            // Snapshot taken before the flags below are recomputed.
            isSetAlarm = isSetAlarm1;
            // Flags follow hourAL's size: 3 entries set isSetAlarm1 to 3 and clear 4 to 10.
            // hourAL, minuteAL and am_pmAL must have equal lengths.
            if (hourAL != null) {
                if (hourAL.size() > 0) {
                    bottom_layout1.setVisibility(View.GONE);
                    bottom_layout2.setVisibility(View.GONE);
                    bottom_layout3.setVisibility(View.VISIBLE);
                    mMoreImage1.setVisibility(View.VISIBLE);
                    mMoreText1.setVisibility(View.VISIBLE);
                    mMoreImage2.setVisibility(View.VISIBLE);
                    mMoreText2.setVisibility(View.VISIBLE);
                    isSetAlarm1 = true;
                    String mHour1 = String.valueOf(hourAL.get(0));
                    // A minute of 0 is shown as "00" and values below 10 get a leading zero: 7 and
                    // 0 gives 7:00, 7 and 5 gives 7:05.
                    if ((Integer) minuteAL.get(0) == 0) {
                        alarmClock1 = mHour1 + ":" + minuteAL.get(0) + "0";
                    } else if ((Integer) minuteAL.get(0) < 10) {
                        alarmClock1 = mHour1 + ":" + "0" + minuteAL.get(0);
                    } else {
                        alarmClock1 = mHour1 + ":" + String.valueOf(minuteAL.get(0));
                    }
                    // am_pm 0 appends the am string; any other value appends pm.
                    if ((Integer) am_pmAL.get(0) == 0)
                        alarmClock1 = alarmClock1 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock1 = alarmClock1 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm1 = false;
                if (hourAL.size() > 1) {
                    mMoreImage2.setVisibility(View.VISIBLE);
                    mMoreText2.setVisibility(View.VISIBLE);
                    mMoreImage3.setVisibility(View.VISIBLE);
                    mMoreText3.setVisibility(View.VISIBLE);
                    isSetAlarm2 = true;
                    String mHour2 = String.valueOf(hourAL.get(1));
                    if ((Integer) minuteAL.get(1) == 0) {
                        alarmClock2 = mHour2 + ":" + minuteAL.get(1) + "0";
                    } else if ((Integer) minuteAL.get(1) < 10) {
                        alarmClock2 = mHour2 + ":" + "0" + minuteAL.get(1);
                    } else {
                        alarmClock2 = mHour2 + ":" + String.valueOf(minuteAL.get(1));
                    }
                    if ((Integer) am_pmAL.get(1) == 0)
                        alarmClock2 = alarmClock2 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock2 = alarmClock2 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm2 = false;
                if (hourAL.size() > 2) {
                    mMoreImage4.setVisibility(View.VISIBLE);
                    mMoreText4.setVisibility(View.VISIBLE);
                    mMoreImage3.setVisibility(View.VISIBLE);
                    mMoreText3.setVisibility(View.VISIBLE);
                    isSetAlarm3 = true;
                    String mHour3 = String.valueOf(hourAL.get(2));
                    if ((Integer) minuteAL.get(2) == 0) {
                        alarmClock3 = mHour3 + ":" + minuteAL.get(2) + "0";
                    } else if ((Integer) minuteAL.get(2) < 10) {
                        alarmClock3 = mHour3 + ":" + "0" + minuteAL.get(2);
                    } else {
                        alarmClock3 = mHour3 + ":" + String.valueOf(minuteAL.get(2));
                    }
                    if ((Integer) am_pmAL.get(2) == 0)
                        alarmClock3 = alarmClock3 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock3 = alarmClock3 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm3 = false;
                if (hourAL.size() > 3) {
                    mMoreImage4.setVisibility(View.VISIBLE);
                    mMoreText4.setVisibility(View.VISIBLE);
                    mMoreImage5.setVisibility(View.VISIBLE);
                    mMoreText5.setVisibility(View.VISIBLE);
                    isSetAlarm4 = true;
                    String mHour4 = String.valueOf(hourAL.get(3));
                    if ((Integer) minuteAL.get(3) == 0) {
                        alarmClock4 = mHour4 + ":" + minuteAL.get(3) + "0";
                    } else if ((Integer) minuteAL.get(3) < 10) {
                        alarmClock4 = mHour4 + ":" + "0" + minuteAL.get(3);
                    } else {
                        alarmClock4 = mHour4 + ":" + String.valueOf(minuteAL.get(3));
                    }
                    if ((Integer) am_pmAL.get(3) == 0)
                        alarmClock4 = alarmClock4 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock4 = alarmClock4 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm4 = false;
                if (hourAL.size() > 4) {
                    mMoreImage5.setVisibility(View.VISIBLE);
                    mMoreText5.setVisibility(View.VISIBLE);
                    mMoreImage6.setVisibility(View.VISIBLE);
                    mMoreText6.setVisibility(View.VISIBLE);
                    isSetAlarm5 = true;
                    String mHour5 = String.valueOf(hourAL.get(4));
                    if ((Integer) minuteAL.get(4) == 0) {
                        alarmClock5 = mHour5 + ":" + minuteAL.get(4) + "0";
                    } else if ((Integer) minuteAL.get(4) < 10) {
                        alarmClock5 = mHour5 + ":" + "0" + minuteAL.get(4);
                    } else {
                        alarmClock5 = mHour5 + ":" + String.valueOf(minuteAL.get(4));
                    }
                    if ((Integer) am_pmAL.get(4) == 0)
                        alarmClock5 = alarmClock5 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock5 = alarmClock5 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm5 = false;
                if (hourAL.size() > 5) {
                    mMoreImage6.setVisibility(View.VISIBLE);
                    mMoreText6.setVisibility(View.VISIBLE);
                    mMoreImage7.setVisibility(View.VISIBLE);
                    mMoreText7.setVisibility(View.VISIBLE);
                    isSetAlarm6 = true;
                    String mHour6 = String.valueOf(hourAL.get(5));
                    if ((Integer) minuteAL.get(5) == 0) {
                        alarmClock6 = mHour6 + ":" + minuteAL.get(5) + "0";
                    } else if ((Integer) minuteAL.get(5) < 10) {
                        alarmClock6 = mHour6 + ":" + "0" + minuteAL.get(5);
                    } else {
                        alarmClock6 = mHour6 + ":" + String.valueOf(minuteAL.get(5));
                    }
                    if ((Integer) am_pmAL.get(5) == 0)
                        alarmClock6 = alarmClock6 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock6 = alarmClock6 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm6 = false;
                if (hourAL.size() > 6) {
                    mMoreImage7.setVisibility(View.VISIBLE);
                    mMoreText7.setVisibility(View.VISIBLE);
                    mMoreImage8.setVisibility(View.VISIBLE);
                    mMoreText8.setVisibility(View.VISIBLE);
                    isSetAlarm7 = true;
                    String mHour7 = String.valueOf(hourAL.get(6));
                    if ((Integer) minuteAL.get(6) == 0) {
                        alarmClock7 = mHour7 + ":" + minuteAL.get(6) + "0";
                    } else if ((Integer) minuteAL.get(6) < 10) {
                        alarmClock7 = mHour7 + ":" + "0" + minuteAL.get(6);
                    } else {
                        alarmClock7 = mHour7 + ":" + String.valueOf(minuteAL.get(6));
                    }
                    if ((Integer) am_pmAL.get(6) == 0)
                        alarmClock7 = alarmClock7 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock7 = alarmClock7 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm7 = false;
                if (hourAL.size() > 7) {
                    mMoreImage8.setVisibility(View.VISIBLE);
                    mMoreText8.setVisibility(View.VISIBLE);
                    mMoreImage9.setVisibility(View.VISIBLE);
                    mMoreText9.setVisibility(View.VISIBLE);
                    isSetAlarm8 = true;
                    String mHour8 = String.valueOf(hourAL.get(7));
                    if ((Integer) minuteAL.get(7) == 0) {
                        alarmClock8 = mHour8 + ":" + minuteAL.get(7) + "0";
                    } else if ((Integer) minuteAL.get(7) < 10) {
                        alarmClock8 = mHour8 + ":" + "0" + minuteAL.get(7);
                    } else {
                        alarmClock8 = mHour8 + ":" + String.valueOf(minuteAL.get(7));
                    }
                    if ((Integer) am_pmAL.get(7) == 0)
                        alarmClock8 = alarmClock8 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock8 = alarmClock8 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm8 = false;
                if (hourAL.size() > 8) {
                    mMoreImage9.setVisibility(View.VISIBLE);
                    mMoreText9.setVisibility(View.VISIBLE);
                    mMoreImage10.setVisibility(View.VISIBLE);
                    mMoreText10.setVisibility(View.VISIBLE);
                    isSetAlarm9 = true;
                    String mHour9 = String.valueOf(hourAL.get(8));
                    if ((Integer) minuteAL.get(8) == 0) {
                        alarmClock9 = mHour9 + ":" + minuteAL.get(8) + "0";
                    } else if ((Integer) minuteAL.get(8) < 10) {
                        alarmClock9 = mHour9 + ":" + "0" + minuteAL.get(8);
                    } else {
                        alarmClock9 = mHour9 + ":" + String.valueOf(minuteAL.get(8));
                    }
                    if ((Integer) am_pmAL.get(8) == 0)
                        alarmClock9 = alarmClock9 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock9 = alarmClock9 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm9 = false;
                if (hourAL.size() > 9) {
                    mMoreImage10.setVisibility(View.VISIBLE);
                    mMoreText10.setVisibility(View.VISIBLE);
                    mMoreImage11.setVisibility(View.VISIBLE);
                    mMoreText11.setVisibility(View.VISIBLE);
                    isSetAlarm10 = true;
                    String mHour10 = String.valueOf(hourAL.get(9));
                    if ((Integer) minuteAL.get(9) == 0) {
                        alarmClock10 = mHour10 + ":" + minuteAL.get(9) + "0";
                    } else if ((Integer) minuteAL.get(9) < 10) {
                        alarmClock10 = mHour10 + ":" + "0" + minuteAL.get(9);
                    } else {
                        alarmClock10 = mHour10 + ":" + String.valueOf(minuteAL.get(9));
                    }
                    if ((Integer) am_pmAL.get(9) == 0)
                        alarmClock10 = alarmClock10 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock10 = alarmClock10 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm10 = false;
            }
            if (!isSetAlarm) {
                bottom_layout1.setVisibility(View.VISIBLE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.GONE);
                mMoreText5.setText("");
                mMoreText3.setVisibility(View.VISIBLE);
                mMoreText3.setText(R.string.add_new_clock);
                mMoreImage3.setVisibility(View.VISIBLE);
                mMoreImage3.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // This first pass puts an add tile after each set slot. The second pass below then
            // writes times onto every set slot, so with 2 alarms mMoreImage1 and mMoreImage2 show
            // times and mMoreImage4 keeps the add tile.
            if (isSetAlarm1) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText2.setVisibility(View.VISIBLE);
                mMoreText2.setText(R.string.add_new_clock);
                mMoreImage2.setVisibility(View.VISIBLE);
                mMoreImage2.setText("");
                mMoreImage2.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }

            if (isSetAlarm2) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText4.setVisibility(View.VISIBLE);
                mMoreText4.setText(R.string.add_new_clock);
                mMoreImage4.setVisibility(View.VISIBLE);
                mMoreImage4.setText("");
                mMoreImage4.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm3) {
                mMoreText3.setVisibility(View.GONE);
                mMoreImage3.setVisibility(View.GONE);
                mMoreText5.setVisibility(View.VISIBLE);
                mMoreText5.setText(R.string.add_new_clock);
                mMoreImage5.setVisibility(View.VISIBLE);
                mMoreImage5.setText("");
                mMoreImage5.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm4) {
                mMoreText6.setVisibility(View.VISIBLE);
                mMoreText6.setText(R.string.add_new_clock);
                mMoreImage6.setVisibility(View.VISIBLE);
                mMoreImage6.setText("");
                mMoreImage6.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm5) {
                mMoreText7.setVisibility(View.VISIBLE);
                mMoreText7.setText(R.string.add_new_clock);
                mMoreImage7.setVisibility(View.VISIBLE);
                mMoreImage7.setText("");
                mMoreImage7.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm6) {
                mMoreText8.setVisibility(View.VISIBLE);
                mMoreText8.setText(R.string.add_new_clock);
                mMoreImage8.setVisibility(View.VISIBLE);
                mMoreImage8.setText("");
                mMoreImage8.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm7) {
                mMoreText9.setVisibility(View.VISIBLE);
                mMoreText9.setText(R.string.add_new_clock);
                mMoreImage9.setVisibility(View.VISIBLE);
                mMoreImage9.setText("");
                mMoreImage9.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm8) {
                mMoreText10.setVisibility(View.VISIBLE);
                mMoreText10.setText(R.string.add_new_clock);
                mMoreImage10.setVisibility(View.VISIBLE);
                mMoreImage10.setText("");
                mMoreImage10.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // No add tile after alarm 10, so at most 10 alarms are shown.
            if (isSetAlarm9 && !isSetAlarm10) {
                mMoreText11.setVisibility(View.VISIBLE);
                mMoreText11.setText(R.string.add_new_clock);
                mMoreImage11.setVisibility(View.VISIBLE);
                mMoreImage11.setText("");
                mMoreImage11.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (!isSetAlarm1) {
                mMoreImage1.setText("");
                mMoreImage2.setText("");
                mMoreImage4.setText("");
                mMoreImage5.setText("");
                bottom_layout1.setVisibility(View.VISIBLE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.GONE);
                mMoreText3.setVisibility(View.VISIBLE);
                mMoreText3.setText(R.string.add_new_clock);
                mMoreImage3.setVisibility(View.VISIBLE);
                mMoreImage3.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            } else {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreImage1.setVisibility(View.VISIBLE);
                mMoreImage1.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreImage1.setText(alarmClock1);
                mMoreText1.setVisibility(View.VISIBLE);
                mMoreText1.setText(homeContext.getResources().getString(R.string.alarm) + "1");
            }
            if (isSetAlarm2) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText3.setVisibility(View.GONE);
                mMoreImage3.setVisibility(View.GONE);
                mMoreImage2.setVisibility(View.VISIBLE);
                mMoreImage2.setText(alarmClock2);
                mMoreImage2.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText2.setVisibility(View.VISIBLE);
                mMoreText2.setText(homeContext.getResources().getString(R.string.alarm) + "2");
            }
            // Without alarm 3, the fourth alarm tile is hidden.
            if (!isSetAlarm3) {
                mMoreImage5.setVisibility(View.INVISIBLE);
                mMoreText5.setVisibility(View.INVISIBLE);
            } else {
                mMoreImage4.setVisibility(View.VISIBLE);
                mMoreImage4.setText(alarmClock3);
                mMoreImage4.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText4.setVisibility(View.VISIBLE);
                mMoreText4.setText(homeContext.getResources().getString(R.string.alarm) + "3");
            }
            if (isSetAlarm4) {
                mMoreImage5.setVisibility(View.VISIBLE);
                mMoreImage5.setText(alarmClock4);
                mMoreImage5.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText5.setText(homeContext.getResources().getString(R.string.alarm) + "4");
            }
            if (isSetAlarm5) {
                mMoreImage6.setVisibility(View.VISIBLE);
                mMoreImage6.setText(alarmClock5);
                mMoreImage6.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText6.setText(homeContext.getResources().getString(R.string.alarm) + "5");
            }
            if (isSetAlarm6) {
                mMoreImage7.setVisibility(View.VISIBLE);
                mMoreImage7.setText(alarmClock6);
                mMoreImage7.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText7.setText(homeContext.getResources().getString(R.string.alarm) + "6");
            }
            if (isSetAlarm7) {
                mMoreImage8.setVisibility(View.VISIBLE);
                mMoreImage8.setText(alarmClock7);
                mMoreImage8.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText8.setText(homeContext.getResources().getString(R.string.alarm) + "7");
            }
            if (isSetAlarm8) {
                mMoreImage9.setVisibility(View.VISIBLE);
                mMoreImage9.setText(alarmClock8);
                mMoreImage9.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText9.setText(homeContext.getResources().getString(R.string.alarm) + "8");
            }
            if (isSetAlarm9) {
                mMoreImage10.setVisibility(View.VISIBLE);
                mMoreImage10.setText(alarmClock9);
                mMoreImage10.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText10.setText(homeContext.getResources().getString(R.string.alarm) + "9");
            }
            if (isSetAlarm10) {
                mMoreImage11.setVisibility(View.VISIBLE);
                mMoreImage11.setText(alarmClock10);
                mMoreImage11.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText11.setText(homeContext.getResources().getString(R.string.alarm) + "10");
            }
        } else if (mSleepIsChecked) {
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            center_button1.setVisibility(View.VISIBLE);
            center_button2.setVisibility(View.VISIBLE);
            mSleep.setBackgroundResource(R.drawable.home_sleep);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            mMoreText1.setVisibility(View.GONE);
            mMoreImage1.setVisibility(View.GONE);
            mMoreText2.setVisibility(View.VISIBLE);
            mMoreImage2.setVisibility(View.VISIBLE);
            mMoreText3.setVisibility(View.GONE);
            mMoreImage3.setVisibility(View.GONE);
            mMoreText4.setVisibility(View.VISIBLE);
            mMoreImage4.setVisibility(View.VISIBLE);
            mMoreText5.setVisibility(View.GONE);
            mMoreImage5.setVisibility(View.GONE);
            bottomText1.setText(R.string.sleep_quality);
            bottomBtn1.setBackgroundResource(R.drawable.home_more_sleep_1_bg);
            bottomText2.setText(R.string.sleep_time);
            bottomBtn2.setText(sleepTotalTimeS);
            // For example, a last total of 420 minutes with 168 deep gives 40 percent, which is
            // ordinary.
            if (sleepTatalTimes.length > 0) {
                sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[sleepTatalTimes.length - 1], 2);
                bottomBtn2.setText(sleepTotalTimeS);
                if (sleepSoundlyTimes.length > 0) {
                    percent = (float) sleepSoundlyTimes[sleepSoundlyTimes.length - 1]
                            / (float) sleepTatalTimes[sleepTatalTimes.length - 1];
                    percent = percent * 100;
                } else if (lightSleepTimes[lightSleepTimes.length - 1] > 0) {
                    bottomBtn1.setText("");
                    bottomBtn2.setText(R.string.bad);
                }
                if (percent >= 41)
                    bottomBtn1.setText(R.string.optimal);
                else if ((percent > 30) && (percent < 41))
                    bottomBtn1.setText(R.string.ordinary);
                else {
                    // A last total of 0 clears both tiles.
                    if (sleepTatalTimes[sleepTatalTimes.length - 1] > 0) {
                        if ((int) percent < 30)
                            bottomBtn1.setText(R.string.bad);
                    } else {
                        bottomBtn1.setText("");
                        bottomBtn2.setText("");
                    }
                }
            } else {
                bottomBtn1.setText("");
                bottomBtn2.setText(sleepTotalTimeS);
            }
            bottomBtn2.setBackgroundResource(R.drawable.home_more_sleep_2_bg);
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
        } else if (mSportIsChecked) {
            bottom_layout2.setVisibility(View.VISIBLE);
            bottom_layout1.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            mSport.setBackgroundResource(R.drawable.home_sport);
            mMoreImage3.setVisibility(View.GONE);
            mMoreText3.setVisibility(View.GONE);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreText11.setVisibility(View.GONE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            sportBottomBtn2.setText("");
            sportBottomBtn3.setText("");
            sportBottomBtn4.setText("");
            sportBottomBtn2.setClickable(false);
            sportBottomBtn3.setClickable(false);
            sportBottomBtn4.setClickable(false);
            sportBottomText1.setVisibility(View.VISIBLE);
            sportBottomText1.setText(R.string.step_model);
            sportBottomBtn1.setVisibility(View.VISIBLE);
            currentDistance.setVisibility(View.VISIBLE);
            caloriesText.setVisibility(View.VISIBLE);
            stepsText.setVisibility(View.VISIBLE);
            sportBottomText2.setVisibility(View.VISIBLE);
            sportBottomBtn2.setVisibility(View.VISIBLE);
            sportBottomText2.setText(R.string.distance_ft);
            sportBottomBtn2.setBackgroundResource(R.drawable.home_more_sport_2_bg);

            sportBottomText3.setVisibility(View.VISIBLE);
            sportBottomBtn3.setVisibility(View.VISIBLE);
            sportBottomText3.setText(R.string.consumed_calories);
            sportBottomBtn3.setBackgroundResource(R.drawable.home_more_sport_3_bg);

            sportBottomText4.setVisibility(View.VISIBLE);
            sportBottomText4.setText(R.string.Steps);
            sportBottomBtn4.setVisibility(View.VISIBLE);
            sportBottomBtn4.setBackgroundResource(R.drawable.home_more_sport_4_bg);
        }
    }

	@Override
	/** Activity被由暂停状态返回到运行状态。 */
	protected void onResume() {
		super.onResume();
		// Coming back to this screen counts as no panel open.
		originalPositon = true;
		isInit = true;
		isReconnectBle = false;
		updateCount = 0;
		distancesTotal = "";
		// The code 12 broadcast reaches this activity's receiver, which starts BLEService. It is
		// sent only on the first resume in the process.
		if( (!BLEService.isServiceStarted) && (!hasResumedOnce)){
			Intent startBleService = new Intent("com.ralletix.circuit.service.BLEService");
			startBleService.putExtra("action", 12);
			sendBroadcast(startBleService);
		}
		hasResumedOnce = true;
		// BLE BluetoothManager
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE); // 获取系统的BluetoothManager
			if (bluetoothManager == null) {
				Log.i("HomeActivity", "Unable to initialize BluetoothManager.");
			}
		}
		if (systemBluetoothAdapter == null) { // BLE systemBluetoothAdapter
			Log.i("HomeActivity","Initialize a BluetoothAdapter.");
			systemBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
			isBluetoothAdapter = true;
		}
		Log.i("HomeActivity", "onResume(),systemBluetoothAdapter == " + systemBluetoothAdapter);
		if (null != systemBluetoothAdapter) {
			Log.i("HomeActivity","onResume(),FirstActivity.bluetoothIsEnabled == "
					+ FirstActivity.bluetoothIsEnabled);
			Log.i("HomeActivity","onResume(),systemBluetoothAdapter.isEnabled() == "+ systemBluetoothAdapter.isEnabled());
			isBluetoothAdapter = true;
			// Records are reloaded only while Bluetooth is on.
			if (systemBluetoothAdapter.isEnabled()) {
				getDbData();
			}
		}
		// The address must be at least 17 characters long, as a colon-separated MAC is; its last
		// character picks the title and the address is saved in the "Guide_Page" preferences.
		if (null != bleDeviceAddress && (!bleDeviceAddress.equals("")) ) {
			Log.i("HomeActivity", "onResume(), bleDeviceAddress == "+ bleDeviceAddress);
			bleDeviceLog = bleDeviceAddress.substring(16, 17);
			Log.i("HomeActivity", "onResume(), bleDeviceLog == " + bleDeviceLog);
			BleTag = bleDeviceAddress;
			Log.i("HomeActivity", "onResume(), BleTag == " + BleTag);
			homePrefers = this.getSharedPreferences("Guide_Page", Context.MODE_PRIVATE);
			homeEditor = homePrefers.edit();
			homeEditor.putString("deviceAddressKey", bleDeviceAddress);
			homeEditor.commit();
		}
			// 将运动计划的目标值从文件中读取出来
			planPrefers = this.getSharedPreferences("Sport_Plan_Value",
					Activity.MODE_PRIVATE);
			// Each target defaults to 0 when its key has not been saved yet.
			planEditor = planPrefers.edit();
			SingleTimeTargetValue = planPrefers.getInt("SingleTime", 0);
			SingleDistanceTargetValue = planPrefers.getInt("SingleDistance", 0);
			SingleStepsTargetValue = planPrefers.getInt("SingleSteps", 0);
			SingleCaloriesTargetValue = planPrefers.getInt("SingleCalories", 0);

			OneDayTimeTargetValue = planPrefers.getInt("DayTime", 0);
			OneDayDistanceTargetValue = planPrefers.getInt("DayDistances", 0);
			OneDayStepsTargetValue = planPrefers.getInt("DaySteps", 0);
			OneDayCaloriesTargetValue = planPrefers.getInt("DayCalories", 0);

			// The home readouts start at 0 until the next sport broadcast; message 15 redraws the
			// history totals 100 ms later.
			currentDistance.setText("0");
			caloriesText.setText("0");
			stepsText.setText("0");
			leftSteps.setText("0");
			leftCalories.setText("0");
			leftDistances.setText("0");
			leftDistanceText.setText(getResources().getString(R.string.ft_or_mi_unit));
			mainHandler.sendEmptyMessageDelayed(updateTotal, 100);
			
			// The alarm lists are rebuilt on every resume so they reflect alarms that SetAlarm
			// added or changed.
			alarmClockList = new ArrayList<SmartAlarmClock>();
        	OnOffAL = new ArrayList();           //闹钟开关的存储集合
        	hourAL = new ArrayList();
        	minuteAL = new ArrayList();
        	am_pmAL = new ArrayList();
        	dayOfWeekFlagAL = new ArrayList();  // 闹钟的重复标志
        	alarmClockCounts = 0;
			selectedAlarm = -1;
			SlideSwitch.position = 0;
			alarmId = dbh.getAlarmClockId();
        	dbh.getAlarmRealID();
			cursor = dbh.select();
        	Log.e("HomeActivity", "onResume(), alarmClockCounts == " + alarmClockCounts);
        	alarmId=  dbh.getAlarmClockId();
        	dbh.getAlarmRealID();
        	cursor = dbh.select();
        	for(int i = 0; i<  dbh.getAlarmClockCounts(); i++){
        		dbh.getAlarmClockCounts();
        	}
        	Log.e("HomeActivity", "onResume(), 11111alarmClockCounts == " + alarmClockCounts);
			/**
			 * 如果闹钟的个数为0，但是数据库中已经有存储的闹钟。
			 */
			if( (alarmClockCounts == 0) && (dbh.getAlarmClockCounts() >= 1)){
				alarmClockCounts= dbh.getAlarmClockCounts();
				// Alarms are fetched by ids 1 to the stored count, so the ids must run without
				// gaps. Each one appends one entry to every parallel list, keeping their indexes
				// aligned.
				for(int i = 0; i< alarmClockCounts; i++){
					SmartAlarmClock sA = new SmartAlarmClock(i);
					sA =  dbh.selectAlarmClockById(i +1);
					alarmClockList.add(sA);
					Log.e("HomeActivity", "onResume(), alarmClockList.size() == " + alarmClockList.size());
					Log.e("HomeActivity", "onResume(), hourAL.size() == " + hourAL.size());
					if(alarmClockList != null && hourAL != null){
						if(alarmClockList.size() > 0){
							SmartAlarmClock sAl = alarmClockList.get(i);
							Log.e("HomeActivity", "onResume(), alarmClockList.get(" + i + ").clockEnable == " + sAl.clockEnable);
							OnOffAL.add(alarmClockList.get(i).clockEnable);    // 闹钟的开关
							hourAL.add(alarmClockList.get(i).getHour());     // 设置闹钟的小时
							minuteAL.add(alarmClockList.get(i).getMinute());   // 设置闹钟的分钟
							am_pmAL.add(alarmClockList.get(i).getAM_PM());   //上下午的标志。
							dayOfWeekFlagAL.add(alarmClockList.get(i).dayOfWeekEnableFlag);
						}
					}
				}
			}
        	/**
			 * 如果闹钟的个数大于0，数据库中的闹钟个数比alarmClockCounts大。
			 */
			else if((alarmClockCounts >= 1) && (alarmClockCounts < dbh.getAlarmClockCounts()) ){
				// Only the newly stored alarms are fetched: with 2 known and 4 stored, ids 3 and 4
				// are appended.
				int numberOfAlarm = dbh.getAlarmClockCounts() - alarmClockCounts;
				alarmClockCounts = dbh.getAlarmClockCounts();
				for(int i = 0; i< numberOfAlarm; i++){
					SmartAlarmClock sA = new SmartAlarmClock(alarmClockCounts);
					sA =  dbh.selectAlarmClockById(alarmClockCounts - (numberOfAlarm - i - 1));
					alarmClockList.add(sA);
				}
				if((alarmClockCounts - 1) < alarmClockList.size()){
					OnOffAL.add(alarmClockList.get(numberOfAlarm ).clockEnable);
					hourAL.add(alarmClockList.get(alarmClockCounts -1).getHour());
					minuteAL.add(alarmClockList.get(alarmClockCounts -1).getMinute());
					am_pmAL.add(alarmClockList.get(numberOfAlarm).getAM_PM());
					dayOfWeekFlagAL.add(alarmClockList.get(alarmClockCounts -1).dayOfWeekEnableFlag);
				}
				
			}
			alarmClockListView.setOnItemClickListener(this);
			alarmClockInflater = getLayoutInflater();
			alarmClockAdapter = new AlarmClockAdapter(alarmClockInflater, homeContext);
			// A fresh adapter each resume, so the list shows the rebuilt alarms.
			alarmClockListView.setAdapter(alarmClockAdapter);
			// The home panel's alarm tiles are drawn again from the lists just rebuilt.
			if (alarmClockIsChecked && homeLayout.getVisibility() == View.VISIBLE) {
				setHomeView();
			}
		// The plan panel is redrawn with the targets just read from preferences.
		if (isShowSingleExercise == true) {   // 显示单次运动
			singleExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
			everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.white));
			plan_time_progress.setText(R.string.max240min);
			time_seekbar.setMax(240);
			plan_time_progress.setText(String.valueOf(SingleTimeTargetValue) + " "
					+ getResources().getString(R.string.MIN));
			plan_distance_progress.setText(String
					.valueOf(SingleDistanceTargetValue) 
					+ " " + getResources().getString(R.string.mile_km_unit));
			plan_steps_progress.setText(
					String.valueOf(SingleStepsTargetValue) + " "
							+ getResources().getString(R.string.steps_unit));
			plan_calories_progress.setText(
					String.valueOf(SingleCaloriesTargetValue) + " "
							+ getResources().getString(R.string.CAL_unit));
			
			time_seekbar.setProgress(SingleTimeTargetValue);
			distance_seekbar.setProgress(SingleDistanceTargetValue);
			steps_seekbar.setProgress(SingleStepsTargetValue);
			calories_seekbar.setProgress(SingleCaloriesTargetValue);
		} else {  // 每日运动
			singleExerciseBtn.setTextColor(getResources().getColor(R.color.white));
			everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
			plan_time_progress.setText(R.string.max1440min);
			time_seekbar.setMax(1440);
			plan_time_progress
					.setText(String.valueOf(OneDayTimeTargetValue)+ " "
							+	getResources().getString(R.string.MIN));
			plan_distance_progress.setText(String
					.valueOf(OneDayDistanceTargetValue)
					+ " "+ getResources().getString(R.string.mile_km_unit));
			plan_steps_progress.setText(
					String.valueOf(OneDayStepsTargetValue) + " "
							+ getResources().getString(R.string.steps_unit));
			plan_calories_progress.setText(String.valueOf(
							OneDayCaloriesTargetValue) + " "
							+ getResources().getString(R.string.CAL_unit));
			time_seekbar.setProgress(OneDayTimeTargetValue);
			distance_seekbar.setProgress(OneDayDistanceTargetValue);
			steps_seekbar.setProgress(OneDayStepsTargetValue);
			calories_seekbar.setProgress(OneDayCaloriesTargetValue);
		}
		isReconnectBle = false;
		// Takes the service's connection state.
		isConnected = BLEService.isConnected;
		Log.e("HomeActivity", "onResume(),isMetricUnits == " + isMetricUnits);
		Log.e("HomeActivity", "onResume(),isImperialUnits == " + isImperialUnits);
		Log.e("HomeActivity", "onResume(),DefaultValueManage.getHeight(mContext) == "
				+ DefaultValueManage.getHeight(homeContext));
		Log.e("HomeActivity", "onResume(),DefaultValueManage.getWeight(mContext) == "
				+ DefaultValueManage.getWeight(homeContext));
		if (languageFlag.equals("CN")) {
			if ((!isMetricUnits)) {
				// A conversion is shown only when the flag is false, and then the flag is set. The
				// next resume shows stored values unless the flag is cleared again. The values
				// were entered outside CN in inches and pounds: height 70 shows (int)(70 × 2.54)
				// = 177 and weight 150 shows 68.
				height.setText(String.valueOf((int) (DefaultValueManage
						.getHeight(homeContext) * 2.54))
						+ getResources().getString(R.string.height_unit));
				weight.setText(String.valueOf((int) (DefaultValueManage
						.getWeight(homeContext) * 0.4536))
						+ getResources().getString(R.string.weight_unit));
				isMetricUnits = true;
			} else {
				if (isSetHeight) {
					height.setText(String.valueOf(DefaultValueManage
							.getHeight(homeContext))
							+ getResources().getString(R.string.height_unit));
				}
				if (isSetWeight) {
					weight.setText(String.valueOf(DefaultValueManage
							.getWeight(homeContext))
							+ getResources().getString(R.string.weight_unit));
				}
				// Values are shown as stored, and the imperial flag is cleared so a later resume
				// outside CN converts them.
				isImperialUnits = false;
			}
		} else {
			if ((!isImperialUnits)) {
				// Here the values were entered in CN in cm and kg and show in inches and pounds.
				// Height 170 shows (int)(170 × 0.3937) = 66 and weight 60 shows 132. The flag is
				// then set, just as in the branch above.
				height.setText(String.valueOf((int) (DefaultValueManage
						.getHeight(homeContext) * 0.3937))
						+ getResources().getString(R.string.height_unit));
				weight.setText(String.valueOf((int) (DefaultValueManage
						.getWeight(homeContext) * 2.2046))
						+ getResources().getString(R.string.weight_unit));
				isImperialUnits = true;
			} else {
				if (isSetHeight) {
					height.setText(String.valueOf(DefaultValueManage
							.getHeight(homeContext))
							+ getResources().getString(R.string.height_unit));
				}
				if (isSetWeight) {
					weight.setText(String.valueOf(DefaultValueManage
							.getWeight(homeContext))
							+ getResources().getString(R.string.weight_unit));
				}
				// Cleared so that a later resume under CN converts the values.
				isMetricUnits = false;
			}
		}
		Log.e("HomeActivity", "onResume(),HomeActivity.bleDeviceAddress == " + bleDeviceAddress);
		bleID.setText(bleDeviceAddress);
		// A battery value of 0 counts as disconnected.
		if (isConnected && (BLEService.mBatteryValue != 0)) {
			battery.setText(String.valueOf(BLEService.mBatteryValue) + "%");
		} else {
			battery.setText(R.string.disconnected);
		}
		// While not connected, action 20 on the ".perform" action asks for a connection.
		if (!isConnected) {
			connectBletIntent = new Intent( "com.ralletix.circuit.service.BLEService.perform");  
			connectBletIntent.putExtra("action", 20);   // 链接设备广播	
			homeContext.sendBroadcast(connectBletIntent);
		}
		// Matching checkboxes do not fire their listeners; a changed one writes the same stored
		// value back.
		setLossPrevention.setChecked(DefaultValueManage.getLostAlarm(homeContext));
		setPhoneRemind.setChecked(DefaultValueManage.getPhoneAlarm(homeContext));
		setSMSReRemind.setChecked(DefaultValueManage.getSmsAlarm(homeContext));
		birthdayDate = DefaultValueManage.getBirthday(homeContext);
		birthday.setText(birthdayDate);
			// 显示丢失提示音的名称。
		mRingtoneName = DefaultValueManage.getRingName(homeContext);
		lostRingText.setText(mRingtoneName);
	}

	@Override
	/** Activity由运行状态转为暂停状态。 */
	protected void onPause() {
		super.onPause();
		Log.i("HomeActivity", "onPause()");
		if (systemBluetoothAdapter != null) {
			if (systemBluetoothAdapter.isEnabled()) {
				getDbData();
			}
		}
		
	}

	@Override
	/** Activity由暂停状态转为停止状态。 */
	protected void onStop() {
		super.onStop();
		Log.i("HomeActivity", "onStop()");
	}

	@Override
	/** Activity由停止状态转为完全销毁状态。 */
	protected void onDestroy() {
		super.onDestroy();
		Log.d("HomeActivity", "onDestroy()");
		systemBluetoothAdapter = null;
		unregisterReceiver(bleServiceReceiver);  // 注销广播
		stopBLEServiceAlarm();
		isBluetoothAdapter = false;
		stopService(new Intent(this, BLEService.class));   
		android.os.Process.killProcess(android.os.Process.myPid());
	}

    @Override
    public void onClick(View v) {
        // Every click clears SlidingView's flag first.
        SlidingView.isSlidingView = false;
        // The first switch handles navigation and settings by view id; the second, after it,
        // handles the home tiles according to the selected favourite.
        switch (v.getId()) {
            case R.id.add_alarm_clock:// 添加闹钟
                // The add button in the alarm list opens SetAlarm with no position extra.
                isAddAlarm = true;
                startActivity(new Intent(homeContext, SetAlarm.class));
                break;
            case R.id.home_menu:// 点击主界面
                // Both branches show the same panel; they only flip originalPositon.
                if (originalPositon) {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeLayout.scrollByWithAnim();

                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeLayout.scrollByWithAnim();

                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.alarm_clock_menu:// 点击闹钟
                if (originalPositon) {
                    alarmClockLayout.setVisibility(View.VISIBLE);
                    alarmClockLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    alarmClockLayout.setVisibility(View.VISIBLE);
                    alarmClockLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.sleep_menu_id:// 点击睡眠
                if (originalPositon) {
                    sleepHistoryLayout.setVisibility(View.VISIBLE);
                    sleepHistoryLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    sleepHistoryLayout.setVisibility(View.VISIBLE);
                    sleepHistoryLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.setting_menu:// 点击设置
                if (originalPositon) {
                    settingsLayout.setVisibility(View.VISIBLE);
                    settingsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);

                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    settingsLayout.setVisibility(View.VISIBLE);
                    settingsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);

                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.plan_menu:// 点击锻炼计划
                if (originalPositon) {
                    sportPlanLayout.setVisibility(View.VISIBLE);
                    sportPlanLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    sportPlanLayout.setVisibility(View.VISIBLE);
                    sportPlanLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.sport_history_menu:// 点击运动历史记录
                // Day history shows the day layout; week and month show the chart panel.
                if (dayWeekMonthTag == 0) {
                    sportHistoryLayout.setVisibility(View.VISIBLE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportHistoryLayout.scrollByWithAnim();
                } else if (1 == dayWeekMonthTag || 2 == dayWeekMonthTag) {
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.VISIBLE);
                    sportHistoryView.scrollByWithAnim();
                }
                if (originalPositon) {
                    statisticsLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;
                } else {
                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;

                }
                break;
            case R.id.statistics_menu:// 点击数据统计
                if (originalPositon) {
                    statisticsLayout.setVisibility(View.VISIBLE);
                    statisticsLayout.scrollByWithAnim();

                    sportHistoryLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else {
                    statisticsLayout.setVisibility(View.VISIBLE);
                    statisticsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);

                    originalPositon = true;
                }
                break;
            case R.id.center_radio_btn1_img:// 我的最爱的按钮，运动的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn1_img:");
                // Each favourite icon sets only its own flag, recolours the icons and redraws
                // home.
                if (!mSportIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = false;
                    mSportIsChecked = true;
                }
                changeButtonBackGround();

                setHomeView();
                break;
            case R.id.center_radio_btn2_img: // 我的最爱的按钮，睡眠的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn2_img:");
                if (!mSleepIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = true;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.center_radio_btn3_img:// 我的最爱的按钮，通知提醒的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn3_img:");
                if (!notificationIsChecked) {
                    notificationIsChecked = true;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = false;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.center_radio_btn4_img:// 我的最爱的按钮，定时闹钟的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn4_img:");
                if (!alarmClockIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = true;
                    mSleepIsChecked = false;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.single_exercise_id:// 点击的是单次锻炼
                // The plan handler redraws the plan panel for the new mode 20 ms later.
                isShowSingleExercise = true;
                sportPlanHandler.sendEmptyMessageDelayed(updateView, 20L);
                break;
            case R.id.exercise_every_day_id:// 点击的是每天锻炼
                isShowSingleExercise = false;
                sportPlanHandler.sendEmptyMessageDelayed(updateView, 20L);
                break;
            case R.id.today_textview1:// 当前状态下，今天
                Log.e("HomeActivity", "case R.id.today_textview:");
                dayWeekMonthTag = 0;
                // Only historyMonth is rebound to the day header here; historyToday and
                // historyWeek keep their last bindings before they are recoloured.
                historyMonth = (TextView) findViewById(R.id.month_textview1);
                historyToday.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.orange));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                sportHistoryLayout.setVisibility(View.VISIBLE);
                sportHistoryView.setVisibility(View.GONE);
                break;
            case R.id.week_textview1:// 当前状态下,周
                Log.e("HomeActivity", "case R.id.week_textview1: historyCurrentViewTag == " + historyCurrentViewTag);
                dayWeekMonthTag = 1;
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                // Keeps only the chart for the current tag attached, guarded by the flags so no
                // chart is added twice.
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }
                // The header fields now point at the chart panel's header (ids ending in 2), which
                // is the one being coloured.
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.orange));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                if (dayWeekMonthTag == 1) {
                    historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());
                } else {
                    historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag)
                            + " - " + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
                }
                // Message 15 redraws the totals 100 ms later.
                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);
                Log.e("HomeActivity", "case R.id.week_textview1111111:");
                break;
            case R.id.month_textview1:// 当前状态下,月
                Log.e("HomeActivity", "case R.id.month_textview:");
                // Same steps as the week tab, with the month range in the header.
                dayWeekMonthTag = 2;
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);

                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }

                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {

                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.orange));

                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);

                if (dayWeekMonthTag == 1) {
                    historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());
                } else {
                    historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag)
                            + " - "
                            + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
                }
                Log.e("HomeActivity", "case R.id.month_textview11111111:");
                break;
            case R.id.today_textview2:// 当前状态下，今天
                // Back to the day layout from the chart panel's header.
                dayWeekMonthTag = 0;
                sportHistoryLayout.setVisibility(View.VISIBLE);
                sportHistoryView.setVisibility(View.GONE);
                historyMonth = (TextView) findViewById(R.id.month_textview1);
                historyToday.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.orange));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.week_textview2:// 当前状态下,周
                Log.e("HomeActivity", "case R.id.week_textview2:");
                dayWeekMonthTag = 1;
                // Rebuilds the history panel widgets and its progress bars before the chart is
                // attached again below.
                initHistoryView();
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                // the shown chart is attached again below, so it draws the new period
                sportHistoryView.removeAllViews();
                // With every flag false, the switch below always adds the chart for the current
                // tag.
                isAddHistoryDistancesView = isAddHistoryCaloriesView = isAddHistoryTimesView = isAddHistoryStepsView = false;
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.orange));
                historyMonth.setTextColor(getResources().getColor(R.color.white));

                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);

                break;
            case R.id.month_textview2:// 当前状态下,月
                Log.e("HomeActivity", "case R.id.month_textview2:");
                dayWeekMonthTag = 2;
                // Same as the week tab in the chart header, for the month.
                initHistoryView();
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.orange));
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                // the shown chart is attached again below, so it draws the new period
                sportHistoryView.removeAllViews();
                isAddHistoryDistancesView = isAddHistoryCaloriesView = isAddHistoryTimesView = isAddHistoryStepsView = false;
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }

                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);

                break;
            case R.id.last_week_btn_id:// 点击的是上一周或者上一个月的按钮
                Log.e("HomeActivity", "onClick(),case R.id.last_week_btn_id:");
                // Week tag 1 pages by week; any other tag pages by month. All four chart classes
                // move together, so a chart swapped in later shows the same period.
                if (dayWeekMonthTag == 1) {
                    DistancesChartView.weekTag--;
                    CaloriesChartView.weekTag--;
                    StepsChartView.weekTag--;
                    TimesChartView.weekTag--;
                } else {
                    DistancesChartView.monthTag--;
                    CaloriesChartView.monthTag--;
                    StepsChartView.monthTag--;
                    TimesChartView.monthTag--;
                }
                Log.i("HomeActivity", "onClick(),historyCurrentViewTag == " + historyCurrentViewTag);

                switch (historyCurrentViewTag) {
                    case 1:// 上一周Distances/月

                        // Only an attached chart is removed and added again, so it redraws for the
                        // new period; its header message is queued to run at once, as the 20 is an
                        // already-past uptime.
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                            addHistoryDistancesView();
                            mainHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20L);
                        }

                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:// 上一周Calories/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();

                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                            addHistoryCaloriesView();
                            mainHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20L);

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:// 上一周Time/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                            addHistoryTimesView();
                            mainHandler.sendEmptyMessageAtTime(updateTimeRecord, 20L);
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }

                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                            addHistoryStepsView();
                            mainHandler.sendEmptyMessageAtTime(updateStepsRecord, 20L);
                        }

                        break;
                    default:
                        break;
                }
                // Rebinds the header fields to the chart panel header before they are coloured.
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }

                sportHistoryView.setVisibility(View.VISIBLE);
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);
                break;
            case R.id.next_week_btn_id:// 点击的是下一周或者下一个月的按钮
                Log.e("HomeActivity", "onClick(),case R.id.next_week_btn_id:");
                // Same as the previous button, one period forward.
                if (dayWeekMonthTag == 1) {
                    DistancesChartView.weekTag++;
                    CaloriesChartView.weekTag++;
                    StepsChartView.weekTag++;
                    TimesChartView.weekTag++;
                } else {
                    DistancesChartView.monthTag++;
                    CaloriesChartView.monthTag++;
                    StepsChartView.monthTag++;
                    TimesChartView.monthTag++;
                }
                Log.i("HomeActivity", "onClick(),historyCurrentViewTag == " + historyCurrentViewTag);
                switch (historyCurrentViewTag) {
                    case 1:// 下一周距离/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                            addHistoryDistancesView();
                            mainHandler.sendEmptyMessageAtTime(
                                    updateDistancesRecord,
                                    20L);
                        }

                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:// 下一周卡路里/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();

                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                            addHistoryCaloriesView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            updateCaloriesRecord,
                                            20L);

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:// 下一周时间/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                            addHistoryTimesView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            updateTimeRecord,
                                            20L);
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }

                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                            addHistoryStepsView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            updateStepsRecord,
                                            20L);
                        }

                        break;
                    default:
                        break;
                }
                // todayText, weekText and monthText are rebound to the chart header here; the
                // history fields are rebound further down.
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);

                Log.i("HomeActivity", "onClick(),dayWeekMonthTag == " + dayWeekMonthTag);
                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);

                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }

                sportHistoryView.setVisibility(View.VISIBLE);
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                mainHandler.sendEmptyMessageDelayed(updateTotal, 100L);
                break;
            case R.id.distances_btn_id:// 单次锻炼---距离
                Log.e("HomeActivity", "onClick(),case R.id.distances_btn_id:");
                // Chart buttons set historyCurrentViewTag, which later week, month and paging
                // clicks use to choose the chart.
                historyCurrentViewTag = 1;
                if (!isAddHistoryDistancesView) {
                    addHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();

                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                // Reinitialises the panel; the period tab is coloured afterwards because only the
                // chart header's texts are rebound.
                initHistoryView();
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(updateDistancesRecord,
                        20L);
                break;
            case R.id.calories_btn_id:// 单次锻炼---卡路里
                Log.e("HomeActivity", "onClick(),case R.id.calories_btn_id:");
                // Calories are tag 2, time 3 and steps 4.
                historyCurrentViewTag = 2;
                mainHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20L);
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();

                }
                if (!isAddHistoryCaloriesView) {
                    addHistoryCaloriesView();
                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                initHistoryView();
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(updateDistancesRecord,
                        20L);
                break;
            case R.id.time_btn_id:// 单次锻炼---时间
                Log.i("HomeActivity", "onClick(),case R.id.time_btn_id:");
                historyCurrentViewTag = 3;
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();

                }
                if (!isAddHistoryTimesView) {
                    addHistoryTimesView();
                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                initHistoryView();

                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);

                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(updateTimeRecord,
                        20L);
                break;
            case R.id.steps_btn_id:// 单次锻炼---步数
                Log.i("HomeActivity", "onClick(),case R.id.steps_btn_id:");
                historyCurrentViewTag = 4;
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();
                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (!isAddHistoryStepsView) {
                    addHistoryStepsView();
                }
                initHistoryView();

                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(updateStepsRecord,
                        20L);
                break;

            /** 个人信息设置界面 */
            case R.id.setting_sex_slipbtn:
                onChangedSex();
                break;
            case R.id.setting_birthday:
                onChangedBirthday();
                break;
            case R.id.setting_height:
                onChangedHeight();
                break;
            case R.id.setting_weight:
                onChangedWeight();
                break;
            case R.id.set_id:// 更换设备: the list waits for the new band and returns to case 3
                // onActivityResult stores the chosen device under RESULT_DEVICE_CODE.
                isReconnectBle = true;
                startActivityForResult(new Intent(homeContext, DeviceListActivity.class), RESULT_DEVICE_CODE);
                break;
            case R.id.setting_ring:
                // The stored tone is read before the picker opens, so a picker result without a
                // tone keeps it.
                mRingtoneName = DefaultValueManage.getRingName(homeContext);
                mRingtoneUri = DefaultValueManage.getRingPath(homeContext);
                doPickMusic();
                break;
            default:
                break;
        }
        // The tile ids below are shared by several modes, so the selected favourite decides what a
        // tile does.
        if(notificationIsChecked){
            switch (v.getId()) {
                /** 个人信息界面（最爱界面：通知提醒图标按钮，即设置界面按键，设置手机来电，短信回复，丢失线路板按键的状态） */
                case R.id.bottom_center_btn: {// 设置手机来电
                    // Toggles the stored flag and the tile image, then syncs the settings checkbox
                    // from the stored value; its listener then writes the same value again.
                    boolean phoneAlarmOn = DefaultValueManage.getPhoneAlarm(homeContext);
                    if (phoneAlarmOn) {
                        DefaultValueManage.setPhoneAlarm(homeContext, false);
                        mMoreImage3.setBackgroundResource(R.drawable.home_more_phone_gray);
                    } else {
                        DefaultValueManage.setPhoneAlarm(homeContext, true);
                        mMoreImage3.setBackgroundResource(R.drawable.home_more_phone);
                    }
                    setPhoneRemind.setChecked(DefaultValueManage.getPhoneAlarm(homeContext));
                    break;
                }
                case R.id.bottom_btn2: {// 设置短信回复
                    boolean smsAlarmOn = DefaultValueManage.getSmsAlarm(homeContext);
                    if (smsAlarmOn) {
                        DefaultValueManage.setSmsAlarm(homeContext, false);
                        bottomBtn2.setBackgroundResource(R.drawable.home_more_sms_gray);
                    } else {
                        DefaultValueManage.setSmsAlarm(homeContext, true);
                        bottomBtn2.setBackgroundResource(R.drawable.home_more_sms);
                    }
                    setSMSReRemind.setChecked(DefaultValueManage.getSmsAlarm(homeContext));
                    break;
                }
                // Turning the lost alarm off also stops AlarmService when it is running.
                case R.id.bottom_btn1: {// 设置丢失线路板按键

                    boolean lostAlarmOn = DefaultValueManage.getLostAlarm(homeContext);
                    Log.e("HomeActivity", "99999onClick(View v),flag1 == " + lostAlarmOn);
                    if (lostAlarmOn) {
                        DefaultValueManage.setLostAlarm(homeContext, false);
                        if (AlarmService.isStartAlarmService) {// 注销remind
                            Intent musicIntent = new Intent();
                            musicIntent.setClass(homeContext, AlarmService.class);
                            homeContext.stopService(musicIntent);
                        }
                        bottomBtn1.setBackgroundResource(R.drawable.home_more_lost_gray);
                    } else {
                        DefaultValueManage.setLostAlarm(homeContext, true);
                        bottomBtn1.setBackgroundResource(R.drawable.home_more_lost);
                    }
                    // The settings checkbox is synced from the stored value, not from lostAlarmOn, so it
                    // shows what was actually saved.
                    setLossPrevention.setChecked(DefaultValueManage.getLostAlarm(homeContext));
                    break;

                }   default:
                    break;
            }
            /** 点击的是闹钟图标按钮 */
        }else if (alarmClockIsChecked) {
            Intent intent = new Intent();
            switch (v.getId()) {
                /** 点击界面下方的加号按钮添加按钮 */
                case R.id.bottom_center_btn: {
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, -1);
                    startActivity(intent);
                    itemPosition = -1;
                    selectedAlarm = 0;
                    isAddAlarm = true;
                    break;
                }
                // Tile N passes position N - 1 and sets selectedAlarm to N. An empty slot means
                // adding, and only tile 1 resets itemPosition; the other tiles keep the previous
                // value when their slot is empty.
                case R.id.center_more_btn1_img:// 点击闹钟列表项
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 0);
                    startActivity(intent);
                    itemPosition = 0;
                    selectedAlarm = 1;
                    if (isSetAlarm1) {
                        isAddAlarm = false;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn2_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 1);
                    startActivity(intent);
                    selectedAlarm = 2;
                    if (isSetAlarm2) {
                        itemPosition = 1;
                        isAddAlarm = false;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn4_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 2);
                    startActivity(intent);
                    selectedAlarm = 3;
                    if (isSetAlarm3) {
                        itemPosition = 2;
                        isAddAlarm = false;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn5_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 3);
                    startActivity(intent);
                    selectedAlarm = 4;
                    if (isSetAlarm4) {
                        isAddAlarm = false;
                        itemPosition = 3;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn6_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 4);
                    startActivity(intent);
                    selectedAlarm = 5;
                    if (isSetAlarm5) {
                        isAddAlarm = false;
                        itemPosition = 4;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn7_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 5);
                    startActivity(intent);
                    selectedAlarm = 6;
                    if (isSetAlarm6) {
                        isAddAlarm = false;
                        itemPosition = 5;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn8_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 6);
                    startActivity(intent);
                    selectedAlarm = 7;
                    if (isSetAlarm7) {
                        isAddAlarm = false;
                        itemPosition = 6;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn9_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 7);
                    startActivity(intent);
                    selectedAlarm = 8;
                    if (isSetAlarm8) {
                        isAddAlarm = false;
                        itemPosition = 7;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn10_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 8);
                    startActivity(intent);
                    selectedAlarm = 9;
                    if (isSetAlarm9) {
                        isAddAlarm = false;
                        itemPosition = 8;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn11_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 9);
                    startActivity(intent);
                    selectedAlarm = 10;
                    if (isSetAlarm10) {
                        isAddAlarm = false;
                        itemPosition = 9;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                default:
                    break;
            }
            /** 默认的底部的按钮---点击的是睡眠按钮 */
        } else if (mSleepIsChecked) {
            switch (v.getId()) {
                // Both sleep tiles open the sleep details screen.
                case R.id.bottom_btn1:
                    startActivity(new Intent(homeContext, SleepActivity.class));
                    break;
                case R.id.bottom_btn2:
                    startActivity(new Intent(homeContext, SleepActivity.class));
                    break;
                default:
                    break;
            }
            /** 默认的底部的按钮---点击的是运动按钮 */
        } else if (mSportIsChecked) {
            switch (v.getId()) {
                // The first sport tile opens the passive or active recording screen for the
                // current mode; any other mode does nothing.
                case R.id.bottom_activity_button1:
                    if (data14Byte == 1) {// 被动记录步数
                        sportBottomBtn1
                                .setBackgroundResource(R.drawable.passivity_record_model);
                        startActivity(new Intent(homeContext,
                                PassivityRecordStepActivity.class));
                    } else if (data14Byte == 3) {// 主动记录步数
                        sportBottomBtn1
                                .setBackgroundResource(R.drawable.initiative_record_model);
                        startActivity(new Intent(homeContext,
                                InitiativeRecordStepActivity.class));
                    }
                    break;
                case R.id.bottom_activity_button2:
                    break;
                case R.id.bottom_activity_button3:
                    break;
                case R.id.bottom_activity_button4:
                    break;
                default:
                    break;
            }

        }
    }

	/**
	 * ViewGroup.addView throws IllegalStateException when the view already has a parent, so
	 * callers check the matching flag first. removeView ignores a view that is not a child.
	 */
	private void addHistoryDistancesView() {
		sportHistoryView.addView(distancesHistoryView);
		isAddHistoryDistancesView = true;
	}

	/**
	 * Clears the flag so the next add is allowed.
	 */
	private void removeHistoryDistancesView() {
		sportHistoryView.removeView(distancesHistoryView);
		isAddHistoryDistancesView = false;
	}

	/**
	 * Same pairing for the calories chart.
	 */
	private void addHistoryCaloriesView() {
		sportHistoryView.addView(caloriesHistoryView);
		isAddHistoryCaloriesView = true;
	}

	private void removeHistoryCaloriesView() {
		sportHistoryView.removeView(caloriesHistoryView);
		
		isAddHistoryCaloriesView = false;
	}

	
	/**
	 * Same pairing for the time chart.
	 */
	private void addHistoryTimesView() {
		sportHistoryView.addView(timesHistoryView);
		isAddHistoryTimesView = true;
	}

	private void removeHistoryTimesView() {
		sportHistoryView.removeView(timesHistoryView);
		isAddHistoryTimesView = false;
	}

	
	/**
	 * Same pairing for the steps chart.
	 */
	private void addHistoryStepsView() {
		sportHistoryView.addView(stepsHistoryView);
		isAddHistoryStepsView = true;
	}

	private void removeHistoryStepsView() {
		sportHistoryView.removeView(stepsHistoryView);
		isAddHistoryStepsView = false;
	}

	
	/**
	 * Each favourite icon gets its coloured drawable when its flag is set and the grey one
	 * otherwise. Callers run this before setHomeView.
	 */
	private void changeButtonBackGround() {
		if(notificationIsChecked) {
			mAlarm.setBackgroundResource(R.drawable.home_remind);
		}else{
			mAlarm.setBackgroundResource(R.drawable.home_remind_gray);
		}
		if(alarmClockIsChecked) {
			mClock.setBackgroundResource(R.drawable.home_clock);
		}else{
			mClock.setBackgroundResource(R.drawable.home_clock_gray);
		}
		if(mSleepIsChecked) {
			mSleep.setBackgroundResource(R.drawable.home_sleep);
		}else{
			mSleep.setBackgroundResource(R.drawable.home_sleep_gray);
		}
		if(mSportIsChecked) {
			mSport.setBackgroundResource(R.drawable.home_sport);
		}else{
			mSport.setBackgroundResource(R.drawable.home_sport_gray);
		}
	}

	
	/**
	 * Replaces every static record list from DatabaseHelper for BleTag. Flag 0 asks for
	 * per-session records and flag 1 for per-day records. It must run after dbh exists.
	 */
	public void getDbData() {
		startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag, 0);    // 0:oneTime
		// The session count comes from the start list's size; the per-day count from
		// DatabaseHelper's static field.
		recordCount_oneTime = startTimeMinutesOneTime.size();
		recordCount_oneDay = DatabaseHelper.recordCount_oneDay;

		totalStepsOneTime = new ArrayList<Integer>();
		totalDistancesOneTime = new ArrayList<Integer>();
		consumedCaloriesOneTime = new ArrayList<Integer>();

		stopDistanceOneTime = new ArrayList<Integer>();
		walkDistanceOneTime = new ArrayList<Integer>();
		runDistanceOneTime = new ArrayList<Integer>();
		speedOneTime = new double[recordCount_oneTime];
		stopTimeOneTime = new ArrayList<Integer>();
		walkTimeOneTime = new ArrayList<Integer>();
		runTimeOneTime = new ArrayList<Integer>();
		endTimeOneTime = new ArrayList<Integer>();
		totalTimeOneTime = new ArrayList<Integer>();

		totalStepsOneDay = new ArrayList<Integer>();
		consumedCaloriesOneDay = new ArrayList<Integer>();
		stopTimeOneDay = new ArrayList<Integer>();
		walkTimeOneDay = new ArrayList<Integer>();
		runTimeOneDay = new ArrayList<Integer>();
		totalTimeOneDay = new ArrayList<Integer>();

		int i = 0;

		sportStartDateOneTime = dbh.getStartDate(BleTag, 0);   // 0:oneTime
		totalStepsOneTime = dbh.getTotalSteps(BleTag, 0);
		totalDistancesOneTime = dbh.getTotalDistances(BleTag, 0);
		consumedCaloriesOneTime = dbh.getTotalCalories(BleTag, 0);

		stopDistanceOneTime = dbh.getStopDistanceOneTime(BleTag, 0);
		walkDistanceOneTime = dbh.getWalkDistanceOneTime(BleTag, 0);
		runDistanceOneTime = dbh.getRunDistanceOneTime(BleTag, 0);
		stopTimeOneTime = dbh.getStopTotalTime(BleTag, 0);
		walkTimeOneTime = dbh.getWalkTotalTime(BleTag, 0);
		runTimeOneTime = dbh.getRunTotalTime(BleTag, 0);
		speedOneTime = dbh.getSpeedOneTime(BleTag, 0);
		if(recordCount_oneTime > 0 ){// 存数据库是以分钟为标记的
			// Each session's end, in seconds, is its start minute times 60 plus its stop, walk and
			// run durations. Start 600 with 120, 900 and 300 seconds gives 36000 + 1320 = 37320,
			// and its total is 1320. Each duration list must hold recordCount_oneTime entries.
			for (i = 0; i < recordCount_oneTime; i++) {
				int stopTime = stopTimeOneTime.get(i);
				int walkTime = walkTimeOneTime.get(i);
				int runTime = runTimeOneTime.get(i);
				int startTimeMinutes = (Integer) startTimeMinutesOneTime.get(i);  // 开始时间转为分钟
				endTimeOneTime.add(startTimeMinutes * 60 + stopTime + walkTime + runTime);
				totalTimeOneTime.add(stopTime + walkTime + runTime);
			}
		}
// ---------------------------------------------------------------------------第二类数据：每天的计步记录
		totalStepsOneDay = dbh.getTotalSteps(BleTag, 1);
		totalDistancesOneDay = dbh.getTotalDistances(BleTag, 1);
		consumedCaloriesOneDay = dbh.getTotalCalories(BleTag, 1);
		stopTimeOneDay = dbh.getStopTotalTime(BleTag, 1);
		walkTimeOneDay = dbh.getWalkTotalTime(BleTag, 1);
		runTimeOneDay = dbh.getRunTotalTime(BleTag, 1);
		// A day's total is walk plus run only; stop time is left out, unlike the per-session
		// totals.
		for (i = 0; i < recordCount_oneDay; i++) {
		    if(walkTimeOneDay.size() > 0 && runTimeOneDay.size() > 0) // 解决判定空指针异常
		    	totalTimeOneDay.add(walkTimeOneDay.get(i) + runTimeOneDay.get(i));
		}

		dbh.getSportRecordId(BleTag);
		dbh.getSleepStatusTableId(BleTag);
		dbh.getSleepStatusStartTime(BleTag);

		// Sleep arrays are replaced together, so their indexes stay parallel.
		sleepStartTimes = dbh.getSleepStatusStartTime(BleTag);
		sleepEndTimes = dbh.getSleepStatusEndTime(BleTag);
		sleepTatalTimes = dbh.getSleepTotalTime(BleTag);
		lightSleepTimes = dbh.getLightSleepTotalTime(BleTag);
		sleepSoundlyTimes = dbh.getSleepSoundlyTotalTime(BleTag);
		sleepStartDates = dbh.getSleepStatusStartDate(BleTag);
		// The sleep count is copied from DatabaseHelper after the queries.
		recordCount = DatabaseHelper.recordCount;

	}

	// 闹钟提示框
	private void showAlarmDialog(boolean isShow) {
		// A new dialog is built on every call, so isShowing is false below: true shows it and
		// false does nothing. OK stops the alarm sound service.
		AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
		builder.setTitle(R.string.tips);
		builder.setMessage(R.string.tips_content);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				stopBLEServiceAlarm();
			}
		});
		AlertDialog dialog = builder.create();
		if (isShow){
			if (!dialog.isShowing())
				dialog.show();
		}else{
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	/**
	 * Stops AlarmService through an explicit intent; it is called from the dialog and from
	 * onDestroy.
	 */
	private void stopBLEServiceAlarm() {
		Intent musicIntent = new Intent();
		musicIntent.setClass(homeContext, AlarmService.class);
		homeContext.stopService(musicIntent);
	}

	
	/**
	 * Static entry point that sets the recording mode and posts message 1 to run 20 ms later.
	 * onCreate must have created mainHandler first.
	 */
	public static void chooseRecordModel(int d14Byte) {
		data14Byte = d14Byte;
		mainHandler.sendEmptyMessageDelayed(updateView, 20);
	}

	private void changeConnectionState() {
		switch (mConnectionState) {
		case BLEService.STATE_CONNECTED:
			getResources().getString(R.string.connected_to);
			break;
		default:
			break;
		}
	}

	// 性别选择框
	public void onChangedSex() {
		AlertDialog.Builder builder = new AlertDialog.Builder(homeContext);
		builder.setTitle(R.string.sex);
		final String items[] = getResources().getStringArray(R.array.sex_type);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int code) {
				DefaultValueManage.setSex(homeContext, code);
				switch (code) {
					case 0:
						sex.setText(R.string.woman);
						break;
					case 1:
						sex.setText(R.string.man);
						break;
				}
				broadcastSettingsDataChanged();
			}
		});
		builder.show();
	}

	/**
	 * Action 23 on the ".perform" action reports changed personal settings.
	 */
	private void broadcastSettingsDataChanged() {
		Intent settingsChangedIntent = new Intent("com.ralletix.circuit.service.BLEService.perform");
		settingsChangedIntent.putExtra("action", 23);
		homeContext.sendBroadcast(settingsChangedIntent);
	}

	// 生日选择框
	public void onChangedBirthday() {
		// The picker opens on 1 January 1990, with month 0 based. The result is stored as
		// yyyy/MM/dd with the month plus one: year 1985, month 4, day 7 gives 1985/05/07.
		DatePickerDialog dialog = new DatePickerDialog(homeContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				birthdayDate = String.format("%d/%02d/%02d", datePicker.getYear(),
						(datePicker.getMonth() + 1), datePicker.getDayOfMonth());
				Log.i("HomeActivity", "onChangedBirthday(), date:" + birthdayDate);
				birthday.setText(birthdayDate);
				DefaultValueManage.setBirthday(homeContext, birthdayDate);
				broadcastSettingsDataChanged();
			}
		}, 1990, 0, 1);
		dialog.show();
	}

	
	/**
	 * Opens the height screen with request code 3.
	 */
	public void onChangedHeight() {
		startActivityForResult(new Intent(homeContext, SetHeightActivity.class), 3);
	}

	
	/**
	 * Opens the weight screen with request code 3.
	 */
	public void onChangedWeight() {
		startActivityForResult(new Intent(homeContext, SetWeightActivity.class), 3);
	}

	
	/**
	 * Opens the system ringtone picker; the result arrives under REQUEST_RING_SELECT.
	 */
	private void doPickMusic() {
		Intent ringtonePickerIntent=new Intent();
		 ringtonePickerIntent.setAction(RingtoneManager.ACTION_RINGTONE_PICKER);
		 startActivityForResult(ringtonePickerIntent, REQUEST_RING_SELECT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click();
			ret = false;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	// 连续点击两次退出程序
	private void exitBy2Click() {
		Timer tExit;
		if (!isExit) {
			isExit = true;
			Toast.makeText(HomeActivity.this, R.string.exit_tips, Toast.LENGTH_SHORT)
					.show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000);
		} else {
			finish();
		}
	}

		/**
		 * Fills the static date fields from a calendar fixed to GMT+8, whatever the device's zone.
		 * DAY_OF_WEEK gives Sunday as 1.
		 */
		private String  getTodayDate() {
			// 获取当天的日期和星期
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//设置成你需要的时区类型
			thisYear = String.valueOf(cal.get(Calendar.YEAR));
			monthOfYear = cal.get(Calendar.MONTH)+1;//Calendar.MONTH从0开始
			thisMonth =String.valueOf(cal.get(Calendar.MONTH)+1);
			todayDayOfMonth = String.valueOf(cal.get(Calendar.DATE));
			todayDay = cal.get(Calendar.DATE);
			dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			    String dayOfMonth = String.valueOf(cal.get(Calendar.DATE));
			Log.i("HomeActivity" ,"dayWeek = "+dayOfMonth);
		
			// The returned text joins year, month and day with Chinese unit characters and the
			// weekday number; initView does not use it.
			String data =  thisYear + "年" + thisMonth + "月" + todayDayOfMonth + "日" + "/星期" + dayOfWeek;
			Log.i("HomeActivity" ,"data = "+data);
			return data;
		}

	
	
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		if (bIsOpen == true) {// 表示当前slide处于打开状态
			originalPositon = false;
		} else {// 表示当前slide处于关闭状态
			originalPositon = true;
		}
	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
		// 判断点击除了左边打开部分的其他部分时需要拦截滑动事件
		float fX = ev.getRawX();
		float fY = ev.getRawY();
		if (isViewTouched(horizontalScrollView, fX, fY) == true) {
			return false;
		}
		return true;
	}

	/**
	 * Screen-coordinate bounds test. Top is inclusive, left is exclusive and the right and bottom
	 * edges are outside: for a view at x 0 with width 720, x 0 and x 720 are both outside.
	 */
	private boolean isViewTouched(View view, float fX, float fY) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int nStartY = location[1];
		int nEndY = location[1] + view.getHeight();
		int nStartX = location[0];
		int nEndX = location[0] + view.getWidth();
		boolean bFlag = false;
		if ((fY >= nStartY) && (fY < nEndY) && (fX > nStartX)
			    && (fX < nEndX)) {
			    bFlag = true;
		}
		return bFlag;

	}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);		
			Log.e("HomeActivity", "onActivityResult(),requestCode == " + requestCode);
			Log.e("HomeActivity", "onActivityResult(),resultCode == " + resultCode + ", Activity.RESULT_CANCELED == " + Activity.RESULT_CANCELED);
			// A cancelled result ends here for every request code.
			if (resultCode == Activity.RESULT_CANCELED) {
				return;
			}
			switch (requestCode) {
							
				case RESULT_DEVICE_CODE://设备选择result
					// Stores the chosen device and, while Bluetooth is on, asks for a reconnect
					// with action 22.
					if (resultCode == Activity.RESULT_OK) {
						String address = data.getExtras().getString(
								"com.ralletix.bracelet.action.EXTRA_SELECT_ADDRESS");						
						String deviceName = data.getExtras().getString("com.ralletix.bracelet.action.EXTRA_SELECT_NAME");
						Log.e("HomeActivity", "selected device address : " + address);
						DefaultValueManage.setDeviceAddress(homeContext, address);
						DefaultValueManage.setDeviceName(homeContext, deviceName);
						isReplaceDevice = true;
						if (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()) {
						     Intent reconnectBletIntent = new Intent("com.ralletix.circuit.service.BLEService.perform");	
						     reconnectBletIntent.putExtra("action", 22);
                             homeContext.sendBroadcast(reconnectBletIntent);
                        }
					}
					break;
				case CAMERA_REQUEST_CODE://用户头像result
					// Only checks external storage; without it a toast is shown.
					if (Tools.hasSDcard()) {
						File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
					} else {
						Toast.makeText(homeContext, R.string.sd_not_exist, Toast.LENGTH_LONG).show();
					}
					break;
					case REQUEST_RING_SELECT://铃声选择result
						Log.e("HomeActivity" , "case REQUEST_RING_SELECT: "+mRingtoneUri);
						// A null URI from the picker keeps the previous tone name and URI, and
						// those are saved again.
						if (resultCode == Activity.RESULT_OK) {
							Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
							if (pickedUri != null) {
								mRingtoneUri = pickedUri.toString();
								mRingtoneName = RingtoneManager.getRingtone(homeContext, pickedUri).getTitle(homeContext);
							}
							
							lostRingText.setText(mRingtoneName);
							DefaultValueManage.setRingName(homeContext, mRingtoneName);
							DefaultValueManage.setRingPath(homeContext, mRingtoneUri);
							Log.i("HomeActivity", "mRingtoneUri : " + mRingtoneUri);
						}
						break;
						case REQUEST_MUSIC_SELECT://user select local music
							Log.e("HomeActivity" , "case REQUEST_MUSIC_SELECT: "+mRingtoneUri);
							// A null URI skips the query and saves the previous tone values again.
							if(resultCode == Activity.RESULT_OK) {
								Uri uri = data.getData();
								if(uri != null) {
									Cursor query;
									try {
										// The file's path and title are taken from the first row.
										// If the cursor is empty, mRingtoneUri and mRingtoneName keep
										// their previous values, and those are still saved below.
										query = homeContext.getContentResolver().query(uri,
												new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE },
												null, null, null);
										if (query.moveToFirst()) {
											mRingtoneUri = query.getString(0);
											mRingtoneName = query.getString(1);
										}
										query.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								Log.d("HomeActivity", "mRingtoneUri : " + mRingtoneUri);
								Log.d("HomeActivity", "mRingtoneName : " + mRingtoneName);								
								lostRingText.setText(mRingtoneName);
								DefaultValueManage.setRingName(homeContext, mRingtoneName);
								DefaultValueManage.setRingPath(homeContext, mRingtoneUri);
							}break;
					default:break;
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// DOWN and MOVE update the target and its label, then fall through into the UP case,
			// which commits the same value. Each move therefore writes to the plan preferences.
			int action = event.getAction();
			SlidingView.isSlidingView = false;
			switch (action) {			
			case MotionEvent.ACTION_DOWN:		
			case MotionEvent.ACTION_MOVE:	
		    switch (v.getId()) {	
		       // Each bar writes the single-session target or the daily target, as
		       // isShowSingleExercise selects.
		       case R.id.plan_cal_bar:
					Log.i("HomeActivity", "onTouch(),case R.id.plan_cal_bar:");
					if (isShowSingleExercise) {					
						SingleCaloriesTargetValue = calories_seekbar.getProgress();
						plan_calories_progress.setText(String.valueOf(SingleCaloriesTargetValue) + " "+ getResources().getString(R.string.CAL_unit));
					} else {						
						OneDayCaloriesTargetValue = calories_seekbar.getProgress();
						plan_calories_progress.setText(String.valueOf(OneDayCaloriesTargetValue) + " "+ getResources().getString(R.string.CAL_unit));
					}													
				break;
			case R.id.plan_distance_bar:
				if (isShowSingleExercise) {					
					SingleDistanceTargetValue = distance_seekbar.getProgress();
					plan_distance_progress.setText(String.valueOf(SingleDistanceTargetValue)+" "+getResources().getString(R.string.mile_km_unit));// mi/km
				} else {			
					OneDayDistanceTargetValue = distance_seekbar.getProgress();
					plan_distance_progress.setText(String.valueOf(OneDayDistanceTargetValue)+" "+getResources().getString(R.string.mile_km_unit));// mi/km
				}
				break;
			case R.id.steps_bar:
				if (isShowSingleExercise) {
					SingleStepsTargetValue = steps_seekbar.getProgress();
					plan_steps_progress.setText(String.valueOf(SingleStepsTargetValue)+" "+getResources().getString(R.string.steps_unit));
				} else {
					OneDayStepsTargetValue = steps_seekbar.getProgress();
					plan_steps_progress.setText(String.valueOf(OneDayStepsTargetValue)+" "+getResources().getString(R.string.steps_unit));
				}
				break;
			case R.id.time_seekbar:
				if (isShowSingleExercise) {
					SingleTimeTargetValue = time_seekbar.getProgress();
					plan_time_progress.setText(String.valueOf(SingleTimeTargetValue)+" "+getResources().getString(R.string.MIN));
				} else {
					OneDayTimeTargetValue = time_seekbar.getProgress();
					plan_time_progress.setText(String.valueOf(OneDayTimeTargetValue)+" "+getResources().getString(R.string.MIN)); // min
				}
				break;			
		}
		   // 继续执行下面的保存逻辑
			case MotionEvent.ACTION_UP:
		     Log.e("HomeActivity", "onTouch(),case MotionEvent.ACTION_UP:");
		     // Saves under the same keys that onResume reads.
		     switch (v.getId()) {
		     case R.id.plan_cal_bar:
					if (isShowSingleExercise) {					
						SingleCaloriesTargetValue = calories_seekbar.getProgress();
						planEditor.putInt("SingleCalories",SingleCaloriesTargetValue);
						planEditor.commit();
						plan_calories_progress.setText(String.valueOf(SingleCaloriesTargetValue) + " "+ getResources().getString(R.string.CAL_unit));
					} else {					
						OneDayCaloriesTargetValue = calories_seekbar.getProgress();
						planEditor.putInt("DayCalories",OneDayCaloriesTargetValue);
						planEditor.commit();
						plan_calories_progress.setText(String.valueOf(OneDayCaloriesTargetValue) + " "+ getResources().getString(R.string.CAL_unit));
					}								
					break;
				case R.id.plan_distance_bar:
					if (isShowSingleExercise) {					
						SingleDistanceTargetValue = distance_seekbar.getProgress();
						planEditor.putInt("SingleDistance",SingleDistanceTargetValue);
						planEditor.commit();
						plan_distance_progress.setText(String.valueOf(SingleDistanceTargetValue)+" "+getResources().getString(R.string.mile_km_unit));// mi/km
					} else {						
						OneDayDistanceTargetValue = distance_seekbar.getProgress();
						// The key here is "DayDistances", plural, unlike the single key "SingleDistance".
						// Anything reading this value must use the same spelling.
						planEditor.putInt("DayDistances",(OneDayDistanceTargetValue));
						planEditor.commit();
						plan_distance_progress.setText(String.valueOf(OneDayDistanceTargetValue)+" "+getResources().getString(R.string.mile_km_unit));// mi/km
					}
					break;
				case R.id.steps_bar:
					if (isShowSingleExercise) {					
						SingleStepsTargetValue = steps_seekbar.getProgress();
						planEditor.putInt("SingleSteps",SingleStepsTargetValue);
						planEditor.commit();
						plan_steps_progress.setText(String.valueOf(SingleStepsTargetValue)+" "+getResources().getString(R.string.steps_unit));// 步
					} else {					
						OneDayStepsTargetValue = steps_seekbar.getProgress();
						planEditor.putInt("DaySteps",OneDayStepsTargetValue);
						planEditor.commit();
						plan_steps_progress.setText(String.valueOf(OneDayStepsTargetValue)+" "+getResources().getString(R.string.steps_unit));// 步
					}
					break;
				case R.id.time_seekbar:
					if (isShowSingleExercise) {					
						SingleTimeTargetValue = time_seekbar.getProgress();
						planEditor.putInt("SingleTime",SingleTimeTargetValue);
						planEditor.commit();
						plan_time_progress.setText(String.valueOf(SingleTimeTargetValue)+" "+getResources().getString(R.string.MIN));// min

					} else {					
						OneDayTimeTargetValue = time_seekbar.getProgress();						
						planEditor.putInt("DayTime",OneDayTimeTargetValue);
						planEditor.commit();
						plan_time_progress.setText(String.valueOf(OneDayTimeTargetValue)+" "+getResources().getString(R.string.MIN)); // min
					}
					break;
	
			}	
			break;
			// Other actions, such as cancel, save nothing. Every path returns false, so the seek
			// bar still handles the touch itself.
			default: 
				return false;	
	   }	
		return false;
		}

		@Override
		public void onChanged(String name, boolean CheckState) {
		}

		
		@Override 
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.setting_call_remind_id:
				DefaultValueManage.setPhoneAlarm(homeContext, isChecked);
				break;
			case R.id.settings_sms_remind_id:
				DefaultValueManage.setSmsAlarm(homeContext, isChecked);
				break;
			case R.id.loss_prevention_id:
				Log.e("HomeActivity", "onChanged(), case R.id.loss_prevention_id: isChecked == " + isChecked);
				DefaultValueManage.setLostAlarm(homeContext, isChecked);
				if (!isChecked && AlarmService.isStartAlarmService) {
					Intent musicIntent = new Intent();
					musicIntent.setClass(homeContext, AlarmService.class);
					homeContext.stopService(musicIntent);
				}
				break;
			}			
		}
}
