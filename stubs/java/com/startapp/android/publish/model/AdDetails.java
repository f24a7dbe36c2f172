/*
 * Stand-in for StartApp's SDK, an ad service that can't be had here: the details of one ad.
 */
package com.startapp.android.publish.model;

public class AdDetails {
}
