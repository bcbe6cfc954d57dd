/*
 * Adapts the alarm rows held in HomeActivity's parallel static lists (alarmClockList, hourAL,
 * minuteAL, am_pmAL, OnOffAL, dayOfWeekFlagAL) to a list view. getCount refreshes the adapter's
 * list reference and getView reads it, so getCount must run before any row is drawn. getView shows
 * a zero-padded time, an AM/PM label and highlighted repeat days for each row. It also wires the
 * row's switch, which writes the on/off state to the database by id position + 1. The row's delete
 * button stores the row index in HomeActivity.positionOfList, and the confirm dialog then removes
 * that index from every parallel list and the database, sends a broadcast and refreshes the list.
 */
package com.ralletix.circuit.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.R;
import com.ralletix.circuit.alarm.SetAlarm;
import com.ralletix.circuit.alarm.SmartAlarmClock;
import com.ralletix.circuit.db.DatabaseHelper;
import com.ralletix.circuit.view.SlideSwitch;

import java.util.ArrayList;

/**
 * 闹钟列表适配器
 *
 */
@SuppressLint("ResourceAsColor")
public class AlarmClockAdapter extends BaseAdapter implements View.OnClickListener,
         View.OnTouchListener, AdapterView.OnItemClickListener {
	private static final String TAG="AlarmClockAdapter";
	/**
	 * Reassigned from HomeActivity.alarmClockList on every getCount call; getView and getItem read
	 * this reference, so they depend on getCount having run first.
	 */
	private ArrayList<SmartAlarmClock> alarmClockList;
	private LayoutInflater layoutInflator;
	private Button curDel_btn;
	/**
	 * Static, so every instance shares the Context passed to the most recent constructor.
	 */
	private static Context context;
	//每周各天是否重复的标志
	public static int[] dayOfWeekEnableFlag = new int[7];
	/**
	 * Like minute, am_pm and dayOfWeekEnableFlag, this is static and overwritten by each getView
	 * call, so it holds the values of the row drawn most recently, shared by every instance.
	 */
	public static int hour ;
	//闹钟的，分钟
	public static int minute ;
	//闹钟的，上午下午
	public static int am_pm;
	private SetAlarm setAlarm =null;
	private SlideSwitch lastDrawnSwitch ;
	private DatabaseHelper dbHelper;
	/**
	 * The only msg.what value updateHandler acts on.
	 */
	public static final int UPDATE_SLIDE_SWITCH = 1;
	
	/**
	 * Only UPDATE_SLIDE_SWITCH is handled. It redraws the switch held in lastDrawnSwitch (the row getView drew
	 * last), and other message codes are ignored.
	 */
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SLIDE_SWITCH:
				lastDrawnSwitch.updateView();
				lastDrawnSwitch.invalidate();
				Log.e(TAG, "update suceessful");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * deleteAlarm builds an AlertDialog from the stored context, so it must be one that can show
	 * dialogs, such as an Activity.
	 */
	public AlarmClockAdapter(LayoutInflater layoutInflater, Context context){
		layoutInflator=layoutInflater;
		AlarmClockAdapter.context = context;		
	}

	@Override
	public int getCount() {
		// Rows are counted from hourAL rather than alarmClockList, so the parallel lists must stay
		// the same length; an empty alarmClockList yields zero rows whatever hourAL holds.
		alarmClockList = HomeActivity.alarmClockList;		
		Log.e(TAG, "getCount(), alarmClockList.size() == "+alarmClockList.size());
		int count = 0;
		if(alarmClockList.size() != 0){
			count = HomeActivity.hourAL.size();
 		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Log.e(TAG, "getItem(), arg0 == "+position);
		Log.e(TAG, "getItem(), alarmClockList.get(arg0) == "
				+alarmClockList.get(position));
		// Reads the list reference captured by the latest getCount.
		return alarmClockList.get(position);
	}

	@Override
	public long getItemId(int id) {
		Log.e(TAG, "getItemId(), id == "+id);
		// The row position doubles as the item id.
		return id;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		Log.i(TAG, "position == "+position);
		
		//判断是否缓存
		if(convertView == null){
			Log.i(TAG, "if (view == null), position == "+position);
			convertView = layoutInflator.inflate(R.layout.alarm_clock_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.alarmTime = (TextView) convertView.findViewById(R.id.
					alarm_time);
			viewHolder.deleteAlarmClock = (ImageButton) 
							convertView.findViewById(R.id.delete_clock_list_item);
			viewHolder.alarmAM_PM = (TextView)convertView.findViewById(R.id.am_pm_text);
			viewHolder.slideSwitchBtn = (SlideSwitch) convertView.findViewById(R.id.
					alarm_clock_switch);
			viewHolder.slideSwitchBtn.setBackgroundResource(R.drawable.
					alarm_clock_off_bg);
			viewHolder.sunday = (TextView) convertView.findViewById(R.id.
					clock_list_item_sun);
			viewHolder.monday = (TextView) convertView.findViewById(R.id.
					clock_list_item_mon);
			viewHolder.tuesday = (TextView) convertView.findViewById(R.id.
					clock_list_item_tue);
			viewHolder.wednesday = (TextView) convertView.findViewById(R.id.
					clock_list_item_wed);
			viewHolder.thursday = (TextView) convertView.findViewById(R.id.
					clock_list_item_thu);
			viewHolder.friday = (TextView) convertView.findViewById(R.id.
					clock_list_item_fri);
			viewHolder.saturday = (TextView) convertView.findViewById(R.id.
					clock_list_item_sat);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
	
		if(alarmClockList.size() != 0){
			hour = (Integer) HomeActivity.hourAL.get(position);
			minute = (Integer) HomeActivity.minuteAL.get(position);
			am_pm = (Integer) HomeActivity.am_pmAL.get(position);
			// Single digits get a leading zero, so hour 7 and minute 5 show as 07:05.
			String hourOfString = hour < 10 ? ("0"+hour) : String.valueOf(hour);
			String minuteOfString = minute < 10 ? ("0"+minute) : String.valueOf(minute);
			viewHolder.alarmTime.setText(hourOfString+":"+minuteOfString);
		
			// am_pm 0 selects the AM string and 1 the PM string; any other value leaves the label
			// text as it was.
			if(am_pm == 0){//上午
				viewHolder.alarmAM_PM.setText(context.getResources().getString(R.string.am));
			}else if (1 == am_pm) {//下午
				viewHolder.alarmAM_PM.setText(context.getResources().getString(R.string.pm));
			}
		}
	
		// Flags run from Sunday at index 0 to Saturday at index 6; a 1 paints that day white at
		// size 15, and any other value paints it gray.
		dayOfWeekEnableFlag = (int[])HomeActivity.dayOfWeekFlagAL.get(position);
		if(dayOfWeekEnableFlag[0]==1){//sunday
			viewHolder.sunday.setTextColor(Color.WHITE);
			viewHolder.sunday.setTextSize(15);
		}
		else {
			viewHolder.sunday.setTextColor(Color.rgb(105, 105, 105));
		}
		if(dayOfWeekEnableFlag[1]==1){
			viewHolder.monday.setTextColor(Color.WHITE);
			viewHolder.monday.setTextSize(15);
		}
		else {
			viewHolder.monday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		if(dayOfWeekEnableFlag[2]==1){
			viewHolder.tuesday.setTextColor(Color.WHITE);
			viewHolder.tuesday.setTextSize(15);
		}
		else {
			viewHolder.tuesday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		if(dayOfWeekEnableFlag[3]==1){
			viewHolder.wednesday.setTextColor(Color.WHITE);
			viewHolder.wednesday.setTextSize(15);
		}
		else {
			viewHolder.wednesday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		if(dayOfWeekEnableFlag[4]==1){
			viewHolder.thursday.setTextColor(Color.WHITE);
			viewHolder.thursday.setTextSize(15);
		}
		else {
			viewHolder.thursday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		if(dayOfWeekEnableFlag[5]==1){
			viewHolder.friday.setTextColor(Color.WHITE);
			viewHolder.friday.setTextSize(15);
		}
		else {
			viewHolder.friday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		if(dayOfWeekEnableFlag[6]==1){
			viewHolder.saturday.setTextColor(Color.WHITE);
			viewHolder.saturday.setTextSize(15);
		}
		else {
			viewHolder.saturday.setTextColor(Color.rgb(105, 105, 105));
		}
		
		// This runs before the delete listener below is attached, so the later setOnClickListener
		// replaces the no-op listener set here.
		addListener(convertView);
		
		// lastDrawnSwitch holds the switch of the row drawn last, the one updateHandler redraws.
		lastDrawnSwitch = viewHolder.slideSwitchBtn;
		// The switch stores its row's on/off state in alarm_clock_tab (realid position + 1).
		viewHolder.slideSwitchBtn.setOnChangedListener(String.valueOf(position), new SlideSwitch.OnChangedListener() {
			@Override
			public void onChanged(String Name, boolean isToggleOn) {
				// The record is fetched by id position + 1, the new state goes into the static
				// SmartAlarmClock.clockEnable field, and the fetched clock is written back.
				SmartAlarmClock clock = HomeActivity.dbh.selectAlarmClockById(position + 1);
				SmartAlarmClock.clockEnable = isToggleOn;
				HomeActivity.dbh.updateAlarmClockEnableByTag(clock);
				// Same broadcast and extra that the delete confirmation sends.
				context.sendBroadcast(new Intent("com.ralletix.circuit.service.BLEService").putExtra("action", 10));
			}
		});
		
		//实现 删除ImageButton 事件监听，删除 item
		viewHolder.deleteAlarmClock.setOnClickListener 
			(new View.OnClickListener() {
		@Override
		public void onClick(View view) {	
			// deleteAlarm acts on HomeActivity.positionOfList, the row pressed.
			Log.i(TAG, "onClick(), position == "+position);
			HomeActivity.positionOfList = position;
			deleteAlarm();
				}
			});
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row; the seven day views
	 * match dayOfWeekEnableFlag indexes 0 to 6.
	 */
	public static class ViewHolder{
		TextView alarmTime;
		ImageButton deleteAlarmClock;
		/**上午或 下午*/
		TextView alarmAM_PM;
		SlideSwitch slideSwitchBtn;
		TextView sunday;
		TextView monday;
		TextView tuesday;
		TextView wednesday;
		TextView thursday;
		TextView friday;
		TextView saturday;
	}
	
 
	/**
	 *	给删除按钮设置一个空的点击监听
	 * @param convertView
	 */
	public void addListener(View convertView) {
		final ImageButton deleteClockList_item = (ImageButton)
				convertView.findViewById(R.id.delete_clock_list_item);
		deleteClockList_item.setOnClickListener(new View.
				OnClickListener() {	
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 *	弹出确认对话框，删除当前选中的闹钟
	 */
	public void deleteAlarm() {
		// The index is read from HomeActivity.positionOfList when OK is pressed, not when the
		// dialog opens. OK removes that index from all six parallel lists so they stay aligned and
		// deletes database id index + 1. Cancel has no listener and only dismisses.
		new AlertDialog.Builder(context)
		.setTitle(R.string.delete_alarm).setPositiveButton
		(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						//将当前这项闹钟 从集合中删除
						HomeActivity.alarmClockList.remove
								(HomeActivity.positionOfList);
						HomeActivity.hourAL.remove(HomeActivity.positionOfList);
						HomeActivity.minuteAL.remove(HomeActivity.positionOfList);
						HomeActivity.am_pmAL.remove(HomeActivity.positionOfList);
						HomeActivity.OnOffAL.remove(HomeActivity.positionOfList);
						HomeActivity.dayOfWeekFlagAL.remove(
								HomeActivity.positionOfList);
						//删除数据库里的对应条目
						HomeActivity.dbh.deleteAlarmClock
							(HomeActivity.positionOfList+1);
						context.sendBroadcast(new Intent("com.ralletix.circuit.service.BLEService").putExtra("action", 10));
						
						// The requery and recount follow the database delete; notifyDataSetChanged
						// then makes the list call getCount and getView again on the shortened
						// lists.
						HomeActivity.cursor.requery();
						HomeActivity.alarmClockCounts = 
								HomeActivity.dbh.getAlarmClockCounts();					
						//更新List
						notifyDataSetChanged();
					}
				}).setNegativeButton
				(android.R.string.cancel, null).show();
		
	}

	/**
	 * 删除指定位置的单个闹钟
	 * @param position
	 */
	public static void deleteAlarm2(int position) {
		// Performs the same removal as deleteAlarm's OK branch but with no dialog, broadcast or
		// notifyDataSetChanged, so callers must refresh any adapter themselves. A null
		// alarmClockList, or a position not below its size, changes nothing.
		Log.e(TAG, "deleteAlarm2(), position == "+position);
		Log.e(TAG, "deleteAlarm2(), HomeActivity.alarmClockList"
				+ " == "+HomeActivity.alarmClockList);
		//当前闹钟不为null才能进行删除，否则会出错
		if(HomeActivity.alarmClockList != null ){
			Log.e(TAG, "22222" +
					"deleteAlarm2(), HomeActivity.alarmClockList.size()"
					+ " == "+HomeActivity.alarmClockList.size());
			//判断是否越界
			if(HomeActivity.alarmClockList.size() > position ){
				//将当前这项闹钟 从集合中删除,闹钟集合
				HomeActivity.alarmClockList.remove(position);
				HomeActivity.hourAL.remove(position);
				HomeActivity.minuteAL.remove(position);
				HomeActivity.am_pmAL.remove(position);
				HomeActivity.OnOffAL.remove(position);
				HomeActivity.dayOfWeekFlagAL.remove(position);
				//删除数据库里的对应条目
				HomeActivity.dbh.deleteAlarmClock(position+1);
				HomeActivity.cursor.requery();
				HomeActivity.alarmClockCounts = 
							HomeActivity.dbh.getAlarmClockCounts();					
			}
		}else {
			Log.i(TAG, "deleteAlarm2(), HomeActivity.alarmClockList"
					+ " is null "+HomeActivity.alarmClockList);
		}
		//所有闹钟中 剩余闹钟 数量
		Log.e(TAG, "deleteAlarm2(), AlarmClockFragment.alarmClockList.size()"
				+ " == "+(HomeActivity.alarmClockList != null
						? HomeActivity.alarmClockList.size() : 0));
	}
	
	@Override
	public void onClick(View v) {
		Log.i(TAG, "onClick(), v.getId() == "+v.getId());
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
			
		// Returning false leaves the touch unconsumed, so normal handling of the event continues.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Log.i(TAG, "onItemClick(), position == "+position);

	}

}
