/*
 * Shared base activity whose goHome click handler returns to the Qpon activity, clearing any
 * activities above it and reusing the existing instance.
 */
package com.dalvomex.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvomex.coupon.Qpon;

public class CommonActivity extends Activity {
	
	public void goHome(View view) {
    	Intent intent = new Intent(this, Qpon.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
    	this.startActivity(intent);
        
    }
}
