/*
 * Builds a fixed HTML about page with the version, developer, email and website and shows it in
 * the about_text WebView of the about layout. Before that it opens the quote adapter, reads a
 * cursor from fetchAll and closes both again. Being a MenuActivity, it gets its options menu from
 * that parent.
 */
package com.melrevik.lovenromanticquotes;

import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;

public class WhatsNew extends MenuActivity {
	private DbAdapter DBAdapter;
	String text;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        // The adapter must be opened before fetchAll, and the cursor closed before the adapter
        // that produced it.
        DBAdapter = new DbAdapter(this);
		DBAdapter.open();
		Cursor mCursor = DBAdapter.fetchAll();
		
		mCursor.getCount();
		mCursor.close();
		DBAdapter.close();
		
		// The page is built as one HTML string and shown through a WebView, so the text, links and
		// inline background colour are all set here, not in the layout.
		this.text = "<html><body style='background:#ddc6d0;'>";
		this.text = this.text + "<h2 style='text-align:center;'>Love And Romantic Quotes</h2>";
		// ScreensTest searches for this exact "<b>Version: </b>1.8" markup, so a change here must
		// be made there as well.
		this.text = this.text + "<p align='center'><b>Version: </b>1.8</p>";
		this.text = this.text + "<p align='center'><b>Developer: </b>Sample Studio</p>";
		this.text = this.text + "<p align='center'><b>Email: </b><a href='mailto:contact@studio.example'>contact@studio.example</a></p>";
		this.text = this.text + "<p align='center'><b>Website: </b><a href='http://www.studio.example'>http://www.studio.example</a></p>";
		this.text = this.text + "</body></html>";
		// findViewById finds about_text only because setContentView(R.layout.about) ran first;
		// called earlier, it would give null.
		WebView about_text = (WebView) findViewById(R.id.about_text);   
		// The markup is taken as-is, declared as text/html in utf-8, with no data: URL to cut at '#'.
		about_text.loadDataWithBaseURL(null, this.text, "text/html", "utf-8", null);
    }
}
