package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import com.ralletix.circuit.adapter.LeftFragmentAdapter;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;

public class HomeActivity extends Activity implements
		LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, SlipButton.OnChangedListener, CompoundButton.OnCheckedChangeListener {
	
	public static boolean originalPositon = true;	//原始位置的判断
	public static boolean isSlide = true;			//是否可以滑动的判断
	public static DatabaseHelper dbh;	//创建数据库
	public static boolean isUpdateAlarm = true;
	
	public static int dayWeekMonthTag = 0;//点击了日周月
	
    public static int data14Byte = 0;	//判断第14个字节的值
    
    public static int currentSteps;
    public static int currentDistances = 0;
    public static int currentCalories = 0;
    public static int currentTotalTime = 0;
    public static int sportState = 0;
    public static int d14 = 0;
    
    public static String BleTag;
    public static ArrayList stopTimeOneTime;
    public static ArrayList walkTimeOneTime;
    public static ArrayList runTimeOneTime;
    public static ArrayList startTimeMinutesOneTime;	//一次运动开始时记录的时间
    public static ArrayList endTimeOneTime;				//一次运动结束时记录的时间
    
	private LeftSliderLayout homeLayout;
	private LeftSliderLayout alarmClockLayout;
	private LeftSliderLayout sportHistoryLayout;
	private LeftSliderLayout sleepHistoryLayout;
	private LeftSliderLayout sportHistoryView;
	private LeftSliderLayout statisticsLayout;
	private LeftSliderLayout sportPlanLayout;
	private LeftSliderLayout settingsLayout;
	private ListView leftListView;
	private LeftFragmentAdapter homeAdapter;

	private double instant_speed;
	public static int itemPosition = -1;
	private Intent intent;
    private static int mBatteryValue;

    public static BluetoothAdapter systemBluetoothAdapter;

    public static Handler mainHandler;
    
    private static int passivitySteps;
    private static int passivityDistances = 0;
    private static int passivityCalories = 0;
    private static int passivityTime = 0;

	private static int historyCurrentViewTag = 1;
	private boolean isAddHistoryDistancesView = true;	//判断是否已经重新add过View
	private boolean isAddHistoryCaloriesView = false;	//判断是否已经重新add过View
	private boolean isAddHistoryTimesView = false;		//判断是否已经重新add过View
	private boolean isAddHistoryStepsView = false;		//判断是否已经重新add过View

	private static boolean isConnected = false;
	
	private static int mConnectionState;
	private TextView battery;
	private TextView bleID;
	private int batteryValue;
	public static String bleDeviceAddress;			//ble设备ID

	private AdapterView.OnItemClickListener listListener = 
			new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			Log.i("HomeActivity", "onItemClick()");
			LeftFragmentAdapter.itemPosition = position;
			isUpdateAlarm = true;
			switch(position){
			case 0:
				Log.i("HomeActivity", "case 0:replace.CenterFragment()");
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
				
				if(dayWeekMonthTag == 0){
					sportHistoryLayout.setVisibility(View.VISIBLE);
					sportHistoryView.setVisibility(View.GONE);
					sportHistoryLayout.scrollByWithAnim();
					
				}else if(1 == dayWeekMonthTag || 2 == dayWeekMonthTag ){
					sportHistoryLayout.setVisibility(View.GONE);
					sportHistoryView.setVisibility(View.VISIBLE);
					sportHistoryView.scrollByWithAnim();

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
				
				leftListView.setAdapter(homeAdapter);
				break;
			}
			v.setPressed(true);
			homeAdapter.notifyDataSetChanged();
		}
		
	};

	private final BroadcastReceiver bleServiceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.ralletix.circuit.service.BLEService".equals(action)) {
				int key = intent.getIntExtra("action", 0);
				switch (key) {
				case 1:
                    mConnectionState = intent.getIntExtra("connection_state",0);
                    changeConnectionState();
                    isConnected = intent.getBooleanExtra("Connected",false);
                    if(!BLEService.isConnected){
                        battery.setText(R.string.disconnected);
                        BLEService.mBatteryValue = 0;
                    }else{
                        bleID.setText(bleDeviceAddress);
                        battery.setText(BLEService.mBatteryValue+"%");
                        if(BLEService.mBatteryValue == 0){
                            battery.setText(R.string.disconnected);
                        }
                    }
					break;
				case 2:
                     intent.getIntExtra("rssi_value", 0);
                       break;
				case 3:
                     mBatteryValue = intent.getIntExtra("battery_value", 0);
                     batteryValue = intent.getIntExtra("battery_value", 0);
                     battery.setText(batteryValue+"%");

					break;
				case 5:
					intent.getStringExtra("error_message");
					break;
				case 6:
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
                        passivityDistances = passivityDistances;
                        instant_speed = intent.getDoubleExtra("instant_speed", 0);
                        passivityCalories = intent.getIntExtra("calories", 0);
                        passivityTime = intent.getIntExtra("totalTime", 0);
                        sportState = intent.getIntExtra("sport_state", 0);
                        d14 = intent.getIntExtra("d14", 0);
                        
                        if(originalPositon == false){
                            break;
                        }
                        updateRecoredData();
                        updateSportState();  
                    }
                    mainHandler.sendEmptyMessageDelayed(4,20);
					break;
				case 7:
					showAlarmDialog(true);
					break;

				case 8:
                    int stopT =0,walkT = 0,runT = 0;
                	stopTimeOneTime = dbh.getStopTotalTime(BleTag,0);
                	walkTimeOneTime = dbh.getWalkTotalTime(BleTag,0);
                	runTimeOneTime = dbh.getRunTotalTime(BleTag,0);
                	
                	if(startTimeMinutesOneTime != null){
                		if(startTimeMinutesOneTime.size() == 0){
                			startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag,0);
                		}
                    	if(startTimeMinutesOneTime!=null && startTimeMinutesOneTime.size() > 0 && endTimeOneTime.size() > 0){
                    		if(stopTimeOneTime.size() > 0)
                   			 stopT = (Integer)stopTimeOneTime.get(stopTimeOneTime.size()-1);
               			if(walkTimeOneTime.size() > 0)
               				walkT = (Integer)walkTimeOneTime.get(walkTimeOneTime.size()-1);
               			if(runTimeOneTime.size() > 0)
               				runT = (Integer)runTimeOneTime.get(runTimeOneTime.size()-1);
                    			endTimeOneTime.add((Integer)startTimeMinutesOneTime.get(startTimeMinutesOneTime.size()-1)*60+stopT+walkT+runT);
                    			mainHandler.sendEmptyMessageDelayed(1,100);
                    		}
                    	}
					break;
				case 9:
					mainHandler.sendEmptyMessageDelayed(3,20);
					break;
				case 10:
					Log.e("HomeActivity", "22222222onReceive(), update update UPDATE_ALARM_CLOCK_DATA view isUpdateAlarm== " + isUpdateAlarm);
					if(isUpdateAlarm == true)
						mainHandler.sendEmptyMessageDelayed(2,20);
					break;
					
				case 11:
					stopService(new Intent(HomeActivity.this, BLEService.class));
					Log.e("HomeActivity", "onReceive(), STOP_BLE_SERVICE");
					break;
					
				case 12:
					startService(new Intent(HomeActivity.this, BLEService.class));
					Log.e("HomeActivity", "onReceive(), 启动蓝牙服务：start BLEService");
					break;

				}
				
			}
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				Log.e("HomeActivity", "onReceive(),BLEService.ACTION_BLE_STATE_CHANGED.equals(action)");

				if(systemBluetoothAdapter == null)
					systemBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                switch (systemBluetoothAdapter.getState()) {
                case BluetoothAdapter.STATE_ON:
                	Log.e("HomeActivity", "onReceive(), 蓝牙已打开");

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
                    if(BLEService.isServiceStarted) {
                        Intent stopBleService = new Intent("com.ralletix.circuit.service.BLEService");
                        stopBleService.putExtra("action",11);
                        sendBroadcast(stopBleService);
                        BLEService.isServiceStarted = false;
                    }
					break;
                case BluetoothAdapter.STATE_OFF:
                	Log.e("HomeActivity", "777777 onReceive(),is turn off 蓝牙已关闭");
                	BLEService.isServiceStarted = false;

                	break;
                default:
                    break;
                }
			}
		}
	};
}
