// Stand-in for Google Play services' banner size (no registry here serves it).
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Holds no width or height, unlike the real one.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
