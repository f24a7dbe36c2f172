/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: the request of an ad. With no
 * StartApp server, c() tells the listener that no ad came.
 */
package com.startapp.android.publish.e;

import android.app.Activity;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.a.f;
import com.startapp.android.publish.model.AdPreferences;

public class n {
	private final f ad;
	private final AdEventListener listener;

	public n(Activity activity, f ad, AdPreferences adPreferences, AdEventListener listener) {
		this.ad = ad;
		this.listener = listener;
	}

	public void c() {
		listener.onFailedToReceiveAd(ad);
	}
}
