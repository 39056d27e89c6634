/*
 * Lets the user send one quote by SMS or on to the FacebookPost screen. onCreate reads the quote
 * from the launching intent, and onClick picks the route from the tapped button's id.
 */
package com.melrevik.lovenromanticquotes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class SelectSend extends MenuActivity implements View.OnClickListener{
	private Button facebook, sms;
	private String quote;
	private SharedPreferences prefs;
	

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_send);
		
		//grab incoming data
		Bundle extras = getIntent().getExtras();
    	// With no extras the quote falls back to a fixed default; if extras exist without the key,
    	// Bundle.getString returns null and quote stays null.
    	if(extras !=null)
    	{
        	quote = extras.getString("quote");
       
            
    	}else{
    		quote= "Love quote";
    	}
		
    	
    	
    	//attach values
    	facebook = (Button) findViewById(R.id.facebook);
    	sms = (Button) findViewById(R.id.sms);
	    
	    //set listeners
    	facebook.setOnClickListener(this);
    	sms.setOnClickListener(this);

	}

	

	
	
	public void onClick(View v) {
		
		
	    switch (v.getId()) {
			
			
	        case R.id.sms:
	        	

	            	Intent sendIntent = new Intent(Intent.ACTION_VIEW);
	            	// The sms: URI names no recipient, and the sms_body extra prefills the message
	            	// text for apps that read it.
	            	sendIntent.setData(Uri.parse("sms:"));
	        		sendIntent.putExtra("sms_body", quote); 
	        		
	        		// startActivity throws ActivityNotFoundException when no installed app handles
	        		// the intent, so the catch shows a toast in place of a crash.
	        		try {
	        			startActivity(sendIntent);
	        		} catch (ActivityNotFoundException ex) {
	            		Toast.makeText(getApplicationContext(),"SMS application not found",Toast.LENGTH_LONG).show();
	            		
	        		}
	   
	        	break;
			
			
			
	        case R.id.facebook:
	        	
	        	// get the app wide preferences
	    		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    			
	    		//editor
	    		SharedPreferences.Editor editSettings = prefs.edit();
	    			
	    		editSettings.putString("quote", quote);
	    		// commit writes synchronously, so the saved quote is already stored when
	    		// FacebookPost starts.
	    		editSettings.commit();
	    		
	    		Intent sendFacebook = new Intent(SelectSend.this, FacebookPost.class);
	    		// The quote also goes as an extra, so the next screen can read it either way.
	    		sendFacebook.putExtra("quote", quote);
	    		startActivity(sendFacebook);
	        	
	        	
	        	break;

	    }
	}




	
}
