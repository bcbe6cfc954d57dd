/*
 * Shows the details of one recorded workout, chosen by the "item" extra, using data read from
 * static lists on HomeActivity. Each list is indexed from its end with size - position - 1, so
 * item 0 is the last element. All work happens once, in onCreate through initView, which fills the
 * date, calories, phase times, total time, speed, distances and walk/run percentages. Units and
 * formatting switch on HomeActivity.languageFlag: CN uses raw integers with a 1000 threshold,
 * while other modes multiply raw values by 3.28 and use 5280.
 */
package com.ralletix.circuit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.ColorProgressBar;

import java.util.ArrayList;

public class SportStatisticsActivity extends Activity {
	private static final String TAG = "SportStatisticsActivity";
	private ImageButton mBackBtn, mShareBtn;
	private TextView mDate, mStopPercent, mWalkPercent, mRunPercent, mStopTime, mWalkTime,
			walkDistanceText, mRunTime, walkDisatance, runDisatance,
			runDistanceText;
	private ColorProgressBar mProgressBar;
	private TextView distanceTotal, totalTime, mCalories, mSpeed;

	private Resources mResources;

	/**
	 * Shared by all instances and overwritten by each onCreate, so initView must run right after
	 * position is read.
	 */
	private static int position;
	/**
	 * After initView these point at HomeActivity's own list objects, not copies. Their elements
	 * are read with casts to Integer, so each element must be an Integer.
	 */
	private static ArrayList totalDistances, consumedCalories, stopTotalTime,
			walkTotalTime, totalSteps, runTotalTime, startDate, totalTimeOneTime,
			stopDistanceOneTime, walkDistanceOneTime, runDistanceOneTime;
	private static double[] speedOneTime;
	/**
	 * Being public static, it keeps the last shown record's start value after the screen closes.
	 */
	public static int sportStartDate;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_statistics_layout);
		mResources = getResources();

		Intent intent = getIntent();
		// getExtras() must be non-null; when the "item" key is missing, getInt yields 0, which
		// selects the last record.
		position = intent.getExtras().getInt("item");
		Log.i(TAG, "position == " + position);
		initView();
	}

	/**
	 * Each section below repeats the reverse index for its own list, so lists of different lengths
	 * can point at different records for the same position.
	 */
	private void initView() {
		mBackBtn = (ImageButton) findViewById(R.id.sport_tongji_back);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		mDate = (TextView) findViewById(R.id.sport_tongji_date);
		// With an empty date list the date view keeps its layout text.
		if(HomeActivity.sportStartDateOneTime.size() > 0){
			// Reverse index: with 5 entries and position 1 this reads element 3.
			sportStartDate = (Integer)HomeActivity.sportStartDateOneTime.get((HomeActivity.sportStartDateOneTime.size() - position) - 1);
		String startDate = Tools
				.numFormatDate(String.valueOf(sportStartDate));
		mDate.setText(CalendarUtil.getNowTime(startDate));
		}

		distanceTotal = (TextView) findViewById(R.id.sport_tongji_sport_distance);
		totalTime = (TextView) findViewById(R.id.sport_tongji_time);
		mCalories = (TextView) findViewById(R.id.sport_tongji_cal);
		mSpeed = (TextView) findViewById(R.id.sport_tongji_speed);
		
		walkDisatance = (TextView) findViewById(R.id.walk_distance_text);
		runDisatance = (TextView) findViewById(R.id.run_distance_text);



		mProgressBar = (ColorProgressBar) findViewById(R.id.sport_tongji_bar);
		mProgressBar.setRoundWidth(30f);

		mStopPercent = (TextView) findViewById(R.id.colorProgressBar_text1);
		mWalkPercent = (TextView) findViewById(R.id.colorProgressBar_text2);
		mRunPercent = (TextView) findViewById(R.id.colorProgressBar_text3);
		mWalkPercent.setTextColor(getResources().getColor(R.color.yellow));
		mRunPercent.setTextColor(getResources().getColor(R.color.red_1));

		mStopTime = (TextView) findViewById(R.id.tongji_stop_time);
		mWalkTime = (TextView) findViewById(R.id.tongji_walk_time);
		walkDistanceText = (TextView) findViewById(R.id.tongji_walk_distance);
		mRunTime = (TextView) findViewById(R.id.tongji_run_time);
		runDistanceText = (TextView) findViewById(R.id.tongji_run_distance);
		
		totalDistances = HomeActivity.totalDistancesOneTime;
		consumedCalories = HomeActivity.consumedCaloriesOneTime;
	    stopTotalTime = HomeActivity.stopTimeOneTime;

		speedOneTime = HomeActivity.speedOneTime;

		// The calorie index needs position below this list's size. The time lists below instead
		// keep 0 when their index would be negative.
		if (consumedCalories.size() > 0) {
			mCalories.setText(String.valueOf(consumedCalories.get((consumedCalories.size() - position) - 1)));
			int stopTime = 0;
			if (((stopTotalTime.size() - position) - 1) >= 0) {
			 stopTime = (Integer)stopTotalTime.get(
			 (stopTotalTime.size() - position) - 1);
			 Log.i(TAG, "stopTime == " + stopTime);
			 }
			// A zero time shows a fixed 00:00:00 instead of going through Tools.secondTimeFormat2.
			if (stopTime != 0) {
				String time = Tools.secondTimeFormat2(stopTime);
				mStopTime.setText(time);
			} else {
				mStopTime.setText("00:00:00");
			}
			
			walkTotalTime = HomeActivity.walkTimeOneTime;
			long walkTime = 0;
			// walkTime is a long, but it is cast back to int before formatting and summing.
			if (((walkTotalTime.size() - position) - 1) >= 0) {
				walkTime = (Integer)walkTotalTime.get(
						(walkTotalTime.size() - position) - 1);
				 Log.i(TAG, "walkTime == " + walkTime);
			 }
			if (walkTime != 0) {
				String time = Tools.secondTimeFormat2((int) walkTime);

				mWalkTime.setText(time);
			} else {
				mWalkTime.setText("00:00:00");
			}
			
			runTotalTime = HomeActivity.runTimeOneTime;
			int runTime = 0;
			if (((runTotalTime.size() - position) - 1) >= 0) {
				runTime = (Integer)runTotalTime.get(
					(runTotalTime.size() - position) - 1);
				 Log.i(TAG, "runTime == " + runTime);
			 }
			if (runTime != 0) {
				String time = Tools.secondTimeFormat2(runTime);
				mRunTime.setText(time);
			} else {
				mRunTime.setText("00:00:00");
			}

			// Sum of the three phase times. A zero sum shows a fixed 0h0m0s text; anything else
			// goes through Tools.secondFormat.
			int totalTimeLong = stopTime + (int)walkTime + runTime;
			if ((int) (stopTime + walkTime + runTime) == 0) {
				totalTime.setText("0h0m0s");
			} else {
				totalTime
						.setText(Tools
								.secondFormat(totalTimeLong));
			}
			// There is no bounds check here, so speedOneTime needs more than position entries.
			String speed = String.valueOf(speedOneTime[(speedOneTime.length - position) - 1]);

			// Speed is cut to one decimal, not rounded: 12.3456 becomes "12.3".
			mSpeed.setText(split(speed, 1));
		}

		stopDistanceOneTime = HomeActivity.stopDistanceOneTime;
		walkDistanceOneTime = HomeActivity.walkDistanceOneTime;
		runDistanceOneTime = HomeActivity.runDistanceOneTime;
		int stopDistance_1, walkDistance_1, runDistance_1;
		stopDistance_1 = walkDistance_1 = runDistance_1 = 0;
		float stopDistance, walkDistance, runDistance;
		stopDistance = walkDistance = runDistance = 0f;
		String walkStr = null;
		String runStr = null;

		// All distance and percentage views are filled only when the walk list has entries;
		// otherwise they keep their layout text.
		if (walkDistanceOneTime.size() > 0) {
			
			if (HomeActivity.languageFlag.equals("CN")) {
				// In CN mode the stop distance is the raw integer. Other modes multiply it by
				// 3.28, so 100 becomes 328.0, and stopDistance_1 holds the truncated int. Only
				// stopDistance feeds the stop percentage below.
				if (((stopDistanceOneTime.size() - position) - 1) >= 0) {
					 stopDistance_1 = (Integer)stopDistanceOneTime.get(
					 (stopDistanceOneTime.size() - position) - 1);
					 stopDistance = stopDistance_1;	
					 }

			} else {
				
				if (((stopDistanceOneTime.size() - position) - 1) >= 0) {
					 stopDistance = (float) ((Integer)stopDistanceOneTime.get(
								 (stopDistanceOneTime.size() - position) - 1) * 3.28);
					 stopDistance_1 = (int) stopDistance;
				}
			}

			if (HomeActivity.languageFlag.equals("CN")) {
				if (stopDistance_1 >= 1000) {
					String wholePart = String.valueOf(stopDistance_1 / 1000);
					int distanceRemainder = stopDistance_1 % 1000;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 100 && decimalPart.length() >= 1) {
						decimalPart = "." + decimalPart.substring(0, 1);
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;

				}
			} else {
				if (stopDistance >= 5280) {

					String wholePart = String.valueOf(stopDistance / 5280);
						int distanceRemainder = stopDistance_1 % 5280;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 528 && decimalPart.length() >= 1) {
						decimalPart = "." + distanceRemainder / 528;
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;

				}
			}

			if (HomeActivity.languageFlag.equals("CN")) {				
					// The raw value becomes a string cut to its first five characters, so 123456
					// shows as "12345" and walkDistance_1 becomes 12345. In CN mode walkDistance
					// keeps that cut value.
					if (((walkDistanceOneTime.size() - position) - 1) >= 0) {
					walkStr = String.valueOf(
							(Integer)walkDistanceOneTime.get(
							(walkDistanceOneTime.size() - position) - 1));
					
					if (walkStr.length() >= 5) {
						walkStr = walkStr.substring(0, 5);
					}
					walkDistanceText.setText(walkStr);
					
					walkDistance_1 = (int) Float.parseFloat(walkStr);
					walkDistance = walkDistance_1;
				}
			} else {
				// In non-CN mode the scaled float stays in walkDistance for the total and the
				// percentages. The text and walkDistance_1 use its truncated int, cut to five
				// characters.
				if (((walkDistanceOneTime.size() - position) - 1) >= 0) {
					 walkDistance = (float) ((Integer)walkDistanceOneTime.get(
						(walkDistanceOneTime.size() - position) - 1) * 3.28);
					 walkDistance_1 = (int) walkDistance;
					 walkStr = String.valueOf(walkDistance_1);
				
					if (walkStr.length() >= 5) {
						walkStr = walkStr.substring(0, 5);
					}
					walkDistanceText.setText(walkStr);
					
					walkDistance_1 = (int) Float.parseFloat(walkStr);
				}
			}
			
			if (HomeActivity.languageFlag.equals("CN")) {
				// From 1000 up, the value shows as whole thousands plus the first digit of the
				// remainder when the remainder is at least 100. For example, 2345 gives "2.3" and
				// 2050 gives "2.0". walkDistance_1 is then replaced by the whole part, here 2, which
				// only the zero check below reads.
				if (walkDistance_1 >= 1000) {
					String wholePart = String.valueOf(walkDistance_1 / 1000);
					int distanceRemainder = walkDistance_1 % 1000;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 100 && decimalPart.length() >= 1) {
						decimalPart = "." + decimalPart.substring(0, 1);
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					walkDistanceText.setText(distance
							+ getResources().getString(R.string.mile_or_km));
					walkDistance_1 = (int) Float.parseFloat(distance);

				} else {
					walkDistanceText.setText(walkStr
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			} else {
				
				// Same layout with 5280 as the unit and 528 as the threshold. The digit is the
				// remainder's tenths of a mile, e.g. 7000 gives 1 with remainder 1720, shown as
				// "1.3".
				if (walkDistance >= 5280) {

					String wholePart = String.valueOf((int)walkDistance / 5280);
					int distanceRemainder = ((int)walkDistance) % 5280;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 528 && decimalPart.length() >= 1) {
						decimalPart = "." + distanceRemainder / 528;
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					walkDistanceText.setText(distance
							+getResources().getString(R.string.mile_or_km));
					walkDistance_1 = (int) Float.parseFloat(distance);

				} else {
					walkDistanceText.setText(walkStr 
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			}
			
			// This is zero only when the entry is 0 or its index is negative. The label then
			// switches to the idle_time string and the value text is cleared.
			if (walkDistance_1 == 0) {
				walkDisatance.setText(getResources().getString(R.string.idle_time));
				walkDistanceText.setText("");
			}
			
			// Run distance follows the same steps as walk. CN cuts the raw integer string to five
			// characters, while other modes scale by 3.28 and then cut the int string. The value
			// is then reformatted at 1000 or 5280 and cleared when zero.
			if (HomeActivity.languageFlag.equals("CN")) {
				if (((runDistanceOneTime.size() - position) - 1) >= 0) {
					runStr = String.valueOf((int)(Integer)runDistanceOneTime.get(
							(runDistanceOneTime.size() - position) - 1));
				
					if (runStr.length() >= 5) {
						runStr = runStr.substring(0, 5);
					}
					runDistanceText.setText(runStr);
					
					runDistance_1 = (int) Float.parseFloat(runStr);
					runDistance = runDistance_1;
				}
			} else {

				if (((runDistanceOneTime.size() - position) - 1) >= 0) {
					 runDistance = (float) ((Integer)runDistanceOneTime.get(
						(runDistanceOneTime.size() - position) - 1) * 3.28);
					 runStr = String.valueOf((int)runDistance);
				
					if (runStr.length() >= 5) {
						runStr = runStr.substring(0, 5);
					}
					runDistanceText.setText(runStr);
					
					runDistance_1 = (int) Float.parseFloat(runStr);
				}
			}

			if (HomeActivity.languageFlag.equals("CN")) {
				if (runDistance_1 >= 1000) {
					String wholePart = String.valueOf(runDistance_1 / 1000);
					int distanceRemainder = runDistance_1 % 1000;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 100 && decimalPart.length() >= 1) {
						decimalPart = "." + decimalPart.substring(0, 1);
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					runDistanceText.setText(distance
							+ getResources().getString(R.string.mile_or_km));
					// runDistance_1 becomes the whole part, so "2.3" gives 2; only the zero check
					// below reads it.
					runDistance_1 = (int) Float.parseFloat(distance);

				} else {
					runDistanceText.setText(runStr
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			} else {
				if (runDistance >= 5280) {

					String wholePart = String.valueOf((int)runDistance / 5280);
					int distanceRemainder = ((int)runDistance) % 5280;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 528 && decimalPart.length() >= 1) {
						decimalPart = "." + distanceRemainder / 528;
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					runDistanceText.setText(distance
							+ getResources().getString(R.string.mile_or_km));
					runDistance_1 = (int) Float.parseFloat(distance);

				} else {
					runDistanceText.setText(runStr
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			}
			
			if (runDistance_1 == 0) {
				runDisatance.setText(getResources().getString(R.string.idle_time));
				runDistanceText.setText("");
			}

			// Walk plus run in the shown unit before either was reformatted; the percentages use
			// the same sum.
			float totalDistance = walkDistance + runDistance;
			int distance_1 = (int)totalDistance;
			distanceTotal.setText(String.valueOf(distance_1));
			// CN examples: a sum of 2345 shows "2.3" plus the mile_or_km string, and 950 shows
			// "950" plus the ft_or_mi_unit string.
			if (HomeActivity.languageFlag.equals("CN")) {
				if (distance_1 >= 1000) {
					String wholePart = String.valueOf(distance_1 / 1000);
					int distanceRemainder = distance_1 % 1000;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 100 && decimalPart.length() >= 1) {
						decimalPart = "." + decimalPart.substring(0, 1);
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					Log.e(TAG, "11111111 distance == " + distance);
					distanceTotal.setText(distance
							+ getResources().getString(R.string.mile_or_km));

				} else {
					distanceTotal.setText(String.valueOf(distance_1)
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			} else {
				// Non-CN examples: 6000 gives whole part 1 and remainder 720, and 720 / 528 is 1,
				// so it shows "1.1"; 10560 has remainder 0 and shows "2.0".
				if (distance_1 >= 5280) {

					String wholePart = String.valueOf(distance_1 / 5280);
					int distanceRemainder = distance_1 % 5280;
					String decimalPart = String.valueOf(distanceRemainder);
					if (distanceRemainder >= 528 && decimalPart.length() >= 1) {
						decimalPart = "." + distanceRemainder / 528;
					} else {
						decimalPart = ".0";
					}
					String distance = wholePart + decimalPart;
					distanceTotal.setText(distance
							+ getResources().getString(R.string.mile_or_km));

				} else {
					distanceTotal.setText(String.valueOf(distance_1)
							+ getResources().getString(R.string.ft_or_mi_unit));
				}
			}
		
			
			// Percentages are truncated to ints. When walk and run add up to under 100, one point
			// goes to walk if it is above 0, otherwise to run. For example, walk 100 and run 200
			// give 33 and 66, shown as 34% and 66%. A zero total makes each float division NaN,
			// which casts to 0.
			int stopPercent = (int) ((stopDistance / totalDistance) * 100);
			int walkPercent = (int) ((walkDistance / totalDistance) * 100);
			int runPercent = (int) ((runDistance / totalDistance) * 100);
			String stopPercentText = String.valueOf(stopPercent);
			String walkPercentText = String.valueOf(walkPercent);
			Log.e(TAG,"walkPercent == " + walkPercent);
			String runPercentText = String.valueOf(runPercent);
			if ((walkPercent + runPercent) < 100) {
				if (walkPercent > 0) {
					walkPercentText = String.valueOf(walkPercent + 1);
				} else if (runPercent > 0) {
					runPercentText = String.valueOf(runPercent + 1);
				}
			}

			mStopPercent.setText(stopPercentText + "%");
			// The stop percentage is set but hidden, so only the walk and run percentages are
			// visible.
			mStopPercent.setVisibility(View.GONE);
			mWalkPercent.setText(walkPercentText + "%");
			mRunPercent.setText(runPercentText + "%");
		
			// These lines only log sample results of split and substring; they change no view.
			Log.i(TAG , "split(1.23456, 1) == " + split("1.23456", 1));
			Log.e(TAG , "1.83456 turn to " + "1.83456".substring("1.83456".indexOf(".") + 1, 2));
		}
	}

	/**
	 * 传入参数str表示要进行切割的字符串，n为要保留的小数点后位数
	 * 
	 */
	private String split(String str, int n) {
		// Truncates str to n digits after the first dot, with no rounding: split("1.23456", 1)
		// gives "1.2", and n of 0 gives "1". A string with no dot, or null, comes back unchanged.
		// Fewer than n decimals returns a fixed message string instead of a number.
		if (str != null && str.indexOf(".") != -1) {
			String decimals = str.substring(str.indexOf(".") + 1);
			if (decimals.length() < n) {
				return "传入参数错误！";
			}
			if (n == 0) {
				str = str.substring(0, str.indexOf("."));
			} else {
				str = str.substring(0, str.indexOf(".") + (n + 1));
			}
			return str;
		} else {
			return str;
		}

	}
}
