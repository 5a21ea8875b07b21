/*
 * Runs a loading screen that reads an entry bundle, calls one gate endpoint chosen by the
 * enter_from extra, and keeps the answer in mPayGate. Each network callback posts a message to
 * mHandler. The handler validates the user through invalidate(), then starts the next screen with
 * mPayGate and the caller's ResultReceiver and finishes. invalidate() may instead open identity
 * verification, a web page or password setup. When password setup returns, onActivityResult
 * re-posts currentMsg so the same step runs again. The caller's receiver gets 0 for a confirmed
 * payment, -1 for failed or abandoned payment results, and -2 from sendCallBackOnFailure.
 */
package com.melnetec.plugin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;

import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.QueryUserInfoAndBindBankModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.activity.VerifyActivity;
import com.melnetec.plugin.verify.model.AuthGate;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.TipsDialog;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;

/**
 * Lint's handler-leak warning is suppressed for the anonymous Handler below, which holds this
 * activity as its outer instance.
 */
@SuppressLint("HandlerLeak")
public class LoadingActivity extends BaseActivity {
    /**
     * Request code for the InputPasswdActivity that invalidate() starts; a RESULT_OK answer marks
     * the password as set and replays currentMsg.
     */
    private static final int SET_PASSWORD = 1;
    /**
     * Request code checked in onActivityResult; a RESULT_OK answer only clears
     * isNeedVerifyPayPasswd before replaying currentMsg.
     */
    private static final int VERIFY_PASSWORD = 2;
    /**
     * Handler message codes, one per entry flow chosen in showView; their values do not overlap
     * the request codes above.
     */
    private final int MSG_PAYGATE = 1000;
    private final int MSG_REGISTER_FUND = 1001;
    private final int MSG_VALIDATE_PW = 1002;
    private final int MSG_WXB = 1003;
    private final int MSG_FORGET_PASSWD = 1004;
    /**
     * Receiver passed by the caller under key_receiver; it is forwarded to each next screen and
     * used here to report results, and it stays null when the intent lacks it.
     */
    ResultReceiver mCallback;
    /**
     * Code of the handler step last run, so onActivityResult can post it again once the password
     * screen succeeds.
     */
    int currentMsg;
    Context mContext;
    /**
     * Read from key_trustp2pflag only in the pay flow and sent as trustP2PFlag.
     */
    String trustP2pFlag;
    /**
     * Gate data shared by the whole flow: the network callbacks in showView write it, and
     * mHandler, invalidate() and the intent builders read it.
     */
    PayGateModel mPayGate;
    private AnimationDrawable mLoadingView;
    /**
     * Bundle from the data extra; each flow reads its own keys from it.
     */
    private Bundle mBundle;
    /**
     * Value of the enter_from extra, which picks the flow in showView.
     */
    private String from;

    /**
     * Built with no Looper, so messages run on the thread that created the activity; each case
     * records currentMsg first so a later password result can resume that step.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAYGATE:
                    currentMsg = MSG_PAYGATE;
                    // Only status 0 or 00 continues; any other status leaves the loading screen
                    // open and sends no callback.
                    if ("0".equals(mPayGate.getStatus()) || "00".equals(mPayGate.getStatus())) {
                        if ("0".equals(mPayGate.channelWay)) {
                            // invalidate() returns true only when the ID is valid, no extra
                            // verification is needed and a pay password exists; otherwise it has
                            // already opened another screen or dialog.
                            if (invalidate()) {
                                // 继续支付流程：未绑卡用户、绑卡用户、充值处理中等
                                gotoPreviousPay();
                            }
                        } else if ("1".equals(mPayGate.channelWay)) {
                            // Channel 1 hands bankTn to the external payment SDK, whose outcome
                            // comes back through onActivityResult under pay_result; any other
                            // channelWay does nothing.
                            UPPayAssistEx.startPay(LoadingActivity.this, null, null, mPayGate.bankTn, "00");
                        }
                    }
                    break;

                case MSG_REGISTER_FUND:
                    currentMsg = MSG_REGISTER_FUND;
                    if (invalidate()) {
                        gotoFundOpen();
                    }
                    break;

                case MSG_VALIDATE_PW:
                    currentMsg = MSG_VALIDATE_PW;
                    // This case uses the message data built in showView, needs no network answer
                    // and skips invalidate(), so mPayGate is not read.
                    Bundle bundle = msg.getData();
                    Intent intent = new Intent(mContext, FundBindedPayActivity.class);
                    intent.putExtra("merchantId", bundle.getString("merchantId"));
                    intent.putExtra("userId", bundle.getString("userId"));
                    intent.putExtra("bizOrderId", bundle.getString("bizOrderId"));
                    intent.putExtra("notifyUrl", bundle.getString("notifyUrl"));
                    intent.putExtra("from", bundle.getString("from"));
                    intent.putExtra("sign", bundle.getString("sign"));
                    intent.putExtra("fundMerchantId", bundle.getString("fundMerchantId"));
                    intent.putExtra("key_receiver", mCallback);
                    startActivity(intent);
                    // Closing right after startActivity lets the next screen replace the loader.
                    finish();
                    break;
                case MSG_WXB:
                    currentMsg = MSG_WXB;
                    if (invalidate()) {
                        // The gate of this flow is the one the wxb request kept; the message is
                        // sent empty, also when re-sent from onActivityResult.
                        PayGateModel wxbPayGate = mPayGate;
                        Intent wxbIntent = new Intent(mContext, BaoHomePageActivity.class);
                        wxbIntent.putExtra("data", wxbPayGate);
                        wxbIntent.putExtra("key_receiver", mCallback);
                        startActivity(wxbIntent);
                        finish();
                    }
                    break;
                case MSG_FORGET_PASSWD:
                    currentMsg = MSG_FORGET_PASSWD;
                    // Like the validate-password case, this skips invalidate(); mPayGate here is
                    // the model built from the user query in showView.
                    Intent forgetPasswdIntent = new Intent(mContext, ForgetPayPasswdActivity.class);
                    forgetPasswdIntent.putExtra("data", mPayGate);
                    forgetPasswdIntent.putExtra("key_receiver", mCallback);
                    startActivity(forgetPasswdIntent);
                    finish();
                    break;
            }
        }
    };

    // 获取绑定卡的意图
    private Intent getBindedIntent() {
        Intent intent = null;
        // Only the first card's status decides, and bankCards must be non-null, which
        // gotoPreviousPay checks. Status 00 with payPasswdSet 1 gives BindedPayActivity, and with
        // 0 gives the password setup screen. Status 02, an unknown status or an unknown password
        // flag gives null.
        if (mPayGate.bankCards.size() > 0) {
            String bankStatus = mPayGate.bankCards.get(0).getStatus();// 只获取一张卡来判断
            // 未绑定
            if ("01".equals(bankStatus)) {
                // Status 01 reuses the no-card routing, so the choice then rests on payPasswdSet
                // alone.
                intent = getUnbindedIntent();
                // 充值中
            } else if ("02".equals(bankStatus)) {
                // 已经绑定
            } else if ("00".equals(bankStatus)) {
                // 用户设置了密码
                if ("1".equals(mPayGate.payPasswdSet)) {
                    intent = new Intent(LoadingActivity.this, BindedPayActivity.class);
                } else if ("0".equals(mPayGate.payPasswdSet)) {
                    // 用户没有设置密码,跳转到设置密码页
                    intent = new Intent(LoadingActivity.this, InputPasswdActivity.class);
                    intent.putExtra("need_old_pw", false);
                    intent.putExtra("old_user_has_pass", 0);
                }
            }
        }
        // A null result makes gotoPay finish without starting anything.
        return intent;
    }

    // 获取未绑定卡的意图
    private Intent getUnbindedIntent() {
        Intent intent = null;
        // 无绑定的银行卡
        // 用户没有设置密码,跳转到绑卡界面PayActivity
        if ("0".equals(mPayGate.payPasswdSet)) {
            intent = new Intent(LoadingActivity.this, PayActivity.class);
            // 用户已设置密码,跳转到身份验证界面
        } else if ("1".equals(mPayGate.payPasswdSet)) {
            intent = new Intent(LoadingActivity.this, IdentifyActivity.class);
            intent.putExtra("isgotopay", true);
            intent.putExtra("transaction", "unbinded_pay");
        }
        return intent;
    }

    // 根据意图走，并且关闭自己
    private void gotoPay(Intent intent) {
        // Null means no screen matched the card and password state; the loader still closes below.
        if (intent != null) {
            intent.putExtra("data", mPayGate);
            intent.putExtra("key_receiver", mCallback);
            startActivity(intent);
        }
        finish();
    }

    // 用户没有绑卡直接走未绑卡逻辑，绑卡则走绑卡逻辑
    final void gotoPreviousPay() {
        // A null or empty card list routes as unbound; otherwise the first card's status picks the
        // route.
        ArrayList<BankInfor> list = mPayGate.bankCards;
        if (list != null && list.size() > 0) {
            String bankStatus = list.get(0).getStatus();
            // 充值中
            if ("02".equals(bankStatus)) {
                // Status 02 stops here with a dialog; its button reports failure with code -2 and
                // closes the loader, so no payment screen opens.
                PayUtils.showSingleButtonDialog(mContext, ResourceUtils.getString(mContext, "up_dialog_bill_handling"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCallBackOnFailure();
                        finish();
                    }
                }, false, null);
                // 其他情况走绑卡逻辑
            } else {
                Intent intent = getBindedIntent();
                gotoPay(intent);
            }
            // 没有绑定卡
        } else {
            Intent intent = getUnbindedIntent();
            gotoPay(intent);
        }

    }

    // 校验身份证有效性、是否需要认证、是否设置了支付密码
    final boolean invalidate() {
        // Stays false on every path except the last one, so callers go on only when no other
        // screen or dialog was started.
        boolean result = false;
        if (mPayGate == null) {
            // A null gate, as after a null registerFund answer, reports failure at once and
            // finishes.
            sendCallBackOnFailure();
            finish();
        } else {
            String cardNo = mPayGate.cardNo;
            // An invalid ID number blocks the flow with a tips dialog and returns false.
            if (!PayUtils.isValidIdCard(cardNo)) {
                invalidateIdInfo(cardNo);
            } else {
                if ("1".equals(mPayGate.isNeedVerify)) {
                    // The stoken saved from the gate answer is copied to the verify module before
                    // either verification path starts.
                    if (!PayUtils.isEmpty(Constants.stoken)) {
                        VerifyConstants.STOKEN = Constants.stoken;
                    }
                    // useH5Auth 1 opens authUrl in WebAppActivity; with an empty authUrl nothing
                    // starts and the loader stays open.
                    if ("1".equals(mPayGate.useH5Auth)){
	                   if(!PayUtils.isEmpty(mPayGate.authUrl)){
		                   Intent intent = new Intent(mContext, WebAppActivity.class);
		                   intent.putExtra("url", mPayGate.authUrl);
		                   intent.putExtra("key_receiver", mCallback);
		                   startActivity(intent);
		                   finish();
	                   }
                    }else {
	                   StringBuffer sb = new StringBuffer();
	                   // Any other useH5Auth value queries the authGate endpoint with merchantId
	                   // and userId, which the flow callbacks copied into mPayGate from the entry
	                   // bundle.
	                   sb.append(VerifyConstants.getCurrUrl()).append("/auth/authGate").append("?");
	                   sb.append("merchantId=").append(mPayGate.merchantId);
	                   sb.append("&userId=").append(mPayGate.userId);
		
	                   postWithoutLoading(sb.toString(), true, new ResultCallback() {
		
		                   @Override
		                   public void onFailure(BaseModel model) {
			                   sendCallBackOnFailure();
			                   finish();
		                   }

		                   @Override
		                   public <T> void onModel(T model) {
			                   AuthGate authGate = (AuthGate) model;
			
			                   Intent intent = new Intent(mContext, VerifyActivity.class);
			                   // The verify module has its own PayGateModel and BankInfor classes,
			                   // so the fields VerifyActivity needs are copied one by one; only
			                   // the first bank card is carried over.
			                   com.melnetec.plugin.verify.model.PayGateModel payGate = new com.melnetec.plugin.verify.model.PayGateModel();
			                   if (mPayGate.bankCards != null && mPayGate.bankCards.size() != 0) {
				                   payGate.bankCards = new ArrayList<com.melnetec.plugin.verify.model.BankInfor>();
				                   com.melnetec.plugin.verify.model.BankInfor bankInfor = new com.melnetec.plugin.verify.model.BankInfor();
				                   com.melnetec.plugin.model.BankInfor temp = mPayGate.bankCards.get(0);
				                   bankInfor.setCardNo(temp.getCardNo());
				                   bankInfor.setCardType(temp.getCardType());
				                   bankInfor.setBankCode(temp.getBankCode());
				                   bankInfor.setBankId(temp.getBankId());
				                   bankInfor.setBankName(temp.getBankName());
				                   bankInfor.setCity(temp.getCity());
				                   bankInfor.setLimit(temp.getLimit());
				                   bankInfor.setMobileNo(temp.getMobileNo());
				                   bankInfor.setProvince(temp.getProvince());
				                   bankInfor.setStatus(temp.getStatus());
				                   payGate.bankCards.add(bankInfor);
			                   }
			
			                   payGate.realName = mPayGate.realName;
			                   payGate.cardNo = mPayGate.cardNo;
			                   payGate.mobileNo = mPayGate.mobileNo;
			                   payGate.merchantId = mPayGate.merchantId;
			                   payGate.userId = mPayGate.userId;
			                   payGate.bankName = mPayGate.bankName;
			                   payGate.accountNo = mPayGate.accountNo;
			                   payGate.bankNo = mPayGate.bankNo;
                               payGate.isNeedUploadPhoto = mPayGate.isNeedUploadPhoto;
                               payGate.uploadPhotoTips = mPayGate.uploadPhotoTips;
			                   // VerifyActivity receives both models and the receiver, and the
			                   // loader then closes; an authGate failure reports -2 instead.
			                   intent.putExtra("payGate", payGate);
			                   intent.putExtra("authGate", authGate);
			                   intent.putExtra("key_receiver", mCallback);
			                   startActivity(intent);
			                   finish();
		                   }

	                   }, AuthGate.class);
                    }
                } else {
                    // 验证是否设置密码,如果就没有设置密码,跳转到输入密码界面,如果设置了就走正常流程
                    if (!"1".equals(mPayGate.payPasswdSet)) {
                        // Without a pay password the setup screen opens for a result. On
                        // RESULT_OK, onActivityResult sets payPasswdSet to 1 and replays
                        // currentMsg, which then passes this check.
                        Intent intent = new Intent(mContext, InputPasswdActivity.class);
                        intent.putExtra("need_old_pw", false);
                        intent.putExtra("data", mPayGate);
                        intent.putExtra("key_receiver", mCallback);
                        startActivityForResult(intent, SET_PASSWORD);
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A 15-character number that fails validation shows up_dialog_card_infor. An 18-character
     * number that still fails, or a null one, shows up_dialog_card_infor_2. Confirming reports
     * failure and closes.
     */
    private void invalidateIdInfo(String idCard) {
        TipsDialog td = new TipsDialog(mContext, ResourceUtils.getStyle(mContext, "up_loading_dialog"));
        td.setTitle(ResourceUtils.getString(mContext, "up_dialog_tips_title"));
        if (idCard != null && idCard.length() != 18) {
            td.setContent(ResourceUtils.getString(mContext, "up_dialog_card_infor"));
        } else {
            td.setContent(ResourceUtils.getString(mContext, "up_dialog_card_infor_2"));
        }
        td.setPhoneLinkVersible(View.GONE);
        td.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCallBackOnFailure();
                finish();
            }
        });
        td.show();
    }

    final void sendCallBackOnFailure() {
        // Reports result code -2 with the up_callback_user_giveup_pay string; with no receiver it
        // only logs.
        if (mCallback != null) {
            Bundle result = new Bundle();
            result.putString("respMsg", ResourceUtils.getString(this, "up_callback_user_giveup_pay"));
            mCallback.send(-2, result);
        } else {
            Logger.log("mira", "mCallback is  null");
        }
    }

    /**
     * The back key does nothing, so the loader closes only through its own finish() calls.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    // 初始化，设置布局和动画，检查网络，设置主题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before animation() looks up the circle view, and initData()
        // starts the network work last.
        setContentView(ResourceUtils.getLayout(this, "up_loading_activity"));
        // A missing network only shows a dialog whose button reports failure; initData still runs
        // after it.
        checkNet();
        animation();
        initData();
    }

    public void animation() {
        // The circle view's background must be an AnimationDrawable, or this cast throws.
        mLoadingView = (AnimationDrawable) this.findViewById(ResourceUtils.getId(this, "circle")).getBackground();
        mLoadingView.start();
        setTheme(ResourceUtils.getStyle(this, "up_dialog_activity"));
    }

    public void checkNet() {
        if (!PayUtils.checkNetworkAvailable(this)) {
            PayUtils.showSingleButtonDialog(this, ResourceUtils.getString(this, "up_no_connection"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCallBackOnFailure();
                    finish();
                }
            }, false, null);
        }
    }

    protected void gotoFundOpen() {
        // Opens the fund account screen with mPayGate and the receiver, then closes the loader.
        Intent intent = new Intent(mContext, FundOpenAccountActivity.class);
        intent.putExtra("data", mPayGate);
        intent.putExtra("key_receiver", mCallback);
        startActivity(intent);
        finish();
    }

    public void initData() {
        // With no intent, mBundle, mCallback and from stay null and showView starts no flow.
        Intent intent = this.getIntent();
        if (intent != null) {
            mBundle = intent.getBundleExtra("data");
            mCallback = intent.getParcelableExtra("key_receiver");
            from = intent.getStringExtra("enter_from");
        }
        this.showView();
    }

    // 处理设置密码、验证密码及支付结果的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("bo", "onActivityResult:" + requestCode);
        // Both password results resend currentMsg, so the handler re-runs the step that asked for
        // the password. A newly set password also writes payPasswdSet 1, which lets invalidate()
        // pass its password check on the replay.
        if (requestCode == SET_PASSWORD && resultCode == RESULT_OK) {
            mPayGate.payPasswdSet = "1";
            mPayGate.isNeedVerifyPayPasswd = "0";
            mHandler.sendEmptyMessage(currentMsg);
        } else if (requestCode == VERIFY_PASSWORD && resultCode == RESULT_OK) {
            mPayGate.isNeedVerifyPayPasswd = "0";
            mHandler.sendEmptyMessage(currentMsg);
        }
        // This check runs after the password branch and apart from it, so any returned intent that
        // carries pay_result is handled here, such as the external SDK's result.
        if (data != null && data.getExtras() != null && data != null) {

            String payResultStatus = data.getExtras().getString("pay_result");
            if (!PayUtils.isEmpty(data.getExtras().getString("pay_result"))) {
                // Matching is case-insensitive. Success is confirmed by posting the SDK's
                // result_data as jsonData to the order query, and success without result_data
                // sends nothing.
                if (payResultStatus.equalsIgnoreCase("success")) {
                    if (data.hasExtra("result_data")) {
                        String respString = data.getExtras().getString("result_data");
                        StringBuffer sb = new StringBuffer();
                        sb.append(Constants.getBaseUrl()).append("/p2pOperate/standardOrderQueryTn").append("?");
                        sb.append("jsonData=").append(respString);

                        postWithoutLoading(sb.toString(), true, new ResultCallback() {

                            @Override
                            public void onFailure(BaseModel model) {

                                Logger.log("bo", "mCallback is not null");
                                Bundle result = new Bundle();
                                result.putString("respMsg", "充值失败");
                                // A failed order query reports -1, the same code as a non-00 query
                                // status.
                                mCallback.send(-1, result);
                                finish();
                            }

                            @Override
                            public <T> void onModel(T model) {
                                BaseModel aa = (BaseModel) model;
                                if (aa != null && !PayUtils.isEmpty(aa.getStatus())) {
                                    // Only server status 00 reports code 0; 01 or any other
                                    // non-empty status reports -1, and a null model or empty
                                    // status sends nothing.
                                    if ("00".equals(aa.getStatus())) {
                                        Bundle result = new Bundle();
                                        result.putString("respMsg", "成功");
                                        mCallback.send(0, result);
                                        finish();
                                    } else if ("01".equals(aa.getStatus())) {

                                        Logger.log("bo", "mCallback is not null");
                                        Bundle result = new Bundle();
                                        result.putString("respMsg", "充值失败");
                                        mCallback.send(-1, result);
                                        finish();
                                    } else {

                                        Logger.log("bo", "mCallback is not null");
                                        Bundle result = new Bundle();
                                        result.putString("respMsg", "充值失败");
                                        mCallback.send(-1, result);
                                        finish();
                                    }
                                }
                            }
                        }, BaseModel.class);
                    }
                } else if (payResultStatus.equalsIgnoreCase("fail")) {
                    Logger.log("bo", "mCallback is not null");
                    Bundle result = new Bundle();
                    result.putString("respMsg", "用户退出");
                    mCallback.send(-1, result);
                    finish();
                } else if (payResultStatus.equalsIgnoreCase("cancel")) {
                    Logger.log("bo", "mCallback is not null");
                    Bundle result = new Bundle();
                    result.putString("respMsg", "用户退出");
                    mCallback.send(-1, result);
                    finish();
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that no view takes is consumed here with no action.
        return true;
    }

    // 根据入口参数的不同，决定流程走向
    public void showView() {
        // Only pay, registerFund, validatePasswd, wxb and forgetPasswd start a flow; any other
        // value, or a null bundle, leaves the loader open with nothing pending.
        Bundle bundle = mBundle;
        // 支付
        if ("pay".equals(from)) {
            if (bundle != null) {
                final String merchantId = bundle.getString("key_merchant_id");
                trustP2pFlag = bundle.getString("key_trustp2pflag");
                final String outOrderId = bundle.getString("key_out_order_id");
                final String userId = bundle.getString("key_user_id");
                // Entry keys differ per flow: pay, wxb and forgetPasswd use key_ names, while
                // registerFund and validatePasswd use plain names.
                String sign = bundle.getString("sign");

                // 获取某收款平台商户下某个用户的充值渠道、交易、银行卡信息
                StringBuffer sb = new StringBuffer();
                // The query string is built from the entry values in this order and sent whole
                // through postWithoutLoading.
                sb.append(Constants.getBaseUrl()).append("/pay/payGate").append("?");
                sb.append("merchantId=").append(merchantId);
                sb.append("&trustP2PFlag=").append(trustP2pFlag);
                sb.append("&outOrderId=").append(outOrderId);
                sb.append("&userId=").append(userId);
                sb.append("&sign=").append(sign);

                postWithoutLoading(sb.toString(), true, new ResultCallback() {
                    @Override
                    public void onFailure(BaseModel model) {
                        sendCallBackOnFailure();
                        finish();
                    }

                    @Override
                    public <T> void onModel(T model) {
                        // The server's model replaces mPayGate, then merchantId and userId are set
                        // from the entry bundle so invalidate() can build the authGate query from
                        // them.
                        mPayGate = (PayGateModel) model;
                        if (mPayGate != null) {
                            if (!PayUtils.isEmpty(mPayGate.stoken)) {
                                // The stoken is kept in Constants so invalidate() can pass it to
                                // the verify module.
                                Constants.stoken = mPayGate.stoken;
                            }
                            mPayGate.merchantId = merchantId;
                            mPayGate.userId = userId;
                        }
                        if (mPayGate == null) {
                            sendCallBackOnFailure();
                            finish();
                            return;
                        }
                        // The handler then chooses between the in-app and external payment paths.
                        mHandler.sendEmptyMessage(MSG_PAYGATE);
                    }
                }, PayGateModel.class);
            }
            // 开户
        } else if ("registerFund".equals(from)) {
            if (bundle != null) {
                StringBuffer sb = new StringBuffer();
                sb.append(Constants.getBaseUrl()).append("/fund/fundGate").append("?");
                sb.append("userId=").append(bundle.getString("userId"));
                sb.append("&merchantId=").append(bundle.getString("merchantId"));
                sb.append("&realName=").append(bundle.getString("realName"));
                sb.append("&cardType=").append(bundle.getString("certType"));
                sb.append("&cardNo=").append(bundle.getString("cardNo"));
                sb.append("&mobileNo=").append(bundle.getString("mobileNo"));
                sb.append("&fundMerchantId=").append(bundle.getString("fundMerchantId"));

                sb.append("&sign=").append(bundle.getString("sign"));
                postWithoutLoading(sb.toString(), true, new ResultCallback() {
                    @Override
                    public void onFailure(BaseModel model) {
                        sendCallBackOnFailure();
                        finish();
                    }

                    @Override
                    public <T> void onModel(T model) {
                        mPayGate = (PayGateModel) model;
                        if (mPayGate != null) {
                            if (!PayUtils.isEmpty(mPayGate.stoken)) {
                                Constants.stoken = mPayGate.stoken;
                            }
                            // The entry's ids overwrite those in the answer before the handler
                            // uses the model.
                            mPayGate.merchantId = bundle.getString("merchantId");
                            mPayGate.fund_merchantId = bundle.getString("fundMerchantId");
                            mPayGate.userId = bundle.getString("userId");
                        }
                        // Unlike MSG_PAYGATE, this message is sent even when the model is null. In
                        // that case invalidate() reports failure and finishes.
                        mHandler.sendEmptyMessage(MSG_REGISTER_FUND);
                    }
                }, PayGateModel.class);
            }
            // 验证密码
        } else if ("validatePasswd".equals(from)) {
            // No request is made here: the entry values travel in the message data to the
            // MSG_VALIDATE_PW case, and a null bundle sends nothing.
            Message msg = new Message();
            Bundle data = new Bundle();
            if (bundle != null) {
                data.putString("userId", bundle.getString("userId"));
                data.putString("fundMerchantId", bundle.getString("fundMerchantId"));
                data.putString("merchantId", bundle.getString("merchantId"));
                data.putString("from", bundle.getString("from"));
                data.putString("bizOrderId", bundle.getString("bizOrderId"));
                data.putString("notifyUrl", bundle.getString("notifyUrl"));
                data.putString("sign", bundle.getString("sign"));

                msg.setData(data);
                msg.what = MSG_VALIDATE_PW;
                mHandler.sendMessage(msg);
            }
        } else if ("wxb".equals(from)) {
            if (bundle != null) {
                // wxb entry keys mix wxb-prefixed and key_ names, and wxbProductcode is read
                // twice, once for the query and once for the model.
                final String wxbMerchantId = bundle.getString("wxbMerchantId");
                final String wxbFundcode = bundle.getString("wxbFundcode");
                final String merchantId = bundle.getString("key_merchant_id");
                final String userId = bundle.getString("key_user_id");

                StringBuffer sb = new StringBuffer();
                sb.append(Constants.getBaseUrl()).append("/wxb/wxbGate").append("?");
                sb.append("merchantId=").append(merchantId);
                sb.append("&userId=").append(userId);
                sb.append("&wxbMerchantId=").append(wxbMerchantId);
                sb.append("&fundCode=").append(wxbFundcode);
                sb.append("&productCode=").append(bundle.getString("wxbProductcode"));
                sb.append("&cardType=").append(bundle.getString("key_card_type"));
                sb.append("&cardNo=").append(bundle.getString("key_card_num"));
                sb.append("&mobileNo=").append(bundle.getString("key_mobile_no"));
                sb.append("&realName=").append(bundle.getString("key_real_name"));
                sb.append("&sign=").append(bundle.getString("sign"));

                postWithoutLoading(sb.toString(), true, new ResultCallback() {

                    @Override
                    public void onFailure(BaseModel model) {
                        sendCallBackOnFailure();
                        finish();
                    }

                    @Override
                    public <T> void onModel(T model) {
                        // The wxb answer gets the entry's wxb merchant, fund and product codes and
                        // the wxbYue balance before BaoHomePageActivity receives it; no stoken is
                        // stored in this flow.
                        mPayGate = (PayGateModel) model;
                        if (mPayGate != null) {
                            mPayGate.wxbMerchantId = wxbMerchantId;
                            mPayGate.merchantId = merchantId;
                            mPayGate.userId = userId;
                            mPayGate.fundCode = wxbFundcode;
                            mPayGate.productCode = bundle.getString("wxbProductcode");
                            mPayGate.accountBalance = bundle.getString("wxbYue");
                            // Unlike the other flows, a null model sends no message, so the loader
                            // stays open.
                            mHandler.sendEmptyMessage(MSG_WXB);
                        }
                    }
                }, PayGateModel.class);
            }

            // 忘记密码
        } else if ("forgetPasswd".equals(from)) {
            if (bundle != null) {
                final String userId = bundle.getString("key_user_id");
                final String merchantId = bundle.getString("key_merchant_id");
                StringBuffer sb = new StringBuffer();
                sb.append(Constants.getBaseUrl()).append("/user/queryUserInfoAndBankCard").append("?");
                sb.append("merchantId=").append(merchantId);
                sb.append("&userId=").append(userId);
                sb.append("&sign=").append(bundle.getString("sign"));

                postWithoutLoading(sb.toString(), true, new ResultCallback() {

                    @Override
                    public void onFailure(BaseModel model) {
                        sendCallBackOnFailure();
                        finish();
                    }

                    @Override
                    public <T> void onModel(T model) {

                        // The user query answer becomes a fresh PayGateModel holding only the ids,
                        // ID number, name, mobile and at most the first bound card.
                        QueryUserInfoAndBindBankModel user = (QueryUserInfoAndBindBankModel) model;
                        BankInfor bankInforbean = new BankInfor();

                        if (user != null) {
                            if (!PayUtils.isEmpty(user.stoken)) {
                                Constants.stoken = user.stoken;
                            }
                            if (!(user.getBankList() == null || user.getBankList().size() == 0)) {
                                bankInforbean.setBankCode(user.getBankList().get(0).getBankCode());
                                bankInforbean.setBankName(user.getBankList().get(0).getBankName());
                                bankInforbean.setCardNo(user.getBankList().get(0).getCardNo());
                                bankInforbean.setCardType(user.getBankList().get(0).getCardType());
                                bankInforbean.setMobileNo(user.getBankList().get(0).getMobileNo());
                                bankInforbean.setStatus(user.getBankList().get(0).getStatus());

                            }
                            mPayGate = new PayGateModel();
                            mPayGate.merchantId = merchantId;
                            mPayGate.userId = userId;
                            mPayGate.cardNo = user.getCardNo();
                            mPayGate.realName = user.getRealName();
                            mPayGate.mobileNo = user.getMobileNo();

                            // The copied card is added only when its card number is non-empty, so
                            // an empty bank list adds no card.
                            if (bankInforbean != null && !PayUtils.isEmpty(bankInforbean.getCardNo())) {
                                mPayGate.bankCards.add(bankInforbean);
                            }
                            // A null answer posts nothing and the loader stays open.
                            mHandler.sendEmptyMessage(MSG_FORGET_PASSWD);

                        }

                    }
                }, QueryUserInfoAndBindBankModel.class);
            }
        }

    }

}
