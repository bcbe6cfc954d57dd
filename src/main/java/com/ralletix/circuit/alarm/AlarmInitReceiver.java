package com.ralletix.circuit.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives system broadcasts, re-sends the alarm alert broadcast and
 * resets the snooze alert after a boot.
 *
 */
public class AlarmInitReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmInitReceiver";

    public static final String alarmClockALARM_ALERT_ACTION = "com.android.alarmclock.ALARM_ALERT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e(TAG, "AlarmInitReceiver, onReceive(), action == "+action);

        // Every received action, not only boot, re-sends the alarm alert broadcast.
        Intent alertIntent = new Intent();
        alertIntent.setAction(alarmClockALARM_ALERT_ACTION);
        context.sendBroadcast(alertIntent);

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // After boot the snooze alert is stored as -1 and -1L, clearing any snooze saved
            // before the reboot.
            Alarms.saveSnoozeAlert(context, -1, -1L);
        }

        // This is a change of the current time zone
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            // A time zone change is only logged here.
            Log.e(TAG, "The system current time zone has changed.");
        }
    }
}
