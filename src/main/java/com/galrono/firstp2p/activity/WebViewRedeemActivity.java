/*
 * Runs the redeem flow for one deal. initViews reads the title and deal id from the intent.
 * loadData wires the web client, loads "deal/applyRedeem" for that id, shows a loading dialog and
 * puts a RedeemEventListener into the application's callback pool under this class. onConfirmClick
 * parses the parameters of a confirm url, and submitRedeem posts them to "deal/redeem" with
 * source_type=4; RedeemRequestCallback handles the response, parsed as DealRedeemVo.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;
import com.galrono.firstp2p.vo.DealRedeemVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class WebViewRedeemActivity extends BaseActivity {

    /**
     * Taken from the "id" extra and used only to build the redeem page address.
     */
    private String redeemId;
    private String title;

    MyWebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.redeem_webview_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        setupTitleBar(true, true);
        Intent intent = getIntent();
        this.title = intent.getStringExtra("title");
        this.redeemId = intent.getStringExtra("id");
        // The header keeps its default text when the title extra is missing or empty.
        if (!StringUtil.isEmpty(this.title)) {
            setHeaderTitle(this.title);
        }
        webView = (MyWebView) findViewById(R.id.redeemwebview_wb_main);
    }

    @Override
    protected void loadData() {
        initWebView();
        loadRedeemPage();
        MobileApplication.putCallBackIntoPool(getClass(),
                new RedeemEventListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * 加载赎回页面
     */
    final void loadRedeemPage() {
        String url = Constant.getServerUrl().concat("deal/applyRedeem");
        // The id is joined in as plain text; a null id gives "?id=null" through string
        // concatenation.
        String ret = url + "?id=" + redeemId;
        webView.loadRequest(ret);
        this.getDialogHelper().showLoading();
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webView.setWebViewClient(new RedeemWebViewClient(this));
        webView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * 确定赎回按钮点击
     *
     * @param in
     */
    final void onConfirmClick(String in) {
        AppLog.logError("WebViewRedeemActivity", "点击了确认赎回按钮:url-->" + in);
        // Every query parameter of the clicked url becomes a request field.
        HashMap<String, String> map = CommonUtil.parseUrlParams(in);
        submitRedeem(map);
    }

    /**
     * 点击确定赎回按钮
     *
     * @param params
     */
    private void submitRedeem(HashMap<String, String> params) {
        CommonUtil.trackEvent(this, "redeemagreeredeem");
        this.getDialogHelper().showLoading();
        RequestVo value = new RequestVo();
        value.setRequestUrl("deal/redeem");
        value.requestDataMap = new HashMap<String, String>();
        // This replaces the new map with the caller's map, so source_type is put into the parsed
        // map itself.
        value.requestDataMap = params;
        value.requestDataMap.put("source_type", "4");
        value.type = "post";
        value.context = this;
        value.obj = DealRedeemVo.class;
        RequestDispatcher.dispatch(value,
                new RedeemRequestCallback(this, this), getRequestTag());
    }
}
