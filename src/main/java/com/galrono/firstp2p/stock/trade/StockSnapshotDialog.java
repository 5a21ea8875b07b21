/*
 * Shows a market snapshot in a dialog as wide as the screen: a quote header, a ten-row order book
 * with five sell levels above five buy levels, and a list of recent ticks. The layout is inflated
 * and bound once in the constructor, so showSnapshot() and showTicks() can refresh content before
 * or after show(). show() builds the Dialog on its first call and reuses it afterwards. Prices are
 * coloured against the previous close: red when the last price is higher, green when lower, white
 * when equal. For status 3, the header uses white and the book prices use the hint colour. Each
 * book row's bar is scaled against the largest volume on either side.
 */
package com.galrono.firstp2p.stock.trade;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse.StockTradeInfo;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.util.ChartUtils;

import java.util.ArrayList;
import java.util.List;

import ncf.widget.refreshlayout.adapter.BaseListAdapter;

//行情快照弹窗, 显示五档和逐笔成交
public class StockSnapshotDialog {

    private Activity activity;
    private View view;

    /**
     * Null until the first show(), after which the same Dialog is reused.
     * DismissDialogClickListener dismisses it directly.
     */
    Dialog dialog;
    TextView nameView, priceView, profitView, profitRatioView;
    /**
     * The ten book rows in display order. Indices 0–4 are sell levels 5 down to 1, and indices 5–9
     * are buy levels 1 to 5. showSnapshot maps array entries to rows by this ordering.
     */
    ArrayList<DepthRow> depthRows;
    /**
     * Shared with showTicks, which replaces its data, and with showSnapshot, which sets its
     * previous close.
     */
    TickListAdapter tickAdapter;

    public StockSnapshotDialog(Activity activity) {
        this.activity = activity;
        // Inflated without a parent, so its layout parameters are supplied later, when show() sets
        // it as the dialog content.
        view = activity.getLayoutInflater().inflate(R.layout.stock_trend_snapshot_dialog, null);
        bindViews();
    }

    private void bindViews() {
        nameView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_name);
        priceView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_price);
        profitView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_profit);
        profitRatioView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_profit_ratio);
        view.findViewById(R.id.view_stock_snapshot_dialog_cancel).setOnClickListener(new DismissDialogClickListener(this));

        tickAdapter = new TickListAdapter();
        ((ListView) view.findViewById(R.id.lv_stock_snapshot_dialog_tick)).setAdapter(tickAdapter);

        LinearLayout five = (LinearLayout) view.findViewById(R.id.ll_stock_snapshot_dialog_five);
        depthRows = new ArrayList<StockSnapshotDialog.DepthRow>();
        // Sell rows are added from level 5 down to level 1, so sell level 1 sits directly above
        // buy level 1 in the middle of the list.
        for (int i = 5; i > 0; i--) {
            DepthRow row = new DepthRow();
            row.titleView.setText("卖" + i);
            depthRows.add(row);
            five.addView(row.view, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        for (int i = 1; i <= 5; i++) {
            DepthRow row = new DepthRow();
            row.titleView.setText("买" + i);
            depthRows.add(row);
            five.addView(row.view, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Creating the Dialog here means the content view is attached only once; later calls just show
     * the existing Dialog again.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.SnapshotDialogTheme);
            dialog.setContentView(view, new LayoutParams(
                    CommonUtil.getScreenWidth(activity), LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    /**
     * Refreshes the header and all ten book rows from one snapshot item. The header colour comes
     * from comparing the parsed previous close with the parsed last price. Example: with a
     * previous close of 10.00, a last price of 10.50 gives red, 9.80 gives green, and 10.00 gives
     * white.
     */
    public void showSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem marketSnapshotItem) {
        nameView.setText(marketSnapshotItem.mBasicInfo.mStockName);
        if (marketSnapshotItem.mBasicInfo.mStockStatus == 3) {
            priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_white));
            profitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_white));
            profitRatioView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_white));
        } else {
            double price = CommonUtil.parseDoubleOrZero(marketSnapshotItem.mPreClosePrice);
            double lastPrice = CommonUtil.parseDoubleOrZero(marketSnapshotItem.mLastPrice);
            if (price < lastPrice) {
                priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_color_red));
                profitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_color_red));
                profitRatioView.setTextColor(activity.getResources().getColor(R.color.stock_v3_color_red));
            } else if (price > lastPrice) {
                priceView.setTextColor(activity.getResources().getColor(
                        R.color.stock_v3_color_green));
                profitView.setTextColor(activity.getResources().getColor(
                        R.color.stock_v3_color_green));
                profitRatioView.setTextColor(activity.getResources().getColor(
                        R.color.stock_v3_color_green));
            } else {
                priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_white));
                profitView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_white));
                profitRatioView.setTextColor(activity.getResources()
                        .getColor(R.color.stock_v3_font_white));
            }
        }
        priceView.setText(marketSnapshotItem.mLastPrice);
        profitView.setText(marketSnapshotItem.mChangePrice);
        profitRatioView.setText(marketSnapshotItem.mChangeRatio);

        // The tick list only receives a previous close when the status is not 3. Otherwise
        // preClosePrice keeps its earlier value, which is -1 if it was never set, and then ticks
        // render in the hint colour.
        if(marketSnapshotItem.mBasicInfo.mStockStatus != 3) {
            tickAdapter.preClosePrice = CommonUtil.parseDoubleOrZero(marketSnapshotItem.mPreClosePrice);
        }

        // Collects the largest mOriginVolume across every filled row on both sides. It stays 0
        // when the book is empty.
        int maxVolume = 0;

        for (int i = 0; i < 5; i++) {
            DepthRow row = depthRows.get(i);
            // Row i shows sell entry 5-i-1, so row 0 shows mSellInfoArray[4] (sell 5) and row 4
            // shows [0] (sell 1). For example, i=1 gives index 3.
            int index = 5 - i - 1;
            // A level missing from a short array shows "--" with a hidden bar. The bar is also
            // disabled, which is what tells the scaling loop below to skip this row.
            if (marketSnapshotItem.mSellInfoArray.size() < index + 1) {
                row.countView.setText("--");
                row.priceView.setText("--");
                row.priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_hint));
                row.progressBar.setProgress(1);
                row.progressBar.setMax(1);
                row.progressBar.setEnabled(false);
                row.progressBar.setVisibility(View.INVISIBLE);
            } else {
                StockTradeInfo deep = marketSnapshotItem.mSellInfoArray.get(index);
                if (marketSnapshotItem.mBasicInfo.mStockStatus == 3) {
                    row.priceView.setTextColor(activity.getResources().getColor(
                            R.color.stock_v3_font_hint));
                } else {
                    ChartUtils.setPriceColor(row.priceView, deep.mTradePrice,
                            CommonUtil.parseDoubleOrZero(marketSnapshotItem.mPreClosePrice), activity);
                }
                row.countView.setText(deep.mTradeVolume);
                row.priceView.setText(deep.mTradePrice);
                // The raw volume is kept in the bar's tag so the scaling loop, which runs only
                // after maxVolume is known, can read it back.
                row.progressBar.setTag(deep.mOriginVolume);
                row.progressBar.setEnabled(true);
                row.progressBar.setVisibility(View.VISIBLE);
                // The bar drawable follows the colour the price text ended up with. If that colour
                // matches none of the three checked colours, the bar keeps the drawable from an
                // earlier call.
                int color = row.priceView.getCurrentTextColor();
                if (color == activity.getResources().getColor(R.color.stock_v3_font_hint)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_gray));
                } else if (color == activity.getResources().getColor(R.color.stock_v3_color_red)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_red));
                } else if (color == activity.getResources().getColor(R.color.stock_v3_color_green)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_green));
                }
                maxVolume = Math.max(maxVolume, deep.mOriginVolume);
            }
        }

        for (int i = 5; i < 10; i++) {
            DepthRow row = depthRows.get(i);
            // Buy rows map directly: row 5 shows mBuyInfoArray[0] (buy 1), and so on through row
            // 9, which shows [4].
            int index = i - 5;
            if (marketSnapshotItem.mBuyInfoArray.size() < index + 1) {
                row.countView.setText("--");
                row.priceView.setText("--");
                row.priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_hint));
                row.progressBar.setProgress(1);
                row.progressBar.setMax(1);
                row.progressBar.setEnabled(false);
                row.progressBar.setVisibility(View.INVISIBLE);
            } else {
                StockTradeInfo deep = marketSnapshotItem.mBuyInfoArray.get(index);
                if (marketSnapshotItem.mBasicInfo.mStockStatus == 3) {
                    row.priceView.setTextColor(activity.getResources().getColor(
                            R.color.stock_v3_font_hint));
                } else {
                    ChartUtils.setPriceColor(row.priceView, deep.mTradePrice,
                            CommonUtil.parseDoubleOrZero(marketSnapshotItem.mPreClosePrice), activity);
                }
                row.countView.setText(deep.mTradeVolume);
                row.priceView.setText(deep.mTradePrice);
                row.progressBar.setTag(deep.mOriginVolume);
                row.progressBar.setEnabled(true);
                row.progressBar.setVisibility(View.VISIBLE);
                int color = row.priceView.getCurrentTextColor();
                if (color == activity.getResources().getColor(R.color.stock_v3_font_hint)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_gray));
                } else if (color == activity.getResources().getColor(R.color.stock_v3_color_red)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_red));
                } else if (color == activity.getResources().getColor(R.color.stock_v3_color_green)) {
                    row.progressBar.setProgressDrawable(activity.getResources().getDrawable(
                            R.drawable.stock_five_progress_bar_green));
                }
                maxVolume = Math.max(maxVolume, deep.mOriginVolume);
            }
        }

        // Each enabled bar gets a max of maxVolume and a progress of maxVolume minus its own
        // volume, so the largest level shows progress 0. Example: with volumes 300 and 1200, max
        // is 1200 and the progress values are 900 and 0.
        for (DepthRow row : depthRows) {
            if (!row.progressBar.isEnabled()) {
                continue;
            }

            row.progressBar.setMax(maxVolume);
            row.progressBar.setProgress(maxVolume - (Integer) row.progressBar.getTag());

            // A max of 0, which happens when every volume is zero, hides the bar.
            if (row.progressBar.getMax() == 0) {
                row.progressBar.setVisibility(View.INVISIBLE);
            }
            // 值过小的话要显示成1
            if (row.progressBar.getWidth() != 0 && row.progressBar.getProgress() != 0
                    && row.progressBar.getMax() != 0) {
                float diff = row.progressBar.getMax() / row.progressBar.getWidth()
                        * activity.getResources().getDisplayMetrics().density;
                int minimal = (int) (maxVolume - diff);
                if (minimal < row.progressBar.getProgress()) {
                    row.progressBar.setProgress(minimal);
                }
            }
        }
    }

    /**
     * A null list is ignored and the current ticks stay. Otherwise the whole list is replaced and
     * the ListView is refreshed.
     */
    public void showTicks(List<StockMarketTickResponse.TickItem> tickItems) {
        if (tickItems == null) {
            return;
        }
        tickAdapter.ticks.clear();
        tickAdapter.ticks.addAll(tickItems);
        tickAdapter.notifyDataSetChanged();
    }

    /**
     * One order-book row inflated from its own layout. It holds its views so showSnapshot can
     * update the text, colours and bar directly.
     */
    class DepthRow {
        View view;
        TextView titleView, priceView, countView;
        ProgressBar progressBar;

        DepthRow() {
            view = activity.getLayoutInflater().inflate(
                    R.layout.stock_trend_snapshot_dialog_item_five, null);
            titleView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_item_five_title);
            priceView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_item_price);
            countView = (TextView) view.findViewById(R.id.tv_stock_snapshot_dialog_item_count);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_stock_snapshot_dialog_item_ratio);
        }
    }

    /**
     * Backs the tick ListView with the ticks list. Rows are coloured against preClosePrice, where
     * a negative value means no previous close is known.
     */
    class TickListAdapter extends BaseListAdapter {
        ArrayList<StockMarketTickResponse.TickItem> ticks = new ArrayList<StockMarketTickResponse.TickItem>();
        double preClosePrice = -1;

        public TickListAdapter() {
            super(activity);
        }

        @Override
        public int getCount() {
            return ticks.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        /**
         * Reuses convertView through the TickRow holder stored in its tag. A new row is inflated
         * and bound only when convertView is null.
         */
        @Override
        protected View getView(int i, View convertView) {
            TickRow row;
            if (convertView == null) {
                convertView = View.inflate(activity,
                        R.layout.stock_trend_snapshot_dialog_item_tick, null);
                row = new TickRow();
                row.timeView = (TextView) convertView
                        .findViewById(R.id.tv_stock_snapshot_dialog_item_time);
                row.priceView = (TextView) convertView
                        .findViewById(R.id.tv_stock_snapshot_dialog_item_price);
                row.countView = (TextView) convertView
                        .findViewById(R.id.tv_stock_snapshot_dialog_item_count);
                convertView.setTag(row);
            } else {
                row = (TickRow) convertView.getTag();
            }

            StockMarketTickResponse.TickItem tickItem = ticks.get(i);
            row.timeView.setText(ChartUtils.formatTime(tickItem.mTime));
            // With a known previous close, the price view and tick price are passed to
            // ChartUtils.setPriceColor. Otherwise the raw price is shown in the hint colour.
            if (preClosePrice >= 0) {
                ChartUtils.setPriceColor(row.priceView, tickItem.mPrice, preClosePrice, activity);
            } else {
                row.priceView.setText(tickItem.mPrice);
                row.priceView.setTextColor(activity.getResources().getColor(R.color.stock_v3_font_hint));
            }
            row.countView.setText(tickItem.mVolume);
            row.countView.setTextColor(activity.getResources()
                    .getColor(colorForAction(tickItem.mActionType)));
            convertView.setClickable(false);
            return convertView;
        }

        /**
         * Maps "B" to red, "S" to green and any other code to the hint colour. It returns a colour
         * resource id, which the caller resolves with getColor.
         */
        private int colorForAction(String actionType) {
            return actionType.equals("B") ? R.color.stock_v3_color_red
                    : actionType.equals("S") ? R.color.stock_v3_color_green
                            : R.color.stock_v3_font_hint;
        }

        class TickRow {
            TextView timeView, priceView, countView;
        }

    }
}
