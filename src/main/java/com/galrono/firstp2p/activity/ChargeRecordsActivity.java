/*
 * Shows the user's recent charge records in an XListView with both pull-to-refresh and load-more
 * turned off. The single request made in loadData is therefore the only load. loadData shows the
 * loading dialog and posts the user's token to account/queryChargeList. The reply goes to
 * ChargeRecordsResponseCallback, and showEmptyView swaps the list for the no-record layout.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.ChargeRecordsAdapter;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.view.XListViewHeader;
import com.galrono.firstp2p.vo.ChargeRecordsLogItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChargeRecordsActivity extends BaseActivity implements
		XListView.XListViewListener {

    XListView listView;
	ChargeRecordsAdapter adapter;
	private LinearLayout emptyLayout;
	List<ChargeRecordsLogItem> records= new ArrayList<ChargeRecordsLogItem>();

	@Override
	protected void setLayout() {
		// Reuses the loanplan_activity layout, which supplies both the moneylog_xlistview and
		// no_recode_layout ids looked up in initViews.
		setContentView(R.layout.loanplan_activity);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void initViews() {
		// 是否显示左边头布局，右边头布局
		showHeaderButtons(true, true);
		setTitleText("近七天充值记录");
		listView = (XListView) findViewById(R.id.moneylog_xlistview);
		emptyLayout = (LinearLayout) findViewById(R.id.no_recode_layout);
		// With both pull gestures disabled, the empty onRefresh and onLoadMore callbacks have
		// nothing to handle here.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void loadData() {

		listView.setHeadType(XListViewHeader.HeadType.NORMAL);

		// 初始化请求之前先显示等待
        getLoadingDialog().showLoading();

		loadRecords();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

	}

	/** 获取充值记录 */
	private void loadRecords() {
		// The token is read from stored user info each time the request is built and is sent as
		// its only parameter.
		String token = UserInfoUtil.getUserinfo().getToken();
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("account/queryChargeList");
		vo.type = "post";
		vo.context = this;
		vo.obj = ChargeRecordsLogItem.class;
		vo.requestDataMap = new HashMap<String, String>();
		vo.requestDataMap.put("token", token);
		RequestDispatcher.dispatch(vo,
				new ChargeRecordsResponseCallback(this, this),
				getRequestTag());
	}

	public void showEmptyView() {
		// Hides the list and shows the empty-state layout; nothing in this class switches them
		// back.
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}
}
