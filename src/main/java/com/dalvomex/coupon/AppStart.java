/*
 * Starts CheckNewEventService from Application.onCreate, so it is requested once per process
 * start, before any activity is created.
 */
package com.dalvomex.coupon;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.dalvomex.coupon.service.CheckNewEventService;

public class AppStart extends Application {
	private final String TAG = "coupon";

	@Override
	public void onCreate() {
		Log.i(TAG, "AzkApp onCreate");
		super.onCreate();
		// If the service is already running, startService delivers another start command to it
		// instead of creating a second instance.
		startService(new Intent(this, CheckNewEventService.class));
	}

	@Override
	public void onLowMemory() {
		Log.i(TAG, "AzkApp onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
