/*
 * Parses the same feed file that NewsSite serves, through a file URL, so no server is needed, and
 * checks item order and the raw text of each field.
 */
package read.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;

public class RssReaderTest {
	@Test
	public void readsItemsInFeedOrder() throws Exception {
		ArrayList<RssItem> items = RssReader.read(
				new File("stubs/site/www.smh.com.au/rssheadlines/political-news/article/rss.xml")
						.toURI().toURL()).getRssItems();
		assertEquals(3, items.size());
		// Titles keep their surrounding spaces, since the reader does not trim them.
		assertEquals(" Budget passes the Senate ", items.get(0).getTitle());
		assertEquals("http://www.smh.com.au/politics/budget-passes.html", items.get(0).getLink());
		assertEquals("<p><img src=\"http://www.smh.com.au/images/budget.png\" width=\"80\"/>"
				+ "The budget passed late on Thursday.</p>", items.get(0).getDescription());
		// The expected instant is given in epoch milliseconds, so the check does not depend on the
		// JVM's time zone.
		assertEquals(new Date(1796898600000L), items.get(0).getPubDate());
		assertEquals("<b>No date</b> was given for this report.", items.get(2).getDescription());
		// The third item's pubDate is missing or unreadable, so it stays null.
		assertNull(items.get(2).getPubDate());
	}
}
