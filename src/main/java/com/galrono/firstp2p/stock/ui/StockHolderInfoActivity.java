/*
 * Shows the signed-in user's stockholder and fund account details. initData sets the title, puts
 * the state layout into loading, and posts a request with no parameters to
 * stock-trade/stockholder-info. The result goes to HolderInfoCallback through the UI handler.
 * onLoginSuccess runs initData again, which repeats the title, the loading state and the request.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockHolderInfoResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class StockHolderInfoActivity extends StockBaseActivity.StockTransactionBaseActivity {
    TextView usernameView;

    TextView userIdView;

    TextView holderHuView, holderShenView;

    TextView fundHuView, fundShenView;

    TextView moneyAccountView;

    TextView yybView;

    StockV3LoadStateLayout loadStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; views and data are set up through the base class's init hooks.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_holder_info);
    }

    @Override
    protected void initViews() {
        usernameView = (TextView) findViewById(R.id.tv_stock_username);
        userIdView = (TextView) findViewById(R.id.tv_stock_userid);
        holderHuView = (TextView) findViewById(R.id.tv_stock_hu);
        holderShenView = (TextView) findViewById(R.id.tv_stock_shen);
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.state_stock_holder_info);
        moneyAccountView = (TextView) findViewById(R.id.tv_stock_moneyaccount);
        yybView = (TextView) findViewById(R.id.tv_stock_yyb);
        fundHuView = (TextView) findViewById(R.id.tv_fund_hu);
        fundShenView = (TextView) findViewById(R.id.tv_fund_shen);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    protected void initData() {
        setTitle("股东信息");
        // Loading is shown before the request goes out, so the layout stays in the loading state
        // until the callback changes it.
        loadStateLayout.showLoading();
        requestHolderInfo();
    }

    private void requestHolderInfo() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-trade/stockholder-info");
        vo.type = "post";
        vo.context = getRequestContext();
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.obj = StockHolderInfoResponse.class;
        // An empty map is sent, so the POST has no parameters; vo.obj names
        // StockHolderInfoResponse as the response type.
        vo.requestDataMap = new HashMap();
        // The activity is passed to the callback twice, and the callback runs on the handler from
        // getUiHandler.
        RequestDispatcher.dispatch(vo, new HolderInfoCallback(this, this), getUiHandler());
    }

    @Override
    protected void onLoginSuccess() {
        // Calling initData again shows loading and sends a new request once a login has succeeded.
        initData();
    }
}
