/*
 * Fills a grid view with forty identical cells through an adapter. Each cell shows the text "12"
 * and gets a click listener. Inflated cells are reused through a holder kept in the view tag, and
 * the base activity sets the layout, finds the grid and attaches the adapter in that order.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.AutoHeightGridView;

public class DemoActivity extends BaseActivity {
	AutoHeightGridView gridView;
	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_demo);
	}

	@Override
	protected void bindViews() {
		gridView = (AutoHeightGridView) findViewById(R.id.rv_calender);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		gridView.setAdapter(new CalendarGridAdapter());

	}
	
	class CalendarGridAdapter extends BaseAdapter{
		final DemoActivity demoActivity = DemoActivity.this;

		@Override
		public int getCount() {
			return 40;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When convertView is null, a cell is inflated and its date text is cached in a holder
			// set as its tag. Otherwise the holder is read back from the tag, so the cast relies
			// on every recycled view having come from this method. A new listener is made on each
			// call, for recycled cells too.
			CalendarItemHolder itemHolder;
			if(convertView == null) {
				itemHolder = new CalendarItemHolder();
				convertView = View.inflate(getActivity(), R.layout.item_calender, null);
				itemHolder.dateText = (TextView) convertView.findViewById(R.id.calenderitem_tv_date);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (CalendarItemHolder) convertView.getTag();
			}
			itemHolder.dateText.setText("12");
			itemHolder.dateText.setOnClickListener(new DemoClickListener(this));
			return convertView;
		}
		
	}
	class CalendarItemHolder {
		TextView dateText;
	}
}
