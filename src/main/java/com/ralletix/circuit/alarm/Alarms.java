package com.ralletix.circuit.alarm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored alarm state that outlives the process.
 */
public class Alarms {

	private static final String PREFERENCES = "AlarmClock";
	private static final String PREF_SNOOZE_ID = "snooze_id";
	private static final String PREF_SNOOZE_TIME = "snooze_time";

	/**
	 * Stores the snoozed alarm's id and the time it rings again; id -1 clears any stored snooze.
	 */
	public static void saveSnoozeAlert(Context context, int id, long time) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		if (id == -1) {
			editor.remove(PREF_SNOOZE_ID);
			editor.remove(PREF_SNOOZE_TIME);
		} else {
			editor.putInt(PREF_SNOOZE_ID, id);
			editor.putLong(PREF_SNOOZE_TIME, time);
		}
		editor.commit();
	}
}
