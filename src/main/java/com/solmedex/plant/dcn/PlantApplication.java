/*
 * Loads the megjb native library, then hands this Application to the PaySdk singleton.
 */
package com.solmedex.plant.dcn;

import android.app.Application;

public class PlantApplication extends Application{
	
	@Override
	public void onCreate() {
	    super.onCreate();
	    
	    System.loadLibrary("megjb");
		PaySdk.getInstance().onApplicationCreate(this);
	}
	
}
