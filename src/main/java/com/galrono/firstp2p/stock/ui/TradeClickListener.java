/*
 * On a debounced tap, shows a toast refusing the trade when the fragment's marketType is 4.
 * Otherwise it calls StockMultiplyIndexActivity.enterMultiply with 1 and the intent code without
 * its first two characters, casting the host to BaseActivity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class TradeClickListener extends DebouncedClickListener {
    final StockTrendAnalysisFragment fragment;

    TradeClickListener(StockTrendAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (fragment.marketType == 4) {
            Toast.makeText(fragment.activity, "指数不能交易", Toast.LENGTH_LONG).show();
        } else {
            StockMultiplyIndexActivity.enterMultiply((BaseActivity) fragment.getActivity(), 1, fragment.getActivity().getIntent().getStringExtra("code").substring(2));
        }
    }
}
