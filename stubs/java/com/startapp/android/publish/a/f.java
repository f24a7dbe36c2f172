/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: the base of an ad, which
 * hands a load on to loadAds.
 */
package com.startapp.android.publish.a;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdDetails;
import com.startapp.android.publish.model.AdPreferences;

import java.io.Serializable;
import java.util.List;

public abstract class f implements Serializable {
	protected transient Context context;

	public f(Context context, AdPreferences.Placement placement) {
		this.context = context;
	}

	public abstract boolean load(AdPreferences adPreferences, AdEventListener adEventListener);

	/** Returns whether the load was skipped. */
	protected boolean load(AdPreferences adPreferences, AdEventListener adEventListener, boolean skip) {
		if (!skip) {
			loadAds(adPreferences, adEventListener);
		}
		return skip;
	}

	protected abstract void loadAds(AdPreferences adPreferences, AdEventListener adEventListener);

	public abstract void a(List<AdDetails> adsDetails);

	public abstract List<AdDetails> a();
}
