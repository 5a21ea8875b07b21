/*
 * Fills the trade view's price-limit labels when the request for a stock's price limits succeeds.
 * It colours the close price by comparing it with the previous close, then sets the close,
 * previous close, upper limit and lower limit texts. Each raw value is stored as its label's tag,
 * so PriceTagClickListener can read it back as the trading price when the label is clicked.
 */
package com.galrono.firstp2p.stock.view;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockPriceLimitItem;

class PriceLimitCallback extends StockRequestCallback<StockPriceLimitItem> {
    final StockTransactionView view;

    PriceLimitCallback(StockTransactionView view, BaseActivity activity) {
        super(activity);
        this.view = view;
    }

    @Override
    public void onSuccess(StockPriceLimitItem result) {
        this.view.priceLimit = result;
        // The close price is red when above the previous close, green when below and black when
        // equal. A value that fails to parse leaves the colour unchanged, while the finally block
        // still shows the close price.
        try {
            if (Double.parseDouble(result.getClosePrice()) > Double.parseDouble(result.getPreClosePrice())) {
                this.view.openText.setTextColor(this.view.getResources().getColor(R.color.stock_color_red));
            } else if (Double.parseDouble(result.getClosePrice()) < Double.parseDouble(result.getPreClosePrice())) {
                this.view.openText.setTextColor(this.view.getResources().getColor(R.color.stock_color_green));
            } else if (Double.parseDouble(result.getClosePrice()) == Double.parseDouble(result.getPreClosePrice())) {
                this.view.openText.setTextColor(this.view.getResources().getColor(R.color.stock_color_black));
            }
        } catch (Exception e) {
        } finally {
            this.view.openText.setText(result.getClosePrice());
        }
        this.view.preCloseText.setText(result.getPreClosePrice());
        this.view.highText.setText(result.getMaxLimit());
        this.view.lowText.setText(result.getMinLimit());
        this.view.openText.setTag(result.mClosePrice);
        this.view.preCloseText.setTag(result.mPreClosePrice);
        this.view.highText.setTag(result.mMaxLimit);
        this.view.lowText.setTag(result.mMinLimit);
        this.view.openText.setOnClickListener(this.view.offerClickListener);
        this.view.preCloseText.setOnClickListener(this.view.offerClickListener);
        this.view.highText.setOnClickListener(this.view.offerClickListener);
        this.view.lowText.setOnClickListener(this.view.offerClickListener);
    }

    @Override
    public void onError(String code, String msg) {
    }
}
