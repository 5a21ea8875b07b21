/*
 * Shows a ranked stock list that is loaded over the websocket helper when the view is created, on
 * pull-down, on retry, on data refresh and on an auto-refresh timer that runs between onResume and
 * onPause. Every list load goes through requestRankList, which cancels the previously tracked
 * request and passes the callback whether the loading state was shown. The adapter renders both
 * section title rows and stock rows, and colors the value column by sort field and by sign.
 * requestExchangeStatus uses the same request handle, so starting either request cancels the other
 * one.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockTrendRankCanUse;
import com.galrono.firstp2p.stock.bean.StockTrendRankSelf;
import com.galrono.firstp2p.stock.bean.StockTrendRankTotal;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.util.ArrayList;
import java.util.HashMap;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * Fields are package-private, and listeners in this package use them directly: AutoRefreshTask
 * reads rankAdapter and calls loadList.
 */
public class StockTrendRankTotalFragment extends BaseFragment {

    RefreshViewLayout refreshLayout;
    RefreshListView listView;
    StockV3LoadStateLayout stateLayout;
    View rootView;
    /**
     * Holds the single tracked request, whichever of the two senders started it, and each sender
     * cancels it before replacing it.
     */
    WebSocketRequestHelper.Cancelable requestHandle;

    /**
     * rankItems and rankAdapter are not assigned in this class, and AutoRefreshTask skips its
     * ticks while rankAdapter is null.
     */
    ArrayList<StockTrendRankSelf> rankItems;
    RankListAdapter rankAdapter;
    /**
     * Created along with the fragment, started in onResume and stopped in onPause.
     */
    PeriodicHandler refreshTimer = new AutoRefreshTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root element's layout attributes are not
        // resolved against a container.
        rootView = inflater.inflate(R.layout.stock_trend_index_rank_total, null);
        stateLayout = (StockV3LoadStateLayout) rootView.findViewById(R.id.state_stock);
        refreshLayout = (RefreshViewLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setPullDownRefreshListener(new PullDownRefreshAdapter(this), new PullRefreshHeaderView2(getActivity()));
        // The list view is the content view inside the refresh layout, fetched by its class.
        listView = refreshLayout.getContentView(RefreshListView.class);
        stateLayout.setStatusClickListener(new StateRetryListener(this));
        // The first load shows the full-screen loading state, and so does a retry. Loads from
        // pull-down, the timer and data refresh pass false.
        loadList(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshTimer.stop();
    }

    /**
     * This is the single entry point for list loads, and the flag is passed through unchanged as
     * showLoading.
     */
    void loadList(boolean seedSate) {

        requestRankList(seedSate);
    }

    private void requestRankList(boolean showLoading) {

        // Only the loading state is set here; the callback receives the same flag for when the
        // response arrives.
        if (showLoading) {
            stateLayout.showLoading();
        }
        // Cancelling first keeps at most one request tracked, so a quick second refresh replaces
        // the pending one.
        if (requestHandle != null) {
            requestHandle.cancel();
        }
        // The rank list request is sent with an empty body.
        HashMap<String, String> reqBody = new HashMap<String, String>();
        requestHandle = WebSocketRequestHelper.getInstance().send("hqxg.ranklist",
                reqBody,
                StockTrendRankTotal.class,
                new TrendRankTotalCallback(this, showLoading));
    }

    /**
     * sortarr, sortway and textavalue are not sent, since the body is empty; they reach only
     * RankCanUseCallback.
     */
    void requestExchangeStatus(String sortarr, String sortway, String textavalue) {

        if (requestHandle != null) {
            requestHandle.cancel();
        }

        HashMap<String, String> reqBody = new HashMap<String, String>();

        requestHandle = WebSocketRequestHelper.getInstance().send("hq.exchangeStatus",
                reqBody,
                StockTrendRankCanUse.class,
                new RankCanUseCallback(this, sortarr, sortway, textavalue));
    }

    /**
     * Data refresh events reload quietly, without the loading state.
     */
    @Override
    public void onDataRefresh() {
        loadList(false);
    }

    /**
     * Adapter over the list it is given. Rows with adapter type 0 are section titles and all other
     * rows are stock rows, both drawn from one inflated layout with one part hidden.
     */
    class RankListAdapter extends BaseAdapter {
        final StockTrendRankTotalFragment fragment = StockTrendRankTotalFragment.this;
        ArrayList<StockTrendRankSelf> items;
        Context context;

        public RankListAdapter(Context context, ArrayList<StockTrendRankSelf> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Copies into the list the adapter already holds instead of swapping the reference, then
         * notifies. Passing that same list would empty it at clear() before anything is copied.
         */
        public void replaceItems(ArrayList<StockTrendRankSelf> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each row is inflated once and then reused, and the holder kept in the tag saves the
            // findViewById lookups on recycled views.
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.stock_trend_ranktotal_right, null);
                viewHolder = new ViewHolder();
                viewHolder.increaseText = (TextView) convertView.findViewById(R.id.tv_stock_increase);
                viewHolder.stockName = (TextView) convertView.findViewById(R.id.tv_stock_name);
                viewHolder.stockPrice = (TextView) convertView.findViewById(R.id.tv_stock_price);
                viewHolder.stockCode = (TextView) convertView.findViewById(R.id.tv_stockid);
                viewHolder.rankLeftText = (TextView) convertView.findViewById(R.id.text_rank_lefttext);

                viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rel_title);
                viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both parts are set on every bind because a recycled view may still carry the other
            // row type's visibility.
            if (items.get(position).getAdaptertype() == 0) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.GONE);
            } else {
                viewHolder.titleLayout.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
            }

            viewHolder.increaseText.setText(items.get(position).getRate() + "");
            // These four sort keys always show the value in white. getSortArr must not be null,
            // because equals is called on it.
            if (items.get(position).getSortArr().equals(StockTrendIndexRankDetailActivity.SortField.PRICE.key)
                    || items.get(position).getSortArr().equals(StockTrendIndexRankDetailActivity.SortField.TURNOVER_RATIO.key)
                    || items.get(position).getSortArr().equals(StockTrendIndexRankDetailActivity.SortField.AMOUNT.key)
                    || items.get(position).getSortArr().equals(StockTrendIndexRankDetailActivity.SortField.AMPLITUDE_RATIO.key)) {
                viewHolder.increaseText.setTextColor(getResources().getColor(R.color.white));
            } else {
                // Other sorts color by the sign prefix of the text: "-1.20" is green, "+3.40" is
                // red, and "0.00" or any other unsigned value is gray.
                if (viewHolder.increaseText.getText().toString().startsWith("-")) {
                    viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                } else if (viewHolder.increaseText.getText().toString().startsWith("+")) {
                    viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                } else {
                    viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                }
            }


            try {
                // A volume ratio sort then overrides that color by comparing the number to 1: 1.35
                // is red, 0.80 is green and exactly 1 is gray.
                if (items.get(position).getSortArr().equals(StockTrendIndexRankDetailActivity.SortField.VOLUM_RATIO.key)) {
                    if (Double.parseDouble(viewHolder.increaseText.getText().toString()) > 1) {
                        viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
                    } else if (Double.parseDouble(viewHolder.increaseText.getText().toString()) < 1) {
                        viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
                    } else {
                        viewHolder.increaseText.setTextColor(getResources().getColor(R.color.stock_v3_color_gray));
                    }
                }
            } catch (Exception e) {
                // Text that does not parse as a double keeps the color chosen above, and the
                // exception is only printed.
                e.printStackTrace();
            }


            // Each value is turned into text by concatenation, so a null field shows as "null".
            viewHolder.stockName.setText(items.get(position).getStockName() + "");
            viewHolder.stockPrice.setText(items.get(position).getStockPrice() + "");
            viewHolder.stockCode.setText(items.get(position).getSotckCode() + "");
            viewHolder.rankLeftText.setText(items.get(position).getRankname() + "");

            // Each bind creates a new listener carrying the current position, so a recycled view
            // never points at its old row.
            convertView.setOnClickListener(new RankItemClickListener2(this, position));

            return convertView;
        }

        /**
         * Holds the cached child views of one row and is stored in that row view's tag.
         */
        class ViewHolder {
            TextView increaseText;         //涨幅
            TextView stockName;         //名称
            TextView stockPrice;        //股价
            TextView stockCode;         //股票代码
            /**
             * Shows the row's rankname.
             */
            TextView rankLeftText;
            RelativeLayout titleLayout;
            LinearLayout contentLayout;
        }

    }
}
