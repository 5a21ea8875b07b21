/*
 * Base activity for the verification screens: it locks the screen to portrait, closes itself when
 * a local exit broadcast arrives, and keeps one loading dialog that is created on first use and
 * reused afterwards. Most post helpers show that dialog and then hand the request to the shared
 * RequestManager. If the RequestManager call returns false, they set the next-button flag back to
 * true and close the dialog at once. Otherwise the dialog stays up until a subclass or mHandler
 * closes it. The two "WithoutLoading" helpers skip the dialog and ignore the return value.
 */
package com.melnetec.plugin.verify.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.galrono.firstp2p.RootActivity;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.request.RequestManager;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.CircleProgressDialog;

public class BaseActivity extends RootActivity {
    /**
     * This is the only public static key. The keys below are instance constants that subclasses
     * can use.
     */
    public static final String KEY_FROM = "enter_from";

    /**
     * Message code that mHandler turns into closeProgressDialog, so a subclass can close the
     * dialog by sending this code, including as a delayed message.
     */
    protected final int MSG_CLOSE_LOADING_DIALOG = 100;

    protected final String KEY_REALNAME = "key_real_name";
    protected final String KEY_USERID = "key_user_id";
    protected final String KEY_MERCHANTID = "key_merchant_id";

    protected final String KEY_TRUST_P2P = "key_trustp2pflag";

    protected final String KEY_CARDTYPE = "key_card_type";
    protected final String KEY_CARDNUM = "key_card_num";
    protected final String KEY_MOBILENO = "key_mobile_no";

    /** OUT_ORDER_ID */
    protected final String KEY_OUT_ORDERID = "key_out_order_id";

    protected final String KEY_IS_OVERRIDE = "key_is_override";

    /** 银行编号 */
    protected final String KEY_BANK_NO = "key_bank_no";
    protected final String KEY_AMOUNT = "key_amount";
    protected final String KEY_ACCOUNT_NO = "key_account_no";
    protected final String KEY_ISSUE_ID = "key_issue_id";
    protected final String KEY_CITY_NAME = "key_city_name";
    protected final String KEY_PROVINCE_NAME = "key_province_name";
    protected final String KEY_BANK_NAME = "key_bank_name";
    protected final String KEY_BRANCH_ALL_NAME = "key_branch_all_name";

    protected final String KEY_SIGN = "sign";

    protected final String KEY_FUND_MERCHANTID = "merchantId";
    protected final String KEY_FUND_OPENACCOUNT_MERCHANTID = "fundMerchantId";
    protected final String KEY_FUND_USERID = "userId";
    protected final String KEY_FUND_CARDTYPE = "certType";
    protected final String KEY_FUND_CARDNUM = "cardNo";
    protected final String KEY_FUND_REALNAME = "realName";
    protected final String KEY_FUND_MOBILENO = "mobileNo";

    protected final String KEY_WXB_WXBMERCHANTID = "wxbMerchantId";
    protected final String KEY_WXB_FUNDCODE = "wxbFundcode";
    protected final String KEY_WXB_PRODUCTCODE = "wxbProductcode";
    protected final String KEY_WXB_BANLANCE = "wxbYue";

    protected final String KEY_YZM = "key_yzm";
    protected final String KEY_RECEIVER = "key_receiver";

    protected LocalBroadcastManager mLocalBroadcastManager;
    protected BroadcastReceiver myBroadcastReceiver;

    /**
     * Read through getNextBtnClickable. Here it is only ever set back to true, by the post helpers
     * when a request is not started, so setting it to false is left to subclasses.
     */
    protected boolean isNextBtnCanClick = true;
    /**
     * Bound to the thread that constructs the activity. Codes other than MSG_CLOSE_LOADING_DIALOG
     * are passed on unchanged.
     */
    protected Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MSG_CLOSE_LOADING_DIALOG:
                closeProgressDialog();
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Holds the single loading dialog, or null when none is open. closeProgressDialog sets it to
     * null, so the next show call builds a new dialog without any earlier cancel listener.
     */
    public CircleProgressDialog mReadingProgress;

    /**
     * Called from the cancel listener that showProgressDialog(true) attaches, so a user cancelling
     * the dialog cancels every request the RequestManager is tracking.
     */
    protected void cancel()
    {
        RequestManager.getInstance().cancelRequests();
    }

    public void closeProgressDialog()
    {
        // The null check plus resetting the field make a second call do nothing.
        if (mReadingProgress != null)
        {
            mReadingProgress.dismiss();
            mReadingProgress = null;
        }
    }

    protected boolean getNextBtnClickable()
    {
        return isNextBtnCanClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setProgressBarIndeterminateVisibility(false);
        // Fixes the screen to portrait for every subclass.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 收到退出广播时关闭当前页面
        myBroadcastReceiver = new BroadcastReceiver()
        {
            public void onReceive(Context context, Intent intent)
            {
                // An activity that is already finishing is skipped, so finish is not called twice
                // for it.
                if (BaseActivity.this != null && !isFinishing())
                {
                    finish();
                }
            }
        };
        // A local broadcast stays inside this app process; each live instance registered with this
        // action finishes when the broadcast is sent.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is registered here and unregistered in onDestroy.
        if (mLocalBroadcastManager != null)
            mLocalBroadcastManager.registerReceiver(myBroadcastReceiver, new IntentFilter("com.melnetec.plugin.EXIT"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the destroyed activity no longer receives
        // exit broadcasts.
        if (mLocalBroadcastManager != null)
            mLocalBroadcastManager.unregisterReceiver(myBroadcastReceiver);
        // Dismissing the dialog before the activity window goes away keeps Android from reporting
        // a leaked window.
        if (mReadingProgress != null)
        {
            mReadingProgress.dismiss();
            mReadingProgress = null;
        }
    }

    /**
     * 网络post请求
     * 
     * @param urlKey
     *            网络请求地址
     * @param amIEncyrpt
     *            是否加密
     * @param mCallback
     *            回调函数
     * @param clazz
     *            响应解析的目标类型
     */
    protected <T> void post(String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz)
    {
        // The dialog is shown before the request starts. If postEncrypted returns false, the
        // button flag and the dialog are reset straight away.
        this.showProgressDialog();
        if (!RequestManager.getInstance().postEncrypted(this, urlKey, amIEncyrpt, mCallback, clazz, false, false))
        {
            this.setNextBtnClickable(true);
            this.closeProgressDialog();
        }
    }

    protected <T> void post(boolean cancelable, String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz)
    {
        // Uses the boolean overload, so with cancelable true the user can dismiss the dialog and
        // that cancels the pending requests.
        this.showProgressDialog(cancelable);
        if (!RequestManager.getInstance().postEncrypted(this, urlKey, amIEncyrpt, mCallback, clazz, false, false))
        {
            this.setNextBtnClickable(true);
            this.closeProgressDialog();
        }
    }

    /**
     * 网络post请求(不关心响应码)
     */
    protected <T> void postIgnorStatus(String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz,
            boolean ignoreStatus)
    {
        this.showProgressDialog();
        // Same flow as post, except that ignoreStatus is passed on as the last argument instead of
        // false.
        if (!RequestManager.getInstance().postEncrypted(this, urlKey, amIEncyrpt, mCallback, clazz, false, ignoreStatus))
        {
            this.setNextBtnClickable(true);
            this.closeProgressDialog();
        }
    }

    protected <T> void postForOnline(String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz)
    {
        this.showProgressDialog();
        // Same flow as post, but the request goes through postEncoded rather than postEncrypted.
        if (!RequestManager.getInstance().postEncoded(this, urlKey, amIEncyrpt, mCallback, clazz, false, false))
        {
            this.setNextBtnClickable(true);
            this.closeProgressDialog();
        }
    }

    protected <T> void postWithoutLoading(String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz)
    {
        // No dialog is shown and the boolean result is discarded, so a request that is not started
        // leaves the button flag as it was.
        RequestManager.getInstance().postEncrypted(this, urlKey, amIEncyrpt, mCallback, clazz, false, false);
    }

    protected <T> void postWithoutLoadingJson(String urlKey, boolean amIEncyrpt, ModelCallback mCallback, Class<T> clazz)
    {
        // Differs from postWithoutLoading only in passing true as the sixth argument.
        RequestManager.getInstance().postEncrypted(this, urlKey, amIEncyrpt, mCallback, clazz, true, false);
    }

    protected void setNextBtnClickable(boolean b)
    {
        isNextBtnCanClick = b;
    }

    public void showProgressDialog()
    {
        // A call made while the dialog is showing changes nothing. For example, after
        // showProgressDialog(true), calling this overload keeps the dialog cancelable until it is
        // closed.
        if (mReadingProgress != null && mReadingProgress.isShowing())
            return;
        if (mReadingProgress == null)
            mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "rz_loading_dialog"));
        mReadingProgress.setCancelable(false);
        mReadingProgress.show();
    }

    public void showProgressDialog(String longMessage)
    {
        if (mReadingProgress != null && mReadingProgress.isShowing())
            return;
        if (mReadingProgress == null)
            mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "rz_loading_dialog"));
        // If the dialog is already showing, the early return keeps the old message.
        mReadingProgress.setMessage(longMessage);
        mReadingProgress.setCancelable(false);
        mReadingProgress.show();
    }

    public void showProgressDialog(String longMessage, boolean cancelable)
    {
        if (mReadingProgress != null && mReadingProgress.isShowing())
            return;
        if (mReadingProgress == null)
            mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "rz_loading_dialog"));
        // Unlike showProgressDialog(boolean), this overload never attaches a cancel listener, so
        // cancelling this dialog does not cancel requests.
        mReadingProgress.setCancelable(cancelable);
        mReadingProgress.setMessage(longMessage);
        mReadingProgress.show();
    }
    
    /**
     * The cancel listener is set only for a cancelable dialog. Once set, it stays on the reused
     * dialog and cancels all requests only when the user cancels the dialog, not on
     * closeProgressDialog after a normal response.
     */
    public void showProgressDialog(boolean cancelable)
    {
    	if (mReadingProgress != null && mReadingProgress.isShowing())
            return;
        if (mReadingProgress == null)
            mReadingProgress = new CircleProgressDialog(this, ResourceUtils.getStyleId(this, "rz_loading_dialog"));
        mReadingProgress.setCancelable(cancelable);
        mReadingProgress.show();
        if(cancelable){
        	mReadingProgress.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    cancel();
                }
            });
        }
    }

}
