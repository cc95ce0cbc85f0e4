package com.dranonor.allah;

import android.os.PowerManager;

/**
 * Holds one wake lock shared across callers. It is null until setMyWakeLock is called.
 */
public class MyWakeLock {
	 
	 private static MyWakeLock mylock=null;
	 private PowerManager.WakeLock myobject=null;
	 
	 
	 private MyWakeLock()
	 {
	  
	    
	 }
	
	 public static MyWakeLock getInstance()
	 {
	  if(mylock==null)
	  {
	   mylock=new MyWakeLock();
	  }
	  return mylock;
	 }
	
	 public PowerManager.WakeLock getMyWakelock(){
	  return myobject;
	 }
	 public void setMyWakeLock(PowerManager.WakeLock obj){
	  this.myobject=obj;
	 }

	}
