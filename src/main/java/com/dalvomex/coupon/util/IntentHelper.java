/*
 * Stateless builder whose send intent is returned, not started; EXTRA_EMAIL takes a String array,
 * hence the one-element array around the single address.
 */
package com.dalvomex.coupon.util;

import android.content.Context;
import android.content.Intent;

public class IntentHelper {

	/**
	 * An ACTION_SEND intent with the address, subject and text; the caller adds the rest.
	 */
	public static Intent emailIntent(Context context, String to, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
}
