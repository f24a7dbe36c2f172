/*
 * Runs the app once against NewsSite rather than checking anything. It prints the action bar title
 * and each article row's title and date, then saves a picture of the whole window as a PNG. NATIVE
 * graphics mode is what makes draw put real pixels into the bitmap. The server is stopped in
 * finally, so a failure does not leave the proxy properties set.
 */
package com.landavio.soft.free.smh.news;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import site.NewsSite;

/** Starts the app on the site stand-in: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		NewsSite.start();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			MainActivityTest.waitForFeed(activity);
			System.out.println(activity.getSupportActionBar().getTitle());
			ListView list = (ListView) activity.findViewById(R.id.listViewBaiViet);
			// Each row is bound fresh, so every thumbnail is downloaded again from the server.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				System.out.println(((TextView) row.findViewById(R.id.txtTitle)).getText() + " | "
						+ ((TextView) row.findViewById(R.id.txtPubDate)).getText());
			}
			View screen = activity.getWindow().getDecorView();
			// The window takes its size from Robolectric's default display; a zero width or height
			// would make createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			// The path is relative, so the target folder must exist under the working directory,
			// as it does when Maven runs from the project root.
			FileOutputStream out = new FileOutputStream("target/main-screen.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			NewsSite.stop();
		}
	}
}
