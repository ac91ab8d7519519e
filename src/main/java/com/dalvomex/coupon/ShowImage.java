/*
 * Shows one image, named by the imageUrl intent extra, inside a zoomable WebView. onCreate
 * configures the WebView and a cancelable progress dialog, then starts LoadImageAsyncTask. The
 * task's background step asks LoadImage for a file path. onPostExecute wraps that path in a small
 * HTML page, or wraps the original address when the path is empty. doRefresh and onDestroy both
 * call cancelTask, which stops a running load before a new one starts or the screen is destroyed.
 */
package com.dalvomex.coupon;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvomex.coupon.activity.CommonActivity;
import com.dalvomex.coupon.image.LoadImage;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

public class ShowImage extends CommonActivity {

	private String imageUrl;
	private WebView webview;
	/**
	 * In this template, %1$d is the maximum image width in pixels and %2$s is the image source.
	 * The image is displayed as a centred block.
	 */
	private static String WEB_HTML = "<img style=\"max-width: %1$dpx;display:block;margin: 0 auto;\" src=\"%2$s\" />";
	private ProgressDialog oDialog;
	private LoadImageAsyncTask loadImageAsyncTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		imageUrl = bundle.getString("imageUrl");
		setContentView(R.layout.show_image);
		webview = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		oDialog = new ProgressDialog(this);
		oDialog.setMessage("加载中...");
		oDialog.setCancelable(true);

		loadImageAsyncTask = new LoadImageAsyncTask();
		// The string argument is ignored, since doInBackground reads imageUrl from the field.
		loadImageAsyncTask.execute("");

	}

	public void doRefresh(View view) {
		cancelTask();
		loadImageAsyncTask = new LoadImageAsyncTask();
		loadImageAsyncTask.execute("");
	}

	private void cancelTask() {
		// Only a task whose status is still RUNNING is cancelled. A finished task is left alone
		// and is simply replaced by the caller.
		if (loadImageAsyncTask != null
				&& loadImageAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadImageAsyncTask.cancel(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			webview.destroy();
		}
		if (oDialog != null) {
			oDialog.dismiss();
		}
		cancelTask();
	}

	public void back(View view) {
		this.finish();
	}
	
		  @Override
		  public void onStart() {
		    super.onStart();
		    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		  }

		  @Override
		  public void onStop() {
		    super.onStop();
		    FlurryAgent.onEndSession(this);
		  }
		  @Override
		public void onResume() {
		    super.onResume();
		    MobclickAgent.onResume(this);
		}
		public void onPause() {
		    super.onPause();
		    MobclickAgent.onPause(this);
		}

	private class LoadImageAsyncTask extends AsyncTask<String, Double, String> {

		@Override
		protected String doInBackground(String... params) {
			// A fixed 500 by 500 size is passed whatever the real display size is.
			Point screenSize = new Point(500, 500);
			LoadImage mLoadImage = new LoadImage(ShowImage.this, screenSize);
			return mLoadImage.getFilePath(imageUrl);
		}

		@Override
		protected void onPostExecute(String filePath) {
			oDialog.hide();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				// the address is escaped before it goes into the src attribute
				if (!TextUtils.isEmpty(filePath)) {

					// Subtracting 16 leaves a margin inside the WebView. On a 480-pixel-wide
					// screen, for example, the image is capped at 464px.
					String body = String.format(WEB_HTML, screenWidth - 16,
							TextUtils.htmlEncode(filePath));
					webview.loadDataWithBaseURL("", body, "text/html", "UTF-8",
							"");
				} else {
					String body = String.format(WEB_HTML, screenWidth - 16,
							imageUrl == null ? null : TextUtils.htmlEncode(imageUrl));
					webview.loadDataWithBaseURL("", body, "text/html", "UTF-8",
							"");
				}
			} catch (Exception e) {

			}
		}

		@Override
		protected void onPreExecute() {
			oDialog.show();
		}
	}

}
