/*
 * AppPref offers static getters and setters for values kept in one SharedPreferences file named by
 * MyPref, each under its own key. Every setter writes with commit, which blocks until the value is
 * saved and ignores the boolean result. Defaults differ by key: the daily-notification and women
 * flags default to true, the clicked day and level default to 1, the completed count defaults to
 * 0, and the other flags default to false.
 */
package com.belraren.kegelexercise.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    /**
     * All accessors share this file name; changing it makes every stored value read back as its
     * default.
     */
    static final String MyPref = "userPref";
    static final String IS_ADFREE = "IS_ADFREE";
    static final String IS_RATEUS = "IS_RATEUS";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String IS_DAILY_NOTIFICATION = "IS_DAILY_NOTIFICATION";
    static final String IS_DEFAULT_INSERTED = "IS_DEFAULT_INSERTED";
    /**
     * Despite its IS_ prefix this key holds an int. Writing a boolean under it would make getInt
     * throw ClassCastException.
     */
    static final String IS_EXE_COMPLETED = "IS_EXE_COMPLETED";
    static final String Is_OPEN = "Is_OPEN";
    static final String IS_EXE_STARTED = "IS_EXE_STARTED";
    static final String IS_WOMEN = "IS_WOMEN";
    static final String Iscontinue = "Iscontinue";
    static final String click_level = "click_level";
    static final String click_day = "click_day";

    /**
     * Application context and activity context open the same named file, so the choice of context
     * does not change the value read.
     */
    public static boolean getIsAdfree(Context contexts) {
        // This uses the given context directly, while the other accessors use the application
        // context, but both read the same file.
        SharedPreferences settings = contexts.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_ADFREE, false);
    }

    public static void setIsAdfree(Context contexts, boolean isAdfree) {

        SharedPreferences settings = contexts.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_ADFREE, isAdfree);
        // commit runs on the calling thread and returns only after the write is done.
        editoreValue.commit();
    }

    public static boolean IsRateUs(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_RATEUS, false);
    }

    public static void setRateUs(Context contexts, boolean isRateUs) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_RATEUS, isRateUs);
        editoreValue.commit();
    }


    public static void setDailyNotification(Context contexts, boolean isDailyNotification) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_DAILY_NOTIFICATION, isDailyNotification);
        editoreValue.commit();
    }

    public static boolean isDailyNotification(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // The default of true means reminders stay on until setDailyNotification(false) is called.
        // AlarmReceiver checks this value before posting.
        return settings.getBoolean(IS_DAILY_NOTIFICATION, true);
    }

    public static boolean IsTermsAccept(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context contexts, boolean isTermsAccept) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_TERMS_ACCEPT, isTermsAccept);
        editoreValue.commit();
    }


    public static void setDefaultInserted(Context contexts, boolean isDefaultInserted) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_DEFAULT_INSERTED, isDefaultInserted);
        editoreValue.commit();
    }

    public static boolean isDefaultInserted(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // This returns false on a fresh install, until setDefaultInserted(true) is called.
        return settings.getBoolean(IS_DEFAULT_INSERTED, false);
    }


    /**
     * The value is stored as an int, so it can hold a count or a step number and not only on or
     * off.
     */
    public static void setExercisecompleted(Context contexts, int i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putInt(IS_EXE_COMPLETED, i);
        editoreValue.commit();
    }

    public static int getExercisecompleted(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // This returns 0 when nothing has been stored yet.
        return settings.getInt(IS_EXE_COMPLETED, 0);
    }

    public static void setExercisestarted(Context contexts, boolean i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_EXE_STARTED, i);
        editoreValue.commit();
    }

    public static boolean getExercisestarted(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_EXE_STARTED, false);
    }

    public static void setwomen(Context contexts, boolean i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(IS_WOMEN, i);
        editoreValue.commit();
    }

    public static boolean getwomen(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // The default is true, unlike the other boolean flags here.
        return settings.getBoolean(IS_WOMEN, true);
    }

    public static void setIsopendialog(Context contexts, boolean i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(Is_OPEN, i);
        editoreValue.commit();
    }

    public static boolean getIsopendialog(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // The value is stored under the key "Is_OPEN", whose spelling differs from the method
        // name.
        return settings.getBoolean(Is_OPEN, false);
    }

    public static void setIscontinue(Context contexts, boolean i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putBoolean(Iscontinue, i);
        editoreValue.commit();
    }

    public static boolean getIscontinue(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(Iscontinue, false);
    }

    public static int getclickday(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // The default of 1 means a read before any setclickday call gives day 1, not 0.
        return settings.getInt(click_day, 1);
    }

    public static void setclickday(Context contexts, int i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putInt(click_day, i);
        editoreValue.commit();
    }

    public static int getclicklevel(Context contexts) {
        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Like the day, the level defaults to 1 when it has never been set.
        return settings.getInt(click_level, 1);
    }

    public static void setclicklevel(Context contexts, int i) {

        SharedPreferences settings = contexts.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editoreValue = settings.edit();
        editoreValue.putInt(click_level, i);
        editoreValue.commit();
    }
}
