/*
 * Entry screen for multi-broker trading, with open-account and login buttons and welcome info
 * fetched from the server. enterMultiply is the way in. With no saved multiply login history it
 * opens this screen directly; otherwise it first loads the trade broker list and leaves the next
 * step to BrokerQueryCallback. The screen closes itself when the gotologin broadcast arrives.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.bean.StockMultiplyWelcomeResponse;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockMultiplyIndexActivity extends StockBaseActivity {

    Button openButton;
    Button loginButton;
    TextView welcomeText;

    /**
     * An empty or missing history setting counts as no history. The broker query is the same
     * trade-type broker-list request that StockMultiplyLoginActivity makes, and it shows progress
     * on the calling activity while it runs.
     */
    public static void enterMultiply(final BaseActivity context, int index, String code) {
        final String loginHistory = StockUtils.getStockSetting(context, "multiply_history_login");
        if (TextUtils.isEmpty(loginHistory)) {
            context.startActivity(createIntent(context, index, code));
        } else {
            context.getProgressHelper().showProgress(false);
            RequestVo vo = new RequestVo();
            vo.setRequestUrl("mulit-securities/broker-list");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "trade");
            vo.requestDataMap = map;
            vo.type = "post";
            vo.context = context;
            vo.flag = RequestVo.FLAG_STOCK_OPEN;
            vo.obj = StockMultiplyBrokerListItem.class;
            RequestDispatcher.dispatch(vo, new BrokerQueryCallback(context, context, loginHistory, index, code), context.getHandler());
        }
    }

    static Intent createIntent(Activity context, int index, String code) {
        Intent intent = new Intent(context, StockMultiplyIndexActivity.class);
        // Extras are "intent" for the page index and "code";
        // StockMultiplyLoginActivity.createIntent uses the same keys.
        intent.putExtra("intent", index);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_multiply_index_activity);
    }

    @Override
    protected void initViews() {
        openButton = (Button) findViewById(R.id.btn_multiply_index_open);
        loginButton = (Button) findViewById(R.id.btn_multiply_index_login);
        welcomeText = (TextView) findViewById(R.id.tv_multiply_welcome);
    }

    @Override
    protected void initListeners() {
        // the named listeners pass on the screen's extras (which page and stock to trade)
        loginButton.setOnClickListener(new IndexLoginClickListener(this));
        openButton.setOnClickListener(new IndexOpenClickListener(this));
    }

    @Override
    protected IntentFilter registerExitActions(IntentFilter filter) {
        // Adding the action here makes the base exit receiver also deliver gotologin, which
        // onExitBroadcast below turns into finish.
        filter.addAction("com.nfc.first.stock.multiply.gotologin");
        return super.registerExitActions(filter);
    }

    @Override
    protected void onExitBroadcast(Context context, Intent intent) {
        super.onExitBroadcast(context, intent);
        // The base handling runs first; this action additionally closes the screen.
        if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin")) {
            finish();
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // Welcome info is requested each time initData runs, and WelcomeCallback receives the
        // reply.
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("mulit-securities/welcome-info");
        vo.type = "post";
        vo.context = this;
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.obj = StockMultiplyWelcomeResponse.class;
        RequestDispatcher.dispatch(vo, new WelcomeCallback(this, this), getHandler());
    }

}
