/*
 * Base activity whose showAdmob builds a smart-banner AdMob view inside a caller-supplied layout
 * and starts loading an ad.
 */
package com.melrevik.lovenromanticquotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Common extends Activity{
	Intent act;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void showAdmob(LinearLayout container, AdView anAdView) {

		anAdView.setAdSize(AdSize.SMART_BANNER);
		// The ad size and unit id must be set before loadAd runs, and the view is added to the
		// container before the request is sent.
		anAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		container.addView(anAdView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		anAdView.loadAd(adRequest);
	}
}
