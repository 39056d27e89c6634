/*
 * Posts the quote stored under the "quote" key in the default SharedPreferences to the user's
 * Facebook feed, and uses a fixed line when no quote is stored. onCreate restores a saved session.
 * If that session is not valid, authorize opens the login dialog, and FbLoginDialogListener saves
 * the new session and then posts; if it is valid, the post goes out at once. postToFacebook shows
 * dialog 0, whose ProgressThread counts down while the request runs, and WallPostListener returns
 * to LoveAndRomanticQuotes once the post completes. Login errors also return to that screen, with
 * a toast.
 */
package com.melrevik.lovenromanticquotes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melrevik.facebook.AsyncFacebookRunner;
import com.melrevik.facebook.BaseRequestListener;
import com.melrevik.facebook.DialogError;
import com.melrevik.facebook.Facebook;
import com.melrevik.facebook.FacebookError;
import com.melrevik.facebook.SessionStore;

public class FacebookPost extends MenuActivity implements View.OnClickListener{
	private ProgressDialog mProgress;
	private Facebook mFacebook;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private SharedPreferences prefs;
	private String quote;
	private static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access"};
	/**
	 * Never assigned, so it stays 0, which matches the id that postToFacebook passes to
	 * showDialog.
	 */
	private int typeBar;
	private ProgressDialog progDialog;
	/**
	 * With delay at 40 ms and maxBarValue at 200, the countdown takes about 200 × 40 = 8000 ms
	 * before the dialog is dismissed.
	 */
	int delay = 40;
	int maxBarValue = 200;
	private ProgressThread progThread;

	/**
	 * Created on the main thread together with the activity, so any Runnable posted to it runs on
	 * the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    setContentView(R.layout.facebook_post);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    
    quote = prefs.getString("quote", null);
    if(quote==null){
    	quote = "Love is like wind. You can't see it, but can feel it.";
    }
    
    mFacebook = new Facebook(APP_ID);
	SessionStore.restore(mFacebook, this);
	if (!mFacebook.isSessionValid()) {
		onFacebookClick();
	}else{
		postToFacebook(quote);
	}
	
}

@Override
public void onClick(View v) {
	
}

/* Facebook */
private void onFacebookClick() {
	mFacebook.authorize(this, PERMISSIONS, -1, new FbLoginDialogListener());
}

private void postToFacebook(String message) {

	// Id 0 makes onCreateDialog build the spinner and start the countdown thread.
	showDialog(0);
	AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
	 
    Bundle params = new Bundle();
    params.putString("message", message);
    mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());
}

// Counts the progress dialog down and dismisses it once it reaches zero
final Handler handler = new Handler(){
	// Runs on the main thread. The thread sends total values from 200 downward, and when a value
	// reaches 0 the dialog is dismissed and the thread is told to stop.
	public void handleMessage(Message msg) {
		int total = msg.getData().getInt("total");
		progDialog.setProgress(total);
		if (total <= 0){
			dismissDialog(typeBar);
			progThread.setState(ProgressThread.DONE);
		}
	}
};

private class ProgressThread extends Thread {
	Handler mHandler;
	final static int DONE = 0;
	final static int RUNNING = 1;
	
	ProgressThread(Handler h) {
		mHandler = h;
	}
	
	public void run() {
		mState = RUNNING;	
		total = maxBarValue;
		// The loop keeps going until the handler sets DONE. Meanwhile total keeps dropping, and
		// the handler treats any value at or below 0 as the end.
		while (mState == RUNNING) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				Log.e("ERROR", "Thread was Interrupted");
			}
			Message msg = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("total", total);
			msg.setData(b);
			mHandler.sendMessage(msg);
			total--;
		}
	}

	public void setState(int state) {
		mState = state;
	}
	
	int total;
	int mState;
}

/**
 * Android calls this once for each id and keeps the dialog it returns, so the thread is created
 * when dialog 0 is first shown.
 */
protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch (id) {
	case 0:
		progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setMessage("Posting to facebook...");
		
		progThread = new ProgressThread(handler);
		progThread.start();
		
		dialog = progDialog;
		break;
	}
	return dialog;
}

@Override
public void onStart() {
	super.onStart();
}

@Override
public void onStop() {
	super.onStop();
}

private final class WallPostListener extends BaseRequestListener {
	public void onComplete(String response) {
		// The toast and the navigation go through mRunOnUi so that they run on the UI thread,
		// whichever thread delivers onComplete.
		mRunOnUi.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FacebookPost.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
				Intent main = new Intent(FacebookPost.this, LoveAndRomanticQuotes.class);
				startActivity(main);
			}
		});
	}
}

private final class FbLoginDialogListener implements Facebook.DialogListener {
	public void onComplete(Bundle values) {
		// The session is saved before posting so that a later launch can skip login through
		// SessionStore.restore.
		SessionStore.save(mFacebook, FacebookPost.this);
		
		// Rereads the preference so that the quote posted after login matches the value stored
		// now.
		prefs = PreferenceManager.getDefaultSharedPreferences(FacebookPost.this);
		quote = prefs.getString("quote", null);
		if(quote==null){
        	quote = "Love is like wind. You can't see it, but can feel it.";
        }
		
		postToFacebook(quote);
	}

	public void onFacebookError(FacebookError error) {
		Toast.makeText(FacebookPost.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		Intent main = new Intent(FacebookPost.this, LoveAndRomanticQuotes.class);
		startActivity(main);
	}

	public void onError(DialogError error) {
		Toast.makeText(FacebookPost.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		Intent main = new Intent(FacebookPost.this, LoveAndRomanticQuotes.class);
		startActivity(main);
	}

	/**
	 * Cancelling the login starts nothing, so this screen stays open.
	 */
	public void onCancel() {}
}
}
