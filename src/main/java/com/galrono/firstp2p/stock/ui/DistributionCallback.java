/*
 * Fills the general fragment's up and down counts and its distribution bars from a websocket
 * response, and marks load slot 2 done on error and on success. The bars are scaled against the
 * largest bucket.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockGeneralDistribute;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class DistributionCallback implements WebSocketRequestHelper.ResponseCallback<StockGeneralDistribute> {
    final StockGeneralFragment fragment;

    DistributionCallback(StockGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String errorMsg) {
        fragment.markLoaded(2);
    }

    @Override
    public void onSuccess(StockGeneralDistribute obj) {
        // A response that arrives after the fragment is detached is dropped without touching views
        // or marking the slot, while onError marks the slot whether or not the fragment is
        // attached.
        if (fragment.isAdded()) {
            fragment.markLoaded(2);
            StockGeneralDistribute.DisData data = obj.data;
            if (data != null) {
                fragment.upCountView.setText(data.up);
                fragment.downCountView.setText(data.down);

                if (data.mDisList != null) {
                    // Only as many buckets as both the response and the fragment's label array
                    // hold are shown, and extra entries on either side are ignored.
                    int count = Math.min(data.mDisList.size(), fragment.distributeNumbers.length);
                    int maxValue = 0;
                    int[] disValues = new int[count];
                    for (int i = 0; i < count; i++) {
                        StockGeneralDistribute.DisData.DisItem disItem = data.mDisList.get(i);
                        fragment.distributeNumbers[i].setText(disItem.num);
                        // The label is set before parsing, and num must parse as an int, so a
                        // non-numeric value makes Integer.parseInt throw after the earlier labels
                        // were already written.
                        disValues[i] = Integer.parseInt(disItem.num);
                        maxValue = Math.max(maxValue, disValues[i]);
                    }
                    // When every count is zero, the bars keep their previous visibility and width,
                    // and no division by zero happens.
                    if (maxValue > 0) {
                        for (int i = 0; i < count; i++) {
                            fragment.distributeProgress[i].setVisibility(View.VISIBLE);
                            // Widths scale with integer math and never drop below cardMargin:
                            // counts 10, 40 and 20 with cardWidth 400 give 100, 400 and 200
                            // pixels.
                            fragment.distributeProgress[i].getLayoutParams().width = Math.max(disValues[i] * fragment.cardWidth / maxValue, fragment.cardMargin);
                        }
                    }
                }
            }
        }
    }
}
