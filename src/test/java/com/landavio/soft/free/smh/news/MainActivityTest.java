package com.landavio.soft.free.smh.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.NewsSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static void waitForFeed(MainActivity activity) throws InterruptedException {
		for (int i = 0; i < 200 && String.valueOf(activity.getSupportActionBar().getTitle())
				.endsWith("Loading..."); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Before
	public void setUp() throws Exception {
		NewsSite.start();
	}

	@After
	public void tearDown() {
		NewsSite.stop();
	}

	@Test
	public void launchReadsPolitics() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForFeed(activity);
		assertEquals("Politics - SMH News", activity.getSupportActionBar().getTitle());
		assertEquals(3, activity.itemList.size());
	}
}
