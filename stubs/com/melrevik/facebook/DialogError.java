// Part of the Facebook client stand-in: a failed login dialog, which the stand-in never shows.
package com.melrevik.facebook;

public class DialogError extends Throwable {
}
