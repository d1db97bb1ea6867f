package com.tormerix.morseacademy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table a symbol set, the profile and the practice scores, each row an ID
 * from 1 and one VALUE column. VALUE has no declared type, so a name, an int or a float is kept
 * as it was written.
 */
public class HelperClass extends SQLiteOpenHelper {
    private static final String[] TABLES = {"english_table", "spanish_table", "russian_table",
            "france_table", "armenian_table", "arabic_table", "numbers_table", "operators_table",
            "abbrevs_table", "user_profile", "practice_scores"};

    public HelperClass(Context context) {
        super(context, "morseacademy.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, VALUE)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the row with this id: column 0 the id, column 1 the value.
     */
    public Cursor getData(String table, int id) {
        return getReadableDatabase().rawQuery("SELECT ID, VALUE FROM " + table + " WHERE ID = ?",
                new String[]{String.valueOf(id)});
    }

    public void insertData(String table, int value) {
        ContentValues values = new ContentValues();
        values.put("VALUE", value);
        getWritableDatabase().insert(table, null, values);
    }

    public void insertDataS(String table, String value) {
        ContentValues values = new ContentValues();
        values.put("VALUE", value);
        getWritableDatabase().insert(table, null, values);
    }

    public void updateData(String table, int id, int value) {
        ContentValues values = new ContentValues();
        values.put("VALUE", value);
        update(table, id, values);
    }

    public void updateDataDou(String table, int id, float value) {
        ContentValues values = new ContentValues();
        values.put("VALUE", value);
        update(table, id, values);
    }

    public void updateDataS(String table, int id, String value) {
        ContentValues values = new ContentValues();
        values.put("VALUE", value);
        update(table, id, values);
    }

    private void update(String table, int id, ContentValues values) {
        getWritableDatabase().update(table, values, "ID = ?", new String[]{String.valueOf(id)});
    }
}
