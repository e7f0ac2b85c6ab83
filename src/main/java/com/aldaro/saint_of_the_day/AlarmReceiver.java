package com.aldaro.saint_of_the_day;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Runs on each daily alarm. It re-registers the alarm, then either cancels it or applies today's
 * saint as wallpaper, as the saved switches decide.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 0. Reschedule the daily alarm, overwriting the current alarm:
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // This runs before the preferences are read, so the alarm is re-registered even when it is
        // cancelled below.
        MainActivity.scheduleDailyAlarm(context, mgr);
        // 1. Check if user wants automatic wallpaper changes before proceeding:
        final String PREFSKEY = "Saint_of_the_Day";
        SharedPreferences preferences = context.getSharedPreferences(PREFSKEY, Context.MODE_PRIVATE);
        // A missing key counts as 1, so every switch starts enabled.
        int changeWallpaperPref = preferences.getInt(context.getString(R.string.changeWallpaper), 1); // ...and stored in SharedPref
        int changeLockscreenPref = preferences.getInt(context.getString(R.string.changeLockscreen), 1); // ...and stored in SharedPref
        int autoUpdatePref = preferences.getInt(context.getString(R.string.autoUpdate), 1); // ...and stored in SharedPref
        boolean bChangeWallpaper = false;
        boolean bChangeLockscreen = false;
        boolean bUpdate = false;

        if (changeWallpaperPref == 1) bChangeWallpaper = true;
        if (changeLockscreenPref == 1) bChangeLockscreen = true;
        if (autoUpdatePref == 1) bUpdate = true;

        // 2. Create the necessary stuff for the Alarm:
        // Request code 0 and flags 0 are the same ones scheduleDailyAlarm uses.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        // && binds tighter than ||, so this reads (mgr != null && both switches off) || auto
        // update off. With auto update off, cancel runs whatever the other two switches say.
        if (mgr != null && (!bChangeWallpaper)&&(!bChangeLockscreen)||!bUpdate) { // User doesn't want automatic wallpaper changes, cancel outstanding alarms...
            mgr.cancel(pi);
        } else { // User wants automatic wallpaper changes...
            Calendar calendar = Calendar.getInstance();
            // The wallpaper always follows the current date, never the date picked on screen.
            MainActivity.updateWallpaper(calendar, context);
        }
    }
}
