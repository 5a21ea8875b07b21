/*
 * On a debounced click, market type 4 shows a toast saying indices cannot be traded. Any other
 * type opens the multiply screen with 1 and the "code" extra minus its two-character exchange
 * prefix.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.view.DebouncedClickListener;

class TradeClickListener2 extends DebouncedClickListener {

    final StockTrendFragment fragment;

    TradeClickListener2(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        if (fragment.marketType == 4) {
            Toast.makeText(fragment.activity, "指数不能交易", Toast.LENGTH_LONG).show();
        } else {
            StockMultiplyIndexActivity.enterMultiply((BaseActivity) fragment.getActivity(),
                    1, fragment.getActivity().getIntent()
                            .getStringExtra("code").substring(2));
        }
    }
}
