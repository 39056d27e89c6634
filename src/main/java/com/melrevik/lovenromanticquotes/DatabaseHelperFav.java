/*
 * Creates a second SQLite file whose only table, favorite, stores bare quote ids, and onCreate
 * builds that table the first time the file is opened.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the favorites database. It is a file of its own, so the favorites outlive each copy of the
 * bundled quote database over "LoveNRomanceQuote".
 */
public class DatabaseHelperFav extends SQLiteOpenHelper{
	
	private static final String DATABASE_NAME = "LoveNRomanceQuoteFav";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Rows hold only a quote_id, with no unique constraint, so a quote starred twice would be
	 * stored twice unless callers check first.
	 */
	private static final String DATABASE_CREATE =
		        "create table favorite (_id integer primary key autoincrement, "
		        + "quote_id integer not null);";
	

	public DatabaseHelperFav(Context context) {
		// Passing null as the cursor factory makes SQLite use its default cursors, and raising
		// DATABASE_VERSION would route existing files through onUpgrade, which changes nothing.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only version, so there is nothing to upgrade from.
	}

}
