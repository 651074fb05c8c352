/*
 * Stores one saved playback progress value per video id in a local SQLite table created by
 * VideoProgressOpenHelper. Reads open the readable database and map rows to PolyvVideoProgressVO.
 * Writes stamp each row with the current time, so deleteOverdueVideoProgress can later drop rows
 * older than a computed cutoff. Each query closes its cursor in a finally block, including on
 * early returns.
 */
package com.easefun.polyvsdk.database.videoProgress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.easefun.polyvsdk.database.DatabaseFormats;
import com.easefun.polyvsdk.vo.PolyvVideoProgressVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 视频跳转观看进度记录，数据库接口
 *
 */
public class VideoProgressDatabaseService {
    /**
     * 数据库名
     */
    private static final String DATEBASENAME = "polyv_sdk_video_progress.db";

    /**
     * Built once in the constructor; SQLiteOpenHelper opens or creates the database file only when
     * a readable or writable database is first requested.
     */
    private VideoProgressOpenHelper videoProgressOpenHelper = null;

    public VideoProgressDatabaseService(Context context) {
        // Schema version 1; raising it makes VideoProgressOpenHelper.onUpgrade drop and recreate
        // the table, discarding all saved progress.
        videoProgressOpenHelper = new VideoProgressOpenHelper(context, DATEBASENAME, null, 1);
    }

    /**
     * 获取视频观看进度
     * @param vid 视频vid
     * @return 视频保存的观看进度值
     */
    public PolyvVideoProgressVO getVideoProgress(String vid) {
        final SQLiteDatabase db = videoProgressOpenHelper.getReadableDatabase();
        final String[] columns = new String[]{
                "vid",
                "progress"
        };
        final String[] selectionArgs = new String[]{vid};
        Cursor cursor = null;
        try {
            cursor = db.query("video_progress_table",
                    columns,
                    "vid = ?",
                    selectionArgs,
                    null, //groupby
                    null, //having
                    null  //orderby
            );
            // No row for this vid gives null rather than an empty value object, so callers must
            // null-check the result.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            // Only progress is read back; the vid in the result is the argument, which matched the
            // row exactly.
            int videoProgress = cursor.getInt(cursor.getColumnIndex("progress"));
            return new PolyvVideoProgressVO(vid, videoProgress);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 获取所有保存的视频观看进度
     * @return 所有保存的视频观看进度
     */
    public ArrayList<PolyvVideoProgressVO> listVideoProgress() {
        final SQLiteDatabase db = videoProgressOpenHelper.getReadableDatabase();
        final String[] columns = new String[]{
                "vid",
                "progress"
        };

        Cursor cursor = null;
        try {
            cursor = db.query("video_progress_table",
                    columns,
                    null,
                    null,
                    null, //groupby
                    null, //having
                    null  //orderby
            );
            final int count = cursor.getCount();
            if (count == 0) {
                // An empty table yields an empty list, never null.
                return new ArrayList<>(0);
            }
            cursor.moveToFirst();
            ArrayList<PolyvVideoProgressVO> list = new ArrayList<PolyvVideoProgressVO>(count);
            do {
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                int videoProgress = cursor.getInt(cursor.getColumnIndex("progress"));
                list.add(new PolyvVideoProgressVO(vid, videoProgress));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 保存或者更新视频观看进度
     * @param videoProgressVO 视频观看进度实体类
     * @return 插入数据库的行ID
     */
    public long insertVideoProgress(@NonNull PolyvVideoProgressVO videoProgressVO) {
        // vid is the table's primary key, so replace removes any existing row for the same vid and
        // inserts the new one, making this an upsert; it returns the new row ID, or -1 if the
        // write fails.
        final SQLiteDatabase db = videoProgressOpenHelper.getWritableDatabase();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("vid", videoProgressVO.getVid());
        contentValues.put("progress", videoProgressVO.getProgress());
        // save_date records when progress was last written, and it is the value
        // deleteOverdueVideoProgress compares against.
        contentValues.put("save_date", DatabaseFormats.dateFormat.format(new Date()));
        return db.replace("video_progress_table", null, contentValues);
    }

    /**
     * 删除视频观看进度
     * @param vid 视频vid
     * @return 被删除的视频观看进度实体类的个数
     */
    public int deleteVideoProgress(String vid) {
        final SQLiteDatabase db = videoProgressOpenHelper.getWritableDatabase();
        // Returns the number of rows removed, which is 0 or 1 because vid is unique.
        return db.delete("video_progress_table", "vid = ?", new String[]{vid});
    }

    /**
     * 删除指定时间以前的视频观看进度
     * @param i_month 保留的月数
     * @param i_day 保留的天数
     * @param i_hour 保留的小时数
     * @return 被删除的视频观看进度实体类的个数
     */
    public int deleteOverdueVideoProgress(int i_month, int i_day, int i_hour) {
        final SQLiteDatabase db = videoProgressOpenHelper.getWritableDatabase();
        // Subtracting from calendar fields relies on Calendar's default lenient mode, which rolls
        // negative values back into earlier months or days; for example 3 March 10:00 with (1, 5,
        // 12) becomes 3 February, then 29 January, then 28 January 22:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - i_month);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - i_day);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - i_hour);
        // The cutoff is formatted with the same DatabaseFormats.dateFormat used on save and
        // wrapped in SQLite datetime(); rows saved strictly before it are deleted and their count
        // is returned.
        return db.delete("video_progress_table", "save_date < datetime(?)", new String[]{DatabaseFormats.dateFormat.format(calendar.getTime())});
    }
}
