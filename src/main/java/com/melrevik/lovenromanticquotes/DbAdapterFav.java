/*
 * Gives the favorite table its own adapter, opened through DatabaseHelperFav instead of
 * DatabaseHelper. It offers the same favorite operations as DbAdapter: insert or delete by
 * quote_id, fetch one row by _id, count the rows for a quote, and fetch all rows. As with
 * DbAdapter, open() must run before any other call, all instances share the static Context, and
 * the fetch cursors other than fetchFav's stay open for the caller to close.
 */
package com.melrevik.lovenromanticquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DbAdapterFav {
	public static final String KEY_QUOTE_ID = "quote_id";
	public static final String DB_TABLE_FAVORITE = "favorite";
	public static final String KEY_ID = "_id";

	private DatabaseHelperFav dbHelper;
	private SQLiteDatabase db;
	
	private static Context context;
	
	public DbAdapterFav (Context context){
		DbAdapterFav.context = context;
	}
	
	public DbAdapterFav open() throws SQLException {
		dbHelper = new DatabaseHelperFav(context);
        db = dbHelper.getWritableDatabase();
        return this;
	}
	
	public void close() {
		dbHelper.close();
		db.close();
    }
	
	
	
	public long insertFav(int quote_id) {
        
        ContentValues values = createContentFav(quote_id);
        return db.insert(DB_TABLE_FAVORITE, null, values);
    }
	
	/**
	 * Returns the number of deleted rows, which is 0 when the quote was not a favorite.
	 */
	public long deleteFav(int quote_id) {
        return db.delete(DB_TABLE_FAVORITE, KEY_QUOTE_ID + "=" + quote_id, null);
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
	 * Only the row count is needed, so the cursor is closed here; a quote saved twice gives 2.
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

	public Cursor fetchFavAll() throws SQLException {

		Cursor mCursor =  db.query( true,DB_TABLE_FAVORITE,            		
        		new String[] {KEY_ID, KEY_QUOTE_ID}, 
        		null, null, null, null, null, null);
        if(mCursor != null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }
	
	
private ContentValues createContentFav(
			int quote_id) {
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTE_ID, quote_id);
        return values;
	}

/**
 * Call Begin, then SetTransactionSuccessful, then End, all on the same open adapter; ending
 * without the middle call rolls the work back.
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
