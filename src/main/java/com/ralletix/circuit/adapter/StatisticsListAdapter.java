/*
 * Shows one row per recorded sport session, reading parallel lists of start dates, start and end
 * times, stop times and walk and run distances from static fields of HomeActivity. getCount
 * refreshes the adapter's references to those lists and counts rows by the start-time list, so it
 * must run before getView. Rows appear in reverse list order: position 0 reads the last element of
 * each list. Each list is bounds-checked separately, so a shorter list leaves that part of the row
 * unset. Walk and run distances are summed, converted by 3.28 outside the CN language flag, and
 * shown with one decimal once they reach a whole unit.
 */
package com.ralletix.circuit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.util.Tools;

import java.util.ArrayList;

/**
 * sport statistics listView adapter
 */
public class StatisticsListAdapter extends BaseAdapter {
	private final static String TAG = "StatisticsListAdapter";
	private LayoutInflater mInflater;
	/**
	 * Static, so the context from the most recently created adapter is used by every instance for
	 * inflating rows and formatting text.
	 */
	private static Context statisticsContext ;

	public static ArrayList startDateOneTime;
	private static ArrayList endTimeOneTime;

	private static ArrayList walkDistanceOneTime;
	private static ArrayList runDistanceOneTime;

	private static ArrayList totalDistances;
	private static ArrayList stopTotalTime;
	//用来存储步行和跑步的总距离
	private static int distanceTotalOneTime = 0;
	private static ArrayList startTimeOneTime;

	public static int itemPosition;
	private static int sportEndTime = 0;
	public static int sportStartDay;
	public static final int ShowListView = 1;
	
	public static int listSize=0;

	public StatisticsListAdapter(Context context) {
		statisticsContext = context;

		Log.i(TAG, "TongjiListAdapter()");
	}

	@Override
	public int getCount() {
		// Refreshes each list reference except stopTotalTime, which getView reloads itself; a null
		// start-time list gives zero rows.
		startDateOneTime = HomeActivity.sportStartDateOneTime;
		endTimeOneTime = HomeActivity.endTimeOneTime;
		walkDistanceOneTime = HomeActivity.walkDistanceOneTime;
		runDistanceOneTime = HomeActivity.runDistanceOneTime;
		startTimeOneTime = HomeActivity.startTimeMinutesOneTime;

		totalDistances = HomeActivity.totalDistancesOneTime;
		if(startTimeOneTime != null){
			return startTimeOneTime.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int currentPosition) {
		// The start time of the row's session, newest first as getView reads it.
		return startTimeOneTime.get(startTimeOneTime.size() - currentPosition - 1);
	}

	@Override
	public long getItemId(int currentPosition) {
		return currentPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(statisticsContext).inflate(
					R.layout.statistics_fragment_item, null);

			holder.dateText = (TextView) convertView
					.findViewById(R.id.tongji_item_month_text);
			holder.day_text = (TextView) convertView
					.findViewById(R.id.tongji_item_day_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tongji_item_time_text);
			holder.distancesText = (TextView) convertView
					.findViewById(R.id.total_distances_item);

			holder.stopSportImage = (ImageView) convertView
					.findViewById(R.id.tongji_item_stop_img);
			holder.walkSportImage = (ImageView) convertView
					.findViewById(R.id.tongji_item_walk_img);
			holder.runSportImage = (ImageView) convertView
					.findViewById(R.id.tongji_item_run_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Index size - position - 1 reverses the order: with 5 dates, position 0 reads index 4 and
		// position 4 reads index 0. A list shorter than the row count gives negative indexes for
		// later rows, which are skipped.
		if (startDateOneTime.size() - position - 1>= 0) {
			sportStartDay = (Integer) startDateOneTime.get(
					startDateOneTime.size() - position - 1);
			String day = Tools.formatDayOfMonth(String.valueOf(sportStartDay));
			holder.day_text.setText(day);
		}
		String startTime = null;
        String endTime=null;
        if (startTimeOneTime.size()>0 && 
				startTimeOneTime.size() - position - 1 >=0) {
			// Stored start minutes are multiplied by 60 and 58 is added before formatting; for
			// example, 90 becomes 5458.
			startTime = Tools.secondFormat_12HoursFormat
					((Integer) startTimeOneTime.get
							(startTimeOneTime.size() - position-1)*60+58, statisticsContext);
		}
		
        if (endTimeOneTime.size() > 0) {
			if (endTimeOneTime.size() - position - 1 >= 0) {
				sportEndTime=(Integer) endTimeOneTime.get(endTimeOneTime.size()
						- position - 1);
				Log.e(TAG, "sportEndTime == "+sportEndTime);

				// The stored end value gets 53 added with no minute conversion; for example, 3600
				// becomes 3653.
				endTime = Tools.secondFormat_12HoursFormat(
						sportEndTime+53, 
						statisticsContext);
	        }
			// Set only when the end-time list is non-empty.
			holder.timeText.setText(startTime + " - " + endTime);
        }
		
		int stopTime = 0;
		// Stop times are re-read from HomeActivity for every row instead of in getCount; any
		// positive value shows the stop icon.
		stopTotalTime = HomeActivity.stopTimeOneTime;
		
		if (stopTotalTime.size() > 0 && 
				stopTotalTime.size() - position - 1 >= 0) {
			stopTime = (Integer) stopTotalTime.get(stopTotalTime.size() 
					- position - 1);
		}
		if(stopTime > 0){
			holder.stopSportImage.setBackgroundResource
					(R.drawable.statistics_stop);
		}else {
			holder.stopSportImage.setBackgroundResource
				(R.drawable.statistics_not_stop);
		}
		
		int walkDistance = 0;
		int runDistance = 0;
		// Under CN the distances are used as stored; otherwise each is multiplied by 3.28 and
		// truncated, so 1001 becomes 3283.
		if (HomeActivity.languageFlag.equals("CN")) {
			
			if (walkDistanceOneTime.size() > 0) {
				if (walkDistanceOneTime.size() - position - 1 >= 0) {
					walkDistance = (Integer)
							walkDistanceOneTime.get(walkDistanceOneTime.size()
									- position - 1);
				}
				if (runDistanceOneTime.size() - position - 1 >= 0) {
					runDistance = (Integer) 
							runDistanceOneTime.get(runDistanceOneTime.size()
									- position - 1);
				}
				// This static total is assigned only when walkDistanceOneTime is non-empty;
				// otherwise it keeps the value left by the previous getView call.
				distanceTotalOneTime = walkDistance + runDistance;
			}
		}else {
			if (walkDistanceOneTime.size() > 0) {
				if (walkDistanceOneTime.size() - position - 1 >= 0) {

					walkDistance = (int) ((Integer) walkDistanceOneTime
							.get(walkDistanceOneTime.size() - position - 1) * 3.28);
				}
				if (runDistanceOneTime.size() - position - 1 >= 0) {

					runDistance = (int) ((Integer) runDistanceOneTime
							.get(runDistanceOneTime.size() - position - 1) * 3.28);
				}
				distanceTotalOneTime = walkDistance + runDistance;
			}
		}
		
		
		if(HomeActivity.languageFlag.equals("CN")){
			// For example, 2345 gives whole part 2 and remainder 345, whose first digit makes 2.3.
			// A remainder below 100, such as 45, gives 2.0, because only a three-digit remainder
			// has its first digit in the tenths place.
			if (distanceTotalOneTime >= 1000) {
				String distance_1 = String.
						valueOf(distanceTotalOneTime / 1000);

				int distanceRemainder = distanceTotalOneTime % 1000;

				String distance_2 = String.valueOf(distanceRemainder);
				if(distanceRemainder >= 100 && distance_2.length() >= 1){
					distance_2 = "."+distance_2.substring(0, 1);
				}else {
					distance_2 = ".0";
				}

				String distance = distance_1+distance_2;
				holder.distancesText.setText(distance + 
						statisticsContext.getResources().
						getString(R.string.mile_or_km));
			}else{
				holder.distancesText.setText
				(distanceTotalOneTime+statisticsContext.
						getResources().getString(R.string.ft_or_mi_unit));
			}
		}else {
			// For example, 13120 gives 2 whole miles with remainder 2560, and 2560 / 528 = 4
			// tenths, so 2.4; any remainder below 528 gives .0.
			if (distanceTotalOneTime >= 5280) {
				//英里
				String distance_1 = String.valueOf(distanceTotalOneTime / 5280);

				//remainder
				int distanceRemainder = distanceTotalOneTime % 5280;

				String distance_2 = String.valueOf(distanceRemainder);
				if(distanceRemainder >= 528 && distance_2.length() >= 1){
					// tenths of a mile
					distance_2 = "."+(distanceRemainder / 528);
				}else {
					distance_2 = ".0";
				}

				String distance = distance_1+distance_2;
				holder.distancesText.setText(distance + 
						statisticsContext.getResources().
						getString(R.string.mile_or_km));
			}else{
				holder.distancesText.setText(distanceTotalOneTime
						+statisticsContext.getResources().
						getString(R.string.ft_or_mi_unit));
			}
		}
		
		//set icon of walk and run;
		if (walkDistance==0) {
			holder.walkSportImage.setBackgroundResource
					(R.drawable.statistics_not_walk);
		} else if (walkDistance > 0) {
			holder.walkSportImage.setBackgroundResource
					(R.drawable.statistics_walk);
		}
		
		// Like the walk icon above, zero shows the inactive image and a positive value the active
		// one; both tests use the converted per-row values, not the total.
		if(runDistance==0){
			holder.runSportImage.setBackgroundResource(
					R.drawable.statistics_not_run);
		} else if (runDistance > 0) {
			holder.runSportImage.setBackgroundResource
					(R.drawable.statistics_run);
		}

		return convertView;
	}

	/**
	 * Holds a row's views in its tag so recycled rows skip the findViewById lookups.
	 */
	public final class ViewHolder {
		public ImageView runSportImage;
		public ImageView 	walkSportImage;
		public ImageView stopSportImage;
		public TextView timeText;
		public TextView day_text;
		public TextView dateText;
		public TextView distancesText;
	}
}
