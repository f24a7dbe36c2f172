/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: there is nothing to set up.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
