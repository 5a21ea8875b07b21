/*
 * Lists stock orders that can still be cancelled, in a pull-to-refresh list fed by
 * stock-trade/cancellation-list in pages of 15. A first-page request sends no browIndex, while
 * load-more sends lastBrowIndex as the cursor, and BackOutListCallback receives the index used.
 * showCancelDialog builds a confirmation for one order, and cancelOrder posts it to
 * stock-trade/cancellation. The state of StockLoadStateLayout decides whether a refresh shows the
 * full loading view or only spins the title refresh icon.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtils;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockBackOutBean;
import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * 股票/撤单页
 */
public class StockBackOutActivity extends StockBaseActivity.StockTransactionBaseActivity {

	StockLoadStateLayout loadStateLayout;

	View refreshIconView;

	RefreshViewLayout refreshLayout;

	/**
	 * refreshData(true) passes this value as the browIndex paging cursor.
	 */
	String lastBrowIndex;

	/**
	 * Backs the adapter; getItemView indexes it by position.
	 */
	List<StockBackOutItemBean> backOutItems = new ArrayList<StockBackOutItemBean>();

	BackOutAdapter adapter;

	@Override
	protected void setLayout() {
		setContentView(R.layout.stockbackout);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initView() {
		loadStateLayout = (StockLoadStateLayout) findViewById(R.id.state_stock_transaction_backout);
		refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
		RelativeLayout titlePanel = (RelativeLayout) findViewById(R.id.titlebar);

		// set topright refresh icon view
		LinearLayout refreshLayout = new LinearLayout(getActivity());
		// The local LinearLayout shadows the refreshLayout field. The field keeps the
		// RefreshViewLayout found above, while this wrapper becomes the 40dp tap target holding a
		// 21dp icon.
		refreshLayout.setGravity(Gravity.CENTER_VERTICAL |Gravity.CENTER_HORIZONTAL);

		refreshIconView = new View(getActivity());
		refreshIconView.setBackgroundResource(R.drawable.stock_btn_stock_title_refresh);
		refreshLayout.addView(refreshIconView, new ViewGroup.LayoutParams(CommonUtils.dip2px(getActivity(), 21), CommonUtils.dip2px(getActivity(), 21)));

		refreshLayout.setOnClickListener(new RefreshIconClickListener(this));

		// Pins the wrapper to the right edge of the title bar and centres it vertically.
		RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(getContext(), 40), CommonUtils.dip2px(getContext(), 40));
		refreshParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		refreshParams.addRule(RelativeLayout.CENTER_VERTICAL);

		titlePanel.addView(refreshLayout, refreshParams);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		setStockTitle("撤单");

		// Pull-down and pull-up listeners each receive this activity; the header and footer views
		// are the visual indicators.
		refreshLayout.setPullDownRefreshListener(new BackOutPullDownListener(this), new PullRefreshHeaderView2(this));
		refreshLayout.setPullUpRefreshListener(new BackOutPullUpListener(this), new PullLoadMoreFooterView(this));

		RefreshListView backOutListView = refreshLayout.getContentView(RefreshListView.class);

		// A blank 20dp view added as the list header gives spacing above the first row.
		View mview = new View(this);
		mview.setMinimumHeight(CommonUtils.dip2px(this, 20));

		backOutListView.addHeaderRefreshView(mview);
		adapter = new BackOutAdapter();
		backOutListView.setAdapter(adapter);

		// The first load shows the full loading state and requests page one.
		loadStateLayout.showLoading();
		requestBackOutList(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-fetches on return only when the list has already loaded normally; in any other state
		// the current loading view is left as it is.
		if (refreshLayout != null && loadStateLayout.getLoadState() == StockLoadStateLayout.LoadState.NORMAL) {
			refreshLayout.forcePullDownRefresh();
		}
	}

	@Override
	protected void onLoginSuccess() {
		// After login, reloads only if the list is not yet in its normal state.
		if (loadStateLayout.getLoadState() != StockLoadStateLayout.LoadState.NORMAL) {
			refreshData(false);
		}
	}

	final void refreshData(boolean isLoadMore) {
		// Load-more continues from lastBrowIndex without touching either indicator.
		if (isLoadMore) {
			requestBackOutList(lastBrowIndex);
		} else {
			// A list not yet shown normally gets the full loading view. A list already shown keeps
			// its rows and just spins the title icon.
			if (loadStateLayout.getLoadState() != StockLoadStateLayout.LoadState.NORMAL) {
				loadStateLayout.showLoading();
			} else {
				// One full turn every 500 ms around the icon centre; a repeat count of -1 repeats
				// it indefinitely. clearAnimation runs first so restarts do not stack.
				RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(500);
				animation.setFillAfter(false);
				animation.setRepeatCount(-1);
				refreshIconView.clearAnimation();
				refreshIconView.startAnimation(animation);
			}

			requestBackOutList(null);
		}
	}

	/**
	 * 获取撤单列表
	 */
	final void requestBackOutList(String lastBrowIndex) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("stock-trade/cancellation-list");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
		requestVo.obj = StockBackOutBean.class;
		requestVo.requestDataMap = new HashMap<String, String>();

		// A null or empty index leaves browIndex out, which makes this a first-page request; the
		// callback receives the same index.
		if (!TextUtils.isEmpty(lastBrowIndex)) {
			requestVo.requestDataMap.put("browIndex", lastBrowIndex);
		}

		requestVo.requestDataMap.put("pageSize", "15");
		NetworkRequest.sendRequest(requestVo, new BackOutListCallback(this, this, lastBrowIndex), getRequestTag());

	}

	/**
	 * 撤单
	 */
	final void cancelOrder(StockBackOutItemBean item) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("stock-trade/cancellation");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
		requestVo.obj = Object.class;
		requestVo.requestDataMap = new HashMap<String, String>();

		// The three identifiers come straight from the list item; the reply is parsed as a plain
		// Object.
		requestVo.requestDataMap.put("orderID", item.orderID);
		requestVo.requestDataMap.put("stockholderNo", item.stockholderNo);
		requestVo.requestDataMap.put("jys", item.jys);

		NetworkRequest.sendRequest(requestVo, new CancelOrderCallback(this, this), getRequestTag());
	}

	/**
	 * 显示撤单提示
	 */
	final void showCancelDialog(StockBackOutItemBean item) {
		// Builds the dialog body from the item: the price formatted with a 0.01 step through
		// StockUtils.formatDecimal, the counts as text, date and time joined by a space, and a
		// fixed quote-type label.
		View dialog_view = LayoutInflater.from(getActivityContext()).inflate(R.layout.stockbackout_dialog, null);

		// 委托价格
		String str_priceproportion = "" + item.getOrderPrice();
		((TextView) dialog_view.findViewById(R.id.stock_backout_dialog_tv_orderprice)).setText(StockUtils.formatDecimal(str_priceproportion, 0.01D));

		((TextView) dialog_view.findViewById(R.id.stock_backout_dialog_tv_ordercount)).setText("" + item.getOrderCount());
		((TextView) dialog_view.findViewById(R.id.stock_backout_dialog_tv_ordertime)).setText(item.getOrderDate() + " " + item.getOrderTime());
		((TextView) dialog_view.findViewById(R.id.stock_backout_dialog_tv_stockquotation)).setText("限价");
		((TextView) dialog_view.findViewById(R.id.stock_backout_dialog_tv_transcount)).setText("" + item.getTransactionCount());

		GeneralDialogBean dialog = new GeneralDialogBean();
		// The title is the cancel prefix, the operation name and a colon, then the stock name
		// directly followed by the stock ID. CancelDialogListener carries the item to act on.
		dialog.setStr_title("撤" + item.getOperationName() + ":" + item.getStockName() + item.getStockID());
		dialog.mContentView = dialog_view;
		dialog.setStr_okbtn("确认");
		dialog.setStr_cancelbtn("取消");
		dialog.setListener(new CancelDialogListener(this, item));
		getDialogHelper().showDialog(dialog);

	}

	/**
	 * Single-section adapter that reads straight from backOutItems. getItem returns null and
	 * getItemId returns 0, so rows are identified only by position.
	 */
	class BackOutAdapter extends BaseSectionAdapter {

		public BackOutAdapter() {
			super(StockBackOutActivity.this);
		}

		@Override
		public int getCount(int section) {
			return backOutItems.size();
		}

		@Override
		protected Object getItem(int section, int position) {
			return null;
		}

		@Override
		public int getSectionCount() {
			return 1;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getSectionView(View convertView, int section) {
			if (convertView == null) {
				// A single section header layout, inflated once and then reused.
				convertView = getLayoutInflater().inflate(R.layout.stock_backout_section, null);
			}
			return convertView;
		}

		@Override
		protected View getItemView(View convertView, int section, int position) {
			BackOutViewHolder holder;
			StockBackOutItemBean item = backOutItems.get(position);

			// Rows reuse convertView with a BackOutViewHolder tag, so findViewById runs only on
			// first inflation.
			if (convertView == null) {
				holder = new BackOutViewHolder();

				convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.stockbackout_item, null);
				holder.operationTypeText = (TextView) convertView.findViewById(R.id.stockbackout_tv_operationtype);
				holder.stockNameText = (TextView) convertView.findViewById(R.id.stockbackout_tv_stockname);
				holder.stockIdText = (TextView) convertView.findViewById(R.id.stockbackout_tv_stockid);
				holder.orderPriceText = (TextView) convertView.findViewById(R.id.stockbackout_tv_orderprice);
				holder.orderCountText = (TextView) convertView.findViewById(R.id.stockbackout_tv_order_ordercount);
				holder.transCountText = (TextView) convertView.findViewById(R.id.stockbackout_tv_order_transcount);
				holder.orderDateText = (TextView) convertView.findViewById(R.id.stockbackout_tv_orderdate);
				holder.cancelButton = (Button) convertView.findViewById(R.id.stockbackout_btn_backout);

				convertView.setTag(holder);
			} else {
				holder = (BackOutViewHolder) convertView.getTag();
			}

			// Operation types 1 and 1001 share one colour, 2 and 1002 another, and 8 a third; any
			// other value is black.
			if (item.getOperationType() == 1 || item.getOperationType() == 1001) {
				holder.operationTypeText.setTextColor(getColorValue(R.color.stock_backout_buylogocolor));
			} else if (item.getOperationType() == 2 || item.getOperationType() == 1002) {
				holder.operationTypeText.setTextColor(getColorValue(R.color.stock_backout_selllogocolor));
			} else if (item.getOperationType() == 8) {
				holder.operationTypeText.setTextColor(getColorValue(R.color.stock_backout_applylogocolor));
			} else {
				holder.operationTypeText.setTextColor(getColorValue(R.color.stock_color_black));
			}

			holder.operationTypeText.setText(item.operationName);
			holder.stockNameText.setText(item.getStockName());
			holder.stockIdText.setText(item.getStockID());
			String str_priceproportion = "" +item.getOrderPrice();
			holder.orderPriceText.setText(StockUtils.formatDecimal(str_priceproportion, 0.01D));
			holder.orderCountText.setText("" + item.getOrderCount());
			holder.transCountText.setText("" + item.getTransactionCount());
			// The row shows only the order time, whereas the dialog also shows the date.
			holder.orderDateText.setText(item.getOrderTime());

			// A fresh listener bound to this row's item is set on both the cancel button and the
			// whole row. Either tap acts on the current item, even after the view is reused.
			BackOutCancelClickListener listener = new BackOutCancelClickListener(StockBackOutActivity.this, item);

			holder.cancelButton.setOnClickListener(listener);
			convertView.setOnClickListener(listener);

			return convertView;
		}

	}

	/**
	 * Caches the row's child views so each bind skips the lookups.
	 */
	class BackOutViewHolder {
		TextView operationTypeText;
		TextView stockNameText;
		TextView stockIdText;
		TextView orderPriceText;
		TextView orderCountText;
		TextView transCountText;
		TextView orderDateText;
		Button cancelButton;
	}

}
