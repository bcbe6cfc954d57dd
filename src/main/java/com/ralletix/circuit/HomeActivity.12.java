package com.ralletix.circuit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.ralletix.circuit.service.AlarmService;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlidingView;
import com.ralletix.circuit.view.SlipButton;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
                                                      View.OnClickListener, View.OnTouchListener,
                                                      AdapterView.OnItemClickListener,
                                                      SlipButton.OnChangedListener,CompoundButton.OnCheckedChangeListener{
	private TextView lostRingText;
	public static SharedPreferences.Editor planEditor;
	private SeekBar steps_seekbar,distance_seekbar,calories_seekbar,time_seekbar;
	private Context homeContext;
	private View horizontalScrollView;
	public static boolean originalPositon = true; 
	public static BluetoothAdapter systemBluetoothAdapter;
	private Intent reconnectBletIntent;
	private String mRingtoneUri;
	private String mRingtoneName;
	
	    public  static boolean isShowSingleExercise = true;
		public  static boolean isReplaceDevice = false;
		private TextView plan_steps_progress, plan_distance_progress, plan_time_progress, plan_calories_progress;
	    public static Cursor cursor;
	    
	    public static String thisYear, thisMonth, todayDayOfMonth;
	    public static int monthOfYear = 0;
	    public static int SingleStepsTargetValue = 0, SingleDistanceTargetValue = 0, SingleCaloriesTargetValue = 0, SingleTimeTargetValue = 0;
	    public static int OneDayStepsTargetValue = 0, OneDayDistanceTargetValue = 0, OneDayCaloriesTargetValue = 0, OneDayTimeTargetValue = 0;
	    public static  int todayDay;
	  //1代表周日，其他的对应：数字与星期值对应，相差1天
		public static  int dayOfWeek;
		/**
		 * Reads the date in the fixed GMT+8 zone, whatever the device zone is, and updates the
		 * static date fields as a side effect. The result has the form year年month月day日/星期N, where
		 * N is the raw DAY_OF_WEEK value, so Sunday shows as 1.
		 */
		private String  getTodayDate() {
			// 获取当天的日期和星期
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//设置成你需要的时区类型
			thisYear = String.valueOf(cal.get(Calendar.YEAR));
			// MONTH is zero-based, so January gives 0 + 1 = 1.
			monthOfYear = cal.get(Calendar.MONTH)+1;//Calendar.MONTH从0开始
			thisMonth =String.valueOf(cal.get(Calendar.MONTH)+1);
			todayDayOfMonth = String.valueOf(cal.get(Calendar.DATE));
			todayDay = cal.get(Calendar.DATE);
			dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			    String dayWeek = String.valueOf(cal.get(Calendar.DATE));
			Log.i("HomeActivity" ,"dayWeek = "+dayWeek);
		
			if ("1".equals(dayOfWeek)) {
			} else if ("2".equals(dayOfWeek)) {
			} else if ("3".equals(dayOfWeek)) {
			} else if ("4".equals(dayOfWeek)) {
			} else if ("5".equals(dayOfWeek)) {
			} else if ("6".equals(dayOfWeek)) {
			} else if ("7".equals(dayOfWeek)) {
			}
			String data =  thisYear + "年" + thisMonth + "月" + todayDayOfMonth + "日" + "/星期" + dayOfWeek;
			Log.i("HomeActivity" ,"data = "+data);
			return thisYear + "年" + thisMonth + "月" + todayDayOfMonth + "日" + "/星期" + dayOfWeek;
		}
	
	
	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
		// originalPositon is true only while the left slider is closed.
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
	 * Compares raw screen coordinates against the on-screen location, so both are in the same
	 * space. Y includes the top edge and excludes the bottom edge. X excludes both edges.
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
			// A cancelled result returns here for every request code, so the cases below only
			// handle results that are not RESULT_CANCELED.
			if (resultCode == Activity.RESULT_CANCELED) {
				return;
			}
			switch (requestCode) {
							
				case 3://设备选择result
					if (resultCode == Activity.RESULT_OK) {
						String address = data.getExtras().getString(
								"com.ralletix.bracelet.action.EXTRA_SELECT_ADDRESS");						
						String deviceName = data.getExtras().getString("com.ralletix.bracelet.action.EXTRA_SELECT_NAME");
						Log.e("HomeActivity", "selected device address : " + address);
						DefaultValueManage.setDeviceAddress(homeContext, address);
						DefaultValueManage.setDeviceName(homeContext, deviceName);
						// This flag is set even when Bluetooth is off; in that case the new
						// address and name are only stored.
						isReplaceDevice = true;
						if (systemBluetoothAdapter != null && systemBluetoothAdapter.isEnabled()) {
						     // Action 22 on this broadcast asks the BLE service to reconnect. It
						     // is sent only when the adapter exists and is enabled.
						     Intent reconnectBletIntent = new Intent("com.ralletix.circuit.service.BLEService.perform");	
						     reconnectBletIntent.putExtra("action", 22);
                             homeContext.sendBroadcast(reconnectBletIntent);
                        }
					}
					break;
				case 1://用户头像result
					if (Tools.hasSDcard()) {
						File tempFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
					} else {
						Toast.makeText(homeContext, R.string.sd_not_exist, Toast.LENGTH_LONG).show();
					}
					break;
					case 4://铃声选择result
						Log.e("HomeActivity" , "case REQUEST_RING_SELECT: "+mRingtoneUri);
						if (resultCode == Activity.RESULT_OK) {
							Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
							if (pickedUri != null) {
								mRingtoneUri = pickedUri.toString();
							}
							
							lostRingText.setText(mRingtoneName);
							DefaultValueManage.setRingName(homeContext, mRingtoneName);
							DefaultValueManage.setRingPath(homeContext, mRingtoneUri);
							Log.i("HomeActivity", "mRingtoneUri : " + mRingtoneUri);
						}
						break;
						case 5://user select local music
							Log.e("HomeActivity" , "case REQUEST_MUSIC_SELECT: "+mRingtoneUri);
							if(resultCode == Activity.RESULT_OK) {
								Uri uri = data.getData();
								if(uri != null) {
									Cursor query;
									try {
										// The path is taken from column index 1 of the first row.
										// If the cursor is empty, mRingtoneUri keeps its previous
										// value, and that value is still saved below.
										query = homeContext.getContentResolver().query(uri,
												null, null, null, null);																					
										if (query.moveToFirst()) {
											mRingtoneUri = query.getString(1);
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
			int action = event.getAction();
			SlidingView.isSlidingView = false;
			switch (action) {			
			// DOWN and MOVE update only the label, then fall through into the ACTION_UP block with
			// no break. As a result, every move event also writes and commits the value.
			case MotionEvent.ACTION_DOWN:		
			case MotionEvent.ACTION_MOVE:	
		    switch (v.getId()) {	
		       case R.id.plan_cal_bar:
					Log.i("HomeActivity", "onTouch(),case R.id.plan_cal_bar:");
					// isShowSingleExercise chooses between the per-session targets (Single*) and
					// the daily targets (Day*). The same flag chooses the preference key used in
					// the save block.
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
						// The key here is "DayDistances" with a trailing s, unlike the other Day
						// keys. Anything reading this value must use the same spelling.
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
			// Other actions, such as ACTION_CANCEL, skip both the label update and the save.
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
				// The alarm service is stopped only when loss prevention is switched off while
				// AlarmService reports itself as started. Switching it on does not start the
				// service here.
				if (!isChecked && AlarmService.isStartAlarmService) {
					Intent musicIntent = new Intent();
					musicIntent.setClass(homeContext, AlarmService.class);
					homeContext.stopService(musicIntent);
				}
				break;
			}			
		}
	
	
	
}
