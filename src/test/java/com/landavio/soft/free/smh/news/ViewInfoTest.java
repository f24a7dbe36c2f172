/*
 * Robolectric tests of the article screen, opened with the two extras the main screen sends. They
 * drive the WebView through Robolectric's shadow: progress and link taps are fed by calling the
 * activity's own chrome and view clients. Connectivity, dialogs and banner checks reuse
 * MainActivityTest's helpers. No NewsSite runs here, because the shadow only records which URLs
 * were loaded.
 */
package com.landavio.soft.free.smh.news;

import static com.landavio.soft.free.smh.news.MainActivityTest.click;
import static com.landavio.soft.free.smh.news.MainActivityTest.latestDialogTitle;
import static com.landavio.soft.free.smh.news.MainActivityTest.setConnected;
import static com.landavio.soft.free.smh.news.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ViewInfoTest {
	static final String LINK = "http://m.smh.com.au/politics/budget-passes.html";

	ActivityController<ViewInfo> controller;
	ViewInfo activity;
	WebView webView;

	private ShadowWebView open(int count) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewInfo.class)
				.putExtra("urlSend", LINK).putExtra("countNumberToShowAds", count);
		controller = Robolectric.buildActivity(ViewInfo.class, intent).setup();
		activity = controller.get();
		webView = (WebView) activity.findViewById(R.id.id_webview);
		ShadowWebView shadow = shadowOf(webView);
		// Waits until the activity has set its WebChromeClient; when offline the wait ends at
		// once, since the page then waits for Try again.
		waitFor(() -> shadow.getWebChromeClient() != null || !activity.checkMyInternet.isConnectingToInternet());
		return shadow;
	}

	private void progress(ShadowWebView shadow, int value) {
		// Calls the activity's client directly, as if the WebView reported this progress.
		shadow.getWebChromeClient().onProgressChanged(webView, value);
	}

	@Test
	public void loadsLinkAndShowsProgress() throws Exception {
		ShadowWebView shadow = open(1);
		assertEquals(LINK, shadow.getLastLoadedUrl());
		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressBar);
		View spinner = activity.findViewById(R.id.id_loading);
		// At 50 both the bar and the spinner show; by 90 the spinner is hidden, and at 100 the bar
		// is too.
		progress(shadow, 50);
		assertEquals(50, bar.getProgress());
		assertEquals(View.VISIBLE, spinner.getVisibility());
		progress(shadow, 90);
		assertEquals(View.INVISIBLE, spinner.getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		progress(shadow, 100);
		assertEquals(View.INVISIBLE, bar.getVisibility());

		// Returning true means the link is taken over and loaded in the same WebView.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.smh.com.au/next.html"));
		assertEquals("http://m.smh.com.au/next.html", shadow.getLastLoadedUrl());
		// Offline, the link is not loaded; a dialog and a toast appear instead.
		setConnected(false);
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.smh.com.au/other.html");
		assertEquals("http://m.smh.com.au/next.html", shadow.getLastLoadedUrl());
		assertEquals("No connection", latestDialogTitle());
		assertEquals("No connection...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backGoesBackThenCloses() throws Exception {
		ShadowWebView shadow = open(1);
		shadow.setCanGoBack(true);
		// With history, the first press goes back and shows the toast without closing.
		activity.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals("Double back to return home page", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Waiting 600 ms lets the double-press window lapse, so the next press only goes back, and
		// a press right after it closes the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		activity.onBackPressed();
		assertEquals(2, shadow.getGoBackInvocations());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// With no history, a single press closes.
		open(1).setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineTryAgainLoadsPage() throws Exception {
		setConnected(false);
		ShadowWebView shadow = open(1);
		assertEquals("No connection", latestDialogTitle());
		setConnected(true);
		// Try again, pressed after reconnecting, loads the original link.
		click(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> shadow.getLastLoadedUrl() != null);
		assertEquals(LINK, shadow.getLastLoadedUrl());
	}

	@Test
	public void bannerFallsBackToStartApp() throws Exception {
		open(1);
		MainActivityTest.assertBannerFallsBack(controller);
	}

	@Test
	public void fifthTapLoadsFullScreenAd() throws Exception {
		ShadowWebView shadow = open(5);
		// With a count of 5, progress 60 does not start the full-screen ad but 70 does.
		progress(shadow, 60);
		assertFalse(activity.sttLoadAdFull);
		progress(shadow, 70);
		assertTrue(activity.sttLoadAdFull);
		// Lets the posted ad failures run before back is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		// Neither full-screen ad ever becomes ready, so back closes without showing one.
		activity.onBackPressed();
		assertFalse(activity.sttShowMyAdsFull);
		assertTrue(activity.isFinishing());

		// With a count of 4, even full progress never starts the full-screen ad.
		shadow = open(4);
		progress(shadow, 100);
		assertFalse(activity.sttLoadAdFull);
	}
}
