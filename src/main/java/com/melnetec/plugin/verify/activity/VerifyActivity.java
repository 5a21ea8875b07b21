/*
 * Shows the list of identity-verification ways that arrive in the launching intent's "authGate"
 * extra, and starts the flow the user taps, using the user, merchant and card data from the
 * "payGate" extra. onCreate reads the extras, sets up the title bar, tip text and guide link, and
 * installs the adapter and click handler only when at least one way exists. ListAdapter reads
 * mAuthGate.authWayInfos each time it draws, so when onResume fetches a fresh authGate and
 * replaces mAuthGate, a notifyDataSetChanged redraws the rows with the new status. The first
 * onResume after onCreate only arms the refresh flag; later resumes request the server again.
 */
package com.melnetec.plugin.verify.activity;

import com.melnetec.plugin.activity.WebAppActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.AuthGate;
import com.melnetec.plugin.verify.model.AuthWayInfo;
import com.melnetec.plugin.verify.model.BankInfor;
import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.FastPayModel;
import com.melnetec.plugin.verify.model.PayGateModel;
import com.melnetec.plugin.verify.model.RemitModel;
import com.melnetec.plugin.verify.model.TransferModel;
import com.melnetec.plugin.verify.model.VoicePayModel;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.utils.BankCardVerifyTask;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.FastPayVerifyTask;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.RemitVerifyTask;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.utils.VoicePayVerifyTask;
import com.melnetec.plugin.verify.views.UcfTitleView;

import java.util.ArrayList;

/**
 * Screen listing the verification ways; each tap builds the model for that way and hands it to a
 * verify task, or shows a dialog or opens a status screen, depending on the way's processStatus.
 */
public class VerifyActivity extends BaseActivity {
	
    // 屏幕适配范围最大Dpi
    private static final int SMIALL_SCREEN_DPI = 240;

    private ListView mListView;
    
    /**
     * Source of every row and every click; replaced in place by a successful refresh in onResume,
     * which both the adapter and the click handler then see.
     */
    AuthGate mAuthGate;
    /**
     * User, merchant and bound-card data copied into each way's model; a null value here also
     * turns off the refresh in onResume.
     */
    PayGateModel mPayGate;
    /**
     * Result receiver from the "key_receiver" extra; only the fast pay and voice tasks receive it.
     */
    ResultReceiver mCallback;
    Context mContext;
    
    /**
     * Stays null when isMethodAvaliable is false, so the refresh callback checks it before
     * notifying.
     */
    ListAdapter mAdapter;
    
    // 标记是否是从后台返回前台，如果不是从后台进入前台就不再刷新页面
    private boolean mIsNeedRefresh = false;

    /**
     * Read only by the 10001 click branch, where they fill blank fields of the first bank card
     * when mAccountNo is non-empty.
     */
    String mBankNo, mAccountNo, mBankName;

    /**
     * True when the 10002 entry's remitAccountNo is empty; if several 10002 entries carry
     * extendAuthWayInfo, the last one decides.
     */
    private boolean mIsNeedCopyBankInfo;

    /**
     * 返回键处理
     */
    final void backBtnPressed() {
        // Called by the title bar's left button; just closes the screen, with no result sent
        // through mCallback.
        finish();
    }

    /**
     * Order matters: mContext must be set before any ResourceUtils lookup, and the extras must be
     * read before the list is built, because the adapter and the click handler both read
     * mAuthGate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so the anonymous listeners and the ListAdapter can reach the activity as
        // a Context.
        mContext = VerifyActivity.this;
        setContentView(ResourceUtils.getLayoutId(mContext, "rz_verify_activity"));
        Intent intent = getIntent();
        
        // Both models are read as serializable extras; mPayGate may be null, which later only
        // skips the refresh in onResume.
        mAuthGate = (AuthGate) intent.getSerializableExtra("authGate");
        mPayGate = (PayGateModel) intent.getSerializableExtra("payGate");
        mCallback = intent.getParcelableExtra("key_receiver");

        // This assumes the "authGate" extra is present. The screens that come back here send none,
        // but as a singleTask screen the open one comes to the front for them instead.
        if (mAuthGate.authWayInfos != null) {
            // Scans every way but only the 10002 entry with a non-null extendAuthWayInfo affects
            // mIsNeedCopyBankInfo.
            for (AuthWayInfo temp : mAuthGate.authWayInfos) {
                if ("10002".equals(temp.authWayType)) {
                    if (temp.extendAuthWayInfo != null) {
                        mIsNeedCopyBankInfo = CommonUtils.isEmpty(temp.extendAuthWayInfo.remitAccountNo);
                    }
                }
            }
        }

        UcfTitleView mTitleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        mTitleView.setTitle(ResourceUtils.getString(this, "rz_title_bank_ID_validate"));

        // The left button of the custom title bar acts like back and ends this screen through
        // backBtnPressed.
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
        TextView tip = (TextView) findViewById(ResourceUtils.getViewId(mContext, "tip"));
        String orignStr = tip.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(orignStr);
        // Colors only the characters at index 3 and 4 of the tip text (end is exclusive); the
        // layout's tip text must have at least five characters or setSpan throws an
        // IndexOutOfBoundsException.
        int start = 3;
        int end = 5;
        style.setSpan(new ForegroundColorSpan(Color.rgb(238, 70, 52)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Link movement lets any clickable spans in the tip text receive taps; the colored span
        // added here is not clickable itself.
        tip.setMovementMethod(LinkMovementMethod.getInstance());
        tip.setText(style);
        TextView guide = (TextView) findViewById(ResourceUtils.getViewId(mContext, "guide"));
        // The guide link opens the web screen on the process page under the current base URL, e.g.
        // base plus "/process.html", with a localized title.
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebAppActivity.class);
                intent.putExtra("url", VerifyConstants.getCurrUrl() + "/process.html");
                intent.putExtra("title", ResourceUtils.getString(mContext, "rz_title_process_guide"));
                startActivity(intent);
            }
        });

        mListView = (ListView) findViewById(ResourceUtils.getViewId(mContext, "listView"));
        // The row selector comes from the rz_transparent drawable, so pressed rows use that
        // resource instead of the platform's default list highlight.
        mListView.setSelector(mContext.getResources().getDrawable(
                ResourceUtils.getResourceId(mContext, "rz_transparent")));

        // When there is no way to offer, the list stays empty and no click handler is set, so
        // getCount and the item click never run against a null or empty list.
        if (isMethodAvaliable()) {
        	
            mAdapter = new ListAdapter(this);
            mListView.setAdapter(mAdapter);

            // Dispatches on authWayType; the position indexes the same list that
            // ListAdapter.getItem reads, so a tapped row maps to the way it shows.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, final int position,
                        long id) {
                	
                	AuthWayInfo info = mAuthGate.authWayInfos.get(position);
                	
                	Logger.log("VerifyActivity", "info.authWayType:" + info.authWayType);
                	
                    if ("10001".equals(info.authWayType)) {
                    	// 银行iD转账验证 - 10001
                        TransferModel model = new TransferModel();

                        // For 10001 the transfer model takes the user fields from mPayGate and the
                        // transfer and receiving account details from the way's extendAuthWayInfo,
                        // plus processStatus as transferStatus.
                        model.bankCards.addAll(mPayGate.bankCards);
                        model.realName = mPayGate.realName;
                        model.cardNo = mPayGate.cardNo;
                        model.mobileNo = mPayGate.mobileNo;
                        model.merchantId = mPayGate.merchantId;
                        model.userId = mPayGate.userId;
                        model.bankName = mPayGate.bankName;
                        model.bankNo = mPayGate.bankNo;
                        model.accountNo = mPayGate.accountNo;
                        model.transferBankNo = info.extendAuthWayInfo.transferBankNo;
                        model.transferBankId = info.extendAuthWayInfo.transferBankCode;
                        model.transferBankName = info.extendAuthWayInfo.transferBankName;
                        model.transferStatus = info.processStatus;
                        model.transferAmount = info.extendAuthWayInfo.transferAmount;
                        model.receiveBankName = info.extendAuthWayInfo.receiveBankName;
                        model.receiveCompanyName = info.extendAuthWayInfo.receiveCompanyName;
                        model.receiveBankNo = info.extendAuthWayInfo.receiveBankNo;
                        model.transferExpireTime = info.extendAuthWayInfo.transferExpireTime;

                        // Only when an account number is known: makes sure a first bank card
                        // exists and fills its name, code and card number only where they are
                        // blank, so values from mPayGate are never overwritten.
                        if (!CommonUtils.isEmpty(mAccountNo)) {
                            if (null == model.bankCards) {
                                model.bankCards = new ArrayList<BankInfor>();
                            }
                            if (model.bankCards.size() == 0) {
                                model.bankCards.add(new BankInfor());
                            }
                            // Example: card 0 has bank name "" and mBankName is "X", so the name
                            // becomes "X"; had card 0 already had a name, it would be kept.
                            if (CommonUtils.isEmpty(model.bankCards.get(0).getBankName())
                                    && !CommonUtils.isEmpty(mBankName)) {
                                model.bankCards.get(0).setBankName(mBankName);
                            }
                            if (CommonUtils.isEmpty(model.bankCards.get(0).getBankCode())
                                    && !CommonUtils.isEmpty(mBankNo)) {
                                model.bankCards.get(0).setBankCode(mBankNo);
                            }
                            if (CommonUtils.isEmpty(model.bankCards.get(0).getCardNo())) {
                                model.bankCards.get(0).setCardNo(mAccountNo);
                            }
                        }
                        // Each task gets its own request number (11101 to 11104 across the four
                        // ways) alongside the filled model; navigate starts the flow.
                        new BankCardVerifyTask(VerifyActivity.this, model,
                                11101).navigate();
                    } else if ("10002".equals(info.authWayType)) { 
                    	// 小额打款验证 - 10002
                        RemitModel model = new RemitModel();

                        model.userId = mPayGate.userId;
                        model.merchantId = mPayGate.merchantId;
                        model.realName = mPayGate.realName;
                        model.cardNo = mPayGate.cardNo;

                        // The remittance model gets its validity days, expiry time, remaining
                        // times, account and bank from extendAuthWayInfo, and processStatus as
                        // remitStatus.
                        model.days = info.extendAuthWayInfo.remitValidDays;
                        model.expireTime = info.extendAuthWayInfo.remitExpireTime;
                        model.times = info.extendAuthWayInfo.remitValidTimes;
                        model.remitStatus = info.processStatus;
                        model.accountNo = info.extendAuthWayInfo.remitAccountNo;
                        model.bankName = info.extendAuthWayInfo.remitBankName;
                        model.bankNo = info.extendAuthWayInfo.remitBankNo;

                        model.bankCards.addAll(mPayGate.bankCards);
                        // Status "04" and "05" only show an information dialog and start no flow;
                        // setVerifyStatus labels them "已冻结" and "已逾期" in the list.
                        if ("04".equals(info.processStatus)) {
                            CommonUtils.showDialog(
                                    mContext,
                                    ResourceUtils.getString(mContext, "rz_small_amount_over_times")
                                            + ResourceUtils.getString(mContext,
                                                    "rz_tips_melnetec_phone_num"),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, false, null);
                        } else if ("05".equals(info.processStatus)) {
                            CommonUtils.showDialog(mContext,
                                    ResourceUtils.getString(mContext, "rz_small_amount_delay"),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, false, null);
                        } else if ("31".equals(info.processStatus)
                                || "33".equals(info.processStatus)) {
                        	// 跳转到上传照片页面
                            Intent intent = new Intent(mContext, UploadPhotoActivity.class);
                            // The upload screen gets the ids and the remittance account number
                            // from the model just built.
                            intent.putExtra("userId", model.userId);
                            intent.putExtra("merchantId", model.merchantId);
                            intent.putExtra("accountNo", model.accountNo);
                            // isFirstUpload is true for "33", which the list labels "未完成", and
                            // false for "31", labelled "审核失败".
                            intent.putExtra("isFirstUpload","33".equals(info.processStatus));
                            startActivity(intent);
                        } else if ("32".equals(info.processStatus)) {
                            // Status "32" (listed as "审核中") opens the success screen with a title,
                            // a message and a sub message that ends with the support phone text.
                            Intent intent = new Intent(mContext, PostSuccessActivity.class);
                            intent.putExtra("title",
                                    ResourceUtils.getString(mContext, "rz_title_validate"));
                            intent.putExtra(
                                    "message",
                                    ResourceUtils.getString(mContext, "rz_post_data_success"));
                            intent.putExtra("sub_message",
                                    ResourceUtils.getString(mContext, "rz_notify_result")
                                            + ResourceUtils.getString(mContext, "rz_tips_melnetec_phone_num"));
                            startActivity(intent);
                        } else {
                            // Any other remittance status, including a null one, starts the
                            // remittance verify flow.
                            new RemitVerifyTask(VerifyActivity.this, model,
                                    11102).navigate();
                        }
                    } else if ("10003".equals(info.authWayType)) {
                        // 银联绑卡 - 10003
                    } else if ("10004".equals(info.authWayType)) {
                        // 快捷支付验证 - 10004
                    	// 0不可用、1可用
                        if ("0".equals(info.extendAuthWayInfo.isAvailable)) {
                        	// 弹出显示快捷支付不可用窗口 
                            showFastPayDisableDialog();
                        } else {
                        	// 跳转到快捷支付
                            FastPayModel model = new FastPayModel();

                            // Reached only when isAvailable is not "0", so a null flag also counts
                            // as available; the model is filled from mPayGate plus the way's fast
                            // pay account and bank fields.
                            model.bankCards.addAll(mPayGate.bankCards);
                            Logger.log("fast pay binded card", "---------" + model.bankCards.size());
                            model.merchantId = mPayGate.merchantId;
                            model.userId = mPayGate.userId;
                            model.cardNo = mPayGate.cardNo;
                            model.realName = mPayGate.realName;
                            model.mobileNo = mPayGate.mobileNo;
                            model.fastPayStatus = info.processStatus;
                            model.isRecommend = info.isRecommend;
                            model.fastPayAccountNo = info.extendAuthWayInfo.fastPayAccountNo;
                            model.fastPayBankId = info.extendAuthWayInfo.fastPayBankId;
                            model.fastPayBankName = info.extendAuthWayInfo.fastPayBankName;
                            model.authWayExtendMsg = info.authWayExtendMsg;
                            model.isAvailable = info.extendAuthWayInfo.isAvailable;
                            model.isUnionPay = info.extendAuthWayInfo.isUnionPay;

                            // Fast pay and voice tasks also receive mCallback, so they can report
                            // back to whoever launched this screen.
                            new FastPayVerifyTask(VerifyActivity.this, model,
                                    11103, mCallback).navigate();
                        }
                    } else if ("10005".equals(info.authWayType)) {
                        // 语音验证 - 10005
                        VoicePayModel model = new VoicePayModel();
						
                        // The voice model maps realName to accountName, cardNo to certificateNo,
                        // and the way's ivr fields to the account, bank, message and amount.
                        model.bankCards.addAll(mPayGate.bankCards);
                        model.merchantId = mPayGate.merchantId;
                        model.userId = mPayGate.userId;
                        model.accountName = mPayGate.realName;
                        model.certificateNo = mPayGate.cardNo;
                        model.mobileNo = mPayGate.mobileNo;
                        // isbinding takes mPayGate.accountNo as it stands.
                        model.isbinding = mPayGate.accountNo;
                        model.voicePayStatus = info.processStatus;
                        model.accountNo = info.extendAuthWayInfo.ivrAccountNo;
                        model.ivrBankNo = info.extendAuthWayInfo.ivrBankNo;
                        model.ivrBankName = info.extendAuthWayInfo.ivrBankName;
                        model.ivrShowMsg = info.extendAuthWayInfo.ivrShowMsg;
                        model.ivrAuthAmount = info.extendAuthWayInfo.ivrAuthAmount;

                        // Unlike fast pay, voice verification has no availability check here; a
                        // tap always starts the task.
                        new VoicePayVerifyTask(VerifyActivity.this, model,
                                11104, mCallback).navigate();
                    }

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a payGate there are no merchant and user ids, so no refresh is attempted.
        if (mPayGate != null) {
            // False on the first resume after onCreate, so the list built from the intent is shown
            // without a request; every later resume, such as returning from a verify flow,
            // refetches.
            if (mIsNeedRefresh) {
                // Builds base + "/auth/authGate?merchantId=...&userId=..."; e.g. ids "M1" and "U1"
                // give "/auth/authGate?merchantId=M1&userId=U1" after the base, with values
                // appended as they are.
                StringBuffer url = new StringBuffer();
                url.append(VerifyConstants.getCurrUrl());
                url.append("/auth/authGate");
                url.append("?");
                url.append("merchantId=").append(mPayGate.merchantId);
                url.append("&userId=").append(mPayGate.userId);

                // The response is parsed into AuthGate; both callbacks close the progress dialog
                // before anything else.
                postIgnorStatus(url.toString(), true, new ModelCallback() {

                    @Override
                    public void onFailure(BaseModel model) {
                        closeProgressDialog();
                    }

                    @Override
                    public <T> void onModel(T model) {
                        // A null model leaves respStatus null, so no branch below matches and the
                        // list keeps its old data.
                        closeProgressDialog();
                        final AuthGate authGate = (AuthGate) model;
                        String respStatus = null;
                        if (authGate != null) {
                            respStatus = authGate.getStatus();
                        }

                        // "00" is the only status that replaces the data; the adapter then redraws
                        // from the new mAuthGate.
                        if ("00".equals(respStatus)) {
                            mAuthGate = authGate;
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if ("1000002".equals(respStatus)) {
                            // For "1000002" the server message is shown and confirming it closes
                            // this screen.
                            CommonUtils.showDialog(mContext, authGate.getRespMsg(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, false, null);
                        } else if (authGate != null) {
                            // Any other status with a response shows the server message;
                            // confirming it leaves the screen open with the old list.
                            CommonUtils.showDialog(mContext, authGate.getRespMsg(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BaseModel mModel = new BaseModel();
                                            mModel.setRespCode("" + authGate.getRespCode());
                                            mModel.setRespMsg(authGate.getRespMsg());
                                        }
                                    }, false, null);
                        }
                    }
                }, AuthGate.class, true);
            } else {
                // Arms the refresh for the next resume; nothing is requested this time.
                mIsNeedRefresh = true;
                return;
            }
        }
    }

    /**
     * 判断是否有可用的渠道
     */
    private boolean isMethodAvaliable() {
        // True only when mAuthGate exists and holds at least one way; the list and its click
        // handler depend on this.
        if (mAuthGate == null) {
            return false;
        } else if (mAuthGate.authWayInfos == null || mAuthGate.authWayInfos.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Row adapter over activity.mAuthGate.authWayInfos; it holds no copy, so replacing mAuthGate
     * and calling notifyDataSetChanged is all a refresh needs.
     */
    class ListAdapter extends BaseAdapter {
    	
        /**
         * Computed once at construction from the display density; it moves the 10002 status label
         * to the sub status line.
         */
        private boolean isSmaillScreen = false;
        private LayoutInflater mInflater;
        /**
         * Held explicitly so every lookup goes through the activity's current mAuthGate and
         * mContext.
         */
        final VerifyActivity activity;

        public ListAdapter(VerifyActivity activity) {
            super();
            this.activity = activity; // 外部内部类标识
            mInflater = LayoutInflater.from(activity.mContext);
            // isSmaillScreen is true when densityDpi is at most 240.
            isSmaillScreen = activity.isSmaillScreen(activity.mContext);
        }

        @Override
        public int getCount() {
            // Safe only because the adapter is created after isMethodAvaliable confirmed a
            // non-null list.
            return activity.mAuthGate.authWayInfos.size();
        }

        @Override
        public AuthWayInfo getItem(int position) {
            return activity.mAuthGate.authWayInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler uses the position instead.
            return 0;
        }

        /**
         * Fills a row from the way at this position: name color by availability, description with
         * optional tips, icon by type, and a status label placed on the main or sub status line.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // New rows inflate rz_verify_btn_layout and cache their five child views in a
            // ViewHolder tag; recycled rows reuse that tag.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        ResourceUtils.getLayoutId(activity.mContext, "rz_verify_btn_layout"), null);
                viewHolder = new ViewHolder();
                viewHolder.nameText = (TextView) convertView.findViewById(ResourceUtils.getViewId(
                        activity.mContext, "name"));
                viewHolder.stateText = (TextView) convertView.findViewById(ResourceUtils
                        .getViewId(activity.mContext, "state"));
                viewHolder.icon = (ImageView) convertView.findViewById(ResourceUtils.getViewId(
                        activity.mContext, "icon"));
                viewHolder.statusText = (TextView) convertView.findViewById(ResourceUtils
                        .getViewId(activity.mContext, "TextV_status"));
                viewHolder.subStatusText = (TextView) convertView.findViewById(ResourceUtils
                        .getViewId(activity.mContext, "TextV_sub_status"));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            // "0"不可用（暂时显示的效果是灰， 所以名称显示为灰）;  "1"可用
            if("0".equals(getItem(position).extendAuthWayInfo.isAvailable)){
            	// Unavailable ways ("0") get a gray name; any other value, including null, gets
            	// black.
            	viewHolder.nameText.setTextColor(activity.getResources().getColor(
                        ResourceUtils.getResourceId(activity.mContext, "rz_main_gray")));            	
            } else {
            	viewHolder.nameText.setTextColor(activity.getResources().getColor(
                        ResourceUtils.getResourceId(activity.mContext, "rz_main_black")));
            }
            
            viewHolder.nameText.setText(this.getItem(position).authWayName);
            // Description and tips on separate lines; e.g. desc "A" with tips "B" gives "A\nB",
            // and empty tips give just "A".
            viewHolder.stateText.setText(new StringBuilder().append(this.getItem(position).authWayVerifyDesc)
            		.append(CommonUtils.isEmpty(this.getItem(position).authWayTips) ? "" : "\n" + this.getItem(position).authWayTips).toString());

            // 加载子项中的Icon
            if (getIconId(position) != -1) {
                // The icon is set only for types 10001 to 10005, for which getIconId returns a
                // drawable id instead of -1.
                viewHolder.icon.setImageResource(getIconId(position));
            }

            // 小屏手机上小额打款验证项文字显示不下，状态改为显示在副状态栏
            if (isSmaillScreen
                    && ("10002").equals(activity.mAuthGate.authWayInfos
                            .get(position).authWayType)) {
                // On small screens the 10002 row hides the main status and shows the label on the
                // sub status line, or hides both when no label applies.
                viewHolder.statusText.setVisibility(View.GONE);

                if (setVerifyStatus(position, viewHolder.subStatusText) != -1) {
                    viewHolder.subStatusText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.subStatusText.setVisibility(View.GONE);
                }
            } else {
                // Every other row, and every row on larger screens, hides the sub status and shows
                // the label on the main status line only when one applies.
                viewHolder.subStatusText.setVisibility(View.GONE);

                if (setVerifyStatus(position, viewHolder.statusText) != -1) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.statusText.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * setting button state,from server process info
         */
        private int setVerifyStatus(int position, TextView tView) {
            // Writes a status label into tView and returns 0, or returns -1 with tView untouched;
            // getView uses the result to show or hide the view.
            AuthWayInfo info = this.activity.mAuthGate.authWayInfos.get(position);
            // A recommended way always shows "推荐", whatever its type or processStatus.
            if ("1".equals(info.isRecommend)) {
                tView.setText("推荐");
                tView.setTextColor(activity.getResources().getColor(
                        ResourceUtils.getResourceId(activity.mContext, "rz_main_red")));

                tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                        "rz_red_side_white_bg"));
                return 0;
            }
            // 10001 and 10005 show a label only for "02"; 10003 and 10004 show one only when
            // recommended.
            if ("10001".equals(info.authWayType)) {
                if (TextUtils.equals(info.processStatus, "02")) {
                    tView.setText("验证中");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));

                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_red"));
                    return 0;
                }
            } else if ("10002".equals(info.authWayType)) {

                // Remittance labels: "05" and "04" on a gray button, "22" and "33" on a red
                // button, "32" in red on a white bordered background, "31" on a red button.
                if (TextUtils.equals(info.processStatus, "05")) {
                    tView.setText("已逾期");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));
                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_gray"));
                    return 0;
                } else if (TextUtils.equals(info.processStatus, "04")) {
                    tView.setText("已冻结");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));
                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_gray"));
                    return 0;
                } else if (TextUtils.equals(info.processStatus, "22")
                        || TextUtils.equals(info.processStatus, "33")) {
                    // Example: a non-recommended 10002 way with status "33" shows "未完成" in white
                    // on the red button and returns 0.
                    tView.setText("未完成");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));
                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_red"));
                    return 0;
                } else if (TextUtils.equals(info.processStatus, "32")) {
                    tView.setText("审核中");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_main_red")));

                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_red_side_white_bg"));
                    return 0;
                } else if (TextUtils.equals(info.processStatus, "31")) {
                    tView.setText("审核失败");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));
                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_red"));
                    return 0;
                }
            } else if ("10005".equals(info.authWayType)) {

                if (TextUtils.equals(info.processStatus, "02")) {
                    tView.setText("验证中");
                    tView.setTextColor(activity.getResources().getColor(
                            ResourceUtils.getResourceId(activity.mContext, "rz_text_white")));

                    tView.setBackgroundResource(ResourceUtils.getDrawableId(activity.mContext,
                            "rz_btn_red"));
                    return 0;
                }
            }

            // Any status not matched above, including null, gets no label.
            return -1;
        }

        /**
         * 根据验证方式返回对应的图标
         */
        private int getIconId(int position) {
                 
            // Returns the drawable id for the way's icon; fast pay and voice pick a disabled icon
            // when isAvailable is "0".
            AuthWayInfo info = activity.mAuthGate.authWayInfos.get(position);
            if ("10001".equals(info.authWayType)) {
                return ResourceUtils.getDrawableId(activity.mContext, "rz_transfer_verify");
            }
            // 小额打款
            else if ("10002".equals(info.authWayType)) {
                return ResourceUtils.getDrawableId(activity.mContext, "rz_small_photo_verify");
            }
            // 银联绑卡
            else if ("10003".equals(info.authWayType)) {
                return ResourceUtils.getDrawableId(activity.mContext, "rz_unionpay_verify");
            }
            // 快捷支付
            else if ("10004".equals(info.authWayType)) {
                // Only the exact string "0" selects the disabled icon; null or any other value
                // keeps the normal one.
                if("0".equals(info.extendAuthWayInfo.isAvailable)){
                    return ResourceUtils.getDrawableId(activity.mContext, "rz_fast_pay_verify_disabled");
                }
                else{
                    return ResourceUtils.getDrawableId(activity.mContext, "rz_fast_pay_verify");
                }
            }
            // 语音支付
            else if ("10005".equals(info.authWayType)) {
                if("0".equals(info.extendAuthWayInfo.isAvailable)){
                    return ResourceUtils.getDrawableId(activity.mContext, "rz_voice_pay_verify_disabled");
                }else{
                    return ResourceUtils.getDrawableId(activity.mContext, "rz_voice_pay_verify");
                }
            } else {
                // Unknown types return -1 so getView leaves the icon view as it is.
                return -1;
            }
        }

        /**
         * Caches the row's child views so getView looks them up only once per inflated row.
         */
        class ViewHolder {
            TextView nameText;
            TextView stateText; // 说明文字
            ImageView icon;
            TextView statusText;
            TextView subStatusText;
        }

    }

    /**
     * 判断屏幕的尺寸是否较小
     */
    final boolean isSmaillScreen(Context context) {
        // Reads the default display's metrics through the window service; only densityDpi is used.
        WindowManager icon = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        icon.getDefaultDisplay().getMetrics(metrics);
        // Example: 240 dpi counts as small, 320 dpi does not.
        if (metrics.densityDpi <= SMIALL_SCREEN_DPI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 不支持快捷支付时弹窗显示
     */
    final void showFastPayDisableDialog(){
        // Dialog shown when fast pay is unavailable; it passes a null title, a message, a
        // clickable phrase with the page it links to, and two button texts.
        String title = null;
        String hyperLinkMsg = ResourceUtils.getString(mContext, "rz_unsupport_fast_pay_verify2");
        String clickPlace = ResourceUtils.getString(mContext, "rz_support_bank_list");
        // The linked page is the fast pay bank list under the current base URL.
        String URL = VerifyConstants.getCurrUrl() + "/bankList_kj.html";
        String btnText = ResourceUtils.getString(mContext, "rz_support_bank_list");
        String centerBtnText = ResourceUtils.getString(mContext, "rz_btn_i_know");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        };
        // The center button's listener does nothing beyond what CommonUtils.showDialog does on its
        // own.
        CommonUtils.showDialog(mContext, title, hyperLinkMsg, clickPlace, URL,
                btnText, centerBtnText, listener);
    }
}
