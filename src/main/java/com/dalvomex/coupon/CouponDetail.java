/*
 * Shows one coupon passed in through Intent extras, lets the user add or remove it as a favorite
 * in the local SQLite store, opens the full image, and emails the cached image as an attachment.
 * onCreate reads the extras and checks the database for a row with that id, which sets has_fav and
 * the button icon. It then builds a Status and starts LoadImageAsyncTask on the thumbnail URL. fav
 * either inserts or deletes depending on has_fav and then inverts the flag, so the flag must stay
 * in step with the database row. imageUrl and status, set in onCreate, are what showImage, fav and
 * sendEmail later use.
 */
package com.dalvomex.coupon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvomex.coupon.db.DatabaseHelper;
import com.dalvomex.coupon.db.DbMetaData;
import com.dalvomex.coupon.image.LoadImage;
import com.dalvomex.coupon.model.Status;
import com.dalvomex.coupon.util.IntentHelper;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

public class CouponDetail extends Activity {
	private DatabaseHelper dbHelper;
	private String imageUrl;
	/**
	 * Built once in onCreate from the extras; fav writes this whole object on insert and uses only
	 * its id on delete.
	 */
	private Status status;
	/**
	 * True when a row with this coupon's id exists in the favorites table; it decides whether the
	 * next fav tap inserts or deletes.
	 */
	private boolean has_fav = false;
	private LoadImageAsyncTask loadImageAsyncTask;

	@Override
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_detail);
		dbHelper = new DatabaseHelper(this, DbMetaData.DB_NAME);
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		String text = intent.getStringExtra("text");
		String created_at = intent.getStringExtra("created_at");
		String start_date = intent.getStringExtra("start_date");
		String end_date = intent.getStringExtra("end_date");
		String image_thumb = intent.getStringExtra("image_thumb");
		String parent = intent.getStringExtra("parent");
		imageUrl = intent.getStringExtra("image");
		
		// The email button is shown when the caller passed need_print or the coupon's parent is
		// "dq"; Home sets need_print only for the dq tile.
		if (getIntent().getBooleanExtra("need_print", false) || "dq".equals(parent))
			((ImageView)findViewById(R.id.sendEmail)).setVisibility(View.VISIBLE);
		
		// The tooltip extra is a drawable resource id sent as a string, for example the string
		// form of R.drawable.tooltip_mc, and it is parsed back to an int for
		// setBackgroundResource.
		int tooltip_int = Integer.parseInt(intent.getStringExtra("tooltip"));
		
		// The database is checked before status exists, so hasFav works from the raw id extra.
		has_fav = hasFav(id);
		
		if (has_fav) {
			ImageButton fav_btn = (ImageButton)findViewById(R.id.fav_btn);
			fav_btn.setImageResource(R.drawable.fav_s_btn);
		}
		
		status = new Status(id, text, created_at, start_date, end_date, imageUrl, image_thumb, parent);	
		
		
		TextView tooltip = (TextView)findViewById(R.id.tooltip);
		tooltip.setBackgroundResource(tooltip_int);
		
		id = null;
		loadImageAsyncTask = new LoadImageAsyncTask();
		// Loads the thumbnail off the UI thread; onPostExecute hands the bitmap to the img view.
		loadImageAsyncTask.execute(image_thumb);
	}
	
	private void cancelTask() {				
        // Only a task still in the RUNNING state is cancelled; a task that has finished is left
        // alone.
        if (loadImageAsyncTask != null && loadImageAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
        	loadImageAsyncTask.cancel(true);
        }
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// A task cancelled with cancel(true) does not reach onPostExecute, so it will not set an
		// image on a destroyed activity.
		cancelTask();
	}
	
	public void back (View v) {
		// Closes the database helper before finishing the activity.
		dbHelper.close();
		CouponDetail.this.finish();
	}
	
	public boolean hasFav(String id) {
		SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
		// Any row returned for the id counts as a favorite, and the cursor is closed before the
		// result is returned.
		Cursor cursor = DatabaseHelper.getStatusById(sqliteDatabase, id);
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}
	
	public void showImage (View v) {
		// Hands ShowImage the full-size image URL, not the thumbnail.
		Intent intent = new Intent(CouponDetail.this, ShowImage.class); 
		 Bundle bundle = new Bundle();
		 bundle.putString("imageUrl", imageUrl);
		 intent.putExtras(bundle);
		 startActivity(intent);
	}
	
	public void fav (View v) {
		ImageButton fav_btn = (ImageButton)findViewById(R.id.fav_btn);
		// When the coupon is already a favorite, its row is deleted and the plain icon restored;
		// otherwise the status is inserted and the selected icon shown. In both cases the dialog's
		// OK button only closes it.
		if (has_fav) {
			SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
			DatabaseHelper.deleteStatusById(sqliteDatabase, status.getId());
			fav_btn.setImageResource(R.drawable.fav_btn);
			new AlertDialog.Builder(CouponDetail.this).setTitle("小丽提示")
			.setMessage("取消收藏成功")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			}).show();
		} else {
			SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
			DatabaseHelper.insertStatus(sqliteDatabase, status);			
			fav_btn.setImageResource(R.drawable.fav_s_btn);
			new AlertDialog.Builder(CouponDetail.this).setTitle("小丽提示")
			.setMessage("收藏优惠券成功")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			}).show();
		}
		// The flag flips after the write so the next tap does the opposite operation; for example
		// false leads to an insert, and the flag becomes true.
		has_fav = !has_fav;
	}
	
	public void sendEmail (View v) {
		LoadImage loadImage = new LoadImage(getApplicationContext());
    	// Maps the full image URL to the local file path LoadImage uses for it; this path becomes
    	// the attachment URI.
    	String url = loadImage.getFilePath(imageUrl);
    	Intent i = IntentHelper.emailIntent(CouponDetail.this, "", status.getText(), "");
    	// Html.fromHtml turns the <br /> tags into line breaks, and the coupon text sits between
    	// the greeting and the sign-off.
    	i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("亲爱的用户，您好！<br />" +
    			"您的优惠券已包含在附件中，请查收。<br />" + status.getText() + "感谢您使用小丽爱优惠"));
    	i.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
    	// Declares the attachment as JPEG for the app that receives the send intent.
    	i.setType("image/jpeg");
		startActivity(i);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A Flurry session runs from onStart to onStop, and each start is matched by onEndSession
		// there.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
 
	
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private class LoadImageAsyncTask extends AsyncTask<String, Double, Bitmap> {
		
		@Override
		protected Bitmap doInBackground (String... param) {
			LoadImage loadImage = new LoadImage(getApplicationContext());
			// Only the first argument is used, because execute is called with the single thumbnail
			// URL.
			return loadImage.getBitmap(param[0]);
		}
		
		@Override
		protected void onPostExecute (Bitmap result) {
			// A null bitmap leaves the img view as the layout set it.
			if (result != null) {
				ImageView img = (ImageView)findViewById(R.id.img);
				img.setImageBitmap(result);
			}
		}
		
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Mobclick tracking is paired across onResume and onPause, separately from the Flurry pair
        // on onStart and onStop.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
}
