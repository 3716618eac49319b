/*
 * Stores one integer score per row in a local SQLite database and reads them back as a list. The
 * constructor only names the database; SQLiteOpenHelper opens it on the first getWritableDatabase
 * or getReadableDatabase call, running onCreate when the file is new and onUpgrade when
 * DATABASE_VERSION rises. Callers add rows with addScore, change one row by id with updateScore,
 * and read either every score value or the row count.
 */
package prisavan.probleme.probleme.of.math;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBhelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every stored score.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "gameinfo";
    private static final String TABLE_NAME = "infoo3";
    private static final String KEY_ID = "id";
    private static final String SCORE = "score";

    public DBhelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out; on
        // an empty table the first rows get ids 1, 2, 3 and so on.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + SCORE + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    public void addScore(int s) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SCORE, s);

        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns the number of rows changed: 1 when a row has this id, 0 when none does.
     */
    public int updateScore(int s , int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SCORE, s);

        // updating row
        return db.update(TABLE_NAME, values, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public ArrayList<Integer> getAllScore() {
        ArrayList<Integer> scoreList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
               // Column 1 is SCORE, because the table is created with id first.
               scoreList.add(cursor.getInt(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return scoreList;
    }
    public int getScoreCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int i=0;
        // Counts rows one at a time while walking the cursor; an empty table skips the loop and
        // returns 0.
        if (cursor.moveToFirst()) {
            do {
               i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return i;
    }
}
