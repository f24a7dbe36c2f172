/*
 * Backs the drawer's category list. Each row is inflated from layoutId only when no recycled view
 * is offered, and its txtTitleMenuLeft text is then set to the title of the DataOfMenuLeft at that
 * position.
 */
package modell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landavio.soft.free.smh.news.R;

import java.util.ArrayList;

/**
 * Draws each category of the left drawer from the given row layout.
 */
public class ArrayOfMenuLeft extends ArrayAdapter<DataOfMenuLeft> {
	Activity context;
	int layoutId;

	public ArrayOfMenuLeft(Activity context, int layoutId, ArrayList<DataOfMenuLeft> arr) {
		super(context, layoutId, arr);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the returned row itself.
			convertView = context.getLayoutInflater().inflate(layoutId, parent, false);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitleMenuLeft);
		txtTitle.setText(getItem(position).getTitle());
		return convertView;
	}
}
