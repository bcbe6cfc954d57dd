package com.ralletix.circuit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.util.Tools;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlipButton;
import java.util.ArrayList;

public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the last computed sleep percentage across calls. It is only assigned when
     * sleepSoundlyTimes is non-empty.
     */
    private float percent;

    public static TextView stepsText = null;
    public static TextView caloriesText = null;
    public static TextView currentDistance = null;

    public static Button bottomBtn1 = null;
    public static TextView bottomText1 = null;
    public static Button bottomBtn2 = null;
    public static TextView bottomText2 = null;
    public static RelativeLayout bottom_layout1 = null;
    public static RelativeLayout bottom_layout2 = null;
    public static RelativeLayout bottom_layout3 = null;

    public static Button mMoreImage1 = null;
    public static Button mMoreImage2 = null;
    public static Button mMoreImage3 = null;
    public static Button mMoreImage4 = null;
    public static Button mMoreImage5 = null;
    public static Button mMoreImage6 = null;
    public static Button mMoreImage7 = null;
    public static Button mMoreImage8 = null;
    public static Button mMoreImage9 = null;
    public static Button mMoreImage10 = null;
    public static Button mMoreImage11 = null;

    public static TextView mMoreText1 = null;
    public static TextView mMoreText2 = null;
    public static TextView mMoreText3 = null;
    public static TextView mMoreText4 = null;
    public static TextView mMoreText5 = null;
    public static TextView mMoreText6 = null;
    public static TextView mMoreText7 = null;
    public static TextView mMoreText8 = null;
    public static TextView mMoreText9 = null;
    public static TextView mMoreText10 = null;
    public static TextView mMoreText11 = null;

    public static Button sportBottomBtn1 = null;
    public static Button sportBottomBtn2 = null;
    public static Button sportBottomBtn3 = null;
    public static Button sportBottomBtn4 = null;

    public static TextView sportBottomText1 = null;
    public static TextView sportBottomText2 = null;
    public static TextView sportBottomText3 = null;
    public static TextView sportBottomText4 = null;

    public static int minute;
    /**
     * Placeholder shown until a sleep total is formatted. Afterwards it keeps the last formatted
     * total, even when a later call finds no data.
     */
    private String sleepTotalTimeS = "--:--";
    private static RelativeLayout center_button1 = null;
    private static RelativeLayout center_button2 = null;

    /**
     * isSetAlarmN is true while hourAL has at least N entries. setHomeView recomputes it only when
     * hourAL is non-null.
     */
    public static boolean isSetAlarm1 = false;
    public static boolean isSetAlarm2 = false;
    public static boolean isSetAlarm3 = false;
    public static boolean isSetAlarm4 = false;
    public static boolean isSetAlarm5 = false;
    public static boolean isSetAlarm6 = false;
    public static boolean isSetAlarm7 = false;
    public static boolean isSetAlarm8 = false;
    public static boolean isSetAlarm9 = false;
    public static boolean isSetAlarm10 = false;

    /**
     * alarmClockN holds the two-line button text for alarm N, as built in setHomeView.
     */
    public static String alarmClock1 = "";
    public static String alarmClock2 = "";
    public static String alarmClock3 = "";
    public static String alarmClock4 = "";
    public static String alarmClock5 = "";
    public static String alarmClock6 = "";
    public static String alarmClock7 = "";
    public static String alarmClock8 = "";
    public static String alarmClock9 = "";
    public static String alarmClock10 = "";

    /**
     * Mode flags read by setHomeView in priority order: notification, alarm, sleep, sport. Sport
     * is the only one true at start.
     */
    public static boolean mSportIsChecked = true;
    public static boolean mSleepIsChecked = false;
    public static boolean notificationIsChecked = false;
    public static boolean alarmClockIsChecked = false;

    /**
     * Read at the last index only. lightSleepTimes and sleepSoundlyTimes are consulted only when
     * sleepTatalTimes is non-empty.
     */
    public static int[] sleepTatalTimes;
    public static int[] lightSleepTimes;
    public static int[] sleepSoundlyTimes;

    /**
     * Parallel lists of Integer entries, one index per alarm. For am_pmAL, 0 selects the am
     * string.
     */
    public static ArrayList hourAL;
    public static ArrayList minuteAL;
    public static ArrayList am_pmAL;

    private ImageButton mAlarm;
    private ImageButton mClock;
    private ImageButton mSleep;
    private ImageButton mSport;
    private HorizontalScrollView horizontalScrollView1;
    /**
     * Snapshot of isSetAlarm1 taken at the start of each alarm-mode pass, before the flags are
     * recomputed.
     */
    private static boolean isSetAlarm = false;
    private Context homeContext;

    private LeftSliderLayout alarmClockLayout;
    private LeftSliderLayout homeLayout;
    private LeftSliderLayout settingsLayout;
    private LeftSliderLayout sleepHistoryLayout;
    private LeftSliderLayout sportHistoryLayout;
    private LeftSliderLayout sportHistoryView;
    private LeftSliderLayout sportPlanLayout;
    private LeftSliderLayout statisticsLayout;

    // Picks the proper home-screen view and button set based on which mode
    // (sport, sleep, reminders, or alarms) is currently selected.
    private void setHomeView() {
        Log.e("HomeActivity", "mSportIsChecked == " + mSportIsChecked);
        Log.e("HomeActivity", "mSleepIsChecked == " + mSleepIsChecked);
        Log.e("HomeActivity", "notificationIsChecked == " + notificationIsChecked);
        Log.e("HomeActivity", "alarmClockIsChecked == " + alarmClockIsChecked);
        horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.bottom_layout);
        // Every other panel is hidden first, so only the home layout shows whichever mode branch
        // follows.
        homeLayout.setVisibility(View.VISIBLE);
        statisticsLayout.setVisibility(View.GONE);
        sportHistoryLayout.setVisibility(View.GONE);
        sportHistoryView.setVisibility(View.GONE);
        sportPlanLayout.setVisibility(View.GONE);
        sleepHistoryLayout.setVisibility(View.GONE);
        alarmClockLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        // The modes are checked in the order notification, alarm, sleep, sport. When more than one
        // flag is true, the earliest wins. With none true, only the panel reset above runs.
        if (notificationIsChecked) {
            horizontalScrollView1.setAlwaysDrawnWithCacheEnabled(true);
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            mAlarm.setBackgroundResource(R.drawable.home_remind);

            // In notification mode, slots 1, 3 and 5 are shown and slots 2 and 4 are removed. Only
            // slot 3 and the two bottom buttons get a label and icon here.
            mMoreText1.setVisibility(View.VISIBLE);
            mMoreImage1.setVisibility(View.VISIBLE);
            mMoreText2.setVisibility(View.GONE);
            mMoreImage2.setVisibility(View.GONE);
            mMoreText3.setVisibility(View.VISIBLE);
            mMoreImage3.setVisibility(View.VISIBLE);
            mMoreText4.setVisibility(View.GONE);
            mMoreImage4.setVisibility(View.GONE);
            mMoreText5.setVisibility(View.VISIBLE);
            mMoreImage5.setVisibility(View.VISIBLE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            bottomBtn1.setText("");
            bottomBtn2.setText("");
            bottomText1.setText("");
            bottomText2.setText("");
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreText11.setVisibility(View.GONE);
            center_button1.setVisibility(View.VISIBLE);
            center_button2.setVisibility(View.VISIBLE);
            // Each notification tile shows its colored icon when the matching DefaultValueManage
            // setting is on, and the gray variant when it is off. The setting is read again on
            // every call, so a change shows the next time this runs.
            bottomText1.setText(R.string.Proximity);
            if (DefaultValueManage.getLostAlarm(homeContext))
                bottomBtn1.setBackgroundResource(R.drawable.home_more_lost);
            else
                bottomBtn1.setBackgroundResource(R.drawable.home_more_lost_gray);
            mMoreText3.setText(R.string.Calls);
            if (DefaultValueManage.getPhoneAlarm(homeContext))
                mMoreImage3.setBackgroundResource(R.drawable.home_more_phone);
            else
                mMoreImage3.setBackgroundResource(R.drawable.home_more_phone_gray);
            bottomText2.setText(R.string.Texts);
            if (DefaultValueManage.getSmsAlarm(homeContext))
                bottomBtn2.setBackgroundResource(R.drawable.home_more_sms);
            else
                bottomBtn2.setBackgroundResource(R.drawable.home_more_sms_gray);
            // INVISIBLE rather than GONE keeps the space of the step, calorie and distance fields,
            // so the layout keeps its size while they are hidden.
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
        } else if (alarmClockIsChecked) {
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            // Alarm mode drops the two center buttons entirely. The alarm tiles start INVISIBLE so
            // the row keeps its width until the slots are filled.
            center_button1.setVisibility(View.GONE);
            center_button2.setVisibility(View.GONE);
            mClock.setBackgroundResource(R.drawable.home_clock);
            // Slot 3 is left untouched at this point. The blocks below either turn it into the add
            // tile or hide it.
            mMoreImage1.setVisibility(View.INVISIBLE);
            mMoreImage2.setVisibility(View.INVISIBLE);
            mMoreImage4.setVisibility(View.INVISIBLE);
            mMoreImage5.setVisibility(View.INVISIBLE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            mMoreText1.setText("");
            mMoreText2.setText("");
            mMoreText3.setText("");
            mMoreText4.setText("");
            mMoreText5.setText("");
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.INVISIBLE);
            mMoreText7.setVisibility(View.INVISIBLE);
            mMoreText8.setVisibility(View.INVISIBLE);
            mMoreText9.setVisibility(View.INVISIBLE);
            mMoreText10.setVisibility(View.INVISIBLE);
            mMoreText11.setVisibility(View.INVISIBLE);
            // isSetAlarm takes isSetAlarm1 before the loop below recomputes it. The !isSetAlarm
            // block therefore follows the state left by the previous call. The later !isSetAlarm1
            // / isSetAlarm1 block runs after it and sets the final layout from the current lists.
            isSetAlarm = isSetAlarm1;
            // hourAL, minuteAL and am_pmAL are read as parallel lists: index i of each describes
            // alarm i+1. Every element must be an Integer, and minuteAL and am_pmAL need at least
            // as many entries as hourAL, or the casts and get calls throw. Only the first ten
            // entries are shown. When hourAL is null, the isSetAlarm flags and alarmClock strings
            // keep whatever an earlier call left.
            if (hourAL != null) {
                if (hourAL.size() > 0) {
                    bottom_layout1.setVisibility(View.GONE);
                    bottom_layout2.setVisibility(View.GONE);
                    bottom_layout3.setVisibility(View.VISIBLE);
                    mMoreImage1.setVisibility(View.VISIBLE);
                    mMoreText1.setVisibility(View.VISIBLE);
                    mMoreImage2.setVisibility(View.VISIBLE);
                    mMoreText2.setVisibility(View.VISIBLE);
                    isSetAlarm1 = true;
                    String mHour1 = String.valueOf(hourAL.get(0));
                    // The minute is padded to two digits. Hour 7 with minute 0 gives "7:00",
                    // because valueOf gives "0" and a second "0" is appended. Minute 5 gives
                    // "7:05" and minute 30 gives "7:30". The hour is not padded, so hour 9 stays
                    // "9".
                    if ((Integer) minuteAL.get(0) == 0) {
                        alarmClock1 = mHour1 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(0)))).append("0");
                    } else if ((Integer) minuteAL.get(0) < 10) {
                        alarmClock1 = mHour1 + ":" + "0" + minuteAL.get(0);
                    } else {
                        alarmClock1 = mHour1 + ":" + String.valueOf(minuteAL.get(0));
                    }
                    // An am_pm value of 0 appends the am string after a newline, and any other
                    // value appends the pm string. The button text therefore has two lines, e.g.
                    // "7:05" above the am or pm string.
                    if ((Integer) am_pmAL.get(0) == 0)
                        alarmClock1 = alarmClock1 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock1 = alarmClock1 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm1 = false;
                if (hourAL.size() > 1) {
                    mMoreImage2.setVisibility(View.VISIBLE);
                    mMoreText2.setVisibility(View.VISIBLE);
                    mMoreImage3.setVisibility(View.VISIBLE);
                    mMoreText3.setVisibility(View.VISIBLE);
                    isSetAlarm2 = true;
                    String mHour2 = String.valueOf(hourAL.get(1));
                    if ((Integer) minuteAL.get(1) == 0) {
                        alarmClock2 = mHour2 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(1)))).append("0");
                    } else if ((Integer) minuteAL.get(1) < 10) {
                        alarmClock2 = mHour2 + ":" + "0" + minuteAL.get(1);
                    } else {
                        alarmClock2 = mHour2 + ":" + String.valueOf(minuteAL.get(1));
                    }
                    if ((Integer) am_pmAL.get(1) == 0)
                        alarmClock2 = alarmClock2 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock2 = alarmClock2 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm2 = false;
                if (hourAL.size() > 2) {
                    mMoreImage4.setVisibility(View.VISIBLE);
                    mMoreText4.setVisibility(View.VISIBLE);
                    mMoreImage3.setVisibility(View.VISIBLE);
                    mMoreText3.setVisibility(View.VISIBLE);
                    isSetAlarm3 = true;
                    String mHour3 = String.valueOf(hourAL.get(2));
                    if ((Integer) minuteAL.get(2) == 0) {
                        alarmClock3 = mHour3 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(2)))).append("0");
                    } else if ((Integer) minuteAL.get(2) < 10) {
                        alarmClock3 = mHour3 + ":" + "0" + minuteAL.get(2);
                    } else {
                        alarmClock3 = mHour3 + ":" + String.valueOf(minuteAL.get(2));
                    }
                    if ((Integer) am_pmAL.get(2) == 0)
                        alarmClock3 = alarmClock3 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock3 = alarmClock3 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm3 = false;
                if (hourAL.size() > 3) {
                    mMoreImage4.setVisibility(View.VISIBLE);
                    mMoreText4.setVisibility(View.VISIBLE);
                    mMoreImage5.setVisibility(View.VISIBLE);
                    mMoreText5.setVisibility(View.VISIBLE);
                    isSetAlarm4 = true;
                    String mHour4 = String.valueOf(hourAL.get(3));
                    if ((Integer) minuteAL.get(3) == 0) {
                        alarmClock4 = mHour4 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(3)))).append("0");
                    } else if ((Integer) minuteAL.get(3) < 10) {
                        alarmClock4 = mHour4 + ":" + "0" + minuteAL.get(3);
                    } else {
                        alarmClock4 = mHour4 + ":" + String.valueOf(minuteAL.get(3));
                    }
                    if ((Integer) am_pmAL.get(3) == 0)
                        alarmClock4 = alarmClock4 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock4 = alarmClock4 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm4 = false;
                if (hourAL.size() > 4) {
                    mMoreImage5.setVisibility(View.VISIBLE);
                    mMoreText5.setVisibility(View.VISIBLE);
                    mMoreImage6.setVisibility(View.VISIBLE);
                    mMoreText6.setVisibility(View.VISIBLE);
                    isSetAlarm5 = true;
                    String mHour5 = String.valueOf(hourAL.get(4));
                    if ((Integer) minuteAL.get(4) == 0) {
                        alarmClock5 = mHour5 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(4)))).append("0");
                    } else if ((Integer) minuteAL.get(4) < 10) {
                        alarmClock5 = mHour5 + ":" + "0" + minuteAL.get(4);
                    } else {
                        alarmClock5 = mHour5 + ":" + String.valueOf(minuteAL.get(4));
                    }
                    if ((Integer) am_pmAL.get(4) == 0)
                        alarmClock5 = alarmClock5 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock5 = alarmClock5 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm5 = false;
                if (hourAL.size() > 5) {
                    mMoreImage6.setVisibility(View.VISIBLE);
                    mMoreText6.setVisibility(View.VISIBLE);
                    mMoreImage7.setVisibility(View.VISIBLE);
                    mMoreText7.setVisibility(View.VISIBLE);
                    isSetAlarm6 = true;
                    String mHour6 = String.valueOf(hourAL.get(5));
                    if ((Integer) minuteAL.get(5) == 0) {
                        alarmClock6 = mHour6 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(5)))).append("0");
                    } else if ((Integer) minuteAL.get(5) < 10) {
                        alarmClock6 = mHour6 + ":" + "0" + minuteAL.get(5);
                    } else {
                        alarmClock6 = mHour6 + ":" + String.valueOf(minuteAL.get(5));
                    }
                    if ((Integer) am_pmAL.get(5) == 0)
                        alarmClock6 = alarmClock6 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock6 = alarmClock6 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm6 = false;
                if (hourAL.size() > 6) {
                    mMoreImage7.setVisibility(View.VISIBLE);
                    mMoreText7.setVisibility(View.VISIBLE);
                    mMoreImage8.setVisibility(View.VISIBLE);
                    mMoreText8.setVisibility(View.VISIBLE);
                    isSetAlarm7 = true;
                    String mHour7 = String.valueOf(hourAL.get(6));
                    if ((Integer) minuteAL.get(6) == 0) {
                        alarmClock7 = mHour7 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(6)))).append("0");
                    } else if ((Integer) minuteAL.get(6) < 10) {
                        alarmClock7 = mHour7 + ":" + "0" + minuteAL.get(6);
                    } else {
                        alarmClock7 = mHour7 + ":" + String.valueOf(minuteAL.get(6));
                    }
                    if ((Integer) am_pmAL.get(6) == 0)
                        alarmClock7 = alarmClock7 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock7 = alarmClock7 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm7 = false;
                if (hourAL.size() > 7) {
                    mMoreImage8.setVisibility(View.VISIBLE);
                    mMoreText8.setVisibility(View.VISIBLE);
                    mMoreImage9.setVisibility(View.VISIBLE);
                    mMoreText9.setVisibility(View.VISIBLE);
                    isSetAlarm8 = true;
                    String mHour8 = String.valueOf(hourAL.get(7));
                    if ((Integer) minuteAL.get(7) == 0) {
                        alarmClock8 = mHour8 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(7)))).append("0");
                    } else if ((Integer) minuteAL.get(7) < 10) {
                        alarmClock8 = mHour8 + ":" + "0" + minuteAL.get(7);
                    } else {
                        alarmClock8 = mHour8 + ":" + String.valueOf(minuteAL.get(7));
                    }
                    if ((Integer) am_pmAL.get(7) == 0)
                        alarmClock8 = alarmClock8 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock8 = alarmClock8 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm8 = false;
                if (hourAL.size() > 8) {
                    mMoreImage9.setVisibility(View.VISIBLE);
                    mMoreText9.setVisibility(View.VISIBLE);
                    mMoreImage10.setVisibility(View.VISIBLE);
                    mMoreText10.setVisibility(View.VISIBLE);
                    isSetAlarm9 = true;
                    String mHour9 = String.valueOf(hourAL.get(8));
                    if ((Integer) minuteAL.get(8) == 0) {
                        alarmClock9 = mHour9 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(8)))).append("0");
                    } else if ((Integer) minuteAL.get(8) < 10) {
                        alarmClock9 = mHour9 + ":" + "0" + minuteAL.get(8);
                    } else {
                        alarmClock9 = mHour9 + ":" + String.valueOf(minuteAL.get(8));
                    }
                    if ((Integer) am_pmAL.get(8) == 0)
                        alarmClock9 = alarmClock9 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock9 = alarmClock9 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm9 = false;
                if (hourAL.size() > 9) {
                    mMoreImage10.setVisibility(View.VISIBLE);
                    mMoreText10.setVisibility(View.VISIBLE);
                    mMoreImage11.setVisibility(View.VISIBLE);
                    mMoreText11.setVisibility(View.VISIBLE);
                    isSetAlarm10 = true;
                    String mHour10 = String.valueOf(hourAL.get(9));
                    if ((Integer) minuteAL.get(9) == 0) {
                        alarmClock10 = mHour10 + ":"
                                + new StringBuilder(String.valueOf(String.valueOf(minuteAL.get(9)))).append("0");
                    } else if ((Integer) minuteAL.get(9) < 10) {
                        alarmClock10 = mHour10 + ":" + "0" + minuteAL.get(9);
                    } else {
                        alarmClock10 = mHour10 + ":" + String.valueOf(minuteAL.get(9));
                    }
                    if ((Integer) am_pmAL.get(9) == 0)
                        alarmClock10 = alarmClock10 + "\n" + homeContext.getResources().getString(R.string.am);
                    else
                        alarmClock10 = alarmClock10 + "\n" + homeContext.getResources().getString(R.string.pm);
                } else
                    isSetAlarm10 = false;
            }
            if (!isSetAlarm) {
                bottom_layout1.setVisibility(View.VISIBLE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.GONE);
                mMoreText5.setText("");
                mMoreText3.setVisibility(View.VISIBLE);
                mMoreText3.setText(R.string.add_new_clock);
                mMoreImage3.setVisibility(View.VISIBLE);
                mMoreImage3.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // The add-alarm tile goes right after the last filled slot. One alarm puts it on slot
            // 2, two on slot 4, three on slot 5, and so on up to nine on slot 11. These blocks run
            // before the blocks that write alarm text. A slot that also belongs to a later alarm
            // is then overwritten by that alarm, so only the trailing add tile remains.
            if (isSetAlarm1) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText2.setVisibility(View.VISIBLE);
                mMoreText2.setText(R.string.add_new_clock);
                mMoreImage2.setVisibility(View.VISIBLE);
                mMoreImage2.setText("");
                mMoreImage2.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }

            if (isSetAlarm2) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText4.setVisibility(View.VISIBLE);
                mMoreText4.setText(R.string.add_new_clock);
                mMoreImage4.setVisibility(View.VISIBLE);
                mMoreImage4.setText("");
                mMoreImage4.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // Slot 3 acts only as the add tile when no alarm exists. It is hidden here once a
            // third alarm exists, and also at the isSetAlarm2 block, because alarms skip slot 3
            // and continue on slot 4.
            if (isSetAlarm3) {
                mMoreText3.setVisibility(View.GONE);
                mMoreImage3.setVisibility(View.GONE);
                mMoreText5.setVisibility(View.VISIBLE);
                mMoreText5.setText(R.string.add_new_clock);
                mMoreImage5.setVisibility(View.VISIBLE);
                mMoreImage5.setText("");
                mMoreImage5.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm4) {
                mMoreText6.setVisibility(View.VISIBLE);
                mMoreText6.setText(R.string.add_new_clock);
                mMoreImage6.setVisibility(View.VISIBLE);
                mMoreImage6.setText("");
                mMoreImage6.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm5) {
                mMoreText7.setVisibility(View.VISIBLE);
                mMoreText7.setText(R.string.add_new_clock);
                mMoreImage7.setVisibility(View.VISIBLE);
                mMoreImage7.setText("");
                mMoreImage7.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm6) {
                mMoreText8.setVisibility(View.VISIBLE);
                mMoreText8.setText(R.string.add_new_clock);
                mMoreImage8.setVisibility(View.VISIBLE);
                mMoreImage8.setText("");
                mMoreImage8.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm7) {
                mMoreText9.setVisibility(View.VISIBLE);
                mMoreText9.setText(R.string.add_new_clock);
                mMoreImage9.setVisibility(View.VISIBLE);
                mMoreImage9.setText("");
                mMoreImage9.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            if (isSetAlarm8) {
                mMoreText10.setVisibility(View.VISIBLE);
                mMoreText10.setText(R.string.add_new_clock);
                mMoreImage10.setVisibility(View.VISIBLE);
                mMoreImage10.setText("");
                mMoreImage10.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // Ten is the most alarms shown, so once alarm 10 exists no add tile is placed.
            if (isSetAlarm9 && !isSetAlarm10) {
                mMoreText11.setVisibility(View.VISIBLE);
                mMoreText11.setText(R.string.add_new_clock);
                mMoreImage11.setVisibility(View.VISIBLE);
                mMoreImage11.setText("");
                mMoreImage11.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            }
            // Final mapping from alarm number to slot: alarm 1 goes to slot 1, alarm 2 to slot 2,
            // alarm 3 to slot 4, and from then on alarm n goes to slot n+1, up to alarm 10 on slot
            // 11. Each label is the alarm string followed by the alarm number, e.g. the alarm
            // string plus "3".
            if (!isSetAlarm1) {
                mMoreImage1.setText("");
                mMoreImage2.setText("");
                mMoreImage4.setText("");
                mMoreImage5.setText("");
                bottom_layout1.setVisibility(View.VISIBLE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.GONE);
                mMoreText3.setVisibility(View.VISIBLE);
                mMoreText3.setText(R.string.add_new_clock);
                mMoreImage3.setVisibility(View.VISIBLE);
                mMoreImage3.setBackgroundResource(R.drawable.home_more_clock_add_bg);
            } else if (isSetAlarm1) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreImage1.setVisibility(View.VISIBLE);
                mMoreImage1.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreImage1.setText(alarmClock1);
                mMoreText1.setVisibility(View.VISIBLE);
                mMoreText1.setText(homeContext.getResources().getString(R.string.alarm) + "1");
            }
            if (isSetAlarm2 && isSetAlarm2) {
                bottom_layout1.setVisibility(View.GONE);
                bottom_layout2.setVisibility(View.GONE);
                bottom_layout3.setVisibility(View.VISIBLE);
                mMoreText3.setVisibility(View.GONE);
                mMoreImage3.setVisibility(View.GONE);
                mMoreImage2.setVisibility(View.VISIBLE);
                mMoreImage2.setText(alarmClock2);
                mMoreImage2.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText2.setVisibility(View.VISIBLE);
                mMoreText2.setText(homeContext.getResources().getString(R.string.alarm) + "2");
            }
            // Without a third alarm, slot 5 is made INVISIBLE, keeping its width in the row rather
            // than collapsing it.
            if (!isSetAlarm3) {
                mMoreImage5.setVisibility(View.INVISIBLE);
                mMoreText5.setVisibility(View.INVISIBLE);
            } else if (isSetAlarm3) {
                mMoreImage4.setVisibility(View.VISIBLE);
                mMoreImage4.setText(alarmClock3);
                mMoreImage4.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText4.setVisibility(View.VISIBLE);
                mMoreText4.setText(homeContext.getResources().getString(R.string.alarm) + "3");
            }
            if (isSetAlarm4 && isSetAlarm4) {
                mMoreImage5.setVisibility(View.VISIBLE);
                mMoreImage5.setText(alarmClock4);
                mMoreImage5.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText5.setText(homeContext.getResources().getString(R.string.alarm) + "4");
            }
            if (isSetAlarm5 && isSetAlarm5) {
                mMoreImage6.setVisibility(View.VISIBLE);
                mMoreImage6.setText(alarmClock5);
                mMoreImage6.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText6.setText(homeContext.getResources().getString(R.string.alarm) + "5");
            }
            if (isSetAlarm6 && isSetAlarm6) {
                mMoreImage7.setVisibility(View.VISIBLE);
                mMoreImage7.setText(alarmClock6);
                mMoreImage7.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText7.setText(homeContext.getResources().getString(R.string.alarm) + "6");
            }
            if (isSetAlarm7 && isSetAlarm7) {
                mMoreImage8.setVisibility(View.VISIBLE);
                mMoreImage8.setText(alarmClock7);
                mMoreImage8.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText8.setText(homeContext.getResources().getString(R.string.alarm) + "7");
            }
            if (isSetAlarm8 && isSetAlarm8) {
                mMoreImage9.setVisibility(View.VISIBLE);
                mMoreImage9.setText(alarmClock8);
                mMoreImage9.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText9.setText(homeContext.getResources().getString(R.string.alarm) + "8");
            }
            if (isSetAlarm9 && isSetAlarm9) {
                mMoreImage10.setVisibility(View.VISIBLE);
                mMoreImage10.setText(alarmClock9);
                mMoreImage10.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText10.setText(homeContext.getResources().getString(R.string.alarm) + "9");
            }
            if (isSetAlarm10 && isSetAlarm10) {
                mMoreImage11.setVisibility(View.VISIBLE);
                mMoreImage11.setText(alarmClock10);
                mMoreImage11.setBackgroundResource(R.drawable.home_bottom_alarm_selector);
                mMoreText11.setText(homeContext.getResources().getString(R.string.alarm) + "10");
            }
        } else if (mSleepIsChecked) {
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            center_button1.setVisibility(View.VISIBLE);
            center_button2.setVisibility(View.VISIBLE);
            mSleep.setBackgroundResource(R.drawable.home_sleep);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            mMoreImage5.setText("");
            mMoreText1.setVisibility(View.GONE);
            mMoreImage1.setVisibility(View.GONE);
            mMoreText2.setVisibility(View.VISIBLE);
            mMoreImage2.setVisibility(View.VISIBLE);
            mMoreText3.setVisibility(View.GONE);
            mMoreImage3.setVisibility(View.GONE);
            mMoreText4.setVisibility(View.VISIBLE);
            mMoreImage4.setVisibility(View.VISIBLE);
            mMoreText5.setVisibility(View.GONE);
            mMoreImage5.setVisibility(View.GONE);
            bottomText1.setText(R.string.sleep_quality);
            bottomBtn1.setBackgroundResource(R.drawable.home_more_sleep_1_bg);
            bottomText2.setText(R.string.sleep_time);
            // The time tile is set from sleepTotalTimeS before the arrays are read. If the
            // branches below set nothing else, the previous text stays.
            bottomBtn2.setText(sleepTotalTimeS);
            // Every sleep array is read at its last index, and sleepTatalTimes must not be null.
            // When it is empty, the time tile shows sleepTotalTimeS as it stands: "--:--" before
            // any total was formatted, otherwise the last formatted total.
            if (sleepTatalTimes.length > 0) {
                sleepTotalTimeS = Tools.minuteFormatDate(sleepTatalTimes[sleepTatalTimes.length - 1], 2);
                bottomBtn2.setText(sleepTotalTimeS);
                if (sleepSoundlyTimes.length > 0) {
                    @SuppressWarnings("unused")
                    int time3 = sleepTatalTimes[sleepTatalTimes.length - 1];
                    // percent is the last sleepSoundlyTimes entry as a share of the last
                    // sleepTatalTimes entry, times 100. For example, 120 out of 300 gives 0.4,
                    // then 40. percent is a field and is not reset per call. When
                    // sleepSoundlyTimes is empty, the rating below uses the value left from an
                    // earlier call, or 0 on the first call.
                    percent = (float) sleepSoundlyTimes[sleepSoundlyTimes.length - 1]
                            / (float) sleepTatalTimes[sleepTatalTimes.length - 1];
                    percent = percent * 100;
                } else if (lightSleepTimes[lightSleepTimes.length - 1] > 0) {
                    bottomBtn1.setText("");
                    bottomBtn2.setText(R.string.bad);
                }
                // Rating bands: 41 or more is optimal, above 30 and below 41 is ordinary, and
                // below 30 is bad. For example, 40 rates ordinary and 45 rates optimal.
                if (percent >= 41)
                    bottomBtn1.setText(R.string.optimal);
                else if ((percent > 30) && (percent < 41))
                    bottomBtn1.setText(R.string.ordinary);
                else {
                    // A last total of zero or less blanks both tiles instead of rating them.
                    if (sleepTatalTimes[sleepTatalTimes.length - 1] > 0) {
                        if ((int) percent < 30)
                            bottomBtn1.setText(R.string.bad);
                    } else {
                        bottomBtn1.setText("");
                        bottomBtn2.setText("");
                    }
                }
            } else {
                bottomBtn1.setText("");
                bottomBtn2.setText(sleepTotalTimeS);
            }
            // The time tile's background is set after the rating logic in every sleep path,
            // including the blanked ones.
            bottomBtn2.setBackgroundResource(R.drawable.home_more_sleep_2_bg);
            currentDistance.setVisibility(View.INVISIBLE);
            caloriesText.setVisibility(View.INVISIBLE);
            stepsText.setVisibility(View.INVISIBLE);
        } else if (mSportIsChecked) {
            bottom_layout2.setVisibility(View.VISIBLE);
            bottom_layout1.setVisibility(View.GONE);
            bottom_layout3.setVisibility(View.GONE);
            mSport.setBackgroundResource(R.drawable.home_sport);
            mMoreImage3.setVisibility(View.GONE);
            mMoreText3.setVisibility(View.GONE);
            mMoreImage6.setVisibility(View.GONE);
            mMoreImage7.setVisibility(View.GONE);
            mMoreImage8.setVisibility(View.GONE);
            mMoreImage9.setVisibility(View.GONE);
            mMoreImage10.setVisibility(View.GONE);
            mMoreImage11.setVisibility(View.GONE);
            mMoreText6.setVisibility(View.GONE);
            mMoreText7.setVisibility(View.GONE);
            mMoreText8.setVisibility(View.GONE);
            mMoreText9.setVisibility(View.GONE);
            mMoreText10.setVisibility(View.GONE);
            mMoreText11.setVisibility(View.GONE);
            mMoreImage1.setText("");
            mMoreImage2.setText("");
            mMoreImage3.setText("");
            mMoreImage4.setText("");
            sportBottomBtn2.setText("");
            sportBottomBtn3.setText("");
            sportBottomBtn4.setText("");
            // Buttons 2 to 4 lose their text and cannot be tapped in sport mode. Button 1's
            // clickable state is not changed here.
            sportBottomBtn2.setClickable(false);
            sportBottomBtn3.setClickable(false);
            sportBottomBtn4.setClickable(false);
            sportBottomText1.setVisibility(View.VISIBLE);
            sportBottomText1.setText(R.string.step_model);
            sportBottomBtn1.setVisibility(View.VISIBLE);
            // Sport is the only mode that shows the step, calorie and distance fields. Every other
            // branch hides them with INVISIBLE.
            currentDistance.setVisibility(View.VISIBLE);
            caloriesText.setVisibility(View.VISIBLE);
            stepsText.setVisibility(View.VISIBLE);
            sportBottomText2.setVisibility(View.VISIBLE);
            sportBottomBtn2.setVisibility(View.VISIBLE);
            sportBottomText2.setText(R.string.distance_ft);
            sportBottomBtn2.setBackgroundResource(R.drawable.home_more_sport_2_bg);

            sportBottomText3.setVisibility(View.VISIBLE);
            sportBottomBtn3.setVisibility(View.VISIBLE);
            sportBottomText3.setText(R.string.consumed_calories);
            sportBottomBtn3.setBackgroundResource(R.drawable.home_more_sport_3_bg);

            sportBottomText4.setVisibility(View.VISIBLE);
            sportBottomText4.setText(R.string.Steps);
            sportBottomBtn4.setVisibility(View.VISIBLE);
            sportBottomBtn4.setBackgroundResource(R.drawable.home_more_sport_4_bg);
        }
    }
}
