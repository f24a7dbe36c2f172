/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: a full-screen ad that is
 * never ready, as there is no ad server.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean isReady() {
		return false;
	}

	public void onBackPressed() {
	}
}
