/*
 * Supplies one FundAccountActivity tab: a paged list of held funds, requested from the
 * "user/purchased-orders" endpoint and drawn row by row. setNoMore builds the page request and
 * passes it, with a FundOrdersCallback that receives this instance and the refresh flag, to
 * RequestDispatcher. loadEvent holds the tab's current load state, which setLoadEvent replaces and
 * reports to the activity. getItemView2 renders entries of items through a holder reused from the
 * view tag.
 */
package com.galrono.firstp2p.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.activity.FundAccountActivity.LoadEvent;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundOrdersVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class FundPublicHoldSupporter extends FundAccountActivity.FundTab {

    /**
     * A fixed value that getViewType returns for every row of this tab.
     */
    final int viewType = 0;
    /**
     * Starts at 1 and is used as the page number for non-refresh requests. Nothing in this class
     * changes it.
     */
    int currentPage = 1;
    ArrayList<FundOrdersVo.FundsEntity> items = new ArrayList<>();
    LoadEvent loadEvent;
    FundActionHelper helper = new FundActionHelper();

    public FundPublicHoldSupporter(FundAccountActivity activity) {
        super(activity);
        // The tab starts in INIT with no refresh action, so getState has a non-null value before
        // any request is made.
        loadEvent = new LoadEvent(this, LoadEvent.LoadStatus.INIT, LoadEvent.RefreshAction.NONE);
    }

    @Override
    public LoadEvent getState() {
        return loadEvent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setNoMore(boolean isRefresh) {
        // The LOADING state is published only when a refresh starts on an empty list. A refresh
        // over existing rows, or a next-page load, leaves the current state as it is.
        if(isRefresh && items.isEmpty())
            setLoadEvent(LoadEvent.LoadStatus.LOADING, LoadEvent.RefreshAction.NONE);

        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/purchased-orders");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = activity;
        requestVo.obj = FundOrdersVo.class;

        requestVo.requestDataMap = new HashMap<>();
        // A refresh always asks for page "1". Otherwise the current page is sent as text, so
        // currentPage 3 becomes "3". pageSize "10" and type "2" are fixed for every request.
        requestVo.requestDataMap.put("pageNo", isRefresh ? "1" : (currentPage + ""));
        requestVo.requestDataMap.put("pageSize", "10");
        requestVo.requestDataMap.put("type", "2");
        // The activity's handler is passed along with the callback, and the refresh flag goes to
        // FundOrdersCallback so it can tell a refresh from a next-page load.
        RequestDispatcher.dispatch(requestVo, new FundOrdersCallback(this, activity, isRefresh), activity.getHandler());
    }

    @Override
    public View getItemView2(int position, View convertView) {
        FundOrdersVo.FundsEntity vo = items.get(position);
        InvestmentFundHolder holder;
        if(convertView == null){
            convertView = View.inflate(activity, R.layout.item_fund_hold_public,null);
            holder = new InvestmentFundHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (InvestmentFundHolder)convertView.getTag();
        }
        // Text sizes are set to 14 dip on every bind, so a reused row always shows the same size.
        holder.mHoldValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        holder.mHoldShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        holder.mName.setText(vo.getCode() + " " + vo.getName());
        holder.mUpdate.setText(vo.getUpdateDate() + "更新");
        holder.mHoldValue.setText(vo.mTotalAmount);
        holder.mHoldShare.setText(vo.getHoldShare());
        holder.mYieldTitle.setText(vo.mYieldName);
        holder.mYieldValue.setText(vo.mYieldValue);
        // The order-count area appears only when the count is positive. For a count of 0 or less
        // it is removed from layout with GONE.
        if(vo.mOrderCount > 0) {
            holder.mOrderParent.setVisibility(View.VISIBLE);
            holder.mOrderCount.setText("" + vo.mOrderCount);
        }
        else {
            holder.mOrderParent.setVisibility(View.GONE);
        }

        // The yield text is parsed only to pick its sign. A value above 0 is shown in red with "+"
        // in front, so "1.25" becomes "+1.25". A negative value is shown green and a zero value
        // grey, both unchanged from the text set just above.
        double dblYield = CommonUtil.parseCleanDouble(vo.mYieldValue);
        if(dblYield > 0)
        {
            holder.mYieldValue.setTextColor(activity.getResColor(R.color.ui_350_redx1));
            holder.mYieldValue.setText("+" + vo.mYieldValue);
        }
        else if(dblYield < 0)
        {
            holder.mYieldValue.setTextColor(activity.getResColor(R.color.ui_350_green1));
            holder.mYieldValue.setText(vo.mYieldValue);
        }
        else if(dblYield == 0)
        {
            holder.mYieldValue.setTextColor(activity.getResColor(R.color.ui_350_grey1));
            holder.mYieldValue.setText(vo.mYieldValue);
        }

        // The listener is created on each bind so that a reused row opens the current vo.
        holder.mContentView.setOnClickListener(new FundEntryClickListener(this, vo));

        return convertView;
    }

    class InvestmentFundHolder
    {
        @Bind(R.id.investmentfund_tv_name) TextView mName;
        @Bind(R.id.investmentfund_tv_updatedate) TextView mUpdate;
        @Bind(R.id.investmentfund_tv_holdvalue) TextView mHoldValue;
        @Bind(R.id.investmentfund_tv_holdshare) TextView mHoldShare;
        @Bind(R.id.investmentfund_tv_yield_title) TextView mYieldTitle;
        @Bind(R.id.investmentfund_tv_yield_value) TextView mYieldValue;
        @Bind(R.id.investmentfund_ll_orders) View mOrderParent;
        @Bind(R.id.investmentfund_tv_order_count) TextView mOrderCount;
        @Bind(R.id.investmentfund_lin_parent) LinearLayout mContentView;

        InvestmentFundHolder(View convertView)
        {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Creates a new LoadEvent instead of changing the old one, then notifies the activity. After
     * this call, getState returns the new event.
     */
    void setLoadEvent(LoadEvent.LoadStatus status, LoadEvent.RefreshAction action)
    {
        loadEvent = new LoadEvent(this, status, action);
        activity.onLoadStateChanged(loadEvent);
    }
}
