/*
 * Wraps the SQLite database that caches coupons in a single status table whose layout comes from
 * DbMetaData. The constructors end in SQLiteOpenHelper, which calls onCreate for a new database
 * and onUpgrade when the stored version is older than the one passed in; onUpgrade drops and
 * recreates the table. The static helpers work on whatever open SQLiteDatabase is passed in and
 * hand cursors back unclosed.
 */
package com.dalvomex.coupon.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalvomex.coupon.model.Status;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "coupon";

	public DatabaseHelper(Context context,String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		 
		super(context, dbName, factory, version);
		Log.i(TAG, "DatabaseHelper come in: db name = " + dbName);
	}

	public DatabaseHelper(Context context,String dbName, int version) {

		this(context, dbName, null, version);
	}

	public DatabaseHelper(Context context, String dbName) {
		// The short form uses DbMetaData.DB_VERSION and no cursor factory.
		this(context, dbName, DbMetaData.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "onCreate 执行SQL语句");
		db.execSQL(DbMetaData.CREATE_STATUS_SQL);
	}

	// 数据库表结构更新时执行
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "onUpgrade 执行SQL语句");
		// Every upgrade therefore discards all stored coupons before the table is rebuilt.
		db.execSQL("drop table if exists " + DbMetaData.STATUS_TABLE_NAME);
		this.onCreate(db);
	}

	public static void createTable(SQLiteDatabase db) {
		Log.i(TAG, "create table");
		db.execSQL(DbMetaData.CREATE_STATUS_SQL);
	}

	/**
	 * Only non-null fields are put, so missing ones are stored as NULL; because id is the primary
	 * key, a second insert with the same id fails.
	 */
	public static void insertStatus(SQLiteDatabase db, Status status) {
		ContentValues values = new ContentValues();
		if(status.getId()!=null){
			values.put(DbMetaData.STATUS_ID, status.getId());
		}
		if(status.getText()!=null){
			values.put(DbMetaData.STATUS_TEXT, status.getText());
		}
		if(status.getCreated_at()!=null){
			values.put(DbMetaData.STATUS_CREATED_AT, status.getCreated_at());
		}
		if(status.getStart_date()!=null){
			values.put(DbMetaData.STATUS_START_DATE, status.getStart_date());
		}
		if(status.getEnd_date()!=null){
			values.put(DbMetaData.STATUS_END_DATE, status.getEnd_date());
		}
		if(status.getImage()!=null){
			values.put(DbMetaData.STATUS_IMAGE, status.getImage());
		}
		if(status.getImage_thumb()!=null){
			values.put(DbMetaData.STATUS_IMAGE_THUMB, status.getImage_thumb());
		}
		if(status.getParent()!=null){
			values.put(DbMetaData.STATUS_PARENT, status.getParent());
		}

		long insert = db.insert(DbMetaData.STATUS_TABLE_NAME, null, values);

		// SQLiteDatabase.insert returns -1 on failure instead of throwing, so errors are only
		// logged and the caller is not told.
		if (insert == -1) {
			Log.i(TAG, "insert status error:" + insert);
		} else {
			Log.i(TAG, "insert status");
		}

	}

	public static Cursor getStatusById(SQLiteDatabase db, String id) {
		// Returns only the id column, enough to test whether a coupon with this id exists.
		return db.query(DbMetaData.STATUS_TABLE_NAME,
				new String[] { DbMetaData.STATUS_ID },
				"id=?", new String[] { id }, null, null, null);
	}

	public static Cursor getStatusById(SQLiteDatabase db, String id,
			String[] columns) {
		return db.query(DbMetaData.STATUS_TABLE_NAME, columns,
				"id=?", new String[] { id }, null, null, null);
	}

	public static Cursor getStatuses(SQLiteDatabase db) {
		// All columns of all rows, in no set order.
		return db.query(DbMetaData.STATUS_TABLE_NAME, null, null, null, null, null, null);
	}

	public static int deleteStatusById(SQLiteDatabase db, String id) {
		String where = "id=?";
		String[] whereValue = { id };
		// Returns how many rows were removed, 0 if the id was not found.
		return db.delete(DbMetaData.STATUS_TABLE_NAME, where, whereValue);
	}

	public static int deleteAllStatus(SQLiteDatabase db) {
		return db.delete(DbMetaData.STATUS_TABLE_NAME, null, null);
	}

}
