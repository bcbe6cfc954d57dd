package com.ralletix.circuit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in one SharedPreferences file. Unset values read as the
 * defaults the screens show: "" for text, 170 cm, 60 kg, "1990/01/01", man and switches off.
 */
public class DefaultValueManage {

	private static final String PREFS_NAME = "default_values";

	private static final String DEVICE_ADDRESS = "device_address";
	private static final String DEVICE_NAME = "device_name";
	private static final String FIRST_TIME_USE = "first_time_use";
	private static final String HEIGHT = "height";
	private static final String HEIGHT_FLOAT = "height_float";
	private static final String WEIGHT = "weight";
	private static final String WEIGHT_FLOAT = "weight_float";
	private static final String BIRTHDAY = "birthday";
	private static final String SEX = "sex";
	private static final String LOST_ALARM = "lost_alarm";
	private static final String PHONE_ALARM = "phone_alarm";
	private static final String SMS_ALARM = "sms_alarm";
	private static final String RING_NAME = "ring_name";
	private static final String RING_PATH = "ring_path";
	private static final String EMAIL = "email";
	private static final String PHONE_NUMBER = "phone_number";

	/** Height in cm and weight in kg used until the user sets them. */
	private static final int DEFAULT_HEIGHT = 170;
	private static final int DEFAULT_WEIGHT = 60;
	/** The date HomeActivity's birthday dialog starts from, in its "yyyy/MM/dd" form. */
	private static final String DEFAULT_BIRTHDAY = "1990/01/01";
	private static final int DEFAULT_SEX = 1;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	private static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static void putFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).commit();
	}

	/** The saved band's address, "" when none has been picked. */
	public static String getDeviceAddress(Context context) {
		return prefs(context).getString(DEVICE_ADDRESS, "");
	}

	public static void setDeviceAddress(Context context, String address) {
		putString(context, DEVICE_ADDRESS, address);
	}

	public static void setDeviceName(Context context, String name) {
		putString(context, DEVICE_NAME, name);
	}

	public static void setFirstTimeUse(Context context, boolean firstTime) {
		putBoolean(context, FIRST_TIME_USE, firstTime);
	}

	public static int getHeight(Context context) {
		return prefs(context).getInt(HEIGHT, DEFAULT_HEIGHT);
	}

	public static void setHight(Context context, int height) {
		putInt(context, HEIGHT, height);
	}

	public static void setHeightFloat(Context context, float height) {
		putFloat(context, HEIGHT_FLOAT, height);
	}

	public static int getWeight(Context context) {
		return prefs(context).getInt(WEIGHT, DEFAULT_WEIGHT);
	}

	public static void setWeight(Context context, int weight) {
		putInt(context, WEIGHT, weight);
	}

	public static void setWeightFloat(Context context, float weight) {
		putFloat(context, WEIGHT_FLOAT, weight);
	}

	/** The birthday as "yyyy/MM/dd". */
	public static String getBirthday(Context context) {
		return prefs(context).getString(BIRTHDAY, DEFAULT_BIRTHDAY);
	}

	public static void setBirthday(Context context, String birthday) {
		putString(context, BIRTHDAY, birthday);
	}

	/** The index picked in the sex_type dialog: 0 woman, 1 man (the default). */
	public static int getSex(Context context) {
		return prefs(context).getInt(SEX, DEFAULT_SEX);
	}

	/** The index picked in the sex_type dialog. */
	public static void setSex(Context context, int sex) {
		putInt(context, SEX, sex);
	}

	public static boolean getLostAlarm(Context context) {
		return prefs(context).getBoolean(LOST_ALARM, false);
	}

	public static void setLostAlarm(Context context, boolean on) {
		putBoolean(context, LOST_ALARM, on);
	}

	public static boolean getPhoneAlarm(Context context) {
		return prefs(context).getBoolean(PHONE_ALARM, false);
	}

	public static void setPhoneAlarm(Context context, boolean on) {
		putBoolean(context, PHONE_ALARM, on);
	}

	public static boolean getSmsAlarm(Context context) {
		return prefs(context).getBoolean(SMS_ALARM, false);
	}

	public static void setSmsAlarm(Context context, boolean on) {
		putBoolean(context, SMS_ALARM, on);
	}

	/** The lost-alarm ring's name, "" when none was picked. */
	public static String getRingName(Context context) {
		return prefs(context).getString(RING_NAME, "");
	}

	public static void setRingName(Context context, String name) {
		putString(context, RING_NAME, name);
	}

	/** The lost-alarm ring's uri or file path; "" makes AlarmService play its own tone. */
	public static String getRingPath(Context context) {
		return prefs(context).getString(RING_PATH, "");
	}

	public static void setRingPath(Context context, String path) {
		putString(context, RING_PATH, path);
	}

	public static String getEmail(Context context) {
		return prefs(context).getString(EMAIL, "");
	}

	public static String getPhoneNumber(Context context) {
		return prefs(context).getString(PHONE_NUMBER, "");
	}
}
