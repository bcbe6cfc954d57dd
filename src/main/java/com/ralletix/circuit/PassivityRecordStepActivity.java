/*
 * Shows today's passive step record as text values and four circular progress bars for steps,
 * distance, calories and time, fed by broadcasts from BLEService. The readings live in public
 * static fields, so initView can redraw the last received values as soon as a new instance is
 * created. recordSportReceiver overwrites those fields and then calls updateRecoredData and
 * updateSportState. Distance switches to a larger unit every 1000 when HomeActivity.languageFlag
 * is "CN" and every 5280 otherwise. The daily targets from HomeActivity are scaled to the same
 * units to get percentages. A rightward swipe or the back button closes the screen, and the week
 * and month labels hand off to HistoryRecordActivity.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.ColorProgressBar2;

public class PassivityRecordStepActivity extends Activity implements View.OnClickListener ,View.OnTouchListener,
CompoundButton.OnCheckedChangeListener{
	
	private View view;
	private static Context mContext = null;
	private static final String TAG = "PassivityRecordStepActivity";
	private Resources mResources;	
	private TextView sportSteps,sportDistances;//记录步数,距离
	private TextView sportCalories,sportTime;//记录卡路里,时间
	/**
	 * Static so the values from the last broadcast outlive this activity and are shown by the next
	 * instance before any new broadcast arrives.
	 */
	public static int passivitySteps,sportState,d14;//passivitySteps记录步数
	public static int passivityDistances = 0,passivityCalories = 0,passivityTime = 0;
	/**
	 * Percentages of the daily targets, recomputed on every redraw; only the latest value is used.
	 */
	private static int stepsPercent,calPercent,distancePercent,timePercent;
	private double instant_speed;//实时速度
	private ImageView sportStateImg;
	private ImageButton backHomeAcivity;
	private ColorProgressBar2 mStepBar,mCalBar,mDistanceBar,mTimeBar;
	public ImageButton mButton;
	//设置手滑动返回主界面
	private float xMove;
	private float xDown;
	private VelocityTracker mVelocityTracker;
	/**
	 * A swipe closes the screen only when it has moved right by more than XDISTANCE_MIN raw pixels
	 * and its horizontal speed exceeds XSPEED_MIN pixels per second.
	 */
	private static final int XDISTANCE_MIN = 150;
	private static final int XSPEED_MIN = 200;
	
	//上方日/周/月切换控件
	private TextView todayText,weekText,monthText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG,"SavedRecordStepActivity onCreate()");
		mContext = PassivityRecordStepActivity.this;
		view = getLayoutInflater().inflate(R.layout.history_fragment, null);
		setContentView(view);
		// initView both binds the views and draws the stored static values, so it must run before
		// any broadcast can call updateRecoredData.
		this.initView(view);
		backHomeAcivity = (ImageButton) findViewById(R.id.sport_history_menu);
		backHomeAcivity.setBackgroundResource(R.drawable.back_bg_selector);
		backHomeAcivity.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.saved_record_step);
		rootLayout.setOnTouchListener(this);
		
		//注册接受广播
        IntentFilter intentFilter = new IntentFilter("com.ralletix.circuit.service.BLEService");
        // Registered here and unregistered in onDestroy, so updates keep arriving while the
        // activity is paused.
        registerReceiver(recordSportReceiver,intentFilter);
	
		Log.d(TAG,"注册蓝牙服务的广播接收器 ：mBleStateReceiver");
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The service is started only when its static flag says it is not running yet.
		if (!BLEService.isServiceStarted) {
			Intent startServiceIntent = new Intent(PassivityRecordStepActivity.this,BLEService.class);
			startService(startServiceIntent);
		}
		HomeActivity.isInit = true;
		
		// Each resume marks the today label as active and the week and month labels as inactive.
		todayText.setTextColor(getResources().getColor(R.color.orange));
		weekText.setTextColor(getResources().getColor(R.color.white));
		monthText.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		unregisterReceiver(recordSportReceiver);
	}
	/**
	 * 初始控件，定义控件，设置默认数据
	 */
	private void initView(View view) {
		//上方日/周/月切换控件
			todayText = (TextView)view.findViewById(R.id.today_textview1);
			weekText = (TextView)view.findViewById(R.id.week_textview1);
			monthText = (TextView)view.findViewById(R.id.month_textview1);
		
			todayText.setOnClickListener(this);
			weekText.setOnClickListener(this);
			monthText.setOnClickListener(this);
			
			sportStateImg = (ImageView)view.findViewById(R.id.record_step_state_history);
			mStepBar = (ColorProgressBar2)view.findViewById(R.id.colorProgressBar2_step_history);
			mDistanceBar = (ColorProgressBar2)view.findViewById(R.id.colorProgressBar2_distance_history);
			mCalBar = (ColorProgressBar2)view.findViewById(R.id.colorProgressBar2_cal_history);
			mTimeBar = (ColorProgressBar2) view.findViewById(R.id.colorProgressBar2_time_history);
			
			sportStateImg.setBackgroundResource(R.drawable.sport_stop_status);
			
			mStepBar.setProgressColor(getResources().getColor(R.color.step_text_color));
			mStepBar.setCircleColor(getResources().getColor(R.color.step_text_color));
			mStepBar.setCircleRradius(56);
			mStepBar.setCircleTextSize(25);
			
			mDistanceBar.setProgressColor(getResources().getColor(R.color.orange));
			mDistanceBar.setCircleColor(getResources().getColor(R.color.orange));
			mDistanceBar.setCircleRradius(46);
			mDistanceBar.setCircleTextSize(24);
			
			mCalBar.setProgressColor(getResources().getColor(R.color.red_1));
			mCalBar.setCircleColor(getResources().getColor(R.color.red_1));
			mCalBar.setCircleRradius(46);
			mCalBar.setCircleTextSize(24);
			
			mTimeBar.setProgressColor(getResources().getColor(R.color.yellow_2));
			mTimeBar.setCircleColor(getResources().getColor(R.color.yellow_2));
			mTimeBar.setCircleRradius(46);
			mTimeBar.setCircleTextSize(24);
			
			// A zero target gives an empty bar and avoids dividing by zero. Otherwise the float
			// division keeps fractions, e.g. 2500 steps against 10000 gives 0.25*100 = 25. A
			// negative target leaves the bar untouched, and values above the target give more than
			// 100.
			if(HomeActivity.OneDayStepsTargetValue == 0){
				mStepBar.setProgress(0);
			}else if(HomeActivity.OneDayStepsTargetValue >= 0){
				stepsPercent = (int)(((float)passivitySteps /HomeActivity.OneDayStepsTargetValue)*100);
				Log.i(TAG, "HomeActivity.passivitySteps == "+passivitySteps);
				Log.i(TAG, "HomeActivity.stepsTargetValue == "+HomeActivity.OneDayStepsTargetValue);
				Log.i(TAG, "passivitySteps / HomeActivity.stepsTargetValue == "+(passivitySteps /HomeActivity.OneDayStepsTargetValue));
				Log.i(TAG, "(float)passivitySteps / HomeActivity.stepsTargetValue == "+((float)passivitySteps /HomeActivity.OneDayStepsTargetValue));
				Log.i(TAG, "(float)passivitySteps / HomeActivity.stepsTargetValue *100 == "+(((float)passivitySteps /HomeActivity.OneDayStepsTargetValue)*100));
				Log.i(TAG, "stepsPercent == "+stepsPercent);
				mStepBar.setProgress(stepsPercent);
			}
			
			if(HomeActivity.OneDayCaloriesTargetValue == 0){
				mCalBar.setProgress(0);
			}else if(HomeActivity.OneDayCaloriesTargetValue >= 0){
				calPercent = (int)(((float)passivityCalories /HomeActivity.OneDayCaloriesTargetValue)*100);
				mCalBar.setProgress(calPercent);
			}
			
			if(HomeActivity.OneDayDistanceTargetValue == 0){
				mDistanceBar.setProgress(0);
			}else if(HomeActivity.OneDayDistanceTargetValue >= 0){
				// Here distance is always compared with target*5280. updateRecoredData at the end
				// of this method recomputes the bar with the language-specific factor.
				distancePercent = (int)(((float)passivityDistances /(HomeActivity.OneDayDistanceTargetValue*5280))*100);
				mDistanceBar.setProgress(distancePercent);
			}
			
			if(HomeActivity.OneDayTimeTargetValue== 0){
				mTimeBar.setProgress(0);
			}else if(HomeActivity.OneDayTimeTargetValue >= 0){
				// The target is multiplied by 60 to match passivityTime, e.g. 900 against a target
				// of 30 gives 900/1800*100 = 50.
				timePercent = (int) ((((float)passivityTime /(HomeActivity.OneDayTimeTargetValue*(60)))*100));
				Log.i(TAG, "timePercent == "+timePercent);
				mTimeBar.setProgress(timePercent);
			}
			
		/**
		 * 运动界面数据
		 * passivitySteps记录步数；
		 * passivityCalories记录卡路里
		 * passivityDistances记录距离
		 * passivityTime记录时间
		 */
			sportSteps = (TextView)view.findViewById(R.id.sport_data_text1);//记录步数
			sportDistances = (TextView)view.findViewById(R.id.sport_data_text2);//记录距离
			sportCalories = (TextView)view.findViewById(R.id.sport_data_text3);//记录卡路里
			sportTime= (TextView)view.findViewById(R.id.sport_data_text4);//记录时间
		
			updateRecoredData();
	}
	/**
	 * Redraws the four texts and bars from the static fields. It is called at the end of initView
	 * and after each data broadcast, so the views bound by initView must already exist.
	 */
	protected void updateRecoredData() {
		Log.d(TAG, "updateRecoredData()");
		d14 = HomeActivity.d14;//d14踏步频率
		Log.e(TAG, "333333updateRecoredData(),passivityDistances == "+passivityDistances);
		sportSteps.setText(passivitySteps+"\n"+(getResources().getString(R.string.steps)));//记录步数
		// This distance text is only provisional; the language branch below always replaces it.
		sportDistances.setText(passivityDistances+"\n"+(getResources().getString(R.string.ft_or_mi_unit)));//记录距离
		sportCalories.setText(passivityCalories+"\n"+(getResources().getString(R.string.calories_unit)));//记录卡路里
		// A zero time shows a literal 0 with the seconds label instead of going through
		// Tools.secondFormat.
		if (passivityTime == 0) {//记录时间
			sportTime.setText("0"+"\n"+(getResources().getString(R.string.second)));//记录时间
		}else{
			sportTime.setText(Tools.secondFormat(passivityTime));//记录时间
		}
		if (HomeActivity.languageFlag.equals("CN")) {
			//路程不小于1000时按大单位显示一位小数，否则按原单位显示
			if (passivityDistances >= 1000) {
				Log.i(TAG, "if(passivityDistances>=1000), passivityDistances == "+passivityDistances);
				// Example: 2345 gives the integer part "2" and remainder 345. Because 345 is at
				// least 100, its first digit is the tenths, giving ".3" and "2.3". A remainder
				// under 100, as with 2050, gives ".0".
				String distance_1 = String.valueOf(passivityDistances/1000);//求出整数部分
				int distanceRemainder = passivityDistances%1000;//求出小数的值
				Log.e(TAG, "333333if(passivityDistances>=1000),distanceRemainder == "+distanceRemainder);
				String distance_2 = String.valueOf(distanceRemainder);
				if (distanceRemainder >= 100) {
					if (distance_2.length() >= 1) {
						distance_2 = ".".concat(distance_2.substring(0, 1));//求出小数部分
					}
				}
				else {
					distance_2 = ".0";//求出小数部分
				}
				String distance = distance_1.concat(distance_2);
				sportDistances.setText(distance+"\n"+(getResources().getString(R.string.mile_or_km)));//记录距离
			}
			else {
				sportDistances.setText(passivityDistances+"\n"+(getResources().getString(R.string.ft_or_mi_unit)));//记录距离
			}
		}
		else {
			// From 5280 ft up, the label switches to the larger unit. A remainder of 528 to 1056
			// gives ".1", and a remainder under 528 gives ".0". Above 1056, the decimal is the
			// remainder's tenths of a mile, remainder / 528, e.g. a remainder of 2000 gives ".3".
			if (passivityDistances >= 5280) {
				Log.e(TAG, "33333if(passivityDistances>=5280), passivityDistances == "+passivityDistances);
				// Example: 6000 gives the integer part "1" and remainder 720, which lies in the
				// 528 to 1056 range, so the text reads "1.1".
				String distance_1 = String.valueOf(passivityDistances/5280);//求出整数部分
				int distanceRemainder = passivityDistances%5280;//求出小数的值
				Log.e(TAG, "33333333if(passivityDistances>=5280),distanceRemainder == "+distanceRemainder);
				String distance_2 = String.valueOf(distanceRemainder);
				if (distanceRemainder >= 528 && distanceRemainder <= 1056) {
					if (distance_2.length() >= 1) {
						distance_2 = ".1";//求出小数部分
					}
				}
				else if(distanceRemainder > 1056) {
					if (distance_2.length() >= 1) {
						distance_2 = ".".concat(String.valueOf(distanceRemainder / 528));//求出小数部分
					}
				}
				else {
					distance_2 = ".0";//求出小数部分
				}
				Log.e(TAG, "333333333distance_1 == "+distance_1);
				Log.e(TAG, "3333333333distance_2 == "+distance_2);
				String distance = distance_1.concat(distance_2);//拼接整数与小数部分
				sportDistances.setText(distance+"\n"+(getResources().getString(R.string.mile_or_km)));//记录距离
			}
			else {
				sportDistances.setText(passivityDistances+"\n"+(getResources().getString(R.string.ft_or_mi_unit)));//记录距离
			}
		}
		if(HomeActivity.OneDayStepsTargetValue == 0){
			mStepBar.setProgress(0);
		}else if(HomeActivity.OneDayStepsTargetValue >= 0){
			stepsPercent = (int)(((float)passivitySteps /HomeActivity.OneDayStepsTargetValue)*100);
			mStepBar.setProgress(stepsPercent);
		}
		
		if(HomeActivity.OneDayCaloriesTargetValue == 0){
			mCalBar.setProgress(0);
		}else if(HomeActivity.OneDayCaloriesTargetValue >= 0){
			calPercent = (int)(((float)passivityCalories /HomeActivity.OneDayCaloriesTargetValue)*100);
			mCalBar.setProgress(calPercent);
		}
		
		if(HomeActivity.OneDayDistanceTargetValue == 0){
			mDistanceBar.setProgress(0);
		}else if(HomeActivity.OneDayDistanceTargetValue > 0){
			// The target is scaled by 1000 for CN and by 5280 otherwise, matching the scale the
			// distance field is held in. For example, 2640 against a target of 1 outside CN gives
			// 50.
			if (HomeActivity.languageFlag.equals("CN")) {
				distancePercent = (int)(((float)passivityDistances /(HomeActivity.OneDayDistanceTargetValue*1000))*100);
			}
			else {
				distancePercent = (int)(((float)passivityDistances /(HomeActivity.OneDayDistanceTargetValue*5280))*100);
			}
			mDistanceBar.setProgress(distancePercent);
		}
		
		if(HomeActivity.OneDayTimeTargetValue== 0){
			mTimeBar.setProgress(0);
		}else if(HomeActivity.OneDayTimeTargetValue >= 0){
			timePercent = (int) ((((float)passivityTime /(HomeActivity.OneDayTimeTargetValue*(60)))*100));
			Log.i(TAG, "timePercent == "+timePercent);
			mTimeBar.setProgress(timePercent);
		}
		}
	
	/**
	 * Picks the status icon from sportState; any value other than 0, 1 or 2 keeps the current
	 * icon.
	 */
	private void updateSportState() {
		//0-静止，1-走路，2-跑步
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
	 * 接收蓝牙服务的实时运动数据广播
	 */
	private final BroadcastReceiver recordSportReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "onReceive()");
			String action = intent.getAction();
            if ("com.ralletix.circuit.service.BLEService".equals(action)) {
            	// 根据消息类型进行处理
        		int type = intent.getIntExtra("action", 0);
        		switch (type) {
        		
    			case 6:
					Log.i(TAG, "onReceive(),BLEService.ACTION_DATA_UPDATE:");
    				
					passivitySteps = intent.getIntExtra("step",0);
					passivityDistances = intent.getIntExtra("distance",0);
					Log.e(TAG, "333333onReceive(),实时数据更新,passivityDistances == "+passivityDistances);
					Log.e(TAG, "333333onReceive(),HomeActivity.languageFlag == "+HomeActivity.languageFlag);

					if (!HomeActivity.languageFlag.equals("CN")) {
						// Outside CN the received distance is multiplied by 3.28 and truncated,
						// e.g. 1000 becomes 3280. The 5280-based formatting and percentages then
						// work on this converted value.
						passivityDistances = (int) (passivityDistances*3.28);
						Log.e(TAG, "333333onReceive(),实时数据更新,passivityDistances*3.28 == "+passivityDistances);
					}
					
					instant_speed= intent.getDoubleExtra("instant_speed",0);
					passivityCalories =intent.getIntExtra("calories",0);
					passivityTime = intent.getIntExtra("totalTime", 0);//运动总时间
					sportState = intent.getIntExtra("sport_state",0);//0-静止，1-走路，2-跑步

	    			d14 = intent.getIntExtra("d14", 0);//d14踏步频率
					Log.e(TAG, "333333onReceive(),实时数据更新,passivityDistances == "+passivityDistances);
					// The texts and bars are redrawn before the icon; both read the static fields
					// just written above.
					updateRecoredData();
					updateSportState();
    				break;
    				
    			default:
    				break;
        		}
            }
		}
	};
	
	//设置手滑动返回主界面
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event, including DOWN, is added to the tracker so the velocity covers the whole
		// gesture.
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:	
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			int distanceX = (int) (xMove - xDown);
			// getScrollVelocity returns an absolute speed, so the direction comes only from
			// distanceX being positive, which means a move to the right.
			int xSpeed = getScrollVelocity();
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
			break;
		case MotionEvent.ACTION_UP:
			// The tracker is released on UP and created again by createVelocityTracker on the next
			// touch.
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		// Returning true consumes DOWN, which lets the layout keep receiving the MOVE and UP
		// events of the same gesture.
		return true;
	}
	
	//设置手滑动返回主界面
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	
	//设置手滑动返回主界面
	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}
	
	//设置手滑动返回主界面
	private int getScrollVelocity() {
		// A unit of 1000 ms gives pixels per second, the same unit as XSPEED_MIN.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}
	
	/*
	 * 对应功能：接收上方radioButton控件的事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChekced) {
		// dayWeekMonthTag is set on both check and uncheck. Only a check opens
		// HistoryRecordActivity, with HISTORY_TAG 2 for radio_button3 or 3 for radio_button4, and
		// closes this screen.
		switch (btn.getId()) {
		case R.id.radio_button3:
			HomeActivity.dayWeekMonthTag = 1;
			if (isChekced) {
				Intent mIntent3 = new Intent(mContext, HistoryRecordActivity.class);
				mIntent3.putExtra("HISTORY_TAG", 2);
				startActivity(mIntent3);						
				finish();
			}
			
			break;
		case R.id.radio_button4:
			HomeActivity.dayWeekMonthTag = 2;
			if (isChekced) {
				Intent mIntent4 = new Intent(mContext, HistoryRecordActivity.class);
				mIntent4.putExtra("HISTORY_TAG", 3);
				startActivity(mIntent4);						
				finish();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 对应功能：上方日/周/月切换的点击事件
	 */
	@Override
	public void onClick(View v) {
		// The week and month labels set dayWeekMonthTag to 1 or 2 and open HistoryRecordActivity
		// with HISTORY_TAG 2 or 3 plus HISTORY_FRAGMENT_TAG 1, then finish. The today label has no
		// case here, so clicking it does nothing.
		switch (v.getId()) {
		case R.id.week_textview1:
			HomeActivity.dayWeekMonthTag = 1;
			Intent mIntent3 = new Intent(mContext, HistoryRecordActivity.class);
			mIntent3.putExtra("HISTORY_TAG", 2);
			mIntent3.putExtra("HISTORY_FRAGMENT_TAG",1);
			startActivity(mIntent3);							
			finish();
			break;
		case R.id.month_textview1:
			HomeActivity.dayWeekMonthTag = 2;
			Intent mIntent4 = new Intent(mContext, HistoryRecordActivity.class);
			mIntent4.putExtra("HISTORY_TAG", 3);
			mIntent4.putExtra("HISTORY_FRAGMENT_TAG",1);
			startActivity(mIntent4);								
			finish();
			break;
		// radio_button1 only resets the tag to 0 and stays on this screen.
		case R.id.radio_button1:
			HomeActivity.dayWeekMonthTag = 0;
			break;

		default:
			break;
		}
	}
}
