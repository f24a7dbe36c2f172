/*
 * Ad for the device sidebar placement: load passes the preferences and listener to the superclass
 * with a false flag, loadAds hands the request to a loader built on this ad, and the list stored
 * by a(List) is what a() later returns.
 */
package com.startapp.android.publish.a;

import android.app.Activity;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdDetails;
import com.startapp.android.publish.model.AdPreferences;

import java.util.List;

public class DeviceSidebarAd extends f{
	private static final long serialVersionUID = 1L;
	
	private List<AdDetails> adsDetails = null;

	
	public DeviceSidebarAd(Activity context) {
		super(context, AdPreferences.Placement.DEVICE_SIDEBAR);
	}

	@Override
	public boolean load(AdPreferences adPreferences, AdEventListener adEventListener) {
		// Returns the inverse of the superclass result, so callers get true exactly when
		// super.load reports false.
		return !super.load(adPreferences, adEventListener, false);
	}
	
	public void loadAd(AdPreferences adPreferences, AdEventListener adEventListener) {
		load(adPreferences, adEventListener);
	}

	@Override
	protected void loadAds(AdPreferences adPreferences, AdEventListener adEventListener) {
		com.startapp.android.publish.e.n adLoader = new com.startapp.android.publish.e.n((Activity)this.context, this, adPreferences, adEventListener);
		adLoader.c();
	}
	
	@Override	
	public void a(List<AdDetails> adsDetails) {
		this.adsDetails = adsDetails;
	}
	
	@Override
	public List<AdDetails> a() {
		// Null until a(List) has been called.
		return adsDetails;
	}
}
