/*
 * Lists the user's cancellable stock orders from stock-trade/cancellation-list and lets each one
 * be cancelled. loadList requests pages of 15: a null index asks for the first page, and pull-up
 * passes lastBrowIndex to continue. The adapter only reads backOutItems, and nothing in this class
 * writes it or lastBrowIndex after construction. A row tap goes through BackOutItemClickListener.
 * confirmCancel shows a dialog whose runnable receives the bean, and cancelOrder posts the
 * cancellation. onFinished then reloads the first page.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockBackOutBean;
import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;
import com.galrono.firstp2p.stock.listener.StockCallback;
import com.galrono.firstp2p.stock.listener.StockTrendCallback;
import com.galrono.firstp2p.stock.util.OrderDialogs;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout.LoadState;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class StockBackOutFragment extends BaseFragment implements StockCallback {

  private View rootView;
  StockV3LoadStateLayout loadStateLayout;
  RefreshViewLayout refreshLayout;
  BackOutItemAdapter adapter;
  String lastBrowIndex;
  List<StockBackOutItemBean> backOutItems = new ArrayList<StockBackOutItemBean>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The view is inflated with a null parent, so the container's layout params are not applied to
    // the root view.
    rootView = inflater.inflate(R.layout.stock_backout_fragment, null);

    loadStateLayout = (StockV3LoadStateLayout)rootView.findViewById(R.id.state_stock_transaction_backout);
    refreshLayout = (RefreshViewLayout)rootView.findViewById(R.id.refresh_layout);

    // initViews needs both views found above, and it also starts the first load.
    initViews();
    return rootView;
  }

  private void initViews() {
    refreshLayout.setPullDownRefreshListener(new PullRefreshListener(this) ,
            new PullRefreshHeaderView2(this.getActivity()));
    refreshLayout.setPullUpRefreshListener(new LoadMoreListener2(this) ,
            new PullLoadMoreFooterView(this.getActivity()));
    RefreshListView listView = refreshLayout.getContentView(RefreshListView.class);
    // A blank header view at least 20dp tall adds space above the first row.
    View view = new View(getActivity());
    int padding = CommonUtil.dpToPx(getActivity(), 20);
    view.setMinimumHeight(padding);
    listView.addHeaderRefreshView(view);
    adapter  = new BackOutItemAdapter();
    listView.setAdapter(adapter);
    // The full-screen loader is shown before the first request, so onResume does not force a
    // pull-down refresh until the state returns to NORMAL.
    loadStateLayout.showLoading();
    loadList(null);
  }

  @Override
  public void onFinished() {
    // This reloads from the first page rather than appending.
    refresh(false);
  }

  @Override
  public void onResume(){
    super.onResume();
    // refreshLayout is null before onCreateView runs. The NORMAL check stops a resume from
    // starting a pull-down refresh over the initial loader or an error page.
    if(refreshLayout != null && loadStateLayout.getLoadState() == LoadState.NORMAL){
      refreshLayout.forcePullDownRefresh();
    }
  }

  private void refresh(boolean loadMore){
    // Example: loadMore true continues from lastBrowIndex, while loadMore false always restarts
    // with null.
    if(loadMore){
      loadList(lastBrowIndex);
    }else{
      // With no list on screen yet (loading, error or custom state), the full-screen loader is
      // used. With a list showing, the host activity's loading indicator is switched on instead.
      if(loadStateLayout.getLoadState() != LoadState.NORMAL){
        loadStateLayout.showLoading();
      }else{
        notifyActivityRefresh(true);
      }
      loadList(null);
    }
  }
  final void notifyActivityRefresh(boolean isRefresh){
    // A host that does not implement StockTrendCallback gets no notification.
    if(getActivity() instanceof StockTrendCallback){
      ((StockTrendCallback) getActivity()).setLoading(isRefresh);
    }
  }

  final void loadList(String browIndex){
      RequestVo requestVo = new RequestVo();
      requestVo.setRequestUrl("stock-trade/cancellation-list");
      requestVo.type = "post";
      requestVo.context = getBaseActivity();
      requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
      requestVo.obj = StockBackOutBean.class;
      requestVo.requestDataMap = new HashMap<String, String>();
      // A null or empty browIndex leaves the key out, so a first-page call sends only pageSize.
      if(!TextUtils.isEmpty(browIndex)){
        requestVo.requestDataMap.put("browIndex", browIndex);
      }
      requestVo.requestDataMap.put("pageSize", "15");
      // The callback receives the same browIndex that was sent.
      RequestDispatcher.dispatch(requestVo,new EntrustListCallback(this, this.getBaseActivity(),browIndex),getHandler());
  }

  final void cancelOrder(StockBackOutItemBean bean){
      RequestVo requestVo = new RequestVo();
      requestVo.setRequestUrl("stock-trade/cancellation");
      requestVo.type = "post";
      requestVo.context = getBaseActivity();
      requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
      // Object.class means the cancellation response is not mapped to a specific bean.
      requestVo.obj = Object.class;
      requestVo.requestDataMap = new HashMap<String, String>();
      // All three keys come straight from the row's bean; null fields go into the map as they are.
      requestVo.requestDataMap.put("orderID", bean.orderID);
      requestVo.requestDataMap.put("stockholderNo", bean.stockholderNo);
      requestVo.requestDataMap.put("jys", bean.jys);
      RequestDispatcher.dispatch(requestVo,new TrendRequestCallback(this, this.getBaseActivity()),getHandler());
  }

  /**
   * 确认是否取消订单
   */
  final void confirmCancel(StockBackOutItemBean bean){
    // No request is sent here. The bean goes to BackOutItemRunnable, which is handed to the
    // dialog.
    OrderDialogs.showCancelOrderDialog(getBaseActivity(), bean, new BackOutItemRunnable(this, bean));
  }

  /**
   * Holds a row's TextViews in the view's tag, so recycled rows skip findViewById.
   */
  class BackOutItemViewHolder {
    TextView operationTypeView;
    TextView statusView;
    TextView stockNameView;
    TextView averagePriceView;
    TextView orderPriceView;
    TextView orderCountView;
    TextView transCountView;
    TextView orderDateView;
  }
  class BackOutItemAdapter extends  BaseSectionAdapter{
    /**
     * Explicit reference to the enclosing fragment, for helpers such as BackOutItemClickListener
     * that are built with this adapter.
     */
    final StockBackOutFragment fragment = StockBackOutFragment.this;

    public BackOutItemAdapter() {
      super(getBaseActivity());
    }

    @Override
    public int getSectionCount() {
      // All rows sit in one section, whose header is stock_backout_section.
      return 1;
    }

    @Override
    public int getCount(int section) {
      // The row count reads backOutItems live, so the list must be changed before the adapter is
      // notified.
      return backOutItems.size();
    }

    @Override
    protected Object getItem(int section, int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getSectionView(View convertView, int section) {
      // The section header has no data to bind, so a recycled view is returned unchanged.
      if(convertView == null){
        convertView =  getActivity().getLayoutInflater().inflate(R.layout.stock_backout_section, null);
      }

      return convertView;
    }

    @Override
    protected View getItemView(View convertView, int section, int position) {
      // position indexes backOutItems directly because there is only one section.
      StockBackOutItemBean backoutItem = backOutItems.get(position);
      BackOutItemViewHolder holder;
      if (convertView == null) {
        holder = new BackOutItemViewHolder();
        convertView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.stock_backout_item, null);
        holder.operationTypeView = (TextView)convertView.findViewById(R.id.stockbackout_tv_operationtype);
        holder.statusView = (TextView)convertView.findViewById(R.id.stockbackout_tv_status);
        holder.stockNameView = (TextView)convertView.findViewById(R.id.stockbackout_tv_stockname);
        holder.averagePriceView = (TextView)convertView.findViewById(R.id.stockbackout_tv_averageprice);
        holder.orderPriceView = (TextView)convertView.findViewById(R.id.stockbackout_tv_orderprice);
        holder.orderCountView = (TextView)convertView.findViewById(R.id.stockbackout_tv_order_ordercount);
        holder.transCountView = (TextView)convertView.findViewById(R.id.stockbackout_tv_order_transcount);
        holder.orderDateView = (TextView)convertView.findViewById(R.id.stockbackout_tv_orderdate);
        convertView.setTag(holder);
      }else{
        holder = (BackOutItemViewHolder)convertView.getTag();
      }
      // Color by operation type: 1 or 1001 is orange, 2 or 1002 is blue, 8 uses the subscription
      // color, and anything else is white.
      if(backoutItem.getOperationType() == 1|| backoutItem.getOperationType() == 1001){
        holder.operationTypeView.setTextColor(getResources().getColor(R.color.stock_v3_font_orange));
      }else if(backoutItem.getOperationType() == 2|| backoutItem.getOperationType() == 1002){
        holder.operationTypeView.setTextColor(getResources().getColor(R.color.stock_v3_font_blue));
      }else if(backoutItem.getOperationType() == 8){//申购
        holder.operationTypeView.setTextColor(getResources().getColor(R.color.stock_backout_applylogocolor));
      }else{
        holder.operationTypeView.setTextColor(getResources().getColor(R.color.stock_v3_font_white));
      }

      holder.operationTypeView.setText(backoutItem.operationName);
      holder.statusView.setText(backoutItem.mProcessResult);
      holder.stockNameView.setText(backoutItem.getStockName());
      holder.averagePriceView.setText(backoutItem.mAveragePrice);
      holder.orderPriceView.setText(backoutItem.getOrderPrice());
      // Counts are concatenated into strings because setText(int) would treat the number as a
      // resource id.
      holder.orderCountView.setText(backoutItem.getOrderCount() + "");
      holder.transCountView.setText(backoutItem.getTransactionCount() + "");
      holder.transCountView.setText(backoutItem.getTransactionCount() + "");
      holder.orderDateView.setText(backoutItem.getOrderTime());
      // A new listener is attached on every bind, so a recycled row always clicks through to the
      // item it now shows.
      convertView.setOnClickListener(new BackOutItemClickListener(this, backoutItem));
      return convertView;
    }

  }
}
