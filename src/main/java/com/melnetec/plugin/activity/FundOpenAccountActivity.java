/*
 * Confirms opening a fund account. The PayGateModel and ResultReceiver come from the launching
 * Intent, and any missing account number, bank name or bank code is filled in from the first bound
 * card. The screen then shows the masked identity and card details. The title's left button and
 * the system back key both ask for confirmation first, and on confirm report giving up through the
 * receiver. The next button sends the model's fields as a query to the open-account endpoint, and
 * on success reports payment success through the same receiver.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.views.UcfTitleView;

public class FundOpenAccountActivity extends BaseActivity {
    // 确认按钮
    Button nextButton;
    /**
     * Set to this activity in onCreate, then used by the cancel dialog and by the agreement link's
     * click handler.
     */
    Context context;
    // 银行logo
    ImageView bankLogo;

    // 通过Logo
    ImageView passIcon;
    /**
     * Read from the "data" extra; onCreate may overwrite its accountNo and bankName before the
     * open-account request reads them.
     */
    PayGateModel mfundgate;
    //回调
    ResultReceiver mCallback;
    // 真实姓名
    TextView nameView;
    //银行编号
    String bankCode="";
    //协议
    TextView agreementView;
    private UcfTitleView mTitleView;

    /**
     * Shows a confirm/cancel dialog with the cancel-opening text. Only the confirm listener acts,
     * notifying mCallback that opening was given up; the cancel listener does nothing.
     */
    final void backBtnPressed() {

        String happenedErrMsg=ResourceUtils.getString(context,"up_fund_cancel_opena_ccount");
        PayUtils.showConfirmCancelDialog(context,happenedErrMsg, null, null,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayUtils.notifyGiveUpOpenAccount(mCallback, context);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        int layoutId = ResourceUtils.getLayoutId(this, "up_fund_open_account_activity");
        View view = inflater.inflate(layoutId, null);
        setContentView(view);
        context = this;
        this.mTitleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        this.mTitleView.setTitle(ResourceUtils.getString(this,"up_title_open_account"));
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });
        Intent intent = getIntent();
        mfundgate= (PayGateModel) intent.getSerializableExtra("data");
        mCallback= intent.getParcelableExtra("key_receiver");


        String bankAccountNo="";
        String bankAccountName="";
        bankAccountNo=mfundgate.accountNo;
        bankAccountName=mfundgate.bankName;
        // Falls back to the first bound card only when the model has no account number and at
        // least one card exists. The value is written back into mfundgate.accountNo so the
        // request's custBankNo uses it.
        if(mfundgate.bankCards.size()>0&&PayUtils.isEmpty(bankAccountNo)) {
            bankAccountNo=mfundgate.bankCards.get(0).getCardNo();
            if(PayUtils.isEmpty(bankAccountNo)) {
                bankAccountNo="";
            }
            mfundgate.accountNo=bankAccountNo;
        }
        // Same fallback for the bank name, but the card's name is copied only when it is
        // non-empty; otherwise the model's value stays.
        if(mfundgate.bankCards.size()>0&&PayUtils.isEmpty(bankAccountName)) {
            if(!PayUtils.isEmpty(mfundgate.bankCards.get(0).getBankName())) {
                bankAccountName = mfundgate.bankCards.get(0).getBankName();
                if (PayUtils.isEmpty(bankAccountName)) {
                    bankAccountName = "";
                }
                mfundgate.bankName = bankAccountName;
            }
        }
        bankLogo = (ImageView) findViewById(ResourceUtils.getId(this, "banklogo"));

        // The first card's bank code takes precedence; mfundgate.bankNo is used only when that
        // code is empty. The result picks the logo and is sent as bankNo.
        if(mfundgate.bankCards.size()>0){
            bankCode=mfundgate.bankCards.get(0).getBankCode();}
        if(PayUtils.isEmpty(bankCode)){
            if(!PayUtils.isEmpty(mfundgate.bankNo)) {
                bankCode = mfundgate.bankNo;
            }
        }
        bankLogo.setImageResource(PayUtils.getBankResourceId(FundOpenAccountActivity.this, bankCode));



        passIcon=(ImageView) findViewById(ResourceUtils.getId(FundOpenAccountActivity.this,"pass_iv"));
        passIcon.setImageResource(ResourceUtils.getDrawableId(FundOpenAccountActivity.this,"up_passedicon_green"));


        nextButton=(Button) findViewById(ResourceUtils.getId(FundOpenAccountActivity.this,"next"));

        //name view
        nameView=(TextView) findViewById(ResourceUtils.getId(FundOpenAccountActivity.this,"name"));


        String xcard=mfundgate.cardNo;
        // Keeps the first and last characters with 16 asterisks between, e.g. "110101199001011234"
        // becomes "1****************4". Null values, or values of two characters or fewer, are
        // left unmasked.
        if(xcard!=null&&xcard.length()>2){
            xcard=xcard.substring(0,1)+"****************"+xcard.substring(xcard.length()-1,xcard.length());
        }
        if(bankAccountNo!=null&&bankAccountName!=null){
            //银行卡号后4位
            String card4=bankAccountNo.substring(Math.max(0,bankAccountNo.length()-4));
            StringBuffer accountStr=new StringBuffer();

            //用户姓名
            accountStr.append(mfundgate.realName);
            accountStr.append(ResourceUtils.getString(FundOpenAccountActivity.this,"up_fund_certy_text"));
            accountStr.append(xcard);
            accountStr.append(")");
            accountStr.append("\n");
            accountStr.append(bankAccountName);
            accountStr.append(ResourceUtils.getString(FundOpenAccountActivity.this,"up_fund_weihao"));
            accountStr.append(card4);
            // The gray span covers the final bank-name-length + 7 characters of the text. For
            // example, a 4-character bank name grays the last 11 characters.
            int tegLen=bankAccountName.length()+7;
            //灰色文字
            SpannableString spanStr = new SpannableString(accountStr.toString());
            spanStr.setSpan(new ForegroundColorSpan(Color.GRAY), accountStr.toString().length()-tegLen, accountStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spanStr);
        }


        //用户协议
        agreementView=(TextView) findViewById(ResourceUtils.getId(FundOpenAccountActivity.this,"agreement"));
        String plainText=agreementView.getText().toString();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(plainText);

        ClickSpan clickSpan = new ClickSpan(new ClickSpan.onSpanClickListener() {
            @Override
            public void onSpanClick() {
                Intent intent = new Intent(context, WebAppActivity.class);
                intent.putExtra("url", Constants.getBaseUrl() + "/user_protocol.html");
                intent.putExtra("title", ResourceUtils.getString(context, "up_title_user_agreement"));
                startActivity(intent);
            }
        });

        // The clickable range is fixed at characters 3 to 7 of the layout's agreement text (end 8
        // is exclusive), so that text must be at least 8 characters long.
        spannableString.setSpan(clickSpan, 3, 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not passed to its clickable span.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(spannableString);



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重复点击问题
                if (!getNextBtnClickable()) return;
                // The button stays disabled until the request answers; both callbacks re-enable it
                // and close the progress dialog.
                setNextBtnClickable(false);

                StringBuffer url = new StringBuffer();
                url.append(Constants.getBaseUrl()).append("/fund/openFundAccount");
                url.append("?merchantId=").append(mfundgate.merchantId);
                url.append("&fundMerchantId=").append(mfundgate.fund_merchantId);
                url.append("&userId=").append(mfundgate.userId);
                url.append("&custName=").append(mfundgate.realName);
                url.append("&certType=").append(mfundgate.cardType);
                url.append("&certId=").append(mfundgate.cardNo);
                url.append("&teleNo=").append(mfundgate.mobileNo);
                url.append("&bankNo=").append(bankCode);
                // accountNo may be the first card's number, filled in above.
                url.append("&custBankNo=").append(mfundgate.accountNo);

                FundOpenAccountActivity.this.post(url.toString(), true, new ResultCallback() {
                    @Override
                    public <T> void onModel(T model) {
                        setNextBtnClickable(true);
                        closeProgressDialog();
                        // Only success tells the caller anything; on failure the screen stays open
                        // for another try.
                        PayUtils.notifyPaySucceed( mCallback, FundOpenAccountActivity.this);
                    }

                    @Override
                    public void onFailure(BaseModel model) {

                        setNextBtnClickable(true);
                        closeProgressDialog();
                    }
                }, BaseModel.class);

            }
        });

    }

}
