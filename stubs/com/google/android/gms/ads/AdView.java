// Stand-in for Google Play services' banner view (no registry here serves it): an empty view that
// fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Requests and shows nothing, unlike the real loadAd.
	 */
	public void loadAd(AdRequest request) {
	}
}
