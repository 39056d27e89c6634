// Stand-in for Google Play services' analytics tracker: it sends nothing.
package com.google.android.gms.analytics;

/**
 * Has none of the real Tracker's methods, such as send.
 */
public class Tracker {
}
