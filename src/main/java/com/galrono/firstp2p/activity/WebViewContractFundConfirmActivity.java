package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;
import com.galrono.firstp2p.vo.PurchaseVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ResetFundRiskVo;
import com.galrono.firstp2p.vo.UserinfoVo;
import com.galrono.firstp2p.view.MyWebView;

import java.util.HashMap;

/**
 * 私募基金认购/申购确认: the fund server's confirm page, which asks the app for the purchase steps
 * through fund:// links (fund://purchase?amount=…, fund://risk?level=…, fund://close).
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewContractFundConfirmActivity extends BaseActivity {

    MyWebView webView;
    /**
     * Sent as fundCode in the page URL and in every order request.
     */
    String fundId;
    String fundName;
    /**
     * Forwarded to the success screen, which words subscription and purchase by it.
     */
    int fundStatus;
    String amount;
    /**
     * The risk level the page asked to confirm with.
     */
    String riskLevel;
    /**
     * The server's answer to the order: 0 means an account must be opened first, 1 go ahead.
     */
    int flag;
    CreatePurchaseOrderVo purchaseOrderVo;
    CommonUtil.FundInfo fundInfo;
    /**
     * updateFundView reloads the page only while this is true.
     */
    boolean fundLoaded = false;
    FundActionHelper fundHelper = new FundActionHelper();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        fundId = intent.getStringExtra("FundId");
        fundName = intent.getStringExtra("FundName");
        // 1000 is used when the starting intent has no FundStatus.
        fundStatus = intent.getIntExtra("FundStatus", 1000);
    }

    @Override
    protected void initViews() {
        setBackButton(true, false);
        // A missing fund name gives an empty title.
        setTitle(fundName == null ? "" : fundName);
        webView = (MyWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new FundConfirmWebViewClient2(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        registerCallBack(new FundConfirmEventListener(this));
        refreshFundStatus();
    }

    @Override
    protected void onClickEvent(View v) {
        // The title back button and the hardware back key both step back through web history first
        // and finish only when there is none.
        if (v == backButton) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Consumes the key so the activity does not close while the page still has history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Loads the confirm page again, so it shows the fund's and the user's current state.
     */
    void refreshFundStatus() {
        getHelper().showLoading();
        webView.loadRequest(Constant.getFundServerUrl() + "fund/order-confirm?fundCode=" + fundId);
    }

    void updateFundView() {
        if (fundLoaded) {
            refreshFundStatus();
        }
    }

    void handleFundUrl(String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getHost();
        if ("purchase".equals(action)) {
            amount = uri.getQueryParameter("amount");
            createPurchaseOrder();
        } else if ("risk".equals(action)) {
            // Kept so the dialog listener can reset the risk level to the one the page asked for.
            riskLevel = uri.getQueryParameter("level");
            GeneralDialogBean bean = new GeneralDialogBean();
            bean.setStr_title("提示");
            bean.setStr_message("您的风险承受能力与该产品不匹配，是否按当前风险等级重新评估？");
            bean.setStr_okbtn("确认");
            bean.setStr_cancelbtn("取消");
            bean.setListener(new RiskResetDialogListener(this));
            getHelper().showGeneralDialog(bean);
        } else if ("close".equals(action)) {
            finish();
        }
    }

    void createPurchaseOrder() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fundCode", fundId);
        // getQueryParameter returns null when the page left out amount, and that null is put in as
        // is.
        params.put("amount", amount);
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/create-purchase-order");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = CreatePurchaseOrderVo.class;
        vo.requestDataMap = params;
        getHelper().showLoading();
        // The callback receives the same params that were sent.
        RequestDispatcher.dispatch(vo, new CreatePurchaseOrderCallback(this, this, params), getHandler());
    }

    /**
     * The order may go ahead: the user confirms the amount first.
     */
    void processOrder(CreatePurchaseOrderVo vo) {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title("确认购买");
        // The dialog shows the fund name on one line and the amount followed by 元 on the next.
        bean.setStr_message(fundName + "\n" + amount + "元");
        bean.setStr_okbtn("确认");
        bean.setStr_cancelbtn("取消");
        bean.setListener(new ContractConfirmDialogListener(this));
        getHelper().showGeneralDialog(bean);
    }

    void requestPurchase() {
        // Without the order answer there is no merchant, user or sign to send.
        if (purchaseOrderVo == null) {
            return;
        }
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/purchase");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = PurchaseVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("fundCode", fundId);
        vo.requestDataMap.put("amount", amount);
        vo.requestDataMap.put("merchantId", purchaseOrderVo.getMerchantId());
        vo.requestDataMap.put("userId", purchaseOrderVo.getUserId());
        // The sign comes from the order answer and is sent back unchanged.
        vo.requestDataMap.put("sign", purchaseOrderVo.getSign());
        getHelper().showLoading();
        RequestDispatcher.dispatch(vo, new PurchaseCallback(this, this), getHandler());
    }

    /**
     * Resets the user's fund risk level to the given one.
     */
    void resetFundRisk(String level) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/reset-risk");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = ResetFundRiskVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("riskLevel", level);
        // Unlike the other requests, this one shows no loading indicator.
        RequestDispatcher.dispatch(vo, new ResetFundRiskCallback(this, this), getHandler());
    }

    /**
     * Opening the account goes on with the account agreements; the page is reloaded after.
     */
    void openAccount(HashMap params) {
        // FundActionHelper fetches the account agreements, and ContractFundConfirmEventListener
        // carries the flow on from there.
        fundHelper.getUpdateAccountAgreements(this, new ContractFundConfirmEventListener(this));
    }

    void loadUserInfo() {
        getHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/info");
        vo.type = "post";
        vo.context = this;
        vo.obj = UserinfoVo.class;
        // No FLAG_FUND is set, so this request is sent as a plain request and not as a fund server
        // request.
        RequestDispatcher.dispatch(vo, new FundConfirmUserInfoCallback(this, this), getHandler());
    }

    void finishLoading() {
        getHelper().dismissLoading();
    }

    void hideWait() {
        getHelper().dismissLoading();
    }

    void showAccountError(String message) {
        showMessageDialog(message);
    }

    void showBankError(String message) {
        showMessageDialog(message);
    }

    private void showMessageDialog(String message) {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title("提示");
        bean.setStr_message(message);
        bean.setStr_okbtn("确认");
        // Only a confirm button is offered, and it runs no extra action.
        bean.setListener(new GeneralDialogBean.DialogListener() {
            @Override
            public void onButtonConfirm() {
            }
        });
        getHelper().showGeneralDialog(bean);
    }
}
