/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: a full-screen ad that is
 * never loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private final AdListener[] listener = new AdListener[1];

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener[0] = adListener;
	}

	public void loadAd(AdRequest request) {
		request.failLater(listener);
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Does nothing; the real one shows a loaded ad full screen.
	 */
	public void show() {
	}
}
