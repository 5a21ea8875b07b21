/*
 * Shows a pull-to-refresh, load-more list of items fetched from "duotou/Index" by offset and
 * count. initData shows the loading page and requests the first 10 items; refresh requests offset
 * 0 again, and load-more continues from the current item count. Each request goes through
 * RequestDispatcher with a DtbInvestListCallback that is given the request offset. The first
 * refreshList call puts the lazily built adapter on the list, and later calls only notify it.
 * Because the adapter is built over the list from getDtbItems, rows added to that list appear
 * after refreshList.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.DtbInvestAdapter;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.DtbItemVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 出借列表页面
 */
@Deprecated
public class DtbInvestListActivity extends BaseActivity implements XListView.XListViewListener {

	XListView listView;
	private DtbInvestAdapter investAdapter;
	private ArrayList<DtbItemVo> dtbItems;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_dtbinvestlist);
	}

	@Override
	protected void initViews() {
		listView=(XListView)findViewById(R.id.invest_xlistview);
		// the state page is set up before initData shows it loading
		getPageController().addPageView(new DefaultPageView(this));
	}

	@Override
	protected void initListeners() {
	}
	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void initData() {
		showTitleButtons(true,true);
		setTitleText(SiteConfig.getDtbTitle());
		getPageController().showLoadingPage();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		loadData(0,10);
	}
	
	/**
	 * Shows the loading dialog, then posts offset and count as strings, for example
	 * {"offset":"0","count":"10"} for the first page.
	 */
	public void loadData(int offset,int count) {
		getLoadingDialog().show();
		AppLog.logDebug("offset+"+offset+" count+"+count);
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("duotou/Index");
		vo.type = "post";
		vo.context = this;
		vo.obj = DtbItemVo.class;
		vo.requestDataMap = new HashMap<String, String>();
		vo.requestDataMap.put("offset", offset + "");
		vo.requestDataMap.put("count", count + "");
		RequestDispatcher.dispatch(vo, new DtbInvestListCallback(this,this,offset), getRequestTag());
	}
	/**
	 * The first call attaches the adapter; later calls only redraw it from the shared list.
	 */
	final void refreshList(){
		if (listView.getAdapter() == null) {
			listView.setAdapter(getInvestAdapter());
		} else {
			getInvestAdapter().notifyDataSetChanged();
		}
	}
	@Override
	public void onRefresh() {
		loadData(0,10);
	}
	@Override
	public void onLoadMore() {
		// The offset is the current item count, e.g. 20 loaded items request offset 20 and count
		// 10; the callback also receives the offset.
		loadData(getDtbItems().size(),10);
	}
	public DtbInvestAdapter getInvestAdapter() {
		if (investAdapter == null) {
			investAdapter = new DtbInvestAdapter(this, getDtbItems());
		}
		return investAdapter;
	}

	/**
	 * The list is created on first use and then kept, so the adapter and onLoadMore see the same
	 * list.
	 */
	public ArrayList<DtbItemVo> getDtbItems() {
		if (dtbItems == null) {
			dtbItems = new ArrayList<DtbItemVo>();
		}
		return dtbItems;
	}
}
