/*
 * Checks DeviceSidebarAd on top of the base class f: a load reaches the listener with the ad
 * itself, load returns true, and a() gives back the very list passed to a(List).
 */
package com.startapp.android.publish.a;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.startapp.android.publish.model.AdDetails;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSidebarAdTest {
	@Test
	public void loadReachesListenerAndKeepsDetails() {
		DeviceSidebarAd ad = new DeviceSidebarAd(Robolectric.buildActivity(Activity.class).setup().get());
		final List<f> failed = new ArrayList<f>();
		// failed::add records every ad passed to onFailedToReceiveAd.
		ad.loadAd(new AdPreferences(), failed::add);
		assertSame(ad, failed.get(0));
		assertTrue(ad.load(new AdPreferences(), failed::add));
		List<AdDetails> details = new ArrayList<AdDetails>();
		ad.a(details);
		assertSame(details, ad.a());
	}
}
