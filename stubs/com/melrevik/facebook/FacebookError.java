// Part of the Facebook client stand-in: a failed request.
package com.melrevik.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
