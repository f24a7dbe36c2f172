/*
 * Plain holder whose package-private fields RssReader's handler sets directly; an element missing
 * from an item leaves its field null.
 */
package read.rss;

import java.util.Date;

/**
 * One item of an RSS 2.0 feed, as filled in by RssReader.
 */
public class RssItem {
	String title, link, description;
	Date pubDate;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	/** The item's date, or null when the feed gives none or it can't be read. */
	public Date getPubDate() {
		return pubDate;
	}
}
