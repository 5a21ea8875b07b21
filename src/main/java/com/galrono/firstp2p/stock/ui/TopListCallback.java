/*
 * Fills the general fragment's top board rows from a websocket response and makes each row open
 * that board's trend screen. Load slot 3 is marked done on error and on success.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockGeneralTop;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class TopListCallback implements WebSocketRequestHelper.ResponseCallback<StockGeneralTop> {

    final StockGeneralFragment fragment;

    TopListCallback(StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String errorMsg) {
        fragment.markLoaded(3);
    }

    @Override
    public void onSuccess(StockGeneralTop obj) {
        if (fragment.isAdded()) {
            fragment.markLoaded(3);
            if (obj.mTopList != null) {
                int count = Math.min(obj.mTopList.size(), fragment.topTextViews.length);
                for (int i = 0; i < count; i++) {
                    StockGeneralTop.TopItem top = obj.mTopList.get(i);
                    fragment.topTextViews[i][0].setText(top.name);
                    fragment.topTextViews[i][2].setText(top.stock);
                    // The columns hold the name (0), day5up (1), the stock (2) and the change (3),
                    // and the two change columns are set through setChangeText.
                    fragment.setChangeText(fragment.topTextViews[i][1], top.day5up);

                    fragment.setChangeText(fragment.topTextViews[i][3], top.chg);

                    final String pcode = top.pcode;
                    final String pkcode = top.pkcode;
                    final String name = top.name;
                    // The arguments follow BoardItemClickListener2's order, so pkcode becomes the
                    // category id and pcode becomes the board id.
                    fragment.topItemViews[i].setOnClickListener(new BoardItemClickListener2(this, pkcode, pcode, name));
                }
            }
        }
    }
}
