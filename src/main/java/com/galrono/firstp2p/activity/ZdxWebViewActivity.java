/*
 * Shows a server-side detail page in a web view and posts invest and redeem orders for it. Static
 * launchers build the page address from the server base URL. The main launcher sends
 * unauthenticated users to verification instead. The page from the url extra is loaded during
 * setup and on each later start once loaded. Invest and redeem share one request shape: a post of
 * the page's fields plus a fresh order id and access flag, dispatched with this screen's request
 * tag.
 */
package com.galrono.firstp2p.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.MessageCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ZdxInvestVo;
import com.galrono.firstp2p.vo.ZdxInvestmentRecordItemVo;
import com.galrono.firstp2p.vo.ZdxRedeemVo;

import java.util.HashMap;

public class ZdxWebViewActivity extends BaseWebViewActivity {

    RechargeTypeDialog progressDialog;

    MessageCallback resultListener = new UrlSchemeHandler(this);

    @Bind(R.id.webview)
    public MyWebView mWebView;

    /**
     * Unauthenticated users go to the verification step with a tag naming this entry, and this
     * screen is not opened. Otherwise the screen opens on the deal detail page with access
     * allowed.
     */
    public static void launch(Context context) {
        if (!AuthUtil.isAuthenticated()) {
            AuthUtil.gotoVerifyStep(context, "maks_dtbinvest");
        } else {
            Intent intent = new Intent(context, ZdxWebViewActivity.class);
            String url = Constant.getServerUrl().concat("duotou/DealDetail?is_allow_access=1");
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the loan detail page for one investment record, passing its dealLoanId as a query
     * parameter. Unlike launch, this method does no authentication check.
     */
    public static void launchLoanDetail(Context context, ZdxInvestmentRecordItemVo vo) {
        Intent intent = new Intent(context, ZdxWebViewActivity.class);
        // For example, a dealLoanId of 42 gives the server URL followed by
        // duotou/DealLoadDetail?is_allow_access=1&deal_loan_id=42.
        String url = Constant.getServerUrl().concat("duotou/DealLoadDetail?is_allow_access=1").concat("&deal_loan_id=" + vo.dealLoanId);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyWebView getWebView() {
        return mWebView;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.webview_redgift_activity);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        setEventListener(new WebActivityEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void initViews() {
        setTitle("详情");
        showTitleButtons(true, true);
        setReloadListener(new WebReloadListener(this), false);
        progressDialog = new RechargeTypeDialog(this);
        mWebView.setWebViewClient(new ZdxWebViewClient(this));

        // Loads the intent's page during setup, so the first load needs no start event.
        updateCloseAllVisibility();
    }

    @Override
    public boolean shouldReloadOnStart() {
        return true;
    }

    @Override
    public boolean shouldInterceptBack() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once a page has loaded, a later start reloads the intent URL. Before that, only the
        // need-reload flag is set for the base class.
        if (isLoaded()) {
            updateCloseAllVisibility();
        } else {
            setNeedReload(true);
        }
    }

    // 加载启动时传入的url
    private void updateCloseAllVisibility() {
        String url = getIntent().getStringExtra("url");

        // Loads from the intent each time, so the page returns to the start page and any in-page
        // navigation is dropped.
        mWebView.loadRequest(url);
    }

    /**
     * Shows the loading indicator, then posts an invest order to duotou/DuotouBid, parsed as
     * ZdxInvestVo and reported through InvestResultCallback.
     */
    void submitInvest(HashMap<String, String> postMap) {
        getLoadingHelper().show();

        RequestVo request = new RequestVo();
        request.setRequestUrl("duotou/DuotouBid");
        request.type = "post";
        request.context = this;
        request.obj = ZdxInvestVo.class;
        // The caller's map is used directly, so the order id and access flag are written into that
        // map and replace any keys with the same names.
        request.requestDataMap = postMap;
        // A new token on each call gives every submission its own order id.
        request.requestDataMap.put("orderId", CommonUtil.generateUniqueToken());
        request.requestDataMap.put("is_allow_access", "1");
        RequestDispatcher.dispatch(request, new InvestResultCallback(this, this), getRequestTag());
    }

    /**
     * Uses the same request shape as submitInvest, but sends to duotou/Redeem, parses the reply as
     * ZdxRedeemVo and answers through RedeemResultCallback2.
     */
    void submitRedeem(HashMap<String, String> postMap) {
        getLoadingHelper().show();

        RequestVo request = new RequestVo();
        request.setRequestUrl("duotou/Redeem");
        request.type = "post";
        request.context = this;
        request.obj = ZdxRedeemVo.class;
        request.requestDataMap = postMap;
        request.requestDataMap.put("orderId", CommonUtil.generateUniqueToken());
        request.requestDataMap.put("is_allow_access", "1");
        RequestDispatcher.dispatch(request, new RedeemResultCallback2(this, this), getRequestTag());
    }

    /**
     * Shows a cancelable dialog with the over-quota text, sized to the full screen with a 0.3 dim
     * behind it. The dialog closes through its close button, which uses
     * DialogDismissClickListener2.
     */
    final void showOverQuotaDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.noTitleDialog);
        View content = View.inflate(this, R.layout.dialog_zdx_redeem_overquota, null);
        View closeButton = content.findViewById(R.id.btn_zdx_redeem_close);
        TextView view = (TextView) content.findViewById(R.id.tv_zdx_redeem_overquota);
        dialog.setCancelable(true);
        dialog.setContentView(content);
        // The window attributes are edited after setContentView and then written back, so the
        // dialog window takes the screen width and height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = CommonUtil.getScreenWidth(this);
        params.height = CommonUtil.getScreenHeight(this);
        params.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(params);
        view.setText(text);
        closeButton.setOnClickListener(new DialogDismissClickListener2(this, dialog));
        dialog.show();
    }
}
