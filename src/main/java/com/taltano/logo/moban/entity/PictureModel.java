/*
 * Keeps saved image paths in the picture table of logo.db, which Db creates on first open. save
 * adds one row per call, and findAll reads all paths back oldest first. Each opens the database
 * through App's static Context and closes it when done.
 */
package com.taltano.logo.moban.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltano.logo.moban.App;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved picture, kept in the app's SQLite database.
 */
public class PictureModel {
    public String path;

    /**
     * A duplicate path makes a new row, since the table has no unique rule; a null path breaks NOT
     * NULL, and insert returns -1 instead of throwing.
     */
    public void save() {
        ContentValues values = new ContentValues();
        values.put("path", path);
        try (SQLiteDatabase db = new Db(App.getContext()).getWritableDatabase()) {
            db.insert("picture", null, values);
        }
    }

    public static List<PictureModel> findAll() {
        List<PictureModel> all = new ArrayList<>();
        try (SQLiteDatabase db = new Db(App.getContext()).getReadableDatabase();
             Cursor cursor = db.query("picture", new String[]{"path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                PictureModel picture = new PictureModel();
                picture.path = cursor.getString(0);
                all.add(picture);
            }
        }
        return all;
    }

    private static class Db extends SQLiteOpenHelper {
        Db(Context context) {
            super(context, "logo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE picture (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
