/*
 * Draws a step-count chart with white grid lines and orange dot markers, either for a week
 * (HomeActivity.dayWeekMonthTag 1) or for a month (tag 2), using per-day totals held in static
 * lists on HomeActivity. onDraw first copies those lists into the static arrays totalSteps,
 * totalDistances, totalTimes and totalConsumedCalories. It then draws the grid with 10000-step
 * labels, measures scaleValue from the grid spacing, and calls getEevreyWeekSteps or
 * getEevreyMonthSteps. Those two methods choose which array entries to show from weekTag or
 * monthTag, plot each day's steps, and write the summed steps, distance, time and calories into
 * static fields of both HistoryRecordActivity and HomeActivity. The grid must be drawn first,
 * because scaleValue is set only inside the grid loop.
 */
package com.ralletix.circuit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralletix.circuit.HistoryRecordActivity;
import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.util.CalendarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Paint, Path and Point objects are created inside the drawing methods on every draw; this
 * annotation silences the lint check for that.
 */
@SuppressLint("DrawAllocation")
public class StepsChartView extends View {
	private static final String TAG = "StepsChartView";
	private Context context;
	/**
	 * Side of the square built by pointToRect; integer division makes the half-size 5 px.
	 */
	public static final int RECT_SIZE = 10;
	private CalendarUtil calendar;
	/**
	 * Pixel height of the plot area; 0 means onDraw derives it once as getHeight() - marginb.
	 */
	private int bheight = 0;// 图的高度
	/**
	 * Holds the canvas of the current onDraw call so the argument-less plotting methods can draw
	 * on it; those methods must therefore run from inside onDraw, after this field is set.
	 */
	private static Canvas sharedCanvas;
	private HashMap<Integer, Double> map;
	private ArrayList<Integer> sortedKeys; // 按时间排序
	private String xText;// X、Y轴的描述信息
	private String ystr = "";
	private int totalvalue = 30;// Y轴的总长度
	private int pjvalue = 4;
	/**
	 * width and blockWidth are static, so they are shared by every instance and hold whatever the
	 * last drawn view measured.
	 */
	private static int width;
	private static int blockWidth;
	/**
	 * Added to every grid line y and to the plot baseline (bheight + margint).
	 */
	private int margint = 14;// View上下各留一定的空间
	private int marginb = 50;// View上下各留一定的空间
	private int bgColor = 0;
	private int resid = 0;
	private Point mSelectedPoint;
	private Boolean isX_LineShow = true;
	private Boolean isY_LineShow = true;
	private int scaleValue = 0; // Y轴每一个间隔（10000步）的像素高度

	/**
	 * The four arrays share one index per day and are rebuilt in onDraw from HomeActivity's lists;
	 * the plotting code treats higher indexes as later days.
	 */
	private static int[] totalSteps; // 每天的总步数
	private static int[] totalDistances; // 每天的总距离
	private static int[] totalTimes; // 每天的总步行时间
	private static int[] totalConsumedCalories; // 每天的总消耗的卡路里
	/**
	 * Length of the four arrays; it keeps its old value when HomeActivity.totalStepsOneDay is
	 * null.
	 */
	private static int recordCounts_oneday = 0; // 记录的天数
	/**
	 * 0 shows the current week and negative values show earlier weeks; the plotting code has no
	 * branch for positive values, so they draw no points and leave the totals at 0.
	 */
	public static int weekTag = 0; // 周标签计数器，记录用户看上一周或者下一周的统计数据
	/**
	 * 0 shows the current month and negative values show earlier months; positive values draw no
	 * points.
	 */
	public static int monthTag = 0; // 月标签计数器，记录用户看上一个月或者下一个月的统计数据
	/**
	 * Result of CalendarUtil.getPreviousMonthEndDay(monthTag); used as the number of day columns
	 * whenever monthTag is not 0.
	 */
	private static int lastMonthDays = 0; // 上个月的天数
	private static int days; // 一个月的天数
	private static int todayDayOfWeek; // 周标签显示的时期记录
	private static int todayDay; // 月标签显示的时期记录

	public static enum Mstyle {Line, Curve};
	private Mstyle mstyle = Mstyle.Line;
	private Point[] mPoints = new Point[100]; // 控件一竖列显示的点集合

	public StepsChartView(Context ct, AttributeSet attrs, int defStyle) {
		super(ct, attrs, defStyle);
		this.context = ct;
	}

	public StepsChartView(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		this.context = ct;
	}

	public StepsChartView(Context ct) {
		super(ct);
		this.context = ct;
	}

	/**
	 * Stores the chart settings without calling invalidate, so they take effect on the next draw.
	 */
	public void setTuView(HashMap<Integer, Double> map, int totalvalue,
			int pjvalue, String xstr, String ystr, Boolean isX_LineShow,
			Boolean isY_LineShow) {
		this.map = map;
		this.totalvalue = totalvalue;
		this.pjvalue = pjvalue;
		this.xText = xstr;
		this.ystr = ystr;
		this.isX_LineShow = isX_LineShow;
		this.isY_LineShow = isY_LineShow;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Must be set before getEevreyWeekSteps or getEevreyMonthSteps run, since they draw on
		// sharedCanvas.
		sharedCanvas = canvas;
		// days starts as the current month's length and is replaced by lastMonthDays when an
		// earlier month is shown; the month grid draws one column per day.
		days = CalendarUtil.getLastDaysOfMonth();
		lastMonthDays = CalendarUtil.getPreviousMonthEndDay(monthTag);
		todayDayOfWeek = HomeActivity.dayOfWeek;
		Log.e(TAG, "onDraw(), todayDayOfWeek == " + todayDayOfWeek);
		if (monthTag != 0) {
			days = lastMonthDays;
		}
		
		Log.e(TAG, "onDraw(), days == " + days);
		// The background color and resource are applied on each draw; when both are set the
		// resource, applied second, replaces the color.
		if (bgColor != 0) {
			setbg(bgColor);
		}
		if (resid != 0) {
			this.setBackgroundResource(resid);
		}
		// getIntFromMap returns null when map is null, so sortedKeys can be null here.
		sortedKeys = getIntFromMap(map);
		final int height = this.getHeight();
		// bheight is computed only while it is 0, so later size changes keep the first value.
		// Example: a height of 500 with marginb 50 gives 450.
		if (bheight == 0) {
			bheight = height - marginb;
		}
		width = this.getWidth();
		blockWidth = dip2px(context, 30);
		// Nine horizontal lines, labelled 0 through 80000 steps.
		int pjsize = 9;// 分的份数，
		String dstr = "";
		// TODO 画横的背景
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);

		Log.e(TAG, "HomeActivity.totalStepsOneDay == " + HomeActivity.totalStepsOneDay);
		// Secondary lists shorter than the step list leave the missing array entries at 0; a null
		// step list keeps the arrays from the previous draw.
		if (HomeActivity.totalStepsOneDay != null) {
			recordCounts_oneday = HomeActivity.totalStepsOneDay.size();
			totalDistances = new int[recordCounts_oneday];
			totalConsumedCalories = new int[recordCounts_oneday];
			totalTimes = new int[recordCounts_oneday];
			totalSteps = new int[recordCounts_oneday];
			for (int i = 0; i < HomeActivity.totalStepsOneDay.size(); i++) {
				Log.i(TAG, "HomeActivity.totalStepsOneDay[" + i + "] ==  "
						+ HomeActivity.totalStepsOneDay.get(i));
				totalSteps[i] = HomeActivity.totalStepsOneDay.get(i);
				if (HomeActivity.totalDistancesOneDay.size() > 0
						&& HomeActivity.totalDistancesOneDay.size() > i) {
					totalDistances[i] = HomeActivity.totalDistancesOneDay
							.get(i);
				}
				if (HomeActivity.totalTimeOneDay.size() > 0
						&& HomeActivity.totalTimeOneDay.size() > i) {
					totalTimes[i] = HomeActivity.totalTimeOneDay.get(i);
				}
				if (HomeActivity.consumedCaloriesOneDay.size() > 0
						&& HomeActivity.consumedCaloriesOneDay.size() > i) {
					totalConsumedCalories[i] = HomeActivity.consumedCaloriesOneDay
							.get(i);
				}

			}
		}

		if (HomeActivity.dayWeekMonthTag == 1) {
			// TODO 画横的线和底部汉字
			for (int i = 0; i < pjsize; i++) {
				paint.setColor(Color.WHITE);
				if (isX_LineShow || i == 0) {
					canvas.drawLine(70, bheight - (bheight / pjsize + 16) * i
							+ margint, width, bheight - (bheight / pjsize + 16)
							* i + margint, paint);
				}
				// Each label is i * 10000 followed by ystr, centered at x 36 on the line's y.
				dstr = i * 10000 + ystr;
				drawline(dstr, 36, bheight - (bheight / pjsize + 16) * i
						+ margint, canvas);
				
				// scaleValue is set at i == 1 and reduced at i == 2, leaving the pixel gap between
				// those two lines.
				if (i == 1) {
					scaleValue = bheight - (bheight / pjsize + 16) * i + margint;
				} else if (2 == i) {
					scaleValue -= bheight - (bheight / pjsize + 16) * i + margint;
					Log.e(TAG, "scaleValue == " + scaleValue);
				}

				// Uses a step of bheight / pjsize + 22 instead of + 16, so the steps caption sits
				// higher than the 70000 label.
				if (i == 7) {
					dstr = getResources().getString(R.string.steps);
					drawline(dstr, 36, bheight - (bheight / pjsize + 22) * i
							+ margint, canvas);
				}
			}

			for (int j = 0; j < 8; j++) {
				paint.setColor(Color.WHITE);
				if (isY_LineShow || j == 0) {
					// Eight vertical lines split the width into 7 day columns. Example: width 1080
					// and blockWidth 90 give (1080 - 90 - 10) / 7 = 140, so lines fall at x 70,
					// 210, ..., 1050.
					canvas.drawLine((width - blockWidth - 10) / 7 * j + 70, bheight
							+ margint, (width - blockWidth - 10) / 7 * j + 70,
							margint, paint);
				}

				// languageFlag "CN" selects Chinese day names; column 0 is Sunday in both
				// languages. At j == 7 xText keeps Saturday's value, but it is not drawn.
				if (HomeActivity.languageFlag.equals("CN")) {
					if (j == 0) {
						xText = "星期日";
					} else if (j == 1) {
						xText = "星期一";
					} else if (j == 2) {
						xText = "星期二";
					} else if (j == 3) {
						xText = "星期三";
					} else if (j == 4) {
						xText = "星期四";
					} else if (j == 5) {
						xText = "星期五";
					} else if (j == 6) {
						xText = "星期六";
					}
				} else {
					if (j == 0) {
						xText = "Sun";
					} else if (j == 1) {
						xText = "Mon";
					} else if (j == 2) {
						xText = "Tue";
					} else if (j == 3) {
						xText = "Wed";
					} else if (j == 4) {
						xText = "Thu";
					} else if (j == 5) {
						xText = "Fri";
					} else if (j == 6) {
						xText = "Sat";
					}
				}
				
				if (j !=7) {
					// Each day label sits 68 px right of its column's left line, near the middle
					// of a 140-px column in the example above.
					drawline(xText, (width - blockWidth - 10) / 7 * j + 70 + 68, bheight + 47, canvas);
				}
			}

			// Called after the grid loop because it reads scaleValue.
			getEevreyWeekSteps();
		
		}
		
		if (HomeActivity.dayWeekMonthTag == 2) {
			// TODO 画横线和底部汉字
			for (int i = 0; i < pjsize; i++) {
				paint.setColor(Color.WHITE);
				if (isX_LineShow || i == 0) {
					canvas.drawLine(50, bheight - (bheight / pjsize + 16) * i
							+ margint, width, bheight - (bheight / pjsize + 16)
							* i + margint, paint);
				}
				
				if (i == 1) {
					scaleValue = bheight - (bheight / pjsize + 16) * i + margint;
				} else if (2 == i) {
					scaleValue -= bheight - (bheight / pjsize + 16) * i + margint;
					Log.e(TAG, "scaleValue == " + scaleValue);
				}
				
				dstr = i * 10000 + ystr;
				drawline(dstr, 30, bheight - (bheight / pjsize + 16) * i
						+ margint, canvas);			
				
				if (i == 7) {
					dstr = getResources().getString(R.string.steps);
					drawline(dstr, 30, bheight - (bheight / pjsize + 22) * i
							+ margint, canvas);
				}
			}
			
			for (int j = 0; j < days; j++) {
				paint.setColor(Color.WHITE);
				if (isY_LineShow || j == 0) {
					// One vertical line per day. Example: width 1080, blockWidth 90 and days 30
					// give (1080 - 90 + 50) / 30 = 34, so lines fall at x 69, 103, 137, and so on.
					canvas.drawLine((width - blockWidth + 50) / days * j + 69,
							bheight + margint, (width - blockWidth + 50) / days * j
									+ 69, margint, paint);
				}

				// Day numbers start at 1 and are centered on their own vertical line, with no
				// column offset.
				drawline(String.valueOf(j + 1), (width - blockWidth + 50) / days
						* j + 69, bheight + 47, canvas);
				
			}
			
			// todayDay must be copied before getEevreyMonthSteps runs, because that method reads
			// it.
			todayDay = HomeActivity.todayDay;
			getEevreyMonthSteps();
		}
		
	
	}

	/**
	 * Plots one orange dot per available day of the selected week and accumulates the four totals
	 * in both activities.
	 */
	public void getEevreyWeekSteps() {
		
		Log.e(TAG, "getEevreyWeekSteps(), weekTag == " + weekTag);
		// Totals are zeroed first so that each draw recomputes them; branches that plot nothing
		// leave them at 0.
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		// 当周标签的值等于0 时，取本周里面数据库有数据的日子的数据，并显示在图表上
		if (weekTag == 0) {
			// For the current week, j counts back from the latest entry: index recordCounts_oneday
			// - j goes to column todayDayOfWeek - j - 1. Example: todayDayOfWeek 4 and 10 records
			// map index 9 to column 2, index 8 to column 1 and index 7 to column 0.
			for (int j = 1; j < todayDayOfWeek; j++) {
				Log.e(TAG, "(recordCounts + weekTag*7 -j) == " + (recordCounts_oneday + weekTag * 7 -j));
				Log.e(TAG, "weekTag*7 == " + (weekTag * 7));
				
				// Keeps the index at 0 or above; with 2 records and todayDayOfWeek 4, j = 3 is
				// skipped and column 0 stays empty.
				if ((recordCounts_oneday - j) >= 0) {
					
					Log.e(TAG, "(bheight + margint) ==" + (bheight + margint));
					Log.e(TAG, "totalSteps[recordCounts -j] ==" + totalSteps[recordCounts_oneday - j]);
					
					// Steps are divided by 10000 (multiplied by 0.0001) and scaled by scaleValue
					// above the baseline. Example: scaleValue 66, bheight 450, margint 14 and 5000
					// steps give 464 - 33 = 431.
					float stepsY = (float) ((bheight + margint) - scaleValue * totalSteps[recordCounts_oneday - j] * 0.0001);
					int stepsTotal = totalSteps[recordCounts_oneday - j];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					int pointY = (int) stepsY;
					// The dot uses the same x as the day label of its column.
					drawPoint(".", (width - blockWidth - 10) / 7 * (todayDayOfWeek - j - 1) + 70 + 68, pointY + 4, sharedCanvas);
					int distances = totalDistances[recordCounts_oneday - j];
					HistoryRecordActivity.distanceTotal += distances;
					HomeActivity.distanceTotal += distances;
					
					int timeTotal = totalTimes[recordCounts_oneday - j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[recordCounts_oneday - j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;		
					
				}
			}
			
		} else if (weekTag < 0 && recordCounts_oneday > 0) {
			// 当周标签的值小于 0 时，即前7，14，21 ... 天数据，在图表上显示
			Log.e(TAG, "weekTag*7 == " + (weekTag * 7));
			Log.e(TAG, "todayDayOfWeek == " + todayDayOfWeek);
			
			// start = recordCounts_oneday + weekTag * 7 - (todayDayOfWeek - 1) is the index of the
			// shown week's Sunday. Example: 30 records, weekTag -1, todayDayOfWeek 4 give 30 - 7 -
			// 3 = 20, so indexes 20 to 26 fill columns 0 to 6. With weekTag ≤ -1 and
			// todayDayOfWeek ≥ 1, start + 6 stays below recordCounts_oneday.
			if ((recordCounts_oneday + (weekTag * 7 - (todayDayOfWeek - 1))) >= 0 ){
				
			
				for (int i = 0; i < 7; i++) {
					int stepsTotal = totalSteps[(recordCounts_oneday
							+ (weekTag * 7 - (todayDayOfWeek - 1))) + i];
					float stepsY = (float) ((bheight + margint) - scaleValue * stepsTotal * 0.0001);
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					int pointY = (int) stepsY;
					drawPoint(".", (width - blockWidth - 10) / 7 * i + 70 + 68, pointY + 4, sharedCanvas);
					
					int distances = totalDistances[(recordCounts_oneday
							+ (weekTag * 7 - (todayDayOfWeek - 1))) + i];
					HistoryRecordActivity.distanceTotal += distances;
					
					HomeActivity.distanceTotal += distances;
					int timeTotal = totalTimes[(recordCounts_oneday
							+ (weekTag * 7 - (todayDayOfWeek - 1))) + i];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[(recordCounts_oneday
							+ (weekTag * 7 - (todayDayOfWeek - 1))) + i];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;	
					
				}
			}  else if ((recordCounts_oneday + (weekTag * 7 - (todayDayOfWeek - 1))) < 0 ) {
				
				// When the week starts before the first record, count = 7 + start is the number of
				// its days that have records, and those come from index 0 upward. Example: 5
				// records, weekTag -1, todayDayOfWeek 4 give start -5 and count 2. If count is 0
				// or less, nothing is plotted.
				int count = 7 + recordCounts_oneday+ (weekTag * 7 - (todayDayOfWeek - 1));
				Log.e(TAG, "(7+ recordCounts+(weekTag*7 -(todayDayOfWeek-1))) ==" + (7 + recordCounts_oneday+ (weekTag * 7 - (todayDayOfWeek - 1))));
				for (int j = 0; j < count; j++) {
					Log.e(TAG, "totalTimes[j] ==" + totalSteps[j]);
					int stepsTotal = totalSteps[j];
					float stepsY = (float) ((bheight + margint) - scaleValue * totalSteps[j] * 0.0001);
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					int pointY = (int) stepsY;
					// Column 7 - count + j right-aligns the available days; in the example,
					// indexes 0 and 1 land in columns 5 and 6.
					drawPoint(".", (width - blockWidth - 10) / 7 * (7 - count+j) + 70 +68, pointY + 4, sharedCanvas);		
					
					int distances = totalDistances[j];
					HistoryRecordActivity.distanceTotal += distances;
					HomeActivity.distanceTotal += distances;
					int timeTotal = totalTimes[j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;	
				}
			}
		}
		
		Log.e(TAG, "HistoryRecordActivity.totalSteps ==" + HistoryRecordActivity.stepsTotal);
		
	}
	
	
	
	/**
	 * Plots one dot per available day of the selected month and accumulates the four totals in
	 * both activities, zeroing them first.
	 */
	public void getEevreyMonthSteps() {
		
		Log.e(TAG, "getEevreyMonthSteps(), monthTag == " + monthTag);
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		if (monthTag == 0 && recordCounts_oneday > 0) {
			// For the current month, index recordCounts_oneday - j goes to column todayDay - 1 -
			// j. Example: todayDay 10 and 20 records put index 19 in column 8, which is labelled
			// day 9.
			for (int j = 1; j < todayDay; j++) {
				Log.e(TAG, "222222(recordCounts + monthTag*lastMonthDays -j) == " + (recordCounts_oneday + monthTag*lastMonthDays -j));
				
				// monthTag is 0 in this branch, so monthTag * lastMonthDays adds nothing and every
				// index here equals recordCounts_oneday - j.
				if ((recordCounts_oneday + monthTag*lastMonthDays -j) >= 0) {
					
					Log.e(TAG, "22222totalSteps[recordCounts + monthTag*lastMonthDays -j -1] ==" + totalSteps[recordCounts_oneday + monthTag*lastMonthDays -j]);
					
					Log.e(TAG, "(bheight + margint) ==" + (bheight + margint));
					float stepsY = (float) ((bheight + margint) - scaleValue * totalSteps[recordCounts_oneday - j] * 0.0001);
					int stepsTotal = totalSteps[recordCounts_oneday + monthTag*lastMonthDays -j];
					Log.e(TAG, "22222222stepsTotal ==" + stepsTotal);
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					
					int pointY = (int) stepsY;
					Log.e(TAG, "distancesYcoordinate == " + pointY);
					// A day whose y truncates to 0 gets no dot, but its values are still added to
					// the totals.
					if (pointY != 0) {
						drawPoint(".", (width - blockWidth + 50) / days*(todayDay-1-j) + 69, pointY + 4, sharedCanvas);			
					}

					int distances = totalDistances[recordCounts_oneday + monthTag*lastMonthDays -j];
					HistoryRecordActivity.distanceTotal += distances;
					
					HomeActivity.distanceTotal += distances;
					int timeTotal = totalTimes[recordCounts_oneday + monthTag*lastMonthDays -j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[recordCounts_oneday + monthTag*lastMonthDays -j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;	
					
				}
			}

		} else if (monthTag < 0 && recordCounts_oneday > 0) {
			// monthStart is the index of the shown month's first day, counted back by each month's length
			int monthStart = recordCounts_oneday - todayDay + 1;
			// Example: 40 records with todayDay 10 put the current month's day 1 at index 31; for
			// monthTag -1 with a 30-day month, monthStart becomes 1.
			for (int m = -1; m >= monthTag; m--) {
				monthStart -= CalendarUtil.getPreviousMonthEndDay(m);
			}
			// The whole month is available, so days entries starting at monthStart fill columns 0
			// to days - 1; in the example these are indexes 1 to 30.
			if (monthStart >= 0) {
				
				for (int j = 0; j < days; j++) {
					int stepsTotal = totalSteps[monthStart + j];
					Log.e(TAG, "22222222 stepsTotal 2==" + stepsTotal);
					
					float stepsY = (float) ((bheight + margint) - scaleValue * stepsTotal * 0.0001);
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					
					int pointY = (int) stepsY;
					drawPoint(".", (width - blockWidth + 50) / days*j + 69, pointY + 4, sharedCanvas);			
					
					int distances = totalDistances[monthStart + j];
					HistoryRecordActivity.distanceTotal += distances;
					
					HomeActivity.distanceTotal += distances;
					int timeTotal = totalTimes[monthStart + j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[monthStart + j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;	
					
				}
			}  else if (monthStart < 0 && monthStart > -lastMonthDays) {
				Log.e(TAG, "recordCounts - todayDay -1 ==" + (recordCounts_oneday - todayDay -1));
				for (int j = 0; j < lastMonthDays + monthStart; j++) {
					Log.e(TAG, "totalSteps[j] ==" + totalSteps[j]);
					int stepsTotal = totalSteps[j];
					Log.e(TAG, "22222222 stepsTotal 3==" + stepsTotal);
					
					float stepsY = (float) ((bheight + margint) - scaleValue * stepsTotal * 0.0001);
					int pointY = (int) stepsY;
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
					
					drawPoint(".", (width - blockWidth + 50) / days*(j - monthStart) + 69, pointY + 4, sharedCanvas);	
					int distances = totalDistances[j];
					HistoryRecordActivity.distanceTotal += distances;
					HomeActivity.distanceTotal += distances;
					int timeTotal = totalTimes[j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					
					int totalCalories = totalConsumedCalories[j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;	
					
				}
			}		
		}
		
		
		Log.e(TAG, "HistoryRecordActivity.totalSteps ==" + HistoryRecordActivity.stepsTotal);
	}
	
	

	/**
	 * Draws one white label at text size 25, in italic fake-bold; x is the horizontal center and y
	 * the text baseline.
	 */
	private void drawline(String text, int x, int y, Canvas canvas) {
		// 画X,Y轴描述信息
		Paint p = new Paint();
		p.setTextSize(25f);
		p.setColor(getResources().getColor(R.color.white));
		Typeface font = Typeface.create("宋体", Typeface.ITALIC);
		p.setTypeface(font);
		p.setFakeBoldText(true);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, p);
	}

	/**
	 * Renders text exactly like drawline(String, ...) and also logs the coordinates.
	 */
	private void drawVerticalLines(String text, int x, int y, Canvas canvas) {
		// 画X,Y轴描述信息
		Log.e(TAG, "drawVerticalLines (), x == " + x);
		Log.e(TAG, "drawVerticalLines (), y == " + y);
		Paint p = new Paint();
		p.setTextSize(25f);
		p.setColor(getResources().getColor(R.color.white));
		Typeface font = Typeface.create("宋体", Typeface.ITALIC);
		p.setTypeface(font);
		p.setFakeBoldText(true);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, p);
	}
	
	/**
	 * Draws the mark as orange text at size 115, centered on x with its baseline at y, so the dot
	 * glyph appears above y.
	 */
	private void drawPoint(String mark, int x, int y, Canvas canvas) {
		// 画数据点
		Log.e(TAG, "drawPoint (), x == " + x);
		Log.e(TAG, "drawPoint (), y == " + y);
		Paint p = new Paint();
		p.setTextSize(115f);
		p.setColor(getResources().getColor(R.color.orange));
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mark, x, y, p);	
	}

	/**
	 * Builds a 10x10 square centered on p. Example: (100, 200) gives left 95, top 195, right 105,
	 * bottom 205.
	 */
	private RectF pointToRect(Point p) {
		return new RectF(p.x - RECT_SIZE / 2, p.y - RECT_SIZE / 2, p.x
				+ RECT_SIZE / 2, p.y + RECT_SIZE / 2);
	}

	/**
	 * Both control points sit at the midpoint x, keeping the start and end y. Each segment
	 * therefore leaves and enters its points flat, giving a smooth step between values. points must
	 * hold no null entries.
	 */
	private void drawscrollline(Point[] points, Canvas canvas, Paint paint) {
		// 画曲线
		Point startp = new Point();
		Point endp = new Point();
		// Draws points.length - 1 segments, each as its own Path; fewer than two points draws
		// nothing.
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];
			int midX = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = midX;
			p4.y = endp.y;
			p4.x = midX;			
			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Joins consecutive points with straight lines; fewer than two points draws nothing. It
	 * overloads the text drawline by parameter types.
	 */
	private void drawline(Point[] points, Canvas canvas, Paint paint) {
		// 画线段
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];			
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}

	/**
	 * Maps each value to a y offset from the top: h - h * value / max, where the division is done
	 * in double. Example: h 400, max 20000 and value 5000 give 400 - 100 = 300, so y = margint +
	 * 300. xlist needs one entry per key, and every key must be present in map.
	 */
	private Point[] getpoints(ArrayList<Integer> sortedKeys,
			HashMap<Integer, Double> map, ArrayList<Integer> xlist, int max, int h) {
		// 获取所有点在布局中的实际位置
		Point[] points = new Point[sortedKeys.size()];
		int ph = 0;
		for (int i = 0; i < sortedKeys.size(); i++) {
			ph = h - (int) (h * (map.get(sortedKeys.get(i)) / max));
			points[i] = new Point(xlist.get(i), margint + ph);
		}
		return points;
	}

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 30 dp at
	 * density 3 gives 90.5, which becomes 90.
	 */
	public int dip2px(Context context, float dpValue) {
		// 获取手机屏幕密度的方法
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding; 90 px at density 3 gives 30.
	 */
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Shifts every value one key earlier in ascending key order and puts newValue at the largest key.
	 * With keys 1,2,3 holding a,b,c, the result is b,c,newValue. The map needs at least one key.
	 */
	private void updateData(HashMap<Integer, Double> mp, Double newValue) {
		// 随时显示最新的数据
		ArrayList<Integer> sortedKeys = getIntFromMap(map);
		Double[] oldValues = new Double[mp.size()];// 用于缓存map中为交换的值
		int t = 0;
		Set<Map.Entry<Integer, Double>> set = mp.entrySet();
		Iterator<Map.Entry<Integer, Double>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Double> mapentry = it.next();
			oldValues[t] = mapentry.getValue();
			t++;
		}

		// 此循环时按大小变量给map重新赋值
		for (int j = 0; j < sortedKeys.size() - 1; j++) {
			// Walking the keys in ascending order reads each next value before it is overwritten,
			// so the shift works in place.
			mp.put(sortedKeys.get(j), mp.get(sortedKeys.get(j + 1)));
		}
		mp.put(sortedKeys.get(mp.size() - 1), newValue);

		// postInvalidate schedules a redraw and may be called from a thread other than the UI
		// thread.
		this.postInvalidate();
	}

	/**
	 * Returns the map's keys sorted ascending by selection sort, or null when map is null.
	 * Example: keys 3, 1, 2 become 1, 3, 2 after the first pass and 1, 2, 3 after the second.
	 */
	public ArrayList<Integer> getIntFromMap(HashMap<Integer, Double> map) {
		// 取到整数集(时间长)，为了是图表上值的位置正确 整数集首尾相连就是旧值的变新值顺序 关键就是新值往旧值位置加入
		ArrayList<Integer> sortedKeys = new ArrayList<Integer>();
		
		if (map != null) {
			Set<Map.Entry<Integer, Double>> set = map.entrySet();
			Iterator<Map.Entry<Integer, Double>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Double> mapentry = it.next();
				sortedKeys.add(mapentry.getKey());
			}

			int position = 0;
			Integer temp = null;
			for (int i = 0; i < sortedKeys.size(); i++) {
				position = i;
				temp = sortedKeys.get(i);

				for (int j = i + 1; j < sortedKeys.size(); j++) {
					if (sortedKeys.get(j) < temp) {
						temp = sortedKeys.get(j);
						position = j;
					}
				}
				// Swaps the smallest remaining key into slot i; when position equals i, both
				// writes store the same value.
				sortedKeys.set(position, sortedKeys.get(i));
				sortedKeys.set(i, temp);
			}

			return sortedKeys;
		}
		return null;
	}

	/**
	 * onDraw calls this on each draw while bgColor is not 0.
	 */
	public void setbg(int color) {
		this.setBackgroundColor(color);
	}

	public HashMap<Integer, Double> getMap() {
		return map;
	}

	public void setMap(HashMap<Integer, Double> map) {
		this.map = map;
	}

	public int getTotalvalue() {
		return totalvalue;
	}

	public void setTotalvalue(int totalvalue) {
		this.totalvalue = totalvalue;
	}

	public int getPjvalue() {
		return pjvalue;
	}

	public void setPjvalue(int pjvalue) {
		this.pjvalue = pjvalue;
	}

	public String getXstr() {
		return xText;
	}

	public void setXstr(String xstr) {
		this.xText = xstr;
	}

	public String getYstr() {
		return ystr;
	}

	public void setYstr(String ystr) {
		this.ystr = ystr;
	}

	public int getMargint() {
		return margint;
	}

	/**
	 * Moves every grid line, label and the plot baseline down by this many pixels.
	 */
	public void setMargint(int margint) {
		this.margint = margint;
	}

	public Boolean getIsX_LineShow() {
		return isX_LineShow;
	}

	/**
	 * When false, only the baseline (i == 0) is drawn among the horizontal lines.
	 */
	public void setIsX_LineShow(Boolean isShow) {
		this.isX_LineShow = isShow;
	}

	public Boolean getIs_YLineShow() {
		return isY_LineShow;
	}

	/**
	 * When false, only the leftmost vertical line is drawn.
	 */
	public void setIsY_LineShow(Boolean isShow) {
		this.isY_LineShow = isShow;
	}

	public int getMarginb() {
		return marginb;
	}

	/**
	 * Takes effect only while bheight is still 0.
	 */
	public void setMarginb(int marginb) {
		this.marginb = marginb;
	}

	public Mstyle getMstyle() {
		return mstyle;
	}

	public void setMstyle(Mstyle mstyle) {
		this.mstyle = mstyle;
	}

	public int getBheight() {
		return bheight;
	}

	/**
	 * A value other than 0 stops onDraw from deriving the plot height from the view height.
	 */
	public void setBheight(int bheight) {
		this.bheight = bheight;
	}

	public int getBgColor() {
		return bgColor;
	}

	/**
	 * The color is applied at the next onDraw, and only when it is not 0.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public int getResid() {
		return resid;
	}

	/**
	 * Applied at each onDraw when not 0, after bgColor, so it replaces any color set there.
	 */
	public void setResid(int resid) {
		this.resid = resid;
	}

}
