/*
 * Lets the user pick the broker to trade with. It fetches the trade broker list, shows it with a
 * login button, and offers an open-account link in the title bar. brokerList decides the path in
 * initData. While it is null, the list is requested under a loading state whose status clicks go
 * to LoginLoadStateListener; otherwise the held list is shown directly. showBrokers expects
 * brokerList to be set and shows an empty state when it has no items.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.StockMultiplyBrokerAdapter;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

public class StockMultiplyLoginActivity extends StockBaseActivity {

    StockV3LoadStateLayout loadStateLayout;

    StockMultiplyBrokerAdapter brokerAdapter;

    /**
     * Null until a list is held; initData uses this to choose between requesting and showing.
     */
    List<StockMultiplyBrokerListItem> brokerList;

    /**
     * Same extras as StockMultiplyIndexActivity.createIntent: the page index under "intent" and
     * the code under "code".
     */
    public static Intent createIntent(Activity context, int index, String code) {
        Intent intent = new Intent(context, StockMultiplyLoginActivity.class);
        intent.putExtra("intent", index);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_multiply_broker_activity);
    }

    @Override
    protected void initViews() {
        TextView titleRight = new TextView(getActivity());
        titleRight.setGravity(Gravity.CENTER);
        titleRight.setText("去开户");
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleRight.setTextColor(getColorRes(R.color.stock_v3_font_yellow));
        // The open-account link is 75dp wide and the full bar height, aligned to the right edge of
        // the title bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(getContext(), 75),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.titlebar);
        layout.addView(titleRight, params);
        titleRight.setOnClickListener(new LoginOpenClickListener(this));
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.load_state);
        ((Button) findViewById(R.id.btn_stock_v4_login)).setText("登录");
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_stock_v4_login).setOnClickListener(new LoginConfirmClickListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setTitleText("选择登录券商");
        if (brokerList == null) {
            loadStateLayout.setStatusClickListener(new LoginLoadStateListener(this));
            requestBrokers();
        } else {
            showBrokers();
        }
    }

    final void requestBrokers() {
        // The loading state goes up before the request, so the list area is not blank while
        // waiting.
        loadStateLayout.showLoading();

        // The same trade-type broker-list request that enterMultiply sends; BrokerListCallback
        // handles the reply.
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("mulit-securities/broker-list");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "trade");
        vo.requestDataMap = map;
        vo.type = "post";
        vo.context = this;
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.obj = StockMultiplyBrokerListItem.class;
        RequestDispatcher.dispatch(vo, new BrokerListCallback(this, this), getHandler());
    }

    final void showBrokers() {
        // showNormal first clears the loading state; an empty list then switches to the empty
        // image and message instead.
        loadStateLayout.showNormal();
        if (brokerList.isEmpty()) {
            loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_hold, "暂无可交易券商");
        } else {
            // Taps on brokers go to BrokerSelectListener, while the login button is wired
            // separately to LoginConfirmClickListener.
            brokerAdapter = new StockMultiplyBrokerAdapter(this, brokerList, new BrokerSelectListener(this));
            ListView listView = (ListView) findViewById(R.id.lv_stock_brokers);
            View paddingView = new View(getContext());
            // An 80dp blank footer leaves space after the last broker. It is added before
            // setAdapter, which older ListView versions require.
            paddingView.setMinimumHeight(CommonUtil.dpToPx(getContext(), 80));
            listView.addFooterView(paddingView);
            listView.setAdapter(brokerAdapter);
        }
    }

}
