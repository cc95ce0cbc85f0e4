/*
 * Checks what the rows of MyDialog's timings list do: row 0 sets the current photo with no alarm,
 * and row 2 schedules a repeating WallPaperReciever alarm until stop cancels it. The helpers are
 * shared with the other tests.
 */
package com.dranonor.allah;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
	String pkg = app.getPackageName();

	/**
	 * Reads the top-left pixel of the system wallpaper bitmap that the Robolectric shadow kept,
	 * which tells the test photos apart.
	 */
	static int wallpaperColor(Application app) {
		return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
	}

	/**
	 * Clicking a row is expected to close the dialog itself.
	 */
	static void pick(Application app, int position) {
		MyDialog dialog = new MyDialog(app, 0, "");
		dialog.show();
		dialog.timingsList.performItemClick(null, position, position);
		assertFalse(dialog.isShowing());
	}

	/**
	 * Returns null when nothing is scheduled.
	 */
	ScheduledAlarm alarm() {
		return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
	}

	@Test
	public void currentPhotoOnlySetsTheWallpaperAndNoAlarm() {
		MyDialog.currentImage = "wallpapers/green.png";
		pick(app, 0);
		assertEquals(Color.rgb(0, 160, 0), wallpaperColor(app));
		assertTrue(sp.contains(pkg + "Timings"));
		assertNull(alarm());
		assertNull(sp.getString(pkg, null));
	}

	@Test
	public void everyFiveMinutesRepeatsUntilStop() {
		// 10:27:30, so the first change is due at 10:28:00.
		SystemClock.setCurrentTimeMillis(1797416850000L);
		pick(app, 2);
		ScheduledAlarm alarm = alarm();
		// 300000 ms is the five-minute interval.
		assertEquals(300000, alarm.interval);
		// 1797416880000 minus 1797416850000 is 30000 ms, so the first change falls on the next
		// whole minute.
		assertEquals(1797416880000L, alarm.triggerAtTime);
		assertEquals(WallPaperReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertEquals("true", sp.getString(pkg, null));
		// Row 2 stores its interval in minutes under the package name plus "WallPaperTimings".
		assertEquals(5, sp.getInt(pkg + "WallPaperTimings", 0));

		MyDialog dialog = new MyDialog(app, 0, "");
		dialog.show();
		// Stop closes the dialog, cancels the alarm and clears the on flag.
		dialog.stop.performClick();
		assertFalse(dialog.isShowing());
		assertNull(alarm());
		assertNull(sp.getString(pkg, null));
	}
}
