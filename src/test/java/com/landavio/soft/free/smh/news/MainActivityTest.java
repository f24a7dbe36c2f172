/*
 * Robolectric tests of the main screen against NewsSite, the local server that setUp starts and
 * tearDown stops for every test. Each test launches MainActivity and waits until the action bar
 * title no longer ends in "Loading...", which is taken as the end of the feed load. It then checks
 * the article list, the drawer, taps on rows, the offline dialogs, back handling and the banner
 * fallback. The static helpers here are also used by ViewInfoTest.
 */
package com.landavio.soft.free.smh.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import model.MyItemRss;
import model.MyLinkCategories;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import site.NewsSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Polls up to 200 times, 25 ms apart (about 5 s), and idles the main looper between tries so
	 * work posted from the loading thread runs. On timeout it returns quietly and leaves the
	 * failure to the asserts that follow.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void waitForFeed(MainActivity activity) throws Exception {
		// A null title becomes "null", which counts as done.
		waitFor(() -> !String.valueOf(activity.getSupportActionBar().getTitle()).endsWith("Loading..."));
	}

	/**
	 * StatusInternet reads this as true for the connected Wi-Fi network and false for none.
	 */
	static void setConnected(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Idling afterwards runs whatever the click handler posted.
	 */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String latestDialogTitle() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// A new server for each test, so the proxy port set by start() changes from test to test.
		NewsSite.start();
	}

	@After
	public void tearDown() {
		NewsSite.stop();
	}

	private MainActivity launch() throws Exception {
		// setup() takes the activity through create, start and resume; the feed arrives later,
		// hence the wait.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForFeed(activity);
		return activity;
	}

	/**
	 * Binds a fresh row with nothing to recycle, so the checks see exactly what getView builds for
	 * that position.
	 */
	private View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void launchShowsPoliticsFeed() throws Exception {
		launch();
		assertEquals("Politics - SMH News", activity.getSupportActionBar().getTitle());
		// One drawer row for each entry of arrCategory.
		assertEquals(19, ((ListView) activity.findViewById(R.id.listViewLeft)).getCount());
		MyItemRss first = activity.itemList.get(0);
		assertEquals("Budget passes the Senate", first.getTitle());
		assertTrue(first.getDate().contains("2026"));
		// The feed gives this article on the www host (see RssReaderTest), but the item holds the
		// mobile host.
		assertEquals("http://m.smh.com.au/politics/budget-passes.html", first.getLink());
		assertEquals("http://www.smh.com.au/images/budget.png", first.getThumbnail());
		// The second item's description has no img tag, and the third has no pubDate, which gives
		// an empty date string.
		assertEquals("notimage", activity.itemList.get(1).getThumbnail());
		assertEquals("", activity.itemList.get(2).getDate());
		ListView lv = (ListView) activity.findViewById(R.id.listViewBaiViet);
		assertEquals(3, lv.getCount());
		// The first thumbnail downloads from NewsSite and shows; the "notimage" row keeps its
		// image GONE.
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.imgThumbnail).getVisibility());
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.imgThumbnail).getVisibility());
	}

	@Test
	public void thumbnailIsFirstImgSrc() throws Exception {
		launch();
		// Group 2 is the src of the first img tag, matched regardless of case and with either
		// quote. An unquoted src gives "", and text without an img, or null, gives null.
		assertEquals("a.jpg", activity.getMatch("<p><IMG alt=x SRC='a.jpg'><img src=\"b.jpg\">", 2));
		assertEquals("", activity.getMatch("<img src=a.jpg>", 2));
		assertNull(activity.getMatch("no image", 2));
		assertNull(activity.getMatch(null, 2));
	}

	@Test
	public void drawerRowReadsItsCategory() throws Exception {
		launch();
		ListView left = (ListView) activity.findViewById(R.id.listViewLeft);
		// The drawer starts GONE, and the home button toggles it.
		assertEquals(View.GONE, left.getVisibility());
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(View.VISIBLE, left.getVisibility());
		// Index 6 of arrCategory is Entertainment, so the tap must load LINKS_RSS[6].
		View entertainment = row(left, 6);
		left.performItemClick(entertainment, 6, 6);
		waitForFeed(activity);
		assertEquals("Entertainment - SMH News", activity.getSupportActionBar().getTitle());
		assertEquals(MyLinkCategories.LINKS_RSS[6], activity.urlRSS);
		assertEquals("Festival line-up announced", activity.itemList.get(0).getTitle());
		// The tapped row takes pressed_color, and the selection closes the drawer.
		assertEquals(activity.getResources().getColor(R.color.pressed_color),
				((ColorDrawable) entertainment.getBackground()).getColor());
		assertEquals(View.GONE, left.getVisibility());
	}

	@Test
	public void articleTapOpensViewInfo() throws Exception {
		launch();
		ListView lv = (ListView) activity.findViewById(R.id.listViewBaiViet);
		// Two taps are made, so the count sent with the second is 2.
		lv.performItemClick(row(lv, 1), 1, 1);
		lv.performItemClick(row(lv, 0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewInfo.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://m.smh.com.au/politics/budget-passes.html", intent.getStringExtra("urlSend"));
		assertEquals(2, intent.getIntExtra("countNumberToShowAds", 0));
	}

	@Test
	public void noConnectionShowsDialog() throws Exception {
		launch();
		ListView lv = (ListView) activity.findViewById(R.id.listViewBaiViet);
		// Connectivity is cut only after the launch, so the checks below hit the per-tap checks
		// and not the startup one.
		setConnected(false);
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("No connection", latestDialogTitle());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Clearing the dialogs here makes the next assert see the drawer tap's dialog, not the
		// article tap's.
		ShadowAlertDialog.reset();
		ListView left = (ListView) activity.findViewById(R.id.listViewLeft);
		left.performItemClick(row(left, 1), 1, 1);
		assertEquals("No connection", latestDialogTitle());

		// An activity launched while offline shows the dialog at once; its negative button
		// finishes it.
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No connection", latestDialogTitle());
		assertEquals("Try again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(offline.isFinishing());
	}

	@Test
	public void backAsksBeforeClosing() throws Exception {
		launch();
		activity.onBackPressed();
		assertEquals("Close", latestDialogTitle());
		// Negative keeps the screen open; the second back press and its positive button close it.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/** Both screens: the StartApp banner shows once AdMob fails, and again after a configuration change. */
	static void assertBannerFallsBack(ActivityController<?> controller) {
		// Runs the AdMob failure that the stub AdView posts, which brings up the StartApp banner.
		shadowOf(Looper.getMainLooper()).idle();
		View admob = controller.get().findViewById(R.id.bannerAdmob);
		View startapp = controller.get().findViewById(R.id.bannerStartapp);
		assertEquals(View.GONE, admob.getVisibility());
		assertEquals(View.VISIBLE, startapp.getVisibility());
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The same view objects are checked afterwards, so the activity handles the change without
		// being recreated. It hides the StartApp banner at once and shows it again only after the
		// new AdMob failure is idled through.
		controller.configurationChange(landscape);
		assertEquals(View.GONE, startapp.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, startapp.getVisibility());
		assertEquals(View.GONE, admob.getVisibility());
	}

	@Test
	public void startAppBannerShowsWhenAdMobFails() throws Exception {
		// The controller is kept because assertBannerFallsBack needs it to apply the configuration
		// change.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForFeed(controller.get());
		assertBannerFallsBack(controller);
	}
}
