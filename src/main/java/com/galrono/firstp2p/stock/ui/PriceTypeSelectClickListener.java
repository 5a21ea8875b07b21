/*
 * Opens a cancelable 180 dp action sheet for choosing the order type and wires its three entries
 * to the price, market and cancel listeners. Each entry gets this picker and the dialog, so it can
 * reach the trade panel through the picker and dismiss the same sheet. A new dialog and layout are
 * created on every click.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.view.ActionSheetDialog;

class PriceTypeSelectClickListener implements View.OnClickListener {

    final TradePanel fragment;

    PriceTypeSelectClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is used without a check, so the fragment must be attached when the click
        // arrives.
        LayoutInflater layoutInflater = fragment.tradeFragment.getActivity().getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.stock_v3_actionsheet_trans_entrust, null);
        final ActionSheetDialog dialog = new ActionSheetDialog(fragment.tradeFragment.getActivity());
        dialog
                .setContent(
                        contentView,
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(fragment.tradeFragment.getActivity(), 180.0F)),
                        true);
        dialog.setCancelable(true);
        dialog.show();
        // The three ids must exist in the inflated layout; findViewById returns null otherwise,
        // and setOnClickListener would then throw.
        View priceButton = contentView.findViewById(R.id.stock_v3_tv_entrust_price);
        View marketButton = contentView.findViewById(R.id.stock_v3_tv_entrust_market);
        View cancelButton = contentView.findViewById(R.id.stock_v3_tv_entrust_cancel);
        priceButton.setOnClickListener(new PriceOptionClickListener(this, dialog));
        marketButton.setOnClickListener(new MarketOptionClickListener(this, dialog));
        cancelButton.setOnClickListener(new CancelOptionClickListener(this, dialog));
    }

}
