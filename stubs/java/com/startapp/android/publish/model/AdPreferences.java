/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: what an ad request asks for.
 */
package com.startapp.android.publish.model;

public class AdPreferences {
	public enum Placement {
		DEVICE_SIDEBAR
	}
}
