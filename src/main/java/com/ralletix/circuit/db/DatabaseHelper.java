/*
 * Stores the app's sport sessions, sleep summaries and alarm clocks in one SQLite database through
 * SQLiteOpenHelper, which creates four tables (Record, BLE_BDADDR, sleep_status_tab,
 * alarm_clock_tab) and rebuilds them empty on a version change. Writes follow one pattern: read
 * the update counter of the row with a given key, insert a new row when that counter is 0,
 * otherwise update the row and store the counter plus one. The Record getters each query the rows
 * of one ble_tag, walk them in query order and keep one column from the rows whose
 * one_Time_Or_One_Day equals the tag argument, leaving row totals in public static counters as a
 * side effect. Alarm rows carry a realid numbered from 1: getRealId returns the first number
 * missing from that run, and rearrangementRealId shifts rows down to close the gap a delete
 * leaves. Each method opens the database itself, and most close it before returning.
 */
package com.ralletix.circuit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralletix.circuit.HomeActivity;
import com.ralletix.circuit.alarm.SmartAlarmClock;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseHelper extends SQLiteOpenHelper {

	/** LOG TAG */
	private static final String TAG = "DatabaseHelper";

	/** log switch */
	private boolean isDBG = false;

	/** database name */
	private static final String dbName = "Bracelet";

	/** Record */
	private static final String record = "Record";

	/** sport record id */
	private static final String sportRecordId = "sport_record_id";

	/** BLE小标签 */
	private static final String BLE_TAG = "ble_tag";

	/** 运动时间 */
	private static final String sportStartTimeMinute = "sport_start_time_minute";

	/** 数据的标识符 */
	private static final String tag = "tag";

	/** 数据更新的次数 */
	private static final String count = "count";

	/**
	 * 1 : 当天总记录, 0 : 当次运动
	 */
	private static final String oneTimeOrOneDay = "one_Time_Or_One_Day";

	/** 运动结束时间 */
	private static final String sportEndTime = "end_time_record";

	/** 运动开始日期 */
	private static final String sportStartDate = "start_time_record";

	/** 总步数 */
	private static final String step = "step";

	/** 总距离 */
	private static final String distance = "distance";

	/** 平均速度 */
	private static final String aver_speed = "aver_speed";

	/** 热量消耗值 */
	private static final String calories = "calories";

	/** 停止时间 */
	private static final String stop_time = "stop_time";

	/** 停止距离 */
	private static final String stop_distance = "stop_distance";

	/** 停止步数 */
	private static final String stop_step = "stop_step";

	/** 停止热量 */
	private static final String stop_calories = "stop_calories";

	/** 走的时间 */
	private static final String walk_time = "walk_time";

	/** 走的步数 */
	private static final String walk_step = "walk_step";

	/** 走的距离 */
	private static final String walk_distance = "walk_distance";

	/** 走的热量 */
	private static final String walk_calories = "walk_calories";

	/** 跑的时间 */
	private static final String run_time = "run_time";

	/** 跑的步数 */
	private static final String run_step = "run_step";

	/** 跑的距离 */
	private static final String run_distance = "run_distance";

	/** 跑的热量 */
	private static final String run_calories = "run_calories";

	/** alarm_clock_tab */
	private static final String alarmClockTab = "alarm_clock_tab";

	/** alarmClock_id */
	private static final String alarmClock_id = "alarm_clock_id";

	/** realID */
	private static final String realID = "realid";

	/** 更新的总次数 */
	private static final String updateCountsForAlarmClock = "update_counts_alarm";

	/** alarmClockTag */
	private static final String alarmClockTag = "alarm_tag";

	/** 时 */
	private static final String alarm_hour = "hour";

	/** 分 */
	private static final String alarm_minute = "minute";

	/** 上午或下午 */
	private static final String alarm_am_pm = "am_pm";

	/** 是否开启 */
	private static final String alarm_enable = "enable";

	/** 震动 */
	private static final String clock_vibrate = "vibrate";

	/** 音乐的路径 */
	private static final String clock_music = "music";

	/** day of week enable flag columns */
	private String sundayEnableFlag = "sunday_enable_flag";
	/**
	 * Instance fields rather than constants, but used the same way as column names. Sunday to
	 * Saturday map to indexes 0 to 6 of the seven-entry day arrays that the alarm methods read and
	 * write, so that order must stay the same everywhere.
	 */
	private String mondayEnableFlag = "monday_enable_flag";
	private String tuesdayEnableFlag = "tuesday_enable_flag";
	private String wednesdayEnableFlag = "wednesday_enable_flag";
	private String thursdayEnableFlag = "thursday_enable_flag";
	private String fridayEnableFlag = "friday_enable_flag";
	private String saturdayEnableFlag = "saturday_enable_flag";

	/** BLE_BDADDR */
	private static final String BLE_BDADDR = "BLE_BDADDR";

	/** ble_id */
	private static final String BLE_ID = "ble_id";

	/** sleepStatus */
	private static final String sleepStatus = "sleep_status_tab";

	/** sleepStatus_Id */
	private static final String sleepStatus_Id = "sleep_status_id";

	/** update_counts_sleep */
	private static final String updateCountsForSleep = "update_counts_sleep";

	/** sleepTag */
	private static final String sleepTag = "sleep_tag";

	/** sleep_start_date */
	private static final String sleepStartDate = "sleep_start_date";

	/** sleep_end_date */
	private static final String sleepEndDate = "sleep_end_date";

	/** sleepStartTime */
	private static final String sleepStartTime = "sleep_start_time";

	/** sleepEndTime */
	private static final String sleepEndTime = "sleep_end_time";

	/** sleep_total_time */
	private static final String sleepTotalTime = "sleep_total_time";

	/** light_sleep_total_time */
	private static final String lightSleepTotalTime = "light_sleep_total_time";

	/** sleep_soundly_total_time */
	private static final String sleepSoundlyTotalTime = "sleep_soundly_total_time";

	/** turn_over_counts */
	private static final String turnOverCounts = "turn_over_counts";

	public DatabaseHelper(Context context) {
		// The version number drives onUpgrade. Any increase over the installed value drops all four
		// tables and recreates them empty.
		super(context, dbName, null, 33);
	}

	/**
	 * Runs only when the database file does not exist yet, or from onUpgrade after all four tables
	 * are dropped. Column order in each CREATE statement is also the column order of "select *"
	 * results, and the alarm code reads realid by position.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e(TAG, "onCreate(), DatabaseHelper is Created");

		// Record
		// 运动记录表
		final String createRecordTableSql = "CREATE TABLE "
				+ record
				+ " (\n"
				+ "\""
				+ sportRecordId
				+ "\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
				+ "\""
				+ BLE_TAG
				+ "\" TEXT,\n"
				+ "\""
				+ tag
				+ "\" VARCHAR(10),\n"
				+ "\""
				+ count
				+ "\" INTEGER,\n"
				+ "\""
				+ oneTimeOrOneDay
				+ "\" INTEGER,\n"
				+ "\""
				+ sportStartTimeMinute
				+ "\" LONG,\n"
				+ "\""
				+ sportStartDate
				+ "\" LONG,\n"
				+ "\""
				+ sportEndTime
				+ "\" LONG,\n"
				+ "\""
				+ step + "\" INTEGER,\n" + "\"" + distance + "\" INTEGER,\n" + "\"" + aver_speed + "\" DOUBLE,\n" + "\""
				+ calories + "\" INTEGER,\n" + "\"" + stop_time + "\" INTEGER,\n" + "\"" + stop_step + "\" INTEGER,\n"
				+ "\"" + stop_distance + "\" INTEGER,\n" + "\"" + stop_calories + "\" INTEGER,\n" + "\"" + walk_time
				+ "\" INTEGER,\n" + "\"" + walk_step + "\" INTEGER,\n" + "\"" + walk_distance + "\" INTEGER,\n" + "\""
				+ walk_calories + "\" INTEGER,\n" + "\"" + run_time + "\" INTEGER,\n" + "\"" + run_step
				+ "\" INTEGER,\n" + "\"" + run_distance + "\" INTEGER,\n" + "\"" + run_calories + "\" INTEGER)";
		showLog("createRecordTableSql : " + createRecordTableSql);
		// The Record table holds one row per tag. A row stores total, stop, walk and run figures
		// side by side, which the four updateRecord*ByTag methods fill one group at a time. LONG
		// and DOUBLE are not SQLite storage classes; SQLite gives such columns an affinity by
		// name, and the getters read them back with getInt, getLong or getDouble.
		db.execSQL(createRecordTableSql);

		// BLE_BDADDR
		final String createBleFlagTableSql = "CREATE TABLE " + BLE_BDADDR + " (\n" + "\"" + BLE_ID
				+ "\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" + "\"" + BLE_TAG + "\" VARCHAR(20))";
		showLog("createBleFlagTableSql : " + createRecordTableSql);
		db.execSQL(createBleFlagTableSql);

		// sleepStatus
		// sleep_status_tab
		final String createSleepStatusTableSql = "CREATE TABLE " + sleepStatus + " (\n" + "\"" + sleepStatus_Id
				+ "\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" + "\"" + BLE_TAG + "\" TEXT,\n" + "\"" + sleepTag
				+ "\" VARCHAR(10),\n" + "\"" + updateCountsForSleep + "\" INTEGER,\n" + "\"" + sleepStartDate
				+ "\" INTEGER,\n" + "\"" + sleepStartTime + "\" INTEGER,\n" + "\"" + sleepEndDate + "\" INTEGER,\n" + "\""
				+ sleepEndTime + "\" INTEGER,\n" + "\"" + sleepTotalTime + "\" INTEGER,\n" + "\"" + lightSleepTotalTime
				+ "\" INTEGER,\n" + "\"" + sleepSoundlyTotalTime + "\" INTEGER,\n" + "\"" + turnOverCounts
				+ "\" INTEGER)";
		showLog("createSleepStatusTableSql : " + createSleepStatusTableSql);
		Log.e(TAG, "createSleepStatusTableSql == " + createSleepStatusTableSql);
		// sleep_tag is the key that updateSleepOneByTag and getCountsBySleepTag match on, while
		// ble_tag is the key the per-column sleep getters filter on.
		db.execSQL(createSleepStatusTableSql);

		// SmartAlarmClock
		// alarm_clock_tab
		final String createAlarmClockTableSql = "CREATE TABLE " + alarmClockTab + " (\n" + "\"" + alarmClock_id
				+ "\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" + "\"" + updateCountsForAlarmClock
				+ "\" INTEGER,\n" + "\"" + alarm_hour + "\" INTEGER,\n" + "\"" + alarm_minute + "\" INTEGER,\n" + "\""
				+ alarm_am_pm + "\" INTEGER,\n" + "\"" + sundayEnableFlag + "\" INTEGER,\n" + "\"" + mondayEnableFlag
				+ "\" INTEGER,\n" + "\"" + tuesdayEnableFlag + "\" INTEGER,\n" + "\"" + wednesdayEnableFlag
				+ "\" INTEGER,\n" + "\"" + thursdayEnableFlag + "\" INTEGER,\n" + "\"" + fridayEnableFlag + "\" INTEGER,\n"
				+ "\"" + saturdayEnableFlag + "\" INTEGER,\n" + "\"" + alarm_enable + "\" INTEGER,\n" + "\""
				+ clock_vibrate + "\" INTEGER,\n" + "\"" + clock_music + "\" TEXT,\n" + "\"" + realID + "\" INTEGER)";
		Log.i(TAG, "createAlarmClockTableSql == " + createAlarmClockTableSql);
		db.execSQL(createAlarmClockTableSql);

		// Runs only on the instance that happens to create the tables. Every alarm select method
		// assigns a fresh seven-entry array before filling it, so they do not depend on this.
		dayOfWeekFlag = new int[7];
	}

	/**
	 * oldVersion and newVersion are not consulted: any upgrade discards all stored sport, sleep
	 * and alarm data. No table references another, so the drop order has no effect.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// remove table
		db.execSQL("DROP TABLE IF EXISTS " + record);
		db.execSQL("DROP TABLE IF EXISTS " + alarmClockTab);
		db.execSQL("DROP TABLE IF EXISTS " + sleepStatus);
		db.execSQL("DROP TABLE IF EXISTS " + BLE_BDADDR);
		// create table
		onCreate(db);
	}

	/** close Database,Cursor */
	public void closeDatabaseAndCursor(Cursor cursor) {
		// SQLiteOpenHelper returns its cached database object here, the same connection the cursor
		// was most likely opened on, so closing it ends that connection for any later cursor too.
		// cursor must not be null.
		SQLiteDatabase db = getReadableDatabase();
		cursor.close();
		db.close();
	}

	/** addSleepData */
	public void addSleepData(Record item) {
		if (isDBG) {
			Log.i(TAG, "addSleepData()");
		}
		// The values come from the static fields of Record and from HomeActivity.BleTag, not from
		// the item argument, so callers must set those statics before calling.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(BLE_TAG, HomeActivity.BleTag);
		cv.put(sleepTag, Record.sleepTag);
		// Whatever Record.countsForSleep holds is stored as the row's counter. A row stored with 0
		// is read back as "no row" by getCountsBySleepTag, so the next updateSleepOneByTag would
		// insert a second row for the same sleep_tag.
		cv.put(updateCountsForSleep, Record.countsForSleep);

		Log.i(TAG, "addSleepData(),item.sleepStartTime == " + Record.startMinutes);
		cv.put(sleepStartDate, Record.startDays);
		cv.put(sleepStartTime, Record.startMinutes);
		cv.put(sleepEndDate, Record.endDays);
		cv.put(sleepEndTime, Record.endMinutes);
		cv.put(sleepTotalTime, Record.sleepTotalTime);
		cv.put(lightSleepTotalTime, Record.lightSleepTime);
		cv.put(sleepSoundlyTotalTime, Record.sleepSoundlyTime);
		cv.put(turnOverCounts, Record.turnOverCounts);
		showLog("往数据库里添加一条sleep数据Record");
		db.insert(sleepStatus, null, cv);
		db.close();
	}

	/** updateSleepOneByTag */
	public void updateSleepOneByTag(Record item) {

		// getCountsBySleepTag reads the counter of the first row with this sleep_tag. 0 means
		// insert, anything else means update and bump the counter.
		int storedCount = getCountsBySleepTag(Record.sleepTag);
		if (storedCount == 0) {
			addSleepData(item);
		} else {

			// Writes the bumped counter back into the static field as well as the row, so
			// Record.countsForSleep mirrors the stored value. For example, a stored 3 becomes 4 in
			// both places.
			Record.countsForSleep = storedCount + 1;
			// getReadableDatabase normally hands back the same writable connection
			// SQLiteOpenHelper keeps, which is what lets this update go through.
			SQLiteDatabase db = getReadableDatabase();
			ContentValues cv = new ContentValues();

			cv.put(updateCountsForSleep, Record.countsForSleep);

			cv.put(sleepStartDate, Record.startDays);
			cv.put(sleepStartTime, Record.startMinutes);
			cv.put(sleepEndDate, Record.endDays);
			cv.put(sleepEndTime, Record.endMinutes);
			cv.put(sleepTotalTime, Record.sleepTotalTime);
			cv.put(lightSleepTotalTime, Record.lightSleepTime);
			cv.put(sleepSoundlyTotalTime, Record.sleepSoundlyTime);
			cv.put(turnOverCounts, Record.turnOverCounts);

			String whereClause = "sleep_tag=?";
			String[] whereArgs = { Record.sleepTag };
			showLog("根据标识符更新sleep第一段数据");
			// ble_tag and sleep_tag are not rewritten, only the counter and the time figures.
			// Every row carrying this sleep_tag receives the same values.
			db.update(sleepStatus, cv, whereClause, whereArgs);
			db.close();
		}
	}

	/** get sleep_status_id */
	public int[] getSleepStatusTableId(String bleTag) {

		// The same "select * where ble_tag" query runs in each of the sleep getters below. With no
		// ORDER BY and no write in between, their arrays come back in the same row order, so index
		// i of one array belongs to the same row as index i of another.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		// String.valueOf of a null bleTag gives the text "null", so a null argument matches only
		// rows whose ble_tag is that text.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();
		Log.i(TAG, "count = " + count);

		// Sized to the row count before reading, so no rows give an empty array rather than null.
		int[] id = new int[count];
		Log.i(TAG, "id.length == " + id.length);

		// The first row is read outside the loop and the loop index starts at 1. Together they
		// fill the array in cursor order without a separate counter.
		if (cursor.moveToFirst()) {
			id[0] = cursor.getInt(cursor.getColumnIndex(sleepStatus_Id));
			if (isDBG) {
				Log.i(TAG, "id[0]  == " + id[0]);
			}

			for (int i = 1; cursor.moveToNext(); i++) {
				id[i] = cursor.getInt(cursor.getColumnIndex(sleepStatus_Id));
				if (isDBG) {
					Log.i(TAG, "id[" + i + "] == " + id[i]);
				}
			}
		}
		cursor.close();
		db.close();

		return id;
	}

	/** get  sleep_start_date */
	public int[] getSleepStatusStartDate(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();
		Log.i(TAG, "count == " + count);

		// One entry per row of this ble_tag, read as int from sleep_start_date.
		int[] sleepStartDates = new int[count];
		Log.i(TAG, "sleepStartDates.length == " + sleepStartDates.length);

		if (cursor.moveToFirst()) {
			sleepStartDates[0] = cursor.getInt(cursor.getColumnIndex(sleepStartDate));
			if (isDBG) {
				Log.e(TAG, "sleepStartDates[0]  == " + sleepStartDates[0]);
			}

			for (int i = 1; cursor.moveToNext(); i++) {
				sleepStartDates[i] = cursor.getInt(cursor.getColumnIndex(sleepStartDate));
				if (isDBG) {
					Log.e(TAG, "sleepStartDates[" + i + "] == " + sleepStartDates[i]);
				}
			}
		}
		cursor.close();
		db.close();

		return sleepStartDates;
	}

	/** get  sleep_start_time */
	public int[] getSleepStatusStartTime(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();
		// Reads sleep_start_time from the same rows in the same order as getSleepStatusStartDate,
		// so the two arrays pair up by index.
		int[] sleepStartTimes = new int[count];
		if (count > 0) {
			if (cursor.moveToFirst()) {
				sleepStartTimes[0] = cursor.getInt(cursor.getColumnIndex(sleepStartTime));

				for (int i = 1; cursor.moveToNext(); i++) {
					sleepStartTimes[i] = cursor.getInt(cursor.getColumnIndex(sleepStartTime));
				}
			}
		}
		cursor.close();
		db.close();

		return sleepStartTimes;
	}

	/** get  sleep_end_time */
	public int[] getSleepStatusEndTime(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();

		// Entries line up by index with getSleepStatusStartTime for the same bleTag.
		int[] sleepEndTimes = new int[count];
		if (count > 0) {
			if (cursor.moveToFirst()) {
				sleepEndTimes[0] = cursor.getInt(cursor.getColumnIndex(sleepEndTime));
				Log.i(TAG, "sleepEndTimes[0]  == " + sleepEndTimes[0]);

				for (int i = 1; cursor.moveToNext(); i++) {
					sleepEndTimes[i] = cursor.getInt(cursor.getColumnIndex(sleepEndTime));
				}
			}
		}
		cursor.close();
		db.close();

		return sleepEndTimes;
	}

	/** get  light_sleep_total_time */
	public int[] getLightSleepTotalTime(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();

		// Light-sleep totals per row, in the shared row order of the sleep getters.
		int[] lightSleepTotalTimes = new int[count];
		if (count > 0) {
			if (cursor.moveToFirst()) {
				lightSleepTotalTimes[0] = cursor.getInt(cursor.getColumnIndex(lightSleepTotalTime));

				for (int i = 1; cursor.moveToNext(); i++) {
					lightSleepTotalTimes[i] = cursor.getInt(cursor.getColumnIndex(lightSleepTotalTime));
				}
			}
		}
		cursor.close();
		db.close();

		return lightSleepTotalTimes;
	}

	/** get  sleep_soundly_total_time */
	public int[] getSleepSoundlyTotalTime(String bleTag) {
		// Unlike the sibling getters, the result starts as null and is only assigned once the row
		// count has been read inside the try block.
		int[] sleepSoundlyTimes = null;

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

			int count = cursor.getCount();

			// Each row of this ble_tag contributes its sleep_soundly_total_time, in the shared row
			// order.
			sleepSoundlyTimes = new int[count];
			if (count > 0) {
				if (cursor.moveToFirst()) {
					sleepSoundlyTimes[0] = cursor.getInt(cursor.getColumnIndex(sleepSoundlyTotalTime));

					for (int i = 1; cursor.moveToNext(); i++) {
						sleepSoundlyTimes[i] = cursor.getInt(cursor.getColumnIndex(sleepSoundlyTotalTime));
					}
				}
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			cursor.close();
			db.close();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}

		return sleepSoundlyTimes;
	}

	/** get  sleep_total_time */
	public int[] getSleepTotalTime(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + sleepStatus + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		int count = cursor.getCount();

		// Total sleep time per row, lining up by index with the light-sleep and sound-sleep arrays
		// for the same bleTag.
		int[] TotalTimes = new int[count];
		if (count > 0) {
			if (cursor.moveToFirst()) {
				TotalTimes[0] = cursor.getInt(cursor.getColumnIndex(sleepTotalTime));

				for (int i = 1; cursor.moveToNext(); i++) {
					TotalTimes[i] = cursor.getInt(cursor.getColumnIndex(sleepTotalTime));
				}
			}
		}
		cursor.close();
		db.close();

		return TotalTimes;
	}

	/**
	 * Inserts one full Record row with every column filled from item. The ble_tag column is taken
	 * from HomeActivity.BleTag, not from the item.
	 */
	public void addRecord(Record item) {

		if (isDBG) {
			Log.e(TAG, "0628, addRecord()");
		}

		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(tag, item.getTag());

		// The stored count is what selectCountByTag reads later. It must be non-zero for the
		// updateRecord*ByTag methods to update this row instead of inserting another.
		cv.put(count, item.getCount());

		if (isDBG) {
			Log.e(TAG, "0628, addRecord(Record item),item.isDayRecord() == " + item.isDayRecord());
		}
		// 当天 时 , oneTimeOrOneDay = 1
		if (item.isDayRecord()) {
			cv.put(oneTimeOrOneDay, 1);
		} else {
			cv.put(oneTimeOrOneDay, 0);
		}

		cv.put(BLE_TAG, HomeActivity.BleTag);

		cv.put(sportStartTimeMinute, item.getTimeMinutes());
		cv.put(sportEndTime, item.getSportEndTime());
		// start_time_record holds item.getTime(). It is the column that selectRecordsByPage sorts
		// on and that the time-window totals filter on.
		cv.put(sportStartDate, item.getTime());
		cv.put(step, item.getStep());
		cv.put(distance, item.getDistance());
		cv.put(aver_speed, item.getAver_speed());
		cv.put(calories, item.getCalories());
		cv.put(stop_time, item.getStop_time());
		cv.put(stop_step, item.getStop_step());
		cv.put(stop_distance, item.getStop_distance());
		cv.put(stop_calories, item.getStop_calories());
		cv.put(walk_time, item.getWalk_time());
		cv.put(walk_step, item.getWalk_step());
		cv.put(walk_distance, item.getWalk_distance());
		cv.put(walk_calories, item.getWalk_calories());
		cv.put(run_time, item.getRun_time());
		cv.put(run_step, item.getRun_step());
		cv.put(run_distance, item.getRun_distance());
		cv.put(run_calories, item.getRun_calories());

		showLog("往数据库里添加一条数据Record");
		db.insert(record, null, cv);
		db.close();
	}

	public void updateRecordOneByTag(Record item) {

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordOneByTag(Record item)");
		}

		// selectCountByTag gives the count of the first row with this tag; 0 sends the item to
		// addRecord. The stored count must be non-zero for a later call to reach the update
		// branch. Each update writes storedCount + 1, so a row inserted with 1 stores 2, 3 and 4 after three
		// updates.
		int storedCount = selectCountByTag(item.getTag());

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordOneByTag(Record item), c == " + storedCount);
		}
		if (storedCount == 0) {
			addRecord(item);
		} else {

			SQLiteDatabase db = getReadableDatabase();
			// The caller's item is changed too: after the call, item.getCount() holds the value
			// written to the row.
			item.setCount(storedCount + 1);
			ContentValues cv = new ContentValues();
			// Only the first group of columns is refreshed: counter, start minute, step, distance,
			// average speed and calories. The stop, walk and run groups keep their stored values.
			cv.put(count, item.getCount());
			cv.put(sportStartTimeMinute, item.getTimeMinutes());
			cv.put(step, item.getStep());
			cv.put(distance, item.getDistance());
			cv.put(aver_speed, item.getAver_speed());
			cv.put(calories, item.getCalories());
			String whereClause = "tag=?";
			String[] whereArgs = { item.getTag() };
			showLog("根据标识符更新第一段数据");
			// Every row with this tag is updated, and the new counter is the one read from the
			// first such row plus one.
			db.update(record, cv, whereClause, whereArgs);
			db.close();
		}

	}

	public void updateRecordTwoByTag(Record item) {

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordTwoByTag(Record item)");
		}

		// Same lookup as updateRecordOneByTag. A missing row is inserted whole through addRecord,
		// so an item arriving here first still fills every column.
		int storedCount = selectCountByTag(item.getTag());

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordTwoByTag(Record item), c == " + storedCount);
		}
		if (storedCount == 0) {
			addRecord(item);
		} else {

			if (isDBG) {
				Log.e(TAG, "step 2  == " + item.getStep());
			}
			SQLiteDatabase db = getReadableDatabase();
			item.setCount(storedCount + 1);
			ContentValues cv = new ContentValues();

			cv.put(count, item.getCount());
			cv.put(sportStartTimeMinute, item.getTimeMinutes());
			// This call refreshes only the counter, the start minute and the four stop columns.
			cv.put(stop_time, item.getStop_time());
			cv.put(stop_step, item.getStop_step());
			cv.put(stop_distance, item.getStop_distance());
			cv.put(stop_calories, item.getStop_calories());
			String whereClause = "tag=?";
			// Appending "" turns a null tag into the text "null", so a null tag matches only rows
			// whose tag is that text.
			String[] whereArgs = { item.getTag() + "" };
			showLog("根据标识符更新第二段数据");
			db.update(record, cv, whereClause, whereArgs);
			db.close();
		}

	}

	public void updateRecordThreeByTag(Record item) {

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordThreeByTag(Record item)");
		}

		// Same insert-or-bump lookup on the tag, shared with the other three segment updates. Any
		// of the four raises the same counter.
		int storedCount = selectCountByTag(item.getTag());

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordThreeByTag(Record item), c == " + storedCount);
		}
		if (storedCount == 0) {
			addRecord(item);
		} else {

			if (isDBG) {
				Log.e(TAG, "step 3  = " + item.getStep());
			}
			SQLiteDatabase db = getReadableDatabase();
			item.setCount(storedCount + 1);
			ContentValues cv = new ContentValues();
			// Refreshes the start minute, the counter and the four walk columns, leaving the other
			// groups untouched.
			cv.put(sportStartTimeMinute, item.getTimeMinutes());
			cv.put(count, item.getCount());
			cv.put(walk_time, item.getWalk_time());
			cv.put(walk_step, item.getWalk_step());
			cv.put(walk_distance, item.getWalk_distance());
			cv.put(walk_calories, item.getWalk_calories());
			String whereClause = "tag=?";
			String[] whereArgs = { item.getTag() + "" };
			showLog("根据标识符更新第三段数据");
			db.update(record, cv, whereClause, whereArgs);
			db.close();
		}

	}

	public void updateRecordFourByTag(Record item) {

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordFourByTag(Record item)");
		}

		// Fourth segment of the same lookup. With the other three updates, a row first inserted
		// with count 1 reads 5 after one call to each.
		int storedCount = selectCountByTag(item.getTag());

		if (isDBG) {
			Log.e(TAG, "0628, updateRecordFourByTag(Record item), c == " + storedCount);
		}
		if (storedCount == 0) {
			addRecord(item);
		} else {
			if (isDBG) {
				Log.e(TAG, "step 44  = " + item.getStep());
			}
			SQLiteDatabase db = getReadableDatabase();
			item.setCount(storedCount + 1);
			ContentValues cv = new ContentValues();

			cv.put(count, item.getCount());

			cv.put(sportStartTimeMinute, item.getTimeMinutes());

			// Only the run group changes here, besides the counter and the start minute.
			cv.put(run_time, item.getRun_time());
			cv.put(run_step, item.getRun_step());
			cv.put(run_distance, item.getRun_distance());
			cv.put(run_calories, item.getRun_calories());
			String whereClause = "tag=?";
			String[] whereArgs = { item.getTag() + "" };
			showLog("根据标识符更新第四段数据");
			db.update(record, cv, whereClause, whereArgs);
			db.close();
		}

	}

	/**
	 * Returns the count of the first row with the given tag in query order, or 0 when no row has
	 * it. All four segment updates use this result to choose between insert and update.
	 */
	public int selectCountByTag(String mTag) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select " + count + " from " + record + " where " + tag + " = ?;";
		showLog("根据tag查询更新次数count,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(mTag) });
		// This local count hides the column-name constant of the same name for the rest of the
		// method, which is why the query string is built above it.
		int count = 0;
		if (cur.moveToFirst()) {
			count = cur.getInt(0);
		}
		cur.close();
		db.close();
		showLog("根据tag查询更新次数count,count ：" + count);
		return count;
	}

	/** get  count for sleep */
	public int getCountsBySleepTag(String mTag) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select " + updateCountsForSleep + " from " + sleepStatus + " where " + sleepTag + " = ?;";
		showLog("根据tag查询更新次数count,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(mTag) });
		int count = 0;
		if (cur.moveToFirst()) {
			count = cur.getInt(0);
		}
		cur.close();
		db.close();
		if (isDBG) {
			Log.e(TAG, "update for sleep , count == " + count);
		}
		return count;
	}

	/**
	 * Shared by every instance. recordCount is overwritten by each Record getter with the number
	 * of rows the query returned. The two others are set by the filtered getters to the size of
	 * the list they return, the first for tag 0 and the second for tag 1. Any other tag leaves
	 * both unchanged.
	 */
	public static int recordCount = 0;
	public static int recordCount_oneTime = 0;
	public static int recordCount_oneDay = 0;
	/**
	 * Replaced by a new seven-entry array for every alarm row read, so no two clocks built by this
	 * class are handed the same array object.
	 */
	private int[] dayOfWeekFlag;

	/**
	 * Returns sport_record_id for every row of this ble_tag with no flag filter. Its indexes line
	 * up with getEndTime(String) but not with the filtered lists.
	 */
	public int[] getSportRecordId(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		if (isDBG) {
			Log.i(TAG, "count == count");
		}

		int[] sportRecordIds = new int[recordCount];
		if (recordCount > 0) {
			if (cursor.moveToFirst()) {
				sportRecordIds[0] = cursor.getInt(cursor.getColumnIndex(sportRecordId));

				for (int i = 1; cursor.moveToNext(); i++) {
					sportRecordIds[i] = cursor.getInt(cursor.getColumnIndex(sportRecordId));
					if (isDBG) {
						Log.i(TAG, "sportRecordIds[" + i + "] == " + sportRecordIds[i]);
					}
				}
			}
		}
		cursor.close();
		db.close();

		return sportRecordIds;
	}

	/**
	 * Filled only by selectRecordByTag with the step value of each row matching its tag.
	 */
	public static ArrayList stepsTotalOneTime;
	/**
	 * Scratch slot shared by the filtered getters. It holds the one_Time_Or_One_Day value of the
	 * row just read and keeps the last one after a getter returns.
	 */
	private static int oneTimeOrOneDayTag;

	/**
	 * Collects step from the rows of bleTag whose one_Time_Or_One_Day equals tag. For example,
	 * with row flags 1, 0, 0 and tag 0 it returns the last two steps, leaving recordCount at 3 and
	 * recordCount_oneTime at 2.
	 */
	public ArrayList getTotalSteps(String bleTag, int tag) {
		Log.i(TAG, "0628, getTotalSteps(),tag == " + tag);

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "0628, recordCount = " + recordCount);
		}

		ArrayList totalSteps = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "0628, totalSteps.size() == " + totalSteps.size());
		}

		if (recordCount > 0) {
			// i only indexes the debug log of the entry just added. It tracks the list size, not
			// the cursor position.
			int i = 0;
			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, oneTimeOrOneDayTag 1 == " + oneTimeOrOneDayTag);
				}

				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst() ), tag == " + tag);
				}

				if (oneTimeOrOneDayTag == tag) {

					totalSteps.add(cursor.getInt(cursor.getColumnIndex(step)));

					if (isDBG) {
						Log.e(TAG, "0628, totalSteps.get(" + i + ") == " + totalSteps.get(i));
					}
					i = 1;

				}

				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

					if (isDBG) {
						Log.e(TAG, "0628, while (cursor.moveToNext()),oneTimeOrOneDayRecord 2 == " + oneTimeOrOneDayTag);
					}

					if (isDBG) {
						Log.e(TAG, "0628, while (cursor.moveToNext()),tag == " + tag);
					}
					if (oneTimeOrOneDayTag == tag) {
						totalSteps.add(cursor.getInt(cursor.getColumnIndex(step)));
						if (isDBG) {
							Log.e(TAG, "0628, totalSteps.get(" + i + ") == " + totalSteps.get(i));
						}
						i++;
					}
				}
			}
		}

		// Runs on the empty path too, so a bleTag with no rows resets the matching counter to 0.
		if (tag == 0) {
			recordCount_oneTime = totalSteps.size();
		} else if (1 == tag) {
			recordCount_oneDay = totalSteps.size();
		}
		cursor.close();
		db.close();

		return totalSteps;
	}

	/**
	 * Same row walk as getTotalSteps, collecting distance. Entries come in query order, so they
	 * pair by index with the other getters called with the same bleTag and tag.
	 */
	public ArrayList getTotalDistances(String bleTag, int tag) {
		Log.i(TAG, "0628, getTotalDistances(),tag == " + tag);

		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });
		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "0628, getTotalDistances(int tag), recordCount = " + recordCount);
		}

		ArrayList distancesArray = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "0628, distancesArray.size() == " + distancesArray.size());
		}

		if (recordCount > 0) {

			if (cursor.moveToFirst()) {
				int _distance;

				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst() ),tag == " + tag);
				}

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, oneTimeOrOneDayTag 1 == " + oneTimeOrOneDayTag);
				}

				if (oneTimeOrOneDayTag == tag) {

					_distance = cursor.getInt(cursor.getColumnIndex(distance));
					distancesArray.add(_distance);
					if (isDBG) {
						Log.e(TAG, "0628, _distance  == " + _distance);
					}
				}

				// Starts at the current list size, 0 or 1, so the log index names the entry just
				// added.
				int i = distancesArray.size();

				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
					if (isDBG) {
						Log.e(TAG, "0628, oneTimeOrOneDayTag 2 == " + oneTimeOrOneDayTag);
					}

					if (oneTimeOrOneDayTag == tag) {

						distancesArray.add(cursor.getInt(cursor.getColumnIndex(distance)));

						if (isDBG) {
							Log.e(TAG, "0628, distancesArray.get(" + i + ") == " + distancesArray.get(i));
						}
						i++;
					}
				}

				if (tag == 0) {
					recordCount_oneTime = distancesArray.size();
				} else if (1 == tag) {
					recordCount_oneDay = distancesArray.size();
				}
				// The matching-rows path returns here after setting the counter and closing. The
				// code after the block covers an empty cursor.
				cursor.close();
				db.close();
				return distancesArray;
			}
		}

		if (tag == 0) {
			recordCount_oneTime = distancesArray.size();
		} else if (1 == tag) {
			recordCount_oneDay = distancesArray.size();
		}
		cursor.close();
		db.close();

		return distancesArray;
	}

	/**
	 * Collects calories from rows of bleTag whose flag equals tag, in query order, and sets the
	 * same static counters as the other filtered getters.
	 */
	public ArrayList getTotalCalories(String bleTag, int tag) {
		Log.i(TAG, "0628, getTotalCalories(),tag == " + tag);
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });
		recordCount = cursor.getCount();

		ArrayList totalCalories = new ArrayList();

		if (recordCount > 0) {

			if (cursor.moveToFirst()) {
				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst() ),tag == " + tag);
				}

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, oneTimeOrOneDayTag 1 == " + oneTimeOrOneDayTag);
				}

				if (tag == oneTimeOrOneDayTag) {

					if (cursor.moveToFirst()) {

						int i = 0;

						totalCalories.add(cursor.getInt(cursor.getColumnIndex(calories)));

						if (isDBG) {
							Log.e(TAG, "0628, totalCalories.get(" + i + ") == " + totalCalories.get(i));
						}

					}
				}

				// Log index only. The loop adds one entry for each further row whose flag matches.
				int i = 1;
				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
					if (isDBG) {
						Log.e(TAG, "0628, oneTimeOrOneDayTag 2 == " + oneTimeOrOneDayTag);
					}

					if (tag == oneTimeOrOneDayTag) {

						totalCalories.add(cursor.getInt(cursor.getColumnIndex(calories)));

						if (isDBG) {
							Log.e(TAG, "0628, totalCalories.get(" + i + ") == " + totalCalories.get(i));
						}
						i++;
					}
				}
			}
			if (tag == 0) {
				recordCount_oneTime = totalCalories.size();
			} else if (1 == tag) {
				recordCount_oneDay = totalCalories.size();
			}
			cursor.close();
			db.close();
			return totalCalories;
		} else {
			if (tag == 0) {
				recordCount_oneTime = totalCalories.size();
			} else if (1 == tag) {
				recordCount_oneDay = totalCalories.size();
			}
			cursor.close();
			db.close();

			return totalCalories;
		}
	}

	/**
	 * Collects sport_start_time_minute for rows whose flag equals tag. The entries pair by index
	 * with getStartDate and the other filtered getters called with the same bleTag and tag.
	 */
	public ArrayList getStartTimeMinutes(String bleTag, int tag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		ArrayList minutes = new ArrayList();

		if (recordCount > 0) {
			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (tag == oneTimeOrOneDayTag) {

					minutes.add(cursor.getInt(cursor.getColumnIndex(sportStartTimeMinute)));

				}

				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

					if (tag == oneTimeOrOneDayTag) {

						minutes.add(cursor.getInt(cursor.getColumnIndex(sportStartTimeMinute)));

					}
				}

				if (tag == 0) {
					recordCount_oneTime = minutes.size();
				} else if (1 == tag) {
					recordCount_oneDay = minutes.size();
				}
				cursor.close();
				db.close();
				return minutes;

			}
		}
		if (tag == 0) {
			recordCount_oneTime = minutes.size();
		} else if (1 == tag) {
			recordCount_oneDay = minutes.size();
		}
		cursor.close();
		db.close();

		return minutes;
	}

	/**
	 * Collects start_time_record for rows whose flag equals tag. Unlike its siblings it sets only
	 * recordCount and leaves recordCount_oneTime and recordCount_oneDay untouched.
	 */
	public ArrayList getStartDate(String bleTag, int tag) {

		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });
		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "count = count");
		}

		ArrayList startDate = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "startDate.size() == " + startDate.size());
		}

		int startTimeslast = 0;
		if (recordCount > 0) {

			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
				if (isDBG) {
					Log.e(TAG, "oneTimeOrOneDayTag == " + oneTimeOrOneDayTag);
				}

				if (tag == oneTimeOrOneDayTag) {
					startDate.add(cursor.getInt(cursor.getColumnIndex(sportStartDate)));

					Log.i(TAG, "startDate.get(0) == " + startDate.get(0));
				}

				while (cursor.moveToNext()) {
					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
					if (isDBG) {
						Log.e(TAG, "oneTimeOrOneDayTag == " + oneTimeOrOneDayTag);
					}
					if (tag == oneTimeOrOneDayTag) {

						startDate.add(cursor.getInt(cursor.getColumnIndex(sportStartDate)));

						// Logs the entry just appended, using the list size rather than a loop
						// counter.
						Log.i(TAG, "startTimes[" + (startDate.size() - 1) + "] == " + startDate.get(startDate.size() - 1));
					}

				}

				if (cursor.moveToLast()) {
					startTimeslast = cursor.getInt(cursor.getColumnIndex(sportStartDate));
				}

				if (isDBG) {
					Log.e(TAG, "startTimeslast  == " + startTimeslast);
				}
			}
		}

		cursor.close();
		db.close();

		return startDate;
	}

	/**
	 * Unfiltered: one end time per row of this ble_tag, whatever its flag. The array therefore has
	 * recordCount entries and lines up with getSportRecordId rather than with the tag-filtered
	 * lists.
	 */
	public int[] getEndTime(String bleTag) {

		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });
		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "count = count");
		}

		// The row count from the same cursor sizes the array, so every moveToNext in the loop has
		// a slot to fill.
		int[] endTimes = new int[recordCount];
		if (isDBG) {
			Log.e(TAG, "endTimes.length == " + endTimes.length);
		}

		int endTimeslast = 0;
		if (recordCount > 0) {

			int i = 0;
			if (cursor.moveToFirst()) {
				int firstColumn = cursor.getInt(0);
				if (isDBG) {
					Log.e(TAG, "firstColumn == " + firstColumn);
				}
				endTimes[i] = cursor.getInt(cursor.getColumnIndex(sportEndTime));

				if (isDBG) {
					Log.e(TAG, "endTimes[" + i + "] == " + endTimes[i]);
				}

				i++;
				while (cursor.moveToNext()) {
					endTimes[i] = cursor.getInt(cursor.getColumnIndex(sportEndTime));

					if (isDBG) {
						Log.e(TAG, "endTimes[" + i + "] == " + endTimes[i]);
					}
					i++;
					firstColumn = cursor.getInt(0);
					if (isDBG) {
						Log.e(TAG, "firstColumn == " + firstColumn);
					}
				}

				if (cursor.moveToLast()) {
					endTimeslast = cursor.getInt(cursor.getColumnIndex(sportEndTime));
				}

				if (isDBG) {
					Log.e(TAG, "endTimeslast  = " + endTimeslast);
				}
			}
		}
		cursor.close();
		db.close();

		return endTimes;
	}

	/**
	 * Collects stop_time for rows whose flag equals tag and sets recordCount_oneTime or
	 * recordCount_oneDay to the list size.
	 */
	public ArrayList getStopTotalTime(String bleTag, int tag) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });
		recordCount = cursor.getCount();

		ArrayList stopTimes = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "22222stopTimes.size() == " + stopTimes.size());
		}

		if (recordCount > 0) {

			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
				if (isDBG) {
					Log.e(TAG, "0628, getStopTotalTime(int tag), if (cursor.moveToFirst()), tag = " + tag);
				}
				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst()), dayOrOneTimeRecord 1 == " + oneTimeOrOneDayTag);
				}

				if (tag == oneTimeOrOneDayTag) {
					stopTimes.add(cursor.getInt(cursor.getColumnIndex(stop_time)));
				}

				// The loop variable counts cursor rows after the first and is not used to index
				// the list, which grows only on matching rows.
				for (int i = 1; cursor.moveToNext(); i++) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
					if (isDBG) {
						Log.e(TAG, "0628, for(int i = 1; cursor.moveToNext(); ), dayOrOneTimeRecord 2 == " + oneTimeOrOneDayTag);
					}

					if (tag == oneTimeOrOneDayTag) {
						stopTimes.add(cursor.getInt(cursor.getColumnIndex(stop_time)));

					}
				}
			}
			if (tag == 0) {
				recordCount_oneTime = stopTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = stopTimes.size();
			}
			cursor.close();
			db.close();

			return stopTimes;
		} else {
			if (tag == 0) {
				recordCount_oneTime = stopTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = stopTimes.size();
			}
			cursor.close();
			db.close();

			return stopTimes;
		}
	}

	/**
	 * Collects walk_time for rows whose flag equals tag, with the same counter updates as the
	 * other filtered getters.
	 */
	public ArrayList getWalkTotalTime(String bleTag, int tag) {
		Log.i(TAG, "0628, getWalkTotalTime(int tag), tag = " + tag);

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "count = count");
		}

		ArrayList walkTimes = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "walkTimes.size() == " + walkTimes.size());
		}

		if (recordCount > 0) {

			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst())dayOrOneTimeRecord == " + oneTimeOrOneDayTag);
				}

				if (isDBG) {
					Log.e(TAG, "0628, getWalkTotalTime(int tag), tag = " + tag);
				}

				if (tag == oneTimeOrOneDayTag) {
					walkTimes.add(cursor.getInt(cursor.getColumnIndex(walk_time)));

					if (isDBG) {
						Log.e(TAG, "0628, walkTimes.get(0) == " + walkTimes.get(0));
					}
				}

				for (int i = 1; cursor.moveToNext(); i++) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

					if (isDBG) {
						Log.e(TAG, "0628, for(int i = 1; cursor.moveToNext();),dayOrOneTimeRecord 2 == " + oneTimeOrOneDayTag);
					}

					if (tag == oneTimeOrOneDayTag) {

						// Entries are appended only for matching rows, so the list index and the
						// loop variable i may differ.
						walkTimes.add(cursor.getInt(cursor.getColumnIndex(walk_time)));

						if (isDBG) {

							Log.e(TAG, "0628, walkTimes.get(" + i + ") == " + walkTimes.get(i));
						}
					}
				}

			}
			if (tag == 0) {
				recordCount_oneTime = walkTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = walkTimes.size();
			}
			cursor.close();
			db.close();

			return walkTimes;
		} else {
			if (tag == 0) {
				recordCount_oneTime = walkTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = walkTimes.size();
			}
			cursor.close();
			db.close();

			return walkTimes;
		}

	}

	/**
	 * Collects run_time for rows whose flag equals tag. The local i counts only appended entries,
	 * so the log index matches the list.
	 */
	public ArrayList getRunTotalTime(String bleTag, int tag) {
		Log.i(TAG, "0628, getRunTotalTime(int tag), tag = " + tag);

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "count = count");
		}

		ArrayList runTimes = new ArrayList();
		if (isDBG) {
			Log.e(TAG, "runTimes.size() == " + runTimes.size());
		}
		if (recordCount > 0) {

			if (cursor.moveToFirst()) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst()) ,dayOrOneTimeRecord 1 == " + oneTimeOrOneDayTag);
				}

				if (isDBG) {
					Log.e(TAG, "0628, if (cursor.moveToFirst()) getRunTotalTime(int tag), tag = " + tag);
				}

				if (tag == oneTimeOrOneDayTag) {
					runTimes.add(cursor.getInt(cursor.getColumnIndex(run_time)));
					if (isDBG) {
						Log.e(TAG, "0628, runTime.get(0)  == " + runTimes.get(0));
					}
				}

				int i = 1;
				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

					if (isDBG) {
						Log.e(TAG, "0628, for(int i = 1; cursor.moveToNext(); ), dayOrOneTimeRecord 2 == " + oneTimeOrOneDayTag);
					}

					if (tag == oneTimeOrOneDayTag) {

						runTimes.add(cursor.getInt(cursor.getColumnIndex(run_time)));
						if (isDBG) {
							Log.e(TAG, "0628, runTimes.get(" + i + ") == " + runTimes.get(i));
						}
						i++;
					}
				}

			}
			if (tag == 0) {
				recordCount_oneTime = runTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = runTimes.size();
			}
			cursor.close();
			db.close();

			return runTimes;
		} else {
			if (tag == 0) {
				recordCount_oneTime = runTimes.size();
			} else if (1 == tag) {
				recordCount_oneDay = runTimes.size();
			}
			cursor.close();
			db.close();

			return runTimes;
		}

	}

	/**
	 * Collects stop_distance for matching rows. Without a row-count guard, an empty cursor simply
	 * fails moveToFirst and returns an empty list after setting the counter.
	 */
	public ArrayList getStopDistanceOneTime(String bleTag, int tag) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();
		ArrayList stopDistance = new ArrayList();

		if (cursor.moveToFirst()) {

			oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
			Log.e(TAG, "oneTimeOrOneDayTag == " + oneTimeOrOneDayTag);

			if (tag == oneTimeOrOneDayTag) {
				stopDistance.add(cursor.getInt(cursor.getColumnIndex(stop_distance)));
			}

			for (int i = 1; cursor.moveToNext(); i++) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
				if (tag == oneTimeOrOneDayTag) {
					stopDistance.add(cursor.getInt(cursor.getColumnIndex(stop_distance)));
				}
			}
		}
		if (tag == 0) {
			recordCount_oneTime = stopDistance.size();
		} else if (1 == tag) {
			recordCount_oneDay = stopDistance.size();
		}
		cursor.close();
		db.close();

		return stopDistance;
	}

	/**
	 * Walk distances for rows whose flag equals tag, in the shared query order.
	 */
	public ArrayList getWalkDistanceOneTime(String bleTag, int tag) {
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();
		ArrayList walkDistance = new ArrayList();

		if (cursor.moveToFirst()) {

			oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
			if (isDBG) {
				Log.e(TAG, "oneTimeOrOneDayTag == " + oneTimeOrOneDayTag);
			}
			if (tag == oneTimeOrOneDayTag) {
				walkDistance.add(cursor.getInt(cursor.getColumnIndex(walk_distance)));

				if (isDBG) {
					Log.e(TAG, "walkDistance.get(0) == " + walkDistance.get(0));
				}
			}

			for (int i = 1; cursor.moveToNext(); i++) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (isDBG) {
					Log.e(TAG, "0628, for(int i = 1; cursor.moveToNext(); ), dayOrOneTimeRecord 2 == " + oneTimeOrOneDayTag);
				}

				if (tag == oneTimeOrOneDayTag) {
					walkDistance.add(cursor.getInt(cursor.getColumnIndex(walk_distance)));
				}
			}
		}
		if (tag == 0) {
			recordCount_oneTime = walkDistance.size();
		} else if (1 == tag) {
			recordCount_oneDay = walkDistance.size();
		}
		cursor.close();
		db.close();

		return walkDistance;
	}

	/**
	 * Run distances for rows whose flag equals tag, in the shared query order.
	 */
	public ArrayList getRunDistanceOneTime(String bleTag, int tag) {
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();
		ArrayList runDistance = new ArrayList();

		if (cursor.moveToFirst()) {

			oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

			if (isDBG) {
				Log.e(TAG, "oneTimeOrOneDayTag == " + oneTimeOrOneDayTag);
			}

			if (tag == oneTimeOrOneDayTag) {
				runDistance.add(cursor.getInt(cursor.getColumnIndex(run_distance)));

				if (isDBG) {
					Log.e(TAG, "runDistance.get(0)  == " + runDistance.get(0));
				}
			}

			for (int i = 1; cursor.moveToNext(); i++) {

				oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

				if (tag == oneTimeOrOneDayTag) {
					runDistance.add(cursor.getInt(cursor.getColumnIndex(run_distance)));

					// i counts cursor rows while the list grows only on matches, so the size check
					// keeps the log from reading past the end of the list.
					if (runDistance.size() > i) {
						Log.e(TAG, "22222runDistance.get(" + i + ") == " + runDistance.get(i));
					}
				}
			}
		}
		if (tag == 0) {
			recordCount_oneTime = runDistance.size();
		} else if (1 == tag) {
			recordCount_oneDay = runDistance.size();
		}
		cursor.close();
		db.close();

		return runDistance;
	}

	/**
	 * The average speed of each row of bleTag whose one_Time_Or_One_Day is tag, as the other
	 * session getters read them.
	 */
	public double[] getSpeedOneTime(String bleTag, int tag) {
		SQLiteDatabase db = getReadableDatabase();

		String sql = "select * from " + record + " where " + BLE_TAG + " = ?;";

		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(bleTag) });

		recordCount = cursor.getCount();

		// Sized for every row and trimmed at the end. For example, five rows with two matches are
		// cut down by Arrays.copyOf to two entries.
		double[] speed = new double[recordCount];
		int count = 0;

		// A fresh cursor sits before the first row, so moveToNext alone visits every row. No
		// separate moveToFirst is needed.
		while (cursor.moveToNext()) {
			if (tag == cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay))) {
				speed[count++] = cursor.getDouble(cursor.getColumnIndex(aver_speed));
			}
		}
		cursor.close();
		db.close();

		return Arrays.copyOf(speed, count);
	}

	/**
	 * Sums a time column over every row whose flag equals tag, across all ble tags, with no date
	 * window. Type 0 adds stop, walk and run time per row, and 1, 2 and 3 pick one of them. Only
	 * those four values put a column into sum(). For example, type 0 over rows (10, 20, 30) and
	 * (5, 0, 0) gives 65.
	 */
	public int[] getEndTime(int type, int tag) {
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select sum(");
		switch (type) {
		case 0:
			sb.append(stop_time);
			sb.append("+").append(walk_time);
			sb.append("+").append(run_time);
			break;
		case 1:
			sb.append(stop_time);
			break;
		case 2:
			sb.append(walk_time);
			break;
		case 3:
			sb.append(run_time);
			break;
		default:
			break;
		}
		// The tag's column comes with the sum, over the rows of that tag: one entry.
		sb.append("), ").append(oneTimeOrOneDay).append(" from ").append(record);
		sb.append(" where ").append(oneTimeOrOneDay).append(" = ?");
		String sql = sb.toString();
		showLog("查询某时间段内,某种类型运动的总消耗时间,查询语句 ：" + sql);
		// An aggregate query without GROUP BY returns a single row, so recordCount is 1 here and
		// the total lands in time[0].
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(tag) });

		recordCount = cursor.getCount();

		int[] time = new int[recordCount];
		if (cursor.moveToFirst()) {

			oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));
			if (tag == oneTimeOrOneDayTag) {
				time[0] = cursor.getInt(0);

				int i = 1;

				while (cursor.moveToNext()) {

					oneTimeOrOneDayTag = cursor.getInt(cursor.getColumnIndex(oneTimeOrOneDay));

					if (tag == oneTimeOrOneDayTag) {

						time[i] = cursor.getInt(i);
						i++;
					}

				}
			}
			cursor.close();
			db.close();
			return time;
		} else {
			cursor.close();
			db.close();
			return time;
		}
	}

	/**
	 * Takes the first row of the first page of size one, which is the row with the latest
	 * start_time_record. Returns null when the table is empty.
	 */
	public Record selectRecordByTimeDesc() {
		showLog("查询最近的一条数据");
		Record mRecord = null;
		ArrayList<Record> list = selectRecordsByPage(1, 1);
		if (null != list && list.size() > 0) {
			mRecord = list.get(0);
		}
		return mRecord;
	}

	/**
	 * Returns null for page below 1 and otherwise a list, empty when no row is left. Rows come
	 * from all ble tags, newest start_time_record first.
	 */
	public ArrayList<Record> selectRecordsByPage(int page, int mCount) {
		ArrayList<Record> list = null;
		if (page >= 1) {
			SQLiteDatabase db = getReadableDatabase();
			// The offset is page - 1 rows and mCount is the limit. For example, page 2 with mCount
			// 10 yields "limit 1,10", which skips one row and returns the next ten.
			String sql = "select * from " + record + " order by " + sportStartDate + " desc " + "limit " + (page - 1) + "," + mCount + ";";
			showLog("分页查询,查询语句 ：" + sql);
			Cursor cur = db.rawQuery(sql, null);
			list = new ArrayList<Record>();
			while (cur.moveToNext()) {
				Record mRecord = new Record();

				mRecord.setId(cur.getInt(cur.getColumnIndex(sportRecordId)));
				mRecord.setTag(cur.getString(cur.getColumnIndex(tag)));
				mRecord.setCount(cur.getInt(cur.getColumnIndex(count)));
				// Any stored flag above 0 counts as a day record, matching the 1 that addRecord
				// writes.
				mRecord.setDayRecord(cur.getInt(cur.getColumnIndex(oneTimeOrOneDay)) > 0);
				mRecord.setSportStartDate(cur.getLong(cur.getColumnIndex(sportStartDate)));
				mRecord.setStep(cur.getInt(cur.getColumnIndex(step)));

				mRecord.setDistance(cur.getInt(cur.getColumnIndex(distance)));
				mRecord.setAver_speed(cur.getDouble(cur.getColumnIndex(aver_speed)));
				mRecord.setCalories(cur.getInt(cur.getColumnIndex(calories)));
				mRecord.setStop_time(cur.getInt(cur.getColumnIndex(stop_time)));
				mRecord.setStop_step(cur.getInt(cur.getColumnIndex(stop_step)));
				mRecord.setStop_distance(cur.getInt(cur.getColumnIndex(stop_distance)));
				mRecord.setStop_calories(cur.getInt(cur.getColumnIndex(stop_calories)));
				mRecord.setWalk_time(cur.getInt(cur.getColumnIndex(walk_time)));
				mRecord.setWalk_step(cur.getInt(cur.getColumnIndex(walk_step)));
				mRecord.setWalk_distance(cur.getInt(cur.getColumnIndex(walk_distance)));
				mRecord.setWalk_calories(cur.getInt(cur.getColumnIndex(walk_calories)));
				mRecord.setRun_time(cur.getInt(cur.getColumnIndex(run_time)));
				mRecord.setRun_step(cur.getInt(cur.getColumnIndex(run_step)));
				mRecord.setRun_distance(cur.getInt(cur.getColumnIndex(run_distance)));
				mRecord.setRun_calories(cur.getInt(cur.getColumnIndex(run_calories)));
				list.add(mRecord);
			}
		}
		return list;
	}

	/**
	 * Passing 0 for both times skips the date window, so these totals cover the whole Record table
	 * across all ble tags. Type 0 is the overall column, 1 stop, 2 walk and 3 run.
	 */
	public int selectTotalDistance() {
		return selectTotalDistanceByTimeAndType(0, 0, 0);
	}

	public int selectTotalStopDistance() {
		return selectTotalDistanceByTimeAndType(0, 0, 1);
	}

	public int selectTotalWalkDistance() {
		return selectTotalDistanceByTimeAndType(0, 0, 2);
	}

	public int selectTotalRunDistance() {
		return selectTotalDistanceByTimeAndType(0, 0, 3);
	}

	public int selectTotalCalories() {
		return selectTotalCaloriesByTimeAndType(0, 0, 0);
	}

	public int selectTotalStopCalories() {
		return selectTotalCaloriesByTimeAndType(0, 0, 1);
	}

	public int selectTotalWalkCalories() {
		return selectTotalCaloriesByTimeAndType(0, 0, 2);
	}

	/**
	 * Type 0 of the time sum adds stop, walk and run time for each row before summing.
	 */
	public int selectTotalTime() {
		return selectTotalTimeByTimeAndType(0, 0, 0);
	}

	public int selectTotalRunCalories() {
		return selectTotalCaloriesByTimeAndType(0, 0, 3);
	}

	/**
	 * Sums one distance column over Record. type chooses the column and the window applies only
	 * when both times are positive and endTime is later than startTime.
	 */
	public int selectTotalDistanceByTimeAndType(long startTime, long endTime, int type) {
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select sum(");
		switch (type) {
		case 0:
			sb.append(distance);
			break;
		case 1:
			sb.append(stop_distance);
			break;
		case 2:
			sb.append(walk_distance);
			break;
		case 3:
			sb.append(run_distance);
			break;
		default:
			break;
		}
		sb.append(") from ").append(record);
		if (startTime > 0 && endTime > 0 && endTime > startTime) {
			// The window is half-open on start_time_record: a row starting exactly at endTime
			// falls outside. The times are appended as numbers, not bound as arguments.
			sb.append(" where " + sportStartDate + " >= " + startTime + " and " + sportStartDate + " < " + endTime);
		}
		String sql = sb.toString();
		showLog("查询某时间段内,某种类型的运动距离,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, null);
		int totalDistance = 0;
		if (cur.moveToFirst()) {
			// The single aggregate row carries the sum in column 0.
			totalDistance = cur.getInt(0);

			int distanceColumnIndex = cur.getColumnIndex(distance);

			if (isDBG) {
				Log.e(TAG, "selectTotalDistanceByTimeAndType(), d == " + totalDistance);
			}
			if (isDBG) {
				Log.e(TAG, "selectTotalDistanceByTimeAndType(), distances == " + distanceColumnIndex);
			}
		}
		cur.close();
		db.close();
		return totalDistance;
	}

	/**
	 * Same shape as the distance total, summing the calories column that type selects, with the
	 * same optional half-open window.
	 */
	public int selectTotalCaloriesByTimeAndType(long startTime, long endTime, int type) {
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select sum(");
		switch (type) {
		case 0:
			sb.append(calories);
			break;
		case 1:
			sb.append(stop_calories);
			break;
		case 2:
			sb.append(walk_calories);
			break;
		case 3:
			sb.append(run_calories);
			break;
		default:
			break;
		}
		sb.append(") from ").append(record);
		if (startTime > 0 && endTime > 0 && endTime > startTime) {
			sb.append(" where " + sportStartDate + " >= " + startTime + " and " + sportStartDate + " < " + endTime);
		}
		String sql = sb.toString();
		showLog("查询某时间段内,某种类型消耗的热量值,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, null);
		int totalCalories = 0;
		if (cur.moveToFirst()) {
			totalCalories = cur.getInt(0);
		}
		cur.close();
		db.close();
		return totalCalories;
	}

	/**
	 * Same shape again for time. Type 0 adds the stop, walk and run times of each row inside
	 * sum().
	 */
	public int selectTotalTimeByTimeAndType(long startTime, long endTime, int type) {
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select sum(");
		switch (type) {
		case 0:
			sb.append(stop_time);
			sb.append("+").append(walk_time);
			sb.append("+").append(run_time);
			break;
		case 1:
			sb.append(stop_time);
			break;
		case 2:
			sb.append(walk_time);
			break;
		case 3:
			sb.append(run_time);
			break;
		default:
			break;
		}
		sb.append(") from ").append(record);
		if (startTime > 0 && endTime > 0 && endTime > startTime) {
			sb.append(" where " + sportStartDate + " >= " + startTime + " and " + sportStartDate + " < " + endTime);
		}
		String sql = sb.toString();
		showLog("查询某时间段内,某种类型运动的总消耗时间,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, null);
		int time = 0;
		if (cur.moveToFirst()) {
			time = cur.getInt(0);
		}
		cur.close();
		db.close();
		return time;
	}

	/**
	 * Reads the rows carrying recordTag. Its only lasting effect is to refill the static
	 * stepsTotalOneTime list with their step values.
	 */
	public void selectRecordByTag(String recordTag) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + tag + " = ?";
		Log.d(TAG, "通过id查找一条数据Record,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(recordTag) });
		if (cur.moveToFirst()) {
			Record mRecord = new Record();
			mRecord.setId(cur.getInt(cur.getColumnIndex(sportRecordId)));
			mRecord.setTag(cur.getString(cur.getColumnIndex(tag)));
			mRecord.setCount(cur.getInt(cur.getColumnIndex(count)));
			mRecord.setDayRecord(cur.getInt(cur.getColumnIndex(oneTimeOrOneDay)) > 0);
			mRecord.setSportStartDate(cur.getLong(cur.getColumnIndex(sportStartDate)));
			mRecord.setStep(cur.getInt(cur.getColumnIndex(step)));

			// stepsTotalOneTime is replaced only when at least one row carries recordTag. It then
			// collects step from every such row in query order. With no match it keeps what the
			// previous call left.
			stepsTotalOneTime = new ArrayList();

			if (isDBG) {
				Log.i(TAG, "cur.getInt(cur.getColumnIndex(BLE_TAG)) == "
						+ cur.getInt(cur.getColumnIndex(BLE_TAG)));
			}

			stepsTotalOneTime.add(cur.getInt(cur.getColumnIndex(step)));

			if (isDBG) {
				Log.i(TAG, "cur.getInt(cur.getColumnIndex(step)) == " + cur.getInt(cur.getColumnIndex(step)));
			}

			mRecord.setDistance(cur.getInt(cur.getColumnIndex(distance)));
			mRecord.setAver_speed(cur.getDouble(cur.getColumnIndex(aver_speed)));
			mRecord.setCalories(cur.getInt(cur.getColumnIndex(calories)));
			mRecord.setStop_time(cur.getInt(cur.getColumnIndex(stop_time)));
			mRecord.setStop_step(cur.getInt(cur.getColumnIndex(stop_step)));
			mRecord.setStop_distance(cur.getInt(cur.getColumnIndex(stop_distance)));
			mRecord.setStop_calories(cur.getInt(cur.getColumnIndex(stop_calories)));
			mRecord.setWalk_time(cur.getInt(cur.getColumnIndex(walk_time)));
			mRecord.setWalk_step(cur.getInt(cur.getColumnIndex(walk_step)));
			mRecord.setWalk_distance(cur.getInt(cur.getColumnIndex(walk_distance)));
			mRecord.setWalk_calories(cur.getInt(cur.getColumnIndex(walk_calories)));
			mRecord.setRun_time(cur.getInt(cur.getColumnIndex(run_time)));
			mRecord.setRun_step(cur.getInt(cur.getColumnIndex(run_step)));
			mRecord.setRun_distance(cur.getInt(cur.getColumnIndex(run_distance)));
			mRecord.setRun_calories(cur.getInt(cur.getColumnIndex(run_calories)));

		}

		// Continues from the first row to collect the steps of the remaining matches. On an empty
		// result moveToNext fails at once and the list is not touched.
		while (cur.moveToNext()) {
			if (isDBG) {
				Log.e(TAG, "cur.getInt(cur.getColumnIndex(BLE_TAG)) == " + cur.getInt(cur.getColumnIndex(BLE_TAG)));
			}

			stepsTotalOneTime.add(cur.getInt(cur.getColumnIndex(step)));
			if (isDBG) {
				Log.e(TAG, "cur.getInt(cur.getColumnIndex(step)) == " + cur.getInt(cur.getColumnIndex(step)));
			}
		}
		cur.close();
		db.close();

	}

	/**
	 * Looks up one Record by its primary key, with the id appended as a number. Returns null when
	 * no row has it.
	 */
	public Record selectRecordByID(int paramId) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + record + " where " + sportRecordId + " = " + paramId;
		Log.d(TAG, "通过id查找一条数据Record,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, null);
		Record mRecord = null;
		if (cur.moveToFirst()) {
			mRecord = new Record();
			mRecord.setId(cur.getInt(cur.getColumnIndex(sportRecordId)));
			mRecord.setTag(cur.getString(cur.getColumnIndex(tag)));
			mRecord.setCount(cur.getInt(cur.getColumnIndex(count)));
			mRecord.setDayRecord(cur.getInt(cur.getColumnIndex(oneTimeOrOneDay)) > 0);
			mRecord.setSportStartDate(cur.getLong(cur.getColumnIndex(sportStartDate)));
			mRecord.setStep(cur.getInt(cur.getColumnIndex(step)));
			mRecord.setDistance(cur.getInt(cur.getColumnIndex(distance)));
			mRecord.setAver_speed(cur.getDouble(cur.getColumnIndex(aver_speed)));
			mRecord.setCalories(cur.getInt(cur.getColumnIndex(calories)));
			mRecord.setStop_time(cur.getInt(cur.getColumnIndex(stop_time)));
			mRecord.setStop_step(cur.getInt(cur.getColumnIndex(stop_step)));
			mRecord.setStop_distance(cur.getInt(cur.getColumnIndex(stop_distance)));
			mRecord.setStop_calories(cur.getInt(cur.getColumnIndex(stop_calories)));
			mRecord.setWalk_time(cur.getInt(cur.getColumnIndex(walk_time)));
			mRecord.setWalk_step(cur.getInt(cur.getColumnIndex(walk_step)));
			mRecord.setWalk_distance(cur.getInt(cur.getColumnIndex(walk_distance)));
			mRecord.setWalk_calories(cur.getInt(cur.getColumnIndex(walk_calories)));
			mRecord.setRun_time(cur.getInt(cur.getColumnIndex(run_time)));
			mRecord.setRun_step(cur.getInt(cur.getColumnIndex(run_step)));
			mRecord.setRun_distance(cur.getInt(cur.getColumnIndex(run_distance)));
			mRecord.setRun_calories(cur.getInt(cur.getColumnIndex(run_calories)));

		}
		cur.close();
		db.close();
		return mRecord;
	}

	public void deleteAllRecords() {
		SQLiteDatabase db = getWritableDatabase();
		// An empty where clause is treated like null, so every row of Record is deleted, whatever
		// its ble_tag.
		db.delete(record, "", null);
		db.close();
	}

	/**
	 * Keyed on the static SmartAlarmClock.alarmClockId matched against alarm_clock_id, the primary
	 * key, not on realid. A row whose counter reads 0 is inserted anew through addAlarmClock.
	 */
	public void updateAlarmClockByTag(SmartAlarmClock item) {

		int storedCount = getCountsByAlarmClockTag(SmartAlarmClock.alarmClockId);
		if (storedCount == 0) {
			addAlarmClock(item);
		} else {

			// The static counter is set to the stored value plus one and written into the row, as
			// in the Record updates.
			SmartAlarmClock.updateCountsAlarmClock = storedCount + 1;
			SQLiteDatabase db = getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(updateCountsForAlarmClock, SmartAlarmClock.updateCountsAlarmClock);
			cv.put(alarm_hour, item.getHour());
			cv.put(alarm_minute, item.getMinute());
			cv.put(alarm_am_pm, item.getAM_PM());
			if (item.isEnable()) {
				cv.put(alarm_enable, 1);
			} else {
				cv.put(alarm_enable, 0);
			}
			// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday,
			// enableFriday, enableSaturday

			cv.put(sundayEnableFlag, item.getDayOfWeekEnableFlag()[0]);
			cv.put(mondayEnableFlag, item.getDayOfWeekEnableFlag()[1]);
			cv.put(tuesdayEnableFlag, item.getDayOfWeekEnableFlag()[2]);
			cv.put(wednesdayEnableFlag, item.getDayOfWeekEnableFlag()[3]);
			cv.put(thursdayEnableFlag, item.getDayOfWeekEnableFlag()[4]);
			cv.put(fridayEnableFlag, item.getDayOfWeekEnableFlag()[5]);
			cv.put(saturdayEnableFlag, item.getDayOfWeekEnableFlag()[6]);
			if (item.isVibrate()) {
				cv.put(clock_vibrate, 1);
			} else {
				cv.put(clock_vibrate, 0);
			}
			cv.put(clock_music, item.getMusicUrl());
			String whereClause = "alarm_clock_id=?";
			String[] whereArgs = { String.valueOf(SmartAlarmClock.alarmClockId) };
			showLog("根据标识符更新闹钟数据");
			db.update(alarmClockTab, cv, whereClause, whereArgs);
			db.close();
		}
	}

	/**
	 * Rewrites only the enable flag of the row whose realid is id, taking the value from the
	 * static SmartAlarmClock.clockEnable.
	 */
	public void updateSqlite(int id) {

		SQLiteDatabase db = getReadableDatabase();
		ContentValues cv = new ContentValues();

		String whereClause = "realid=?";
		String[] whereArgs = { Integer.toString(id) };

		Log.i(TAG, "SmartAlarmClock.clockEnable == " + SmartAlarmClock.clockEnable);
		if (SmartAlarmClock.clockEnable) {
			cv.put(alarm_enable, 1);
		} else {
			cv.put(alarm_enable, 0);
		}

		Log.i(TAG, "id  = " + id);
		db.update(alarmClockTab, cv, whereClause, whereArgs);

		showLog("根据标识符更新闹钟数据库数据");

		if (isDBG) {
			Log.e(TAG, "updateSqlite()");
		}

		db.close();
	}

	/**
	 * Writes hour, minute, am/pm, enable and the seven day flags from SmartAlarmClock's static
	 * fields into the row whose realid is id. Unlike updateAlarmClockByTag, it leaves
	 * update_counts_alarm as stored.
	 */
	public void updateAlarmTimeByTag(int id) {
		Log.i(TAG, "updateAlarmTimeByTag(),id == " + id);
		SQLiteDatabase db = getReadableDatabase();
		ContentValues cv = new ContentValues();

		if (isDBG) {
			Log.e(TAG, "SmartAlarmClock.hour == " + SmartAlarmClock.hour);
		}
		if (isDBG) {
			Log.e(TAG, "SmartAlarmClock.minute == " + SmartAlarmClock.minute);
		}
		cv.put(alarm_hour, SmartAlarmClock.hour);
		cv.put(alarm_minute, SmartAlarmClock.minute);
		cv.put(alarm_am_pm, SmartAlarmClock.am_pm);
		if (SmartAlarmClock.clockEnable) {
			cv.put(alarm_enable, 1);
		} else {
			cv.put(alarm_enable, 0);
		}

		// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday, enableFriday,
		// enableSaturday

		cv.put(sundayEnableFlag, SmartAlarmClock.sundayEnableFlag);
		cv.put(mondayEnableFlag, SmartAlarmClock.mondayEnableFlag);
		cv.put(tuesdayEnableFlag, SmartAlarmClock.tuesdayEnableFlag);
		cv.put(wednesdayEnableFlag, SmartAlarmClock.wednesdayEnableFlag);
		cv.put(thursdayEnableFlag, SmartAlarmClock.thursdayEnableFlag);
		cv.put(fridayEnableFlag, SmartAlarmClock.fridayEnableFlag);
		cv.put(saturdayEnableFlag, SmartAlarmClock.saturdayEnableFlag);

		String whereClause = "realid=?";
		String[] whereArgs = { String.valueOf(id) };
		showLog("根据标识符更新闹钟数据");
		db.update(alarmClockTab, cv, whereClause, whereArgs);
		db.close();

	}

	/**
	 * Insert-or-update on alarm_clock_id like updateAlarmClockByTag, but the update stores only
	 * the enable flag. The row's update_counts_alarm keeps its value even though the static
	 * counter is advanced.
	 */
	public void updateAlarmClockEnableByTag(SmartAlarmClock item) { // 闹钟是否开启时
		int count = getCountsByAlarmClockTag(SmartAlarmClock.alarmClockId);

		if (isDBG) {
			Log.e(TAG, "updateAlarmClockEnableByTag(),count == " + count);
		}
		if (count == 0) {
			addAlarmClock(item);
		} else {
			SmartAlarmClock.updateCountsAlarmClock = count + 1;
			SQLiteDatabase db = getReadableDatabase();
			ContentValues cv = new ContentValues();

			if (isDBG) {
				Log.e(TAG, "SmartAlarmClock.clockEnable == " + SmartAlarmClock.clockEnable);
			}
			if (SmartAlarmClock.clockEnable) {
				cv.put(alarm_enable, 1);
			} else {
				cv.put(alarm_enable, 0);
			}

			String whereClause = "alarm_clock_id=?";
			String[] whereArgs = { String.valueOf(SmartAlarmClock.alarmClockId) };
			showLog("根据标识符更新闹钟数据");
			db.update(alarmClockTab, cv, whereClause, whereArgs);
			db.close();
		}
	}

	/**
	 * Returns update_counts_alarm of the row whose alarm_clock_id is id, or 0 when there is none.
	 * addAlarmClock stores 1, so an existing row is told apart from a missing one.
	 */
	public int getCountsByAlarmClockTag(int id) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select " + updateCountsForAlarmClock + " from " + alarmClockTab + " where " + alarmClock_id + " = " + id
				+ ";";
		showLog("根据tag查询更新次数count,查询语句 ：" + sql);
		Cursor cur = db.rawQuery(sql, null);
		int count = 0;
		if (cur.moveToFirst()) {
			count = cur.getInt(0);
		}
		cur.close();
		db.close();
		return count;
	}

	public void addAlarmClock(SmartAlarmClock item) {
		// realid is the first free number from getRealId, taken before the insert. vibrate and
		// music are not written on insert; update_counts_alarm starts at 1, so the update methods
		// find the row.
		SQLiteDatabase db = getReadableDatabase();
		ContentValues cv = new ContentValues();

		int realid = getRealId();
		Log.i(TAG, "addAlarmClock(), realid == " + realid);
		cv.put(realID, realid);
		cv.put(updateCountsForAlarmClock, 1);
		cv.put(alarm_hour, item.getHour());
		cv.put(alarm_minute, item.getMinute());
		cv.put(alarm_am_pm, item.getAM_PM());
		if (item.isEnable()) {
			cv.put(alarm_enable, 1);
		} else {
			cv.put(alarm_enable, 0);
		}

		// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday, enableFriday,
		// enableSaturday
		cv.put(sundayEnableFlag, item.getDayOfWeekEnableFlag()[0]);
		cv.put(mondayEnableFlag, item.getDayOfWeekEnableFlag()[1]);
		cv.put(tuesdayEnableFlag, item.getDayOfWeekEnableFlag()[2]);
		cv.put(wednesdayEnableFlag, item.getDayOfWeekEnableFlag()[3]);
		cv.put(thursdayEnableFlag, item.getDayOfWeekEnableFlag()[4]);
		cv.put(fridayEnableFlag, item.getDayOfWeekEnableFlag()[5]);
		cv.put(saturdayEnableFlag, item.getDayOfWeekEnableFlag()[6]);

		showLog("往数据库里添加一条数据SmartAlarmClock");
		db.insert(alarmClockTab, null, cv);
		db.close();
	}

	public int getAlarmClockCounts() {
		SQLiteDatabase db = getReadableDatabase();
		// A column compared with itself is true for every row whose value is not NULL, and
		// alarm_clock_id is a non-null primary key, so this counts every alarm row.
		String sql = "select * from " + alarmClockTab + " where " + alarmClock_id + " = " + alarmClock_id;
		Cursor cursor = db.rawQuery(sql, null);
		return cursor.getCount();

	}

	public void deleteAllAlarmClocks() {
		SQLiteDatabase db = getWritableDatabase();

		db.delete(alarmClockTab, "", null);

		showLog("删除所有MyAlarmClock表中的数据");
		db.close();
	}

	/**
	 * Removes the row whose realid is id. rearrangementRealId then moves each later row down by
	 * one so the realids stay numbered from 1 in order.
	 */
	public void deleteAlarmClock(int id) {
		Log.i(TAG, "deleteAlarmClock()");

		SQLiteDatabase db = getWritableDatabase();
		String[] args = { String.valueOf(id) };
		db.delete(alarmClockTab, "realid=?", args);

		int realid = rearrangementRealId();

		Log.i(TAG, "deleteAlarmClock(), realid == " + realid);
		showLog("根据id删除一条SmartAlarmClock, id : " + id);
		db.close();
	}

	/**
	 * Deletes by the primary key alarm_clock_id instead of realid, and does not renumber realid
	 * afterwards.
	 */
	public void delete(int id) {
		SQLiteDatabase db = getWritableDatabase();
		String where = alarmClock_id + "=?";
		String[] whereValue = { Integer.toString(id) };
		db.delete(alarmClockTab, where, whereValue);

	}

	/**
	 * Looks the clock up by realid, not by alarm_clock_id. If more than one row has that realid,
	 * each further row with realid of at least 1 replaces the result, so the last one read is
	 * returned, and null comes back when none matches.
	 */
	public SmartAlarmClock selectAlarmClockById(int id) {
		SQLiteDatabase db = getReadableDatabase();

		// id is appended as a number. getRealId gives new rows distinct realids, so normally at
		// most one row matches.
		String sql = "select * from " + alarmClockTab + " where " + realID + " = " + id;
		Cursor cur = db.rawQuery(sql, null);
		SmartAlarmClock mClock = null;
		if (cur.moveToFirst()) {
			mClock = new SmartAlarmClock();
			mClock.setId(cur.getInt(cur.getColumnIndex(alarmClock_id)));
			mClock.setHour(cur.getInt(cur.getColumnIndex(alarm_hour)));
			mClock.setMinute(cur.getInt(cur.getColumnIndex(alarm_minute)));
			mClock.setAM_PM(cur.getInt(cur.getColumnIndex(alarm_am_pm)));
			int enable = cur.getInt(cur.getColumnIndex(alarm_enable));

			mClock.setEnable(enable > 0);

			dayOfWeekFlag = new int[7];

			// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday,
			// enableFriday, enableSaturday
			dayOfWeekFlag[0] = cur.getInt(cur.getColumnIndex(sundayEnableFlag));
			dayOfWeekFlag[1] = cur.getInt(cur.getColumnIndex(mondayEnableFlag));
			dayOfWeekFlag[2] = cur.getInt(cur.getColumnIndex(tuesdayEnableFlag));
			dayOfWeekFlag[3] = cur.getInt(cur.getColumnIndex(wednesdayEnableFlag));
			dayOfWeekFlag[4] = cur.getInt(cur.getColumnIndex(thursdayEnableFlag));
			dayOfWeekFlag[5] = cur.getInt(cur.getColumnIndex(fridayEnableFlag));
			dayOfWeekFlag[6] = cur.getInt(cur.getColumnIndex(saturdayEnableFlag));
			mClock.setDays(dayOfWeekFlag);
			int vibrate = cur.getInt(cur.getColumnIndex(clock_vibrate));
			mClock.setVibrate(vibrate > 0);

			mClock.setMusicUrl(cur.getString(cur.getColumnIndex(clock_music)));
		}
		while (cur.moveToNext()) {
			int real = cur.getInt(cur.getColumnIndex(realID));
			if (real >= 1) {
				mClock = new SmartAlarmClock();
				mClock.setId(cur.getInt(cur.getColumnIndex(alarmClock_id)));
				mClock.setHour(cur.getInt(cur.getColumnIndex(alarm_hour)));
				if (isDBG) {
					Log.e(TAG, "cur.getInt(cur.getColumnIndex(clock_hour) == " + cur.getInt(cur.getColumnIndex(alarm_hour)));
				}
				mClock.setMinute(cur.getInt(cur.getColumnIndex(alarm_minute)));
				mClock.setAM_PM(cur.getInt(cur.getColumnIndex(alarm_am_pm)));
				int enable = cur.getInt(cur.getColumnIndex(alarm_enable));
				mClock.setEnable(enable > 0);

				dayOfWeekFlag = new int[7];

				// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday,
				// enableFriday, enableSaturday
				dayOfWeekFlag[0] = cur.getInt(cur.getColumnIndex(sundayEnableFlag));
				dayOfWeekFlag[1] = cur.getInt(cur.getColumnIndex(mondayEnableFlag));
				dayOfWeekFlag[2] = cur.getInt(cur.getColumnIndex(tuesdayEnableFlag));
				dayOfWeekFlag[3] = cur.getInt(cur.getColumnIndex(wednesdayEnableFlag));
				dayOfWeekFlag[4] = cur.getInt(cur.getColumnIndex(thursdayEnableFlag));
				dayOfWeekFlag[5] = cur.getInt(cur.getColumnIndex(fridayEnableFlag));
				dayOfWeekFlag[6] = cur.getInt(cur.getColumnIndex(saturdayEnableFlag));
				mClock.setDays(dayOfWeekFlag);
				int vibrate = cur.getInt(cur.getColumnIndex(clock_vibrate));
				mClock.setVibrate(vibrate > 0);
				mClock.setMusicUrl(cur.getString(cur.getColumnIndex(clock_music)));
			}
		}
		cur.close();
		db.close();
		return mClock;
	}

	/**
	 * Same paging rule as selectRecordsByPage: page - 1 rows are skipped and count rows returned.
	 * Rows are ordered by hour, then minute. Unlike selectAlarmClockById, am/pm is not copied into
	 * the clocks built here.
	 */
	public ArrayList<SmartAlarmClock> selectAlarmClocksByPage(int page, int count) {
		ArrayList<SmartAlarmClock> list = null;
		if (page >= 1) {
			SQLiteDatabase db = getReadableDatabase();
			// 小时和分钟升序排列
			String sql = "select * from " + alarmClockTab + " order by " + alarm_hour + "," + alarm_minute + " asc " + "limit "
					+ (page - 1) + "," + count + ";";
			showLog("分页查询闹钟,查询语句 ：" + sql);
			Cursor cur = db.rawQuery(sql, null);
			list = new ArrayList<SmartAlarmClock>();
			while (cur.moveToNext()) {
				SmartAlarmClock mClock = new SmartAlarmClock();
				mClock.setId(cur.getInt(cur.getColumnIndex(alarmClock_id)));
				mClock.setHour(cur.getInt(cur.getColumnIndex(alarm_hour)));
				mClock.setMinute(cur.getInt(cur.getColumnIndex(alarm_minute)));
				int enable = cur.getInt(cur.getColumnIndex(alarm_enable));
				mClock.setEnable(enable > 0);
				dayOfWeekFlag = new int[7];
				// enableSunday, enableMonday, enableTuesday, enableWednesday, enableThursday,
				// enableFriday, enableSaturday
				dayOfWeekFlag[0] = cur.getInt(cur.getColumnIndex(sundayEnableFlag));
				dayOfWeekFlag[1] = cur.getInt(cur.getColumnIndex(mondayEnableFlag));
				dayOfWeekFlag[2] = cur.getInt(cur.getColumnIndex(tuesdayEnableFlag));
				dayOfWeekFlag[3] = cur.getInt(cur.getColumnIndex(wednesdayEnableFlag));
				dayOfWeekFlag[4] = cur.getInt(cur.getColumnIndex(thursdayEnableFlag));
				dayOfWeekFlag[5] = cur.getInt(cur.getColumnIndex(fridayEnableFlag));
				dayOfWeekFlag[6] = cur.getInt(cur.getColumnIndex(saturdayEnableFlag));
				mClock.setDays(dayOfWeekFlag);
				int vibrate = cur.getInt(cur.getColumnIndex(clock_vibrate));
				mClock.setVibrate(vibrate > 0);
				mClock.setMusicUrl(cur.getString(cur.getColumnIndex(clock_music)));
				list.add(mClock);
			}
		}
		return list;
	}

	/**
	 * Renumbers the realid column after a deletion and returns the next realid.
	 */
	public int rearrangementRealId() {
		int realid = 1;

		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();

		// select() orders rows by realid ascending, which the renumbering below depends on.
		Cursor cursor = select();

		if (cursor.moveToFirst()) {
			// column index of realid in alarm_clock_tab
			final int REAL_ID = 15;

			// If this row's realid is not the expected number, the row holding expected + 1 is
			// moved down to the expected number. The += 1 and -= 1 pair builds the where argument
			// from the larger value and then restores realid. For example, with realid 1 expected
			// and the first row holding 2, that row becomes 1.
			if (realid != cursor.getInt(REAL_ID)) {

				String whereClause = "realid=?";
				String[] whereArgs = { Integer.toString(realid += 1) };
				if (isDBG) {
					Log.e(TAG, "getRealId(),realid 1  = " + realid);
				}
				realid -= 1;
				if (isDBG) {
					Log.e(TAG, "getRealId(),realid 2 = " + realid);
				}

				cv.put(realID, realid);
				db.update(alarmClockTab, cv, whereClause, whereArgs);

			}
			// The expected number advances by one per row, matched or moved, so it tracks the
			// row's position counted from 1.
			realid += 1;
			if (isDBG) {
				Log.e(TAG, "realid++  = " + realid);
			}
			// Each later row gets the same shift. With realids 1, 3, 4 left after deleting 2, the
			// 3 becomes 2 and the 4 becomes 3, and 4 is returned. Each step moves a row down by
			// exactly one, which matches the gap left by deleting a single realid.
			while (cursor.moveToNext()) {
				if (realid != cursor.getInt(REAL_ID)) {
					if (isDBG) {
						Log.e(TAG, "getRealId(), cursor.getInt(14) 2= " + cursor.getInt(REAL_ID - 1));
					}

					String whereClause = "realid=?";
					String[] whereArgs = { Integer.toString(realid += 1) };
					if (isDBG) {
						Log.e(TAG, "getRealId(),realid 1  = " + realid);
					}
					realid -= 1;
					if (isDBG) {
						Log.e(TAG, "getRealId(),realid 2 = " + realid);
					}

					cv.put(realID, realid);
					db.update(alarmClockTab, cv, whereClause, whereArgs);

				}
				realid += 1;
			}
			cursor.close();

			db.close();
			// After the walk realid is the row count plus one, the number the next new alarm would
			// take.
			return realid;
		}
		return realid;

	}

	/**
	 * Returns the first realid, counting from 1, that is not taken in order.
	 */
	public int getRealId() {
		// Walks realids in ascending order and returns the first number that breaks the run 1, 2,
		// 3 and so on. For example, 1, 2, 4 gives 3, 1, 2, 3 gives 4, and an empty table gives 1.
		int realid = 1;

		Cursor cursor = select();

		if (cursor.moveToFirst()) {
			// column index of realid in alarm_clock_tab
			final int REAL_ID = 15;
			do {
				if (realid != cursor.getInt(REAL_ID)) {
					return realid;
				} else {
					realid += 1;
				}

			} while (cursor.moveToNext());
			cursor.close();
		}
		return realid;

	}

	/**
	 * Returns every column of every alarm row, sorted by realid ascending, with columns in table
	 * order. The caller owns the cursor and has to close it.
	 */
	public Cursor select() {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(alarmClockTab, null, null, null, null, null, realID + " ASC");
	}

	/**
	 * Returns alarm_clock_id for every alarm row in query order. The self-comparison in the where
	 * clause passes every row.
	 */
	public int[] getAlarmClockId() {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + alarmClockTab + " where " + alarmClock_id + " = " + alarmClock_id;
		Cursor cursor = db.rawQuery(sql, null);
		int count = cursor.getCount();

		if (isDBG) {
			Log.e(TAG, "getAlarmClockId(), count = " + count);
		}
		int[] alarmClockId = new int[count];

		if (cursor.moveToFirst()) {
			alarmClockId[0] = cursor.getInt(cursor.getColumnIndex(alarmClock_id));
			if (isDBG) {
				Log.e(TAG, "getAlarmClockId(),alarmClockId[0]  == " + alarmClockId[0]);
			}

			for (int i = 1; cursor.moveToNext(); i++) {
				alarmClockId[i] = cursor.getInt(cursor.getColumnIndex(alarmClock_id));

				Log.e(TAG, "getAlarmClockId(),alarmClockId[" + i + "] == " + alarmClockId[i]);
			}
		}
		cursor.close();
		db.close();

		return alarmClockId;

	}

	/**
	 * Returns realid for each alarm row. "realid = realid" leaves out any row whose realid is
	 * NULL, because NULL never equals NULL in SQL.
	 */
	public int[] getAlarmRealID() {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from " + alarmClockTab + " where " + realID + " = " + realID;
		Cursor cursor = db.rawQuery(sql, null);

		int count = cursor.getCount();
		int[] realId = new int[count];

		if (cursor.moveToFirst()) {
			realId[0] = cursor.getInt(cursor.getColumnIndex(realID));
			for (int i = 1; cursor.moveToNext(); i++) {
				realId[i] = cursor.getInt(cursor.getColumnIndex(realID));
			}
		}
		cursor.close();
		db.close();
		return realId;
	}

	/**
	 * isDBG starts false and nothing in this class sets it, so these messages and every isDBG
	 * block stay silent unless its initializer is changed.
	 */
	private void showLog(String log) {
		if (isDBG) {
			Log.i(TAG, log);
		}
	}

	/**
	 * Inserts 29 Record rows whose tags are a fixed prefix followed by i, from 1 to 29. Each is
	 * stored with count 1 and distance i, so later updates find them instead of inserting again.
	 */
	public void addData() {
		for (int i = 1; i < 30; i++) {
			Record mRecord = new Record();
			mRecord.setTag("20141205" + "60" + i);
			mRecord.setCount(1);
			mRecord.setDistance(i);
			addRecord(mRecord);
		}
	}

	/**
	 * Runs the four segment updates over the tags from addData. Each pass raises the stored
	 * counter by one, so a row starting at 1 ends at 5. Each update writes its whole column group
	 * from a fresh Record, so fields left unset there overwrite stored values with the new
	 * Record's defaults.
	 */
	public void updateData() {
		for (int i = 1; i < 30; i++) {
			Record mRecord = new Record();
			mRecord.setTag("20141205" + "60" + i);
			mRecord.setDistance(i * 2);
			updateRecordOneByTag(mRecord);
		}

		for (int i = 1; i < 30; i++) {
			Record mRecord = new Record();
			mRecord.setTag("20141205" + "60" + i);
			mRecord.setStop_distance(i);
			updateRecordTwoByTag(mRecord);
		}

		for (int i = 1; i < 30; i++) {
			Record mRecord = new Record();
			mRecord.setTag("20141205" + "60" + i);
			mRecord.setWalk_calories(i);
			updateRecordThreeByTag(mRecord);
		}

		// This pass runs to 39, so tags for i from 30 to 39 have no row yet. Their counter reads 0
		// and they are inserted through addRecord rather than updated.
		for (int i = 1; i < 40; i++) {
			Record mRecord = new Record();
			mRecord.setTag("20141205" + "60" + i);
			mRecord.setRun_step(i);
			updateRecordFourByTag(mRecord);
		}

	}

}
