/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: a banner size.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
