package com.ralletix.circuit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.service.AlarmService;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen that holds the sport and sleep history loaded by getDbData in static fields. Those
 * fields are shared process-wide and stay null until getDbData runs.
 */
public class HomeActivity extends Activity
		implements LeftSliderLayout.OnLeftSliderLayoutStateListener, View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener,
		SlipButton.OnChangedListener, CompoundButton.OnCheckedChangeListener {

	public static Handler mainHandler;
	public static String BleTag;
	private static String birthdayDate;
	private static int mConnectionState;
	public static DatabaseHelper dbh;
	public static int[] sleepStartTimes;
	public static int[] sleepEndTimes;
	public static int[] sleepTatalTimes;
	public static int[] lightSleepTimes;
	public static int[] sleepSoundlyTimes;
	public static int[] sleepStartDates;
	public static int data14Byte = 0;
	public static ArrayList startTimeMinutesOneTime;
	public static ArrayList<Integer> totalStepsOneTime;
	public static ArrayList<Integer> totalDistancesOneTime;
	public static ArrayList<Integer> consumedCaloriesOneTime;

	public static ArrayList<Integer> stopDistanceOneTime;
	public static ArrayList<Integer> walkDistanceOneTime;
	public static ArrayList<Integer> runDistanceOneTime;
	public static int[] speedOneTime; // 平均速度


	public static ArrayList<Integer> stopTimeOneTime;
	public static ArrayList<Integer> walkTimeOneTime;
	public static ArrayList<Integer> runTimeOneTime;
	public static ArrayList<Integer> endTimeOneTime;
	public static ArrayList<Integer> totalTimeOneTime;

	public static ArrayList sportStartDateOneTime; // 每条运动记录的日期

	public static ArrayList<Integer> totalStepsOneDay;
	public static ArrayList<Integer> totalDistancesOneDay;
	public static ArrayList<Integer> consumedCaloriesOneDay;

	public static ArrayList<Integer> stopTimeOneDay;
	public static ArrayList<Integer> walkTimeOneDay;
	public static ArrayList<Integer> runTimeOneDay;
	public static ArrayList<Integer> totalTimeOneDay;

	public static int recordCount = 0;  // 睡眠条数
	public static int recordCount_oneTime = 0; // 单次运动的最多条数
	public static int recordCount_oneDay = 0;  // 每天运动的最多条数

	private TextView birthday, sex;

	private View distancesHistoryView;
	private View caloriesHistoryView;
	private View timesHistoryView;
	private View stepsHistoryView;
	private LeftSliderLayout sportHistoryView;
	/**
	 * The distances view starts as the attached history view. The add and remove methods keep
	 * these flags in step with sportHistoryView, but they do not check the flags first.
	 */
	private boolean isAddHistoryDistancesView = true;
	private boolean isAddHistoryCaloriesView = false;
	private boolean isAddHistoryTimesView = false;
	private boolean isAddHistoryStepsView = false;
	private Context homeContext;

	private static Boolean isExit = false;

	private void addHistoryDistancesView() {
		sportHistoryView.addView(distancesHistoryView);
		isAddHistoryDistancesView = true;
	}

	private void removeHistoryDistancesView() {
		sportHistoryView.removeView(distancesHistoryView);
		isAddHistoryDistancesView = false;
	}

	private void addHistoryCaloriesView() {
		sportHistoryView.addView(caloriesHistoryView);
		isAddHistoryCaloriesView = true;
	}

	private void removeHistoryCaloriesView() {
		sportHistoryView.removeView(caloriesHistoryView);
		
		isAddHistoryCaloriesView = false;
	}
	
	private void addHistoryTimesView() {
		sportHistoryView.addView(timesHistoryView);
		isAddHistoryTimesView = true;
	}

	private void removeHistoryTimesView() {
		sportHistoryView.removeView(timesHistoryView);
		isAddHistoryTimesView = false;
	}
	
	private void addHistoryStepsView() {
		sportHistoryView.addView(stepsHistoryView);
		isAddHistoryStepsView = true;
	}
	private void removeHistoryStepsView() {
		sportHistoryView.removeView(stepsHistoryView);
		isAddHistoryStepsView = false;
	}
	
	private ImageButton mAlarm; // 信息提醒
	private ImageButton mClock; // 闹钟
	private ImageButton mSleep; // 睡眠
	private ImageButton mSport; // 运动
	
	public static boolean mSportIsChecked = true;
	public static boolean mSleepIsChecked = false;
	public static boolean notificationIsChecked = false;
	public static boolean alarmClockIsChecked = false;
	
	/**
	 * Each static flag picks the colored icon when true and the gray one when false.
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
	
	public void getDbData() {
		startTimeMinutesOneTime = dbh.getStartTimeMinutes(BleTag, 0);    // 0:oneTime
		totalDistancesOneTime = dbh.getTotalDistances(BleTag, 0);
		recordCount_oneTime = startTimeMinutesOneTime.size();
		recordCount_oneDay = DatabaseHelper.recordCount_oneDay;

		totalStepsOneTime = new ArrayList<Integer>();
		totalDistancesOneTime = new ArrayList<Integer>();
		consumedCaloriesOneTime = new ArrayList<Integer>();

		stopDistanceOneTime = new ArrayList<Integer>();
		walkDistanceOneTime = new ArrayList<Integer>();
		runDistanceOneTime = new ArrayList<Integer>();
		speedOneTime = new int[recordCount_oneTime];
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

		// These assignments replace the empty lists created above, so the final contents come from
		// the database calls.
		sportStartDateOneTime = dbh.getStartDate(BleTag, 0);   // 0:oneTime
		totalStepsOneTime = dbh.getTotalSteps(BleTag, 0);
		consumedCaloriesOneTime = dbh.getTotalCalories(BleTag, 0);

		stopDistanceOneTime = dbh.getStopDistanceOneTime(BleTag, 0);
		walkDistanceOneTime = dbh.getWalkDistanceOneTime(BleTag, 0);
		runDistanceOneTime = dbh.getRunDistanceOneTime(BleTag, 0);
		stopTimeOneTime = dbh.getStopTotalTime(BleTag, 0);
		walkTimeOneTime = dbh.getWalkTotalTime(BleTag, 0);
		runTimeOneTime = dbh.getRunTotalTime(BleTag, 0);
		speedOneTime = dbh.getSpeedOneTime(BleTag);
		totalTimeOneTime = new ArrayList<Integer>();
		if(recordCount_oneTime > 0 ){// 存数据库是以分钟为标记的
			// The stop, walk and run lists must each hold at least recordCount_oneTime entries, or
			// get(i) throws IndexOutOfBoundsException.
			for (i = 0; i < recordCount_oneTime; i++) {
				int stopTime = stopTimeOneTime.get(i);
				int walkTime = walkTimeOneTime.get(i);
				int runTime = runTimeOneTime.get(i);
				int startTimeMinutes = (Integer) startTimeMinutesOneTime.get(i);  // 开始时间转为分钟
				// Start minutes are scaled by 60 before the three durations are added. For
				// example, a start of 480 with 300 + 600 + 120 gives 28800 + 1020 = 29820.
				endTimeOneTime.add(startTimeMinutes * 60 + stopTime + walkTime + runTime);
				totalTimeOneTime.add(stopTime + walkTime + runTime);
			}
		}
// ---------------------------------------------------------------------------第二类数据：每天的计步记录
		totalStepsOneDay = dbh.getTotalSteps(BleTag, 1);
		totalDistancesOneDay = dbh.getTotalDistances(BleTag, 1);
		for (i = 0; i < totalDistancesOneDay.size(); i++) {
		}
		consumedCaloriesOneDay = dbh.getTotalCalories(BleTag, 1);
		stopTimeOneDay = dbh.getStopTotalTime(BleTag, 1);
		walkTimeOneDay = dbh.getWalkTotalTime(BleTag, 1);
		runTimeOneDay = dbh.getRunTotalTime(BleTag, 1);
		// The guard only checks that the lists are non-empty. Both lists still need
		// recordCount_oneDay entries, a count taken from DatabaseHelper rather than from these
		// lists.
		for (i = 0; i < recordCount_oneDay; i++) {
		    if(walkTimeOneDay.size() > 0 && runTimeOneDay.size() > 0) // 解决判定空指针异常
		    	totalTimeOneDay.add(walkTimeOneDay.get(i) + runTimeOneDay.get(i));
		}

		dbh.getSportRecordId(BleTag);
		dbh.getSleepStatusTableId(BleTag);
		dbh.getSleepStatusStartTime(BleTag);

		sleepStartTimes = dbh.getSleepStatusStartTime(BleTag);
		sleepEndTimes = dbh.getSleepStatusEndTime(BleTag);
		sleepTatalTimes = dbh.getSleepTotalTime(BleTag);
		lightSleepTimes = dbh.getLightSleepTotalTime(BleTag);
		sleepSoundlyTimes = dbh.getSleepSoundlyTotalTime(BleTag);
		sleepStartDates = dbh.getSleepStatusStartDate(BleTag);
		// Read from the helper's static field after the sleep queries have run.
		recordCount = DatabaseHelper.recordCount;

	}
	// 闹钟提示框
	private void showAlarmDialog(boolean isShow) {
		AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
		builder.setTitle(R.string.tips);
		builder.setMessage(R.string.tips_content);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Confirming the dialog stops AlarmService.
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

	private void stopBLEServiceAlarm() {
		Intent musicIntent = new Intent();
		musicIntent.setClass(homeContext, AlarmService.class);
		homeContext.stopService(musicIntent);
	}
	
	/**
	 * data14Byte is set before the message is queued, so the handler of message 1 sees the new
	 * value 20 ms later. mainHandler must already be assigned, or this throws
	 * NullPointerException.
	 */
	public static void chooseRecordModel(int d14Byte) {
		data14Byte = d14Byte;
		mainHandler.sendEmptyMessageDelayed(1, 20);
	}

	private void changeConnectionState() {
		switch (mConnectionState) {
		case 19:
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
			public void onClick(DialogInterface arg0, int code) {
				// code is the index into sex_type and is stored as-is. Only 0 and 1 update the
				// label, so any other index is saved without changing the text.
				DefaultValueManage.setSex(homeContext, code);
				switch (code) {
					case 0:
						sex.setText(R.string.woman);
						break;
					case 1:
						sex.setText(R.string.man);
						break;
				}
				// Sent after the new value has been stored.
				broadcastSettingsDataChanged();
			}
		});
		builder.show();
	}

	private void broadcastSettingsDataChanged() {
		Intent i = new Intent("com.ralletix.circuit.service.BLEService.perform");
		// The receiver tells this request apart by the "action" extra 23.
		i.putExtra("action", 23);
		homeContext.sendBroadcast(i);
	}

	// 生日选择框
	public void onChangedBirthday() {
		DatePickerDialog builder = new DatePickerDialog(homeContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int arg1, int arg2, int arg3) {
				// DatePicker months are zero-based, hence the + 1. For example, the initial date
				// gives "1990/01/01".
				birthdayDate = String.format("%d/%02d/%02d", datePicker.getYear(),
						(datePicker.getMonth() + 1), datePicker.getDayOfMonth());
				Log.i("HomeActivity", "onChangedBirthday(), date:" + birthdayDate);
				birthday.setText(birthdayDate);
				DefaultValueManage.setBirthday(homeContext, birthdayDate);
			}
		}, 1990, 0, 1);
		builder.show();
	}
	
	public void onChangedHeight() {
		// Height and weight share request code 3, so a result handler cannot tell which screen
		// returned.
		startActivityForResult(new Intent(homeContext, SetHeightActivity.class), 3);
	}
	
	public void onChangedWeight() {
		startActivityForResult(new Intent(homeContext, SetWeightActivity.class), 3);
	}
	
	private void doPickMusic() {
		Intent intent2=new Intent();
		 intent2.setAction(RingtoneManager.ACTION_RINGTONE_PICKER);
		 // Request code 4 marks the ringtone picker result.
		 startActivityForResult(intent2, 4);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// super is skipped for Back, so the default back action does not finish the activity;
		// exitBy2Click decides instead.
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
		// isExit is static, so the first-press state is shared by every instance.
		if (!isExit) {
			isExit = true;
			Toast.makeText(HomeActivity.this, R.string.exit_tips, Toast.LENGTH_SHORT)
					.show();
			tExit = new Timer();
			// The Timer thread clears isExit after 2000 ms. A second Back press within that window
			// finishes the activity.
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

}
