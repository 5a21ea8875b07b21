/*
 * Lists research reports for one security. The exchange and code passed through newIntent are
 * joined into one key for ConsultationListAdapter, which is pointed at the "researchreport-list"
 * endpoint and given the load-state layout. The list starts loading as soon as initData runs.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.ConsultationListAdapter;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

public class StockResearchListActivity extends StockBaseActivity.StockMarketBaseActivity {

    private StockV3LoadStateLayout loadStateLayout;

    public static Intent newIntent(Activity source, String exchange, String code) {
        Intent i = new Intent(source, StockResearchListActivity.class);
        i.putExtra("exchange", exchange);
        i.putExtra("id", code);
        return i;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_f10_researchlist_activity);
    }

    @Override
    protected void initViews() {
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.stock_v3_lsl_researchlist);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setTitle("研报");

        // The key is the two extras joined with no separator, so exchange "SH" and code "600000"
        // give "SH600000".
        ConsultationListAdapter adapter = new ConsultationListAdapter(getIntent().getStringExtra("exchange") + getIntent().getStringExtra("id"), loadStateLayout);
        adapter.setUrl("researchreport-list");

        loadStateLayout.showLoading();
        adapter.loadData(true);
        // The retry listener is bound to the same adapter, so a retry reuses its key and endpoint.
        loadStateLayout.setStatusClickListener(new ResearchLoadStateListener(this, adapter));
    }
}
