/*
 * Turns one status JSON object into a Status by copying each string field that is present and not
 * JSON null. The parser holds one Status, created in the constructor and filled by each parse
 * call, so repeated calls return the same instance.
 */
package com.dalvomex.coupon.parser;

import android.util.Log;

import com.dalvomex.coupon.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusParser {

	private static final String TAG = "parser";
	/**
	 * Shared by all parse calls: a key missing from a later object keeps the value an earlier call
	 * stored.
	 */
	private Status status;

	public StatusParser() {
		status = new Status();
	}

	public Status parse(JSONObject jsonStatus) {

		// If a getString call throws, the fields set before it stay set and the partly filled
		// status is still returned.
		try {
			if (!jsonStatus.isNull("id")) {
				status.setId(jsonStatus.getString("id"));
			}
			if (!jsonStatus.isNull("text")) {
				status.setText(jsonStatus.getString("text"));
			}
			if (!jsonStatus.isNull("created_at")) {
				status.setCreated_at(jsonStatus.getString("created_at"));
			}
			if (!jsonStatus.isNull("start_date")) {
				status.setStart_date(jsonStatus.getString("start_date"));
			}
			if (!jsonStatus.isNull("end_date")) {
				status.setEnd_date(jsonStatus.getString("end_date"));
			}
			if (!jsonStatus.isNull("image")) {
				status.setImage(jsonStatus.getString("image"));
			}
			if (!jsonStatus.isNull("image_thumb")) {
				status.setImage_thumb(jsonStatus.getString("image_thumb"));
			}
			if (!jsonStatus.isNull("parent")) {
				status.setParent(jsonStatus.getString("parent"));
			}

		} catch (JSONException e) {
			Log.e(TAG, "StatusParser.parse JSONException");
		}
		return status;
	}
}
