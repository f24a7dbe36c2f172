/*
 * Stand-in for the SimpleSideDrawer library, which no registry serves: a small working drawer.
 * The behind view is laid over the activity's content, hidden until it is toggled.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {
	private final Activity activity;
	private View leftBehind;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public View setLeftBehindContentView(int layoutId) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		leftBehind = activity.getLayoutInflater().inflate(layoutId, content, false);
		leftBehind.setVisibility(View.GONE);
		content.addView(leftBehind);
		return leftBehind;
	}

	public void toggleLeftDrawer() {
		leftBehind.setVisibility(leftBehind.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void closeLeftSide() {
		leftBehind.setVisibility(View.GONE);
	}
}
