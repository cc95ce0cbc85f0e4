/*
 * Holds one process-wide PowerManager.WakeLock: getInstance creates the single instance on its
 * first call, and the lock stays null until a caller stores one with setMyWakeLock.
 */
package com.dranonor.allah;

import android.os.PowerManager;

public class MyWakeLock {
	 
	 private static MyWakeLock instance=null;
	 private PowerManager.WakeLock wakeLock=null;
	 
	 
	 private MyWakeLock()
	 {
	  
	    
	 }
	
	 public static MyWakeLock getInstance()
	 {
	  if(instance==null)
	  {
	   instance=new MyWakeLock();
	  }
	  return instance;
	 }
	
	 public PowerManager.WakeLock getMyWakelock(){
	  return wakeLock;
	 }
	 public void setMyWakeLock(PowerManager.WakeLock wakeLock){
	  this.wakeLock=wakeLock;
	 }

	}
