/*
 * Shows a fund's detail page in a web view and, for fund status 1 or 2, a bottom button that leads
 * to purchase confirmation. initContentView reads the fund fields from intent extras, initViews
 * loads the fund-detail URL with the fund code, and initData chooses the button label from the
 * status. A click checks login first, then authentication, and only then forwards the fund extras
 * to WebViewContractFundConfirmActivity. The activity also registers a broadcast listener for an
 * appointment-confirm action and a finish callback.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.MyWebView;

/**
 * 预约购买详情 Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class ContractFundAppointmentDetailWebviewActivity extends BaseActivity {


    String fundName;
    String fundId;
    private String fundDuration;
    private String fundWeeklyYield;
    private String fundLeastPurchase;
    /**
     * Defaults to 1000 when the extra is missing, which matches neither 1 nor 2, so the bottom bar
     * is hidden.
     */
    int fundStatus;
    private String fundStatusText;


    MyWebView webView;
    private Button actionButton;
    public LinearLayout bottomLayout; // 底部按钮布局
    /**
     * Created when the field is initialized, before initContentView registers it.
     */
    RootActivity.BroadcastCallBack broadcastCallback = new FundAppointmentBroadcastListener(this);

    @Override
    protected void initContentView() {
        setContentView(R.layout.contractfund_detail_webview);
        CommonUtil.trackEvent(this, "contractfunddetailenter");

        // When there is no intent, the fund fields stay null and fundStatus stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            this.fundName = intent.getStringExtra("FundName");
            this.fundId = intent.getStringExtra("FundId");
            this.fundDuration = intent.getStringExtra("FundDuration");
            this.fundWeeklyYield = intent.getStringExtra("FundWeeklyYield");
            this.fundLeastPurchase = intent.getStringExtra("FundLeastPurchase");
            this.fundStatus = intent.getIntExtra("FundStatus", 1000);
            this.fundStatusText = intent.getStringExtra("FundStatusText");
        }

        // Subscribes to the appointment-confirm action and attaches the listener that handles it.
        addBroadcastAction("com.galrono.firstp2p.funddetailwebview_appointmentconfirm");
        addReceiveBroadcastCallBack(broadcastCallback);
    }

    @Override
    protected void initViews() {
        showTitleBar(true, true);
        setTitleText(getString(R.string.invest_details));

        actionButton = (Button) findViewById(R.id.fund_detail_button);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        webView = (MyWebView) findViewById(R.id.fund_detail_webview);
        prepareWebView();

        FundAppointmentWebViewClient webViewClient = new FundAppointmentWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        // The URL is the fund server base, then "fund/fund-detail", then "?fundCode=" with the id
        // appended as is; a missing FundId extra gives the text "null".
        String fundUrl = Constant.getFundServerUrl().concat("fund/fund-detail");
        String fundParams = fundUrl + "?fundCode=" + this.fundId;
        webView.loadRequest(fundParams);
        AppLog.logError("ContractFundAppointmentDetailWebviewActivity", "url===" + fundParams);

        //打开进度条
        getLoadingView().show();
    }

    private void prepareWebView() {
        // The page needs JavaScript, and the SuppressLint on the class silences the lint warning
        // for this call.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initListeners() {
        actionButton.setOnClickListener(this);
        setOnFinishCallback(new FundAppointmentFinishCallback(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.fund_detail_button:
                // The event is tracked before the login check, so every tap is counted.
                CommonUtil.trackEvent(this, "contractdetailinvest");
                //检查登录,并跳转认购或申购
                if (!UserInfoUtil.isLogin()) {
                    //前往登陆
                    getActivityContext().startActivity(LoginActivity.createIntent(getActivityContext(), "ContractFundAppointment"));
                } else if (!AuthUtil.isAuthenticated()) {
                    // Login and verification both receive the same source tag,
                    // "ContractFundAppointment".
                    AuthUtil.gotoVerifyStep(this, "ContractFundAppointment");
                } else {
                    // Six fund fields are forwarded; FundStatusText is not.
                    Intent appointmentIntent = new Intent(getHostActivity(), WebViewContractFundConfirmActivity.class);
                    appointmentIntent.putExtra("FundId", this.fundId);
                    appointmentIntent.putExtra("FundName", fundName);
                    appointmentIntent.putExtra("FundDuration", this.fundDuration);
                    appointmentIntent.putExtra("FundWeeklyYield", this.fundWeeklyYield);
                    appointmentIntent.putExtra("FundLeastPurchase", this.fundLeastPurchase);
                    appointmentIntent.putExtra("FundStatus", fundStatus);
                    getHostActivity().startActivity(appointmentIntent);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Status 1 defaults the label to "认购" and status 2 to "申购", while a non-empty
        // FundStatusText overrides either one; any other status hides the bar.
        if (this.fundStatus == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(fundStatusText)) {
                actionButton.setText(fundStatusText);
            } else {
                actionButton.setText("认购");
            }

        }
        else if (this.fundStatus == 2) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(fundStatusText)) {
                actionButton.setText(fundStatusText);
            } else {
                actionButton.setText("申购");
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without super or setIntent, a new intent sent to this instance is ignored and getIntent
     * still returns the old one.
     */
    @Override
    protected void onNewIntent(Intent intent) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
