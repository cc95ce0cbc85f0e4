/*
 * Runs on each alarm MyDialog schedules: if the preference under the package name is "true" it
 * moves MyDialog.currentImage to the next asset in wallpapers, sets that as the system wallpaper
 * and records the time. A partial wake lock, also handed to the MyWakeLock singleton, is held for
 * the whole change and released in finally, even when listing or copying fails.
 */
package com.dranonor.allah;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import java.io.InputStream;

/**
 * Receives the repeating alarm that MyDialog sets and, while automatic changing is on, sets the
 * photo after MyDialog.currentImage in assets/wallpapers as wallpaper.
 */
public class WallPaperReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Any value but "true", including a missing key, makes the alarm do nothing.
		if(!"true".equals(sp.getString(context.getPackageName(), null)))
			return;
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "allah:wallpaper");
		MyWakeLock.getInstance().setMyWakeLock(wakeLock);
		wakeLock.acquire();
		try {
			String[] photos = context.getAssets().list("wallpapers");
			// The first photo when currentImage is null or not in the folder; else the next, wrapping.
			int next=0;
			for(int i=0;i<photos.length;i++)
				if(("wallpapers/"+photos[i]).equals(MyDialog.currentImage))
					next=(i+1)%photos.length;
			MyDialog.currentImage="wallpapers/"+photos[next];
			WallpaperManager wpm = (WallpaperManager)context.getSystemService(Context.WALLPAPER_SERVICE);
			InputStream is = context.getAssets().open(MyDialog.currentImage);
			try {
				wpm.setStream(is);
			} finally {
				is.close();
			}
			// The last change time is stored under the package name plus "Timings".
			sp.edit().putLong(context.getPackageName()+"Timings", System.currentTimeMillis()).commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			wakeLock.release();
		}
	}
}
