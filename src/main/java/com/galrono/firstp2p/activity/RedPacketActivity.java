/*
 * Loads the server's bonus/send page, passing the investment identifiers from the launching intent
 * as query parameters. Its web client intercepts bonus links and hands them to RedGiftHelper for
 * sharing; all other links go to the SSL-trusting base client.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.view.MyWebView;

import java.util.HashMap;

/**
 * 投资后发红包：打开本次投资的发红包页面，页面里的 bonus:// 链接交给红包分享
 */
public class RedPacketActivity extends BaseActivity {

    MyWebView webView;
    RedGiftHelper shareHelper;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_red_packet);
    }

    @Override
    protected void initViews() {
        initTitleBar(true, true);
        setTitleText("发红包");
        webView = (MyWebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        // Built before the client is set, so shareHelper already exists when the page's first link
        // is clicked.
        shareHelper = new RedGiftHelper(this);
        webView.setWebViewClient(new SslTrustWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the bonus URL itself.
                if (RedGiftHelper.isBonusUrl(url)) {
                    shareHelper.shareFromUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tenderId", getIntent().getStringExtra("tenderId"));
        params.put("loanId", getIntent().getStringExtra("loanId"));
        params.put("userId", getIntent().getStringExtra("userId"));
        // The intent's "userMoney" extra goes out under the parameter name "money".
        params.put("money", getIntent().getStringExtra("userMoney"));
        // The address is the server URL with "bonus/send" appended, plus the four parameters.
        webView.loadRequest(CommonUtil.appendParams(Constant.getServerUrl().concat("bonus/send"), params));
    }
}
