// Stand-in for the Facebook client's Graph requests (Facebook's server can't be had here): request
// sends nothing; on a thread of its own it logs the call and answers with a post id it makes.
package com.melrevik.facebook;

import java.util.concurrent.atomic.AtomicLong;

import android.os.Bundle;
import android.util.Log;

public class AsyncFacebookRunner {
	private static final AtomicLong lastPostId = new AtomicLong();
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				if (!facebook.isSessionValid()) {
					listener.onFacebookError(new FacebookError("No valid session"));
					return;
				}
				Log.i("Facebook", httpMethod + " " + graphPath + ": " + parameters.getString("message"));
				// Answers with a counter-made post id, unlike the real runner, which sends the
				// Graph request.
				listener.onComplete("{\"id\":\"" + lastPostId.incrementAndGet() + "\"}");
			}
		}.start();
	}

	public interface RequestListener {
		void onComplete(String response);

		void onFacebookError(FacebookError e);
	}
}
