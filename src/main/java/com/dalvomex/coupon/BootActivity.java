/*
 * Acts as a splash screen that registers the device before opening the main screen. onCreate
 * starts DeviceLoginAsyncTask, whose background step posts the app name, a DeviceUuidFactory
 * identifier and "android" to a sign-in endpoint and logs the returned username and id.
 * onPostExecute then calls goMain, which starts Qpon and finishes this activity. Every failure in
 * the post is caught and printed, so the app moves on to Qpon whether or not sign-in worked.
 */
package com.dalvomex.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dalvomex.coupon.util.DeviceUuidFactory;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BootActivity extends Activity {
	private DeviceLoginAsyncTask deviceLoginAsyncTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot);
		
		Log.i("USER", "start");

		deviceLoginAsyncTask = new DeviceLoginAsyncTask();
		// The single empty-string argument is ignored, because doInBackground reads no params.
		deviceLoginAsyncTask.execute(new String[] { "" });
	}

	/**
	 * The zero-delay post runs the switch on a later main-loop pass instead of inline. finish()
	 * removes the splash from the back stack, so Back from Qpon does not return here.
	 */
	private void goMain() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(BootActivity.this, Qpon.class));
				finish(); // 关闭欢迎画面
			}
		}, 0);
	}

	/**
	 * Cancels only a RUNNING task. A cancelled task skips onPostExecute, so goMain is not called
	 * after the activity is destroyed.
	 */
	private void cancelDeviceTask() {
		if (deviceLoginAsyncTask != null) {
			if (deviceLoginAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
				deviceLoginAsyncTask.cancel(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelDeviceTask();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private class DeviceLoginAsyncTask extends AsyncTask<String, Double, String> {

		@Override
		protected String doInBackground(String... params) {

			String API_URL = "http://api.service.example/1/signin_with_device.json";

			String app_name = "YOUR_APP_NAME";

			String udid = new DeviceUuidFactory(BootActivity.this).getDeviceUuid().toString();

			doPost(API_URL, app_name, udid, "android");
			// Always returns null, and onPostExecute ignores the value and only navigates.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			goMain();
		}

		/**
		 * Sends a UTF-8 form-encoded POST with the fields app_name, udid and os. It logs the
		 * response and returns nothing, so the caller cannot tell whether it succeeded.
		 */
		private void doPost(String URL, String app_name, String udid, String os) {
			HttpPost httpRequest = new HttpPost(URL);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("app_name", app_name));
			params.add(new BasicNameValuePair("udid", udid));
			params.add(new BasicNameValuePair("os", os));

			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(params,
						"UTF-8"));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
				// Connect and read timeouts are each 30000 ms, or 30 s. A stalled server can
				// therefore hold the splash for about 30 s per phase before the catch lets it
				// proceed.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpConnectionParams.setSoTimeout(httpParams, 30000);
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				// A non-200 body is consumed first so the connection is released. The thrown
				// HttpException lands in the catch below, so only a stack trace results.
				if (statusCode != 200) {
					httpResponse.getEntity().consumeContent();
					throw new HttpException("error statusCode:" + statusCode);
				}
				String strResult = EntityUtils.toString(httpResponse.getEntity());

				// An empty body is skipped. Otherwise both "username" and "id" must be present, or
				// getString throws into the catch below.
				if (!TextUtils.isEmpty(strResult)) {
					JSONObject oJsonObject = new JSONObject(strResult);
					String username = oJsonObject.getString("username");
					String id = oJsonObject.getString("id");
					
					Log.i("USER", username + " : " + id);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
