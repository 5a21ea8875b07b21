/*
 * Lets the user redeem shares of one held fund, passed in as a FundRedeemBean. On open, and on
 * every pull-down refresh, it loads redeem info and checks trading time. Entering a share count
 * and submitting creates a redeem order. The order's fields go to the pay plug-in, which checks
 * the pay password. Only after the plug-in reports success is the redeem request sent. Callback
 * classes in the package call back into the package-private methods here to update the screen,
 * show dialogs and move to the next step.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.FundRedeemBean;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.FundRedeemInfoVo;
import com.galrono.firstp2p.vo.FundRedeemOrderVo;
import com.galrono.firstp2p.vo.FundRedeemVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.melnetec.plugin.utils.MelnetecInterface;

import java.util.ArrayList;
import java.util.HashMap;

import ncf.widget.refreshlayout.RefreshViewLayout;

/**
 * 基金赎回: the redeemable shares, the fee rates and the arrival times of one held fund; the shares
 * entered are redeemed after the pay password is checked.
 */
public class FundRedeemActivity extends BaseActivity {

    RefreshViewLayout refreshLayout;
    EditText edit_redeemcount;
    Button btn_doredeem;
    TextView tv_fundname, tv_canredeemamount, tv_oldrate, tv_rate, tv_tips;
    View lin_unliquidated;

    /**
     * Read from the intent once in initData. Its fund code is added to every request.
     */
    FundRedeemBean redeemBean;
    /**
     * doRedeem does nothing while this is null.
     */
    FundRedeemInfoVo redeemInfo;
    /**
     * The fee-rate rows shown by the rate dialog when tv_rate is tapped.
     */
    ArrayList<FundRedeemInfoVo.RateListEntity> rateList;
    FundActionHelper actionHelper;

    public static Intent createIntent(Context context, FundRedeemBean bean) {
        Intent intent = new Intent(context, FundRedeemActivity.class);
        intent.putExtra("key_fundredeembean", bean);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fundredeem_activity);
    }

    @Override
    protected void findViews() {
        refreshLayout = (RefreshViewLayout) findViewById(R.id.fundredeem_refresh);
        edit_redeemcount = (EditText) findViewById(R.id.fundredeem_et_count);
        btn_doredeem = (Button) findViewById(R.id.fundredeem_btn_redeem);
        tv_fundname = (TextView) findViewById(R.id.fundredeem_tv_fundname);
        tv_canredeemamount = (TextView) findViewById(R.id.fundredeem_tv_canredeem);
        tv_oldrate = (TextView) findViewById(R.id.fundredeem_tv_oldrate);
        tv_rate = (TextView) findViewById(R.id.fundredeem_tv_rate);
        tv_tips = (TextView) findViewById(R.id.fundredeem_tv_tips);
        lin_unliquidated = findViewById(R.id.fundredeem_lin_unliquidated);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setPullDownRefreshListener(new RefreshViewLayout.OnPullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // A pull-down refresh reuses the same info request as the first load, with the
                // same callback.
                loadRedeemInfo();
            }
        }, new PullRefreshHeaderView(this, false));
        // The text watcher, the keyboard action, the submit button and the unsettled-income row
        // each go through a dedicated listener class.
        edit_redeemcount.addTextChangedListener(new RedeemCountTextWatcher(this));
        edit_redeemcount.setOnEditorActionListener(new RedeemKeyboardDoneListener(this));
        btn_doredeem.setOnClickListener(new RedeemSubmitClickListener(this));
        lin_unliquidated.setOnClickListener(new RedeemFullDialogClickListener(this));
        // tv_rate is wired to the activity itself and handled in onClickEvent.
        tv_rate.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.fundredeem_tv_rate) {
            getDialogHelper().showFundRedeemRateDialog(this, rateList);
        }
    }

    @Override
    protected void initData() {
        redeemBean = (FundRedeemBean) getIntent().getSerializableExtra("key_fundredeembean");
        actionHelper = new FundActionHelper();
        setTitleText("赎回");
        initTitleBar(true, true);
        registerCallBack(new RedeemCloseEventCallback(this));
        tv_fundname.setText(redeemBean.getFundName());
        // Redeeming stays disabled from the start until some later step enables it.
        btn_doredeem.setEnabled(false);

        // The loading dialog is shown once for the first load only. Pull refreshes reuse
        // loadRedeemInfo without it.
        getDialogHelper().showLoading();
        loadRedeemInfo();
        // The trading-time check runs alongside the info request, and its callback can open
        // showTradeTimeTip.
        actionHelper.checkTradingTime(this, "redeem", new RedeemCheckTimeCallback(this));
    }

    /**
     * Exposes the refresh layout to the callback classes.
     */
    RefreshViewLayout getRefreshLayout() {
        return refreshLayout;
    }

    void loadRedeemInfo() {
        RequestVo vo = newRequest("user/get-redeem-info", FundRedeemInfoVo.class);
        RequestDispatcher.dispatch(vo, new RedeemInfoCallback(this, this), getRequestTag());
    }

    /**
     * The redeem state decides whether shares can be redeemed now; unsettled income shows its hint.
     */
    void updateRedeemInfo(FundRedeemInfoVo info) {
        // The unsettled-income row is shown only when mUnliquidated is non-empty.
        lin_unliquidated.setVisibility(TextUtils.isEmpty(info.mUnliquidated) ? View.GONE : View.VISIBLE);
        // A null state or a flag of 0 leaves the input and button as they are. Any other flag
        // disables both and puts the state's title on the button. Nothing here enables them again.
        if (info.getRedeemState() != null && info.getRedeemState().getFlag() != 0) {
            edit_redeemcount.setEnabled(false);
            btn_doredeem.setEnabled(false);
            btn_doredeem.setText(info.getRedeemState().getTitle());
        }
    }

    void showTradeTimeTip(String tip) {
        // Continuing is the ok button, and both buttons are handled by RedeemFinishDialogListener.
        showDialog(tip, "继续赎回", "取消", new RedeemFinishDialogListener(this));
    }

    void showRedeemAllDialog() {
        // This offers redeeming everything, for use when the entered shares exceed the redeemable
        // shares.
        showDialog("赎回份额不能超过可赎回份额,是否全部赎回?", "全部赎回", "取消", new RedeemConfirmDialogListener(this));
    }

    void doRedeem() {
        // The share text is sent exactly as typed. Only emptiness is checked here.
        String share = edit_redeemcount.getText().toString();
        if (redeemInfo == null || TextUtils.isEmpty(share)) {
            return;
        }
        RequestVo vo = newRequest("user/create-redeem-order", FundRedeemOrderVo.class);
        // Besides fundCode, the order carries the share count. For example, typing 100 sends
        // share=100.
        vo.requestDataMap.put("share", share);
        getDialogHelper().showLoading();
        RequestDispatcher.dispatch(vo, new RedeemOrderCallback(this, this), getRequestTag());
    }

    /**
     * The order is redeemed once the pay plug-in has checked the pay password (result 0).
     */
    void handleRedeemOrder(final FundRedeemOrderVo order) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", order.mMerchantId);
        bundle.putString("userId", order.mUserId);
        bundle.putString("fundMerchantId", order.mFundMerchantId);
        bundle.putString("sign", order.mSign);
        bundle.putString("bizOrderId", order.mOrderId);
        bundle.putString("notifyUrl", order.mNotifyUrl);
        // Every field of the created order is passed to the plug-in, together with from set to
        // "0".
        bundle.putString("from", "0");
        // The Handler is created on the calling thread, so the result arrives on that thread's
        // looper.
        MelnetecInterface.validatePasswd(getContext(), bundle, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Any non-zero result ends the flow with no request sent.
                if (resultCode == 0) {
                    RequestVo vo = newRequest("user/redeem", FundRedeemVo.class);
                    // The final redeem refers to the order by its id.
                    vo.requestDataMap.put("orderId", order.mOrderId);
                    getDialogHelper().showLoading();
                    RequestDispatcher.dispatch(vo, new RedeemResultCallback(FundRedeemActivity.this, getContext()), getRequestTag());
                }
            }
        });
    }

    /**
     * Each request is a fund-server POST whose response is parsed into type, with fundCode always
     * included.
     */
    private RequestVo newRequest(String path, Class<?> type) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl(path);
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = this;
        vo.obj = type;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("fundCode", redeemBean.getFundCode());
        return vo;
    }

    private void showDialog(String title, String ok, String cancel, DialogManager.DialogCallback listener) {
        GeneralDialogBean bean = new GeneralDialogBean();
        bean.setStr_title(title);
        bean.setStr_okbtn(ok);
        bean.setStr_cancelbtn(cancel);
        bean.setListener(listener);
        getDialogHelper().showGeneralDialog(bean);
    }
}
