/*
 * Fills a StockTradeFragment trade panel from trend-service callbacks. Each snapshot stops the
 * refresh indicators and is kept as the panel's snapshot. It then sets the stock name, last price,
 * change, the high and low limits and the five-level order book. An error also stops the refresh
 * indicators, but shows its message as a toast only while a pull refresh is pending, and then
 * clears that flag. Both callbacks do nothing once the fragment is no longer added; tick lists are
 * ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.StockUtils;

import java.util.List;

class MarketSnapshotListener implements StockTrendDataProvideService.TrendErrorListener {
    final StockTradeFragment.TradePanel controller;

    MarketSnapshotListener(StockTradeFragment.TradePanel tradePanel) {
        this.controller = tradePanel;
    }

    @Override
    public void onError(int i, String str) {
        if (this.controller.tradeFragment.isAdded()) {
            this.controller.tradeFragment.notifyRefreshing(false);
            this.controller.refreshLayout.onPullDownRefreshComplete();
            // Because the flag is cleared after the toast, there is at most one toast per pending
            // refresh; errors while it is false only stop the spinners.
            if (this.controller.refreshPending) {
                Toast.makeText(this.controller.tradeFragment.getActivity(), str, Toast.LENGTH_LONG).show();
                this.controller.refreshPending = false;
            }
        }
    }

    @Override
    public void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem marketSnapshotItem) {
        if (!this.controller.tradeFragment.isAdded()) {
            return;
        }
        AppLog.logError("StockTransactionBaseFragment", this.controller.side + "onSnapshotDataReceive");
        this.controller.tradeFragment.notifyRefreshing(false);
        this.controller.refreshLayout.onPullDownRefreshComplete();
        this.controller.snapshot = marketSnapshotItem;
        this.controller.nameView.setText(marketSnapshotItem.mBasicInfo.mStockName);
        this.controller.priceView.setText(marketSnapshotItem.mLastPrice);
        this.controller.profitView.setText(marketSnapshotItem.mChangePrice + " " + marketSnapshotItem.mChangeRatio);
        this.controller.highView.setText(marketSnapshotItem.mHighLimit);
        this.controller.lowView.setText(marketSnapshotItem.mLowLimit);
        // Price and change text share one colour, which StockUtils picks by comparing the last
        // price with the previous close.
        this.controller.priceView.setTextColor(StockUtils.getChangeColor(this.controller.tradeFragment.getBaseActivity(), marketSnapshotItem.mLastPrice, marketSnapshotItem.mPreClosePrice));
        this.controller.profitView.setTextColor(StockUtils.getChangeColor(this.controller.tradeFragment.getBaseActivity(), marketSnapshotItem.mLastPrice, marketSnapshotItem.mPreClosePrice));
        // The high and low limit fields always use fixed red and green, whatever the day's change.
        this.controller.highView.setTextColor(this.controller.tradeFragment.getResources().getColor(R.color.stock_v3_color_red));
        this.controller.lowView.setTextColor(this.controller.tradeFragment.getResources().getColor(R.color.stock_v3_color_green));
        // Each of the five rows holds one sell level and one buy level, and sell levels run in
        // reverse. Row 0 shows the sell entry at index 4 and the buy entry at index 0; row 4 shows
        // the sell entry at index 0 and the buy entry at index 4.
        for (int i = 0; i < 5; i++) {
            // The holder is read from the row's tag, so every row in fiveLevelRows must already
            // carry its FiveOfferHolder as a tag when a snapshot arrives.
            StockTradeFragment.TradePanel.FiveOfferHolder fiveOfferHolder = (StockTradeFragment.TradePanel.FiveOfferHolder) this.controller.fiveLevelRows[i].getTag();
            // Row i needs at least 5 - i sell entries. With 3 entries, rows 0 and 1 show "--" in
            // gray, and rows 2 to 4 show indices 2, 1 and 0.
            if (marketSnapshotItem.mSellInfoArray.size() >= 5 - i) {
                StockMarketSnapshotResponse.StockTradeInfo stockTradeInfo = marketSnapshotItem.mSellInfoArray.get((5 - i) - 1);
                fiveOfferHolder.sellPrice.setText(stockTradeInfo.mTradePrice);
                fiveOfferHolder.sellCount.setText(stockTradeInfo.mTradeVolume);
                fiveOfferHolder.sellPrice.setTextColor(StockUtils.getChangeColor(this.controller.tradeFragment.getBaseActivity(), stockTradeInfo.mTradePrice, marketSnapshotItem.mPreClosePrice));
            } else {
                fiveOfferHolder.sellPrice.setText("--");
                fiveOfferHolder.sellCount.setText("--");
                fiveOfferHolder.sellPrice.setTextColor(this.controller.tradeFragment.getResources().getColor(R.color.stock_v3_color_gray));
            }
            // Buy levels fill from the top, since row i needs i + 1 entries; a short list leaves
            // the bottom rows as gray "--".
            if (marketSnapshotItem.mBuyInfoArray.size() >= i + 1) {
                StockMarketSnapshotResponse.StockTradeInfo stockTradeInfo2 = marketSnapshotItem.mBuyInfoArray.get(i);
                fiveOfferHolder.buyPrice.setText(stockTradeInfo2.mTradePrice);
                fiveOfferHolder.buyCount.setText(stockTradeInfo2.mTradeVolume);
                fiveOfferHolder.buyPrice.setTextColor(StockUtils.getChangeColor(this.controller.tradeFragment.getBaseActivity(), stockTradeInfo2.mTradePrice, marketSnapshotItem.mPreClosePrice));
            } else {
                fiveOfferHolder.buyPrice.setText("--");
                fiveOfferHolder.buyCount.setText("--");
                fiveOfferHolder.buyPrice.setTextColor(this.controller.tradeFragment.getResources().getColor(R.color.stock_v3_color_gray));
            }
        }
    }

    @Override
    public void onTicks(List<StockMarketTickResponse.TickItem> list) {
    }
}
