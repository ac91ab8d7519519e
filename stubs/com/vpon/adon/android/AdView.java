// Stand-in for the Vpon AdOn ad SDK, which is not rebuilt here: a plain placeholder banner (a solid
// colour with the word "AD") that reports one received ad, on the main thread, once it has a
// listener and is attached to a window.
package com.vpon.adon.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;
	private boolean reported;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x37, 0x47, 0x4f));
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(20 * getResources().getDisplayMetrics().density);
	}

	public void setLicenseKey(String key, AdOnPlatform platform, boolean autoRefreshAd) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
		reportAd();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		reportAd();
	}

	private void reportAd() {
		if (adListener == null || getWindowToken() == null || reported) {
			return;
		}
		reported = true;
		post(new Runnable() {
			public void run() {
				adListener.onRecevieAd(AdView.this);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				(int) (48 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("AD", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
	}
}
