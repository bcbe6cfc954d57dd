/*
 * Draws a week or month chart of per-day values on a custom View, picking the layout from
 * HomeActivity.dayWeekMonthTag: 1 gives seven weekday columns and 2 gives one column per day of
 * the month. Each onDraw copies HomeActivity's per-day time, distance, calorie and step lists into
 * static arrays, then draws the white grid and labels and derives scaleValue from the grid
 * spacing. It then calls the week or month helper. That helper picks the slice of the arrays for
 * the period set by weekTag or monthTag, plots each day's time as an orange dot on sharedCanvas,
 * and sums the four values into static totals on both HomeActivity and HistoryRecordActivity. Much
 * of the state is static, so it is shared between instances, and the helpers rely on onDraw having
 * set it earlier in the same pass.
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
 * Suppresses lint's DrawAllocation warning; onDraw and the helpers it calls create a new Paint on
 * every call.
 */
@SuppressLint("DrawAllocation")
public class TimesChartView extends View{
    private static final String TAG = "TimesChartView";
	private Context context;
	/**
	 * Ascending keys of map, rebuilt on each onDraw; null while map is null.
	 */
	private ArrayList<Integer> sortedKeys;
	private HashMap<Integer,Double> map;
	private CalendarUtil calendar;

	/**
	 * Plot height in pixels. When it is 0, the first onDraw sets it to getHeight() - marginb, and
	 * later size changes don't recompute it.
	 */
	private int bheight=0;
	private int totalvalue=30;
	private int pjvalue=4;
	private String xstr;
	private String ystr="";
	private Boolean isX_LineShow=true , isY_LineShow=true;
	/**
	 * margint is added to every grid and point y, so the baseline sits at bheight + margint;
	 * marginb is the space kept below the plot for the day labels.
	 */
	private int margint=14,marginb=50;
	private int bgColor=0,resid=0;
	private Point []mPoints=new Point[100];
	/**
	 * Pixel gap between neighbouring horizontal gridlines, set by the grid loop in onDraw before
	 * the point helpers read it.
	 */
	private int scaleValue=0;
	/**
	 * width, days and blockWidth are static, so every instance shares them, and the helpers use
	 * the values from the latest draw.
	 */
	private static int width ;
        private static int days;
	private static int blockWidth;
	
	/**
	 * Number of entries copied from HomeActivity.totalTimeOneDay in the last draw where that list
	 * was non-null.
	 */
	private static int recordCounts_oneday=0;
	/**
	 * Period offsets: 0 selects the current week or month and a negative value selects an earlier
	 * one. A positive value matches no branch in the helpers, so no dots are drawn and the totals
	 * stay 0.
	 */
	public static int weekTag=0;
	public static int monthTag=0;
	private Point pselect;
	private static int todayDayOfWeek;
	private static int todayDay;
	private static int lastMonthDays=0;
	private static int [] totalTimes;
	private static int [] totalDistances;
	private static int [] totalConsumedCalories;
	private static int [] totalSteps;
	public static final int RECT_SIZE = 10;
	private Mstyle mstyle=Mstyle.Line;

	public enum  Mstyle 
	{
		Line,Curve
	}
	
	public TimesChartView(Context ct) {
		super(ct);
		this.context=ct;
	}
	public TimesChartView(Context ct,AttributeSet attrs){
		super(ct, attrs);
		this.context=ct;
	}
	public TimesChartView(Context ct,AttributeSet attrs,int defStyle){
		super(ct, attrs, defStyle);
		this.context=ct;
	}
	
	
	/**
	 * Stores the data and labels only; nothing here requests a redraw.
	 */
	public void setTuView(HashMap<Integer, Double> map, int totalvalue,int pjvalue, String xstr, String ystr,
			Boolean isXLineShow , Boolean isYLineShow)
	{
		this.map=map;
		this.totalvalue=totalvalue;
		this.pjvalue=pjvalue;
		this.xstr=xstr;
		this.ystr=ystr;
		isX_LineShow = isXLineShow;
		isY_LineShow = isYLineShow;
	}
	
	   // canvas of the latest onDraw, used by the point drawing in the week/month helpers
	   private static Canvas sharedCanvas;
	    @SuppressLint("DrawAllocation")
	    @Override
	    protected void onDraw(Canvas canvas)  {
	        super.onDraw(canvas);
                // pjsize divides bheight to size the gridline step; totalnum is the number of
                // horizontal gridlines and weekday columns.
                int pjsize=8;
                int totalnum=7;
		sharedCanvas = canvas;

            // For an earlier month (monthTag != 0), days is replaced by that month's length so the
            // month grid gets one column per day.
            days = CalendarUtil.getLastDaysOfMonth();
            lastMonthDays = CalendarUtil.getPreviousMonthEndDay(monthTag);
            todayDayOfWeek = HomeActivity.dayOfWeek;
            if(monthTag!=0){
                days = lastMonthDays;
            }
	        // A value of 0 in bgColor or resid means no override, so colour 0 can't be applied through
	        // setBgColor.
	        if (bgColor != 0)
            {
                setbg(bgColor);
            }
	        if (resid != 0)
            {
	        	setBackgroundResource(resid);
	        }
	        sortedKeys=getIntFromMap(map);
	        int height = getHeight();
	        // A non-zero bheight from setBheight is kept, so it overrides the height derived from
	        // the view.
	        if (bheight==0) 
	        {
	        	bheight = height - marginb;
	        }
	        Log.e(TAG, "onDraw(), height == "+height);
	        Log.e(TAG, "onDraw(), bheight == "+bheight);
	        width=getWidth();
	        Log.e(TAG, "onDraw(), getWidth() == "+getWidth());
	        // Reserved width of 30dp, converted to pixels; it narrows the week and month column
	        // widths below.
	        blockWidth=dip2px(context, 30.0f);
	        Paint p=new Paint(Paint.ANTI_ALIAS_FLAG);
	        p.setStrokeWidth(1.0f);
	        p.setStyle(Paint.Style.STROKE);
	        
	        Log.e(TAG, "onDraw(), HomeActivity.totalTimeOneDay == "+HomeActivity.totalTimeOneDay);
	        if(HomeActivity.totalTimeOneDay != null){        	
	            // The arrays are rebuilt on every draw with one slot per totalTimeOneDay entry.
	            // Shorter distance, calorie or step lists leave their remaining slots at 0. When
	            // the list is null, the static arrays from the previous draw are kept. Elements
	            // must be Integer or unboxing throws.
	            recordCounts_oneday = HomeActivity.totalTimeOneDay.size( );
	            totalDistances = new int[recordCounts_oneday];
	            totalConsumedCalories = new int[recordCounts_oneday];
	            totalTimes = new int[recordCounts_oneday];
	            totalSteps = new int[recordCounts_oneday];
        	    for(int i=0;i<HomeActivity.totalTimeOneDay.size();i++){
        	    	Log.e(TAG, "222222 onDraw(), HomeActivity.totalTimeOneDay["+i+"] ==  "+HomeActivity.totalTimeOneDay.get(i));
        	    	
        	    	
        		    totalTimes[i]=HomeActivity.totalTimeOneDay.get(i);
        		    if(HomeActivity.totalDistancesOneDay.size()>0&&HomeActivity.totalDistancesOneDay.size()>i){
        		    	totalDistances[i]=HomeActivity.totalDistancesOneDay.get(i);
        		    }
        		    if(HomeActivity.consumedCaloriesOneDay.size()>0&&HomeActivity.consumedCaloriesOneDay.size()>i){
        		    	totalConsumedCalories[i]=HomeActivity.consumedCaloriesOneDay.get(i);
        		    }
        		    if(HomeActivity.totalStepsOneDay.size()>0&&HomeActivity.totalStepsOneDay.size()>i){
        		    	totalSteps[i]=HomeActivity.totalStepsOneDay.get(i);
        		    }
        	    }
	        }
	        // Week layout. If dayWeekMonthTag is neither 1 nor 2, only the background is applied.
	        if(HomeActivity.dayWeekMonthTag==1){
	        	
                    for (int i = 0; i < totalnum; i++) 
                    {
                    	p.setColor(Color.WHITE);
	                if (isX_LineShow||i==0)
                        {
	        			// Gridline i sits at bheight - (bheight/8 + 16)*i + margint; with bheight
	        			// 400 and margint 14 the step is 66, giving y = 414, 348, …, 18.
	        			canvas.drawLine(70, bheight-(bheight/pjsize+16)*i+margint, width, bheight-(bheight/pjsize+16)*i+margint, p);
	        			Log.e(TAG,"Y coordinate i == "+i);
	        			Log.e(TAG,"Y start coordinate == "+(bheight-(bheight/pjsize+16)*i + margint));
	        		}
	        		// Y labels read 0, 4, 8, …, 24, each followed by ystr.
	        		drawline(4*i+ystr, 45, bheight-(bheight/pjsize+16)*i+margint, canvas);

	                if( i==1){
	                	scaleValue=bheight-(bheight/pjsize+16)*i + margint;
	                	Log.e(TAG,"(bheight - (bheight / pjsize +16) * 1 + margint) == "+(bheight-(bheight/pjsize+16)*i + margint));
	                }else if( 2==i){
	                	scaleValue = scaleValue - (bheight-(bheight/pjsize+16)*i + margint);
	                	Log.e(TAG,"(bheight - (bheight / pjsize +16) * 2 + margint) == "+(bheight-(bheight/pjsize+16)*i + margint));
	                	Log.e(TAG,"scaleValue == "+scaleValue);
	                }

	        		if (i==6) {
	        			drawline("h", 45, bheight-(bheight/pjsize+30)*i+margint, canvas);
					}
                    }
	                 // Eight vertical lines bound seven columns of integer width (width -
	                 // blockWidth - 10)/7.
	                 for (int i = 0; i < totalnum+1; i++) 
	                    {
	                	 p.setColor(Color.WHITE);
                	    	if (isY_LineShow||i==0) 
                        {
                	    		canvas.drawLine((width-blockWidth-10)/7*i+70, bheight+margint, (width-blockWidth-10)/7*i+70, margint, p);
					}
                	    	// Column 0 is Sunday through column 6 Saturday. This overwrites the
                	    	// xstr field on every draw, so a value passed to setXstr or setTuView
                	    	// doesn't survive a week draw.
                	    	if(HomeActivity.languageFlag.equals("CN")){
                	    		if(i==0){
                    	    		xstr = "星期日";
                    	    	}else if(i==1){
                    	    		xstr = "星期一";
                    	    	}else if(i==2){
                    	    		xstr = "星期二";
                    	    	}else if(i==3){
                    	    		xstr = "星期三";
                    	    	}else if(i==4){
                    	    		xstr = "星期四";
                    	    	}else if(i==5){
                        		xstr = "星期五";
                    	    	}else if(i==6){
                    	    		xstr = "星期六";
                    	    	}
                	    	}else{
                	    		if(i==0){
                    	    		xstr = "Sun";
                    	    	}else if(i==1){
                    	    		xstr = "Mon";
                    	    	}else if(i==2){
                    	    		xstr = "Tue";
                    	    	}else if(i==3){
                    	    		xstr = "Wed";
                    	    	}else if(i==4){
                    	    		xstr = "thu";
                    	    	}else if(i==5){
                        		xstr = "Fri";
                    	    	}else if(i==6){
                    	    		xstr = "Sat";
                    	    	}
                	    	}
		            
	                	 // i == 7 is only the right border and gets no label; labels sit 68 px
	                	 // right of their column line, the same offset the week dots use.
	                	 if(i!=7){
	                    	drawline(xstr, (width-blockWidth-10)/7*i+70+68, bheight+47, canvas);
	                   }
	                	 
                    }
	               // Runs after scaleValue, width and blockWidth are set in this pass.
	               getEevreyWeekTime();
		}
	    if(HomeActivity.dayWeekMonthTag==2){
	    	for (int i = 0; i < totalnum; i++) 
	        {
        		p.setColor(Color.WHITE);		

	        	if (isX_LineShow||i==0) {
	    			canvas.drawLine(50, bheight-(bheight/pjsize+16)*i+margint, width, bheight-(bheight/pjsize+16)*i+margint, p);
	    		}
	        	if( i==1){
                	scaleValue=bheight-(bheight/pjsize+16)*i + margint;
                	Log.e(TAG,"(bheight - (bheight / pjsize +16) * 1 + margint) == "+(bheight-(bheight/pjsize+16)*i + margint));
                }else if( 2==i){
                	scaleValue = scaleValue - (bheight-(bheight/pjsize+16)*i + margint);
                	Log.e(TAG,"(bheight - (bheight / pjsize +16) * 2 + margint) == "+(bheight-(bheight/pjsize+16)*i + margint));
                	Log.e(TAG,"scaleValue == "+scaleValue);
                }
        		drawline(4*i+ystr, 25, bheight-(bheight/pjsize+16)*i+margint, canvas);
        		if (i==6) {
	    			drawline("h", 25, bheight-(bheight/pjsize+26)*i+margint, canvas);
	    		}
	        }
	    	
	    	// One vertical line per day at integer spacing (width - blockWidth + 50)/days, with
	    	// the day number 1+i drawn at the same x.
	    	for (int i = 0; i <days  ; i++) 
	        {               	
	            p.setColor(Color.WHITE);
	            if (isY_LineShow||i==0) {	        	
	        	   canvas.drawLine((width-blockWidth+50)/days*i+50,bheight+margint, (width-blockWidth+50)/days*i+50,margint, p);
	            }
		        drawline(String.valueOf(1+i), (width-blockWidth+50)/days*i+50, bheight+47, canvas);
	        }
	    		// todayDay must be copied before getEevreyMonthTime, which uses it to find the
	    		// slice and columns.
	    		todayDay = HomeActivity.todayDay;
	            getEevreyMonthTime();
	    		
	    }
	    
	}

		/**
		 * Zeroes the shared totals, then for the week chosen by weekTag draws one dot per
		 * available day and adds its time, distance, calories and steps to the totals of both
		 * activities.
		 */
		public void getEevreyWeekTime(
	)
		{		
		int recordCounts = recordCounts_oneday;
		Log.e(TAG, "weekTag == "+weekTag);
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		
		// Current week. Entry recordCounts - j goes to column todayDayOfWeek - j - 1; with 10
		// entries and todayDayOfWeek 4, entries 9, 8 and 7 land in columns 2, 1 and 0.
		if(weekTag==0&&recordCounts>0){
			int pointY;
			int distances;
			int totalCalories;
			int stepsTotal;
			float timeY;
			int timeTotal;
			for (int j = 1;j<todayDayOfWeek ;j++){
				// Skips days before the first recorded entry, so a negative index is never read.
				if(recordCounts+weekTag*7 -j>=0){
					Log.e(TAG, "totalTimes[recordCounts_oneday + weekTag*7 -j] =="+totalTimes[recordCounts+weekTag*7 -j]);
					Log.e(TAG, "totalTimes[recordCounts_oneday + weekTag*7 -j]*0.4 =="+totalTimes[recordCounts+weekTag*7 -j]/4);
					Log.e(TAG, "(bheight + margint) =="+(bheight + margint));
					Log.e(TAG, "scaleValue =="+scaleValue);	
					
					timeTotal = totalTimes[recordCounts+weekTag*7 - j];
					// timeTotal/360 is integer division, so one label unit is 360 time units. With
					// scaleValue 66, bheight 400 and margint 14, a timeTotal of 1440 gives 414 -
					// 66*4/4 = 348, the gridline labelled 4; anything under 360 lies on the
					// baseline.
					timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
					Log.e(TAG, "time =="+timeY);
					HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
					HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
					pointY =(int)timeY;
					// Same x as the weekday label of that column, and 4 px lower than the computed
					// y.
					drawPoint(".",(width-blockWidth-10)/7*(todayDayOfWeek-j-1)+70+68,pointY+4,sharedCanvas);
					distances = totalDistances[recordCounts+weekTag*7 - j];
					HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
					HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
					
					totalCalories = totalConsumedCalories[recordCounts+weekTag*7 - j];
					HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
					HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
					
					stepsTotal = totalSteps[recordCounts+weekTag*7 - j];
					HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
					HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
				}
			}

		}else if(weekTag<0&&recordCounts>0){
			
			int pointY;
			int distances;
			int totalCalories;
			int stepsTotal;
			float timeY;
			int timeTotal;
			Log.e(TAG, "(recordCounts+(weekTag*7 -(todayDayOfWeek-1)) )=="+(recordCounts+(weekTag*7 -(todayDayOfWeek-1)) ));
			// Earlier week fully inside the data: the slice starts at recordCounts + weekTag*7 -
			// (todayDayOfWeek - 1). For example, 20 entries with weekTag -1 and todayDayOfWeek 4
			// put entries 10 to 16 in columns 0 to 6.
			if((recordCounts+(weekTag*7 -(todayDayOfWeek-1)) )>=0){
				for (int j = 0;j<7;j++){
					timeTotal = totalTimes[recordCounts+(weekTag*7 -(todayDayOfWeek-1))+j];
					Log.e(TAG, "timeTotal =="+timeTotal);
					timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
					HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
					HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
					pointY =(int)timeY;
					drawPoint(".",(width-blockWidth-10)/7*j+70+68,pointY+4,sharedCanvas);
					distances = totalDistances[recordCounts+(weekTag*7 -(todayDayOfWeek-1))+j];
					HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
					HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
					
					totalCalories = totalConsumedCalories[recordCounts+(weekTag*7 -(todayDayOfWeek-1))+j];
					HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
					HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
					
					stepsTotal = totalSteps[recordCounts+(weekTag*7 -(todayDayOfWeek-1))+j];
					HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
					HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
				}
			}else if((recordCounts+(weekTag*7 -(todayDayOfWeek-1)) )<0){
			// The week starts before entry 0, so the existing entries are right-aligned: start -5
			// gives count 2, with entries 0 and 1 in columns 5 and 6. A count of 0 or less draws
			// nothing.
			int count=recordCounts+7+(weekTag*7 -(todayDayOfWeek-1));
			Log.e(TAG, "(7+ recordCounts+(weekTag*7 -(todayDayOfWeek-1))) =="+(recordCounts+7+(weekTag*7 -(todayDayOfWeek-1))));
			for (int j = 0;j <count ;j++){
				Log.e(TAG, "totalTimes[j] =="+totalTimes[j]);	
				timeTotal = totalTimes[j];
				timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
				HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
				HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
				pointY =(int)timeY;
				drawPoint(".",(width-blockWidth-10)/7*(7-count+j)+70+68,pointY+4,sharedCanvas);
				distances = totalDistances[j];
				HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
				HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
				
				totalCalories = totalConsumedCalories[j];
				HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
				HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
				
				stepsTotal = totalSteps[j];
				HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
				HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
			}
			}
			Log.e(TAG, "HistoryRecordActivity.totalTime =="+HistoryRecordActivity.totalTime);	
		}	

	}
	/**
	 * Month counterpart of getEevreyWeekTime: zeroes the same totals, then plots and sums the days
	 * of the month chosen by monthTag, one column per day.
	 */
	public void getEevreyMonthTime(
			)
	{		
		Log.e(TAG, "22222222getEevreyMonthTime(), recordCounts_oneday == "+recordCounts_oneday);
		int recordCounts = recordCounts_oneday;
		HistoryRecordActivity.distanceTotal = 0;
		HomeActivity.distanceTotal = 0;
		HistoryRecordActivity.caloriesTotal = 0;
		HomeActivity.caloriesTotal = 0;
		HistoryRecordActivity.totalTime = 0;
		HomeActivity.totalTime = 0;
		HistoryRecordActivity.stepsTotal = 0;
		HomeActivity.stepsTotal = 0;
		
		// Current month. Entry recordCounts - j goes to day column todayDay - 1 - j, which is
		// labelled todayDay - j; with 40 entries and todayDay 5, entries 39 to 36 fill the columns
		// labelled 4 to 1.
		if(monthTag==0&&recordCounts>0){
			int pointY;
			int distances;
			int totalCalories;
			int stepsTotal;
			
			float timeY;
			int timeTotal;
			for (int j = 1;j<todayDay;j++)
			{
				if(recordCounts+monthTag*lastMonthDays-j>=0&&recordCounts+monthTag*lastMonthDays-j<recordCounts){
					Log.e(TAG, "22222totalTimes[recordCounts + monthTag*lastMonthDays -j] =="+totalTimes[recordCounts+monthTag*lastMonthDays-j]);
					Log.e(TAG, "(bheight + margint) =="+(bheight + margint));
					timeTotal = totalTimes[recordCounts+monthTag*lastMonthDays-j];
					timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
					Log.e(TAG, "22222222getEevreyMonthTime(), timeTotal == "+timeTotal);
					HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
					HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
					pointY =(int)timeY;
					drawPoint(".",(width-blockWidth+50)/days*(todayDay-1-j)+50,pointY+4,sharedCanvas);
					distances = totalDistances[recordCounts+monthTag*lastMonthDays - j];
					HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
					HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
					
					totalCalories = totalConsumedCalories[recordCounts+monthTag*lastMonthDays - j];
					HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
					HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
					
					stepsTotal = totalSteps[recordCounts+monthTag*lastMonthDays - j];
					HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
					HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
				}
			}
		}else if(monthTag<0&&recordCounts>0){
			
			int pointY;
			int distances;
			int totalCalories;
			int stepsTotal;
			float timeY;
			int timeTotal;
			// monthStart is the index of the shown month's first day, counted back by each month's
			// length. Indices run from monthStart+days-1 down to monthStart, and entry
			// monthStart+days-1 lands in the last day column.
			int monthStart = recordCounts-todayDay+1;
			for (int m = -1;m>=monthTag;m--){
				monthStart -= CalendarUtil.getPreviousMonthEndDay(m);
			}
			// The whole month is inside the data. With 60 entries, todayDay 5 and a 30-day
			// previous month, monthStart is 26 and entries 26 to 55 fill days 1 to 30.
			if(monthStart>=0){
				for (int j = 0;j<days ;j++)
				{
					timeTotal = totalTimes[monthStart+days-j-1];
					timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
					HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
					HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
					pointY =(int)timeY;
					drawPoint(".",(width-blockWidth+50)/days*(lastMonthDays-1-j)+50,pointY+4,sharedCanvas);
					distances = totalDistances[monthStart+days-j-1];
					HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
					HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
					
					totalCalories = totalConsumedCalories[monthStart+days-j-1];
					HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
					HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
					
					stepsTotal = totalSteps[monthStart+days-j-1];
					HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
					HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
				}
			}else if(monthStart<0&&monthStart>-lastMonthDays){
				for (int j = 0;j<lastMonthDays+monthStart;j++)
				{
					timeTotal = totalTimes[j];
					timeY = (bheight + margint-scaleValue*(timeTotal/360)/4);
					pointY =(int)timeY;
					HistoryRecordActivity.totalTime = HistoryRecordActivity.totalTime+timeTotal;
					HomeActivity.totalTime = HomeActivity.totalTime+timeTotal;	
					
					drawPoint(".",(width-blockWidth+50)/days*(j-monthStart)+50,pointY+4,sharedCanvas);
					distances = totalDistances[j];
					HistoryRecordActivity.distanceTotal = HistoryRecordActivity.distanceTotal+distances;
					HomeActivity.distanceTotal = HomeActivity.distanceTotal+distances;
					
					totalCalories = totalConsumedCalories[j];
					HistoryRecordActivity.caloriesTotal = HistoryRecordActivity.caloriesTotal+totalCalories;
					HomeActivity.caloriesTotal = HomeActivity.caloriesTotal+totalCalories;
					
					stepsTotal = totalSteps[j];
					HistoryRecordActivity.stepsTotal = HistoryRecordActivity.stepsTotal+stepsTotal;
					HomeActivity.stepsTotal = HomeActivity.stepsTotal+stepsTotal;
				}
				
			}
		}
	}
		/**
		 * Draws a 25 px white label centred horizontally on x with its baseline at y; the typeface
		 * is requested by family name with italic style and fake bold.
		 */
		private void drawline(String text,int x,int y,Canvas canvas){
			Paint p=new Paint();
			p.setTextSize(25.0f);
			p.setColor(getResources().getColor(R.color.white));
			Typeface tf = Typeface.create("宋体", Typeface.ITALIC);
			p.setTypeface(tf); 
			                                                    
			p.setFakeBoldText(true);	
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x, y, p);
		}
		/**
		 * Draws text exactly as drawline(String, …) does.
		 */
		private void drawVerticalLines(String text,int x,int y,Canvas canvas){
			Paint p=new Paint();
			p.setTextSize(25.0f);
			p.setColor(getResources().getColor(R.color.white));
			Typeface tf = Typeface.create("宋体", Typeface.ITALIC);
			p.setTypeface(tf); 
			                                                    
			p.setFakeBoldText(true);	
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x, y, p);
		}
		/**
		 * Draws text as a large orange glyph with its baseline at y. Callers add 4 pixels to the
		 * computed height.
		 */
		private void drawPoint(String text,int x,int y,Canvas canvas){
			Log.e(TAG, "drawPoint (), y == "+y);
			Paint p=new Paint();
			p.setTextSize(115.0f);
			p.setColor(getResources().getColor(R.color.orange));
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x, y, p);
		}
	/**
	 * Returns a RECT_SIZE square centred on p; integer halving gives 5 px on each side.
	 */
	private RectF pointToRect(Point p) {
		return new RectF(p.x - RECT_SIZE / 2, p.y - RECT_SIZE / 2, p.x + RECT_SIZE / 2, p.y + RECT_SIZE / 2);
	}
	// joins the points with cubic curves
	private void drawscrollline(Point[] points,Canvas canvas,Paint paint){
	
		// Both control points sit at the horizontal midpoint, at the start and end heights, so
		// each segment leaves and arrives level. Fewer than two points draw nothing.
		for (int i = 0; i < points.length-1; i++) 
		{
			Point startp=points[i];
			Point endp=points[i+1];
			int midX=(endp.x +startp.x)/2;
			Point p3=new Point();
			Point p4=new Point();
			p3.y=startp.y;
			p3.x=midX;
			p4.y=endp.y;
			p4.x=midX;
			Path path=new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x,p4.y , endp.x, endp.y);
			canvas.drawPath(path, paint);
		}
	}
	
	// joins the points with straight lines
	private void drawline(Point[] points,Canvas canvas,Paint paint){
		
		// Fewer than two points draw nothing.
		for (int i = 0; i < points.length-1; i++) {
			Point startp=points[i];
			Point endp=points[i+1];
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}
	// maps the values to screen points scaled against max
	private Point[] getpoints(ArrayList<Integer> sortedKeys,HashMap<Integer,Double> map,ArrayList<Integer> xlist,int max,int bheight){
		// Returns one point per key, in key order, with x taken from xlist at the same index.
		Point[] points=new Point[sortedKeys.size()];
		for (int i = 0; i < sortedKeys.size(); i++) 
		{
			// Each value is scaled against max. With bheight 400, value 15 and max 30, ph is 200
			// and y is 214. xlist needs at least as many entries as sortedKeys.
			int ph=bheight-(int) (bheight*(map.get(sortedKeys.get(i))/max));
			points[i]=new Point(xlist.get(i),margint+ph);
		}
		return points;
	}
	
	/**
	 * Rounds half up; 30 dp at density 2.75 gives (int)(82.5 + 0.5) = 83 px.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	  }  
	/**
	 * Inverse of dip2px with the same rounding.
	 */
	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;  
	      return (int) (pxValue / scale + 0.5f);  
	 }
	 /**
	  * Shifts the map's values one key down, puts newValue at the highest key, and requests a
	  * redraw.
	  */
	 private void updateData(HashMap<Integer,Double> mp,Double newValue){
		 ArrayList<Integer> sortedKeys=getIntFromMap(map);
		 int t=0;
		 Double[] oldValues=new Double[mp.size()];
		 Set<Map.Entry<Integer, Double>> set= mp.entrySet();
		 Iterator<Map.Entry<Integer, Double>>  iterator= set.iterator();
		 while(iterator.hasNext()){
			Map.Entry<Integer, Double> mapentry=iterator.next();
			oldValues[t]=mapentry.getValue();	
			t++;
		}
		 // shift every value one key down and put the new value at the last key
		 for (int j = 0; j < sortedKeys.size()-1; j++) {
			 mp.put(sortedKeys.get(j),mp.get(sortedKeys.get(j+1)) );
		 }
		 mp.put(sortedKeys.get(mp.size()-1), newValue);
		 // postInvalidate may be called from a thread other than the UI thread.
		 postInvalidate();
	 }
	 
	 /**
	  * Returns the map's keys in ascending order, an empty list for an empty map, or null for a
	  * null map. For keys {3, 1, 2}, the first pass swaps 1 to the front giving [1, 3, 2], and the
	  * second swaps 2 giving [1, 2, 3].
	  */
	 public ArrayList<Integer> getIntFromMap(HashMap<Integer,Double> map){
		 if(map!=null){
			 	ArrayList<Integer> sortedKeys=new ArrayList<Integer>(); 
				Set<Map.Entry<Integer, Double>> set= map.entrySet();
				Iterator<Map.Entry<Integer, Double>> iterator= set.iterator();
				while(iterator.hasNext()){
					Map.Entry<Integer, Double> mapentry=iterator.next();
					sortedKeys.add(mapentry.getKey());
				}
				// selection sort of the keys, ascending
				for (int i = 0; i < sortedKeys.size(); i++) {
					int position = i;
					Integer temp = sortedKeys.get(i);
					for (int j = i+1; j < sortedKeys.size(); j++) {
						if (sortedKeys.get(j)<temp) {
							temp = sortedKeys.get(j);
							position = j;
						}
					}
					sortedKeys.set(position, sortedKeys.get(i));
					sortedKeys.set(i, temp);
				}
				return sortedKeys;
		 }else{
			 return null;
		 }
				
		}
	 public void setbg(int color){
	 		setBackgroundColor(color);
	 }
	 
	 public HashMap<Integer,Double> getMap() {
		return map;
	}
	public void setMap(HashMap<Integer,Double> map) {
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
		return xstr;
	}
	public void setXstr(String xstr) {
		this.xstr = xstr;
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
	public void setIsX_LineShow(Boolean isX_LineShow) {
		this.isX_LineShow = isX_LineShow;
	}
	public Boolean getIs_YLineShow() {
		return isY_LineShow;
	}
	public void setIsY_LineShow(Boolean isY_LineShow) {
		this.isY_LineShow = isY_LineShow;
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
	/**
	 * A non-zero value replaces the height onDraw would derive; 0 makes the next draw derive it
	 * again.
	 */
	public void setBheight(int bheight) {
		this.bheight = bheight;
	}
	public int getBgColor() {
		return bgColor;
	}
	/**
	 * Applied in the next onDraw; 0 means no colour is applied.
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
	public int getResid() {
		return resid;
	}
	/**
	 * Background resource applied in the next onDraw; 0 leaves the background unchanged.
	 */
	public void setResid(int resid) {
		this.resid = resid;
	}
	
}
