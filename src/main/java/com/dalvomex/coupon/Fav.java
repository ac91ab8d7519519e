/*
 * Lists favorited coupons from the local SQLite table, removes expired ones, and opens
 * CouponDetail for a tapped row. read walks every row and passes each end_date to
 * checkExpiredCoupon, which deletes rows whose end time has passed. The rows that remain become
 * string maps for StatusAdapter. The item click listener turns the chosen map back into Intent
 * extras, including a tooltip drawable id looked up in tooltip_hashmap by the row's parent code.
 * onResume calls read and bindClickEvent again, so favorites removed in CouponDetail are gone when
 * the user comes back.
 */
package com.dalvomex.coupon;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.coupon.adapter.StatusAdapter;
import com.dalvomex.coupon.db.DatabaseHelper;
import com.dalvomex.coupon.db.DbMetaData;
import com.flurry.android.FlurryAgent;
import com.mobclick.android.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Fav extends ListActivity {

	private ListView listView;
	private StatusAdapter statusAdapter;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase sqliteDatabase;
	/**
	 * Maps a coupon's parent source code to the tooltip drawable CouponDetail shows; it is filled
	 * in onCreate before the first read or click.
	 */
	private HashMap<String, Integer> tooltip_hashmap;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.coupon_list);
		
		dbHelper = new DatabaseHelper(this, DbMetaData.DB_NAME);
		
		listView = getListView();
		
		TextView tooltip = (TextView)findViewById(R.id.tooltip);
		// This screen hides the layout's tooltip and back button.
		tooltip.setVisibility(View.GONE);
		
		ImageButton ib = (ImageButton)findViewById(R.id.back);
		ib.setVisibility(View.GONE);
		
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
		
		tooltip_hashmap = new HashMap<String, Integer>();
		tooltip_hashmap.put("mc", R.drawable.tooltip_mc);
		tooltip_hashmap.put("bk", R.drawable.need_not_print);
		tooltip_hashmap.put("ws", R.drawable.need_not_print);
		tooltip_hashmap.put("dq", R.drawable.need_print);
		
		read();
		bindClickEvent();
	}
	public void read () {
		// Kept in a field and closed at the end of both branches below.
		sqliteDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = DatabaseHelper.getStatuses(sqliteDatabase);
		ArrayList<Map<String, String>> statusList = new ArrayList<Map<String, String>>();
		// A non-empty cursor builds the filtered list; an empty one gets an empty adapter and
		// placeholder text on the list's empty view.
		if (cursor.getCount() > 0) {
			
			while (cursor.moveToNext()) {
				String end_date = cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_END_DATE));
				String id = cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_ID));
				// Rows that fail the check are skipped, and expired ones are also deleted, so the
				// list can be shorter than cursor.getCount().
				if (checkExpiredCoupon(end_date, id)) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("id", id);
					hashMap.put("text", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_TEXT)));
					hashMap.put("created_at", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_CREATED_AT)));
					hashMap.put("start_date", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_START_DATE)));
					hashMap.put("end_date", end_date);
					hashMap.put("image_thumb", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_IMAGE_THUMB)));
					hashMap.put("image", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_IMAGE)));
					hashMap.put("parent", cursor.getString(cursor.getColumnIndex(DbMetaData.STATUS_PARENT)));
					statusList.add(hashMap);
				}
			}
							
			// The adapter is replaced on every read, so the click listener reads items through the
			// current statusAdapter field.
			statusAdapter = new StatusAdapter(statusList, Fav.this);
			listView.setAdapter(statusAdapter);
			cursor.close();
			sqliteDatabase.close();
		} else {
			listView.setAdapter(new StatusAdapter(new ArrayList<Map<String, String>>(), Fav.this));
			// The layout's empty view is cast to a TextView before its text is set.
			TextView emptyView = (TextView)listView.getEmptyView();
			emptyView.setText("还没有信息");	
			cursor.close();
			sqliteDatabase.close();
		}
	}
	private void bindClickEvent() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterview, View view, int position,
					long l) {
				Intent intent = new Intent(Fav.this, CouponDetail.class); 
				//key , value
				HashMap<String, String> oHashMap = (HashMap<String, String>) statusAdapter.getItem(position);
				intent.putExtra("id", oHashMap.get("id"));
				intent.putExtra("text", oHashMap.get("text"));
				intent.putExtra("image", oHashMap.get("image"));
				intent.putExtra("image_thumb", oHashMap.get("image_thumb"));
				intent.putExtra("created_at", oHashMap.get("created_at"));
				intent.putExtra("start_date", oHashMap.get("start_date"));
				intent.putExtra("end_date", oHashMap.get("end_date"));
				// Appending "" sends the drawable id as a string, which CouponDetail turns back
				// into an int with Integer.parseInt.
				intent.putExtra("tooltip", tooltip_hashmap.get(oHashMap.get("parent")) + "");	
				intent.putExtra("parent", oHashMap.get("parent"));
				
				 startActivity(intent);
			}
		});
	}
	
	private Boolean checkExpiredCoupon(String end_date, String id) {
		// end_date must match this pattern exactly for parse to succeed.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(end_date);
			long now = new Date().getTime();
			long expire = d.getTime();
			// A coupon counts as expired once the current time passes its end instant. For
			// example, an end one second ago gives now - expire = 1000 > 0, so the row is deleted
			// and false returned. An end equal to now still counts as valid.
			if ((now - expire) > 0) {
				SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
				DatabaseHelper.deleteStatusById(sqliteDatabase, id);
				return false;
			} 
		} catch (Exception e) {
			e.printStackTrace();
			// A null or unparseable end_date hides the row in this list but leaves it in the
			// database.
			return false;
		}
		
		return true;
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
        // This runs on every resume, including right after onCreate's own call on first launch, so
        // the list always reflects the current table.
        read();
        bindClickEvent();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
