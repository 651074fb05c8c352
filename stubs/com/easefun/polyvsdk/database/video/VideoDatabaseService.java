// Stand-in for the video SDK's VideoDatabaseService (the served 2.15.2 class fails bytecode verification on a JVM): keeps each video's information as last fetched, in SQLite, for playing offline.
package com.easefun.polyvsdk.database.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabaseService extends SQLiteOpenHelper {
    public VideoDatabaseService(Context context) {
        super(context, "polyv_video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video (vid TEXT PRIMARY KEY, body TEXT, saved_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveVideo(String vid, String body) {
        ContentValues values = new ContentValues();
        values.put("vid", vid);
        values.put("body", body);
        values.put("saved_at", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("video", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The video's information as last saved, or null. */
    public String getVideoBody(String vid) {
        try (Cursor cursor = getReadableDatabase().query("video", new String[]{"body"}, "vid = ?",
                new String[]{vid}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void deleteVideo(String vid) {
        getWritableDatabase().delete("video", "vid = ?", new String[]{vid});
    }

    /** Deletes the records saved more than that many days ago. */
    public void deleteOverdueVideo(int days) {
        long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        getWritableDatabase().delete("video", "saved_at < ?", new String[]{String.valueOf(before)});
    }
}
