/*
 * Starts MainActivity under Robolectric and drives each control once: the first wallpaper is
 * loaded, the wallpaper dialog sets blue, a stroke is drawn before and after choosing a pencil,
 * and the ad list is filled from the stub feed.
 */
package com.dranonor.allah;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dialogads.DialogAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app: `mvn -B test -Dtest=MainActivityTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A DOWN at (10,10) followed by a MOVE to (90,90) adds exactly one stroke.
	 */
	void drawStroke(MainActivity main) {
		main.photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		main.photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 90, 0));
	}

	@Test
	public void startsAndJoinsTheWallpaperDialogThePencilAndTheSmartWall() {
		MyDialog.currentImage = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("wallpapers/blue.png", MyDialog.currentImage);
		assertNotNull(main.photo.getDrawable());

		main.wallpaper.performClick();
		((MyDialog) ShadowDialog.getLatestDialog()).timingsList.performItemClick(null, 0, 0);
		assertEquals(Color.rgb(0, 0, 200), MyDialogTest.wallpaperColor(main.getApplication()));

		drawStroke(main);
		main.pencil.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.img4).performClick();
		drawStroke(main);
		List<Float> widths = new ArrayList<>();
		for (Paint paint : main.photo.strokes.values())
			widths.add(paint.getStrokeWidth());
		// The first stroke has the default width 0 and the second has 14 from img4, which shows
		// that the earlier stroke kept its copied Paint.
		assertEquals(List.of(0f, 14f), widths);

		ListView wall = main.findViewById(R.id.wall);
		// The stub feed holds two ads.
		assertEquals(2, wall.getCount());
		assertEquals("Orange Wall", ((DialogAds.JsonRecord) wall.getItemAtPosition(0)).getTitle());
	}
}
