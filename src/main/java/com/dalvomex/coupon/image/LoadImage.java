/*
 * Both public getters go through fetch. fetch names the cache file with the hex form of the URL's
 * hashCode and reuses that file when it is non-empty. Otherwise it downloads the image with a new
 * HTTP client on each call. Every failure reaches the getters as a null file, which they turn into
 * "" or a null bitmap.
 */
package com.dalvomex.coupon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches an image once into the app's cache dir and hands it on as a file:// URI or a bitmap
 * scaled down to fit maxSize.
 */
public class LoadImage {
	private static final String TAG = "coupon";

	private Context context;
	/**
	 * Null means getBitmap decodes at full size; the one-argument constructor leaves it null.
	 */
	private Point maxSize;

	public LoadImage(Context context) {
		this(context, null);
	}

	public LoadImage(Context context, Point maxSize) {
		this.context = context;
		this.maxSize = maxSize;
	}

	/**
	 * Returns "" when the image can't be had.
	 */
	public String getFilePath(String url) {
		File file = fetch(url);
		return file == null ? "" : "file://" + file.getAbsolutePath();
	}

	public Bitmap getBitmap(String url) {
		File file = fetch(url);
		if (file == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (maxSize != null) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			int scale = 1;
			// Doubles the sample size until both sides fit, so the scale is always a power of two;
			// e.g. 1000x600 into 300x300 tries 1 and 2, then stops at 4, which gives 250x150.
			while (options.outWidth / scale > maxSize.x || options.outHeight / scale > maxSize.y) {
				scale *= 2;
			}
			// A fresh Options clears inJustDecodeBounds; if that flag were left set, the second
			// decode would return no bitmap.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	private File fetch(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		File file = new File(context.getCacheDir(), Integer.toHexString(url.hashCode()));
		// A zero-length file counts as not cached and is downloaded again.
		if (file.length() > 0) {
			return file;
		}
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				response.getEntity().consumeContent();
				return null;
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				response.getEntity().writeTo(out);
			} finally {
				out.close();
			}
			return file;
		} catch (Exception e) {
			Log.e(TAG, "LoadImage " + url + ": " + e.getMessage());
			// Removes a partly written file; since it would be non-empty, the next call would
			// otherwise take it for a cached image.
			file.delete();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
