/*
 * Base activity for the app's screens. It inflates the shared options menu and turns each menu
 * item into a start of the matching screen. It also stores the default display for subclasses.
 */
package com.melrevik.lovenromanticquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MenuActivity extends Activity {
	/**
	 * Set in onCreate, so subclasses can use it only after calling super.onCreate.
	 */
	Display display;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        display = getWindowManager().getDefaultDisplay();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.home:
        	Intent homeIntent = new Intent(this, LoveAndRomanticQuotes.class);
        	startActivity(homeIntent);
            return true;
        case R.id.favorites:
        	Intent favoriteIntent = new Intent(this, Favorite.class);
        	startActivity(favoriteIntent);
            return true;
        case R.id.help:
        	Intent helpIntent = new Intent(this, Help.class);
        	startActivity(helpIntent);
            return true;
        case R.id.about:
        	// The about item opens the WhatsNew screen.
        	Intent aboutIntent = new Intent(this, WhatsNew.class);
        	startActivity(aboutIntent);
            return true;
        default:
            // Unknown items return false, leaving them unhandled here.
            return false;
        }
    }
    
}
