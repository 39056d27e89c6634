/*
 * Shows a screen asking the user to rate the app on Google Play. It builds an HTML page as a
 * string, renders it in a WebView, and sends the close button back to the main quotes activity.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class PlzRate extends MenuActivity implements View.OnClickListener{
	private Button close;
	
	String text;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.plz_rate);
		
		
		
		// Construct HTML Text
		text = "<html><body style='background:#ddc6d0;'>";
		
		// Each append extends the string begun just above, and the closing tags come last so the
		// page is complete before it is loaded.
		text += "<h2 style='text-align:center;'>Please rate us on Google Play</h2>";
		text += "<p align='justify'><b>A humble request to you: </b>Dear visitor, If you like this app, please give us a good rating & review on google play & show us your support. With your support, we'll be able to provide you more & more great apps. Thanks in advance.</p>";		
		text += "<p align='center'><a href='market://details?id=com.melrevik.lovenromanticquotes'>Click this link to rate us</a></p>";
		
		//End HTML Text
		text += "</body></html>";
		
		
		
		WebView about_text = (WebView) findViewById(R.id.about_text);
		// With a null base URL and history URL, the string itself is the page, in UTF-8, and its
		// inline styles need no outside files.
		about_text.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

		//attach values
	  	close = (Button) findViewById(R.id.close);
    
	    
	    
	    close.setOnClickListener(this);
	    

	}


	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.close:
				// Close launches the main quotes activity with a new intent rather than finishing
				// this screen.
				Intent new_selection = new Intent(PlzRate.this, LoveAndRomanticQuotes.class);
	        	startActivity(new_selection);
	        	
	        	break;
	        
		    
		    	
	    }
		
	}

	
	
	
	
	
	
	/**
	 * onStart and onStop only pass through to the superclass.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	}
	
	
	    

	@Override
	public void onStop() {
	    super.onStop();
	    
	}
}
