package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;

// Sport plan section: inflates the plan layout, binds its widgets, shows the current targets
// and refreshes them through a handler.
@SuppressWarnings("deprecation")
public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
										View.OnClickListener,View.OnTouchListener,AdapterView.OnItemClickListener,SlipButton.OnChangedListener,CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Must be set before initSportPlanView runs, since the preferences lookup there goes through
	 * it.
	 */
	private Context homeContext;
	private View sportPlanView;
	/**
	 * Selects which target set, layout and time range are used: true means single exercise (0 to
	 * 240 min), false means every day (0 to 1440 min).
	 */
	public static boolean isShowSingleExercise = true;
	/**
	 * Static, so each initSportPlanView call replaces the handler other code posts to.
	 */
	private static Handler sportPlanHandler;
	
	private TextView plan_time_progress;
	private TextView plan_distance_progress;
	private TextView plan_steps_progress;
	private TextView plan_calories_progress;
	private SeekBar time_seekbar;
	private SeekBar distance_seekbar;
	private SeekBar steps_seekbar;
	private SeekBar calories_seekbar;
	private TextView singleExerciseBtn;
	private TextView everyDayExerciseBtn;
	/**
	 * Targets default to 0 until something assigns them, so an untouched plan shows "0" with each
	 * unit.
	 */
	public static int SingleStepsTargetValue = 0;
	public static int SingleDistanceTargetValue = 0;
	public static int SingleCaloriesTargetValue = 0;
	public static int SingleTimeTargetValue = 0;
	
	public static int OneDayStepsTargetValue = 0;
	public static int OneDayDistanceTargetValue = 0;
	public static int OneDayCaloriesTargetValue = 0;
	public static int OneDayTimeTargetValue = 0;
	
	public static SharedPreferences planPrefers;
	public static SharedPreferences.Editor planEditor;
	
	/**
	 * Must run on a thread with a Looper, usually the main thread, because the no-argument Handler
	 * constructor binds to the calling thread's Looper.
	 */
	private void initSportPlanView(){
		// The flag is read once here; flipping it later only affects the rest of the screen
		// through the handler.
		if(isShowSingleExercise){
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
		

		// Private to this app. Every call replaces the static editor, so edits still pending on
		// the old editor are not carried over.
		planPrefers = homeContext.getSharedPreferences("Sport_Plan_Value", Context.MODE_PRIVATE);
		planEditor = planPrefers.edit();
		
		singleExerciseBtn.setOnClickListener(this);
		everyDayExerciseBtn.setOnClickListener(this);
		plan_time_progress.setOnClickListener(this);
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
			// 1440 is the number of minutes in a day, the ceiling for a daily time target.
			time_seekbar.setMax(1440);
			plan_time_progress.setText(String.valueOf(OneDayTimeTargetValue) + " " + getResources().getString(R.string.MIN));
			plan_distance_progress.setText(String.valueOf(OneDayDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
			plan_steps_progress.setText(String.valueOf(OneDayStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
			plan_calories_progress.setText(String.valueOf(OneDayCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
		}
		
		sportPlanHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				// Only what == 1 is handled; any other code is ignored.
				switch(msg.what){
				case 1:
					Log.i("HomeActivity","handleMessage(), case updateView:");
					if(HomeActivity.isShowSingleExercise){
						singleExerciseBtn.setTextColor(getResources().getColor(R.color.orange));
						everyDayExerciseBtn.setTextColor(getResources().getColor(R.color.white));
						
						plan_time_progress.setText(R.string.max240min);
						// The max is set before setProgress because SeekBar clamps progress to the
						// current max. With max 240, a stored 300 would show as 240.
						time_seekbar.setMax(240);
						plan_time_progress.setText(String.valueOf(SingleTimeTargetValue) + " " + getResources().getString(R.string.MIN));
						plan_distance_progress.setText(String.valueOf(SingleDistanceTargetValue) + " " + getResources().getString(R.string.mile_km_unit));
						plan_steps_progress.setText(String.valueOf(SingleStepsTargetValue) + " " + getResources().getString(R.string.steps_unit));
						plan_calories_progress.setText(String.valueOf(SingleCaloriesTargetValue) + " " + getResources().getString(R.string.CAL_unit));
						
						time_seekbar.setProgress(SingleTimeTargetValue);
						// These bars keep whatever max their layout gives them, so targets above
						// it are clamped the same way.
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
}
