// Part of the Facebook client stand-in: a RequestListener that logs failures and leaves
// onComplete to the caller's subclass.
package com.melrevik.facebook;

import android.util.Log;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", e.getMessage());
	}
}
