// Stand-in for the video SDK's QuestionDatabaseService (the served 2.15.2 class fails bytecode verification on a JVM): keeps a downloaded video's questions in SQLite.
package com.easefun.polyvsdk.database.question;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.List;

public class QuestionDatabaseService extends SQLiteOpenHelper {
    public QuestionDatabaseService(Context context) {
        super(context, "polyv_question.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE question (vid TEXT, type INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteQuestionByVid(String vid) {
        getWritableDatabase().delete("question", "vid = ?", new String[]{vid});
    }

    public void insertQuestionList(List<PolyvQuestionVO> questions) {
        SQLiteDatabase db = getWritableDatabase();
        for (PolyvQuestionVO question : questions) {
            ContentValues values = new ContentValues();
            values.put("vid", question.getVid());
            values.put("type", question.getType());
            values.put("json", question.getJson());
            db.insert("question", null, values);
        }
    }
}
