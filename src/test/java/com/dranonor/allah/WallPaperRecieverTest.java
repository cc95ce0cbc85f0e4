/*
 * Fires the scheduled WallPaperReciever alarm by hand and checks the photo order, the wrap from
 * the last photo to the first, the wake lock release, and that nothing happens once the on flag is
 * cleared.
 */
package com.dranonor.allah;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallPaperRecieverTest {
	Application app = RuntimeEnvironment.getApplication();

	void fireAlarm() throws Exception {
		// Sending the alarm's PendingIntent queues the broadcast, and idling the main looper
		// delivers it to the receiver.
		shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachAlarmSetsTheNextPhotoAndWraps() throws Exception {
		MyDialog.currentImage = null;
		// Row 1 schedules the alarm and turns changing on.
		MyDialogTest.pick(app, 1);
		// Set after pick, so the receiver starts from green whatever pick left.
		MyDialog.currentImage = "wallpapers/green.png";
		fireAlarm();
		assertEquals("wallpapers/red.png", MyDialog.currentImage);
		assertEquals(Color.rgb(200, 0, 0), MyDialogTest.wallpaperColor(app));
		fireAlarm();
		assertEquals("wallpapers/blue.png", MyDialog.currentImage);
		assertEquals(Color.rgb(0, 0, 200), MyDialogTest.wallpaperColor(app));
		// The stored wake lock was released in the receiver's finally.
		assertFalse(MyWakeLock.getInstance().getMyWakelock().isHeld());
	}

	@Test
	public void nothingChangesWhileStopped() throws Exception {
		MyDialog.currentImage = "wallpapers/green.png";
		MyDialogTest.pick(app, 1);
		// Clears only the flag and leaves the alarm scheduled, so the receiver's early return is
		// what keeps the wallpaper green.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getPackageName(), null).commit();
		fireAlarm();
		assertEquals("wallpapers/green.png", MyDialog.currentImage);
		assertEquals(Color.rgb(0, 160, 0), MyDialogTest.wallpaperColor(app));
	}
}
