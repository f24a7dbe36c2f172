/*
 * Backs the article ListView: ArrayAdapter keeps the MyItemRss list, and getView fills either a
 * recycled row or one newly inflated from layoutId with the item's title, date and thumbnail. The
 * thumbnail is fetched and decoded inside getView every time a row is bound, with no cache, and
 * any exception during the fetch leaves the image hidden.
 */
package modell;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.soft.free.smh.news.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import model.MyItemRss;

/**
 * Draws each article row: title, date and the thumbnail read from its URL, hidden for "notimage".
 * It is built on a worker thread, so the constructor touches no view.
 */
public class ArrayOfAdapter extends ArrayAdapter<MyItemRss> {
	/**
	 * Its LayoutInflater builds new rows when the list offers no view to reuse.
	 */
	Activity context;
	int layoutId;

	public ArrayOfAdapter(Activity context, int layoutId, ArrayList<MyItemRss> arr) {
		super(context, layoutId, arr);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(layoutId, parent, false);
		}
		MyItemRss item = getItem(position);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.txtPubDate)).setText(item.getDate());
		ImageView img = (ImageView) convertView.findViewById(R.id.imgThumbnail);
		// These run first because a recycled row may still show the previous item's image.
		img.setImageDrawable(null);
		img.setVisibility(View.GONE);
		// The thumbnail must not be null here, since equals is called on it.
		if (!item.getThumbnail().equals("notimage")) {
			// The activity lifts StrictMode, so the image is read on the UI thread.
			try {
				InputStream in = new URL(item.getThumbnail()).openStream();
				img.setImageBitmap(BitmapFactory.decodeStream(in));
				in.close();
				img.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
		return convertView;
	}
}
