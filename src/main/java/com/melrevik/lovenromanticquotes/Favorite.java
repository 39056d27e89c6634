/*
 * Shows the user's favorite quotes one at a time. A cursor over the favorites table supplies each
 * quote id, and the main quotes database is asked for that quote's text. The zero-based index into
 * that cursor, cursorPosition, is saved under "favposition" after every move, so reopening the
 * screen resumes at the same favorite. The next and prev buttons and horizontal flings all go
 * through nextQuote and prevQuote. The star button goes through changeFavorite, which on removal
 * re-queries the favorites, clamps the index and hides the controls once none are left. Both
 * database adapters are opened in onCreate and closed in onDestroy.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

public class Favorite extends MenuActivity implements View.OnClickListener{
	private TextView  quote_textView;
	private String quote_text;
	private DbAdapter DBAdapter;
	private DbAdapterFav DBAdapterFav;
	/**
	 * Cursor over every favorite row; its current row must stay at cursorPosition, because the
	 * navigation methods move it one step and change the counter together.
	 */
	private Cursor allData;
	private int allNum;
	private Button next, prev, sms,favorite;
	/**
	 * cursorPosition is the zero-based row of allData on screen; quote_id is the id of the quote
	 * shown, which the star button acts on.
	 */
	private int num,quote_id, cursorPosition;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * A fling pages only when the finger travels more than 50 px sideways at over 200 px/s
	 * horizontally, and is ignored when vertical travel exceeds 2500 px.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MAX_OFF_PATH = 2500;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private SharedPreferences prefs;
	private String position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.favorite);
	    ((Track) getApplication()).getTracker(
	        Track.TrackerName.APP_TRACKER);
	    
	    //Admob
	    LinearLayout layout   = (LinearLayout)findViewById(R.id.mainLine);
		Common adClass = new Common();
		AdView adView = new AdView(Favorite.this);
		adClass.showAdmob(layout, adView);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(Favorite.this);
		// Stored as a string and parsed below; null on first use, so "0" is written and used.
		position = prefs.getString("favposition", null);
		if(position == null)
		{
			SharedPreferences.Editor editSettings = prefs.edit();
			editSettings.putString("favposition", "0");
			editSettings.commit();
			position = "0";
		}
		
	    quote_textView=(TextView)findViewById(R.id.quote_text);
        next=(Button)findViewById(R.id.next);
        prev=(Button)findViewById(R.id.prev);
        sms=(Button)findViewById(R.id.sms);
        favorite=(Button)findViewById(R.id.favorite);
        
        next.setOnClickListener(Favorite.this);
        prev.setOnClickListener(Favorite.this);
        sms.setOnClickListener(Favorite.this);
        favorite.setOnClickListener(Favorite.this);

   		DBAdapter = new DbAdapter(this);
   		// Open the favorites database.
   		DBAdapterFav = new DbAdapterFav(this);
   		DBAdapter.open();
   		DBAdapterFav.open();
   		
   		cursorPosition = Integer.parseInt(position);
   		// fetchFavAll and getCount give the list and its size; navigation bounds are computed from
   		// allNum.
   		allData = DBAdapterFav.fetchFavAll();
   		allNum = allData.getCount();
   		
   		// With no favorites the cursor is never positioned, so the buttons are hidden and only the
   		// message is shown.
   		if(allNum > 0)
   		{
   			// The stored position may lie past the end if favorites were removed elsewhere
   			if(cursorPosition > allNum - 1)
   			{
   				cursorPosition = allNum - 1;
   			}
	   		allData.moveToPosition(cursorPosition);
	   		// startManagingCursor ties the cursor to the activity lifecycle so it is handled along
	   		// with the screen.
	   		startManagingCursor(allData);
	   		// The favorite row holds only the quote id; the text comes from the main database via
	   		// fetchData.
	   		quote_id  = allData.getInt( allData.getColumnIndexOrThrow("quote_id") );
	   		
	   		Cursor quote_data = DBAdapter.fetchData(quote_id);
	   		startManagingCursor(quote_data);
	   		quote_text = quote_data.getString(quote_data.getColumnIndexOrThrow("quote_text"));
	        
	        quote_textView.setText(quote_text);
		    checkFavorite(quote_id);
   		}
   		else
   		{
   			// Registered here too so the empty cursor is managed like the non-empty one.
   			startManagingCursor(allData);
   			favorite.setVisibility(View.INVISIBLE);
   			next.setVisibility(View.INVISIBLE);
   			prev.setVisibility(View.INVISIBLE);
   			sms.setVisibility(View.INVISIBLE);
   			quote_textView.setText("No Favorite Found");
   		}
   		
   		// The detector is fed from the scroll view's touch events so flings over the quote text
   		// page through favorites.
   		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            return gestureDetector.onTouchEvent(event);
	        }
	    };
	    ScrollView scroll = (ScrollView)findViewById(R.id.scroll);
	    scroll.setOnTouchListener(gestureListener);
        
	}
	
	/**
	 * One listener serves all four buttons, told apart by view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sms:
			Intent sendIntent = new Intent(this, SelectSend.class);
			// Hands the text currently on screen to the send screen under the "quote" extra.
			sendIntent.putExtra("quote", quote_text);
			startActivity(sendIntent);
			break;
		case R.id.favorite:
			
			changeFavorite(quote_id);
			
			break;
		
		case R.id.next:
			nextQuote();
			break;
		case R.id.prev:
			prevQuote();
			break;
		}
	}
	
	public void nextQuote()
	{
		// The last valid index is allNum - 1, so with 3 favorites a press at index 2 does nothing.
		if(cursorPosition < (allNum - 1) )
		{
			// Moving the cursor before reading keeps it in step with the incremented
			// cursorPosition.
			allData.moveToNext();
			cursorPosition ++;
			startManagingCursor(allData);
	   		quote_id  = allData.getInt( allData.getColumnIndexOrThrow("quote_id") );
	   		num++;
	   		
	   		Cursor data = DBAdapter.fetchData(quote_id);
			startManagingCursor(data);
			quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
			
	        quote_textView.setText(quote_text);
	        checkFavorite(quote_id);

	        // Saved on every move so that a later onCreate restores this index.
	        SharedPreferences.Editor editSettings = prefs.edit();
            editSettings.putString("favposition", Integer.toString(cursorPosition));
            editSettings.commit();
	        
		}
	}
	
	public void prevQuote()
	{
		
		// Index 0 is the first favorite, so prev does nothing there.
		if(cursorPosition >= 1 )
		{
			allData.moveToPrevious();
			cursorPosition --;
			startManagingCursor(allData);
	   		quote_id  = allData.getInt( allData.getColumnIndexOrThrow("quote_id") );
	   		num++;
	   		Cursor data = DBAdapter.fetchData(quote_id);
			startManagingCursor(data);
			quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
			
	        quote_textView.setText(quote_text);

	        checkFavorite(quote_id);
	        
	        SharedPreferences.Editor editSettings = prefs.edit();
            editSettings.putString("favposition", Integer.toString(cursorPosition));
            editSettings.commit();
	        
		}
	}

	/**
	 * The num parameter is a quote id; fetchFav above 0 selects the filled star, otherwise the
	 * blank one. The button is looked up and wired again here, so this works before the fields are
	 * set.
	 */
	public void checkFavorite(int num)
	{
		favorite=(Button)findViewById(R.id.favorite);
        favorite.setOnClickListener(Favorite.this);
        int isFavorite=DBAdapterFav.fetchFav(num);
        
		if(isFavorite > 0)
		{
			favorite.setBackgroundResource(R.drawable.star);
		}
		else
		{
			favorite.setBackgroundResource(R.drawable.star_blank);
		}
	}
	
	/**
	 * Toggles the quote's favorite state; only the removal path re-queries the list, since
	 * removing a row shifts the later rows.
	 */
	public void changeFavorite(int num)
	{
		 int isFavorite=DBAdapterFav.fetchFav(num);
		 if(isFavorite > 0)
			{
				DBAdapterFav.deleteFav(num);
				Toast.makeText(getApplicationContext(), "Deleted from favorite", Toast.LENGTH_LONG).show();
				
				// The old cursor no longer matches the table after the delete, so the list and its
				// count are fetched again.
				allData = DBAdapterFav.fetchFavAll();
		   		allNum = allData.getCount();
				
		   		// If the index still exists, the next favorite has slid into it; otherwise step
		   		// back. Example: at index 2 of 3, deleting leaves 2 rows, 1 >= 2 fails, so
		   		// cursorPosition becomes 1.
		   		if((allNum-1) >= cursorPosition)
		   		{
		   			allData.moveToPosition(cursorPosition);
		   		}
		   		else
		   		{
		   			cursorPosition--;
		   			allData.moveToPosition(cursorPosition);
		   		}
		   		
		   		
		   		// With rows left, show the row now at cursorPosition; with none, fall through to
		   		// the empty screen.
		   		if(allNum > 0)
		   		{
			   		startManagingCursor(allData);
			   		quote_id  = allData.getInt( allData.getColumnIndexOrThrow("quote_id") );
			   		
			   		Cursor data = DBAdapter.fetchData(quote_id);
					startManagingCursor(data);
					quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
					
			        quote_textView.setText(quote_text);
	
			        checkFavorite(quote_id);
			        
			        SharedPreferences.Editor editSettings = prefs.edit();
		            editSettings.putString("favposition", Integer.toString(cursorPosition));
		            editSettings.commit();
		   		}
		   		else
		   		{
		   			startManagingCursor(allData);
		   			favorite.setVisibility(View.INVISIBLE);
		   			next.setVisibility(View.INVISIBLE);
		   			prev.setVisibility(View.INVISIBLE);
		   			sms.setVisibility(View.INVISIBLE);
		   			quote_textView.setText("No Favorite Found");
		   			
		   			// Resets the stored index so the next visit starts at the first favorite.
		   			SharedPreferences.Editor editSettings = prefs.edit();
		            editSettings.putString("favposition", "0");
		            editSettings.commit();
		   		}
			}
			else
			{
				// Adds the quote back and refreshes the star; allData and allNum are not
				// re-queried on this path.
				DBAdapterFav.insertFav(num);
				Toast.makeText(getApplicationContext(), "Added to favorite", Toast.LENGTH_LONG).show();
				checkFavorite(num);
				
			}
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Analytics start and stop are paired with onStart and onStop.
	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	@Override
	public void onDestroy() {
	  super.onDestroy();
	  // Closes both adapters opened in onCreate.
	  DBAdapter.close();
	  DBAdapterFav.close();
	}
	
	/**
	 * Turns horizontal flings on the scroll view into next and previous steps.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Flings that drift too far vertically are not treated as page turns.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// The finger moved left by more than the minimum at enough speed, so go
                	// forward.
                	nextQuote();
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// The finger moved right, the mirror case, so go back.
                	prevQuote();
                }
            } catch (Exception e) {
            }
            // Always reports the fling as not consumed; an exception inside the try also ends here
            // with false.
            return false;
        }
    }
	
	
}
