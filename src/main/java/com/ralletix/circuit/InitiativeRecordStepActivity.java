/*
 * Displays live recording figures (steps, distance, calories, elapsed time) pushed by BLEService
 * broadcasts, as text and four progress rings measured against targets stored in HomeActivity.
 * onCreate builds and styles the views through initView, registers the broadcast receiver, then
 * calls initData. Each data broadcast writes the public static counters and calls initData, which
 * redraws only when the broadcast's d14 value was 3. Because the counters are static, the rings
 * built in initView start from the last values received, even by an earlier instance. A right
 * swipe on the root layout, tracked with a VelocityTracker, or the back button closes the screen
 * with a slide animation.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.ColorProgressBar2;

public class InitiativeRecordStepActivity extends Activity implements View.OnTouchListener {
	private final static String TAG="InitiativeRecordStepActivity";
	/**
	 * Last received totals, written only by the receiver's data case; static, so they keep their
	 * values after this activity is destroyed.
	 */
	public static  int initiativeSteps = 0;
	public static  int initiativeDistances = 0;
	public static  int initiativeCalories = 0;
	public static  int initiativeTime = 0;
	private static Context mContext = null;
	private RadioButton radioTime,radioDate,radioCal,radioSpeed;
	private int sport_state;
	private int recordState;
	private ImageView sport_icon2;
	private ImageButton backBtn;
	private Button stateBtn;
	private ImageView sportStateImg; 
	private TextView sport_text1, sport_text2, sport_text3, sport_text4, energy_dissipation_text,useTime;
	private ColorProgressBar2 mStepBar, mDistanceBar, mCalBar, mTimeBar;
	/**
	 * Last computed ring percentages, kept in static fields; they can exceed 100 when a target is
	 * passed.
	 */
	public static int stepsPercent,distancePercent,calPercent,timePercent;
	private static DatabaseHelper dbHelper;
	private static Handler recordStepHandler;
	private double instant_speed;
	
	private Resources mResources;
	private float xDown;
	private float xMove;
	//滑动的最小距离
	private static final int XDISTANCE_MIN = 150;
	//滑动的最小速度
	private static final int XSPEED_MIN = 200;
	//用于计算手指滑动的速度。
	private VelocityTracker mVelocityTracker;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Log.d(TAG , "RecordStepActivity onCreate()");
		setContentView(R.layout.activity_record_step);
		initView();
		RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.activity_record_step);
		rootLayout.setOnTouchListener(this);
		//注册接收器
		IntentFilter intentFilter = new IntentFilter("com.ralletix.circuit.service.BLEService");
		// Registered here and unregistered in onDestroy; both must stay paired to the same
		// receiver instance.
		registerReceiver(RecordSportActivityReceiver, intentFilter);	
		Log.d(TAG, "注册蓝牙服务的广播接收器 ：mBleStateReceiver");
		// Runs after initView because activeRecord writes into the text views and rings that
		// initView looks up.
		initData();
	}
	
	
	
	private void initView(){
		backBtn = (ImageButton) findViewById(R.id.record_step_back);
		sportStateImg = (ImageView)findViewById(R.id.record_step_state);
		mStepBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_step);
		mDistanceBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_distance);
		mCalBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_cal);
		mTimeBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_time);
	    
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		
		
		// The icon starts at the stopped state until a broadcast supplies sport_state.
		sportStateImg.setBackgroundResource(R.drawable.sport_stop_status);
		
		//步数进度
		mStepBar.setProgressColor(getResources().getColor(R.color.step_text_color));
		mStepBar.setCircleColor(getResources().getColor(R.color.step_text_color));
		mStepBar.setCircleRradius(56f);
		mStepBar.setCircleTextSize(25f);
		//距离进度
		mDistanceBar.setProgressColor(getResources().getColor(R.color.orange));
		mDistanceBar.setCircleColor(getResources().getColor(R.color.orange));
		mDistanceBar.setCircleRradius(46f);
		mDistanceBar.setCircleTextSize(24f);
		//热量进度
		mCalBar.setProgressColor(getResources().getColor(R.color.red_1));
		mCalBar.setCircleColor(getResources().getColor(R.color.red_1));
		mCalBar.setCircleRradius(46f);
		mCalBar.setCircleTextSize(24f);
		//时间进度
		mTimeBar.setProgressColor(getResources().getColor(R.color.yellow_2));
		mTimeBar.setCircleColor(getResources().getColor(R.color.yellow_2));
		mTimeBar.setCircleRradius(46f);
		mTimeBar.setCircleTextSize(24f);
					
		//步数达标标志
				if (HomeActivity.SingleStepsTargetValue == 0) {
					mStepBar.setProgress(0);
				} else if (HomeActivity.SingleStepsTargetValue >= 0) {
					// Percent is truncated, not rounded: 3000 steps against 5000 gives 60, and
					// 6000 against 5000 gives 120, which is passed to the ring as is.
					stepsPercent = (int)(((float) initiativeSteps/HomeActivity.SingleStepsTargetValue) * 100);
					mStepBar.setProgress(stepsPercent);
				}

				if (HomeActivity.SingleCaloriesTargetValue == 0) {
					mCalBar.setProgress(0);
				} else if(HomeActivity.SingleCaloriesTargetValue>= 0){
					calPercent = (int)(((float)initiativeCalories/ HomeActivity.SingleCaloriesTargetValue) * 100);
					mCalBar.setProgress(calPercent);
				}

				if (HomeActivity.SingleDistanceTargetValue == 0) {		
					mDistanceBar.setProgress(0);
				}else if(HomeActivity.SingleDistanceTargetValue>= 0){
					// The target is in km (CN, distance in m) or miles (distance in ft), e.g. 1500 m
					// against a target of 2 km gives 75.
					distancePercent = (int)(((float)initiativeDistances/( HomeActivity.SingleDistanceTargetValue*(HomeActivity.languageFlag.equals("CN") ? 1000 : 5280))) * 100);
					mDistanceBar.setProgress(distancePercent);
				}

				if (HomeActivity.SingleTimeTargetValue == 0) {		
					mTimeBar.setProgress(0);
				}else if(HomeActivity.SingleTimeTargetValue>= 0){
					// The target is multiplied by 60 before dividing, e.g. 900 against a target of
					// 30 gives 900/1800, so 50.
					timePercent = (int)(((float)initiativeTime/(HomeActivity.SingleTimeTargetValue*60)) * 100);
					mTimeBar.setProgress(timePercent);
				}
				
				// These views are looked up here, so activeRecord only works after initView has
				// run.
				sport_text2 = (TextView) findViewById(R.id.sport_text2);
				sport_text4 = (TextView) findViewById(R.id.sport_text4);
				energy_dissipation_text = (TextView) findViewById(R.id.energy_dissipation_text);
				useTime = (TextView) findViewById(R.id.use_time_text);
				recordStepHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
					
						
					}

				};
				
					
				
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the BLE service whenever its static flag reports it is not running, so returning
		// to this screen brings the data source back.
		if (!BLEService.isServiceStarted) {
			Intent intent = new Intent(this, BLEService.class);
			this.startService(intent);		
		}	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(RecordSportActivityReceiver);
	}
	
	private void initData(){
		Log.d(TAG , "initData()");	
		// Both onCreate and every data broadcast pass through here; the view refresh happens only
		// when recordState is 3, and in onCreate that field is still at its default 0.
		if (recordState==3) {
			activeRecord();
		}
		
	}
	
	private void activeRecord() {
		// CN uses metres with a kilometre display; other languages use feet, which the receiver
		// has already converted, with a mile display.
		if (HomeActivity.languageFlag.equals("CN")) { 
			if (initiativeDistances >= 1000) {
				Log.e(TAG, "if(initiativeDistances>=1000),initiativeDistances == " + initiativeDistances);
				String distance = null;
				String distance_1 = null;
				String distance_2 = null;
				// Kilometres get one decimal taken from the first digit of the remainder: 1450 m
				// gives "1" and "450", so "1.4"; the decimal is cut, not rounded.
				distance_1 = String.valueOf(initiativeDistances / 1000);
				int distanceRemainder = initiativeDistances % 1000;
				distance_2 = String.valueOf(distanceRemainder);
				
				Log.e(TAG, "distance_1 == " + distance_1);
				Log.e(TAG, "distance_2 == " + distance_2);
				// A remainder under 100 has fewer than three digits, so its first digit would be
				// the wrong decimal; it is shown as ".0" instead, e.g. 2050 gives "2.0".
				if (distanceRemainder>=100) {
					if (distance_2.length() >= 1)
					distance_2 = "." + distance_2.substring(0, 1);
				}
				else{
					distance_2 = ".0";
				}
				Log.e(TAG, "distance_2 == " + distance_2);
				distance = distance_1+distance_2;
				sport_text2.setText(distance + "\n"
						+ getResources().getString(R.string.mile_or_km));
				
			} else {
				// Below 1000 the raw value is shown with the ft_or_mi_unit string instead of a
				// decimal.
				sport_text2.setText(initiativeDistances + "\n"
						+ getResources().getString(R.string.ft_or_mi_unit));
			}

		} else {
			if (initiativeDistances >= 5280) {
				Log.e(TAG, "if(initiativeDistances>=5280),initiativeDistances == " + initiativeDistances);
				String distance = null;
				String distance_1 = null;
				String distance_2 = null;
				
				// Miles use 5280 feet each; the remainder picks the tenths digit.
				distance_1 = String.valueOf(initiativeDistances / 5280);
				int distanceRemainder = initiativeDistances % 5280;
				
				distance_2 = String.valueOf(distanceRemainder);
				
				// A remainder from 528 to 1056 shows ".1"; above 1056 the tenths digit is
				// remainder*10/5280, e.g. 2640 gives 26400/5280 = 5, so "3.5" for 18480 ft; under
				// 528 shows ".0".
				if (distanceRemainder>=528&&distanceRemainder<=1056) {
					if (distance_2.length() >= 1)
						distance_2 = ".1";
				}
				else if (distanceRemainder>1056) {
					// 剩余英尺换算为十分之一英里
					if (distance_2.length() >= 1)
						distance_2 = "." + (distanceRemainder * 10 / 5280);
				}
				else{
					distance_2 = ".0";
				}
				
				Log.e(TAG, "distance_1 == " + distance_1);
				Log.e(TAG, "distance_2 == " + distance_2);
				distance = distance_1+distance_2;
				sport_text2.setText(distance + "\n"
						+ getResources().getString(R.string.mile_or_km));
				
			} else {
				// Below one mile the foot count is shown as is with the ft_or_mi_unit string.
				sport_text2.setText(initiativeDistances + "\n"
						+ getResources().getString(R.string.ft_or_mi_unit));
			}
		
		}
			// Steps, time and calories are shown the same way for both unit systems.
			sport_text4.setText(initiativeSteps +"\n"+
					getResources().getString(R.string.steps));
			// initiativeTime is passed to Tools.secondFormat, matching the ×60 scaling of the
			// minute-based target in the time ring.
			useTime.setText(Tools.secondFormat(initiativeTime));
			energy_dissipation_text.setText(initiativeCalories +"\n"+
					getResources().getString(R.string.calories_unit) );
			//步数达标标志
						if (HomeActivity.SingleStepsTargetValue == 0) {
							mStepBar.setProgress(0);
						} else if (HomeActivity.SingleStepsTargetValue >= 0) {
							stepsPercent = (int)(((float) initiativeSteps/HomeActivity.SingleStepsTargetValue) * 100);
							mStepBar.setProgress(stepsPercent);
						}

						if (HomeActivity.SingleCaloriesTargetValue == 0) {
							mCalBar.setProgress(0);
						} else if(HomeActivity.SingleCaloriesTargetValue>= 0){
							calPercent = (int)(((float)initiativeCalories/ HomeActivity.SingleCaloriesTargetValue) * 100);
							mCalBar.setProgress(calPercent);
						}

						if (HomeActivity.SingleDistanceTargetValue == 0) {		
							mDistanceBar.setProgress(0);
						}else if(HomeActivity.SingleDistanceTargetValue>= 0){
							distancePercent = (int)(((float)initiativeDistances/( HomeActivity.SingleDistanceTargetValue*(HomeActivity.languageFlag.equals("CN") ? 1000 : 5280))) * 100);
							mDistanceBar.setProgress(distancePercent);
						}

						if (HomeActivity.SingleTimeTargetValue == 0) {		
							mTimeBar.setProgress(0);
						}else if(HomeActivity.SingleTimeTargetValue>= 0){
							timePercent = (int)(((float)initiativeTime/(HomeActivity.SingleTimeTargetValue*60)) * 100);
							mTimeBar.setProgress(timePercent);
						}
			// The icon is updated last, from the sport_state stored by the same broadcast.
			updateSportState();

	}
	
	private void updateSportState(){
		// 0, 1 and 2 select stop, walk and run images; any other value leaves the current image in
		// place.
		switch (sport_state) {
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
	 * Must match the action string registered in onCreate; the action check below filters on the
	 * same string.
	 */
	private final BroadcastReceiver RecordSportActivityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context,Intent intent) {
			Log.d(TAG , "RecordSportActivityReceiver , onReceive()");
			String action = intent.getAction();
			if ("com.ralletix.circuit.service.BLEService".equals(action)) {
				// The "action" extra picks the update kind; cases 1, 2, 3 and 5 read their extras
				// without storing them, so only case 6 changes any field or view.
				int date_type = intent.getIntExtra("action", 0);
				switch(date_type){
				case 1: // 连接状态更新
					intent.getIntExtra("connection_state", 0);
					break; 
				case 5: // 设备错误
					intent.getStringExtra("error_message");
					break;
				case 2: // 信号强度更新
					intent.getIntExtra("rssi_value", 0);
					break;
				case 3: // 电量更新
					intent.getIntExtra("battery_value", 0);
					break;
				case 6: // 实时数据更新
					Log.i(TAG, "onReceive(),case BLEService.ACTION_DATA_UPDATE:");
					initiativeSteps = intent.getIntExtra("step", 0);
					initiativeDistances = intent.getIntExtra("distance", 0);
					if (!HomeActivity.languageFlag.equals("CN")) {
						// Outside CN the metre count is converted to feet before storing, e.g.
						// 1000 becomes 3280, so the feet-based display and ring use it directly.
						initiativeDistances = (int) (initiativeDistances * 3.28);
					}
					
					instant_speed = intent.getDoubleExtra(
							"instant_speed", 0);
					
					initiativeCalories = intent.getIntExtra("calories", 0);
					initiativeTime = intent.getIntExtra("totalTime", 0);
					sport_state = intent.getIntExtra(
							"sport_state", 0);
					
					recordState = intent.getIntExtra(
							"d14", 0);
					Log.d(TAG, "onReceive(), 实时数据更新, d14 == "+recordState );
					// Refreshes the screen from the values just stored; initData decides by
					// recordState whether to redraw.
					initData();
					break;
				default:
					break;
				}
			}
		}
		
	};
	
	/**
	 * Returns true so the layout keeps receiving the MOVE and UP events of a gesture it saw start.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event, including DOWN, is fed to the tracker so the velocity reflects the whole
		// gesture.
		createVelocityTracker(event);
		int xSpeed = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:

			xMove = event.getRawX();
			// 滑动的距离
			int distanceX = (int) (xMove - xDown);
			// 获取瞬时速度
			xSpeed = getScrollVelocity();
			//当滑动的距离大于我们设定的最小距离且滑动的瞬间速度大于我们设定的速度时
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}			
			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		}
		return true;
	}
	/**
	 * 创建VelocityTracker对象，并将触摸事件加入到VelocityTracker当中。
	 */
	private void createVelocityTracker(MotionEvent event) {
		// Obtained lazily, so after recycleVelocityTracker a new gesture gets a fresh tracker on
		// its first event.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	/**
	 * 回收VelocityTracker对象。
	 */
	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		// Cleared after recycle so createVelocityTracker obtains a new one rather than reusing a
		// returned instance.
		mVelocityTracker = null;
	}
	/**
	 * 获取手指滑动的速度。
	 * 
	 * @return 滑动速度，以每秒钟移动了多少像素值为单位。
	 */
	private int getScrollVelocity() {
		// A unit of 1000 gives pixels per second, the unit XSPEED_MIN is compared in.
		mVelocityTracker.computeCurrentVelocity(1000);//计算当前速度
		int velocity = (int)mVelocityTracker.getXVelocity();
		
		// Absolute value, so direction is judged only by distanceX in onTouch.
		return Math.abs(velocity);
	}
}
