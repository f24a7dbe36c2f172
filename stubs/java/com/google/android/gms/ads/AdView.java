/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: a banner view that never
 * gets an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final AdListener[] listener = new AdListener[1];

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored; the real AdView needs a size and an ad unit ID set before loadAd.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener[0] = adListener;
	}

	public void loadAd(AdRequest request) {
		request.failLater(listener);
	}

	/** A destroyed view tells its listener nothing more. */
	public void destroy() {
		listener[0] = null;
	}
}
