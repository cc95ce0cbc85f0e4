/*
 * Shows one wallpaper photo from assets in a PencilView the finger can draw on, and lists the ad
 * feed below it. On creation it loads MyDialog.currentImage, first filling that shared static with
 * the first listed asset when it is null, so WallPaperReciever later advances from the same photo.
 * The wallpaper button opens MyDialog and the pencil button opens PencilDialog, which reports back
 * through pencilSelected. That call only changes the template pencil, and PencilView copies the
 * template at each touch-down, so each stroke keeps the width it started with.
 */
package com.dranonor.allah;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dialogads.DialogAds;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: shows the current photo for the pencil to draw on, opens the wallpaper and pencil
 * dialogs, and lists the smart wall's ads.
 */
public class MainActivity extends Activity implements ImgSelectInterface, View.OnClickListener {
	Button wallpaper,pencil;
	PencilView photo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		wallpaper=findViewById(R.id.wallpaper);
		wallpaper.setOnClickListener(this);
		pencil=findViewById(R.id.pencil);
		pencil.setOnClickListener(this);
		photo=findViewById(R.id.photo);
		try {
			if(MyDialog.currentImage==null)
				MyDialog.currentImage="wallpapers/"+getAssets().list("wallpapers")[0];
			InputStream is=getAssets().open(MyDialog.currentImage);
			try {
				photo.setImageBitmap(BitmapFactory.decodeStream(is));
			} finally {
				// Closed in finally so the asset stream is released even when decoding throws.
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A separate try, so a failure reading the feed leaves the list without an adapter but
		// keeps the photo shown.
		try {
			((ListView)findViewById(R.id.wall)).setAdapter(new SmartWallAdapter(this, DialogAds.readFeed()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		// Matched by identity against the button fields that onCreate bound.
		if(v==wallpaper)
			new MyDialog(this,0,"").show();
		if(v==pencil)
			new PencilDialog(this,this).show();
	}
	@Override
	public void pencilSelected(int thickness) {
		// Strokes already drawn hold their own copies, so only strokes begun after this call get
		// the new width.
		photo.pencil.setStrokeWidth(thickness);
	}

	/**
	 * Shows the photo and draws the finger's strokes over it, each with the pencil as it was when
	 * the stroke began.
	 */
	public static class PencilView extends ImageView {
		final Paint pencil=new Paint();
		/**
		 * Insertion order makes onDraw paint strokes in the order they began, so later strokes lie
		 * over earlier ones.
		 */
		final Map<Path,Paint> strokes=new LinkedHashMap<Path,Paint>();
		private Path stroke;
		public PencilView(Context context, AttributeSet attrs) {
			super(context, attrs);
			pencil.setStyle(Paint.Style.STROKE);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Any other action, MOVE and UP alike, extends the stroke begun at the last DOWN with
			// a straight segment to the event's point.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				stroke=new Path();
				stroke.moveTo(event.getX(), event.getY());
				// A copy, so later changes to pencil leave this stroke's width unchanged.
				strokes.put(stroke, new Paint(pencil));
			}else
				stroke.lineTo(event.getX(), event.getY());
			invalidate();
			// Returning true for DOWN keeps the rest of the gesture coming to this view.
			return true;
		}
		@Override
		protected void onDraw(Canvas canvas) {
			// The photo is drawn first, so the strokes land on top of it.
			super.onDraw(canvas);
			for(Map.Entry<Path,Paint> s:strokes.entrySet())
				canvas.drawPath(s.getKey(), s.getValue());
		}
	}
}
