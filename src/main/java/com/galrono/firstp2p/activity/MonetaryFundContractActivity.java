/*
 * Lists the agreements a buyer must read before buying a fund. initViews reads the fund code from
 * the "FundCode" extra, sets up a pull-to-refresh list with load-more turned off, and posts the
 * code to fund/contractLinks. Each pull-to-refresh sends the same request again. The reply is
 * parsed as ContractLinksVo and handled by ContractLinksCallback. onLoadFinished clears the
 * loading dialog and stops the list's indicators.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.ContractAdapter;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.ContractLinksVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 基金购买需要阅读的协议列表
 *
 */
public class MonetaryFundContractActivity extends BaseActivity implements
		XListView.XListViewListener {
	
	ContractAdapter adapter;
	XListView listView;
	private String fundCode;
	
	@Override
	protected void initLayout() {
		
		setContentView(R.layout.activity_monetaryfund_contract);	
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.contract_title));		
		setHeaderBar(true, true);
		
		listView = (XListView) findViewById(R.id.xlistview);
		// Paging is off, which is why onLoadMore is empty; only pulling down reloads the list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			fundCode = intent.getStringExtra("FundCode");
		}
		
		// Runs after fundCode is read so the request carries it; without the extra, the map holds
		// null under "fundCode".
		requestContractLinks();
	}
	
	/**
	 * 请求协议列表信息
	 */
	@SuppressWarnings("unchecked")
	private void requestContractLinks(){

		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("fund/contractLinks");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.flag = RequestVo.FLAG_FUND;
		requestVo.obj = ContractLinksVo.class;
		requestVo.requestDataMap = new HashMap<String,String>();
		requestVo.requestDataMap.put("fundCode", fundCode);
		NetworkRequest.execute(requestVo, new ContractLinksCallback(this, this), getRequestTag());	
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onRefresh() {
		requestContractLinks();
	}

	@Override
	public void onLoadMore() {
	}
	
	/**
	 * 加载完数据
	 */
	final void onLoadFinished() {
		// Stops both refresh and load-more indicators, so one method can end any kind of load.
		getDialogHelper().dismissLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

}
