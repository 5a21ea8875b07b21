/*
 * Opens a bottom action sheet for choosing the order type when the entrust switch on the
 * quick-trade panel is tapped. Each click inflates a fresh sheet and a new dialog, then wires the
 * sheet's three rows to PriceOptionClickListener, MarketOptionClickListener and
 * CancelOptionClickListener. All three receive the same dialog so that each can dismiss it.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.ActionSheetDialog;

class ActionSheetClickListener implements View.OnClickListener {
    final QuickTradePanel panel;

    ActionSheetClickListener(QuickTradePanel quickTradePanel) {
        panel = quickTradePanel;
    }

    @Override
    public void onClick(View v) {
        View cv = panel.activity.getLayoutInflater().inflate(R.layout.stock_v3_actionsheet_trans_entrust, null);
        final ActionSheetDialog asd = new ActionSheetDialog(panel.activity);
        // The content fills the width and is 60*3 dp tall, which is 180dp converted to pixels for
        // the current display.
        asd.setContent(cv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(panel.activity, 60*3)), true);
        asd.setCancelable(true);
        asd.show();
        View pv = cv.findViewById(R.id.stock_v3_tv_entrust_price);
        View mv = cv.findViewById(R.id.stock_v3_tv_entrust_market);
        View cc = cv.findViewById(R.id.stock_v3_tv_entrust_cancel);
        pv.setOnClickListener(new PriceOptionClickListener(this, asd));
        mv.setOnClickListener(new MarketOptionClickListener(this, asd));
        cc.setOnClickListener(new CancelOptionClickListener(this, asd));
    }
}
