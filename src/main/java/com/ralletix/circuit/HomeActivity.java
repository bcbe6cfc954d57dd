package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralletix.circuit.adapter.AlarmClockAdapter;
import com.ralletix.circuit.adapter.LeftFragmentAdapter;
import com.ralletix.circuit.adapter.StatisticsListAdapter;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.view.ColorProgressBar2;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;
import java.util.Map;

public class HomeActivity extends Activity implements
        LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "HomeActivity";
    public static final int SetListView = 0;
    public static final int ShowLeftFragment = 1;
    private static final int RESULT_DEVICE_CODE = 3;
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private static final String LOST_ALARM = "LOST_ALARM";
    private static final String PHONE_ALARM = "PHONE_ALARM";
    private static final String SMS_ALARM = "SMS_ALARM";
    public static final String listSizePrefs = "listSize";
    public static Map<String, Object> map;
    public final static String sexSetting = "sex";
    public final static String repeatSundayPfrs = "repeatSunday";
    public final static String repeatMondayPfrs = "repeatMonday";
    public final static String repeatTuesdayPfrs = "repeatTuesday";
    public final static String repeaWednesdayPfrs = "repeatWednesday";
    public final static String repeatThursdayPfrs = "repeatThursday";
    public final static String repeatFridayPfrs = "repeatFriday";
    public final static String repeatSaturdayPfrs = "repeatSaturday";
    public final static String SportPlanValue = "Sport_Plan_Value";
    public static ArrayList<SmartAlarmClock> alarmClockList = null;
    public static TextView alarm1_value_text;
    public static Handler mainHandler = null;
    public static StatisticsListAdapter statisticsListAdapter;
    public static ListView statisticsListView;
    public static Cursor cursor = null;
    public static TextView totalDistancesText;
    private HorizontalScrollView horizontalScrollView1;
    private View horizontalScrollView;
    public static boolean isRegisterReceiverHistoryFragment = false;
    public static int dayOfWeek;
    public static ArrayList dayOfWeekFlagAL;
    public static int todayDay = 0;
    public static ArrayList am_pmAL;
    public static ArrayList hourAL;
    public static ArrayList minuteAL;
    public static ArrayList OnOffAL;
    private static int[] alarmId;
    private static String birthdayDate;

    public static int hour = 0;
    public static int minute = 0;
    public static TextView sleepQualityStatus;
    public static TextView startTimeText;

    public static TextView sleepEndTimeText;
    public static int[] lightSleepTimes;
    public static int[] sleepSoundlyTimes;

    public static int[] sleepEndTimes;
    public static int[] sleepStartTimes;
    public static int[] sleepStartDates;
    public static int[] sleepTatalTimes;

    public static ArrayList endTimeOneTime;
    public static TextView caloriesText;
    public static TextView stepsText;

    public static SharedPreferences.Editor PrefersEditor;
    public static SharedPreferences alarmClockPrefers;

    public static Button bottomBtn1;
    public static Button bottomBtn2;
    public static Button bottomBtn3;
    public static TextView bottomText1;
    public static TextView bottomText2;
    public static RelativeLayout bottom_layout1;
    public static RelativeLayout bottom_layout2;
    public static RelativeLayout bottom_layout3;
    public static TextView historyWeek;
    public static TextView historyWeek2;
    public static TextView historyMonth;
    public static TextView historyMonth2;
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
    public static String thisYear;
    public static String thisMonth;
    public static String todayDayOfMonth;// 今天/月中的日期
    public static int monthOfYear = 0;
    public static int dayWeekMonthTag = 0;
    private ListView alarmClockListView;

    private TextView everyDayExerciseBtn;
    private TextView singleExerciseBtn;
    // 单次的运动记录数据
    public static ArrayList totalStepsOneTime;
    public static ArrayList totalDistancesOneTime;
    public static ArrayList consumedCaloriesOneTime;
    public static ArrayList totalTimeOneTime;
    public static ArrayList walkTimeOneTime;
    public static ArrayList runTimeOneTime;
    public static ArrayList walkDistanceOneTime;
    public static ArrayList runDistanceOneTime;
    public static ArrayList startTimeMinutesOneTime;
    public static ArrayList sportStartDateOneTime;
    public static int[] speedOneTime = null;

    // 这里是一天运动的总数据。
    public static ArrayList totalStepsOneDay;
    public static ArrayList totalDistancesOneDay;
    public static ArrayList consumedCaloriesOneDay;
    public static ArrayList totalTimeOneDay;
    public static ArrayList walkTimeOneDay;
    public static ArrayList runTimeOneDay;

    private static final boolean DBG = false;

    private final static int REQUEST_ENABLE_BT = 1;
    private final static int REQUEST_RING_SELECT = 4;
    private final static int REQUEST_MUSIC_SELECT = 5;

    public static String BleTag;
    public static TextView sportStateText;
    public static TextView sportTimeText;

    public static int currentSteps = 0;// 当前步数

    public static int currentDistances = 0;// 当前距离
    public static int currentCalories = 0;// 当前卡路里值。
    public static int currentTotalTime = 0;
    public static String sportEndTimeOnce;

    public static int lastWalkDistance = 0;
    public static int lastRunDistance = 0;
    public static String sportStartTime;
    public static int sportState = 0;
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    public static TextView currentDistance;
    private TextView historyDate;
    public static int d14 = 0;
    public static int data14Byte = 0;
    private static final int updateAlarmClockValue = 2;
    private static final int updateSleepStatus = 3;
    private static final int updateRecordValue = 4;
    private static final int updateDistancesRecord = 11;
    private static final int updateCaloriesRecord = 12;
    private static final int updateTimeRecord = 13;
    private static final int updateStepsRecord = 14;
    private static final int updateTotal = 15;
    private static final int updateView = 1;
    public static int caloriesTotalAll = 0; // 运动卡路里的总摄入量
    public static int distanceTotalAll = 0; // 运动总距离
    public static DatabaseHelper dbh;
    public static BluetoothManager bluetoothManager;
    public static BluetoothAdapter systemBluetoothAdapter;
    private static String mDeviceName;
    private static String mDeviceAddress;
    private static int stepsPercent;
    private static int distancePercent;
    private static int timePercent;
    private static int calPercent;
    private static int passivitySteps;
    public static final String DayTime = "DayTime";
    public static final String DaySteps = "DaySteps";
    public static final String DayDistances = "DayDistances";
    public static final String DayCalories = "DayCalories";
    public static final String SingleTime = "SingleTime";
    public static final String SingleSteps = "SingleSteps";
    public static final String SingleDistance = "SingleDistance";
    public static final String SingleCalories = "SingleCalories";
    public static final int StartBleService = 5;
    public static SharedPreferences homePrefers;
    public static SharedPreferences.Editor homeEditor;
    private static HomeActivity homeActivity;
    public static SharedPreferences planPrefers;
    public static SharedPreferences.Editor planEditor;
    public static SharedPreferences settingPrefers;
    public static SharedPreferences.Editor settingEditor;
    public static String bleDeviceAddress;
    public static String bleDeviceLog;
    public static boolean originalPositon = true;
    public static boolean isSlide = true;
    public static boolean isUpdateAlarm = true;
    private TextView todayText;
    private TextView totalCaloriesText;
    private TextView totalStepsText;
    private TextView totalTimeText;
    private TextView totalDistanceText;
    public static int selectedAlarm = -1;
    public static String languageFlag = null;
    public static TextView startSportTimeText1;
    private static String startTimeOneTime = null;
    public static String[] bleTag;
    private static String takeTimeString = null;
    private static Handler sportPlanHandler;

    private View sportPlanView;
    private View timesHistoryView;
    private View caloriesHistoryView;
    private View distancesHistoryView;
    private View stepsHistoryView;
    public static boolean ismMoreImage4Visible = false;
    public static boolean ismMoreImage3Visible = false;
    public static boolean ismMoreImage2Visible = false;
    public static boolean ismMoreImage1Visible = false;
    // 左右选择某一天运动的数据统计。
    private static Button leftSteps;
    private static Button leftDistances;
    private static Button leftCalories;
    private static TextView leftDistanceText;
    // 今天是否更新start
    public static boolean updateStartTime = true;
    public static boolean updateDbData = true;
    private Button stepsButton;
    private Button distancesButton;
    private Button caloriesButton;
    private Button timesButton;
    // 点开一次统计图时，更新标签。
    private static int historyCurrentViewTag = 1;
    // 选择已经选择好了的那个;
    private static int selectTag = 0;
    private SeekBar steps_seekbar;
    // 当天的运动数据统计：距离，卡路里，时间，步数。
    public static int distanceTotal = 0;
    public static int distanceTotal_ = 0;
    public static int caloriesTotal = 0;
    public static int totalTime = 0;
    public static int stepsTotal = 0;
    private static int passivityDistances = 0;
    private static int passivityCalories = 0;
    private static int passivityTime = 0;
    private static Boolean isExit = false;
    public static boolean isBluetoothAdapter = false;
    // 当前连接状态
    private static int mConnectionState;
    // 每天运动的开始时刻。
    public static int[] startDate;
    private static boolean isHomeActivityDestroy = false;
    public static ArrayList stopDistanceOneTime;
    public static ArrayList stopTimeOneDay;
    public static ArrayList stopTimeOneTime;

    private LayoutInflater alarmClockInflater;
    public ImageButton addAlarmClock;
    private AlarmClockAdapter alarmClockAdapter;
    private LeftSliderLayout alarmClockLayout;
    private RelativeLayout mMoreLayout;
    public static boolean isInit = false;
    private static int mBatteryValue;
    public static boolean isTagExisting = false;
    public static boolean isShowSingleExercise = true;

    public static int lastDistanceTotal = 0;
    public static int recordCount = 0;
    public static int recordCount_oneTime = 0;
    public static int recordCount_oneDay = 0;
    public static int updateCount = 0;

    public static boolean mSportIsChecked = true;
    public static boolean mSleepIsChecked = false;
    private boolean mMoreImage1IsChecked;
    private boolean mMoreImage2IsChecked;
    private boolean mMoreImage3IsChecked;
    private boolean mMoreImage4IsChecked;
    private boolean mMoreImage5IsChecked;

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

    public static Button sportBottomBtn1;
    public static Button sportBottomBtn2;
    public static Button sportBottomBtn3;
    public static Button sportBottomBtn4;
    public static TextView sportBottomText1;
    public static TextView sportBottomText2;
    public static TextView sportBottomText3;
    public static TextView sportBottomText4;
    private static RelativeLayout center_button1;
    private static RelativeLayout center_button2;

    private LeftSliderLayout homeLayout;
    private LeftFragmentAdapter homeAdapter;
    private LeftSliderLayout settingsLayout;
    private SlipButton smsAlarm;
    private SlipButton lostAlarm;
    private SlipButton callAlarm;
    private SlipButton settingSex;
    private SeekBar distance_seekbar;
    private SeekBar time_seekbar;
    private SeekBar calories_seekbar;
    public static boolean notificationIsChecked = false;
    public static boolean alarmClockIsChecked = false;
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
    private int batteryValue;

    private Intent connectBletIntent;
    private Intent reconnectBletIntent;
    private Intent intent;

    private String distancesTotal = "";
    public static String alarmPosition = "alarmPosition";
    public static int alarmClockCounts = 0;
    public static int ii = 1;
    public static int positionOfList = 0;
    public static int itemPosition = -1;
    public static int selectedDay = -1;
    private static boolean isSetAlarm = false;
    private static boolean isConnected = false;
    public static boolean isReconnectBle = false;
    public static boolean isMetricUnits = true;
    public static boolean isImperialUnits = true;
    public static boolean isSetHeight = true;
    public static boolean isSetWeight = true;
    public static boolean isReplaceDevice = false;
    public static boolean isOnCreateSleepFragment = false;
    public static boolean isAddAlarm = false;

    private TextView battery;
    private TextView birthday;
    private TextView bleID;
    private TextView button1;
    private TextView button2;
    private TextView button3;
    private TextView button4;
    private TextView button5;
    private TextView button6;
    private TextView button7;
    private TextView checkVersion;
    private TextView dayText;
    private int days;
    private TextView email;
    private TextView height;
    private Context homeContext;
    private TextView homeTitle;
    private double instant_speed;
    private ImageButton last_week_btn;
    private ImageButton next_week_btn;
    private ListView leftListView;
    private Button lightSleepTime;
    private Button sleepSoundlyTime;
    private Button sleepTotalTime;
    private TextView lostRingText;
    private ImageButton mAlarm;
    public ImageButton mButton;
    private ColorProgressBar2 mCalBar;
    private ColorProgressBar2 mDistanceBar;
    private ColorProgressBar2 mStepBar;
    private ColorProgressBar2 mTimeBar;
    private ImageButton mClock;
    private ImageButton mLeftBtn;
    private ImageButton mRightBtn;
    private String mRingtoneName;
    private String mRingtoneUri;
    private ImageButton mSleep;
    private ImageButton mSport;
    private TextView monthText;
    private float percent;
    private TextView phoneNumber;
    private TextView plan_calories_progress;
    private TextView plan_distance_progress;
    private TextView plan_steps_progress;
    private TextView plan_time_progress;
    private TextView reconnectBLE;
    private CheckBox setLossPrevention;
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
    private int todayDate;
    private TextView weekText;
    private TextView weight;
    private TextView yearMonthText;
    private String sleepStartTime = "--:--";
    private String sleepEndTimeS = "--:--";
    private String sleepTotalTimeS = "--:--";
    private String lightSleepTimeS = "--:--";
    private String sleepSoundlyTimeS = "--:--";
    private int selectedDayOfWeek = 0;
    private boolean isAddHistoryDistancesView = true;
    private boolean isAddHistoryCaloriesView = false;
    private boolean isAddHistoryTimesView = false;
    private boolean isAddHistoryStepsView = false;
}
