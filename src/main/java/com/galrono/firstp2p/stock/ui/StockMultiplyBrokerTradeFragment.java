/*
 * Shows a broker's web trading page in a WebView inside this fragment. onCreateView inflates the
 * layout and enables cookies, DOM storage, an app cache in the activity's cache directory, file
 * access and JavaScript. It installs TitleClickListener as the WebView client and adds a
 * right-aligned switch-broker label whose tap opens StockMultiplyLoginActivity. loadUrl may be
 * called before the view exists: it keeps the URL in pendingUrl, and onCreateView loads it once
 * the WebView is set up.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

public class StockMultiplyBrokerTradeFragment extends BaseFragment
{

    /**
     * Holds a URL requested before webView existed; it is null again once that URL is loaded.
     */
    String pendingUrl;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.stock_multiply_trade_fragment, null);
        // The back button is hidden in this fragment.
        view.findViewById(R.id.stock_v3_btn_back).setVisibility(View.GONE);
        webView = (WebView)view.findViewById(R.id.stock_multiply_broker_webview);
        CookieManager cookiemanager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists only from API 21, so older versions get only the
        // global accept switch.
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            cookiemanager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookiemanager.setAcceptCookie(true);
        }
        CookieManager.setAcceptFileSchemeCookies(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 0x800000 bytes is 8 MiB.
        webView.getSettings().setAppCacheMaxSize(0x800000L);
        String s = getActivity().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(s);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TitleClickListener(this));
        // Runs after the client and settings are in place, so the saved URL loads with them.
        if(pendingUrl != null) {
            loadUrl(pendingUrl);
        }
        TextView textview = new TextView(getActivity());
        textview.setGravity(Gravity.CENTER);
        textview.setText("\u5207\u6362\u5238\u5546");
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        textview.setTextColor(getResources().getColor(R.color.stock_v3_font_yellow));
        // 90dp wide, full height so it fills the title bar.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(CommonUtil.dip2px(getContext(), 90F), RelativeLayout.LayoutParams.MATCH_PARENT);
        // Pins the label to the right end of the title bar.
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout)view.findViewById(R.id.titlebar)).addView(textview, layoutparams);
        ((TextView)view.findViewById(R.id.stock_v3_tv_title)).setText("\u4EA4\u6613");
        textview.setOnClickListener(new BrokerSwitchClickListener(this));
        return view;
    }

    public void loadUrl(String s)
    {
        AppLog.logError("StockMultiplyBrokerTradeFragment", s);
        if(webView == null)
        {
            // For example, loadUrl("x") before onCreateView stores "x". onCreateView then calls
            // loadUrl("x"), which finds webView set, clears pendingUrl and loads the page.
            pendingUrl = s;
        } else
        {
            pendingUrl = null;
            webView.loadUrl(s);
        }
    }
}
