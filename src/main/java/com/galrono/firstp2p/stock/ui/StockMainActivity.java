/*
 * Switches among three tab views whose tags hold Fragments by hiding each tagged fragment and
 * showing the chosen one. Setup hooks find the tabs, share one click listener and click the tab
 * named by the "intent" extra. A "gotologin" broadcast adds a broker trade fragment to the trade
 * tab once and loads the sent URL, while "gototrend" only builds a trend intent.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;

public class StockMainActivity extends StockBaseActivity {

    View trendTab;
    View optionalTab;
    View tranTab;

    Fragment fragmentOne;
    Fragment fragmentTwo;
    Intent trendIntent;
    private StockMultiplyBrokerTradeFragment loginFragment;

    /**
     * initEvents reads this extra: 1 opens the optional tab, 2 the trade tab, and any other value
     * keeps the trend tab.
     */
    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent(context, StockMainActivity.class);
        intent.putExtra("intent", index);
        return intent;
    }

    private View.OnClickListener tabClickListener = new StockMainTabClickListener(this);

    /**
     * Tabs without a tag are skipped when hiding, but the chosen view must carry a fragment tag;
     * commitAllowingStateLoss lets the switch run even after state has been saved.
     */
    final void selectTab(View view) {
        trendTab.setSelected(false);
        optionalTab.setSelected(false);
        tranTab.setSelected(false);
        view.setSelected(true);
        if (trendTab.getTag() != null) {
            getSupportFragmentManager().beginTransaction().hide(((Fragment) trendTab.getTag())).commitAllowingStateLoss();
        }
        if (optionalTab.getTag() != null) {
            getSupportFragmentManager().beginTransaction().hide(((Fragment) optionalTab.getTag())).commitAllowingStateLoss();
        }
        if (tranTab.getTag() != null) {
            getSupportFragmentManager().beginTransaction().hide(((Fragment) tranTab.getTag())).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().show(((Fragment) view.getTag())).commitAllowingStateLoss();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_main_activity);
    }

    @Override
    protected void initViews() {
        trendTab = findViewById(R.id.ll_stock_main_trend);
        optionalTab = findViewById(R.id.ll_stock_main_optional);
        tranTab = findViewById(R.id.ll_stock_main_tran);
    }

    @Override
    protected void initListeners() {
        trendTab.setOnClickListener(tabClickListener);
        optionalTab.setOnClickListener(tabClickListener);
        tranTab.setOnClickListener(tabClickListener);
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initEvents() {
        // Trend is clicked first as the fallback, and a later click for index 2 or 1 overrides it.
        trendTab.performClick();
        int index = getIntent().getIntExtra("intent", 0);
        if (index == 2) {
            tranTab.performClick();
        }
        if (index == 1) {
            optionalTab.performClick();
        }
    }

    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin")) {
            // The fragment is created and added once; later broadcasts reuse it and only load the
            // new URL.
            if (loginFragment == null) {
                loginFragment = new StockMultiplyBrokerTradeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fl_stock_main_content, loginFragment).commitAllowingStateLoss();
                // The tag lets selectTab hide and show this fragment like the other tabs.
                tranTab.setTag(loginFragment);
            }
            loginFragment.loadUrl(intent.getStringExtra("trade_url"));
            selectTab(tranTab);
        }
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gototrend")) {
            // Only stores the intent built from the name, code and type extras, with type
            // defaulting to 0; it is not started here.
            trendIntent = StockTrendActivity.createIntent(this, intent.getStringExtra("name"),
                    intent.getStringExtra("code"), intent.getIntExtra("type", 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected IntentFilter registerExitActions(IntentFilter filter) {
        // Adds the two actions handled in onExitBroadcast before handing the filter to the base
        // implementation.
        filter.addAction("com.nfc.first.stock.multiply.gotologin");
        filter.addAction("com.nfc.first.stock.multiply.gototrend");
        return super.registerExitActions(filter);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

}
