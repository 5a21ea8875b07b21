/*
 * Shows the stock start layout with its title string; it sets no listeners, handles no clicks and
 * loads no data.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;

public class StockUserInfoActivity extends StockBaseActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.stock_start);
    }

    @Override
    protected void initViews() {
        TextView tv_title = (TextView) this.findViewById(R.id.titleText);
        tv_title.setText(R.string.stock_start_title);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {

    }


}
