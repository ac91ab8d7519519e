/*
 * Builds a four-tab screen in which each tab hosts another activity, and swaps each tab's icon
 * between an active and an idle drawable as the selection changes. onCreate adds the tabs in a
 * fixed order: home, fav, about, app_list. Each tab gets an inflated indicator whose nav_img
 * starts on the idle icon. onCreate then selects tab 0 and calls setTab, which highlights the
 * current tab and installs the listener that repaints the icons on each change. The tab index
 * picks the drawable from the focus and unfocus arrays.
 */
package com.dalvomex.coupon;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.dalvomex.coupon.res.Res;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

public class Qpon extends TabActivity {

	private TabHost tabHost;
	private TabWidget tabWidget;

	/**
	 * Both icon arrays are indexed by tab position, so their order must match the order in which
	 * onCreate adds the tabs. A fifth tab without a fifth entry here would throw
	 * ArrayIndexOutOfBoundsException in the listener.
	 */
	private int[] focus = new int[] { R.drawable.home_active,
			R.drawable.fav_active, R.drawable.about_active, R.drawable.app_active };

	private int[] unfocus = new int[] { R.drawable.home, R.drawable.fav,
			R.drawable.about, R.drawable.app };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		tabHost = getTabHost();

		View view = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.nav_home, null);
		Intent intent = new Intent().setClass(this, Home.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("home").setIndicator(view)
				.setContent(intent);
		ImageView imageView = (ImageView) view.findViewById(R.id.nav_img);
		imageView.setImageResource(R.drawable.home);
		tabHost.addTab(spec);

		view = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.nav_fav, null);
		intent = new Intent().setClass(this, Fav.class);
		intent.putExtra("title", Res.FAV_TITLE);
		spec = tabHost.newTabSpec("fav").setIndicator(view)
				.setContent(intent);
		imageView = (ImageView) view.findViewById(R.id.nav_img);
		imageView.setImageResource(R.drawable.fav);
		tabHost.addTab(spec);

		view = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.nav_about, null);
		intent = new Intent().setClass(this, About.class);
		spec = tabHost.newTabSpec("about").setIndicator(view)
				.setContent(intent);
		imageView = (ImageView) view.findViewById(R.id.nav_img);
		imageView.setImageResource(R.drawable.about);
		tabHost.addTab(spec);

		view = LayoutInflater.from(tabHost.getContext()).inflate(
				R.layout.nav_app, null);
		intent = new Intent().setClass(this, AppList.class);
		intent.putExtra("url",
		Res.APP);
		spec = tabHost.newTabSpec("app_list").setIndicator(view)
				.setContent(intent);
		imageView = (ImageView) view.findViewById(R.id.nav_img);
		imageView.setImageResource(R.drawable.app);
		tabHost.addTab(spec);
		
		// Tab 0 must be selected before setTab runs, because setTab highlights whichever tab is
		// current at that moment. Home starts active and the other tabs keep the idle icons set
		// above.
		tabHost.setCurrentTab(0);
		tabHost.bringToFront();
		
		setTab();
	    MobclickAgent.update(this);
	    MobclickAgent.onError(this);
	}

	private void setTab() {
		tabHost = getTabHost();
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// The loop can stop at the current tab because every indicator already shows its idle icon
		// from onCreate, so only the selected one needs changing.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			ImageView img = (ImageView) tabWidget.getChildAt(i).findViewById(
					R.id.nav_img);
			if (tabHost.getCurrentTab() == i) {
				img.setImageResource(focus[i]);
				break;
			}
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Repaints every indicator, not just the new and the old one, so exactly one icon
				// is active. For example, with tab 2 chosen, indexes 0, 1 and 3 get unfocus and
				// index 2 gets about_active.
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					ImageView img = (ImageView) tabWidget.getChildAt(i)
							.findViewById(R.id.nav_img);
					if (tabHost.getCurrentTab() == i) {
						img.setImageResource(focus[i]);
					} else {
						img.setImageResource(unfocus[i]);
					}
				}
			}
		});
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
	
}
