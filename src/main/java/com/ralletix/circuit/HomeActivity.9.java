package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralletix.circuit.adapter.AlarmClockAdapter;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlideSwitch;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;

/**
 * This is the main screen for the exercise plan, alarm clocks, personal data and the BLE device
 * status. Most of its state is static, so it is shared with other classes and outlives a recreated
 * activity until onDestroy kills the process.
 */
public class HomeActivity extends Activity implements
		LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, SlipButton.OnChangedListener, CompoundButton.OnCheckedChangeListener {
	public static int updateCount = 0;
	public static boolean isReconnectBle = false;
	public static TextView currentDistance ,stepsText ,caloriesText;
	private static TextView leftDistanceText;
	private static Button leftSteps ,leftCalories ,leftDistances;
	public static Cursor cursor;
	private CheckBox setLossPrevention;
	private CheckBox setPhoneRemind;
	private CheckBox setSMSReRemind;
	private static String birthdayDate;
	private String mRingtoneName;
	public static BluetoothManager bluetoothManager;   // 蓝牙 - 蓝牙管理
	public static Handler mainHandler;
	private static int mBatteryValue;
	private static boolean isHomeActivityDestroy = false;
	private Intent connectBletIntent;
	public static BluetoothAdapter systemBluetoothAdapter; // 蓝牙 - 蓝牙适配器
	public static boolean isShowSingleExercise = true;
	public static int OneDayStepsTargetValue = 0;
	public static int OneDayDistanceTargetValue = 0;
	public static int OneDayCaloriesTargetValue = 0;
	public static int OneDayTimeTargetValue = 0;
	public static int SingleStepsTargetValue = 0;
	public static int SingleDistanceTargetValue = 0;
	public static int SingleCaloriesTargetValue = 0;
	public static int SingleTimeTargetValue = 0;
	public static ArrayList<SmartAlarmClock> alarmClockList;
	public static ArrayList OnOffAL ;           //闹钟开关的存储集合
	private static int[] alarmId;
	public static boolean isBluetoothAdapter = false; // 蓝牙已经初始化标志位。
	public static String languageFlag = null; // 语言标志
	public static boolean originalPositon = true;
	public static boolean isInit = false;
	public static boolean isMetricUnits = true; // 公/英制的标志。
	public static boolean isImperialUnits = true; // 公/英制的标志。
	public static boolean isSetHeight = true; // 是否 设置 高度，true 设置；false 不设置。
	public static boolean isSetWeight = true; // 是否 设置 体重，true 设置；false 不设置。
	public static String bleDeviceAddress; 	// BLE设备的bluetoothAddress
	public static String bleDeviceLog;		// 保存BLE设备的MAC最后一位
	public static String BleTag;     		// BLE设备的地址
	private LayoutInflater alarmClockInflater; // 闹钟列表的布局加载器
	private AlarmClockAdapter alarmClockAdapter; // 闹钟适配器
	private TextView bleID ,battery;
	private ListView alarmClockListView ; 
	private TextView everyDayExerciseBtn; // 每日运动切换
	private TextView singleExerciseBtn; // 单次运动按钮
	public static SharedPreferences homePrefers;
	public static SharedPreferences.Editor homeEditor;
	private TextView plan_time_progress, plan_calories_progress,
			plan_distance_progress, plan_steps_progress; // 运动计划数据
	// SharedPreferences信息以及写入工具
	public static SharedPreferences planPrefers;
	public static SharedPreferences.Editor planEditor;
	// 运动计划进度条
	private SeekBar time_seekbar, distance_seekbar, steps_seekbar,
			calories_seekbar;
	// 全局变量
	private static boolean isConnected = false; // 记录蓝牙是否被连接
	// 个人信息
	private TextView birthday, height, weight;// 公/英制设置项
	private TextView lostRingText; // 设置丢失铃声
	private ImageButton mClock; // 智能闹钟

	private Context homeContext;

	public static ArrayList am_pmAL;

	public static DatabaseHelper dbh;

	// 闹钟总数
	public static int alarmClockCounts = 0;
	public static int selectedAlarm = -1;

	// 闹钟小时、分钟的存储集合
	public static ArrayList hourAL ;
	public static ArrayList minuteAL ;
	public static ArrayList dayOfWeekFlagAL;  // 闹钟的重复标志
	private String distancesTotal = "";

	@Override
	/** Activity被由暂停状态返回到运行状态。 */
	protected void onResume() {
		super.onResume();
		originalPositon = true;
		isInit = true;
		isReconnectBle = false;
		updateCount = 0;
		distancesTotal = "";
		// The service-start broadcast goes out at most once per process, because the flag is set
		// true right after. Only the process kill in onDestroy resets it, together with every
		// other static.
		if( (!BLEService.isServiceStarted) && (!isHomeActivityDestroy)){
			Intent startBleService = new Intent("com.ralletix.circuit.service.BLEService");
			startBleService.putExtra("action", 12);
			sendBroadcast(startBleService);
		}
		isHomeActivityDestroy = true;
		// BLE BluetoothManager
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE); // 获取系统的BluetoothManager
			if (bluetoothManager == null) {
				Log.i("HomeActivity", "Unable to initialize BluetoothManager.");
			}
		}
		if (systemBluetoothAdapter == null) { // BLE systemBluetoothAdapter
			Log.i("HomeActivity","Initialize a BluetoothAdapter.");
			systemBluetoothAdapter = bluetoothManager.getAdapter();
			isBluetoothAdapter = true;
		}
		Log.i("HomeActivity", "onResume(),systemBluetoothAdapter == " + systemBluetoothAdapter);
		if (null != systemBluetoothAdapter) {
			Log.i("HomeActivity","onResume(),FirstActivity.bluetoothIsEnabled == "
					+ FirstActivity.bluetoothIsEnabled);
			Log.i("HomeActivity","onResume(),systemBluetoothAdapter.isEnabled() == "+ systemBluetoothAdapter.isEnabled());
			isBluetoothAdapter = true;
			if (systemBluetoothAdapter.isEnabled()) {
				if (systemBluetoothAdapter.isEnabled()) {
					getDbData();
				}
			}
		}
		if (null != bleDeviceAddress && (!bleDeviceAddress.equals("")) ) {
			Log.i("HomeActivity", "onResume(), bleDeviceAddress == "+ bleDeviceAddress);
			// Needs an address of at least 17 characters, or this throws
			// StringIndexOutOfBoundsException. For "00:11:22:33:44:55" it yields "5".
			bleDeviceLog = bleDeviceAddress.substring(16, 17);
			Log.i("HomeActivity", "onResume(), bleDeviceLog == " + bleDeviceLog);
			BleTag = bleDeviceAddress;
			Log.i("HomeActivity", "onResume(), BleTag == " + BleTag);
			homePrefers = this.getSharedPreferences("Guide_Page", Context.MODE_PRIVATE);
			homeEditor = homePrefers.edit();
			// The address is stored under "deviceAddressKey" in "Guide_Page". commit() writes
			// synchronously on the main thread.
			homeEditor.putString("deviceAddressKey", bleDeviceAddress);
			homeEditor.commit();
		}
			// 将运动计划的目标值从文件中读取出来
			planPrefers = this.getSharedPreferences("Sport_Plan_Value",
					Activity.MODE_PRIVATE);
			planEditor = planPrefers.edit();
			// Missing keys read as 0, so a fresh install shows every target and seekbar at zero.
			SingleTimeTargetValue = planPrefers.getInt("SingleTime", 0);
			SingleDistanceTargetValue = planPrefers.getInt("SingleDistance", 0);
			SingleStepsTargetValue = planPrefers.getInt("SingleSteps", 0);
			SingleCaloriesTargetValue = planPrefers.getInt("SingleCalories", 0);

			OneDayTimeTargetValue = planPrefers.getInt("DayTime", 0);
			OneDayDistanceTargetValue = planPrefers.getInt("DayDistances", 0);
			OneDayStepsTargetValue = planPrefers.getInt("DaySteps", 0);
			OneDayCaloriesTargetValue = planPrefers.getInt("DayCalories", 0);

			// The static text views and mainHandler must be assigned before the first onResume, or
			// these calls throw NullPointerException.
			currentDistance.setText("0");
			caloriesText.setText("0");
			stepsText.setText("0");
			leftSteps.setText("0");
			leftCalories.setText("0");
			leftDistances.setText("0");
			leftDistanceText.setText(getResources().getString(R.string.ft_or_mi_unit));
			// Message 15 is posted after 100 ms, once the displays above have been reset to "0".
			mainHandler.sendEmptyMessageDelayed(15, 100);
			
			// The static alarm lists are recreated on every resume, so entries from an earlier
			// resume never pile up.
			alarmClockList = new ArrayList<SmartAlarmClock>();
        	OnOffAL = new ArrayList();           //闹钟开关的存储集合
        	hourAL = new ArrayList();
        	minuteAL = new ArrayList();
        	am_pmAL = new ArrayList();
        	dayOfWeekFlagAL = new ArrayList();  // 闹钟的重复标志
        	alarmClockCounts = 0;
			// -1 marks that no alarm is selected. It is reset before the list is rebuilt, so an
			// old position cannot point into the new list.
			selectedAlarm = -1;
			alarmClockCounts = 0;
			SlideSwitch.position = 0;
			alarmId = dbh.getAlarmClockId();
        	dbh.getAlarmRealID();
			cursor = dbh.select();
        	Log.e("HomeActivity", "onResume(), alarmClockCounts == " + alarmClockCounts);
        	alarmId=  dbh.getAlarmClockId();
        	int[] alarmRealID = dbh.getAlarmRealID();
        	cursor = dbh.select();
        	for(int i = 0; i< alarmId.length; i++){
        	}
        	for(int i = 0; i< alarmRealID.length; i++){
        	}
        	for(int i = 0; i<  dbh.getAlarmClockCounts(); i++){
        		dbh.getAlarmClockCounts();
        	}
        	Log.e("HomeActivity", "onResume(), 11111alarmClockCounts == " + alarmClockCounts);
			/**
			 * 如果闹钟的个数为0，但是数据库中已经有存储的闹钟。
			 */
			if( (alarmClockCounts == 0) && (dbh.getAlarmClockCounts() >= 1)){
				alarmClockCounts= dbh.getAlarmClockCounts();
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
							// OnOffAL, hourAL, minuteAL, am_pmAL and dayOfWeekFlagAL stay
							// index-aligned with alarmClockList. Every add must happen in all of
							// them, or entries shift against each other.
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
			// The adapter is created only after the static alarm lists have been rebuilt above.
			alarmClockAdapter = new AlarmClockAdapter(alarmClockInflater, homeContext);
			alarmClockListView.setAdapter(alarmClockAdapter);
		if (isShowSingleExercise == true) {   // 显示单次运动
			singleExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
			everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.white));
			plan_time_progress.setText(R.string.max240min);
			// The max is set before setProgress because SeekBar clamps progress to the current
			// max. A stored 300 would become 240 here, but would keep 300 under the daily max of
			// 1440 (24 × 60).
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
		// Snapshot of the service state, used for both the battery text and the reconnect decision
		// below.
		isConnected = BLEService.isConnected;
		Log.e("HomeActivity", "onResume(),isMetricUnits == " + isMetricUnits);
		Log.e("HomeActivity", "onResume(),isImperialUnits == " + isImperialUnits);
		Log.e("HomeActivity", "onResume(),DefaultValueManage.getHeight(mContext) == "
				+ DefaultValueManage.getHeight(homeContext));
		Log.e("HomeActivity", "onResume(),DefaultValueManage.getWeight(mContext) == "
				+ DefaultValueManage.getWeight(homeContext));
		// languageFlag is declared null, so it must be set before the first resume, or equals()
		// throws NullPointerException.
		if (languageFlag.equals("CN")) {
			if ((!isMetricUnits)) {
				// A conversion is shown only when the flag is false, and then the flag is set. The
				// next resume shows stored values unless the flag is cleared again. For example,
				// height 170 shows (int)(170 × 0.4) = 68 and weight 60 shows 132.
				height.setText(String.valueOf((int) (DefaultValueManage
						.getHeight(homeContext) * 0.4))
						+ getResources().getString(R.string.height_unit));
				weight.setText(String.valueOf((int) (DefaultValueManage
						.getWeight(homeContext) * 2.2))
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
				isImperialUnits = false;
			}
		} else {
			if ((!isImperialUnits)) {
				// Here the height doubles and the weight halves as a double. Height 170 shows 340
				// and weight 60 shows "30.0", with a decimal part. The flag is then set, just as
				// in the branch above.
				height.setText(String.valueOf(DefaultValueManage
						.getHeight(homeContext) * 2)
						+ getResources().getString(R.string.height_unit));
				weight.setText(String.valueOf(0.5 * DefaultValueManage
						.getWeight(homeContext))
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
				isMetricUnits = false;
			}
		}
		Log.e("HomeActivity", "onResume(),HomeActivity.bleDeviceAddress == " + bleDeviceAddress);
		bleID.setText(bleDeviceAddress);
		// A battery value of 0 is treated as unknown and shows the disconnected text even while
		// connected.
		if (isConnected && (BLEService.mBatteryValue != 0)) {
			battery.setText(String.valueOf(BLEService.mBatteryValue) + "%");
		} else {
			battery.setText(R.string.disconnected);
		}
		if (!isConnected) {
			// A connect request (action 20) is broadcast on every resume while disconnected. It
			// uses a different action string from the service-start broadcast.
			connectBletIntent = new Intent( "com.ralletix.circuit.service.BLEService.perform");  
			connectBletIntent.putExtra("action", 20);   // 链接设备广播	
			homeContext.sendBroadcast(connectBletIntent);
		}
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
		// The same as the read in onResume: database data is loaded only while the adapter exists
		// and is enabled.
		if (systemBluetoothAdapter != null) {
			if (systemBluetoothAdapter.isEnabled()) {
				if (systemBluetoothAdapter.isEnabled()) {
					getDbData();
				}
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
		// Cleared so that the next onResume in a living process fetches the adapter again.
		systemBluetoothAdapter = null;
		// Throws IllegalArgumentException if bleServiceReceiver is not registered at this point.
		unregisterReceiver(bleServiceReceiver);  // 注销广播
		stopBLEServiceAlarm();
		isBluetoothAdapter = false;
		stopService(new Intent(this, BLEService.class));   
		// Killing the process wipes every static field in this class, so the next launch starts
		// from the declared defaults. Nothing placed after this call runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
