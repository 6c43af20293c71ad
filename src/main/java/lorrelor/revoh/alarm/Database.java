/*
 * Keeps the app's data in a SQLite file through SQLiteOpenHelper, which creates three tables on
 * first open and drops and rebuilds them when the version rises. The "route" table holds train,
 * town and coordinate rows; the "alarm" table holds one row per destination town with coordinates,
 * a GEO distance, an ALARM flag and a RINGING flag; the "music" table holds setting rows, seeded
 * with one entry. Every public method except addSetting opens the writable database itself, and
 * query methods return an open Cursor for the caller to read and close.
 */
package lorrelor.revoh.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ALARM.db";

    public static final String TABLE_NAME = "route";
    public static final String COL_1 = "ID";
    public static final String COLUMN_1 = "ID";// auto increment

    /**
     * COLUMN_2 to COLUMN_7 are the columns created in TABLE_NAME1 ("alarm") and are written by
     * insertData1 and the town-keyed updates.
     */
    public static final String COLUMN_2 = "DES_TOWN";
    public static final String COLUMN_3 = "DES_LAT";
    public static final String COLUMN_4 = "DES_LNG";
    public static final String COLUMN_5 = "GEO";
    public static final String COLUMN_6 = "ALARM";

    public static final String TABLE_NAME1 = "alarm";

    /**
     * These four names are columns created in TABLE_NAME ("route"), as used by insertData and
     * updateData, not in TABLE_NAME1.
     */
    public static final String COL_1_1 = "TRAIN";
    public static final String COL_2 = "TOWN";
    public static final String COL_3 = "LAT";
    public static final String COL_4 = "LNG";


    //--------------Set Ringtone--------------------
    public static final String COLUMN_7 = "RINGING";

    public static final String TABLE_NAME2 = "music";
    public static final String C_1 = "ID";// auto increment
    public static final String C_2 = "MUSIC";
    public static final String C_3 = "MUSIC_ID";



    public Database(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards every stored row.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT,TRAIN TEXT,TOWN TEXT,LAT TEXT,LNG TEXT)");
        // DES_TOWN is NOT NULL and UNIQUE, so a town has at most one alarm row: insertData1 with a
        // repeated or null town fails and returns false, and each update keyed by DES_TOWN touches
        // at most one row.
        db.execSQL( "create table " + TABLE_NAME1 +" (ID INTEGER PRIMARY KEY AUTOINCREMENT,DES_TOWN TEXT not null unique,DES_LAT TEXT,DES_LNG TEXT,GEO TEXT,ALARM TEXT,RINGING TEXT)");
        db.execSQL( "create table " + TABLE_NAME2 + " (ID INTEGER PRIMARY KEY AUTOINCREMENT,MUSIC TEXT,MUSIC_ID TEXT)");
        // Seeds the music row (MUSIC "music", MUSIC_ID "0") that updateMusic later changes by its
        // label; it uses the db handed to onCreate because the helper's database is still being
        // opened.
        addSetting(db,"music","0");//first initiation
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all three tables before rebuilding them, so every route, alarm and music row is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME1);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME2);
        onCreate(db);
    }

    // update the ringing flag of a town's alarm
    public boolean updateRingtone(String town,String type_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_7, type_id);
        // Sets RINGING only on the alarm row whose DES_TOWN equals town.
        db.update(TABLE_NAME1, contentValues, "DES_TOWN = ?",new String[] {town});
        // True is returned whatever the number of rows changed, including none.
        return true;
    }

    public Cursor offRingtone(String town,String ringtone) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the town's row only while its RINGING equals ringtone, e.g. (town, "1") yields
        // one row if that alarm's flag is "1" and an empty cursor otherwise.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME1 + " where DES_TOWN = ? and RINGING = ?",
                new String[] {String.valueOf(town), String.valueOf(ringtone)});
        return res;
    }

    public void addSetting(SQLiteDatabase db, String musicLab, String musicID) {
        ContentValues values = new ContentValues();
        values.put(C_2, musicLab);
        values.put(C_3, musicID);
        // The insert result is not checked, so a failed seed goes unreported.
        db.insert(TABLE_NAME2, null, values);
    }

    public boolean updateMusic(String musicLab, String musicID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(C_3, musicID);
        // Changes MUSIC_ID only where MUSIC equals musicLab; with the seeded row,
        // updateMusic("music", id) updates it, while any other label changes nothing.
        db.update(TABLE_NAME2, values, C_2 + " = ?",new String[] {musicLab});
        return true;
    }

    public Cursor offMusic() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every music row, including the seeded one.
        Cursor res = db.rawQuery("select ID,MUSIC,MUSIC_ID from music ", null);
        return res;
    }

    public boolean insertData(String train, String town, String lat, String lng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1_1, train);
        contentValues.put(COL_2, town);
        contentValues.put(COL_3, lat);
        contentValues.put(COL_4, lng);
        // insert gives the new row ID, or -1 on failure, which becomes the boolean result.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }
    public boolean insertData1(String des_town,String des_Lat, String des_lng, String geo, String Alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_2, des_town);
        contentValues.put(COLUMN_3, des_Lat);
        contentValues.put(COLUMN_4, des_lng);
        contentValues.put(COLUMN_5, geo);
        contentValues.put(COLUMN_6, Alarm);
        // New alarms start with RINGING "0"; updateRingtone changes it later.
        contentValues.put(COLUMN_7, "0");
        long result = db.insert(TABLE_NAME1, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public Cursor getTown()    // get all list
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from " + TABLE_NAME + " ", null);
        return res;
    }

    public Cursor getal()    // get all list
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every alarm row, enabled or not.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME1 + " ", null);
        return res;
    }

    public Cursor service() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only alarms whose ALARM is the text '1' come back, the value the list adapter shows as
        // switched on.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME1 + " where ALARM ='1'", null);
        return res;
    }

    public Cursor getLatLng(String town) {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null town into the text "null" rather than a null argument.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME + " where TOWN = ?",
                new String[] {String.valueOf(town)});
        return res;
    }

    public boolean update(String town,String offAlarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Writes the ALARM flag, e.g. "0" or "1", for the town's row; always returns true.
        contentValues.put(COLUMN_6, offAlarm);
        db.update(TABLE_NAME1, contentValues, "DES_TOWN = ?",new String[] {town});
        return true;
    }
    public boolean update_alarm(String town,String geo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Writes a new GEO distance for the town's row; always returns true.
        contentValues.put(COLUMN_5, geo);
        db.update(TABLE_NAME1, contentValues, "DES_TOWN = ?",new String[] {town});
        return true;
    }


    public boolean updateData(String id, String town, String lat, String lng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ID is written back with the same value it is matched on, so the row keeps its key; TOWN,
        // LAT and LNG change while TRAIN stays as it was.
        contentValues.put(COLUMN_1, id);
        contentValues.put(COL_2, town);
        contentValues.put(COL_3, lat);
        contentValues.put(COL_4, lng);
        db.update(TABLE_NAME, contentValues, COL_1 + " = ?", new String[]{id});
        return true;
    }

    public void deleteData() {
        // Clears the route table with raw SQL; deletetable does the same through delete().
        this.getWritableDatabase().execSQL("delete from " + TABLE_NAME);
    }

    public void deleteData_1() {
        // Clears every alarm row.
        this.getWritableDatabase().execSQL("delete from " + TABLE_NAME1);
    }

    public void deleteUniqueData(String town) {
        // Removes only the alarm row of that town; a town with no row changes nothing.
        this.getWritableDatabase().delete(TABLE_NAME1, "DES_TOWN = ?",new String[] {town});
    }

    public void deletetable() {
        this.getWritableDatabase().delete(TABLE_NAME, null, null);
    }
}
