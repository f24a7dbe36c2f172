/*
 * Opens the URL, streams it through a SAX parser into a new RssHandler, and returns the feed that
 * handler built. The stream is closed even when parsing throws, and the exception passes to the
 * caller. The handler gathers each element's text in one buffer and, when the element ends, copies
 * it into the item in progress.
 */
package read.rss;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the item elements of an RSS 2.0 feed with a SAX parser.
 */
public class RssReader {

	public static RssFeed read(URL url) throws Exception {
		RssHandler handler = new RssHandler();
		InputStream in = url.openStream();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} finally {
			in.close();
		}
		return handler.feed;
	}

	private static class RssHandler extends DefaultHandler {
		RssFeed feed = new RssFeed();
		RssItem item;
		StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attrs) {
			if (qName.equals("item")) {
				item = new RssItem();
			}
			// Cleared at every start tag, so the buffer holds only the text since the last start
			// tag.
			text.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// SAX may split one element's text over several calls, so the pieces are appended.
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// Elements outside an item, such as the channel's own title and link, are skipped this
			// way.
			if (item == null) {
				return;
			}
			String value = text.toString();
			if (qName.equals("item")) {
				feed.rssItems.add(item);
				item = null;
			} else if (qName.equals("title")) {
				// Values are stored untrimmed, surrounding whitespace included; only pubDate is
				// trimmed before parsing.
				item.title = value;
			} else if (qName.equals("link")) {
				item.link = value;
			} else if (qName.equals("description")) {
				item.description = value;
			} else if (qName.equals("pubDate")) {
				try {
					// Locale.US keeps day and month names English whatever the device locale; text
					// that does not fit the pattern leaves pubDate null.
					item.pubDate = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US)
							.parse(value.trim());
				} catch (Exception e) {
					item.pubDate = null;
				}
			}
		}
	}
}
