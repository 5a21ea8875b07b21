/*
 * Writes up to flowTextViews.length flow rows into the general fragment from a websocket response,
 * and marks load slot 1 done on error and on success.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockGeneralFlow;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class FlowCallback implements WebSocketRequestHelper.ResponseCallback<StockGeneralFlow> {
    final StockGeneralFragment fragment;

    FlowCallback(StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String errorMsg) {
        fragment.markLoaded(1);
    }

    @Override
    public void onSuccess(StockGeneralFlow obj) {
        // Responses that arrive after the fragment is detached are dropped without marking the
        // slot.
        if (fragment.isAdded()) {
            fragment.markLoaded(1);
            if (obj.mFlowList != null) {
                int count = Math.min(obj.mFlowList.size(), fragment.flowTextViews.length);
                for (int i = 0; i < count; i++) {
                    StockGeneralFlow.FlowItem flow = obj.mFlowList.get(i);
                    // Column 0 gets the change through setChangeText, and columns 1 and 2 get the
                    // up and down counts inside the stock_flow_up and stock_flow_down title
                    // formats.
                    fragment.setChangeText(fragment.flowTextViews[i][0], flow.chg);
                    fragment.flowTextViews[i][1].setText(fragment.formatTitle(R.string.stock_flow_up, flow.up));
                    fragment.flowTextViews[i][2].setText(fragment.formatTitle(R.string.stock_flow_down, flow.down));
                }
            }
        }
    }
}
