/*
 * Shows the history screen, which holds a distance, calories, time or steps chart plus a totals
 * panel, and switches between them on the main thread through one Handler. Taps on the category
 * buttons, the week/month labels and the previous/next arrows post messages 1–4, which reload a
 * layout and rebind the widgets, then post updateTotal, which formats the static totals into text.
 * State is shared through statics: currentViewTag and selectTag here, HomeActivity.dayWeekMonthTag
 * for the day/week/month mode, and the weekTag/monthTag offsets on the four chart view classes.
 * Choosing "today" leaves for PassivityRecordStepActivity instead.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralletix.circuit.service.BLEService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.view.CaloriesChartView;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.StepsChartView;
import com.ralletix.circuit.view.TimesChartView;

import java.util.Calendar;

/**
 * 历史数据中有：距离，卡路里，消耗时间，消耗步数等图表视图
 * @实现概要  利用Handler来实现从当前视图到另外一个视图跳转。
 */
public class HistoryRecordActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ImageButton mBackBtn;			//顶部导航按钮
	private ImageButton mLeftBtn;			//历史记录时间偏移左按钮
	private ImageButton mRightBtn;			//历史记录时间偏移右按钮
	/**
	 * Label for the selected range: Sunday–Saturday in week mode, otherwise the first and last day
	 * of the month picked by DistancesChartView.monthTag.
	 */
	private TextView    mDate;
	private Button 		distancesButton;
	private Button 		timesButton;
	private Button 		stepsButton;
	private Button 		caloriesButton;
	
	//"历史记录"中的id
	private TextView todayText;
	private TextView weekText;
	private TextView monthText;
	
	//历史记录中的运动距离
	private TextView totalDistanceText;
	
	//历史记录中的消耗热量
	private TextView totalCaloriesText;
	
	//历史记录中的运动时间
	private TextView totalTimeText;
	
	//历史记录中的运动步数
	private TextView totalStepsText;
	
	private static final String TAG = "HistoryRecordActivity";
	
	/**
	 * Static, so it outlives any one instance; 1–4 name the distance, calories, time and steps
	 * views, and onCreate resets it to 1 to match the layout it loads.
	 */
	private static int currentViewTag = 1;					//当前Activity的历史记录标志tag
	private static final int updateDistancesRecord = 1;		//更新历史"距离"
	private static final int updateCaloriesRecord = 2;		//更新历史"卡路里"
	private static final int updateTimeRecord = 3;			//更新历史"时间"
	private static final int updateStepsRecord = 4;			//更新历史"步数"
	private static final int updateTotal = 5;				//更新历史记录的总数
	/**
	 * Set from the "HISTORY_FRAGMENT_TAG" intent extra, which is -1 when the extra is absent.
	 */
	private static int selectTag = 0;
	
	/**
	 * This class only reads these totals, when updateTotal runs; distanceTotal_ is a working copy
	 * that the non-CN branch rescales in place before display.
	 */
	public static int distanceTotal = 0;					//距离总数
	public static int distanceTotal_ = 0;					//距离总数
	public static int caloriesTotal = 0;					//卡路里总数
	public static int totalTime = 0;						//时间总数
	public static int stepsTotal = 0;						//步数总数;
	
	//利用Handler来实现多视图的切换
	private Handler updateViewHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The distances layout is loaded first, which is why currentViewTag is set to 1 just
		// below.
		setContentView(R.layout.history_distances);
		selectTag = getIntent().getIntExtra("HISTORY_FRAGMENT_TAG",-1);
		currentViewTag = 1;
		Log.i(TAG,"onCreate(), currentViewTag == "+currentViewTag);
		
		// initView must run after setContentView, because every findViewById it makes searches the
		// layout that is current at that moment.
		initView();
	}
	
	//初始化View
	private void initView(){
		// Runs from onCreate and again from every view-switch message after a new setContentView,
		// so it re-finds all widgets and re-registers listeners each time. It also builds a new
		// Handler on every call, so updateViewHandler always names the newest one.
		Log.e(TAG,"onCreate(), selectTag == "+selectTag);
		mBackBtn = (ImageButton) findViewById(R.id.sport_history_menu);
		mBackBtn.setBackgroundResource(R.drawable.back_bg_selector);
		// Both branches install the same listener: finish and slide out to the right.
		if(selectTag == 0){
			mBackBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
    	       finish(); 
    	       overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
				}
			});
		}
		else{
			mBackBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
    	       finish();
    	       overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
				}
			});
		}
		//初始话顶部导航栏的按钮
		distancesButton = (Button) findViewById(R.id.distances_btn_id);
		distancesButton.setOnClickListener(this);
		stepsButton = (Button)findViewById(R.id.steps_btn_id);
		stepsButton.setOnClickListener(this);
		caloriesButton = (Button)findViewById(R.id.calories_btn_id);
		caloriesButton.setOnClickListener(this);
		timesButton = (Button)findViewById(R.id.time_btn_id);
		timesButton.setOnClickListener(this);
		totalDistanceText = (TextView)findViewById(R.id.total_distance_history_record);
		totalCaloriesText = (TextView)findViewById(R.id.total_calories_history_record);
		totalTimeText     = (TextView)findViewById(R.id.total_time_history_record);
		totalStepsText    = (TextView)findViewById(R.id.total_steps_history_record);
		
		mLeftBtn = (ImageButton) findViewById(R.id.last_week_btn_id);
		mRightBtn = (ImageButton) findViewById(R.id.next_week_btn_id);
        mDate = (TextView)findViewById(R.id.history_selected_date);
		// Week mode builds the range with "-" here; after a view switch the handler rewrites the
		// same label with "/".
		if(HomeActivity.dayWeekMonthTag == 1){
			mDate.setText(CalendarUtil.getSundaytDay()+"-"+CalendarUtil.getSaturdayDay());
			Log.e(TAG, "DistancesChartView.weekTag == "+DistancesChartView.weekTag);
		}else{
			mDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) +"-"+CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
		}

		todayText = (TextView) findViewById(R.id.today_textview2);
		weekText = (TextView) findViewById(R.id.week_textview2);
		monthText = (TextView) findViewById(R.id.month_textview2);
		todayText.setOnClickListener(this);
		weekText.setOnClickListener(this);
		monthText.setOnClickListener(this);
		// Only the active mode's label is painted orange, and in modes 1 and 2 today's label is
		// painted back to white.
		if(HomeActivity.dayWeekMonthTag == 0){
			todayText.setTextColor(getResources().getColor(R.color.orange));
		}else if(HomeActivity.dayWeekMonthTag == 1){
			todayText.setTextColor(getResources().getColor(R.color.white));
			weekText.setTextColor(getResources().getColor(R.color.orange));
		}else if(HomeActivity.dayWeekMonthTag == 2){
			todayText.setTextColor(getResources().getColor(R.color.white));
			monthText.setTextColor(getResources().getColor(R.color.orange));
		}
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);		

    //获取当前日期
	  Calendar cal = Calendar.getInstance();
	  System.out.println("今天的日期: " + cal.getTime());
	  
	  //本周第一天的日期
	  	int day_of_week = cal.get(Calendar.DAY_OF_WEEK) - 2;
	  	cal.add(Calendar.DAY_OF_MONTH, -day_of_week);
	    System.out.println("本周第一天: " + cal.getTime());
	    
	    //本周最后一天的日期
	    cal.add(Calendar.DATE, 6);
	    System.out.println("本周末: " + cal.getTime());

		//多视图切换通过Handler来实现
		updateViewHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case updateDistancesRecord:
					Log.i(TAG,"handleMessage(),updateDistancesRecord:");
					// setContentView discards the old widgets, so initView has to run before the
					// button backgrounds and date are set, or those calls would touch detached
					// views.
					setContentView(R.layout.history_distances);
					initView();
					distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
					caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
					timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
					stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
					if(HomeActivity.dayWeekMonthTag == 1){
						mDate.setText(CalendarUtil.getSundaytDay()+"/"+CalendarUtil.getSaturdayDay());
					}else{
						mDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) +"/"+CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
					}
					// The time argument is an absolute uptime, so 50 is already past and
					// updateTotal is handled as soon as the queue reaches it. It goes through the
					// field, so it lands on the Handler that initView just created.
					HistoryRecordActivity.this.updateViewHandler.sendEmptyMessageAtTime(updateTotal, 50);
					break;
				case updateCaloriesRecord:
					Log.i(TAG,"handleMessage(),updateCaloriesRecord:");
					// Same sequence as the distance case but with the calories layout; each of the
					// four cases sets all four buttons to their selected drawables.
					setContentView(R.layout.history_calories);
					initView();
					caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
					distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
					timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
					stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
					if(HomeActivity.dayWeekMonthTag == 1){
						mDate.setText(CalendarUtil.getSundaytDay()+"/"+CalendarUtil.getSaturdayDay());
					}else{
						mDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) +"/"+CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
					}
					HistoryRecordActivity.this.updateViewHandler.sendEmptyMessageAtTime(updateTotal, 50);
					break;
					case updateTimeRecord:
						Log.e(TAG,"handleMessage(),case updateTimeRecord:");
						setContentView(R.layout.history_times);
						initView();
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						if(HomeActivity.dayWeekMonthTag == 1){
							mDate.setText(CalendarUtil.getSundaytDay()+"/"+CalendarUtil.getSaturdayDay());
						}else{
							mDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) +"/"+CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
						}
						HistoryRecordActivity.this.updateViewHandler.sendEmptyMessageAtTime(updateTotal, 50);
						break;
					case updateStepsRecord:
						Log.e(TAG,"handleMessage(),case updateStepRecord:");
						setContentView(R.layout.history_steps);
						initView();
						stepsButton.setBackgroundResource(R.drawable.history_steps_icon_selected);
						timesButton.setBackgroundResource(R.drawable.history_time_icon_selected);
						distancesButton.setBackgroundResource(R.drawable.history_distance_icon_selected);
						caloriesButton.setBackgroundResource(R.drawable.history_cal_icon_selected);
						if(HomeActivity.dayWeekMonthTag == 1){
							mDate.setText(CalendarUtil.getSundaytDay()+"/"+CalendarUtil.getSaturdayDay());
						}else{
							mDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) +"/"+CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
						}
						HistoryRecordActivity.this.updateViewHandler.sendEmptyMessageAtTime(updateTotal, 50);
						break;
					case updateTotal:
						Log.e(TAG, "222222222 handleMessage(), case updateTotal:");
						//更新距离
						distanceTotal_ = distanceTotal;	
				
						if(HomeActivity.languageFlag.equals("CN")){
							// Below 1000 the raw value is shown with ft_or_mi_unit; from 1000 up
							// it is split into a whole part and one decimal digit.
							if(distanceTotal_ >= 1000){
								Log.e(TAG, "if(distanceTotal_>=1000),distanceTotal_ == "+distanceTotal_);
								String distance_1 = String.valueOf(distanceTotal_/1000);
								int distanceRemainder = distanceTotal_%1000;
								String distance_2 = String.valueOf(distanceRemainder);
								String distance;
								Log.e(TAG, "distanceRemainder == "+distanceRemainder);
								// The decimal is the first digit of the remainder when it is at
								// least 100, otherwise ".0". Example: 2350 gives "2" and remainder
								// 350, so ".3" and the text "2.3"; 2050 gives remainder 50 and
								// "2.0".
								if(distanceRemainder >= 100 && distance_2.length() >= 1){
										distance_2 = "."+distance_2.substring(0, 1);
									}else{
										distance_2 = ".0";
									}
									Log.e(TAG, "distance_1 == "+distance_1);
									Log.e(TAG, "distance_2 == "+distance_2);
									distance = distance_1+distance_2;
									
								totalDistanceText.setText( distance +getResources().getString(R.string.mile_km_unit));
							}
							else
								totalDistanceText.setText(distanceTotal_+getResources().getString(R.string.ft_or_mi_unit));
						}
						else{
							// The value is multiplied by 3.28 and truncated to an int; only from
							// 5280 up is it shown as a whole part plus one decimal.
							distanceTotal_ = (int) (distanceTotal_ * 3.28);
							if(distanceTotal_ >= 5280){
								Log.e(TAG, "if(distanceTotal_>=5280),distanceTotal_ == "+distanceTotal_);
								String distance_1 = String.valueOf(distanceTotal_/5280);
								
								int distanceRemainder = distanceTotal_%5280;
								String distance_2 = String.valueOf(distanceRemainder);
								String distance;
								// Remainders 528–1056 show ".1", above 1056 the tenth is
								// remainder/528, and below 528 ".0". Example: 6560 gives "1" and
								// remainder 1280, and 1280/528 is 2, so "1.2".
								if(distanceRemainder >= 528 && distanceRemainder <= 1056 && distance_2.length() >= 1){
										distance_2 = ".1";
									}
									else if(distanceRemainder > 1056 && distance_2.length() >= 1){
										//528英尺为0.1英里
										distance_2 = "."+(distanceRemainder/528);
									}
									else{
										distance_2 = ".0";
									}
									Log.e(TAG, "distance_1 == "+distance_1);
									Log.e(TAG, "distance_2 == "+distance_2);
									distance = distance_1+distance_2;
									
								totalDistanceText.setText( distance +getResources().getString(R.string.mile_km_unit));
							}
							else
								totalDistanceText.setText(distanceTotal_+getResources().getString(R.string.ft_or_mi_unit));
						}
						//更新卡路里
						totalCaloriesText.setText(String.valueOf(caloriesTotal)+getResources().getString(R.string.calories_unit));
						//更新时间
						if(totalTime >= 0 && totalTime < 60){
							// Under 60 the value is shown as seconds; a negative totalTime matches
							// no branch and leaves the text unchanged.
							totalTimeText.setText(String.valueOf(totalTime)+getResources().getString(R.string.second));
						}else if(totalTime >= 60 && totalTime < 3600){
							// Integer division drops the rest: 150 shows as 2 minutes.
							int min = totalTime/60;
							totalTimeText.setText(String.valueOf(min)+getResources().getString(R.string.min_unit));
						}else if(totalTime >= 3600){
							// Also truncated: 3700 shows as 1 hour.
							int hour = totalTime/3600;
							totalTimeText.setText(String.valueOf(hour)+getResources().getString(R.string.hour));
						}
						//更新步数
						totalStepsText.setText(String.valueOf(stepsTotal)+getResources().getString(R.string.steps));
						break;
				}
				// Every message, known or not, is also passed to the base Handler.
				super.handleMessage(msg);
			}		
		};
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// BLEService.isServiceStarted is checked first so that startService is only called when
		// the flag is false.
		if(!BLEService.isServiceStarted) {
			Intent intent = new Intent(this, BLEService.class);
			startService(intent);
		}
		// The delay lets the layout be set up before the totals are filled in.
		updateViewHandler.sendEmptyMessageDelayed(updateTotal, 100);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG,"onDestroy() ");
	}
    
	@Override
	public void onClick(View v) {
		// Buttons that change the view or the period post a layout message and then a delayed
		// updateTotal. The "today" label instead starts another activity and finishes this one.
		switch(v.getId()){
		case R.id.today_textview2:
		{
			Log.i(TAG,"onClick(),case R.id.radio2_button1:");
			// Day mode is written to the shared HomeActivity flag before leaving, so the next
			// screen and later visits see it.
			HomeActivity.dayWeekMonthTag = 0;
			todayText.setTextColor(getResources().getColor(R.color.orange));
			weekText.setTextColor(getResources().getColor(R.color.white));
			monthText.setTextColor(getResources().getColor(R.color.white));
			
			Intent mIntent = new Intent(HistoryRecordActivity.this,PassivityRecordStepActivity.class);
			// The extras pass the day flag 1 and a fragment tag of 1 to the next screen.
			mIntent.putExtra("HISTORY_TAG", 1);		//通过Intent把历史记录为"天"的标志传递给下一个界面
			mIntent.putExtra("HISTORY_FRAGMENT_TAG", 1);
			startActivity(mIntent); 
			HistoryRecordActivity.this.finish();
			break;
			}
		case R.id.week_textview2:
			{
				Log.i(TAG,"onClick(),case R.id.radio2_button3:");
				HomeActivity.dayWeekMonthTag = 1;
				todayText.setTextColor(getResources().getColor(R.color.white));
				weekText.setTextColor(getResources().getColor(R.color.orange));
				monthText.setTextColor(getResources().getColor(R.color.white));
				
				// The current category is reloaded under the new mode; tag 5 has no view, so only
				// the totals refresh follows.
				switch(currentViewTag){
				case 1:
					updateViewHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20);
					break;
				case 2:
					updateViewHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20);
					break;
				case 3:
					updateViewHandler.sendEmptyMessageAtTime(updateTimeRecord, 20);
					break;
				case 4:
					updateViewHandler.sendEmptyMessageAtTime(updateStepsRecord, 20);
					break;	
				case 5:
					break;	
				}
				// Delayed by 100 ms so it is handled after the layout message posted just above,
				// whose own updateTotal also runs.
				updateViewHandler.sendEmptyMessageDelayed(updateTotal, 100);
				break;
			}
		case R.id.month_textview2:
			{
				Log.i(TAG,"onClick(),case R.id.radio2_button4:");
				HomeActivity.dayWeekMonthTag = 2;
				todayText.setTextColor(getResources().getColor(R.color.white));
				weekText.setTextColor(getResources().getColor(R.color.white));
				monthText.setTextColor(getResources().getColor(R.color.orange));
				
				// Same reload as week mode, now under month mode 2.
				switch(currentViewTag){
				case 1:
					updateViewHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20);
					break;
				case 2:
					updateViewHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20);
					break;
				case 3:
					updateViewHandler.sendEmptyMessageAtTime(updateTimeRecord, 20);
					break;
				case 4:
					updateViewHandler.sendEmptyMessageAtTime(updateStepsRecord, 20);
					break;	
				case 5:
					break;	
				}
				updateViewHandler.sendEmptyMessageDelayed(updateTotal, 100);
				break;
			}
		case R.id.distances_btn_id:
			Log.e(TAG,"onClick(),case R.id.distances_btn_id:");
			// The tag is set before posting so that later mode or period changes reload this
			// category.
			currentViewTag = 1;
			updateViewHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20);
			break;
		case R.id.calories_btn_id:
			Log.e(TAG,"onClick(),case R.id.calories_btn_id:");
			currentViewTag = 2;
			updateViewHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20);
			break;
		case R.id.time_btn_id:
			Log.i(TAG,"onClick(),case R.id.time_btn_id:");
			currentViewTag = 3;
			updateViewHandler.sendEmptyMessageAtTime(updateTimeRecord, 20);
			break;
		case R.id.steps_btn_id:
			Log.i(TAG,"onClick(),case R.id.steps_btn_id:");
			currentViewTag = 4;
			updateViewHandler.sendEmptyMessageAtTime(updateStepsRecord, 20);
			break;	
		case R.id.last_week_btn_id:
			Log.e(TAG, "onClick(),case R.id.distances_left_btn1:");
			//按周或按月向前偏移
			if(HomeActivity.dayWeekMonthTag == 1){
				// All four chart classes are shifted together so every category shows the same
				// week after a switch.
				DistancesChartView.weekTag --;
				CaloriesChartView.weekTag --;
				StepsChartView.weekTag --;
				TimesChartView.weekTag --;
			}else{
				// Any mode other than 1, including day mode 0, shifts the month offset instead.
				DistancesChartView.monthTag --;
				CaloriesChartView.monthTag --;
				StepsChartView.monthTag --;
				TimesChartView.monthTag --;
			}
			// Reloading the current layout makes its chart view read the shifted offset.
			switch(currentViewTag){
			case 1:
				updateViewHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20);
				break;
			case 2:
				updateViewHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20);
				break;
			case 3:
				updateViewHandler.sendEmptyMessageAtTime(updateTimeRecord, 20);
				break;
			case 4:
				updateViewHandler.sendEmptyMessageAtTime(updateStepsRecord, 20);
				break;	
			case 5:
				break;		
			}
			// Refreshes the totals once the reloaded layout is in place.
			updateViewHandler.sendEmptyMessageDelayed(updateTotal, 100);
			break;
		case R.id.next_week_btn_id:
			Log.e(TAG, "onClick(),case R.id.next_week_btn:");
			//按周或按月向后偏移
			if(HomeActivity.dayWeekMonthTag == 1){
				// Mirror of the previous-period case, moving one week or month forward.
				DistancesChartView.weekTag ++;
				CaloriesChartView.weekTag ++;
				StepsChartView.weekTag ++;
				TimesChartView.weekTag ++;
			}else{
				DistancesChartView.monthTag ++;
				CaloriesChartView.monthTag ++;
				StepsChartView.monthTag ++;
				TimesChartView.monthTag ++;
			}
			// The current category is reloaded so its chart picks up the new offset.
			switch(currentViewTag){
			case 1:
				updateViewHandler.sendEmptyMessageAtTime(updateDistancesRecord, 20);
				break;
			case 2:
				updateViewHandler.sendEmptyMessageAtTime(updateCaloriesRecord, 20);
				break;
			case 3:
				updateViewHandler.sendEmptyMessageAtTime(updateTimeRecord, 20);
				break;
			case 4:
				updateViewHandler.sendEmptyMessageAtTime(updateStepsRecord, 20);
				break;	
			case 5:
				break;		
			}
			updateViewHandler.sendEmptyMessageDelayed(updateTotal, 100);
			break;  		
		}
	}
	
	    
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		// Checking radio_button1 finishes the activity; the other two ids only log.
		switch(btn.getId()){
    	case R.id.radio_button1:
    		Log.i(TAG,"onCheckedChanged(),case R.id.radio2_button1:");
    		if(isChecked){
    				finish();
    	 	   }
    		break;
    		case R.id.radio_button3:
        		Log.i(TAG,"onCheckedChanged(),case R.id.radio2_button3:");
        		break;	
    	case R.id.radio_button4:
    		Log.i(TAG,"onCheckedChanged(),case R.id.radio2_button4:");
    		break;

		}
	}
}
