/*
 * Opens riddlesdb.db through SQLiteAssetHelper, which provides a database shipped in the app's
 * assets. getUserData reads all four columns of every row in the riddles table into a list of
 * RiddleModel. The database is opened and closed on each call.
 */
package com.quiz.mindriddles.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "riddlesdb.db";

    private static String TABLE = "riddles";

    private static final String id = "id";
    private static final String text = "text";
    private static final String answer = "answer";
    private static final String type = "type";

    SQLiteDatabase db;
    Cursor cursor;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public ArrayList<RiddleModel> getUserData() {
        db = getWritableDatabase();
        String[] columns = new String[]{
                id, text, answer, type
        };
        // No selection or ordering is given, so every row comes back in SQLite's default order.
        cursor = db.query(TABLE, columns, null, null, null, null, null);
        ArrayList<RiddleModel> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            RiddleModel model = new RiddleModel();
            // The column lookups use literal names that must match the constants above. A missing
            // column gives index -1.
            model.setId(cursor.getInt(cursor.getColumnIndex("id")));
            model.setText(cursor.getString(cursor.getColumnIndex("text")));
            model.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
            model.setType(cursor.getString(cursor.getColumnIndex("type")));
            arrayList.add(model);
        }
        // An empty table returns an empty list and not null.
        db.close();
        cursor.close();

        return arrayList;
    }
}
