/*
 * Creates and versions the SQLite database, which has two tables: quote holds each quote's text,
 * and favorite holds rows that point at a quote's _id through quote_id. SQLiteOpenHelper calls
 * onCreate when the database file is first made and calls onUpgrade when DATABASE_VERSION is
 * raised above the stored version.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	private static final String DATABASE_NAME = "LoveNRomanceQuote";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE_1 =
		        "create table quote (_id integer primary key autoincrement, "
		        + "quote_text text not null);";
	private static final String DATABASE_CREATE_2 =
		        "create table favorite (_id integer primary key autoincrement, "
		        + "quote_id integer not null);";
	

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE_1);
		db.execSQL(DATABASE_CREATE_2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // An upgrade drops both tables and rebuilds them empty, so every quote and favorite is
        // lost; raising DATABASE_VERSION from 1 to 2 would run this path.
        db.execSQL("DROP TABLE IF EXISTS quote");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);

	}

}
