/*
 * Shows one fund's detail page in a web view, with the fund name and code in the title bar and a
 * buy button below. initData reads the FundDetailBean from the intent, builds the title, loads the
 * server page for that fund code and sets the button state. A buy tap checks authentication and
 * then fetches account agreements through FundActionHelper. The hardware back key and the title
 * back image both step back through web history before closing the screen. actionHelper and
 * fundBean are set only in initData, so click handling relies on initData having run.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.FundDetailBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;

public class FundDetailActivity extends BaseActivity {

    MyWebView webView;
    LinearLayout buttonContainer;
    Button buyButton;
    FundDetailBean fundBean;
    FundActionHelper actionHelper;

    /**
     * The bean travels as a Parcelable under "key_fundbean", which is the key initData reads it
     * back from.
     */
    public static Intent newIntent(Context ctx, FundDetailBean fdb) {
        Intent intent = new Intent(ctx, FundDetailActivity.class);
        intent.putExtra("key_fundbean", fdb);
        return intent;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.fund_detail_activity);

    }

    @Override
    protected void findViews() {
        webView = (MyWebView) findViewById(R.id.funddetail_wv_content);
        buyButton = (Button) findViewById(R.id.funddetail_btn_gotoconfirm);
        buttonContainer = (LinearLayout) findViewById(R.id.funddetail_lin_btnparent);
    }

    @Override
    protected void setListeners() {
        buyButton.setOnClickListener(this);
        setBackListener(new FundDetailCloseListener(this));
    }

    @Override
    protected void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.funddetail_btn_gotoconfirm:

                CommonUtil.trackEvent(getContext(), "undCenterDetailsSubscribe");

                // have not done verification yet.
                if (!AuthUtil.isAuthenticated()) {
                    // Sends the user into the verification flow, tagged with the source key. The
                    // return skips the agreement request, so the purchase does not go on from this
                    // tap.
                    AuthUtil.gotoVerifyStep(this, "maks_funddetail");
                    return;
                }
                // FundDetailBuyListener, which is given this activity, receives the result of the
                // agreement request.
                actionHelper.getUpdateAccountAgreements(getContext(), new FundDetailBuyListener(this));

                break;
            case R.id.backImg:

                goBackOrFinish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        actionHelper = new FundActionHelper();

        fundBean = (FundDetailBean) getIntent().getParcelableExtra("key_fundbean");
        // Must come after fundBean is read, because the title shows the fund's name and code.
        setupTitleBar();

        initTitleBar(true, false);

        initLoadingView();
        webView.setWebViewClient(new FundDetailWebViewClient(this));

        // For fund code 000001 the request is the fund server base followed by
        // fund/fund-detail?fundCode=000001&version=1.
        String url = Constant.getFundServerUrl().concat("fund/fund-detail");
        String params = "?fundCode=" + fundBean.getFundCode() + "&version=1";
        url = url + params;
        webView.loadRequest(url);

        getDialogHelper().showLoading();

        // A button config from the server wins, and its title and enabled flag are used as given.
        // Without one, statuses 10, 11 and 12 disable the button, and any other status leaves the
        // text and state from the layout.
        if (fundBean.mBuyBtn != null) {
            buyButton.setText(fundBean.mBuyBtn.mTitle);
            buyButton.setEnabled(fundBean.mBuyBtn.isEnable());
        } else {
            if (fundBean.getFundStatus() == 10
                || fundBean.getFundStatus() == 11
                || fundBean.getFundStatus() == 12) {
                buyButton.setEnabled(false);
            }
        }
    }

    /**
     * Adds a centred block to the existing title bar. The fund name sits on top on one line, 180dp
     * wide and cut at the end with an ellipsis, and the fund code goes below it in smaller text.
     */
    protected void setupTitleBar() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_titlebar);
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);


        // name
        TextView name = new TextView(this);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        name.setGravity(Gravity.CENTER);
        name.setTextColor(getResources().getColor(R.color.black));
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        name.setText(fundBean.getFundName());

        // code
        TextView code = new TextView(this);
        code.setGravity(Gravity.CENTER);
        code.setTextColor(getResources().getColor(R.color.black));
        code.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        code.setText(fundBean.getFundCode());

        titleLayout.addView(name, new RelativeLayout.LayoutParams(
                CommonUtil.dipToPx(getActivity(), 180.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleLayout.addView(code);

        layout.addView(titleLayout, titleLayoutParam);
    }

    /**
     * Only links whose "type" query parameter is "webview" and carry a non-empty "url" open a new
     * screen; others, including opaque links and links with no "type", are ignored.
     */
    final void openWebUrl(String url) {

        Uri uri = Uri.parse(url);
        // Uri.getQueryParameter throws on opaque URIs such as mailto:x, so those are dropped
        // before any parameter is read.
        if (uri.isOpaque()) {
            return;
        }
        String type = uri.getQueryParameter("type");
        if ("webview".equals(type)) {
            String newUrl = uri.getQueryParameter("url");

            if (!StringUtil.isEmpty(newUrl)) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", newUrl);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * The back key and the title back image both call this, so both walk back through web history
     * first and only close the screen when there is none left.
     */
    private void goBackOrFinish() {
        AppLog.logDebug("+++++is go back++++");
        if (webView.canGoBack()) {
            webView.goBack();
            AppLog.logDebug("+++++doing go back++++");
        } else {
            finish();
            AppLog.logDebug("+++++finish++++");
        }
    }

}
