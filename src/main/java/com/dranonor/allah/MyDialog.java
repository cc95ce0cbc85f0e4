/*
 * Shows a dialog where the user picks how often the wallpaper changes, applies the asset named by
 * currentImage at once, and schedules a repeating broadcast to WallPaperReciever. Picking a row
 * first cancels any scheduled alarm and clears the on flag, then sets the wallpaper, then calls
 * setAlarm with that row's minutes. Row 0 only sets the current image. The stop button cancels the
 * alarm and clears the flag, while ok just closes. State is kept in the default SharedPreferences
 * under keys built from the package name, and every cancel and set uses the same intent with
 * request code 0, so they all address one PendingIntent.
 */
package com.dranonor.allah;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
	final String message;
	Context context;
	ListView timingsList;
	/**
	 * Assigned only by setAlarm; the cancel paths build their own local PendingIntent instead.
	 */
	private PendingIntent pendingIntent;
	/**
	 * Asset path opened through AssetManager when a row is picked; while it is null no wallpaper
	 * is set and no timestamp is stored, but the alarm step still runs.
	 */
	public static String currentImage;
	Button ok,stop;	
	public MyDialog(Context context,int theme,String message) {
		super(context,theme);
		this.message=message;
		this.context=context;
		setContentView(R.layout.dialog);
		setTitle(R.string.app_name);	 
		setCancelable(true);
		timingsList=findViewById(R.id.timingsList);
		timingsList.setDivider(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
				65535,Color.WHITE,Color.WHITE}));
		timingsList.setDividerHeight(2);
		// Row order is meaningful: onItemClick turns the clicked position into minutes, so adding
		// or reordering rows requires changing that mapping too.
		ArrayList<String> items=new ArrayList<String>();
		items.add("Current Photo Only");
		items.add("Change Every 1 Min");
		items.add("Change Every 5 Mins");
		items.add("Change Every 10 Mins");
		items.add("Change Every 15 Mins");
		items.add("Change Every 30 Mins");
		items.add("Change Every 45 Mins");
		items.add("Change Every 1 Hour");
		items.add("Change Every 2 Hours");
		items.add("Change Every 4 Hours");
		items.add("Change Every 8 Hours");
		items.add("Change Every 12 Hours");
		items.add("Change Every 1 day");
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, items);
		timingsList.setAdapter(arrayAdapter);
		timingsList.setOnItemClickListener(this);
		ok=findViewById(R.id.ok);
		ok.setOnClickListener(this);
		stop=findViewById(R.id.cancel);
		stop.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	  // ok only closes the dialog; any scheduled alarm and the stored preferences stay as they
	  // were.
	  if(v==ok){
		  cancel();
		  dismiss();
	  }if(v==stop){
		// The intent and request code 0 match those used in setAlarm, so this cancel finds the
		// scheduled alarm.
		try {
			  Intent myIntent = new Intent(context.getApplicationContext(), WallPaperReciever.class);
			  PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, myIntent, 0);
			  AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			  alarmManager.cancel(pendingIntent);
			    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		    	SharedPreferences.Editor editor = sp.edit();  
				// A null value under the package-name key marks automatic changing as off;
				// setAlarm writes "true" there.
				editor.putString(context.getPackageName(), null);
			  	editor.commit();
		} catch (Exception e) {
			e.printStackTrace();	
		}
		  cancel();
		  dismiss();
	  }
	}
	@SuppressLint("ServiceCast")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clears any running schedule and the on flag first, the same steps as the stop button, so
		// that choosing row 0 leaves automatic changing off.
		try {
			  Intent myIntent = new Intent(context.getApplicationContext(), WallPaperReciever.class);
			  PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, myIntent, 0);
			  AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			  alarmManager.cancel(pendingIntent);
			    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		    	SharedPreferences.Editor editor = sp.edit();  
				editor.putString(context.getPackageName(), null);
			  	editor.commit();
		} catch (Exception e) {
			e.printStackTrace();	
		}	
		
		try {
		WallpaperManager wpm = (WallpaperManager)context.getSystemService(Context.WALLPAPER_SERVICE);
		AssetManager am=context.getApplicationContext().getResources().getAssets();
		if(currentImage !=null){
			InputStream is = am.open(currentImage);
			try {
				wpm.setStream(is);
			} finally {
				is.close();
			}
		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
	    	SharedPreferences.Editor editor = sp.edit();  
			// Records when the wallpaper was last set, in epoch milliseconds, under the package
			// name plus "Timings".
			editor.putLong(context.getPackageName()+"Timings",  System.currentTimeMillis());
			editor.commit(); 
		}
		}catch (Exception e) {
			e.printStackTrace();
			// A failed wallpaper change only shows this toast; the schedule below is still
			// applied.
			Toast.makeText(context, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
		}
		try {
		// Position maps to minutes, e.g. position 8 gives 120 and position 12 gives 1440; position
		// 0 matches no branch, so the alarm cancelled above stays off.
		if(position==1)
			setAlarm(1);
		else if(position==2)
			setAlarm(5);
		else if(position==3)
			setAlarm(10);
		else if(position==4)
			setAlarm(15);
		else if(position==5)
			setAlarm(30);
		else if(position==6)
			setAlarm(45);
		else if(position==7)
			setAlarm(60);
		else if(position==8)
			setAlarm(120);
		else if(position==9)
			setAlarm(240);
		else if(position==10)
			setAlarm(480);
		else if(position==11)
			setAlarm(720);
		else if(position==12)
			setAlarm(1440);
		
		  cancel();
		  dismiss();
		}
		catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
	private void setAlarm(int mins){
		// cancel any alarm already scheduled before setting the new one
		try {
			  Intent myIntent = new Intent(context.getApplicationContext(), WallPaperReciever.class);
			  PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, myIntent, 0);
			  AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			  alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			 Intent myIntent = new Intent(context.getApplicationContext(), WallPaperReciever.class);
			  pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, myIntent, 0);
			  AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			  // The first trigger is the start of the next whole minute: at 10:37:25 the hour
			  // stays 10 and the minute becomes 38, giving 10:38:00. At minute 59 the value 60
			  // rolls into the next hour, because GregorianCalendar is lenient by default.
			  Time currentTime = new Time();
			  currentTime.setToNow();
			  Calendar cal = new GregorianCalendar();
			  cal.setTimeInMillis(System.currentTimeMillis());
		      cal.set(Calendar.HOUR_OF_DAY, currentTime.hour);
		      cal.set(Calendar.MINUTE, currentTime.minute+1);
		      cal.set(Calendar.SECOND, 0);
		      cal.set(Calendar.MILLISECOND, 0);  
		      // If the computed start is already past, one day is added so the first run is not
		      // scheduled in the past.
		      if(System.currentTimeMillis() > cal.getTimeInMillis())
		    	  cal.setTimeInMillis(cal.getTimeInMillis()+AlarmManager.INTERVAL_DAY);
			  // The interval is in milliseconds: 15 minutes gives 900000 and 1440 gives 86400000,
			  // well within int range.
			  alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),mins*60*1000,pendingIntent);
			  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		    	SharedPreferences.Editor editor = sp.edit();  
				editor.putInt(context.getPackageName()+"WallPaperTimings", mins);	
				editor.putInt(context.getPackageName()+"WallPaper", 51);	
			  	// "true" marks automatic changing as on; onClick and onItemClick reset this key to
			  	// null when stopping.
			  	editor.putString(context.getPackageName(), "true");
			  	editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
