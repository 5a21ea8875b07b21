/*
 * Shows the fund server's purchase-confirm page for one fund in a MyWebView while the trading-time
 * check runs alongside. Links from the page reach handleFundUrl through FundConfirmWebViewClient.
 * A purchase link stores the amount and starts a chain of POSTs: create order, check order,
 * purchase, and optionally reset risk. Callback classes carry the chain forward by calling back
 * into this activity's package-private methods and dialogs. Every request is built by newRequest,
 * so fundCode and the last amount from the page travel with each step.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;
import com.galrono.firstp2p.vo.PurchaseVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ResetFundRiskVo;

import java.util.HashMap;

/**
 * 基金申购确认: the fund server's purchase page for one fund. The page hands the purchase on through
 * fund:// links (fund://purchase?type=purchase&amount=…); the app then creates the order, checks it
 * and buys.
 */
public class FundConfirmActivity extends BaseActivity {

    MyWebView webView;
    String fundName;
    String fundCode;
    /**
     * Null until the page sends a purchase link. Every later request in the chain reuses this
     * value.
     */
    String amount;
    FundActionHelper actionHelper;

    /**
     * The fund name becomes the title, and the fund code selects the page and every request.
     */
    public static Intent createIntent(Context context, String fundName, String fundCode) {
        Intent intent = new Intent(context, FundConfirmActivity.class);
        intent.putExtra("key_fundname", fundName);
        intent.putExtra("key_fundcode", fundCode);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fundconfirm_activity);
    }

    @Override
    protected void findViews() {
        webView = (MyWebView) findViewById(R.id.fundconfirm_wv_content);
    }

    @Override
    protected void initData() {
        fundName = getIntent().getStringExtra("key_fundname");
        fundCode = getIntent().getStringExtra("key_fundcode");
        actionHelper = new FundActionHelper();
        setTitleText(fundName);
        initTitleBar(true, true);
        registerCallBack(new FundConfirmCloseListener(this));

        webView.setWebViewClient(new FundConfirmWebViewClient(this));
        // For fund code F1, this loads the fund server URL followed by
        // fund/purchase-confirm?fundCode=F1&version=1.
        webView.loadRequest(Constant.getFundServerUrl().concat("fund/purchase-confirm")
                + "?fundCode=" + fundCode + "&version=1");
        getDialogManager().showLoading();

        // The time check is started right after the page load request, without waiting for the
        // page.
        actionHelper.checkTradingTime(this, "purchase", new FundConfirmCheckTimeCallback(this));
    }

    /**
     * Outside trading hours the order is only accepted for the next trading day: the user may go on
     * or leave.
     */
    static void showCheckTimeTip(FundConfirmActivity activity, String tip) {
        // Continuing is the ok button. Both buttons go to the same FundConfirmDialogListener.
        activity.showDialog(tip, "继续购买", "取消", new FundConfirmDialogListener(activity));
    }

    /**
     * fund:// links from the page: type purchase buys the given amount, type webview opens a page.
     */
    static void handleFundUrl(FundConfirmActivity activity, String url) {
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("type");
        if ("purchase".equals(type)) {
            activity.amount = uri.getQueryParameter("amount");
            activity.createOrder();
        } else if ("webview".equals(type)) {
            Intent intent = new Intent(activity.getContext(), WebViewActivity.class);
            // Only the url query parameter is handed on to WebViewActivity.
            intent.putExtra("url", uri.getQueryParameter("url"));
            activity.startActivity(intent);
        }
    }

    void createOrder() {
        // This is the first step of the chain. FundConfirmOrderCallback receives the created
        // order.
        RequestVo vo = newRequest("user/create-purchase-order", CreatePurchaseOrderVo.class);
        getDialogManager().showLoading();
        RequestDispatcher.dispatch(vo, new FundConfirmOrderCallback(this, this), getRequestTag());
    }

    void checkOrder(CreatePurchaseOrderVo order) {
        // The check result is parsed as a plain String, and the order is handed on so that its
        // callback can continue with it.
        RequestVo vo = newRequest("user/check-purchase-order", String.class);
        getDialogManager().showLoading();
        RequestDispatcher.dispatch(vo, new FundConfirmPurchaseResultCallback(this, this, order), getRequestTag());
    }

    void purchase(CreatePurchaseOrderVo order) {
        RequestVo vo = newRequest("user/purchase", PurchaseVo.class);
        // The purchase is signed with the merchant, user and sign fields of the created order, on
        // top of fundCode and amount.
        vo.requestDataMap.put("merchantId", order.getMerchantId());
        vo.requestDataMap.put("userId", order.getUserId());
        vo.requestDataMap.put("sign", order.getSign());
        getDialogManager().showLoading();
        RequestDispatcher.dispatch(vo, new FundConfirmPurchaseCallback(this, this), getRequestTag());
    }

    /**
     * The user keeps the purchase although the fund's risk is above the user's risk level.
     */
    void resetRisk(CreatePurchaseOrderVo order) {
        RequestVo vo = newRequest("user/reset-risk", ResetFundRiskVo.class);
        getDialogManager().showLoading();
        // The order is kept so that the reset-risk callback can resume the chain with it.
        RequestDispatcher.dispatch(vo, new FundConfirmResetRiskCallback(this, this, order), getRequestTag());
    }

    /**
     * Each request is a fund-server POST whose response is parsed into type. It always carries
     * fundCode and the current amount, which may be null before a purchase link arrives.
     */
    private RequestVo newRequest(String path, Class<?> type) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl(path);
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = type;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("fundCode", fundCode);
        vo.requestDataMap.put("amount", amount);
        return vo;
    }

    void showOpenAccountDialog(CreatePurchaseOrderVo order) {
        showDialog("购买基金前需先开通基金账户", "去开户", "取消", new FundConfirmOpenAccountDialogListener(this, order));
    }

    void showErrorDialog(String msg) {
        showDialog(msg, "确定", null, new FundConfirmDialogListener(this));
    }

    void showRiskDialog(CreatePurchaseOrderVo order, String msg) {
        // Here the ok button is re-assessment, and continuing with the purchase sits in the cancel
        // slot.
        showDialog(msg, "重新测评", "继续购买", new FundConfirmRiskDialogListener(this, order));
    }

    void showConfirmDialog(CreatePurchaseOrderVo order, String msg) {
        showDialog(msg, "确认购买", "取消", new FundConfirmOrderDialogListener(this, order));
    }

    /**
     * All dialogs share one GeneralDialogBean shape: title, ok text, cancel text and the callback
     * that handles both buttons.
     */
    private void showDialog(String title, String ok, String cancel, DialogManager.DialogCallback listener) {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title(title);
        bean.setStr_okbtn(ok);
        bean.setStr_cancelbtn(cancel);
        bean.setListener(listener);
        getDialogManager().showGeneralDialog(bean);
    }
}
