/*
 * Draws a weekly or monthly history chart of daily distances as orange dots on a white grid, and
 * sums the shown days' distance, calories, time and steps into static fields of HomeActivity and
 * HistoryRecordActivity. onDraw copies the per-day lists from HomeActivity into static arrays,
 * then draws grid lines and labels for the mode in HomeActivity.dayWeekMonthTag (1 week, 2 month).
 * It then calls getEevreyWeekDistances or getEevreyMonthDistances, which plot one period chosen by
 * the static offsets weekTag and monthTag. Those two methods read sharedCanvas, scaleValue,
 * bheight, width, blockWidth and todayDay/todayDayOfWeek, so they depend on onDraw having set
 * these earlier in the same pass. The map, Point and style members hold data for a line or curve
 * chart, with helpers to sort keys, build points and draw segments or curves.
 */
package com.ralletix.circuit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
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

/**
 * 周、月历史距离图表视图
 */
@SuppressLint("DrawAllocation")
public class DistancesChartView extends View {
	
	private static final String TAG = "DistancesChartView";
	/**
	 * Side length of the square that pointToRect builds around a point; with integer division each
	 * half is 5 pixels.
	 */
	public static final int RECT_SIZE = 10;
	
	private HashMap<Integer, Double> map;
	private Point mSelectedPoint;
	private CalendarUtil calendar;
	private Context context;
	private String xText;
	/**
	 * Pixel gap between two neighbouring horizontal grid lines, set in onDraw from the rows for i
	 * == 1 and i == 2 and used to turn a distance into a dot height.
	 */
	private int scaleValue = 0;
	/**
	 * These static fields are shared by every instance of this view and are rewritten on each
	 * onDraw, so two charts drawn in turn see each other's values.
	 */
	private static int blockWidth;
	/**
	 * Per-day arrays of length recordCounts copied from HomeActivity lists; the plotting code
	 * treats the last index as the day before today and counts back from there.
	 */
	private static int totalDistances [];
	private static int totalConsumedCalories [];
	private static int totalTimes[];
	private static int totalSteps[];
	/**
	 * Number of day columns in the month chart: the current month's length, or the CalendarUtil
	 * value for monthTag when monthTag is not 0.
	 */
	private static int days;
	private static int lastMonthDays = 0;
	
	/**
	 * Canvas of the onDraw call in progress, kept so the plotting methods can draw on it without a
	 * parameter.
	 */
	private static Canvas sharedCanvas;
	private static int width;
	private static int recordCounts = 0;
	/**
	 * Multiplied by 7 to move the week's start index back through the arrays, so -1 selects the
	 * block of 7 entries just before the current week.
	 */
	public static int weekTag = 0;		// 周偏移，0为本周，负数为之前的周
	/**
	 * Only 0 and negative values are plotted by getEevreyMonthDistances; 0 is the current month.
	 */
	public static int monthTag = 0;	// 月偏移，0为本月，负数为之前的月
	/**
	 * Day of the month, copied from HomeActivity in month mode just before the month is plotted.
	 */
	private static int todayDay;
    /**
     * Day of the week from HomeActivity; with the label order used in week mode, 1 maps to the
     * first column (Sun) and 7 to the last (Sat).
     */
    private static int todayDayOfWeek;
	private ArrayList<Integer> sortedKeys;
	/** 数据点 */
	private Point[] mPoints = new Point[100];
	/** 曲线的样式,直线或和曲线 */
	private Mstyle mstyle = Mstyle.Line;
	/** 纵坐标的文字 */
	private String ystr = "";
	/** 图表底部距顶部距离 */
	private int bheight = 0;
	/** 图表顶部间距 */
	private int margint = 14;
	/** 图表底部间距 */
	private int marginb = 50;
	/** 所要展示的数据的最大值 */
	private int totalvalue = 30;
	/** 平均分几份 */
	private int pjvalue = 4;
	/** 背景色 */
	private int bgColor = 0;
	/** 背景图 */
	private int resid = 0;
	/** x，y轴线是否显示 */
	private Boolean isX_LineShow = true, isY_LineShow = true;

	public enum Mstyle {
		Line, 
		Curve
	}
	
	/**
	 * Each constructor keeps the context because onDraw passes it to dip2px.
	 */
	public DistancesChartView(Context context) {
		super(context);
		this.context = context;
	}

	public DistancesChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public DistancesChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * @param map          要展示的数据集合
	 * @param totalvalue   最大值
	 * @param pjvalue      等分的个数
	 * @param xstr         横坐标的标题
	 * @param ystr         纵坐标标题
	 * @param isXLineShow  是否显示x轴坐标线
	 * @param isYLineShow  是否显示y轴坐标线
	 */
	public void setTuView(HashMap<Integer, Double> map, int totalvalue,
			int pjvalue, String xstr, String ystr, Boolean isXLineShow, Boolean isYLineShow) {
		// Only stores the values; nothing here asks for a redraw. xText is later overwritten by
		// the week labels in onDraw.
		this.map = map;
		this.totalvalue = totalvalue;
		this.pjvalue = pjvalue;
		this.xText = xstr;
		this.ystr = ystr;
		this.isX_LineShow = isXLineShow;
		this.isY_LineShow = isYLineShow;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Stored before any plotting so getEevreyWeekDistances and getEevreyMonthDistances draw
		// onto this same canvas.
		sharedCanvas = canvas;
		// 取得每月最后一天数
		days = CalendarUtil.getLastDaysOfMonth();
		lastMonthDays = CalendarUtil.getPreviousMonthEndDay(monthTag);
		// 取得今天是星期几
        todayDayOfWeek = HomeActivity.dayOfWeek;
        Log.e(TAG, "todayDayOfWeek == " + todayDayOfWeek);
		// For any month other than the current one the column count comes from the month selected
		// by monthTag.
		if(monthTag != 0 ) {
			days = lastMonthDays;
		}
		// A colour or resource of 0 means none was set, so the background is left as it is.
		if (bgColor != 0)
			setbg(bgColor);
		if (resid != 0)
			setBackgroundResource(resid);
		sortedKeys = getIntFromMap(map);
		int height = this.getHeight();
		// bheight is only filled in while 0, so a later size change keeps the first height unless
		// setBheight(0) is called; 600 high with marginb 50 gives 550.
		if (this.bheight == 0)
			this.bheight = height - marginb;
		width = this.getWidth();
		Log.e(TAG, "getWidth() == " + this.getWidth());
		Log.e(TAG, "height == " + height);
		Log.e(TAG, "bheight == " + bheight);
		// 30dp converted to pixels. For example, 1080px wide at density 3 gives blockWidth 90, so the
		// week column width is (1080-90-10)/7 = 140.
		blockWidth = this.dip2px(context, 30);
		// Stroke paint used for every grid line in both modes.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStrokeWidth(1);
		p.setStyle(Paint.Style.STROKE);
		//绘制纵坐标
		int pjsize = 6;
		
		Log.e(TAG, "HomeActivity.totalDistancesOneDay == " + HomeActivity.totalDistancesOneDay);
		// 获取每日总行程
		if( HomeActivity.totalDistancesOneDay != null) {
			// 设置记录数
			recordCounts = HomeActivity.totalDistancesOneDay.size();
			// 取得每日所用距离
			totalDistances = new int[recordCounts];
			// New int arrays start at zero, so days beyond the end of a shorter calories, time or
			// steps list count as 0.
			totalConsumedCalories = new int[recordCounts];
			totalTimes = new int[recordCounts];
			totalSteps = new int[recordCounts];
			for(int i=0; i< HomeActivity.totalDistancesOneDay.size(); i++) {
				totalDistances[i] = HomeActivity.totalDistancesOneDay.get(i);
				Log.e(TAG, "HomeActivity.totalDistancesOneDay.get(i" + i + ") ==  " + HomeActivity.totalDistancesOneDay.get(i));
				Log.e(TAG, "HomeActivity.totalTimeOneDay.size() ==  " + HomeActivity.totalTimeOneDay.size());
				if(HomeActivity.consumedCaloriesOneDay.size() > 0 
						&& HomeActivity.consumedCaloriesOneDay.size() > i) {
					totalConsumedCalories[i] = HomeActivity.consumedCaloriesOneDay.get(i);
				}
				if(HomeActivity.totalTimeOneDay.size() > 0 
						&& HomeActivity.totalTimeOneDay.size() > i) {
					totalTimes[i] = HomeActivity.totalTimeOneDay.get(i);
				}
				if(HomeActivity.totalStepsOneDay.size() > 0 
						&& HomeActivity.totalStepsOneDay.size() > i) {
					totalSteps[i] = HomeActivity.totalStepsOneDay.get(i);
				}
			}
		}
		
		
		Log.i(TAG,"HomeActivity.dayWeekMonthTag == " + HomeActivity.dayWeekMonthTag);
		
		// Week mode: 6 horizontal lines, 8 vertical lines forming 7 day columns, then the selected
		// week is plotted.
		if(HomeActivity.dayWeekMonthTag == 1) {//历史记录每周里程
			for (int i = 0; i < pjsize; i++) {
				p.setColor(android.graphics.Color.WHITE);
				if (isX_LineShow || i == 0) {
					// Row i sits at bheight - (bheight/6 + 12)*i + margint; with bheight 600 and
					// margint 14 the rows fall at 614, 502, 390, 278, 166 and 54.
					canvas.drawLine(70, bheight - (bheight / pjsize + 12) * i
							+ margint, width, bheight
							- (bheight / pjsize + 12) * i + margint
							, p);
					Log.e(TAG, "Y start coordinate == " + (bheight - (bheight / pjsize + 12) * i
							+ margint));
				}
				
				// Row 1 minus row 2 leaves bheight/pjsize + 12, the row spacing; for bheight 600
				// this is 112.
				if(i == 1) {
					scaleValue = bheight - (bheight / pjsize + 12) * i
							+ margint;
					Log.e(TAG, "scaleValue 1 == " + scaleValue);
				} else if(2== i) {
					scaleValue -= bheight - (bheight / pjsize + 12) * i
							+ margint;
					Log.e(TAG, "scaleValue 2 == " + scaleValue);
				}
				// Each row label is its value in steps of 10 followed by the y title.
				String yText = i * 10 + ystr;
				// 绘制y轴标尺单位
				drawline(yText, 45, 
						bheight - (bheight / pjsize + 12) * i
						+ margint, canvas);
				// The unit text uses a step of bheight/6 + 22, so it sits 50 pixels above the top
				// label; with bheight 600 it lands at y 4 while the 50 label is at 54.
				if(i == 5) {
					// 如果是英里的显示英里字符
					drawline(getResources().getString(R.string.mile_km_unit), 45,
							bheight - (bheight / pjsize + 22) * i + margint, canvas);
					
				}
			}
			// Vertical line i is at (width - blockWidth - 10)/7*i + 70; with a 140 column width
			// the lines run from 70 to 1050.
			for (int i = 0; i < 8; i++) {//画文字和竖线
				p.setColor(android.graphics.Color.WHITE);
				if (isY_LineShow || i == 0) {
					canvas.drawLine((width - blockWidth - 10)/ 7 * i + 70, 
									bheight + margint,
									(width - blockWidth - 10) / 7 * i + 70
									, margint, p);
								
				}
				// The language flag picks the label set; the same flag later picks the distance
				// scale factor.
				if(HomeActivity.languageFlag.equals("CN")){// 中文
					if (i == 0) {
						xText = "\u661f\u671f\ufffd?" ;
					} else if (i == 1) {
						xText = "\u661f\u671f\ufffd?";
					} else if (i == 2) {
						xText = "\u661f\u671f\ufffd?" ;
					} else if (i == 3) {
						xText = "\u661f\u671f\ufffd?";
					} else if (i == 4) {
						xText = "\u661f\u671f\ufffd?" ;
					} else if (i == 5) {
						xText = "\u661f\u671f\ufffd?" ;
					} else if (i == 6) {
						xText = "\u661f\u671f\ufffd?" ;
					}
				} else {// 英文
					if (i == 0) {
						xText = "Sun" ;
					} else if (i == 1) {
						xText = "Mon";
					} else if (i == 2) {
						xText = "Tue" ;
					} else if (i == 3) {
						xText = "Wed";
					} else if (i == 4) {
						xText = "thu" ;
					} else if (i == 5) {
						xText = "Fri";
					} else if (i == 6) {
						xText = "Sat" ;
					}
				}
				// Eight lines bound seven columns, so the eighth line gets no label; each label is
				// centred 68 pixels right of its line.
				if(i != 7) {
					drawline(xText,
							(width - blockWidth - 10) / 7 * i + 70 + 68,
							bheight + 47, canvas);
				}
				
				
			}
			
			Log.i(TAG,"HomeActivity.dayOfWeek == " + HomeActivity.dayOfWeek);
			// 每周最后一天与历史记录tag相关联
			if(HomeActivity.dayOfWeek == 1) {
				getEevreyWeekDistances();
				Log.e(TAG, "week0  == " + weekTag);
			}
			
			if(HomeActivity.dayOfWeek == 2) {
				getEevreyWeekDistances();
				Log.e(TAG, "week1  == " + weekTag);
			}
			
			if(HomeActivity.dayOfWeek == 3) {
				Log.e(TAG, "week2 weekTag  == " + weekTag);
				getEevreyWeekDistances();
				Log.e(TAG, "week2  == " + weekTag);
			}
			
			if(HomeActivity.dayOfWeek == 4) {
				Log.e(TAG, "week3  == " + weekTag);
				getEevreyWeekDistances();
			}
			
			if(HomeActivity.dayOfWeek == 5) {
				Log.e(TAG, "week4 weekTag  == " + weekTag);
				getEevreyWeekDistances();
			}
			
			if(HomeActivity.dayOfWeek == 6) {
				Log.e(TAG, "week5 weekTag  == " + weekTag);
				getEevreyWeekDistances();
			}
			
			if(HomeActivity.dayOfWeek == 7) {
				Log.e(TAG, "week6 weekTag  == " + weekTag);
				getEevreyWeekDistances();
				Log.e(TAG, "week2  == " + weekTag);
			}
		}
		
		
		// Month mode: same 6 rows with the left edge at 50, one vertical line and one day number
		// per day, then the selected month is plotted.
		if(HomeActivity.dayWeekMonthTag == 2) {//历史记录每月里程
			for (int i = 0; i < pjsize; i++) {
				p.setColor(android.graphics.Color.WHITE);
				if (isX_LineShow || i == 0) {
					canvas.drawLine(50, bheight - (bheight / pjsize + 12) * i
							+ margint, width, bheight
							- (bheight / pjsize + 12) * i + margint
							, p);
				}
				if(i == 1) {
					scaleValue = bheight - (bheight / pjsize + 12) * i
							+ margint;
					Log.e(TAG, "scaleValue 1 == " + scaleValue);
				} else if(2== i) {
					scaleValue -= bheight - (bheight / pjsize + 12) * i
							+ margint;
					Log.e(TAG, "scaleValue 2 == " + scaleValue);
				}
				String yText = i * 10 + ystr;
				// 绘制y轴标尺单位
				drawline(yText, 25, 
						bheight - (bheight / pjsize + 12) * i
						+ margint, canvas);
				if(i == 5) {
					// 如果是英里的显示英里字符
					drawline(getResources().getString(R.string.mile_km_unit), 25,
							bheight - (bheight / pjsize + 22) * i + margint, canvas);
					
				}
			}
			Log.e(TAG, "days == " + days);
			// Column width is (width - blockWidth + 50)/days in integer pixels; width 1080,
			// blockWidth 90 and 30 days give 34, so line i sits at 34*i + 50.
			for (int i = 0; i < days; i++) {//画文字和竖线
				p.setColor(android.graphics.Color.WHITE);
				if (isY_LineShow || i == 0) {
					Log.d(TAG, "(bheight + margint) == " + (bheight + margint));
					canvas.drawLine((width - blockWidth + 50)/ days * i + 50, 
									bheight + margint,
									(width - blockWidth + 50)/ days * i + 50
									, margint, p);
								
				}
				// Day numbers start at 1 and are centred on each vertical line, 47 pixels below
				// the chart bottom.
				drawline(String.valueOf(i+1),
						(width - blockWidth + 50) / days * i + 50,
						bheight + 47, canvas);
			}
			
			// 取得本日位于1～31号中的哪一天
			todayDay = HomeActivity.todayDay;
			getEevreyMonthDistances();
		}
	}

	// 计算每周中的途中每周里程
	public void getEevreyWeekDistances() {
		// Plots one week of dots and fills the static totals; it reads state left by onDraw, so it
		// only gives sensible output when called from there.
		Log.e(TAG, "getEevreyWeekDistances(), weekTag == " + weekTag);
		// 每周里程, 卡路里总和存及时间存储
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		// weekTag == 0 表小需要今天 去日历星期开始算
		if(weekTag == 0) {// 本周
			for(int j = 1; j < todayDayOfWeek; j++){
				Log.e(TAG, "(recordCounts + weekTag*7 -j) == " + (recordCounts + weekTag*7 -j));
				Log.e(TAG, "weekTag*7 == " + weekTag*7 );
				// Only the lower index bound is checked, so with fewer records than past days in
				// the week the oldest days are skipped.
				if( recordCounts + weekTag*7 -j >= 0 ) {
					int totalDistance  = totalDistances[recordCounts + weekTag*7 -j ];
					Log.e(TAG, "totalDistance== " + totalDistance);
					float distanceY;
					// Height above the baseline is scaleValue * distance * 0.001 * 0.1 pixels;
					// scaleValue 112 and 25000 give 280, so with baseline 614 the dot is at 334
					// before the +4 shift.
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )* 0.001 * 0.1);
					} else {
						// Outside CN the same height is multiplied by 1.6093.
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )* 0.001 * 1.6093 * 0.1);
					}
					// Both activities get the same running sums, so either one can show the week
					// totals.
					HistoryRecordActivity.distanceTotal += totalDistance;
					HomeActivity.distanceTotal += totalDistance;
					// Dots are centred 68 pixels right of the column's left line, the same x as
					// the day label.
					drawPoint(".",
							(width - blockWidth - 10) / 7 * (todayDayOfWeek - j - 1)
							+ 70 + 68,
							(int) distanceY + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[ recordCounts + weekTag*7 -j ];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[ recordCounts + weekTag*7 -j ];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[ recordCounts + weekTag*7 -j ];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			}
		} else if(weekTag < 0 && recordCounts > 0){//非当前周(以totalDistance 长度判断)
			Log.e(TAG, "weekTag*7 == " + weekTag*7 );
			Log.e(TAG, "todayDayOfWeek == " + todayDayOfWeek );
			// 判断按照星期算7天
			if(recordCounts + (weekTag*7 - (todayDayOfWeek-1)) >= 0) {
				for(int i= 0; i < 7; i++){
					int distanceTotal  = totalDistances[recordCounts + (weekTag*7 - (todayDayOfWeek-1)) + i ];
					Log.e(TAG, "distanceTotal== " + distanceTotal);
					float distanceY;
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * distanceTotal )* 0.001 * 0.1);
					} else {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * distanceTotal )* 0.001 * 1.6093 * 0.1);
					}
					HistoryRecordActivity.distanceTotal += distanceTotal;
					HomeActivity.distanceTotal += distanceTotal;
					drawPoint(".",
							(width - blockWidth - 10) / 7 * i
							+ 70 + 68,
							(int) distanceY + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[ recordCounts + (weekTag*7 -(todayDayOfWeek-1)) + i ];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[ recordCounts + (weekTag*7 -(todayDayOfWeek-1)) + i ];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[ recordCounts + (weekTag*7 -(todayDayOfWeek-1)) + i ];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			} else if(recordCounts + (weekTag*7 - (todayDayOfWeek-1)) < 0) {
				// A week that starts before index 0 shows only its last count days; 5 records,
				// weekTag -1 and day 4 give start -5 and count 2, so entries 0 and 1 go to columns
				// 5 and 6. A count of 0 or less plots nothing.
				int count = recordCounts + 7 + (weekTag*7 - (todayDayOfWeek-1));// 当前周7天中有数据的天数
				Log.e(TAG, "(7+ recordCounts+(weekTag*7 -(todayDayOfWeek-1))) ==" + (7+ recordCounts+(weekTag*7 -(todayDayOfWeek-1))));
				for(int j = 0; j < count; j++) {
					Log.e(TAG, "totalDistances[j] ==" + totalDistances[j]);
					int distanceTotal = totalDistances[j];
					float distanceY;
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistances[j])* 0.001 * 0.1);
					} else {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistances[j] )* 0.001 * 1.6093 * 0.1);
					}
					HistoryRecordActivity.distanceTotal += distanceTotal;
					HomeActivity.distanceTotal += distanceTotal;
					// Columns 7 - count + j right-align the partial week so its last entry falls
					// in the last column.
					drawPoint(".",
							(width - blockWidth - 10) / 7 * (7 - count + j)
							+ 70 + 68,
							(int) distanceY + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[j];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			}
		}
		Log.e(TAG, "HistoryRecordActivity.totalSteps ==" + HistoryRecordActivity.stepsTotal);
	}
	
	// 计算每月中的途中每月里程
	public void getEevreyMonthDistances() {
		// Plots one month of dots and fills the static totals in the same way as the week method,
		// using todayDay and days set by onDraw.
		Log.e(TAG, "getEevreyMonthDistances31, monthTag == " + monthTag);
		// 每月里程, 卡路里总和存及时间存储
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		// monthTag == 0 表示当前月，从本月1号开始算
		if(monthTag == 0 && recordCounts > 0) {// 当前月
			for(int j = 1; j < todayDay; j++){
				if( recordCounts + monthTag*lastMonthDays -j >= 0
						&& recordCounts + monthTag*lastMonthDays -j < recordCounts) {// 没有入库数据可能没记录
					Log.e(TAG, "(bheight + margint) ==" + (bheight + margint));
					int totalDistance  = totalDistances[recordCounts + monthTag*lastMonthDays -j ];
					Log.e(TAG, "totalDistance ==" + totalDistance);
					float distanceY;
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )* 0.001 * 0.1);
						Log.e(TAG, "distance ==" + distanceY);
					} else {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )* 0.001 * 1.6093 * 0.1);
						Log.e(TAG, "distance ==" + distanceY);
					}
					HistoryRecordActivity.distanceTotal += totalDistance;
					HomeActivity.distanceTotal += totalDistance;
					// Month columns use the same width and left offset as the vertical lines drawn
					// in onDraw, so dots sit on the day lines.
					drawPoint(".",
							(width - blockWidth + 50) / days * (todayDay-1-j)
							+ 50,
							(int) distanceY + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[ recordCounts + monthTag*lastMonthDays -j ];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[recordCounts + monthTag*lastMonthDays -j ];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[ recordCounts + monthTag*lastMonthDays -j ];
					Log.e(TAG, "22222222stepsTotal ==" + stepsTotal);
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			}
		} else if(monthTag < 0 && recordCounts > 0){//非当前月(以totalDistance 长度判断)
			// A past month is read as a block of days entries starting at monthStart, the index of
			// its first day, counted back by each month's length. In this mode, days was set to
			// lastMonthDays in onDraw.
			int monthStart = recordCounts - todayDay + 1;
			// With 50 records and todayDay 10, this month's first day is index 41; for monthTag -1
			// and a 30-day previous month, monthStart becomes 11.
			for(int m = -1; m >= monthTag; m--) {
				monthStart -= CalendarUtil.getPreviousMonthEndDay(m);
			}
			// The whole month fits, so entries monthStart to monthStart + days - 1 fill columns 0
			// to days - 1; for the example above, 11 to 40.
			if(monthStart >= 0) {
				for(int i= 0; i < days; i++){
					int totalDistance  = totalDistances[ monthStart + i ];
					Log.e(TAG, "(bheight + margint) ==" + (bheight + margint));
					Log.e(TAG, "totalDistance ==" + totalDistance);
					float distanceY;
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )* 0.001 * 0.1);
					} else {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance )
										* 0.001 * 1.6093 * (0.1));
					}
					HistoryRecordActivity.distanceTotal += totalDistance;
					HomeActivity.distanceTotal += totalDistance;
					drawPoint(".",
							(width - blockWidth + 50) / days * i
							+ 50,
							(int) distanceY + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[ monthStart + i ];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[ monthStart + i ];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[ monthStart + i ];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			} else if(monthStart < 0 && monthStart > -lastMonthDays) {
				Log.e(TAG, "recordCounts - todayDay -1 ==" + (recordCounts - todayDay -1));
				// With monthStart -5 and a 30-day month, entries 0 to 24 are drawn in columns 5 to
				// 29, right-aligning them to the month's end.
				for(int j = 0; j < lastMonthDays + monthStart; j++) {
					Log.e(TAG, "totalDistances[j] ==" + totalDistances[j]);
					int totalDistance = totalDistances[j];
					float distanceY;
					if(HomeActivity.languageFlag.equals("CN")) {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance)
										* 0.001
								* 0.1);
						Log.e(TAG, "distance ==" + distanceY);
					} else {
						distanceY = (float) (bheight
								+ margint
								- (scaleValue * totalDistance)
										* 0.001 * 1.6093 * 0.1);
						Log.e(TAG, "distance ==" + distanceY);
					}
					int distancesYcoordinate = (int) distanceY;
					HistoryRecordActivity.distanceTotal += totalDistance;
					HomeActivity.distanceTotal += totalDistance;
					drawPoint(".",
							(width - blockWidth + 50) / days
							* (j - monthStart)
									+ 50,
							distancesYcoordinate + 4, sharedCanvas);
					int totalCalories = totalConsumedCalories[j];
					HistoryRecordActivity.caloriesTotal += totalCalories;
					HomeActivity.caloriesTotal += totalCalories;
					int timeTotal = totalTimes[j];
					HistoryRecordActivity.totalTime += timeTotal;
					HomeActivity.totalTime += timeTotal;
					int stepsTotal = totalSteps[j];
					HistoryRecordActivity.stepsTotal += stepsTotal;
					HomeActivity.stepsTotal += stepsTotal;
				}
			}
		}
	}
	
	/**
	 * Draws centred white text, 25 pixels high, fake bold and italic in the named family; used for
	 * every axis label.
	 */
	private void drawline(String text, int x, int y, Canvas canvas) {
		Paint p = new Paint();
		p.setTextSize(25);
		p.setColor(getResources().getColor(R.color.white));
		Typeface typeface =
				Typeface.create("宋体", Typeface.ITALIC);
		p.setTypeface( typeface );
		p.setFakeBoldText(true);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y, p);
	}
	/**
	 * Draws text with the same paint settings as drawline(String, ...).
	 */
	private void drawVerticalLines( String text, int x, int y, Canvas canvas )
	  {
	    Paint p = new Paint();

	    p.setTextSize( 25 );
	    p.setColor( getResources().getColor( R.color.white ) );
	    Typeface typeface = Typeface.create("宋体", Typeface.ITALIC);
	    p.setTypeface( typeface );
	    p.setFakeBoldText( true );
	    p.setTextAlign( Paint.Align.CENTER );
	    canvas.drawText( text, x, y, p );
	  }
	/**
	 * A 115-pixel "." centred on x serves as the data dot; y is the text baseline, so callers
	 * shift it by 4.
	 */
	private void drawPoint(String text, int x, int y, Canvas canvas) {
		Log.e(TAG, "drawPoint (), y == " + y);
		Paint p = new Paint();
		
		// 用放大的"."作为数据点
		p.setTextSize(115);
		// 设置画笔颜色为橙色
		p.setColor(getResources().getColor(R.color.orange));
		p.setTextAlign(Paint.Align.CENTER);
		
		canvas.drawText(text, x, y, p);
	}
	
	
	/** 
	 * 将一个点转换成RectF 
	 *  
	 * @param p 
	 * @return 转换的RectF 
	 */  
	private RectF pointToRect(Point p) {
		// Builds the RECT_SIZE square centred on the point; a point at (100, 50) gives (95, 45,
		// 105, 55).
		return new RectF(p.x - RECT_SIZE / 2, p.y - RECT_SIZE / 2, p.x + RECT_SIZE / 2, p.y + RECT_SIZE / 2);
	}
	
	/**
	 * 画曲线
	 * 
	 * @param points
	 *            所需画点的集合
	 * @param canvas
	 * @param paint
	 */
	private void drawscrollline(Point [] points, Canvas canvas, Paint paint) {
		// Draws a cubic curve between each pair of neighbouring points; fewer than two points
		// draws nothing and every entry must be non-null.
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];
			// Both control points share the midpoint x and take the y of their own end, so the
			// curve leaves and enters each point flat.
			int midX = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = midX;
			p4.y = endp.y;
			p4.x = midX;
			Path path = new Path();  
            path.moveTo(startp.x, startp.y);//开始点  
            path.cubicTo(p3.x, p3.y, p4.x, p4.y,endp.x, endp.y); 
            canvas.drawPath(path, paint); 
		}
	}

	/**
	 * 画直线
	 * 
	 * @param points
	 * @param canvas
	 * @param paint
	 */
	private void drawline(Point[] points, Canvas canvas, Paint paint) {
		// Joins neighbouring points with straight segments, giving n - 1 lines for n points.
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			startp = points[i];
			endp = points[i + 1];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}

	
	/**
	 * 通过bhight（图片底部距离顶部距离），totalvalue（最大值），sortedKeys(信息集合数据)计算
	 * 出点的集合，便于展示的时候直接取值
	 * 
	 * @param sortedKeys
	 * @param map
	 * @param xlist
	 *            点的x坐标
	 * @param totalvalue
	 * @param bhight
	 * @return 点的集合
	 */
	private Point[] getpoints(ArrayList<Integer> sortedKeys, HashMap<Integer, Double> map, ArrayList<Integer> xlist, int totalvalue,
			int bhight) {
		// One point per sorted key, in ascending key order, with the x value taken from xlist at
		// the same position.
		Point[] points = new Point[sortedKeys.size()];
		for (int i = 0; i < sortedKeys.size(); i++) {
			// Scales the value against totalvalue, downward from bhight, then shifts by margint.
			// bhight 500, totalvalue 30 and value 15 give 250, then 264. xlist must have at least
			// as many entries as sortedKeys.
			int ph = (bhight) - (int) (bhight * (map.get(sortedKeys.get(i)) / totalvalue));
			points[i] = new Point(xlist.get(i), ph + margint);
		}
		return points;
	}

	/**
	 * Multiplies by screen density and adds 0.5 so the cast rounds to nearest.
	 */
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Reverse of dip2px with the same rounding: 90 pixels at density 3 gives 30.
	 */
	public int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 数据整体前移一位，最后一个元素替换为新值，然后重绘
	 * 
	 * @param mp      要替换的数据
	 * @param newValue 最后一个元素的值
	 */
	private void updateData(HashMap<Integer, Double> mp, Double newValue) {
		// Keys come from this.map, but values are read from and written into mp, so both maps need
		// the same keys. With sorted keys 1, 2, 3 holding a, b, c, the result is b, c, newValue.
		ArrayList<Integer> sortedKeys = getIntFromMap(this.map);
		Double[] oldValues = new Double[mp.size()];
		int t = 0;
		for (Iterator<Map.Entry<Integer, Double>> it = mp.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Double> mapentry = it.next();
			oldValues[t] = mapentry.getValue();
			t++;
		}
		// Each key takes the value of the next larger key, moving the series one slot left.
		for (int j = 0; j < sortedKeys.size() - 1; j++) {
			mp.put(sortedKeys.get(j), mp.get(sortedKeys.get(j + 1)));

		}
		// The largest key gets the new value; this indexes by mp.size() - 1, so mp must have as
		// many entries as this.map.
		mp.put(sortedKeys.get(mp.size() - 1), newValue);
		// postInvalidate asks for a redraw from any thread, so the chart updates on its next
		// onDraw.
		postInvalidate();
	}

	/**
	 * 取出map的键并按升序排列
	 * 
	 * @param map
	 * @return 排序后的键列表，map为null时返回null
	 */
	public ArrayList<Integer> getIntFromMap(HashMap<Integer, Double> map) {
		// Collects the keys and sorts them ascending; an empty map gives an empty list.
		ArrayList<Integer> sortedKeys = new ArrayList<Integer>();
		if (map != null) {
			for (Iterator<Map.Entry<Integer, Double>> it = map
					.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Integer, Double> mapentry = it.next();
				sortedKeys.add(mapentry.getKey());
			}
			int position;
			Integer temp;
			// Selection sort: each pass finds the smallest remaining key and swaps it into slot i,
			// so n keys take about n*n/2 comparisons.
			for (int i = 0; i < sortedKeys.size(); i++) {
				position = i;
				temp = sortedKeys.get(i);
				for (int j = i + 1; j < sortedKeys.size(); j++) {
					if (sortedKeys.get(j) < temp) {
						temp = sortedKeys.get(j);
						position = j;
					}
				}
				sortedKeys.set(position, sortedKeys.get(i));
				sortedKeys.set(i, temp);
			}
			return sortedKeys;
		}
		// A null map gives null rather than an empty list, so callers that iterate need to check
		// for it.
		return null;
	}

	/**
	 * Applies the colour at once; onDraw also reapplies bgColor on every draw when it is non-zero.
	 */
	public void setbg(int color) {
		this.setBackgroundColor(color);
	}

	/**
	 * Returns the stored map itself, so changes to it change what this view holds.
	 */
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

	public void setMargint(int margint) {
		this.margint = margint;
	}

	public Boolean getIsX_LineShow() {
		return isX_LineShow;
	}

	public void setIsX_LineShow(Boolean isShow) {
		this.isX_LineShow = isShow;
	}
	
	public Boolean getIs_YLineShow() {
		return isY_LineShow;
	}
	
	public void setIsY_LineShow(Boolean isShow) {
		this.isY_LineShow = isShow;
	}

	public int getMarginb() {
		return marginb;
	}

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

	public void setBheight(int bheight) {
		// Setting 0 makes the next onDraw recompute it from the view height minus marginb.
		this.bheight = bheight;
	}

	public int getBgColor() {
		return bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public int getResid() {
		return resid;
	}

	public void setResid(int resid) {
		this.resid = resid;
	}

}
