/*
 * Lending page showing a web page in a MyWebView. The layout is inflated once in onCreate and
 * reused by onCreateView after it is detached from any old parent. onStart loads the configured
 * bank URL each time the page becomes visible. The title's refresh button reloads the current page
 * through WebRefreshCallback.
 */
package com.galrono.firstp2p.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.WebViewDispatcher;
import com.galrono.firstp2p.view.MyWebView;

/***
 * 发现-->借贷
 */
public class LendMoneyFragment extends BaseFragment {

    private LinearLayout contentLayout;
    // 发现服务界面的webview
    MyWebView webView;
    
    /**
     * Created in initWebView with the web view and the host activity.
     */
    WebViewDispatcher webViewDispatcher;

    public static LendMoneyFragment newInstance() {
        return new LendMoneyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so that the layout and the web view are built only once per instance.
        if (contentLayout == null) {
            contentLayout = (LinearLayout) View.inflate(getBaseActivity(), R.layout.maintab_lendmoney, null);
            initViews();
        }
    }
    public View getContentView(){
        return contentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Detaching first avoids the exception Android throws when a view that already has a
        // parent is added again.
        ViewGroup viewParent = (ViewGroup) contentLayout.getParent();
        if (viewParent != null) {
            viewParent.removeView(contentLayout);
        }

        return contentLayout;
    }


    /**
     * 发现-->借贷 view 初始化
     */
    public void initViews() {
        // The order matters: initWebView assigns webView, and initWebViewClient dereferences it;
        // the refresh callback also uses it later.
        initWebView();
        initRefreshButton();
        initWebViewClient();
    }

    /**
     * 发现-->借贷 webView 初始化
     */
    public void initWebView() {
        webView = (MyWebView) contentLayout.findViewById(R.id.lendmoney_wv_content);
        webViewDispatcher = new WebViewDispatcher(webView, getBaseActivity());
    }

    /**
     * 发现-->借贷 中的title中的刷新按钮
     */
    public void initRefreshButton() {
        setTitleRightImage(contentLayout, R.drawable.webviewrefresh, new WebRefreshCallback(this));
    }

    /**
     * 每次回到这个界面的时候，都去刷新webview
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this screen requests the page
        // again.
        webView.loadRequest(SiteConfig.getBankLoadUrl());
    }

    public void initWebViewClient() {
        // The title is applied to this fragment's own content view, which must already be
        // inflated.
        setTitleText("借款",getContentView());
        webView.setWebViewClient(new LendMoneyWebViewClient(this));
    }

}
