// Stand-in for the LazyList image loader, which is not served: it hands each request on to
// Universal Image Loader, set up once with its default configuration.
package com.fedorvlasov.lazylist;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoader {
	private final com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	public ImageLoader(Context context) {
		synchronized (ImageLoader.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context));
			}
		}
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		loader.displayImage(url, imageView);
	}
}
