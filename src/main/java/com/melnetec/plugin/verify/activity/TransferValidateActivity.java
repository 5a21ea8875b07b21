/*
 * Lets a user confirm a bank card for a transfer check. When the TransferModel extra lists bound
 * cards, the first card is shown read-only; otherwise the user types a number, which is matched
 * against a local card-bin table to find its bank and whether it is a credit card. Next first
 * posts the number to the card-bin query, then either asks the user to confirm the formatted
 * number (unbound case) or goes straight to doTransfer. doTransfer posts the transfer, copies the
 * reply into the shared mTransferModel and passes it to TransferValidateTipActivity. The agreement
 * checkbox and the typed number decide whether Next is enabled.
 */
package com.melnetec.plugin.verify.activity;

import com.melnetec.plugin.activity.WebAppActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.CardBin;
import com.melnetec.plugin.verify.model.Transfer;
import com.melnetec.plugin.verify.model.TransferModel;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.utils.BinJsonLoader;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.NumberEditText;
import com.melnetec.plugin.verify.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * post, closeProgressDialog and the next-button clickable flag are not declared here; they come
 * from BaseActivity or its parents.
 */
public class TransferValidateActivity extends BaseActivity {

    Context mContext;
    private LinearLayout payInfoLayout;
    private Button mNextButton;
    /**
     * Card-bin table from BinJsonLoader; each entry's "bin" is a pipe-separated list of prefixes,
     * searched in afterTextChanged.
     */
    protected JSONArray mBinJson;
    private TextView bankList;
    private TextView mUserName;
    private TextView mUserId;
    Button mCheckBtn;
    NumberEditText mEditText;
    private String mAccountNo = "";
    String mBankNo = "";
    /**
     * Set by the local bin match in afterTextChanged and read by validateInput to refuse credit
     * cards.
     */
    boolean isCreditCard = false;

    /**
     * Shared by both link spans: a click opens a page only while this is true, and every click
     * clears it, so one resume opens at most one web page.
     */
    boolean canOpenLinks = true;

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    /**
     * Reached from both the system back key and the title's left button; the result is RESULT_OK
     * in both cases.
     */
    final void backBtnPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the link spans after returning from the web page they opened.
        canOpenLinks = true;
        Logger.d("tao", "onResume()");
    }

    private TextView mTopTip;
    ScrollView mScrollView;

    /**
     * Read from the "data" extra, then updated and passed on to TransferValidateTipActivity by
     * later steps.
     */
    TransferModel mTransferModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this,"rz_transfer_validate_activity"));
        mContext = this;
        mScrollView = ((ScrollView) findViewById(ResourceUtils.getId(mContext,"scroll_view")));
        UcfTitleView title = (UcfTitleView) findViewById(ResourceUtils.getId(this,"verfy_title"));
        title.setTitle(ResourceUtils.getString(this,"rz_title_transfer_validate"));
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            mTransferModel = (TransferModel) intent.getSerializableExtra("data");
            // With an intent but no "data" extra, onCreate stops here and none of the later
            // listeners are attached.
            if (mTransferModel == null) return;
        }
        mTopTip = (TextView) findViewById(ResourceUtils.getId(this,"order_id"));
        payInfoLayout = (LinearLayout) findViewById(ResourceUtils.getId(this,"pay_info"));
        payInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an explanation dialog whose button listener does nothing beyond whatever
                // the dialog does itself.
                CommonUtils.showConfirmDialog(mContext,
                        ResourceUtils.getString(mContext, "rz_dialog_bind_card_explaining_content"),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        },false, null);
            }
        });

        bankList = (TextView) findViewById(ResourceUtils.getId(mContext,"bank_list"));
        BinJsonLoader loader = new BinJsonLoader();
        mBinJson = loader.binJson;

        final LinearLayout layout = (LinearLayout) findViewById(ResourceUtils.getId(this,"bank_info_layout"));
        RelativeLayout bindcard_layout = (RelativeLayout) findViewById(ResourceUtils.getId(this,"bindedcard_layout"));
        // Bound-card mode: the number input, the pay info and the bank list are hidden, and the
        // first bound card is shown instead.
        if(null != mTransferModel.bankCards && mTransferModel.bankCards.size() != 0){
            layout.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.GONE);
            bankList.setVisibility(View.GONE);
            mTopTip.setText(ResourceUtils.getString(this,"rz_tips_validate_bind_bank_card"));

            ImageView Imagev_banklogo = (ImageView) bindcard_layout.findViewById(ResourceUtils.getId(this,"banklogo"));

            TextView tv_banklogo = (TextView)findViewById(ResourceUtils.getId(this,"tv_username"));
            TextView tv_bankInfo  = (TextView)findViewById(ResourceUtils.getId(this,"tv_bankInfo"));
            String bankCode = "";
            if(mTransferModel.bankCards.size()> 0) {
                // The logo comes from the first bound card's bank code, falling back to the
                // model's bankNo when that code is empty.
                bankCode  = mTransferModel.bankCards.get(0).getBankCode();
            }
            if(CommonUtils.isEmpty(bankCode) && !CommonUtils.isEmpty(mTransferModel.bankNo)){
                bankCode = mTransferModel.bankNo;
            }
            int logoId = CommonUtils.getBankLogoId(mContext, bankCode);
            Imagev_banklogo.setImageResource(logoId);
            // Prefers the model's accountNo; when it is empty, the first card's number is used and
            // written back, so the Next button's bound path sends that number.
            String cardNo = mTransferModel.accountNo;
            String bankName = CommonUtils.isEmpty(mTransferModel.bankName) ? "" : mTransferModel.bankName;
            if(mTransferModel.bankCards.size()> 0 && CommonUtils.isEmpty(cardNo)) {
                cardNo = mTransferModel.bankCards.get(0).getCardNo();
                cardNo = CommonUtils.isEmpty(cardNo) ? "" : cardNo;
                mTransferModel.accountNo = cardNo;
            }
            // The first card's bank name is written back to the model, where the card-bin callback
            // uses it as its fallback bank name.
            if(mTransferModel.bankCards.size()> 0 && CommonUtils.isEmpty(bankName)) {
                if(!CommonUtils.isEmpty(mTransferModel.bankCards.get(0).getBankName())) {
                    bankName = mTransferModel.bankCards.get(0).getBankName();
                    bankName = CommonUtils.isEmpty(bankName) ? "" : bankName;
                    mTransferModel.bankName = bankName;
                }
            }
            if(!CommonUtils.isEmpty(mTransferModel.realName)) {
                tv_banklogo.setText(mTransferModel.realName);
            }
            StringBuffer buffer = new StringBuffer();
            // A cardNo shorter than 4 characters, such as an empty accountNo together with an
            // empty card number, is shown whole.
            buffer.append(bankName).append("\t").append(ResourceUtils.getString(this,"rz_fund_weihao")).append(cardNo.substring(Math.max(0,cardNo.length()-4)));
            // Greys the last 7 + bankName.length() characters, counted from the end of the text.
            // The result depends on the lengths of the "\t", the rz_fund_weihao string and the 4
            // digits. If those add up to less than 7, the span starts at the beginning instead.
            int beginIndex = Math.max(0, buffer.toString().length() - 7 - bankName.length());
            SpannableString  styledText = new SpannableString(buffer.toString());
            styledText.setSpan(new ForegroundColorSpan(Color.GRAY), beginIndex, buffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_bankInfo.setText(styledText);

        }else{
            // Unbound mode: the user types the card number into mEditText, and the bank list link
            // is shown.
            bindcard_layout.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.VISIBLE);
            bankList.setVisibility(View.VISIBLE);
            String userName = "";
            if (mTransferModel != null) {
                userName = mTransferModel.realName;
            }
            mTopTip.setText(ResourceUtils.getString(this,"rz_tips_validate_unbind_bank_card"));
            mUserName = (TextView) findViewById(ResourceUtils.getId(this,"user_name"));
            mUserName.setText(ResourceUtils.getString(this,"rz_card_owner") + userName);
            mEditText = (NumberEditText) findViewById(ResourceUtils.getId(this,"editText"));
            mEditText.setLogoDrawable(0);
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 判断是否需要滚动
            mEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 300 ms delay gives the layout time to settle before myHandler measures
                    // views and scrolls.
                    myHandler.sendEmptyMessageDelayed(0, 300);
                }
            });

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // mCheckBtn is assigned later in onCreate, but this watcher only runs after a
                    // text change, by which time the button exists.
                    String bankNo = mEditText.getData();
                    if (mCheckBtn.isSelected() && (bankNo.length() > 0)) {
                        setNextBtnState(true);
                    } else {
                        setNextBtnState(false);
                    }

                    // Both branches cap the field at 24 characters. The bin search needs at least
                    // 10 digits because it takes a 10-character prefix. When changeStart is 12 or
                    // more, the last match's mBankNo and isCreditCard are kept unchanged.
                    if (bankNo.length() < 10) {
                        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
                    } else if (mEditText.changeStart < 12) {
                        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
                        JSONObject foundItem = null;
                        if (mBinJson != null) {
                            // 从卡号前10位开始逐位缩短前缀，在本地卡Bin列表中查找
                            String name = bankNo.substring(0, 10);
                            // Tries prefixes from 10 characters down to 3. For "6222021234567890"
                            // it tries "6222021234", "622202123", and so on down to "622", and
                            // stops at the first length for which any entry matches.
                            while (name.length() > 2) {
                                for (int i = 0; i < mBinJson.length(); i++) {
                                    JSONObject object = mBinJson.optJSONObject(i);
                                    String bin = object.optString("bin");//获取所有包含该卡号的对象
                                    //查找包含name的bin列表:首尾 或者 前后中
                                    int index = -1;
                                    // A match needs name to be a whole item of the list: the only
                                    // item, a middle item, the first or the last. With bin
                                    // "621226|622202|622208", the name "622202" matches through
                                    // the middle-item test.
                                    if (bin.equals(name)) {
                                        index = 1;
                                    } else {
                                        index = bin.indexOf("|" + name + "|");
                                        if (index < 0) {
                                            if (bin.startsWith(name + "|")) {
                                                index = 1;
                                            } else if (bin.endsWith("|" + name)) {
                                                index = 1;
                                            }
                                        }
                                    }
                                    if (index >= 0) {
                                        foundItem = mBinJson.optJSONObject(i);//一旦找到就退出循环，也就是多张银行卡只对应一个银行
                                        break;
                                    }
                                }
                                if (foundItem != null) break;
                                name = name.substring(0, name.length() - 1);
                            }
                        }
                        if (foundItem != null) {//找到了银行code与类型
                            // Any type other than "1", including an empty one, counts as credit.
                            mBankNo = foundItem.optString("sname");
                            String type = foundItem.optString("type");//type =1为借记卡
                            if ("1".equals(type)) {//借记卡
                                isCreditCard = false;
                            } else {//信用卡
                                isCreditCard = true;
                                // 如果是信用卡，则显示的是不支持信用卡
                            }
                        } else {
                            // With no match, the card is treated as debit and mBankNo is cleared,
                            // so validateInput then checks only the length.
                            isCreditCard = false;
                            mBankNo = "";
                            Logger.d("avin", "本地卡Bin识别不出结果");
                        }
                    }
                }
            });
        }

        mNextButton = (Button) findViewById(ResourceUtils.getId(this,"next"));

        // Only the unbound mode starts with Next disabled, since its input is empty; the bound
        // mode keeps the layout's initial state.
        if(null == mTransferModel.bankCards || mTransferModel.bankCards.size() == 0){
            setNextBtnState(false);
        }
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layout is visible only in unbound mode, so only a typed number is validated.
                if(layout.isShown() && !validateInput()) return ;
                if (null == mTransferModel) return;
                if (!getNextBtnClickable()) return;
                // The flag is cleared before the request and restored in both card-bin callbacks,
                // so taps made while the query runs are ignored.
                setNextBtnClickable(false);
                //点击下一步时先请求卡Bin
                String cardNo = "";
                if (layout.isShown()) {
                    cardNo = mEditText.getData().toString();
                } else {
                    cardNo = mTransferModel.accountNo;
                }

                final String accountNo = cardNo;
                StringBuffer buffer = new StringBuffer();
                buffer.append(VerifyConstants.getCurrUrl()).append("/bank/queryCardBin").append("?");
                buffer.append("merchantId=").append(mTransferModel.merchantId);
                buffer.append("&accountNo=").append(accountNo);
                // The query uses the typed number or the bound accountNo, chosen above. The reply
                // is a CardBin whose empty fields fall back to that number and to the model's
                // bankName.
                post(buffer.toString(), true, new ModelCallback() {
                    @Override
                    public void onFailure(BaseModel model) {
                        setNextBtnClickable(true);
                        closeProgressDialog();
                    }

                    @Override
                    public <T> void onModel(T model) {
                        setNextBtnClickable(true);
                        closeProgressDialog();
                        CardBin cardBin = (CardBin) model;
                        String accountNo2 = cardBin.getAccountNo();
                        String bankName = cardBin.getBankName();
                        if (CommonUtils.isEmpty(accountNo2)) {
                            accountNo2 = accountNo;
                        }
                        if (CommonUtils.isEmpty(bankName)) {
                            bankName = mTransferModel.bankName;
                        }

                        StringBuilder sb = new StringBuilder();
                        // Splits the number into groups of four with no trailing space. 16 digits
                        // give "6222 0212 3456 7890", and 19 digits end with the 3-digit group
                        // "123".
                        for (int i = 0; i < accountNo2.length(); i += 4) {
                            if ((i + 4) < accountNo2.length()) {
                                sb.append(accountNo2.substring(i, i + 4)).append(" ");
                            } else {
                                sb.append(accountNo2.substring(i, accountNo2.length()));
                            }
                        }
                        String message = ResourceUtils.getString(mContext,"rz_dialog_confirm_bank_info")+bankName+" ("
                                + sb.toString() + ")";

                        StringBuffer mmS = new StringBuffer(message);
                        SpannableString styledText =
                                new SpannableString(mmS.toString());
                        // Fixed offsets: characters 0 to 10 are grey, 12 to the end are blue and
                        // character 11 keeps the default colour, whatever the length of
                        // rz_dialog_confirm_bank_info.
                        styledText.setSpan(new ForegroundColorSpan(getResources()
                                         .getColor(ResourceUtils.getColorId(mContext,"rz_gray"))), 0, 11,
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.setSpan(
                                new ForegroundColorSpan(getResources().getColor(ResourceUtils.getColorId(mContext,"rz_link_blue_color"))),
                                12, message.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        final String dialogAccountNo = accountNo2;
                        // Only the unbound mode asks the user to confirm; in bound mode the
                        // transfer is posted at once.
                        if (null == mTransferModel.bankCards || mTransferModel.bankCards.size() == 0) {
                            CommonUtils.showTwoButtonDialog(mContext,
                                    ResourceUtils.getString(mContext, "rz_dialog_bank_info_confirm"),
                                    styledText,
                                    ResourceUtils.getString(mContext, "rz_btn_back_to_modify"),
                                    ResourceUtils.getString(mContext, "rz_btn_confirm_right"),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // If the confirmed number equals the model's
                                            // transferBankNo, the tip screen opens with the
                                            // current model and no new transfer is posted.
                                            if (dialogAccountNo.equals(mTransferModel.transferBankNo)) {
                                                Intent intent = new Intent(mContext, TransferValidateTipActivity.class);
                                                intent.putExtra("data", mTransferModel);
                                                startActivity(intent);
                                            } else {
                                                doTransfer(dialogAccountNo);
                                            }
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                        } else {
                            doTransfer(accountNo2);
                        }
                    }
                }, CardBin.class);
            }
        });

        mCheckBtn = (Button) findViewById(ResourceUtils.getId(this,"checkbox"));
        // The agreement starts accepted, which the enable rules in the watcher and in this
        // listener assume.
        mCheckBtn.setSelected(true);
        mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBtn.setSelected(!mCheckBtn.isSelected());
                // Bound mode enables Next from the checkbox alone; unbound mode also needs a
                // non-empty typed number.
                if(null != mTransferModel.bankCards && mTransferModel.bankCards.size() != 0){
                    if(mCheckBtn.isSelected()) {
                        setNextBtnState(true);
                    } else {
                        setNextBtnState(false);
                    }

                }else{
                    if (mCheckBtn.isSelected() && (mEditText.getData().length() > 0)) {
                        setNextBtnState(true);
                    } else {
                        setNextBtnState(false);
                    }
                }
            }
        });

        TextView agreement = (TextView) findViewById(ResourceUtils.getId(mContext,"agreement"));
        String text = agreement.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The clickable span starts at character 2 and runs to the end of the agreement text, so
        // the first two characters are not a link.
        style.setSpan(new ClickSpan(new ClickSpan.onSpanClickListener() {
            @Override
            public void onSpanClick() {
                Logger.d("tao", "mCheckBtn.isShown():" + mCheckBtn.isShown());
                if (canOpenLinks) {
                    Intent intent = new Intent(TransferValidateActivity.this, WebAppActivity.class);
                    intent.putExtra("url", VerifyConstants.getCurrUrl() + "/user_protocol.jsp");
                    intent.putExtra("title", ResourceUtils.getString(TransferValidateActivity.this, "rz_title_user_protocol"));
                    startActivity(intent);
                }
                canOpenLinks = false;
            }

        }), 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(style);

        String text2 = bankList.getText().toString();
        SpannableStringBuilder style2 = new SpannableStringBuilder(text2);
        // Same pattern as the agreement link, opening the supported bank list page; it shares the
        // canOpenLinks flag.
        style2.setSpan(new ClickSpan(new ClickSpan.onSpanClickListener() {
            @Override
            public void onSpanClick() {
                if (canOpenLinks) {
                    Intent intent = new Intent(TransferValidateActivity.this, WebAppActivity.class);
                    intent.putExtra("url", VerifyConstants.getCurrUrl() + "/bankList.html");
                    intent.putExtra("title", ResourceUtils.getString(TransferValidateActivity.this, "rz_title_support_bank_list"));
                    startActivity(intent);
                }
                canOpenLinks = false;
            }
        }), 2, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bankList.setMovementMethod(LinkMovementMethod.getInstance());
        bankList.setText(style2);
    }

    /**
     * Scrolls so the bottom of the content sits a footer height plus 5 px above the scroll view's
     * bottom. With content 1500, viewport 1000 and footer 95, it scrolls to 1500 - 1000 - 100 =
     * 400.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View footerView = findViewById(ResourceUtils.getId(mContext,"footer"));
            int footerHeight = footerView.getHeight();
            int padding = 5;
            footerHeight = footerHeight + padding;
            View fullView = findViewById(ResourceUtils.getId(mContext,"scroll_layout"));
            int fulllHeight = fullView.getMeasuredHeight();
            View scrollView = findViewById(ResourceUtils.getId(mContext,"scroll_view"));
            int scrollHeight = scrollView.getHeight();
            int bottom = fulllHeight - scrollHeight - footerHeight;
            mScrollView.smoothScrollTo(0, bottom);
        }
    };

    /**
     * Enables or disables Next; calls made before mNextButton is assigned do nothing.
     */
    final void setNextBtnState(boolean state) {
        if (mNextButton != null) {
            mNextButton.setEnabled(state);
            mNextButton.setClickable(state);
        }
    }

    /**
     * Accepts 13 to 20 digits that the local bin lookup has not marked as credit. 12 digits show
     * the length toast, and 16 digits with a credit match show the credit-card toast; both return
     * false.
     */
    final boolean validateInput() {
        boolean isValid = false;
        String data = mEditText.getData();
        if ((data.length() >= 13) && (data.length() <= 20)) {
            if (isCreditCard) {
                UcfToast.makeText(this, ResourceUtils.getString(this,"rz_validate_not_support_credit_card")).show();
            } else {
                isValid = true;
            }
        } else {
            UcfToast.makeText(this, ResourceUtils.getString(this,"rz_validate_bank_no_length")).show();
        }
        return isValid;
    }

    /**
     * The request carries the model's user, identity and mobile fields, plus source "2" and
     * certificateType "1". isbinding is derived from whether bound cards exist.
     */
    final void doTransfer(final String accountNo) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(VerifyConstants.getCurrUrl()).append("/transfer/transferAccount");
        buffer.append("?merchantId=").append(mTransferModel.merchantId);
        buffer.append("&userId=").append(mTransferModel.userId);
        buffer.append("&source=").append("2");
        buffer.append("&accountNo=").append(accountNo);
        buffer.append("&accountName=").append(mTransferModel.realName);
        buffer.append("&certificateType=").append("1");
        buffer.append("&certificateNo=").append(mTransferModel.cardNo);
        buffer.append("&mobileNo=").append(mTransferModel.mobileNo);
        String isBinding = null != mTransferModel.bankCards && mTransferModel.bankCards.size() != 0 ? "0" : "1";//1 首次绑卡/ 0 非首次绑卡
        buffer.append("&isbinding=").append(isBinding);
        post(buffer.toString(), true, new ModelCallback() {
            @Override
            public void onFailure(BaseModel model) {
                closeProgressDialog();
            }

            @Override
            public <T> void onModel(T model) {
                setNextBtnClickable(true);
                closeProgressDialog();
                Transfer transfer = (Transfer) model;

                // Records which number was transferred. The confirm dialog compares against
                // transferBankNo to skip a repeat post.
                mTransferModel.transferBankNo = accountNo;
                mTransferModel.transferBankId = transfer.transferBankCode;
                mTransferModel.transferBankName = transfer.transferBankName;
                mTransferModel.transferAmount = transfer.transferAmount;
                mTransferModel.transferExpireTime = transfer.transferExpireTime;
                Intent intent = new Intent(mContext, TransferValidateTipActivity.class);
                intent.putExtra("data", mTransferModel);
                startActivity(intent);
                // This activity is closed, so leaving the tip screen does not come back here.
                finish();
            }
        }, Transfer.class);
    }
}
