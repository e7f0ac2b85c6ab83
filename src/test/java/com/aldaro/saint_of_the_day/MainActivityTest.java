/*
 * Drives MainActivity through its screens. It launches the activity, lets queued work run, and
 * reads the saint name and picture from the views. The tests cover the date picker, resuming,
 * switches stored as 0/1 ints in the Saint_of_the_Day preferences, the storage permission request,
 * the manufacturer dialog and the update button. Expected names come from
 * src/main/res/raw/saints.txt, and pictures are found by their saint_MM_dd drawable name.
 */
package com.aldaro.saint_of_the_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // anything posted during those steps.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int picture(String monthDay) {
        // For example, "03-06" becomes saint_03_06; a missing drawable gives 0.
        return app.getResources().getIdentifier("saint_" + monthDay.replace('-', '_'), "drawable", app.getPackageName());
    }

    private static void assertShows(MainActivity activity, String name, int picture) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.wallpaper_view_label)).getText().toString());
        // The shadow records the resource id a drawable was loaded from, so the image is matched
        // by id.
        assertEquals(picture, shadowOf(((ImageView) activity.findViewById(R.id.currentsaintimage)).getDrawable()).getCreatedFromResId());
    }

    private void assertShowsToday(MainActivity activity) throws Exception {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        // The path is relative, so the tests must run from the module directory.
        String line = Files.readAllLines(Paths.get("src/main/res/raw/saints.txt")).stream()
                .filter(l -> l.startsWith(today)).findFirst().get();
        // substring(6) drops the five-character MM-dd key and the one character after it, for
        // example "03-06 Colette" gives "Colette".
        assertShows(activity, line.substring(6), picture(today));
    }

    @Test
    public void showsTodaysSaint() throws Exception {
        assertShowsToday(launch());
    }

    @Test
    public void datePickerOpensOnTodayAndShowsThePickedDatesSaint() {
        MainActivity activity = launch();
        activity.findViewById(R.id.changedate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear(), dialog.getDatePicker().getYear());
        // DatePicker months count from 0, as in Calendar.
        assertEquals(today.getMonthValue() - 1, dialog.getDatePicker().getMonth());
        assertEquals(today.getDayOfMonth(), dialog.getDatePicker().getDayOfMonth());
        // Month 2 is March, so the picked date is March 6, 2024.
        dialog.updateDate(2024, 2, 6);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(activity, "Colette", picture("03-06"));
    }

    @Test
    public void resumeShowsTodaysSaintAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Shows another date directly; the picker view is not used, so null is passed.
        activity.onDateSet(null, 2024, 2, 6);
        // After pause and resume, the screen must again show today's saint, not the date picked
        // before.
        controller.pause().resume();
        assertShowsToday(activity);
    }

    @Test
    public void startsBelowSdkOWithoutAPicture() {
        // N_MR1 is API 25, one below O.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        assertNull(((ImageView) launch().findViewById(R.id.currentsaintimage)).getDrawable());
    }

    @Test
    public void switchesStoreTheirStateInPreferences() {
        MainActivity activity = launch();
        // The two arrays are read in step: index i pairs a switch with its preference key.
        int[] switches = {R.id.wallpaperswitch, R.id.lockscreenswitch, R.id.SwitchAutoUpdates};
        int[] keys = {R.string.changeWallpaper, R.string.changeLockscreen, R.string.autoUpdate};
        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = activity.findViewById(switches[i]);
            String key = app.getString(keys[i]);
            assertTrue(button.isChecked());
            button.setChecked(false);
            // The default -1 tells a missing key apart from a stored 0.
            assertEquals(0, app.getSharedPreferences("Saint_of_the_Day", Context.MODE_PRIVATE).getInt(key, -1));
            button.setChecked(true);
            assertEquals(1, app.getSharedPreferences("Saint_of_the_Day", Context.MODE_PRIVATE).getInt(key, -1));
        }
    }

    @Test
    public void asksForStoragePermissionOnlyWhenNotGranted() {
        MainActivity activity = launch();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted, a fresh launch asks for nothing, so it records no
        // request.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void huaweiDialogOpensProtectedApps() {
        // Makes the device report the manufacturer whose dialog the activity shows at start.
        ShadowBuild.setManufacturer("HUAWEI");
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start that maker's protected-apps screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.huawei.systemmanager.optimize.process.ProtectActivity", started.getComponent().getClassName());
    }

    @Test
    public void updateButtonSetsShownSaintOnBothScreens() {
        MainActivity activity = launch();
        activity.findViewById(R.id.updatebutton).performClick();
        // saintImageResId is the picture the activity currently shows.
        assertEquals(activity.saintImageResId, ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "lockScreenResId"));
        assertEquals(activity.saintImageResId, ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
    }

    @Test
    public void updateButtonLeavesLockScreenWhenItsSwitchIsOff() {
        MainActivity activity = launch();
        ((CompoundButton) activity.findViewById(R.id.lockscreenswitch)).setChecked(false);
        activity.findViewById(R.id.updatebutton).performClick();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        // The lock screen keeps id 0 while the home screen gets the shown picture.
        assertEquals(0, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK));
        assertEquals(activity.saintImageResId, ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
    }
}
