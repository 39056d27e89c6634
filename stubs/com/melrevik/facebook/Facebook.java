// Stand-in for the Facebook client's login (Facebook's login server can't be had here): authorize
// grants a session at once, with no dialog and no network.
package com.melrevik.facebook;

import java.util.UUID;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {
	private static final long SESSION_SECONDS = 60L * 24 * 60 * 60;

	private final String appId;
	String accessToken;
	long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	/**
	 * Ignores activity, permissions and activityCode, which the real client needs for its login
	 * dialog.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + SESSION_SECONDS * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_SECONDS));
		listener.onComplete(values);
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
