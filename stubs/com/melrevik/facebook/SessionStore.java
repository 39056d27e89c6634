// Part of the Facebook client stand-in: keeps a session's token and expiry in the app's own
// preferences, so that a later screen restores it.
package com.melrevik.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_at";

	public static void save(Facebook session, Context context) {
		context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
				.putString(TOKEN, session.accessToken)
				.putLong(EXPIRES, session.accessExpires)
				.commit();
	}

	public static void restore(Facebook session, Context context) {
		SharedPreferences saved = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		session.accessToken = saved.getString(TOKEN, null);
		session.accessExpires = saved.getLong(EXPIRES, 0);
	}
}
