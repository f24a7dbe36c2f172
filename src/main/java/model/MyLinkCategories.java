/*
 * Holds a fixed list of RSS feed addresses as a public constant array, one entry per news
 * category.
 */
package model;

public class MyLinkCategories {
	/**
	 * The position in this array is the only key to each feed. It has nineteen entries, indices 0
	 * to 18, and the feeds at indices 6 and 13 use a different host from the rest. Because the
	 * field is final, the array cannot be replaced, but its elements can still be reassigned by
	 * any code.
	 */
	public static final String[] LINKS_RSS = { "http://www.smh.com.au/rssheadlines/political-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/nsw/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/world/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/national/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/comment/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/business/article/rss.xml",
			"http://feeds.smh.com.au/rssheadlines/entertainment.xml",
			"http://www.smh.com.au/rssheadlines/digital-life-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/technology-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/weather/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/real-estate-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/education/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/health/article/rss.xml",
			"http://feeds.smh.com.au/rssheadlines/sport.xml",
			"http://www.smh.com.au/rssheadlines/league-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/union-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/afl-news/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/soccer/article/rss.xml",
			"http://www.smh.com.au/rssheadlines/cricket/article/rss.xml" };
}
