/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: told how an ad request ended.
 */
package com.startapp.android.publish;

import com.startapp.android.publish.a.f;

public interface AdEventListener {
	void onFailedToReceiveAd(f ad);
}
