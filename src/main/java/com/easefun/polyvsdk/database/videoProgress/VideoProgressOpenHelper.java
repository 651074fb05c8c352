/*
 * Defines the video_progress_table schema, keyed by a vid of up to 40 characters with non-null
 * progress and save_date columns, and creates the table when the database is first opened.
 */
package com.easefun.polyvsdk.database.videoProgress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 视频跳转观看进度记录，数据库创建类
 *
 */
public class VideoProgressOpenHelper extends SQLiteOpenHelper {
	private static final String createTableSql = "create table if not exists video_progress_table ("
			+ "vid" + String.format(" varchar(%d)", 40) + " primary key not null"
			+ ",progress integer not null"
			+ ",save_date timestamp not null"
			+ ")";
	private static final String dropTableSql = "DROP TABLE IF EXISTS video_progress_table";

	public VideoProgressOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and its data before recreating it; no rows are
		// migrated.
		db.execSQL(dropTableSql);
		onCreate(db);
	}
}
