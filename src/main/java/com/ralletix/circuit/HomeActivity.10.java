package com.ralletix.circuit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.ralletix.circuit.alarm.SetAlarm;
import com.ralletix.circuit.service.AlarmService;
import com.ralletix.circuit.util.CalendarUtil;
import com.ralletix.circuit.util.DefaultValueManage;
import com.ralletix.circuit.view.CaloriesChartView;
import com.ralletix.circuit.view.DistancesChartView;
import com.ralletix.circuit.view.LeftSliderLayout;
import com.ralletix.circuit.view.SlidingView;
import com.ralletix.circuit.view.SlipButton;
import com.ralletix.circuit.view.StepsChartView;
import com.ralletix.circuit.view.TimesChartView;

/**
 * Main screen activity. It hosts the home view and the slide-out panels for history, statistics,
 * sleep, alarms, plan and settings. Every click goes through onClick, and most screen state is
 * kept in static fields that outlive one instance.
 */
public class HomeActivity extends Activity implements LeftSliderLayout.OnLeftSliderLayoutStateListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, SlipButton.OnChangedListener,
        CompoundButton.OnCheckedChangeListener {
    /** 主界面与菜单界面的切换滑动页面 */
    private LeftSliderLayout homeLayout, sportHistoryLayout, statisticsLayout, sleepHistoryLayout,
            alarmClockLayout, sportPlanLayout, settingsLayout, sportHistoryView;
    /** 设置页面控件 */
    private CheckBox setPhoneRemind, setSMSReRemind, setLossPrevention;
    /** 默认的我的最爱图标按钮 */
    public static Button bottomBtn1, bottomBtn2, mMoreImage3;
    /** 我的最爱按了之后的运动子菜单界面的运动子菜单图标 */
    public static Button sportBottomBtn1;
    /** 运动历史记录的日、周、月选项 */
    public static TextView historyToday, historyWeek, historyMonth;
    private TextView todayText, weekText, monthText;
    private TextView historyDate;
    private Context homeContext;
    private Intent intent;
    private String mRingtoneName;
    private String mRingtoneUri;
    /**
     * mainHandler and sportPlanHandler are static, have no initial value and are assigned outside
     * onClick. Any click that posts to them before assignment throws a NullPointerException.
     */
    private static Handler sportPlanHandler;// 更新选择单次锻炼还是每日锻炼的消息处理
    public static Handler mainHandler;
    /**
     * These flags record which history chart is currently attached. Distances starts as true, so
     * the distances chart is treated as attached from the start. Each add/remove call is guarded
     * by its flag, so keep them in step with the real view state.
     */
    private boolean isAddHistoryDistancesView = true, isAddHistoryCaloriesView = false,
            isAddHistoryTimesView = false, isAddHistoryStepsView = false;

    /**
     * originalPositon flips on every menu click, and each menu case branches on it.
     * isShowSingleExercise is true for single exercise and false for every-day exercise.
     */
    public static boolean originalPositon = true, isShowSingleExercise = true;
    /**
     * dayWeekMonthTag values: 0 day, 1 week, 2 month. The previous/next buttons treat every value
     * other than 1 as month.
     */
    public static int dayWeekMonthTag = 0;// 用于区分日查询、周查询、月查询的标志
    /** 用于标记查询显示什么数据（距离，卡路里，时间，步数）的值,有如下4种数据标记值，默认为1：
     * 1--查看距离Distances （距离）;
     * 2--查看卡路里Calories （卡路里）；
     * 3--查看次数Times （运动时间）；
     * 4--查看步数Steps （步数）；
     */
    private static int historyCurrentViewTag = 1;
    /**
     * Only the values 1 (passive) and 3 (active) change what the sport bottom button does.
     */
    public static int data14Byte = 0;
    /**
     * isSetAlarm1 to isSetAlarm10 mark whether slots 1 to 10 hold an alarm. They decide isAddAlarm
     * and itemPosition when a slot is opened.
     */
    public static boolean isSetAlarm1 = false, isSetAlarm2 = false, isSetAlarm3 = false,
            isSetAlarm4 = false, isSetAlarm5 = false, isSetAlarm6 = false, isSetAlarm7 = false,
            isSetAlarm8 = false, isSetAlarm9 = false, isSetAlarm10 = false;
    /**
     * This is the extra key under which the slot index (0 to 9) or -1 for a new alarm is passed to
     * SetAlarm.
     */
    public static String alarmPosition = "alarmPosition";
    /**
     * itemPosition is -1 when no stored alarm is selected, otherwise the 0-based slot index.
     */
    public static int itemPosition = -1;// 选中的闹钟
    public static boolean isAddAlarm = false;// 是否点击了加号来添加闹钟
    /**
     * Sport is the selected favourite at start; the click handlers keep exactly one of these four
     * flags true.
     */
    public static boolean mSportIsChecked = true, mSleepIsChecked = false,notificationIsChecked = false, alarmClockIsChecked = false;
    /**
     * selectedAlarm is -1 before any alarm click, 0 for a new alarm, and 1 to 10 for a slot.
     */
    public static int selectedAlarm = -1;

    /**
     * Single click dispatcher. The first switch handles menu, history, chart and settings ids. The
     * second part handles the bottom and center buttons, whose meaning depends on which favourite
     * tab (sport, sleep, notification, alarm clock) is selected.
     */
    @Override
    public void onClick(View v) {
        // This flag is cleared on every click, whichever view was clicked, before any dispatch.
        SlidingView.isSlidingView = false;
        switch (v.getId()) {
            // isAddAlarm is set before the launch; SetAlarm starts only after onClick returns.
            case R.id.add_alarm_clock:// 添加闹钟
                isAddAlarm = true;
                startActivity(new Intent(homeContext, SetAlarm.class));
                break;
            case R.id.home_menu:// 点击主界面
                // Every menu click flips originalPositon, so two menu clicks in a row alternate
                // between these branches. Both branches show the chosen panel and hide the others.
                // Only the value written back differs, and the next menu click reads it.
                if (originalPositon) {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeLayout.scrollByWithAnim();

                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    homeLayout.setVisibility(View.VISIBLE);
                    homeLayout.scrollByWithAnim();

                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.alarm_clock_menu:// 点击闹钟
                if (originalPositon) {
                    alarmClockLayout.setVisibility(View.VISIBLE);
                    alarmClockLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    alarmClockLayout.setVisibility(View.VISIBLE);
                    alarmClockLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.sleep_menu_id:// 点击睡眠
                if (originalPositon) {
                    sleepHistoryLayout.setVisibility(View.VISIBLE);
                    sleepHistoryLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    sleepHistoryLayout.setVisibility(View.VISIBLE);
                    sleepHistoryLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.setting_menu:// 点击设置
                if (originalPositon) {
                    settingsLayout.setVisibility(View.VISIBLE);
                    settingsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);

                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    settingsLayout.setVisibility(View.VISIBLE);
                    settingsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);

                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.plan_menu:// 点击锻炼计划
                if (originalPositon) {
                    sportPlanLayout.setVisibility(View.VISIBLE);
                    sportPlanLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    sportPlanLayout.setVisibility(View.VISIBLE);
                    sportPlanLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;
                }
                break;
            case R.id.sport_history_menu:// 点击运动历史记录
                // A dayWeekMonthTag of 0 shows the day list; 1 or 2 shows the week/month chart
                // panel. With any other value neither panel is made visible or animated, and only
                // the other panels are hidden below.
                if (dayWeekMonthTag == 0) {
                    sportHistoryLayout.setVisibility(View.VISIBLE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportHistoryLayout.scrollByWithAnim();
                } else if (1 == dayWeekMonthTag || 2 == dayWeekMonthTag) {
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.VISIBLE);
                    sportHistoryView.scrollByWithAnim();
                }
                if (originalPositon) {
                    statisticsLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;
                } else if (!originalPositon) {
                    homeLayout.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = true;

                }
                break;
            case R.id.statistics_menu:// 点击数据统计
                if (originalPositon) {
                    statisticsLayout.setVisibility(View.VISIBLE);
                    statisticsLayout.scrollByWithAnim();

                    sportHistoryLayout.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);
                    originalPositon = false;

                } else if (!originalPositon) {
                    statisticsLayout.setVisibility(View.VISIBLE);
                    statisticsLayout.scrollByWithAnim();

                    homeLayout.setVisibility(View.GONE);
                    sportHistoryLayout.setVisibility(View.GONE);
                    sportHistoryView.setVisibility(View.GONE);
                    sportPlanLayout.setVisibility(View.GONE);
                    sleepHistoryLayout.setVisibility(View.GONE);
                    alarmClockLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.GONE);

                    originalPositon = true;
                }
                break;
            case R.id.center_radio_btn1_img:// 我的最爱的按钮，运动的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn1_img:");
                // The flags are rewritten only if sport is not already selected. The button
                // backgrounds and the home view are refreshed on every click either way.
                if (!mSportIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = false;
                    mSportIsChecked = true;
                }
                changeButtonBackGround();

                setHomeView();
                break;
            case R.id.center_radio_btn2_img: // 我的最爱的按钮，睡眠的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn2_img:");
                // The flags are rewritten only if sleep is not already selected; the refresh below
                // always runs.
                if (!mSleepIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = true;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.center_radio_btn3_img:// 我的最爱的按钮，通知提醒的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn3_img:");
                // Selecting notification clears the other three flags, so the second dispatch
                // below treats the bottom buttons as toggles for phone, SMS and lost alerts.
                if (!notificationIsChecked) {
                    notificationIsChecked = true;
                    alarmClockIsChecked = false;
                    mSleepIsChecked = false;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.center_radio_btn4_img:// 我的最爱的按钮，定时闹钟的图标按钮
                Log.e("HomeActivity", "case R.id.center_radio_btn4_img:");
                // Selecting alarm clock clears the other three flags, so the second dispatch below
                // treats the center buttons as alarm slots.
                if (!alarmClockIsChecked) {
                    notificationIsChecked = false;
                    alarmClockIsChecked = true;
                    mSleepIsChecked = false;
                    mSportIsChecked = false;
                }
                changeButtonBackGround();
                setHomeView();
                break;
            case R.id.single_exercise_id:// 点击的是单次锻炼
                isShowSingleExercise = true;
                // The flag is written before message 1 is queued, so whatever handles it 20 ms
                // later sees the new choice. sportPlanHandler is static and only assigned
                // elsewhere; until then it is null, and this line would throw a
                // NullPointerException.
                sportPlanHandler.sendEmptyMessageDelayed(1, 20L);
                break;
            case R.id.exercise_every_day_id:// 点击的是每天锻炼
                isShowSingleExercise = false;
                sportPlanHandler.sendEmptyMessageDelayed(1, 20L);
                break;
            case R.id.today_textview1:// 当前状态下，今天
                Log.e("HomeActivity", "case R.id.today_textview:");
                dayWeekMonthTag = 0;
                historyMonth = (TextView) findViewById(R.id.month_textview1);
                historyToday.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.orange));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                sportHistoryLayout.setVisibility(View.VISIBLE);
                sportHistoryView.setVisibility(View.GONE);
                break;
            case R.id.week_textview1:// 当前状态下,周
                Log.e("HomeActivity", "case R.id.week_textview1: historyCurrentViewTag == " + historyCurrentViewTag);
                dayWeekMonthTag = 1;
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                // The isAdd flags guard each call, so a chart is added only when it is absent and
                // removed only when it is present. After this block, only the chart matching
                // historyCurrentViewTag is attached: 1 distances, 2 calories, 3 times, 4 steps.
                // With any other tag the attached charts stay as they were.
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }
                // The week/month panel has its own three labels (the *_textview2 ids). The shared
                // fields are rebound to them here, so later colour changes and clicks go to that
                // panel and arrive as the *_textview2 cases.
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.orange));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                // dayWeekMonthTag was set to 1 at the top of this case, so only the
                // Sunday-to-Saturday range is shown here.
                if (dayWeekMonthTag == 1) {
                    historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());
                } else {
                    historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag)
                            + " - " + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
                }
                // Message 15 is queued 100 ms out, after all visibility and chart changes made by
                // this click.
                mainHandler.sendEmptyMessageDelayed(15, 100L);
                Log.e("HomeActivity", "case R.id.week_textview1111111:");
                break;
            case R.id.month_textview1:// 当前状态下,月
                Log.e("HomeActivity", "case R.id.month_textview:");
                dayWeekMonthTag = 2;
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);

                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }

                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {

                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.orange));

                mainHandler.sendEmptyMessageDelayed(15, 100L);

                // dayWeekMonthTag was set to 2 at the top of this case, so only the month range
                // built from DistancesChartView.monthTag is shown here.
                if (dayWeekMonthTag == 1) {
                    historyDate.setText(CalendarUtil.getSundaytDay() + " - " + CalendarUtil.getSaturdayDay());
                } else {
                    historyDate.setText(CalendarUtil.getFirstDayEveryMonth(DistancesChartView.monthTag)
                            + " - "
                            + CalendarUtil.getLastDayEveryMonth(DistancesChartView.monthTag));
                }
                Log.e("HomeActivity", "case R.id.month_textview11111111:");
                break;
            case R.id.today_textview2:// 当前状态下，今天
                dayWeekMonthTag = 0;
                sportHistoryLayout.setVisibility(View.VISIBLE);
                sportHistoryView.setVisibility(View.GONE);
                historyMonth = (TextView) findViewById(R.id.month_textview1);
                historyToday.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.orange));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.week_textview2:// 当前状态下,周
                Log.e("HomeActivity", "case R.id.week_textview2:");
                dayWeekMonthTag = 1;
                initView();
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.orange));
                historyMonth.setTextColor(getResources().getColor(R.color.white));

                mainHandler.sendEmptyMessageDelayed(15, 100L);

                break;
            case R.id.month_textview2:// 当前状态下,月
                Log.e("HomeActivity", "case R.id.month_textview2:");
                dayWeekMonthTag = 2;
                initView();
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                historyToday.setTextColor(getResources().getColor(R.color.white));
                historyWeek.setTextColor(getResources().getColor(R.color.white));
                historyMonth.setTextColor(getResources().getColor(R.color.orange));
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                sportHistoryView.setVisibility(View.VISIBLE);
                switch (historyCurrentViewTag) {
                    case 1:
                        if (!isAddHistoryDistancesView) {
                            addHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }

                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 2:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (!isAddHistoryCaloriesView) {
                            addHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (!isAddHistoryTimesView) {
                            addHistoryTimesView();
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }
                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                        }
                        if (!isAddHistoryStepsView) {
                            addHistoryStepsView();
                        }
                        break;
                    default:
                        break;
                }

                mainHandler.sendEmptyMessageDelayed(15, 100L);

                break;
            case R.id.last_week_btn_id:// 点击的是上一周或者上一个月的按钮
                Log.e("HomeActivity", "onClick(),case R.id.last_week_btn_id:");
                if (dayWeekMonthTag == 1) {
                    // All four chart classes keep their own weekTag and monthTag. They are shifted
                    // together so that switching to another metric stays on the same period. In
                    // week mode, a value of -1 here means one week before the current one.
                    DistancesChartView.weekTag--;
                    CaloriesChartView.weekTag--;
                    StepsChartView.weekTag--;
                    TimesChartView.weekTag--;
                } else {
                    // This else branch runs for every value except 1, including day mode 0, so in
                    // those modes the month offset moves.
                    DistancesChartView.monthTag--;
                    CaloriesChartView.monthTag--;
                    StepsChartView.monthTag--;
                    TimesChartView.monthTag--;
                }
                Log.i("HomeActivity", "onClick(),historyCurrentViewTag == " + historyCurrentViewTag);

                // Message ids follow the metric: 11 distances, 12 calories, 13 times, 14 steps,
                // matching historyCurrentViewTag 1 to 4.
                switch (historyCurrentViewTag) {
                    case 1:// 上一周Distances/月

                        // The chart in use is removed and added again only if it is already
                        // attached. If its flag is false, nothing is attached for this metric and
                        // no redraw message is sent.
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                            addHistoryDistancesView();
                            // sendEmptyMessageAtTime takes an absolute time on the uptimeMillis
                            // clock. A time of 20 ms after boot has long passed, so message 11 is
                            // handled as soon as the queue reaches it, with no wait. Message 15
                            // below, by contrast, is delayed by 100 ms.
                            mainHandler.sendEmptyMessageAtTime(11, 20L);
                        }

                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:// 上一周Calories/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();

                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                            addHistoryCaloriesView();
                            mainHandler.sendEmptyMessageAtTime(12, 20L);

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:// 上一周Time/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                            addHistoryTimesView();
                            mainHandler.sendEmptyMessageAtTime(13, 20L);
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }

                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                            addHistoryStepsView();
                            mainHandler.sendEmptyMessageAtTime(14, 20L);
                        }

                        break;
                    default:
                        break;
                }
                initView();
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);
                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }

                sportHistoryView.setVisibility(View.VISIBLE);
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                // Message 15 is queued 100 ms out, after the charts were swapped and the panels
                // were hidden.
                mainHandler.sendEmptyMessageDelayed(15, 100L);
                break;
            case R.id.next_week_btn_id:// 点击的是下一周或者下一个月的按钮
                Log.e("HomeActivity", "onClick(),case R.id.next_week_btn_id:");
                // In week mode, weekTag is incremented on all four charts; otherwise, including
                // day mode 0, monthTag is. This keeps every metric on the same period.
                if (dayWeekMonthTag == 1) {
                    DistancesChartView.weekTag++;
                    CaloriesChartView.weekTag++;
                    StepsChartView.weekTag++;
                    TimesChartView.weekTag++;
                } else {
                    DistancesChartView.monthTag++;
                    CaloriesChartView.monthTag++;
                    StepsChartView.monthTag++;
                    TimesChartView.monthTag++;
                }
                Log.i("HomeActivity", "onClick(),historyCurrentViewTag == " + historyCurrentViewTag);
                switch (historyCurrentViewTag) {
                    case 1:// 下一周距离/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                            addHistoryDistancesView();
                            mainHandler.sendEmptyMessageAtTime(
                                    11,
                                    20L);
                        }

                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 2:// 下一周卡路里/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();

                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();
                            addHistoryCaloriesView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            12,
                                            20L);

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();

                        }
                        break;
                    case 3:// 下一周时间/月
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();
                            addHistoryTimesView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            13,
                                            20L);
                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                        }

                        break;
                    case 4:
                        if (isAddHistoryDistancesView) {
                            removeHistoryDistancesView();
                        }
                        if (isAddHistoryCaloriesView) {
                            removeHistoryCaloriesView();

                        }
                        if (isAddHistoryTimesView) {
                            removeHistoryTimesView();

                        }
                        if (isAddHistoryStepsView) {
                            removeHistoryStepsView();
                            addHistoryStepsView();
                            mainHandler
                                    .sendEmptyMessageAtTime(
                                            14,
                                            20L);
                        }

                        break;
                    default:
                        break;
                }
                initView();
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);

                Log.i("HomeActivity", "onClick(),dayWeekMonthTag == " + dayWeekMonthTag);
                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }
                historyToday = (TextView) findViewById(R.id.today_textview2);
                historyToday.setOnClickListener(this);
                historyWeek = (TextView) findViewById(R.id.week_textview2);
                historyWeek.setOnClickListener(this);
                historyMonth = (TextView) findViewById(R.id.month_textview2);
                historyMonth.setOnClickListener(this);

                if (dayWeekMonthTag == 1) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.orange));
                    historyMonth.setTextColor(getResources().getColor(R.color.white));
                } else if (dayWeekMonthTag == 2) {
                    historyToday.setTextColor(getResources().getColor(R.color.white));
                    historyWeek.setTextColor(getResources().getColor(R.color.white));
                    historyMonth.setTextColor(getResources().getColor(R.color.orange));
                }

                sportHistoryView.setVisibility(View.VISIBLE);
                sportHistoryLayout.setVisibility(View.GONE);
                homeLayout.setVisibility(View.GONE);
                statisticsLayout.setVisibility(View.GONE);
                sportHistoryLayout.setVisibility(View.GONE);
                sportPlanLayout.setVisibility(View.GONE);
                sleepHistoryLayout.setVisibility(View.GONE);
                alarmClockLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                mainHandler.sendEmptyMessageDelayed(15, 100L);
                break;
            case R.id.distances_btn_id:// 单次锻炼---距离
                Log.e("HomeActivity", "onClick(),case R.id.distances_btn_id:");
                // historyCurrentViewTag is static. It persists after this click, and the week,
                // month, previous and next cases read it to decide which chart to attach.
                historyCurrentViewTag = 1;
                // The same guard pattern is used here: add only when absent and remove only when
                // present, so exactly the distances chart remains attached.
                if (!isAddHistoryDistancesView) {
                    addHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();

                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                initHistoryView();
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                // In day mode (dayWeekMonthTag 0) no label is coloured here.
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(11,
                        20L);
                break;
            case R.id.calories_btn_id:// 单次锻炼---卡路里
                Log.e("HomeActivity", "onClick(),case R.id.calories_btn_id:");
                historyCurrentViewTag = 2;
                mainHandler.sendEmptyMessageAtTime(12, 20L);
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();

                }
                if (!isAddHistoryCaloriesView) {
                    addHistoryCaloriesView();
                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                initHistoryView();
                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(11,
                        20L);
                break;
            case R.id.time_btn_id:// 单次锻炼---时间
                Log.i("HomeActivity", "onClick(),case R.id.time_btn_id:");
                // Tag 3 selects the times chart, and its redraw message is 13.
                historyCurrentViewTag = 3;
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();

                }
                if (!isAddHistoryTimesView) {
                    addHistoryTimesView();
                }
                if (isAddHistoryStepsView) {
                    removeHistoryStepsView();

                }
                initHistoryView();

                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);

                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(13,
                        20L);
                break;
            case R.id.steps_btn_id:// 单次锻炼---步数
                Log.i("HomeActivity", "onClick(),case R.id.steps_btn_id:");
                // Tag 4 selects the steps chart, and its redraw message is 14.
                historyCurrentViewTag = 4;
                if (isAddHistoryDistancesView) {
                    removeHistoryDistancesView();
                }
                if (isAddHistoryCaloriesView) {
                    removeHistoryCaloriesView();
                }
                if (isAddHistoryTimesView) {
                    removeHistoryTimesView();

                }
                if (!isAddHistoryStepsView) {
                    addHistoryStepsView();
                }
                initHistoryView();

                todayText = (TextView) findViewById(R.id.today_textview2);
                weekText = (TextView) findViewById(R.id.week_textview2);
                monthText = (TextView) findViewById(R.id.month_textview2);
                todayText.setOnClickListener(this);
                weekText.setOnClickListener(this);
                monthText.setOnClickListener(this);
                if (1 == dayWeekMonthTag) {
                    weekText.setTextColor(getResources().getColor(R.color.orange));
                } else if (2 == dayWeekMonthTag) {
                    monthText.setTextColor(getResources().getColor(R.color.orange));
                }
                mainHandler.sendEmptyMessageAtTime(14,
                        20L);
                break;

            /** 个人信息设置界面 */
            case R.id.setting_sex_slipbtn:
                onChangedSex();
                break;
            case R.id.setting_birthday:
                onChangedBirthday();
                break;
            case R.id.setting_height:
                onChangedHeight();
                break;
            case R.id.setting_weight:
                onChangedWeight();
                break;
            case R.id.setting_ring:
                // The stored ring name and path are loaded into the fields before doPickMusic
                // runs, so it starts from the current setting.
                mRingtoneName = DefaultValueManage.getRingName(homeContext);
                mRingtoneUri = DefaultValueManage.getRingPath(homeContext);
                doPickMusic();
                break;
            default:
                break;
        }
        // After the first switch, the same click is offered a second time to the favourite panel
        // that is active. The center_radio cases keep the four favourite flags mutually exclusive.
        // This chain checks notification, then alarm clock, then sleep, then sport, so if more
        // than one flag were true only the first one would act.
        if(notificationIsChecked){
            switch (v.getId()) {
                /** 个人信息界面（最爱界面：通知提醒图标按钮，即设置界面按键，设置手机来电，短信回复，丢失线路板按键的状态） */
                case R.id.bottom_center_btn: {// 设置手机来电
                    // The toggle reads the stored value, writes its opposite, and sets the button
                    // background to match the new state: gray when off.
                    boolean flag2 = DefaultValueManage.getPhoneAlarm(homeContext);
                    if (flag2) {
                        DefaultValueManage.setPhoneAlarm(homeContext, false);
                        mMoreImage3.setBackgroundResource(R.drawable.home_more_phone_gray);
                    } else {
                        DefaultValueManage.setPhoneAlarm(homeContext, true);
                        mMoreImage3.setBackgroundResource(R.drawable.home_more_phone);
                    }
                    // setChecked notifies an OnCheckedChangeListener registered on the box when
                    // the state actually changes. The stored value is written first, so the
                    // checkbox and the button image end up matching the stored setting.
                    setPhoneRemind.setChecked(DefaultValueManage.getPhoneAlarm(homeContext));
                    break;
                }
                case R.id.bottom_btn2: {// 设置短信回复
                    boolean flag3 = DefaultValueManage.getSmsAlarm(homeContext);
                    if (flag3) {
                        DefaultValueManage.setSmsAlarm(homeContext, false);
                        bottomBtn2.setBackgroundResource(R.drawable.home_more_sms_gray);
                    } else {
                        DefaultValueManage.setSmsAlarm(homeContext, true);
                        bottomBtn2.setBackgroundResource(R.drawable.home_more_sms);
                    }
                    setSMSReRemind.setChecked(DefaultValueManage.getSmsAlarm(homeContext));
                    break;
                }
                case R.id.bottom_btn1: {// 设置丢失线路板按键

                    boolean flag1 = DefaultValueManage.getLostAlarm(homeContext);
                    Log.e("HomeActivity", "99999onClick(View v),flag1 == " + flag1);
                    if (flag1) {
                        DefaultValueManage.setLostAlarm(homeContext, false);
                        // Turning the lost alert off also stops AlarmService if it is running.
                        // Turning it on does not start the service here.
                        if (AlarmService.isStartAlarmService) {// 注销remind
                            Intent musicIntent = new Intent();
                            musicIntent.setClass(homeContext, AlarmService.class);
                            homeContext.stopService(musicIntent);
                        }
                        bottomBtn1.setBackgroundResource(R.drawable.home_more_lost_gray);
                    } else {
                        DefaultValueManage.setLostAlarm(homeContext, true);
                        bottomBtn1.setBackgroundResource(R.drawable.home_more_lost);
                    }
                    // The settings checkbox is synced from the stored value, not from flag1, so it
                    // shows what was actually saved.
                    setLossPrevention.setChecked(DefaultValueManage.getLostAlarm(homeContext));
                    break;

                }   default:
                    break;
            }
            /** 点击的是闹钟图标按钮 */
        }else if (alarmClockIsChecked) {
            Intent intent = new Intent();
            switch (v.getId()) {
                /** 点击界面下方的加号按钮添加按钮 */
                case R.id.bottom_center_btn: {
                    // This explicit component names the same SetAlarm activity that the
                    // add_alarm_clock case starts by class.
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    // The alarmPosition extra carries the slot index: 0 to 9 for the ten list
                    // entries, and -1 for a new alarm.
                    intent.putExtra(alarmPosition, -1);
                    // startActivity only queues the launch. SetAlarm's onCreate runs later on this
                    // same main thread, after onClick returns, so the static fields assigned just
                    // below are already set when the new screen starts.
                    startActivity(intent);
                    itemPosition = -1;
                    // selectedAlarm is 0 for a new alarm and 1 to 10 for a list slot, one more
                    // than the extra index. For example, slot index 2 gives selectedAlarm 3.
                    selectedAlarm = 0;
                    isAddAlarm = true;
                    break;
                }
                case R.id.center_more_btn1_img:// 点击闹钟列表项
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    // The first slot sets itemPosition to 0 whether or not an alarm is stored
                    // there.
                    intent.putExtra(alarmPosition, 0);
                    startActivity(intent);
                    itemPosition = 0;
                    selectedAlarm = 1;
                    if (isSetAlarm1) {
                        isAddAlarm = false;
                    }
                    break;
                case R.id.center_more_btn2_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    // From the second slot on, itemPosition is updated only when that slot holds
                    // an alarm; otherwise it keeps its previous value.
                    intent.putExtra(alarmPosition, 1);
                    startActivity(intent);
                    selectedAlarm = 2;
                    if (isSetAlarm2) {
                        itemPosition = 1;
                        isAddAlarm = false;
                    }
                    break;
                case R.id.center_more_btn4_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 2);
                    startActivity(intent);
                    selectedAlarm = 3;
                    // For this slot and the later ones, isAddAlarm is true when the slot is empty
                    // and false when isSetAlarm for it is set. This lets SetAlarm tell creating
                    // from editing.
                    if (isSetAlarm3) {
                        itemPosition = 2;
                        isAddAlarm = false;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn5_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 3);
                    startActivity(intent);
                    selectedAlarm = 4;
                    if (isSetAlarm4) {
                        isAddAlarm = false;
                        itemPosition = 3;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn6_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 4);
                    startActivity(intent);
                    selectedAlarm = 5;
                    if (isSetAlarm5) {
                        isAddAlarm = false;
                        itemPosition = 4;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn7_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 5);
                    startActivity(intent);
                    selectedAlarm = 6;
                    if (isSetAlarm6) {
                        isAddAlarm = false;
                        itemPosition = 5;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn8_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 6);
                    startActivity(intent);
                    selectedAlarm = 7;
                    if (isSetAlarm7) {
                        isAddAlarm = false;
                        itemPosition = 6;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn9_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 7);
                    startActivity(intent);
                    selectedAlarm = 8;
                    if (isSetAlarm8) {
                        isAddAlarm = false;
                        itemPosition = 7;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn10_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 8);
                    startActivity(intent);
                    selectedAlarm = 9;
                    if (isSetAlarm9) {
                        isAddAlarm = false;
                        itemPosition = 8;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                case R.id.center_more_btn11_img:
                    intent.setComponent(new ComponentName("com.ralletix.circuit",
                            "com.ralletix.circuit.alarm.SetAlarm"));
                    intent.putExtra(alarmPosition, 9);
                    startActivity(intent);
                    selectedAlarm = 10;
                    if (isSetAlarm10) {
                        isAddAlarm = false;
                        itemPosition = 9;
                    } else {
                        isAddAlarm = true;
                    }
                    break;
                default:
                    break;
            }
            /** 默认的底部的按钮---点击的是睡眠按钮 */
        } else if (mSleepIsChecked) {
            switch (v.getId()) {
                // In sleep mode, both bottom buttons open SleepActivity.
                case R.id.bottom_btn1:
                    startActivity(new Intent(homeContext, SleepActivity.class));
                    break;
                case R.id.bottom_btn2:
                    startActivity(new Intent(homeContext, SleepActivity.class));
                    break;
                default:
                    break;
            }
            /** 默认的底部的按钮---点击的是运动按钮 */
        } else if (mSportIsChecked) {
            switch (v.getId()) {
                case R.id.bottom_activity_button1:
                    // data14Byte picks the recording mode: 1 passive step recording, 3 active step
                    // recording. With any other value, including the initial 0, this button does
                    // nothing.
                    if (data14Byte == 1) {// 被动记录步数
                        sportBottomBtn1
                                .setBackgroundResource(R.drawable.passivity_record_model);
                        startActivity(new Intent(homeContext,
                                PassivityRecordStepActivity.class));
                    } else if (data14Byte == 3) {// 主动记录步数
                        sportBottomBtn1
                                .setBackgroundResource(R.drawable.initiative_record_model);
                        startActivity(new Intent(homeContext,
                                InitiativeRecordStepActivity.class));
                    }
                    break;
                case R.id.bottom_activity_button2:
                    if (data14Byte == 1) {
                    } else if (data14Byte == 3) {
                    }
                    break;
                case R.id.bottom_activity_button3:
                    if (data14Byte == 1) {
                    } else if (data14Byte == 3) {
                    }
                    break;
                case R.id.bottom_activity_button4:
                    if (data14Byte == 1) {
                    } else if (data14Byte == 3) {
                    }
                    break;
                default:
                    break;
            }

        }
    }

}
