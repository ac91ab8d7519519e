/*
 * The constructor reads the stored string from the private device_id preferences. If none is
 * there, it makes a random UUID and commits it before parsing, so getDeviceUuid only returns the
 * field.
 */
package com.dalvomex.coupon.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This device's UUID: made once, then kept in the app's preferences, so every instance gives the same one.
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_UUID = "device_uuid";

	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String stored = prefs.getString(PREFS_DEVICE_UUID, null);
		if (stored == null) {
			stored = UUID.randomUUID().toString();
			// commit writes synchronously, so the value is saved before the constructor returns.
			prefs.edit().putString(PREFS_DEVICE_UUID, stored).commit();
		}
		uuid = UUID.fromString(stored);
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
