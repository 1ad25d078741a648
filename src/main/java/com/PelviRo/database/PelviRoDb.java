/*
 * Provides the app's SQLite storage from a prebuilt database file shipped in the assets, not from
 * SQL run by the helper. The constructor works out the database path and calls createDataBase,
 * which copies the asset there only when no file exists yet; every query then opens that copied
 * file through the helper. A friends table is appended to by SaveFriendsList, emptied by
 * deleteFriendListTbl and read back as FriendList beans, while a popup table records per user id
 * whether a popup has been marked as shown. Four methods store their handle in the db field and
 * close it after one operation.
 */
package com.PelviRo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.PelviRo.beans.FriendList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PelviRoDb extends SQLiteOpenHelper {

    /**
     * Used both as the helper's database name and as the asset file name, so the copied file is
     * the one the helper opens.
     */
    private static String DB_NAME = "pelviRoDb";
    /**
     * No code here creates this table, so the name must match the table inside the shipped asset
     * exactly.
     */
    private static String DB_FRIEND_TBL = "freinds_list";
    private static String FRIEND_FB_ID = "fb_id";
    private static String FRIEND_FB_NAME = "fb_name";
    private static String FRIEND_FB_EMAIL = "email";
    private static String FRIEND_FB_GENDER = "gender";
    private static String FRIEND_FB_IMG_PATH = "img_path";
    private static String FRIEND_FB_CREATE_ON = "create_on";

    /**
     * Holds one row per user id, whose is_show_popup column becomes 1 once
     * UpdateFriendListPopupShow has run for that id.
     */
    private static String DB_MY_FRIEND_POPUP_TBL = "my_friend_list_popup";
    private static String MY_FRIEND_USER_FB_ID = "user_fb_id";
    private static String MY_FRIEND_IS_SHOW_POPUP = "is_show_popup";

    /**
     * Set in the constructor to the databases folder under the app's data directory, which is
     * where SQLiteOpenHelper opens a database by its name.
     */
    private String DB_PATH = null;
    private final Context context;
    private SQLiteDatabase db;

    public PelviRoDb(Context context) {
        // Version 1 and the empty onCreate and onUpgrade mean the schema comes only from the
        // copied asset.
        super(context, DB_NAME, null, 1);
        this.context = context;
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        // Only an IOException is caught here; a failed copy inside createDataBase throws an Error
        // instead, which passes through this catch.
        try {
            createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the helper opens a file with no schema version and creates no tables, so the
     * schema must come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    /**
     * The copy runs only when the file is absent, so a call after a successful copy just logs
     * "exist".
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.e("LoginActivity", "exist");
        } else {
            Log.e("LoginActivity", "write");
            // Opening the database first makes SQLite create the databases directory and an empty
            // file, which the copy then overwrites. The helper is closed first, or it would keep the
            // empty database open and never see the copied tables.
            this.getReadableDatabase();
            this.close();
            try {

                copyDataBase();

            } catch (IOException e) {

                // The empty file would make later launches skip the copy.
                new File(DB_PATH + DB_NAME).delete();
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Tests only that the file exists, not that it holds the expected tables.
     */
    private boolean checkDataBase() {

        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();

    }

    /**
     * Streams the asset over the file that getReadableDatabase just created, replacing its
     * contents byte for byte.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];

        int length;
        // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {

            myOutput.write(buffer, 0, length);

        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }


    /*
     *
     * Get Friend List
     */

    public ArrayList<FriendList> GetFriendList() {
        // An empty table gives an empty list, never null.
        ArrayList<FriendList> friendList = new ArrayList<FriendList>();
        SQLiteDatabase database = this.getWritableDatabase();

        Cursor cursor = database.query(DB_FRIEND_TBL, null, null, null, null, null, null);

        // moveToFirst is false when the table has no rows, so the do-while body is skipped.
        if (cursor.moveToFirst()) {

            do {
                FriendList friendData = new FriendList();
                // get the data into array, or class variable
                friendData.setFb_id(cursor.getString(cursor.getColumnIndex(FRIEND_FB_ID)));
                friendData.setFb_name(cursor.getString(cursor.getColumnIndex(FRIEND_FB_NAME)));
                friendData.setEmail(cursor.getString(cursor.getColumnIndex(FRIEND_FB_EMAIL)));
                friendData.setGender(cursor.getString(cursor.getColumnIndex(FRIEND_FB_GENDER)));
                friendData.setImg_path(cursor.getString(cursor.getColumnIndex(FRIEND_FB_IMG_PATH)));
                friendList.add(friendData);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return friendList;

    }


    /*
     *
     * Add friends
     */

    public void SaveFriendsList(ArrayList<FriendList> friendList) {

        // Rows are appended one insert at a time; nothing is removed first, so replacing the
        // stored list needs deleteFriendListTbl before this call.
        db = getWritableDatabase();
        for (int i = 0; i < friendList.size(); i++) {

            ContentValues values = new ContentValues();
            values.put(FRIEND_FB_ID, friendList.get(i).getFb_id());
            values.put(FRIEND_FB_NAME, friendList.get(i).getFb_name());
            values.put(FRIEND_FB_EMAIL, friendList.get(i).getEmail());
            values.put(FRIEND_FB_GENDER, friendList.get(i).getGender());
            values.put(FRIEND_FB_IMG_PATH, friendList.get(i).getImg_path());
            // insert returns -1 for a row it cannot add, and the loop goes on with the next item.
            db.insert(DB_FRIEND_TBL, null, values);

        }
        db.close();
    }

    /*
     *
     * Delete tbl friendlist form database
     */

    public void deleteFriendListTbl() {

        db = getWritableDatabase();
        // A null where clause removes every row while the table itself stays.
        db.delete(DB_FRIEND_TBL, null, null);
        db.close();
    }

    /*
     *
     * Check already show my Friend List popup show
     */

    public boolean IsFriendListPopupShow(String fb_id) {

        // Returns true, meaning the popup should show, unless a row for this id has is_show_popup
        // equal to 1: no row gives true, a row with 0 gives true, a row with 1 gives false.
        db = getWritableDatabase();
        String query = "SELECT * FROM " + DB_MY_FRIEND_POPUP_TBL + " where " + MY_FRIEND_USER_FB_ID + " = ?";
        Log.e("MyFriendList", query);
        Cursor cursor = db.rawQuery(query, new String[]{fb_id});
        boolean isShow = false;
        // Only the first matching row is read when an id has several rows.
        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            int is_show_popup = cursor.getInt(cursor.getColumnIndex(MY_FRIEND_IS_SHOW_POPUP));
            db.close();
            if (is_show_popup == 1) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = true;
            db.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return isShow;
    }

    /*
     *
     * MYFriend Popup Values Assign To Database
     */

    public void UpdateFriendListPopupShow(String fb_id) {

        // Works as an upsert: an existing row for the id gets its flag set to 1, otherwise a new
        // row is inserted with the id and flag 1, so IsFriendListPopupShow then returns false for
        // that id.
        db = getWritableDatabase();
        String query = "SELECT * FROM " + DB_MY_FRIEND_POPUP_TBL + " where " + MY_FRIEND_USER_FB_ID + " = ?";
        Log.e("MyFriendList", query);
        Cursor cursor = db.rawQuery(query, new String[]{fb_id});
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(MY_FRIEND_IS_SHOW_POPUP, 1);
        if (cursor != null && cursor.getCount() > 0) {

            db.update(DB_MY_FRIEND_POPUP_TBL, values, MY_FRIEND_USER_FB_ID + " = ?", new String[]{fb_id});

        } else {

            // The id is added only on the insert path, because the update path selects the row by
            // id in its where clause.
            values.put(MY_FRIEND_USER_FB_ID, fb_id);
            db.insert(DB_MY_FRIEND_POPUP_TBL, null, values);

        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
    }

    /*
     *
     * Check friend exist in friend table
     */

    public boolean CheckFriend(String fb_id) {

        String query = "SELECT * FROM " + DB_FRIEND_TBL + " where  " + FRIEND_FB_ID + " = ?";
        Log.e("LoginActivity", query);
        Cursor cursor = this.getWritableDatabase().rawQuery(query, new String[]{fb_id});
        // On a fresh cursor moveToNext moves to the first row, so this is true when at least one
        // friend row has this id.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }


}
