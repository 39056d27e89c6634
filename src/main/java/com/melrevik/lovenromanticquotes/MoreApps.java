/*
 * Shows a web page of other apps in a WebView with JavaScript enabled, plus a close button that
 * opens the main quote screen.
 */
package com.melrevik.lovenromanticquotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class MoreApps extends MenuActivity implements View.OnClickListener{
	
	String text;
	private Button close;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.more_apps);
	   
	    WebView about_text=(WebView)findViewById(R.id.about_text);
	    // JavaScript is turned on before the page loads so the page's scripts run.
	    about_text.getSettings().setJavaScriptEnabled(true);
	    about_text.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");
	    
	    close=(Button)findViewById(R.id.close);   
        close.setOnClickListener(MoreApps.this);	   
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			// Close starts the main screen as a new activity rather than finishing this one.
			Intent mainIntent = new Intent(this, LoveAndRomanticQuotes.class);
			startActivity(mainIntent);
			break;
	
		}
	}
	
	
}
