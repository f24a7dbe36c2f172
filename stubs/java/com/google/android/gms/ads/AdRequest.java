/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: an ad request. With no ad
 * server, every load answers ERROR_CODE_NO_FILL to its listener, posted to the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	void failLater(final AdListener[] listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener[0] != null) {
					listener[0].onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
