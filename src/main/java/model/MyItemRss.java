/*
 * Plain holder of the four strings one article row shows. Every field is null until its setter
 * runs, and ArrayOfAdapter calls equals on the thumbnail, so the thumbnail must be set to a URL or
 * "notimage" before the row is drawn.
 */
package model;

/**
 * One article row of the list: built from a feed item, with "notimage" as the thumbnail when the
 * description has no image.
 */
public class MyItemRss {
	private String title, date, link, thumbnail;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
}
