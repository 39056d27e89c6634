/*
 * Main quote screen, showing one quote at a time by its 1-based id from the bundled quotes
 * database. onCreate first counts launches in the "started" preference to open the what's-new and
 * rate screens once each. It then compares the stored "dbVersion" with the app's versionCode and,
 * when they differ, copies the asset database over the one in the databases folder. This copy
 * happens before any adapter opens. Next it restores the id saved under "position" (default 1) and
 * shows that quote. Buttons and flings move the id within 1..allNum and save it after each step,
 * and the star toggles the favorite state of the current id.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoveAndRomanticQuotes extends MenuActivity implements View.OnClickListener{
	/**
	 * Name of the database file under the app's databases folder; the asset copied into it at
	 * onCreate has the same name.
	 */
	private static final String DATABASE_NAME = "LoveNRomanceQuote";
	private TextView  quote_textView;
	private String quote_text;
	private DbAdapter DBAdapter;
	private DbAdapterFav DBAdapterFav;
	private int allNum;
	private Button next, prev, sms,favorite;
	/**
	 * Id of the quote on screen, 1-based; used both for fetchData and as the favorites key.
	 */
	private int num;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MAX_OFF_PATH = 2500;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private SharedPreferences prefs;
	private String position, started;
	/**
	 * App versionCode; stays 0 if the package lookup fails.
	 */
	private int version;
	/**
	 * Stays 0 on the first launch, when no counter exists yet.
	 */
	int startedNum=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    
	    ((Track) getApplication()).getTracker(
	        Track.TrackerName.APP_TRACKER);
	    
	    //Admob
	    LinearLayout layout   = (LinearLayout)findViewById(R.id.mainLine);
		Common adClass = new Common();
		AdView adView = new AdView(LoveAndRomanticQuotes.this);
		adClass.showAdmob(layout, adView);
	    
		//Whats New
		prefs = PreferenceManager.getDefaultSharedPreferences(LoveAndRomanticQuotes.this);
		started = prefs.getString("started", null);
		
		// First launch: store "0" without incrementing.
		if(started == null)
		{
			SharedPreferences.Editor editSettings = prefs.edit();
			editSettings.putString("started", "0");
			editSettings.commit();
		}
		else
		{
			// Later launches add one, e.g. a stored "2" becomes 3.
			startedNum = Integer.parseInt(started);
			startedNum++;
			
			SharedPreferences.Editor editSettings = prefs.edit();
			editSettings.putString("started", String.valueOf(startedNum));
			editSettings.commit();
		}
		
		// Tracing the counter: launch 1 stores 0, launch 2 gives 1, so the what's-new screen opens
		// on the fourth launch and the rate screen on the sixth.
		if(startedNum == 3)
		{
			Intent whatsNew = new Intent(this, WhatsNew.class);
        	startActivity(whatsNew);
		}
		  if(startedNum == 5)
		  {
			  Intent plzRate = new Intent(this, PlzRate.class);
	      	startActivity(plzRate);
		  }
		
		try {
			// versionCode of this installed package; flag 0 requests no extra package data.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionCode;            
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			
		}
		
		// The same default preferences as above; this repeats the lookup and changes nothing.
		prefs = PreferenceManager.getDefaultSharedPreferences(LoveAndRomanticQuotes.this);
		String dbVersion = prefs.getString("dbVersion", null);
		
		// A missing value is treated as "0", so a first run with any nonzero versionCode triggers
		// the copy below.
		if (dbVersion == null) 
		{
			dbVersion="0";
		}
		
		
        // The file in the app's databases folder, which the copy below makes when it is missing.
        File dbFile= getDatabasePath(DATABASE_NAME);
		
		// Replace the bundled database whenever the app version changes
		int matchKey=Integer.parseInt(dbVersion);
        if (matchKey != version )
        {                      
            // The previous copy is deleted so the new file is written from scratch.
            dbFile.delete();

            InputStream myInput;
            try {
            	myInput = this.getAssets().open("LoveNRomanceQuote");
                
                // On a first run the databases folder may not exist yet, so it is created before
                // the output stream opens.
                dbFile.getParentFile().mkdirs();
                String outFileName = dbFile.getPath();

                 // copying the database to outFileName
                OutputStream myOutput = new FileOutputStream(outFileName);

                // write the bytes
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, ending the loop; each pass writes only the
                // bytes actually read.
                while ((length = myInput.read(buffer))>0){
                    myOutput.write(buffer, 0, length);
                }

                //Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
                
                // dbVersion is recorded only after a complete copy; if an IOException is thrown,
                // it stays unchanged and the next launch copies again.
                SharedPreferences.Editor versionEdit = prefs.edit();
				versionEdit.putString("dbVersion", String.valueOf(version));
				versionEdit.commit();
				
            } catch (IOException e) {
				e.printStackTrace();
			}
                             
        }	
	    
		prefs = PreferenceManager.getDefaultSharedPreferences(LoveAndRomanticQuotes.this);
		position = prefs.getString("position", null);
		// First run starts at id 1; unlike "favposition", this value is an id, not a zero-based
		// index.
		if(position == null)
		{
			SharedPreferences.Editor editSettings = prefs.edit();
			editSettings.putString("position", "1");
			editSettings.commit();
			position = "1";
		}
		
       
   		// The adapters are opened only after the copy step so they see the current file.
   		DBAdapter = new DbAdapter(this);
   		// Open the favorites database.
   		DBAdapterFav = new DbAdapterFav(this);
   		DBAdapter.open();
   		DBAdapterFav.open();
   		
   		num = Integer.parseInt(position);

   		Cursor data = DBAdapter.fetchData(num);
   		// Only the row count is needed here, so this cursor is closed at once; allNum becomes the
   		// highest id navigation allows.
   		Cursor all = DBAdapter.fetchAll();
   		allNum = all.getCount();
   		all.close();
    	
   		startManagingCursor(data);
   		quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
        
        quote_textView=(TextView)findViewById(R.id.quote_text);
        
        quote_textView.setText(quote_text);
        
        // Runs before the button fields are assigned below; checkFavorite looks up the button
        // itself, so this order works.
        checkFavorite(num);
        
        next=(Button)findViewById(R.id.next);
        prev=(Button)findViewById(R.id.prev);
        sms=(Button)findViewById(R.id.sms);
        favorite=(Button)findViewById(R.id.favorite);
        
        next.setOnClickListener(LoveAndRomanticQuotes.this);
        prev.setOnClickListener(LoveAndRomanticQuotes.this);
        sms.setOnClickListener(LoveAndRomanticQuotes.this);
        favorite.setOnClickListener(LoveAndRomanticQuotes.this);
        
        gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            return gestureDetector.onTouchEvent(event);
	        }
	    };
	    ScrollView scroll = (ScrollView)findViewById(R.id.scroll);
	    scroll.setOnTouchListener(gestureListener);
        
      
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sms:
			Intent sendIntent = new Intent(this, SelectSend.class);
			sendIntent.putExtra("quote", quote_text);
			startActivity(sendIntent);
			break;
		case R.id.favorite:
			
			changeFavorite(num);
			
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
		// Ids are walked as the range 1..allNum; at allNum next does nothing.
		if(num < allNum)
		{
			num++;
			Cursor data = DBAdapter.fetchData(num);
			startManagingCursor(data);
			quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
			
	        quote_textView.setText(quote_text);
	        
	        checkFavorite(num);

	        SharedPreferences.Editor editSettings = prefs.edit();
            // Saved on every step so the next onCreate reopens this quote.
            editSettings.putString("position", Integer.toString(num));
            editSettings.commit();
	        
		}
	}
	
	public void prevQuote()
	{
		// Id 1 is the first quote, so prev does nothing there.
		if(num > 1)
		{
			num--;
			Cursor data = DBAdapter.fetchData(num);
			startManagingCursor(data);
			quote_text = data.getString(data.getColumnIndexOrThrow("quote_text"));
			
	        quote_textView.setText(quote_text);

	        checkFavorite(num);
	        
	        SharedPreferences.Editor editSettings = prefs.edit();
            editSettings.putString("position", Integer.toString(num));
            editSettings.commit();
	        
		}
	}

	/**
	 * The num parameter is a quote id; fetchFav above 0 selects the filled star, otherwise the
	 * blank one. The button is looked up and wired again each call.
	 */
	public void checkFavorite(int num)
	{
		favorite=(Button)findViewById(R.id.favorite);
        favorite.setOnClickListener(LoveAndRomanticQuotes.this);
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
	 * Toggles the current id in the favorites table; navigation here is by id, so nothing needs
	 * re-querying and only the star is refreshed.
	 */
	public void changeFavorite(int num)
	{
		 int isFavorite=DBAdapterFav.fetchFav(num);
		 if(isFavorite > 0)
			{
				DBAdapterFav.deleteFav(num);
				Toast.makeText(getApplicationContext(), "Deleted from favorite", Toast.LENGTH_LONG).show();
				checkFavorite(num);
			}
			else
			{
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
                // Flings with more than 2500 px of vertical travel are ignored.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// The finger moved left far and fast enough, so go forward.
                	nextQuote();
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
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
