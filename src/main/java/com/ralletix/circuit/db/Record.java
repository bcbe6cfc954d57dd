/*
 * Carries one activity record: per-instance totals for steps, distance, speed and calories, plus a
 * breakdown into stop, walk and run phases, each with its own time, steps, distance and calories.
 * Callers fill it through the setters and read it back through the getters. The only derived value
 * is getTotalTime, which adds the three phase times. Sleep data sits in static fields instead, so
 * there is a single shared copy that every Record sees and any caller can overwrite.
 */
package com.ralletix.circuit.db;

/**
 * Record Class for the sport record of detail data
 * such as steps especially stop walk run and so on.
 *
 */
public class Record {
    private int id;
    private String tag;
    private int count;
    /**The flag for daily sport record or not*/
    private boolean isDayRecord;
    /**
     * Written and read through setTimeMinutes/getTimeMinutes, and kept apart from startDate, which
     * is what getTime returns.
     */
    private long startTimeMinutes;
    private long startDate;
    /**
     * Stored as long but written only through setSportEndTime, which takes an int.
     */
    private long endTime;
    private int step;
    private int distance;
    /**
     * Written through setRun_distance and read through getRun_distance, separate from the overall
     * distance field.
     */
    private int run_distance;
    /**
     * The only floating-point value; it is stored as given and never computed from distance and
     * time here.
     */
    private double aver_speed;
    private int calories;

    private int stop_time;
    private int stop_step;
    private int stop_distance;
    private int stop_calories;

    private int walk_time;
    private int walk_step;
    private int walk_distance;
    private int walk_calories;

    private int run_time;
    private int run_step;
    private int run_calories;
    /**
     * The fields from here to endDays are static: one copy shared by every Record rather than
     * saved per instance, so the last write wins.
     */
    public static String sleepTag;
    public static int startMinutes;
    public static int endMinutes;
    public static long time;
    public static int sleepTotalTime;
    public static int lightSleepTime;
    /**Deep sleep time*/
    public static int sleepSoundlyTime;
    public static int turnOverCounts;
    public static int countsForSleep;
    public static int sleepStatusId;
    public static int startDays;
    public static int endDays;
    private static String TAG = "Record";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDayRecord() {
        return isDayRecord;
    }

    public void setDayRecord(boolean isDayRecord) {
        this.isDayRecord = isDayRecord;
    }

    public void setTimeMinutes(long timeMinutes) {
        startTimeMinutes = timeMinutes;
    }

    public long getTimeMinutes() {
        return startTimeMinutes;
    }

    /**get the sport start date*/
    public long getTime() {
        return startDate;
    }

    /**
     * The int argument is widened to long, and getSportEndTime returns it unchanged.
     */
    public void setSportEndTime(int timeMinutes) {
        endTime = timeMinutes;
    }

    public long getSportEndTime() {
        return endTime;
    }

    /**
     * Sums the three phase times rather than using the start and end values: stop 10 + walk 20 +
     * run 5 gives 35. The result stays 0 until one of the phase time setters runs.
     */
    public int getTotalTime() {
        return getStop_time() + getWalk_time() + getRun_time();
    }

    /**
     * Sets the value that getTime returns; setTimeMinutes writes a different field.
     */
    public void setSportStartDate(long date) {
        startDate = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getAver_speed() {
        return aver_speed;
    }

    public void setAver_speed(double aver_speed) {
        this.aver_speed = aver_speed;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getStop_time() {
        return stop_time;
    }

    public void setStop_time(int stop_time) {
        this.stop_time = stop_time;
    }

    public int getStop_step() {
        return stop_step;
    }

    public void setStop_step(int stop_step) {
        this.stop_step = stop_step;
    }

    public int getStop_distance() {
        return stop_distance;
    }

    public void setStop_distance(int stop_distance) {
        this.stop_distance = stop_distance;
    }

    public int getStop_calories() {
        return stop_calories;
    }

    public void setStop_calories(int stop_calories) {
        this.stop_calories = stop_calories;
    }

    public int getWalk_time() {
        return walk_time;
    }

    public void setWalk_time(int walk_time) {
        this.walk_time = walk_time;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }

    public int getWalk_distance() {
        return walk_distance;
    }

    public void setWalk_distance(int walk_distance) {
        this.walk_distance = walk_distance;
    }

    public int getWalk_calories() {
        return walk_calories;
    }

    public void setWalk_calories(int walk_calories) {
        this.walk_calories = walk_calories;
    }

    public int getRun_time() {
        return run_time;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public int getRun_step() {
        return run_step;
    }

    public void setRun_step(int run_step) {
        this.run_step = run_step;
    }

    public int getRun_distance() {
        return run_distance;
    }

    public void setRun_distance(int run_distance) {
        this.run_distance = run_distance;
    }

    public int getRun_calories() {
        return run_calories;
    }

    public void setRun_calories(int run_calories) {
        this.run_calories = run_calories;
    }
}
