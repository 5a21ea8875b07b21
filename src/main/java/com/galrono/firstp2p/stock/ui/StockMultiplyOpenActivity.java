/*
 * Lets the user pick a broker and open a stock account with it through the broker plugin.
 * requestBrokerList shows the loading state and posts the list request with type register;
 * showBrokerList then reads brokerList, so that list must be set first. Picking a broker reveals
 * the open button, and the retry listener on the load state can request the list again. openBroker
 * reads the adapter's selected item and userInfo, so it may only run after a pick and after
 * requestUserInfo's reply has filled userInfo. The plugin reports its outcome to
 * OpenPluginCallback.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.StockMultiplyBrokerAdapter;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.bean.StockMultiplyUserInfoResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.vo.RequestVo;
import com.thinkive.mobile.account.base.IfaasPluginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 选择券商开户：列出可开户券商，选中后检查登录、实名和用户资料，再启动券商开户插件
 */
public class StockMultiplyOpenActivity extends StockBaseActivity {

    StockV3LoadStateLayout loadStateLayout;

    StockMultiplyBrokerAdapter brokerAdapter;

    /**
     * A null or empty list shows the "暂无可开户券商" empty state instead of the list.
     */
    List<StockMultiplyBrokerListItem> brokerList;

    /**
     * 开户插件需要的用户资料，首次点开户时请求
     */
    StockMultiplyUserInfoResponse userInfo;

    public static Intent createIntent(Activity context) {
        return new Intent(context, StockMultiplyOpenActivity.class);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_multiply_broker_activity);
    }

    @Override
    protected void initViews() {
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.load_state);
        ((Button) findViewById(R.id.btn_stock_v4_login)).setText("开户");
        // The open button shows once a broker is picked.
        findViewById(R.id.ll_stock_v4_login).setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.stock_multiply_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.btn_stock_v4_login).setOnClickListener(new OpenClickListener(this));
        loadStateLayout.setStatusClickListener(new LoadStateRetryListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setTitle("选择开户券商");
        requestBrokerList();
    }

    final void requestBrokerList() {
        loadStateLayout.showLoading();

        RequestVo vo = new RequestVo();
        vo.setRequestUrl("mulit-securities/broker-list");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "register");
        vo.requestDataMap = map;
        vo.type = "post";
        vo.context = this;
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.obj = StockMultiplyBrokerListItem.class;
        RequestDispatcher.dispatch(vo, new OpenBrokerCallback(this, this), getHandler());
    }

    final void showBrokerList() {
        // showNormal clears the loading state first; the empty state then replaces it when there
        // are no brokers.
        loadStateLayout.showNormal();
        if (brokerList == null || brokerList.isEmpty()) {
            loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_hold, "暂无可开户券商");
            return;
        }
        // A new adapter is built on each call. A pick shows the open button, and nothing here
        // hides it again.
        brokerAdapter = new StockMultiplyBrokerAdapter(this, brokerList, new StockMultiplyBrokerAdapter.BrokerSelectListener() {
            @Override
            public void onSelected(StockMultiplyBrokerListItem item) {
                findViewById(R.id.ll_stock_v4_login).setVisibility(View.VISIBLE);
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_stock_brokers);
        View paddingView = new View(getContext());
        // An empty footer adds 80 dp of space below the last broker.
        paddingView.setMinimumHeight(CommonUtil.dpToPx(getContext(), 80));
        listView.addFooterView(paddingView);
        listView.setAdapter(brokerAdapter);
    }

    /**
     * Asks a signed-out user to log in first; true when already logged in.
     */
    final boolean ensureLoggedIn() {
        if (UserInfoUtil.isLogin()) {
            return true;
        }
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title("开户前请先登录");
        bean.setStr_okbtn("登录");
        bean.setStr_cancelbtn("取消");
        // The login itself is started from the dialog listener, so callers must stop whenever this
        // returns false.
        bean.setListener(new GeneralDialogCallback(this));
        getHelper().showGeneralDialog(bean);
        return false;
    }

    final void requestUserInfo() {
        // The loading dialog is shown here and left for UserInfoCallback to close.
        getLoadingDialog().show();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("mulit-securities/user-info");
        vo.type = "post";
        vo.context = this;
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.obj = StockMultiplyUserInfoResponse.class;
        RequestDispatcher.dispatch(vo, new UserInfoCallback(this, this), getHandler());
    }

    /**
     * Starts the selected broker's account-opening plugin with the user's details; the plugin
     * reports back through OpenPluginCallback.
     */
    final void openBroker() {
        // A selected item is expected because the open button only appears after a pick.
        StockMultiplyBrokerListItem broker = brokerAdapter.getSelectedItem();
        JSONObject ext = new JSONObject();
        try {
            ext.put("mobile", userInfo.mMobile);
            ext.put("customerName", userInfo.mCustomerName);
            ext.put("idCardNo", userInfo.mIdCardNo);
        } catch (JSONException e) {
            // A failed put is only logged, and the plugin still receives whatever ext holds.
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The plugin keys are filled as follows: sec_name_en from the broker's mSource,
        // channel_userid from mUserId, channel_key from mUserCode, and ext as the JSON text built
        // above.
        params.put("sec_name_en", broker.mSource);
        params.put("channel_userid", userInfo.mUserId);
        params.put("channel_key", userInfo.mUserCode);
        params.put("ext", ext.toString());
        IfaasPluginManager.getIntanse().startOpenAccount(this, params, new OpenPluginCallback(this));
    }
}
