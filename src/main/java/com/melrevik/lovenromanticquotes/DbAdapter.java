/*
 * Wraps the quote and favorite tables made by DatabaseHelper with insert, update, delete and query
 * helpers. A caller constructs it with a Context, calls open() before anything else and calls
 * close() when done, because every other method uses the db field that open() sets. Cursors
 * returned by the fetch methods stay open and belong to the caller; fetchFav is the exception and
 * closes its own. The three transaction methods expose SQLiteDatabase transactions so that many
 * inserts can run as one unit.
 */
package com.melrevik.lovenromanticquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DbAdapter {
	public static final String KEY_QUOTE_TEXT = "quote_text";
	public static final String KEY_QUOTE_ID = "quote_id";
	public static final String DB_TABLE_QUOTE = "quote";
	public static final String KEY_ID = "_id";
	public static final String DB_TABLE_FAVORITE = "favorite";

	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	
	/**
	 * Static, so every DbAdapter shares the Context passed to the most recent constructor, and
	 * open() uses that one.
	 */
	private static Context context;

	public DbAdapter (Context context){
		DbAdapter.context = context;
	}
	
	/**
	 * The first call to getWritableDatabase creates the tables through DatabaseHelper.onCreate,
	 * and it throws if the file cannot be opened.
	 */
	public DbAdapter open() throws SQLException {
		dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
        return this;
	}
	
	public void close() {
		dbHelper.close();
		db.close();
    }
	
	
	
	public long insertData(String quote_name) {
        
        ContentValues values = createContentData(quote_name);
        // insert returns the new row's _id, or -1 if the row could not be written.
        return db.insert(DB_TABLE_QUOTE, null, values);
    }
	public long insertFav(int quote_id) {
        
        ContentValues values = createContentFav(quote_id);
        return db.insert(DB_TABLE_FAVORITE, null, values);
    }
	
	/**
	 * Removes every favorite row with this quote_id. If insertFav(7) ran twice, deleteFav(7)
	 * builds quote_id=7, deletes both rows and returns 2.
	 */
	public long deleteFav(int quote_id) {
        return db.delete(DB_TABLE_FAVORITE, KEY_QUOTE_ID + "=" + quote_id, null);
    }

	public int updateData(long rowIndex, String quote_name) {

        
        ContentValues values = createContentData(quote_name);
        // Returns the number of rows changed: 1 when rowIndex matches a quote and 0 when it does
        // not.
        return db.update(DB_TABLE_QUOTE, values, KEY_ID + "=" + rowIndex, null);
    }

	public Cursor fetchData(long rowIndex) throws SQLException {
         
        // The cursor is moved to its first row. With no match it is empty and moveToFirst returns
        // false, so callers must check getCount before they read from it.
        Cursor mCursor =  db.query( true,DB_TABLE_QUOTE, 
        		new String[] {KEY_ID,  KEY_QUOTE_TEXT},
                KEY_ID + "=" + rowIndex, null, null, null, null, null);

        if(mCursor != null){
            mCursor.moveToFirst();
        }
        
        return mCursor;
    }
	
	public Cursor fetchFavorite(long rowIndex) throws SQLException {
        
        Cursor mCursor =  db.query( true,DB_TABLE_FAVORITE, 
        		new String[] {KEY_ID,  KEY_QUOTE_ID},
                KEY_ID + "=" + rowIndex, null, null, null, null, null);

        if(mCursor != null){
            mCursor.moveToFirst();
        }
        
        return mCursor;
    }
	
	/**
	 * Counts the favorite rows with this quote_id. Any count above 0 means the quote
	 * is a favorite.
	 */
	public int fetchFav(long quote_id) throws SQLException {
        
        Cursor mCursor =  db.query( true,DB_TABLE_FAVORITE, 
        		new String[] {KEY_ID,  KEY_QUOTE_ID},
                KEY_QUOTE_ID + "=" + quote_id, null, null, null, null, null);

        if(mCursor == null){
            return 0;
        }
        
        int count = mCursor.getCount();
        mCursor.close();
        return count;
    }


	public Cursor fetchAll() throws SQLException {

		Cursor mCursor =  db.query( true,DB_TABLE_QUOTE,            		
        		new String[] {KEY_ID, KEY_QUOTE_TEXT}, 
        		null, null, null, null, null, null);
        if(mCursor != null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }
	
	public Cursor fetchFavAll() throws SQLException {

		Cursor mCursor =  db.query( true,DB_TABLE_FAVORITE,            		
        		new String[] {KEY_ID, KEY_QUOTE_ID}, 
        		null, null, null, null, null, null);
        if(mCursor != null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }
	
	private ContentValues createContentData(
    		String quote_name) {
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTE_TEXT, quote_name);
        return values;
    }
	
private ContentValues createContentFav(
			int quote_id) {
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTE_ID, quote_id);
        return values;
	}

/**
 * Pair this with EndTransaction in a finally block. EndTransaction commits only if
 * SetTransactionSuccessful ran in between; otherwise it rolls back.
 */
public void BeginTransaction() {
    db.beginTransaction();
}

  public void SetTransactionSuccessful() {
    db.setTransactionSuccessful();
  }

  public void EndTransaction() {
    db.endTransaction();
  }

}
