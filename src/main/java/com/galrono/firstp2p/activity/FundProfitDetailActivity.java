/*
 * Shows a fund's income-detail web page and offers buy and redeem buttons. initData reads the
 * FundDetailBean extra and builds the page URL from the fund server base and the fund code. It
 * adds the fund name and code to the title bar. It then sets each button from the bean's button
 * descriptor, or from fund-status rules when the descriptor is null. Both buttons first fetch
 * updated account agreements through FundActionHelper, and buying also requires authentication.
 * handleUrl opens links of type webview in WebViewActivity.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

public class FundProfitDetailActivity extends BaseActivity {

    MyWebView webView;

    Button buyButton;

    Button redeemButton;


    LinearLayout buttonParent;

    FundActionHelper fundHelper;

    FundDetailBean fundDetail;

    public static Intent createIntent(Context context, FundDetailBean fundDetail,boolean isToRecord){
        Intent it=new Intent(context, FundProfitDetailActivity.class);
        it.putExtra("key_fundbean", fundDetail);
        // The flag is stored as "is_swap_to_record", and initData appends toRecord=true to the
        // page URL when it is set.
        it.putExtra("is_swap_to_record",isToRecord);
        return it;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fund_profit_detail_activity);
    }

    @Override
    protected void initViews() {
        webView = (MyWebView)findViewById(R.id.funddetail_wv_content);
        buyButton = (Button)findViewById(R.id.fund_btn_buy);
        redeemButton = (Button)findViewById(R.id.fund_btn_redeem);
        buttonParent = (LinearLayout)findViewById(R.id.funddetail_lin_btnparent);
    }

    @Override
    protected void initListeners() {
        buyButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        setEventCallback(new ProfitDetailEventCallback(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.backImg:
                finish();
                break;
            case R.id.fund_btn_buy:
                //买入
                if (!AuthUtil.isAuthenticated()) {
                    // 跳转到认证页面
                    AuthUtil.gotoVerifyStep(this, "maks_funddetail");
                    return;
                }
                //查看更新协议
                fundHelper.getUpdateAccountAgreements(getActivity(), new ProfitDetailConfirmCallback(this));
                break;
            case R.id.fund_btn_redeem:
                //补充协议签署
                fundHelper.getUpdateAccountAgreements(this, new ProfitDetailRedeemCallback(this));
                break;

        }
    }

    @Override
    protected void initData() {
        fundHelper = new FundActionHelper();
        // This bean must be present, since addTitleInfo and the URL below read it without checks.
        fundDetail = getIntent().getParcelableExtra("key_fundbean");

        // This runs after fundDetail is assigned because it reads the fund name and code.
        addTitleInfo();
        showTitleButtons(true, false);
        webView.setWebViewClient(new ProfitDetailWebViewClient(this));
        // For example, fund code 000001 with the record flag set gives base +
        // "user/income-detail?fundCode=000001&version=1&toRecord=true".
        String urlStr = Constant.getFundServerUrl().concat("user/income-detail")+"?fundCode="+fundDetail.getFundCode()+"&version=1";

        if(getIntent().getBooleanExtra("is_swap_to_record",false)){
            urlStr = urlStr+"&toRecord=true";
        }

        AppLog.logDebug(getClassName(),urlStr);
        webView.loadRequest(urlStr);
        getLoadingView().showLoading();

        //顶部处理
        RelativeLayout titlebarLay = (RelativeLayout)findViewById(R.id.rl_titlebar);
        TextView rightText = new TextView(this);
        rightText.setText("详情");
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        rightText.setGravity(Gravity.CENTER);
        // The "详情" text is 70dp wide, spans the full bar height and sits at the right edge of the
        // title bar.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(this, 70), RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titlebarLay.addView(rightText,rlp);
        rightText.setOnClickListener(new ProfitDetailClickListener(this));

        //显示交易按钮
        if(fundDetail.mBuyBtn!=null){
            buyButton.setText(fundDetail.mBuyBtn.mTitle);
            buyButton.setEnabled(fundDetail.mBuyBtn.isEnable());
            if(!fundDetail.mBuyBtn.isEnable()){
                buyButton.setBackgroundResource(R.drawable.fund_bg_account_gray);
            }
        }else{
            //无按钮状态
            if(fundDetail.getFundStatus()==10||fundDetail.getFundStatus()==11||fundDetail.getFundStatus()==12){
                buyButton.setEnabled(false);
                buyButton.setBackgroundResource(R.drawable.fund_bg_account_gray);
            }
        }

        //赎回按钮
        if(fundDetail.mRedeemBtn!=null){
            redeemButton.setText(fundDetail.mRedeemBtn.mTitle);
            redeemButton.setEnabled(fundDetail.mRedeemBtn.isEnable());
            if(!fundDetail.mRedeemBtn.isEnable()){
                redeemButton.setBackgroundResource(R.drawable.fund_bg_account_empty_gray);
                redeemButton.setTextColor(getResources().getColor(R.color.ui_350_grey1));
            }
        }else{
            // Statuses 1, 2, 11 and 12 disable redeeming. So status 11 disables both buttons,
            // status 10 only buy, and status 1 only redeem.
            if(fundDetail.getFundStatus()==2||fundDetail.getFundStatus()==1||
                    fundDetail.getFundStatus()==11||fundDetail.getFundStatus()==12){

                redeemButton.setEnabled(false);
                redeemButton.setBackgroundResource(R.drawable.fund_bg_account_empty_gray);
                redeemButton.setTextColor(getResources().getColor(R.color.ui_350_grey1));
            }
        }
    }

    //添加额外的属性信息（header）
    private void addTitleInfo(){
        RelativeLayout titlebarLay = (RelativeLayout)findViewById(R.id.rl_titlebar);

        LinearLayout titleLly = new LinearLayout(this);
        titleLly.setOrientation(LinearLayout.VERTICAL);
        titleLly.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

        //设置控件
        TextView fundNameTxt = new TextView(this);
        fundNameTxt.setSingleLine();
        // valueOf("END") yields TruncateAt.END, so a long name is cut with an ellipsis on one
        // line.
        fundNameTxt.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        fundNameTxt.setGravity(Gravity.CENTER);
        fundNameTxt.setTextColor(this.getResources().getColor(R.color.black));
        fundNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        fundNameTxt.setText(fundDetail.getFundName());

        TextView fundCodeTxt = new TextView(this);
        fundCodeTxt.setGravity(Gravity.CENTER);
        fundCodeTxt.setTextColor(this.getResources().getColor(R.color.black));
        fundCodeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        fundCodeTxt.setText(fundDetail.getFundCode());

        // The name line is held to 180dp, so a long name does not widen the centered title block.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(getContext(), 180),LinearLayout.LayoutParams.WRAP_CONTENT);

        //添加总布局上
        titleLly.addView(fundNameTxt, layoutParams);
        titleLly.addView(fundCodeTxt);

        titlebarLay.addView(titleLly, rlp);
    }

    /**
     * Only links with type=webview and a non-empty url parameter open a page; others, including
     * opaque links, are ignored.
     */
    final void handleUrl(final String url) {
        Uri uri = Uri.parse(url);
        // Opaque URIs have no query part, and getQueryParameter throws
        // UnsupportedOperationException on them, so they must return before the lookup.
        if (uri.isOpaque()) {
            return;
        }
        String type = uri.getQueryParameter("type");

        // getQueryParameter returns null when type is missing, so such links are ignored.
        if("webview".equals(type)){
            // The url parameter is already decoded by getQueryParameter and is passed to
            // WebViewActivity under "url".
            String SourceUrl=uri.getQueryParameter("url");
            if(!StringUtil.isEmpty(SourceUrl)){
                Intent intent01 = new Intent(getActivity(), WebViewActivity.class);
                intent01.putExtra("url", SourceUrl);
                startActivity(intent01);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
