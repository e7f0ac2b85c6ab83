/*
 * Runs the daily alarm end to end. It schedules the alarm through MainActivity, sends its
 * PendingIntent and drains the main looper so the receiver's work finishes. It then checks the
 * wallpapers and the alarm left behind. With auto update on, today's picture is set on both
 * screens and one repeating alarm is set for the next 01:00. With auto update off, no alarm is
 * left and no wallpaper is set.
 */
package com.aldaro.saint_of_the_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    /** Schedules the daily alarm as the app does, then fires it. */
    private void fireDailyAlarm() throws Exception {
        MainActivity.scheduleDailyAlarm(app, alarmManager);
        // Peeking leaves the alarm scheduled, so the list still counts it until the receiver
        // replaces or cancels it.
        PendingIntent alarm = shadowOf(alarmManager).peekNextScheduledAlarm().operation;
        alarm.send();
        // Runs the work the send queued on the main looper; without it, nothing the receiver does
        // would have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmSetsTodaysSaintAsWallpaperAndSchedulesTheNextAlarm() throws Exception {
        fireDailyAlarm();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0; for example, March 6 gives saint_03_06.
        String key = String.format("saint_%02d_%02d", today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        int picture = app.getResources().getIdentifier(key, "drawable", app.getPackageName());
        // The shadow keeps the resource id last set for each screen in static fields, which are
        // read here by reflection.
        assertEquals(picture, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "lockScreenResId"));
        assertEquals(picture, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));

        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarmManager).peekNextScheduledAlarm();
        // Exactly one alarm remains, so firing reschedules in place instead of adding a second
        // one.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, next.interval);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(next.triggerAtTime);
        assertEquals(1, trigger.get(Calendar.HOUR_OF_DAY));
        // Each field is non-negative, so a sum of 0 means the time is exactly 01:00:00.000.
        assertEquals(0, trigger.get(Calendar.MINUTE) + trigger.get(Calendar.SECOND) + trigger.get(Calendar.MILLISECOND));
        long now = System.currentTimeMillis();
        // The next trigger lies after now and at most one day ahead.
        assertTrue(next.triggerAtTime > now && next.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void alarmIsCancelledWhenAutoUpdateIsOff() throws Exception {
        // The value 0 turns auto update off; commit writes it at once, before the alarm fires.
        app.getSharedPreferences("Saint_of_the_Day", Context.MODE_PRIVATE).edit()
                .putInt(app.getString(R.string.autoUpdate), 0).commit();
        fireDailyAlarm();
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        // 0 means no home-screen wallpaper was set.
        assertEquals(0, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
    }
}
