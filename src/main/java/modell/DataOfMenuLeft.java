/*
 * Holds one drawer entry's title, plus the fixed category names the drawer is built from.
 */
package modell;

/**
 * One row of the left drawer. arrCategory is in the same order as MyLinkCategories.LINKS_RSS.
 */
public class DataOfMenuLeft {
	/**
	 * Index i here and LINKS_RSS[i] must name one category; the tests expect 19 rows and index 6
	 * to open Entertainment.
	 */
	public static String[] arrCategory = { "Politics", "NSW", "World", "National", "Comment",
			"Business", "Entertainment", "Digital Life", "Technology", "Weather", "Real Estate",
			"Education", "Health", "Sport", "League", "Union", "AFL", "Soccer", "Cricket" };

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
