/*
 * Shows the details of a bank transfer the user must make, read from a serialized TransferModel
 * passed under the "data" extra. onCreate sets the layout, getData copies the model's fields into
 * plain String fields, and initView binds the views and calls showView. showView fills only the
 * views whose values are present and wires every click handler. The handlers share those fields:
 * the copy buttons read back what showView displayed, and auto_bank turns transferBankId into a
 * bank app package through getAppPackageName and launches that app. Both back paths end in
 * backBtnPressed, which returns RESULT_OK to the caller.
 */
package com.melnetec.plugin.verify.activity;

import com.melnetec.plugin.activity.WebAppActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.TransferModel;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

public class TransferValidateTipActivity extends BaseActivity {

    Context mContext;

    TransferModel mTransferModel;

    private TextView mTopTipsView;

    private TextView mTVTopTips;

    private RelativeLayout mBankCardInfo;

    private TextView mTVUserName, mTransfermoney, mBankNameAndBankCode;

    private ImageView mBankLogo;

    private SpannableStringBuilder mAgreeStyle;

    private UcfTitleView mTitleView;

    /**
     * Filled by getData from the model; any of them may stay null, so showView checks each one
     * before use.
     */
    private String cardNo, bankName, name, bankNoString, transfermoney,
            receiveCompanyName, receiveBankName;

    private TextView copy_company, copy_account;

    TextView mReceiveName, mReceiveBank, mReceiveAccount;

    private Button help_online, auto_bank;

    String bankCodeString = "";

    /**
     * 返回按钮事件
     */
    final void backBtnPressed() {
        // Sets RESULT_OK before finishing, so the caller gets the same result whether the user
        // taps the title bar arrow or the device back key.
        setResult(RESULT_OK);
        finish();
    }

    private void getData() {
        Intent i = getIntent();
        if (i != null) {
            mTransferModel = (TransferModel) i
                    .getSerializableExtra("data");
            // Without a model every field keeps its default, and showView then skips the views
            // that depend on the null fields.
            if (mTransferModel == null) {
                Logger.log("tao", "mPayGateModel == null");
                return;
            }

            cardNo = mTransferModel.transferBankNo;
            bankName = mTransferModel.transferBankName;
            // Also drives getAppPackageName; if this is null, tapping auto_bank shows the
            // unsupported-bank toast.
            bankCodeString = mTransferModel.transferBankId;
            bankNoString = mTransferModel.receiveBankNo;
            name = mTransferModel.realName;
            transfermoney = mTransferModel.transferAmount;
            receiveCompanyName = mTransferModel.receiveCompanyName;
            receiveBankName = mTransferModel.receiveBankName;
        }

    }

    private void initView() {
        mTitleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        mTVTopTips = (TextView) findViewById(ResourceUtils.getId(this, "top_tips"));
        mBankCardInfo = (RelativeLayout) findViewById(ResourceUtils.getId(mContext,
                "bank_card_info"));
        mTVUserName = (TextView) findViewById(ResourceUtils.getId(this,
                "TextV_userName"));
        mBankNameAndBankCode = (TextView) findViewById(ResourceUtils.getId(this,
                "TextV_bankInfo"));
        mBankLogo = (ImageView) findViewById(ResourceUtils.getId(this, "banklogo"));
        mTransfermoney = (TextView) findViewById(ResourceUtils.getId(this,
                "transfer_money"));
        mReceiveName = (TextView) findViewById(ResourceUtils.getId(this,
                "mReceiveName"));
        mReceiveBank = (TextView) findViewById(ResourceUtils.getId(this,
                "mReceiveBank"));
        copy_company = (TextView) findViewById(ResourceUtils.getId(this,
                "copy_company"));
        copy_account = (TextView) findViewById(ResourceUtils.getId(this,
                "copy_account"));
        mReceiveAccount = (TextView) findViewById(ResourceUtils.getId(this,
                "mReceiveAccount"));
        help_online = (Button) findViewById(ResourceUtils.getId(this, "help_online"));
        auto_bank = (Button) findViewById(ResourceUtils.getId(this, "auto_bank"));
        showView();
    }

    private void showView() {
        mTitleView.setTitle(ResourceUtils.getString(this,
                "rz_title_transfer_validate"));
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });

        // The clickable span is laid over the layout's own text: its last four characters open the
        // explanation dialog, e.g. indexes 16 to 20 of a 20-character text.
        String dialogTips = mTVTopTips.getText().toString();
        mAgreeStyle = new SpannableStringBuilder(dialogTips);
        ClickSpan clickSpan = new ClickSpan(new ClickSpan.onSpanClickListener() {

            @Override
            public void onSpanClick() {
                // Builds the dialog body from a resource string and colors fixed character ranges,
                // two gray runs and one blue run ending at 128. The string must be at least 128
                // characters long, or setSpan throws IndexOutOfBoundsException.
                StringBuffer tips = new StringBuffer(ResourceUtils.getString(mContext,
                        "rz_transfer_tip"));
                SpannableString message = new SpannableString(tips.toString());
                message.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(ResourceUtils.getColor(mContext, "rz_gray"))), 0, 53,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                message.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                ResourceUtils.getColor(mContext, "rz_gray"))), 55,
                        96,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                message.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                ResourceUtils.getColor(mContext, "rz_link_blue"))), 98,
                        128,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The button listener passed here is empty, so tapping it triggers no extra action
                // from this class.
                CommonUtils.showDialog(
                        mContext,
                        ResourceUtils.getString(mContext, "rz_dialog_transfer_explanation"),
                        message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false, null, false, null, null, null, 0);

            }

        });

        mAgreeStyle.setSpan(clickSpan, dialogTips.length() - 4,
                dialogTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView pass taps on to the span; without it the last four
        // characters would not react.
        mTVTopTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTVTopTips.setText(mAgreeStyle);


        if (!CommonUtils.isEmpty(name)) {
            mTVUserName.setText(name);
        }

        // Needs both values. The text is the bank name, a label resource and the last four card
        // characters, e.g. a cardNo ending in "1234" gives a suffix of "1234", so cardNo must have
        // at least four characters for substring.
        if (cardNo != null && bankName != null) {

            StringBuffer sb = new StringBuffer();
            sb.append(bankName).append(" ")
                    .append(ResourceUtils.getString(this, "rz_fund_weihao"))
                    .append(cardNo.substring(cardNo.length() - 4));
            int headSize = bankName.length() + 8;
            SpannableString spanText = new SpannableString(sb.toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.GRAY);
            spanText.setSpan(span, 0, sb.toString().length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBankNameAndBankCode.setText(spanText);
        }

        if (bankCodeString != null) {
            mBankLogo.setImageResource(CommonUtils.getBankLogoRes(this, bankCodeString));
        }

        if (!CommonUtils.isEmpty(transfermoney)) {
            mTransfermoney.setText(transfermoney
                    + ResourceUtils.getString(mContext, "rz_yuan"));
        }


        if (!CommonUtils.isEmpty(receiveCompanyName)) {
            mReceiveName.setText(receiveCompanyName);
        }

        if (!CommonUtils.isEmpty(receiveBankName)) {
            mReceiveBank.setText(receiveBankName);
        }
        // Copies the receiver name as it is displayed, using the older android.text
        // ClipboardManager, hence the deprecation suppression.
        copy_company.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mReceiveName.getText().toString());
                UcfToast.makeText(mContext, ResourceUtils.getString(mContext, "rz_tips_copy_succeed"))
                        .show();
            }
        });

        // Strips the spaces that the four-digit grouping below inserts, so the pasted value is the
        // raw account number.
        copy_account.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mReceiveAccount.getText().toString()
                        .replace(" ", ""));
                UcfToast.makeText(mContext, ResourceUtils.getString(mContext, "rz_tips_copy_succeed"))
                        .show();
            }
        });

        if (!CommonUtils.isEmpty(bankNoString)) {

            // 收款账号每四位加一个空格
            StringBuilder bankNoStringBuilder = new StringBuilder();
            // Example: the 13 digits 6222021234567 give "6222 0212 3456 7". The strict (i + 4) <
            // length test keeps a space off the end: 8 digits give "1234 5678", not "1234 5678 ".
            for (int i = 0; i < bankNoString.length(); i = i + 4) {
                if ((i + 4) < bankNoString.length()) {
                    bankNoStringBuilder.append(
                            bankNoString.substring(i, i + 4)).append(" ");
                } else {
                    bankNoStringBuilder.append(bankNoString.substring(i,
                            bankNoString.length()));
                }
            }
            mReceiveAccount.setText(bankNoStringBuilder);
        }
        // Opens the in-app web page for transfer help, using the current base URL from
        // VerifyConstants and a fixed title.
        help_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TransferValidateTipActivity.this, WebAppActivity.class);
                i.putExtra("url", VerifyConstants.getCurrUrl() + "/transfer_online_help.html");
                i.putExtra("title", "在线帮助");
                startActivity(i);
            }
        });

        // Puts the amount into the button label; without an amount the layout's default text
        // stays.
        if (!CommonUtils.isEmpty(transfermoney)) {
            auto_bank.setText("去转账" + transfermoney + "元");
        }
        auto_bank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A "-1" package means no app is configured for this bank, which shows the
                // unsupported toast. Otherwise getLaunchIntentForPackage returns null when that
                // app is not installed, which shows the no-app toast with the bank name formatted
                // into the message.
                String appPackageName = getAppPackageName(bankCodeString);
                if (!"-1".equals(appPackageName)) {

                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage(appPackageName);
                    if (intent == null) {
                        String src = ResourceUtils.getString(mContext, "rz_tips_noapp");
                        String tipsStr = String.format(src,
                                mTransferModel.transferBankName);
                        UcfToast.makeText(TransferValidateTipActivity.this,
                                tipsStr, 1).show();
                    } else {
                        startActivity(intent);
                    }
                } else {

                    String src = ResourceUtils
                            .getString(mContext, "rz_tips_nosupport");

                    String tipsStr = String.format(src,
                            mTransferModel.transferBankName);
                    UcfToast.makeText(TransferValidateTipActivity.this,
                            tipsStr, 1).show();

                }
            }
        });

    }

    /**
     * Looks up the bank app package from the string resource "rz_package_" plus the lowercased
     * bank id, e.g. "ICBC" becomes rz_package_icbc. A missing resource, null or "0" all map to
     * "-1". A null str also maps to "-1".
     */
    public String getAppPackageName(String str) {
        String pre = "rz_package_";
        if (str == null) {
            return "-1";
        }

        // Lowercasing makes ids in any letter case map to the same resource key.
        String suffix = str.toLowerCase();

        String key = pre + suffix;
        String result = "-1";
        try {
            result = ResourceUtils.getString(this, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
        if (result == null || "0".equals(result)) {
            result = "-1";
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before getData and initView: initView's findViewById calls need
        // it, and showView reads the fields that getData fills.
        setContentView(ResourceUtils.getLayout(this,
                "rz_transfer_alidate_tips_activity"));
        getData();
        initView();

    }
}
