/*
 * Runs the main screen. It shows the saint picture and name for selectedDate, which starts as
 * today, and offers three switches whose states are stored as 1 or 0 ints in the Saint_of_the_Day
 * preferences file. AlarmReceiver also calls the static scheduleDailyAlarm and updateWallpaper, so
 * the alarm path and this screen read the same keys. onCreate reads those keys, schedules the
 * alarm, fills the display and wires the switches and two buttons. A date picked in the dialog
 * arrives in onDateSet and replaces selectedDate, and the update button applies that date's
 * picture as wallpaper.
 */
package com.aldaro.saint_of_the_day;

import a.a.k.h;
import a.a.k.s;
import a.f.e.a_2;
import a.i.a.k;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.picker.DatePickerFragment;
import app.util.StringHelper;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Calendar;

public class MainActivity extends h implements DatePickerDialog.OnDateSetListener {

    public Integer saintImageResId;
    public ImageView saintImage;
    public SwitchCompat wallpaperSwitch;
    public SwitchCompat lockscreenSwitch;
    public SwitchCompat autoUpdateSwitch;
    public boolean wallpaperEnabled;
    public boolean lockscreenEnabled;
    public boolean autoUpdateEnabled;
    /**
     * The saint shown and the wallpaper the update button applies both come from this date.
     * onResume resets it to today, so a picked date lasts only until the next resume.
     */
    public Calendar selectedDate = Calendar.getInstance();

    /**
     * Update home and/or lock screen wallpaper.
     *
     * @param c       Date whose saint image is used
     * @param context Needed to access resources and services from a static method
     */
    public static void updateWallpaper(Calendar c, Context context) {
        final String PREFSKEY = "Saint_of_the_Day";
        SharedPreferences preferences = context.getSharedPreferences(PREFSKEY, MODE_PRIVATE);
        // A missing key defaults to 1, so both targets count as on until a switch stores 0. Any
        // stored value other than 1 counts as off.
        int changeWPPref = preferences.getInt(context.getString(R.string.changeWallpaper), 1); // ...and stored in SharedPref
        int changeLSPref = preferences.getInt(context.getString(R.string.changeLockscreen), 1); // ...and stored in SharedPref
        boolean bChangeWP = false;
        boolean bChangeLS = false;
        if (changeWPPref == 1) bChangeWP = true;
        if (changeLSPref == 1) bChangeLS = true;
        // With both targets off, nothing is looked up or set.
        if (bChangeWP || bChangeLS) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            Integer saintDayImageResId = null;
            // Below SDK O no lookup runs and the id stays null, so no wallpaper is changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                saintDayImageResId = s.saintOfDay(c, context).second;
            }
            if (saintDayImageResId != null) {
                try {
                    // Both calls share one try block, so an IOException while setting the lock
                    // screen also skips the home screen.
                    if (bChangeLS) wallpaperManager.setResource(saintDayImageResId, WallpaperManager.FLAG_LOCK);
                    if (bChangeWP) wallpaperManager.setResource(saintDayImageResId, WallpaperManager.FLAG_SYSTEM);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The first trigger is the next 01:00:00: a call at 14:37:12 gives tomorrow 01:00:00.
     */
    public static void scheduleDailyAlarm(Context context, AlarmManager mgr) {
        android.icu.util.Calendar calendar = android.icu.util.Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(android.icu.util.Calendar.HOUR_OF_DAY, 1); // 01:00 in the morning
        calendar.set(android.icu.util.Calendar.MINUTE, 0);
        calendar.set(android.icu.util.Calendar.SECOND, 0);
        calendar.set(android.icu.util.Calendar.MILLISECOND, 0);
        // The test is <=, so a call at exactly 01:00:00.000 is also moved to the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(android.icu.util.Calendar.DATE, 1);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // This uses the same component, request code 0 and flags as the intent AlarmReceiver
        // reschedules from. Each call therefore replaces the existing alarm instead of adding a
        // second one. RTC does not wake the device, and delivery time is inexact.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        // INTERVAL = 24 * 60 * 60 * 1000 ms
        mgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmPendingIntent);
    }

    /**
     * setContentView must run before any findViewById. The switches receive their saved states
     * through setChecked before their listeners are attached, so restoring them writes no
     * preferences and schedules nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Get rights first:

        super.onCreate(savedInstanceState);
        // request code 1 is passed only when the check does not return PERMISSION_GRANTED.
        // onCreate continues at once either way without waiting for an answer.
        if (a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            a.f.d.a_2.g(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        setContentView(R.layout.activity_main);
        // For one device maker this shows a dialog on every onCreate, including recreation,
        // because nothing records that it was already seen. Its button opens that maker's settings
        // activity by explicit component name.
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            AlertDialog huaweiDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.huawei_headline)
                    .setMessage(R.string.huawei_text)
                    .setPositiveButton(R.string.go_to_protected, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                            startActivity(intent);
                        }
                    })
                    .create();
            huaweiDialog.show();
        }
        // 1. Check if user wants automatic wallpaper changes before proceeding:
        // The file name must match the one AlarmReceiver and updateWallpaper read, or the
        // switches have no effect there.
        final String PREFSKEY = "Saint_of_the_Day";
        SharedPreferences preferences = getSharedPreferences(PREFSKEY, MODE_PRIVATE);
        int changeWPPref = preferences.getInt(getString(R.string.changeWallpaper), 1); // ...and stored in SharedPref
        int changeLSPref = preferences.getInt(getString(R.string.changeLockscreen), 1); // ...and stored in SharedPref
        int autoUpdatePref = preferences.getInt(getString(R.string.autoUpdate), 1); // ...and stored in SharedPref

        // A fresh install has none of these keys, so all three switches start checked.
        wallpaperEnabled = changeWPPref == 1;
        lockscreenEnabled = changeLSPref == 1;
        autoUpdateEnabled = autoUpdatePref == 1;
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm is scheduled on every onCreate whatever the switches say. AlarmReceiver reads
        // the stored values when it fires and cancels if they say so.
        scheduleDailyAlarm(getApplicationContext(), mgr);
        saintImage = findViewById(R.id.currentsaintimage); //retrieve a reference to an ImageView in your layout
        // The display shows today here because selectedDate still holds its field initializer's
        // value.
        updateSaintDisplay();
        // Switches:
        wallpaperSwitch = findViewById(R.id.wallpaperswitch);
        lockscreenSwitch = findViewById(R.id.lockscreenswitch);
        autoUpdateSwitch = findViewById(R.id.SwitchAutoUpdates);
        wallpaperSwitch.setChecked(wallpaperEnabled);
        lockscreenSwitch.setChecked(lockscreenEnabled);
        autoUpdateSwitch.setChecked(autoUpdateEnabled);
        // Listeners for switches:
        wallpaperSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save the state to Preferences:
                wallpaperEnabled = isChecked;
                // preferences is captured from onCreate. Because the write uses apply, the local
                // field changes at once while the disk write finishes later.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(getString(R.string.changeWallpaper), isChecked ? 1 : 0);
                editor.apply(); // asynchronous processing
                // Turning a switch off cancels nothing here. The next broadcast reaches
                // AlarmReceiver, which reads the stored 0 and cancels.
                if (isChecked) {
                    // Set the alarm to start at approximately 1:00 a.m.
                    MainActivity.scheduleDailyAlarm(getApplicationContext(), mgr);
                }
            }
        });
        // Same pattern as the wallpaper switch, under the changeLockscreen key.
        lockscreenSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save the state to Preferences:
                lockscreenEnabled = isChecked;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(getString(R.string.changeLockscreen), isChecked ? 1 : 0);
                editor.apply(); // asynchronous processing
                if (isChecked) {
                    // Set the alarm to start at approximately 1:00 a.m.
                    MainActivity.scheduleDailyAlarm(getApplicationContext(), mgr);
                }
            }
        });
        // Turning auto update off alone is enough for AlarmReceiver to cancel. The update button
        // keeps working because updateWallpaper never reads this key.
        autoUpdateSwitch.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Save the state to Preferences:
                autoUpdateEnabled = isChecked;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(getString(R.string.autoUpdate), isChecked ? 1 : 0);
                editor.apply(); // asynchronous processing
                if (isChecked) {
                    // Set the alarm to start at approximately 1:00 a.m.
                    MainActivity.scheduleDailyAlarm(getApplicationContext(), mgr);
                }
            }
        });
        // Date selection button.
        final Button selectdatebutton = findViewById(R.id.changedate);
        selectdatebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new fragment is created on every click, so repeated taps can stack more than
                // one picker.
                DatePickerFragment DPFragment = new DatePickerFragment();
                k fragmentManager = MainActivity.this.d.a.d;
                DPFragment.g0 = false;
                DPFragment.h0 = true;
                a.i.a.a_2 transaction = new a.i.a.a_2(fragmentManager);
                // The fragment class must be recreatable from saved instance state:
                int modifiers = DatePickerFragment.class.getModifiers();
                // This throws before the transaction is touched if the class could not be rebuilt
                // by reflection: anonymous, non-public, or an inner class that is not static.
                if (DatePickerFragment.class.isAnonymousClass() || !Modifier.isPublic(modifiers)
                        || DatePickerFragment.class.isMemberClass() && !Modifier.isStatic(modifiers)) {
                    throw new IllegalStateException(StringHelper.newBuilder("Fragment ")
                            .append(DatePickerFragment.class.getCanonicalName())
                            .append(" must be a public static class to be  properly recreated from")
                            .append(" instance state.").toString());
                }
                DPFragment.s_2 = transaction.a_4;
                String previousTag = DPFragment.A;
                // Reusing a fragment with a different tag throws. Setting the same "Pick Date"
                // again is allowed.
                if (previousTag != null && !"Pick Date".equals(previousTag)) {
                    throw new IllegalStateException("Can't change tag of fragment " + DPFragment + ": was " + DPFragment.A
                            + " now Pick Date");
                }
                DPFragment.A = "Pick Date";
                // The fragment is queued on the transaction, and d(false) is called last on it.
                // The picked date comes back through onDateSet, which this class implements.
                transaction.b(new a.i.a.a_2.a_3(1, DPFragment));
                transaction.d(false);
            }
        });
        final Button updatebutton = findViewById(R.id.updatebutton);
        updatebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This applies the saint of selectedDate, which may be a picked date rather than
                // today. Below SDK O it changes nothing.
                updateWallpaper(selectedDate, getApplicationContext());
            }
        });
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Both the dialog and Calendar.set use zero-based months, so the value passes unchanged:
        // month 2 is March. The time of day stays the current one from getInstance.
        c.set(year, month, day);
        selectedDate = c;
        updateSaintDisplay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any date picked earlier is dropped whenever the activity resumes.
        selectedDate = Calendar.getInstance();
        updateSaintDisplay();
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumed) {
        // This runs both when the activity gains and when it loses the top-resumed position, and
        // the display is refreshed both times.
        super.onTopResumedActivityChanged(isTopResumed);
        updateSaintDisplay();
    }

    public void updateSaintDisplay() {
        // Below SDK O neither lookup runs: saintImageResId keeps its previous value, null at
        // first, and while it is null the picture is not changed; the label is not changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            saintImageResId = s.saintOfDay(selectedDate, getApplicationContext()).second;
        }
        // The ImageView is looked up again on each call rather than relying on the field set in
        // onCreate.
        saintImage = findViewById(R.id.currentsaintimage); //retrieve a reference to an ImageView in your layout
        if (saintImageResId != null) saintImage.setImageResource(saintImageResId);
        String saintDayName;
        TextView wallpaper_view_label = findViewById(R.id.wallpaper_view_label);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // saintOfDay is called a second time for the same date, and .first becomes the label
            // text while .second above supplied the image.
            saintDayName = s.saintOfDay(selectedDate, getApplicationContext()).first;
            wallpaper_view_label.setText(saintDayName);
        }
    }

}
