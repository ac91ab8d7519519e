/*
 * Holds the database name, version, status table and column names, and the CREATE statement used
 * by DatabaseHelper.
 */
package com.dalvomex.coupon.db;

public class DbMetaData {
	public static String TAG = "db";
	public static String DB_NAME = "aizheke";
	/**
	 * Raising this makes DatabaseHelper drop and rebuild the status table on the next open.
	 */
	public static int DB_VERSION = 3;

	// db table status
	public static String STATUS_TABLE_NAME = "status";
	public static String STATUS_ID = "id";//优惠券ID
	public static String STATUS_TEXT = "text";//优惠券描述
	public static String STATUS_CREATED_AT = "created_at";//生成时间
	public static String STATUS_START_DATE = "start_date";//开始时间
	public static String STATUS_END_DATE = "end_date";//结束时间
	public static String STATUS_IMAGE = "image";//原图
	public static String STATUS_IMAGE_THUMB = "image_thumb";//缩略图
	public static String STATUS_PARENT = "parent";
	/**
	 * Built once at class load from STATUS_TABLE_NAME; the column names are written out in the
	 * string, not taken from the constants above.
	 */
	public static String CREATE_STATUS_SQL = String
			.format("create table if not exists %s (id text PRIMARY KEY, text text, created_at text, start_date text, end_date text, image text, image_thumb text, parent text)",
					DbMetaData.STATUS_TABLE_NAME);

}
