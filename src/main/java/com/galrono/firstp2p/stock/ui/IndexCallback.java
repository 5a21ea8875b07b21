/*
 * Shows index quotes in the general fragment and makes each index row open that index's trend
 * screen. Load slot 0 is marked done on error and on success.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockGeneralIndex;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class IndexCallback implements WebSocketRequestHelper.ResponseCallback<StockGeneralIndex> {

    final StockGeneralFragment fragment;

    IndexCallback(final StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String errorMsg) {
        fragment.markLoaded(0);
    }

    @Override
    public void onSuccess(StockGeneralIndex obj) {
        // Responses are dropped without marking the slot if the fragment is detached or has no
        // activity, unlike onError, which marks the slot without checking either.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.markLoaded(0);
            if (obj.mIndexList != null) {
                int count = Math.min(obj.mIndexList.size(), fragment.indexTextViews.length);
                for (int i = 0; i < count; i++) {
                    StockGeneralIndex.IndexItem index = obj.mIndexList.get(i);
                    fragment.indexTextViews[i][0].setText(index.name);
                    fragment.indexTextViews[i][1].setText(index.price);
                    fragment.indexTextViews[i][2].setText(index.change);
                    fragment.setChangeText(fragment.indexTextViews[i][3], index.chg);

                    // Price and change copy the color that setChangeText just gave column 3, so
                    // setChangeText must run before these two lines.
                    fragment.indexTextViews[i][1].setTextColor(fragment.indexTextViews[i][3].getCurrentTextColor());
                    fragment.indexTextViews[i][2].setTextColor(fragment.indexTextViews[i][3].getCurrentTextColor());

                    final String name = index.name;
                    final String mcode = index.mcode;
                    final String scode = index.scode;
                    // Each response binds a new listener to the row, so a tap opens the index that
                    // row showed last.
                    fragment.indexItemViews[i].setOnClickListener(new IndexItemClickListener(this, name, mcode, scode));
                }
            }

        }
    }

}
