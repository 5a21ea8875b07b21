/*
 * Builds paged requests for a deal list and passes them to the request dispatcher, with the
 * XListView's refresh and load-more hooks choosing the offset. Refresh asks from offset 0, and
 * load more asks from the current size of the item list. The callback receives the start index, so
 * it can tell a first page from an appended one. The item list and the adapter are each created
 * lazily on first access.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class DemoListViewActivity extends BaseActivity implements XListView.XListViewListener {

	XListView listView;
	ArrayList<InvestListItem> items;
	PlaceholderListAdapter adapter;
	@Override
	protected void setLayout() {
		setContentView(R.layout.demolistview_activity);
	}

	@Override
	protected void bindViews() {
		listView = (XListView) findViewById(R.id.demo_lv_content);
		
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		
	}

	@Override
	protected void initData() {
		listView.setAdapter(getAdapter());
	}
	
	@Override
	public void onRefresh() {
		requestDeals(0,10);
	}

	@Override
	public void onLoadMore() {
		// With 25 items held, the next request asks for offset 25 and count 10. The offset moves
		// forward only after items are added to the list returned by getItems().
		requestDeals(getItems().size(), 10);
	}
	
	public void requestDeals(int startIndex, int count) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("deals/DealList");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = InvestListItem.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("compound", "1");
		requestVo.requestDataMap.put("dealListType", "p2p");
		requestVo.requestDataMap.put("offset", startIndex+"");
		requestVo.requestDataMap.put("count", count+"");
		// The callback gets this activity twice plus the start index. The base activity's request
		// tag goes along with the request.
		RequestDispatcher.dispatch(requestVo, new DemoListViewCallback(this, this, startIndex), getRequestTag());
	}
	
	public ArrayList<InvestListItem> getItems() {
		if(items == null) {
			items = new ArrayList<InvestListItem>();
		}
		return items;
	}
	
	public PlaceholderListAdapter getAdapter() {
		if(adapter == null) {
			adapter = new PlaceholderListAdapter();
		}
		return adapter;
	}
	
	class PlaceholderListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 0;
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
			return null;
		}
		
	}

}
