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

    public void save() {
        ContentValues values = new ContentValues();
        values.put("path", path);
        Db.get().getWritableDatabase().insert("picture", null, values);
    }

    public static List<PictureModel> findAll() {
        List<PictureModel> all = new ArrayList<>();
        try (Cursor cursor = Db.get().getReadableDatabase()
                .query("picture", new String[]{"path"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                PictureModel picture = new PictureModel();
                picture.path = cursor.getString(0);
                all.add(picture);
            }
        }
        return all;
    }

    private static class Db extends SQLiteOpenHelper {
        private static Db instance;

        private Db(Context context) {
            super(context, "logo.db", null, 1);
        }

        static synchronized Db get() {
            if (instance == null) instance = new Db(App.getContext());
            return instance;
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
