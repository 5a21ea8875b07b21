/*
 * Lists the user's 配资 orders with pull-to-refresh and paging, and has a button that starts a new
 * one. Paging state is kept in pageNo and totalPages. Every onStart and every refresh resets it
 * and requests page 1 of 10 from api-future/orders-list, and PeiziListCallback receives the
 * activity and that page number. items is shared with PeiZiAdapter, so refreshAdapter must follow
 * every change to it.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.PeiZiAdapter;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.PeiZiInfoVo;
import com.galrono.firstp2p.vo.PeiZiItemVo;
import com.galrono.firstp2p.vo.PeiZiVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的配资Activity
 */
public class PeiziActivity extends BaseActivity implements XListView.XListViewListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// info is null when the extra is absent; onClickEvent then lets the user go on to place an
		// order.
		info = (PeiZiInfoVo) this.getIntent().getSerializableExtra("peiziinfobean");
	}

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.peizi);
	}

	XListView listView;
	private Button startButton;

	@Override
	protected void initViews()
	{
		listView = (XListView) this.findViewById(R.id.peizi_lv_content);
		startButton = (Button) this.findViewById(R.id.peizi_btn_startpeizi);
		this.initTitleBar(true, true);
	}

	@Override
	protected void initListeners()
	{
		startButton.setOnClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	@Override
	protected void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.peizi_btn_startpeizi:
			// Example: a non-null info whose isCanPlaceOrder is false shows its message as a
			// toast; a null info, or true, opens PeiziWebViewTabActivity on the mon tab.
			if (null != this.info && !this.info.isCanPlaceOrder())
			{
				showToast(this.info.getMessage());
			}
			else
			{
				Intent intent = new Intent(this, PeiziWebViewTabActivity.class);
				intent.putExtra("selectedTab", "mon");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void initData()
	{
		setTitleText("我的配资");
		initTitleStyle();
	}

	public void resetPaging()
	{
		pageNo = 1;
		// With totalPages at 0, onLoadMore cannot advance pageNo until something sets totalPages
		// above the current page.
		totalPages = 0;
	}

	PeiZiAdapter adapter;
	ArrayList<PeiZiItemVo> items = new ArrayList<PeiZiItemVo>();
	int pageNo = 1;
	int totalPages = 0;
	PeiZiInfoVo info;

	@Override
	protected void onStart()
	{
		super.onStart();
		// onStart runs every time the screen returns to the foreground, so the list reloads from
		// page 1 each time.
		resetPaging();
		getDialogHelper().showLoading();
		loadOrders(pageNo, 10);
	}

	@Override
	public void onRefresh()
	{
		resetPaging();
		loadOrders(pageNo, 10);
	}

	@Override
	public void onLoadMore()
	{
		// Example: pageNo 2 with totalPages 3 requests page 3; pageNo 3 with totalPages 3 stays at
		// 3 and requests page 3 again.
		if (pageNo < totalPages)
			pageNo++;
		loadOrders(pageNo, 10);
	}

	final void stopLoading()
	{
		// Only the list animations are stopped here; the loading dialog from onStart is not
		// dismissed.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	final void refreshAdapter()
	{
		if (adapter == null)
		{
			adapter = new PeiZiAdapter(items, this.getActivityContext());
			listView.setAdapter(adapter);
		}
		else
		{
			adapter.notifyDataSetChanged();
		}
	}

	public void loadOrders(int pageNo, int pageSize)
	{
		RequestVo vo = new RequestVo();
		vo.setRequestUrl("api-future/orders-list");
		vo.type = "post";
		vo.flag = RequestVo.FLAG_FUND;
		vo.context = this;
		vo.obj = PeiZiVo.class;
		vo.requestDataMap = new HashMap<String, String>();
		vo.requestDataMap.put("pageNo", "" + pageNo);
		vo.requestDataMap.put("pageSize", "" + pageSize);
		// The pageNo parameter shadows the field, and its value is handed to PeiziListCallback.
		RequestDispatcher.dispatch(vo, new PeiziListCallback(this, this.getActivity(), pageNo), getRequestTag());
	}
}
