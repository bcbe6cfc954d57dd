package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralletix.circuit.adapter.StatisticsListAdapter;
import com.ralletix.circuit.alarm.SetAlarm;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.ColorProgressBar2;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;

public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {
    private Intent intent;
    public static boolean isSlide = true;
    private ImageButton mRightBtn, mLeftBtn;
    private Button distancesButton, stepsButton, caloriesButton, timesButton;
    private static int stepsPercent, distancePercent, calPercent, timePercent;
    private static int passivitySteps;
    private static int passivityDistances = 0;
    private static int passivityCalories = 0;
    private static int passivityTime = 0;
    private TextView totalTimeText, totalDistanceText, totalCaloriesText, totalStepsText;
    /**
     * Used to display today, week, month Text
     **/
    private TextView todayText, weekText, monthText;
    private TextView historyDate;
    public static String languageFlag = null;
    public static TextView sleepQualityStatus;
    /** 日，周，月按钮点击标记 **/
    public static int dayWeekMonthTag = 0;
    /** sport state **/
    public static int sportState = 0;
    public static int d14 = 0;
    /** get every alarm clock hour and minute **/
    public static ArrayList hourAL, minuteAL;
    public static int hour, minute;
    /**
     * Daily targets. Zero means no target is set and its bar shows 0.
     */
    public static int OneDayStepsTargetValue = 0, OneDayDistanceTargetValue = 0, OneDayCaloriesTargetValue = 0,
            OneDayTimeTargetValue = 0;
    private ColorProgressBar2 mStepBar, mDistanceBar, mCalBar, mTimeBar;
    private TextView sportSteps, sportDistances, sportCalories, sportTime;
    public static String alarmPosition = "alarmPosition";
    public static int itemPosition = -1;
    private Context homeContext;
    private ImageView sportStateImg;

    private float percent;
    public static boolean isAddAlarm = false;

    /**
     * Parallel arrays in which the last entry is the one rated by updateSleepQuality(). A null
     * sleepTatalTimes skips the update.
     */
    public static int[] sleepTatalTimes, sleepSoundlyTimes;

    private Button sleepSoundlyTime;

    private void updateSleepQuality() {
        Log.e("HomeActivity", "updateSleepQuality(),sleepTatalTimes == " + sleepTatalTimes);

        if (sleepTatalTimes == null) {
            return;
        } else {
            if (sleepTatalTimes.length >= 1) {

                // The last element of each array is the one rated. sleepSoundlyTimes must be
                // non-null and at least as populated as sleepTatalTimes, because only
                // sleepTatalTimes is checked.
                float sleepSoundlyTimeL = sleepSoundlyTimes[sleepSoundlyTimes.length - 1];

                float sleepTatalTimeL = sleepTatalTimes[sleepTatalTimes.length - 1];
                // For example, 120 sound out of 300 total gives 40, which is rated "ordinary".
                // When both are 0 the result is NaN, no band matches, and the text is cleared.
                float percent = sleepSoundlyTimeL / sleepTatalTimeL * 100;

                // Zero sound sleep with some recorded sleep is rated bad directly, without going
                // through the percent bands.
                if (sleepSoundlyTimeL == 0 && sleepTatalTimeL > 0) {
                    sleepQualityStatus.setText(R.string.bad);
                } else {

                    // The bands are 41 and above for optimal, above 30 and below 41 for ordinary,
                    // and above 0 and below 30 for bad.
                    if (percent >= 41) {
                        sleepQualityStatus.setText(R.string.optimal);

                    } // 普通的
                    else if (percent > 30 && percent < 41) {
                        sleepQualityStatus.setText(R.string.ordinary);

                    } // 差
                    else if (sleepTatalTimes[sleepTatalTimes.length - 1] > 0) {
                        if (0 < percent && percent < 30) {
                            sleepQualityStatus.setText(R.string.bad);
                        }
                    } else {
                        sleepQualityStatus.setText("");
                    }
                }
            } else {
                sleepQualityStatus.setText("");
            }

        }
    }

    /**
     * Initialization historical data page
     */
    private void initHistoryView() {

        distancesButton = (Button) findViewById(R.id.distances_btn_id);
        distancesButton.setOnClickListener(this);
        stepsButton = (Button) findViewById(R.id.steps_btn_id);
        stepsButton.setOnClickListener(this);
        caloriesButton = (Button) findViewById(R.id.calories_btn_id);
        caloriesButton.setOnClickListener(this);
        timesButton = (Button) findViewById(R.id.time_btn_id);
        timesButton.setOnClickListener(this);

        totalDistanceText = (TextView) findViewById(R.id.total_distance_history_record);
        totalCaloriesText = (TextView) findViewById(R.id.total_calories_history_record);
        totalTimeText = (TextView) findViewById(R.id.total_time_history_record);
        totalStepsText = (TextView) findViewById(R.id.total_steps_history_record);

        mLeftBtn = (ImageButton) findViewById(R.id.last_week_btn_id);
        mRightBtn = (ImageButton) findViewById(R.id.next_week_btn_id);
        historyDate = (TextView) findViewById(R.id.history_selected_date);

        todayText = (TextView) findViewById(R.id.today_textview1);
        weekText = (TextView) findViewById(R.id.week_textview1);
        monthText = (TextView) findViewById(R.id.month_textview1);

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        todayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);

        Log.e("HomeActivity", "DistancesChartView.weekTag == " + DistancesChartView.weekTag);

        // Tag 1 shows the current Sunday-to-Saturday week. Any other tag shows the month selected
        // by DistancesChartView.monthTag.
        if (dayWeekMonthTag == 1) {
            historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());

        } else {
            historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag) + " - "
                    + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
        }

        sportStateImg = (ImageView) findViewById(R.id.record_step_state_history);

        mStepBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_step_history); // step
        mDistanceBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_distance_history); // distance
        mCalBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_cal_history); // calories
        mTimeBar = (ColorProgressBar2) findViewById(R.id.colorProgressBar2_time_history); // time

        sportStateImg.setBackgroundResource(R.drawable.sport_stop_status);

        // 步数/进度条
        mStepBar.setProgressColor(getResources().getColor(R.color.step_text_color));
        mStepBar.setCircleColor(getResources().getColor(R.color.step_text_color));
        mStepBar.setCircleRradius(56f);
        mStepBar.setCircleTextSize(25f);
        // 距离
        mDistanceBar.setProgressColor(getResources().getColor(R.color.orange));
        mDistanceBar.setCircleColor(getResources().getColor(R.color.orange));
        mDistanceBar.setCircleRradius(46f);
        mDistanceBar.setCircleTextSize(24f);
        // 卡路里
        mCalBar.setProgressColor(getResources().getColor(R.color.red_1));
        mCalBar.setCircleColor(getResources().getColor(R.color.red_1));
        mCalBar.setCircleRradius(46f);
        mCalBar.setCircleTextSize(24f);
        // 时间
        mTimeBar.setProgressColor(getResources().getColor(R.color.yellow_2));
        mTimeBar.setCircleColor(getResources().getColor(R.color.yellow_2));
        mTimeBar.setCircleRradius(46f);
        mTimeBar.setCircleTextSize(24f);

        // A zero target skips the division and leaves the bar at 0. A negative target matches
        // neither branch and leaves the bar as it was.
        if (OneDayStepsTargetValue == 0) {
            mStepBar.setProgress(0);
        } else if (OneDayStepsTargetValue >= 0) {
            stepsPercent = (int) ((float) passivitySteps / (float) OneDayStepsTargetValue * 100);
            mStepBar.setProgress(stepsPercent);
        }

        if (OneDayCaloriesTargetValue == 0) {
            mCalBar.setProgress(0);
        } else if (OneDayCaloriesTargetValue >= 0) {
            calPercent = (int) ((float) passivityCalories / (float) OneDayCaloriesTargetValue * 100);
            mCalBar.setProgress(calPercent);
        }

        if (OneDayDistanceTargetValue == 0) {

            mDistanceBar.setProgress(0);
        } else if (OneDayDistanceTargetValue >= 0) {

            // The distance target is multiplied by 5280 here whatever the language.
            // updateRecoredData() below recomputes this bar with the language-specific factor.
            distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 5280) * 100);
            mDistanceBar.setProgress(distancePercent);
        }

        if (OneDayTimeTargetValue == 0) {
            mTimeBar.setProgress(0);
        } else if (OneDayTimeTargetValue >= 0) {

            // The time target is in minutes and passivityTime is in seconds, so the target is
            // scaled by 60. For example, a 30 minute target with 900 seconds gives 50.
            timePercent = (int) ((float) passivityTime / (float) (OneDayTimeTargetValue * 60) * 100);
            Log.i("HomeActivity", "timePercent == " + timePercent);
            mTimeBar.setProgress(timePercent);
        }

        sportSteps = (TextView) findViewById(R.id.sport_data_text1);// 步数(steps)
        sportDistances = (TextView) findViewById(R.id.sport_data_text2);// 距离(km
        // or
        // mile)
        sportCalories = (TextView) findViewById(R.id.sport_data_text3);// 卡路里
        // (calories)
        sportTime = (TextView) findViewById(R.id.sport_data_text4);// 时间(time)

        // This must stay after the sport_data text views and the progress bars are looked up,
        // because updateRecoredData() writes to all of them.
        updateRecoredData();
        isSlide = true;

    }

    /**
     * This refreshes the four text fields and the four progress bars from the static passivity
     * values and the daily targets.
     */
    protected void updateRecoredData() {
        Log.d("HomeActivity", "updateRecoredData()");
        Log.i("HomeActivity", "updateRecoredData(),passivitySteps == " + passivitySteps);
        Log.i("HomeActivity", "updateRecoredData(),passivityDistances == " + passivityDistances);
        Log.i("HomeActivity", "updateRecoredData(),passivityCalories == " + passivityCalories);
        Log.i("HomeActivity", "updateRecoredData(),d14 == " + d14);

        sportSteps.setText(String.valueOf(passivitySteps) + "\n" + getResources().getString(R.string.steps));
        sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                + getResources().getString(R.string.ft_or_mi_unit));
        sportCalories.setText(String.valueOf(passivityCalories) + "\n"
                + getResources().getString(R.string.calories_unit));

        // Zero time is shown as "0" plus the seconds label instead of going through
        // Tools.secondFormat().
        if (passivityTime == 0) {
            sportTime.setText("0" + getResources().getString(R.string.second));
        } else {

            sportTime.setText(Tools.secondFormat(passivityTime));
        }

        // languageFlag starts as null and must be set before this method runs, since equals() is
        // called on it directly. With "CN" the raw distance is shown in units of 1000, otherwise
        // in units of 5280.
        if (languageFlag.equals("CN")) {
            if (passivityDistances >= 1000) {
                String theName = "";
                // One decimal place is taken from the first digit of the remainder, and only when
                // the remainder is at least 100. For example, 2345 gives "2.3", while 2050 gives
                // "2.0" because its remainder of 50 has no tenths digit.
                String name1 = String.valueOf(passivityDistances / 1000);
                String name2 = String.valueOf(passivityDistances % 1000);
                if (((passivityDistances % 1000) >= 100) && (name2.length() >= 1)) {
                    name2 = "." + name2.substring(0, 1);
                } else {
                    name2 = ".0";
                }
                theName = name1 + name2;
                sportDistances.setText(String.valueOf(theName) + "\n"
                        + getResources().getString(R.string.mile_or_km));
            } else {
                sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                        + getResources().getString(R.string.ft_or_mi_unit));
            }
        } else {
            // Below 5280 the raw value is shown with the small unit. At 5280 and above it is shown
            // as whole units plus one tenth.
            if (passivityDistances >= 5280) {
                String theName = "";
                String name1 = String.valueOf(passivityDistances / 5280);
                String name2 = String.valueOf(passivityDistances % 5280);
                // A remainder from 528 through 1056 is shown as ".1", and one above 1056 is scaled
                // to tenths. For example, 7920 leaves 2640, and 2640 * 10 / 5280 = 5, giving
                // "1.5". 6000 leaves 720, giving "1.1", and 5800 leaves 520, giving "1.0".
                if (((passivityDistances % 5280) >= 528) && ((passivityDistances % 5280) <= 1056)
                        && (name2.length() >= 1)) {
                    name2 = ".1";
                } else if (((passivityDistances % 5280) > 1056) && (name2.length() >= 1)) {
                    // tenths of a mile from the remaining feet
                    name2 = "." + ((passivityDistances % 5280) * 10 / 5280);
                } else {
                    name2 = ".0";
                }
                theName = name1 + name2;
                sportDistances.setText(String.valueOf(theName) + "\n"
                        + getResources().getString(R.string.mile_or_km));
            } else {
                sportDistances.setText(String.valueOf(passivityDistances) + "\n"
                        + getResources().getString(R.string.ft_or_mi_unit));
            }
        }

        // The percents are kept in static fields, so they carry over between calls and between
        // instances.
        if (OneDayStepsTargetValue == 0) {
            mStepBar.setProgress(0);
        } else if (OneDayStepsTargetValue >= 0) {
            stepsPercent = (int) ((float) passivitySteps / (float) OneDayStepsTargetValue * 100);
            mStepBar.setProgress(stepsPercent);
        }

        if (OneDayCaloriesTargetValue == 0) {
            mCalBar.setProgress(0);
        } else if (OneDayCaloriesTargetValue >= 0) {
            calPercent = (int) ((float) passivityCalories / (float) OneDayCaloriesTargetValue * 100);
            mCalBar.setProgress(calPercent);
        }

        if (OneDayDistanceTargetValue == 0) {
            mDistanceBar.setProgress(0);
        } else if (OneDayDistanceTargetValue > 0) {
            if (languageFlag.equals("CN")) {
                // The daily distance target is scaled to the same unit as passivityDistances
                // before dividing. For example, target 2 and distance 5280 outside CN gives 5280 /
                // 10560 * 100 = 50.
                distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 1000) * 100);
            } else {
                distancePercent = (int) ((float) passivityDistances / (float) (OneDayDistanceTargetValue * 5280) * 100);
            }
            mDistanceBar.setProgress(distancePercent);
        }

        if (OneDayTimeTargetValue == 0) {
            mTimeBar.setProgress(0);
        } else if (OneDayTimeTargetValue >= 0) {

            timePercent = (int) ((float) passivityTime / (float) (OneDayTimeTargetValue * 60) * 100);
            mTimeBar.setProgress(timePercent);
        }

        // Each bar is set once more from the static percent fields after the branches above.
        mStepBar.setProgress(stepsPercent);
        mCalBar.setProgress(calPercent);
        mDistanceBar.setProgress(distancePercent);
        mTimeBar.setProgress(timePercent);

    }

    private void updateSportState() {
        // Sport state 0, 1 and 2 select the stopped, walking and running images. Any other value
        // leaves the current image in place.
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
     * 闹钟及统计列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e("HomeActivity", "onItemClick()");

        // One listener serves both lists, and the list is told apart by the AdapterView id.
        switch (adapterView.getId()) {
            case R.id.alarm_clock_list: {
                Log.e("HomeActivity", "onItemClick(),case R.id.alarm_clock_list: position == " + position);
                isAddAlarm = false;
                // hourAL and minuteAL hold Integer values in the same order as the alarm list
                // rows, so one position indexes both lists.
                hour = (Integer) hourAL.get(position);
                minute = (Integer) minuteAL.get(position);

                Log.i("HomeActivity", "onItemClick(), hour == " + hour);
                Log.i("HomeActivity", "onItemClick(), minute == " + minute);
                Intent alarmIntent = new Intent(homeContext, SetAlarm.class);
                // The position is passed both in the static itemPosition and as the alarmPosition
                // extra.
                itemPosition = position;
                alarmIntent.putExtra(alarmPosition, position);
                homeContext.startActivity(alarmIntent);

                break;
            }

            case R.id.statistics_list: {
                Log.e("HomeActivity", "onItemClick(), case R.id.statistics_list:");
                // The statistics position is likewise stored in StatisticsListAdapter.itemPosition
                // and in the "item" extra.
                StatisticsListAdapter.itemPosition = position;
                Intent intent = new Intent(homeContext, SportStatisticsActivity.class);
                intent.putExtra("item", position);
                homeContext.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

}
