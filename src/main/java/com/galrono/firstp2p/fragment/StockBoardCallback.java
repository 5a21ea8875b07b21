/*
 * Receives the index board through the WebSocket request helper and drives its polling. A success
 * while the page is alive shows the indices and starts quoteRefresher. An error stops it, so
 * polling continues only while board requests succeed.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.stock.bean.StockBoardIndexResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class StockBoardCallback implements WebSocketRequestHelper.ResponseCallback<StockBoardIndexResponse> {
    final StockFragment fragment;

    StockBoardCallback(StockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.quoteRefresher.stop();
    }

    @Override
    public void onSuccess(StockBoardIndexResponse response) {
        if (fragment.headerHolder == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.headerHolder.setIndexBoard(response.mIndexNodes);
        fragment.quoteRefresher.start();
    }
}
