/*
 * Sends the inner-view request to one hook that also gets the row's view type, so subclasses can
 * build a different row layout for each type.
 */
package ncf.widget.refreshlayout.adapter;

import android.app.Activity;
import android.view.View;

public abstract class BaseComposeListAdapter extends BaseListAdapter {

	public BaseComposeListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected final View getView(int position, View convertView) {
		return getComposeItemView(convertView, getItemViewType(position), position);
	}

	@Override
	public abstract int getItemViewType(int position);

	@Override
	public abstract int getViewTypeCount();

	/**
	 * viewType comes from getItemViewType(position), and convertView is null on a fresh wrapper.
	 */
	protected abstract View getComposeItemView(View convertView, int viewType, int position);

}
