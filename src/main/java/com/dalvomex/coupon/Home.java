/*
 * Start screen with four source tiles, a banner ad and a back-button exit flow. Each tile starts
 * Coupon with that source's URL, title, a tooltip drawable id as a string and a parent code; only
 * the dq tile adds need_print. getAd puts an AdView in the ad container. When an ad arrives, its
 * listener shows the container and close button and spins the banner with rotationHoriztion.
 * onBackPressed reads a shared-preferences flag: until OK has been pressed once, back shows a
 * dialog that can add a launcher shortcut, and after that it shows a plain exit confirmation.
 */
package com.dalvomex.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvomex.coupon.res.Res;
import com.dalvomex.coupon.util.Rotate3dAnimation;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;
import com.vpon.adon.android.AdListener;
import com.vpon.adon.android.AdOnPlatform;
import com.vpon.adon.android.AdView;

public class Home extends Activity {
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        ImageView mc = (ImageView)findViewById(R.id.mc);
        mc.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(Home.this, Coupon.class); 
				intent.putExtra("url", Res.MC);
				intent.putExtra("title", Res.MC_TITLE);
				// Tooltip ids travel as strings. CouponDetail turns them back into an int with
				// Integer.parseInt.
				intent.putExtra("tooltip", R.drawable.tooltip_mc + "");
				intent.putExtra("parent", "mc");
				 startActivity(intent);
			}
		});
        ImageView bk = (ImageView)findViewById(R.id.bk);
        bk.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(Home.this, Coupon.class); 
				intent.putExtra("url", Res.BK);
				intent.putExtra("title", Res.BK_TITLE);
				// The bk and ws tiles send the same tooltip drawable as the mc tile.
				intent.putExtra("tooltip", R.drawable.tooltip_mc + "");
				intent.putExtra("parent", "bk");
				 startActivity(intent);
			}
		});
        ImageView ws = (ImageView)findViewById(R.id.qcs);
        ws.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(Home.this, Coupon.class); 
				intent.putExtra("url", Res.WS);
				intent.putExtra("title", Res.WS_TITLE);
				intent.putExtra("tooltip", R.drawable.tooltip_mc + "");
				intent.putExtra("parent", "ws");
				 startActivity(intent);
			}
		});
        ImageView dq = (ImageView)findViewById(R.id.dq);
        dq.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(Home.this, Coupon.class); 
				intent.putExtra("url", Res.DQ);
				intent.putExtra("title", Res.DQ_TITLE);
				intent.putExtra("tooltip", R.drawable.tooltip_dq + "");
				// Only this tile sets need_print; CouponDetail also shows its email button when
				// parent is "dq".
				intent.putExtra("need_print", true);
				intent.putExtra("parent", "dq");
				 startActivity(intent);
			}
		});
        
        // The ad is requested after the tiles are wired; the container and close button are only
        // made visible when an ad is received.
        getAd();
    }
    
    public void getAd() {
    	  RelativeLayout adonContainerView = (RelativeLayout)findViewById(R.id.ad);
    	    
         AdView adView = new AdView(this);
         adonContainerView.addView(adView);
        // Sets the VPON AdOn Cross promotion platform by setting the initialize key at first
        String AdOnKey = "YOUR_ADON_LICENSE_KEY";
        boolean autoRefreshAd = false;        
        adView.setLicenseKey(AdOnKey, AdOnPlatform.CN, autoRefreshAd);
        AdListener adListener = new AdListener(){

            @Override
            public void onRecevieAd(AdView adView) {
                Log.i("AdOn", "OnRecevieAd");
                
                RelativeLayout ad = (RelativeLayout)findViewById(R.id.ad);
                ImageButton ad_close = (ImageButton)findViewById(R.id.ad_close);
                ad.setVisibility(View.VISIBLE);
                ad_close.setVisibility(View.VISIBLE);
                rotationHoriztion(0, 360, adView);
            }

            @Override
            public void onFailedToRecevieAd(AdView adView) {
                Log.i("AdOn", "OnFailesToRecevieAd");
            }       
            
         };
         adView.setAdListener(adListener); 
    }
    
    public void rotationHoriztion(int beganDegree,int endDegree,AdView view){

        // The pivot values are fixed, while depthZ scales with the view's height; for example, a
        // view 48 pixels high gives -24.
        final float centerX = 160;
        final float centerY = 24;
        final float depthZ =  - 0.5f*view.getHeight();
              final boolean reverse = true;

              // Arguments go in the order start angle, end angle, pivot x, pivot y, depth and
              // reverse flag; a 0-to-360 turn ends with the banner back at its starting angle.
              Rotate3dAnimation mExpandAnim = new Rotate3dAnimation(beganDegree, 
                              endDegree, centerX, centerY, depthZ, reverse);
              // The turn lasts one second and speeds up as it goes because of
              // AccelerateInterpolator.
              mExpandAnim.setDuration(1000);
              mExpandAnim.setInterpolator(new AccelerateInterpolator());
              mExpandAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
    });
              view.startAnimation(mExpandAnim);
          }
    
    /**
     * Hides both the container and the close button; in this class they become visible again only
     * when another ad is received.
     */
    public void adClose (View v) {
    	RelativeLayout ad = (RelativeLayout)findViewById(R.id.ad);
        ImageButton ad_close = (ImageButton)findViewById(R.id.ad_close);
        ad.setVisibility(View.GONE);
        ad_close.setVisibility(View.GONE);
    }
    
	@Override
	public void onBackPressed() {
		
		// The flag defaults to false, so back shows the shortcut dialog until its OK button has
		// been pressed once.
		Boolean xiaoliaiyouhui_cancel = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("xiaoliaiyouhui_cancel", false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (!xiaoliaiyouhui_cancel) {
			LayoutInflater factory = LayoutInflater.from(this);
			final View custom_view = factory.inflate(
			    R.layout.custom_view, null);
			builder.setView(custom_view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface arg0, int arg1) {
					// The flag is saved before the checkbox is read, so the shortcut dialog does
					// not come back whether or not a shortcut was added.
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("xiaoliaiyouhui_cancel", true).commit();
					CheckBox checkBox = (CheckBox)custom_view.findViewById(R.id.shortcut_ck);
					if (checkBox.isChecked())
						addToMainScreen();
					Home.this.finish();
					
				}
				
				private void addToMainScreen() {
					//增加到mainscreen
					Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
					shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					// The shortcut launches BootActivity through a MAIN/LAUNCHER intent, not Home.
					shortcutIntent.setClassName(Home.this.getPackageName(), BootActivity.class.getName());
					Intent addIntent = new Intent();
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					//second param is a String, represents the name of the application.
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
							getResources().getString(R.string.app_name));
					//third param is a Parcelable object, represents an Icon
					addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
							Intent.ShortcutIconResource.fromContext(Home.this, R.drawable.icon));
					// This broadcast action asks the launcher to add a shortcut, using the target
					// intent, label and icon set in the extras.
					addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(addIntent);
				}
			}).show();
		} else {
			// The negative button has no listener, so pressing it only closes the dialog and the
			// app stays open.
			new AlertDialog.Builder(Home.this).setTitle("确定要退出程序吗？")			
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					Home.this.finish();
				}
			}).setNegativeButton("不，我再看看", null).show();
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.i("FLURRY", "start");
		// Each Flurry start here is matched by onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
 
	
	@Override
	public void onStop() {
		super.onStop();
		Log.i("FLURRY", "end");
		FlurryAgent.onEndSession(this);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Mobclick tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
