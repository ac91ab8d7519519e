/*
 * On any broadcast it receives, starts CheckNewEventService so that the periodic new-message check
 * begins without the app being opened.
 */
package com.dalvomex.coupon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalvomex.coupon.service.CheckNewEventService;

public class BootReceiver extends BroadcastReceiver {

	private final String TAG = "coupon";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "BootReceiver onReceive" + intent.getAction());
		Intent serviceIntent = new Intent(context, CheckNewEventService.class);
		// If the service is already running, this only triggers onStartCommand, so no second
		// polling thread is created.
		context.startService(serviceIntent);
	}

}
