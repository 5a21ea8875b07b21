/*
 * Collects a six-digit pay password on an in-app keyboard and checks it with the server. When the
 * sixth digit arrives, the password is RSA-encrypted to Base64, stored in the PayGateModel and
 * sent for verification. On a success status the model and receiver go on to PayActivity, or
 * RESULT_OK goes back to the caller, depending on the "isgotopay" extra. On failure the attempt
 * counts decide whether the user gets a retry/forget dialog or a single-button dialog that reports
 * giving up payment.
 */
package com.melnetec.plugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.view.View;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.VerifyPayWd;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.OnPasswdInputListener;
import com.melnetec.plugin.views.SixPasswdFullScreenEditText;
import com.melnetec.plugin.views.UcfTitleView;

public class IdentifyActivity extends BaseActivity {

    Context mContext;

    MyKeyboardWindow mKeyboard;

    SixPasswdFullScreenEditText mPayEditSix;

    //回调
    ResultReceiver mCallback;

    PayGateModel mPayGate;

    /**
     * Chooses what happens after a correct password: true starts PayActivity, false returns
     * RESULT_OK to the caller.
     */
    boolean isgotopay;

    boolean fromFund;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "up_identify_activity"));
        mContext = this;
        Intent intent = getIntent();
        // With no intent, mPayGate and mCallback stay null and isgotopay stays false.
        if (intent != null) {
            mPayGate = (PayGateModel) intent.getSerializableExtra("data");
            mCallback = intent.getParcelableExtra("key_receiver");
            isgotopay = intent.getBooleanExtra("isgotopay", false);
            fromFund = getIntent().getBooleanExtra("fromfund", false);
        }

        UcfTitleView mTitleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        mTitleView.setTitle(ResourceUtils.getString(this, "up_title_input_passwd"));
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything through mCallback.
                finish();
            }
        });


        mPayEditSix = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getId(mContext, "old_passwd"));
        // TYPE_NULL stops the system soft keyboard from opening, so input comes only from the
        // custom keyboard bound below.
        mPayEditSix.setInputType(InputType.TYPE_NULL);
        mPayEditSix.setOnPasswdInputListener(new OnPasswdInputListener() {
            @Override
            public void onTextChange() {
                // Runs on every change, but sends a request only when the entry reaches exactly
                // six digits.
                if (mPayEditSix.getInputText().length() == 6) {
                    StringBuffer url = new StringBuffer();
                    url.append(Constants.getBaseUrl()).append("/passwd/verifyPayPasswd").append("?");
                    url.append("merchantId=").append(mPayGate.merchantId);
                    url.append("&userId=").append(mPayGate.userId);
                    String encryptXml = PayUtils.rsaEncryptToBase64(mPayEditSix.getInputText());
                    // Stored in the model so the activity started next receives the encrypted
                    // password.
                    mPayGate.localPasswd = encryptXml;
                    url.append("&payPasswd=" + encryptXml);
                    postIgnorStatus(url.toString(), true, new ResultCallback() {

                        @Override
                        public void onFailure(BaseModel model) {
                            closeProgressDialog();
                        }

                        @Override
                        public <T> void onModel(final T t) {
                            closeProgressDialog();
                            VerifyPayWd verifyModel = (VerifyPayWd) t;
                            // A null model clears the digits so the user can type again.
                            if (verifyModel == null) {
                                mPayEditSix.setInputText("");
                                return;
                            }

                            // Both "0" and "00" count as success.
                            if ("0".equals(verifyModel.getStatus())||"00".equals(verifyModel.getStatus())) {

                                if(isgotopay){
                                    Intent intent = new Intent(mContext, PayActivity.class);
                                    // The extra's key is BindedPayActivity's simple class name,
                                    // even though PayActivity is the activity started.
                                    intent.putExtra(BindedPayActivity.class.getSimpleName(),isgotopay);
                                    intent.putExtra("data", mPayGate);
                                    intent.putExtra("key_receiver",mCallback);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // This intent only carries the result to the caller;
                                    // LoadingActivity is not started here.
                                    Intent intent = new Intent(mContext, LoadingActivity.class);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                            } else {
                                String happenedErrMsg = "";
                                boolean verifyOn =false;
                                // A failure without the counts (a general error) shows the server's
                                // message. Otherwise a positive difference means attempts remain.
                                // For example, 5 allowed and 2 errors gives 3 in the message.
                                if (verifyModel.sumTimes == null || verifyModel.errorTimes == null) {
                                    happenedErrMsg = verifyModel.getRespMsg();
                                } else if(Integer.valueOf(verifyModel.sumTimes)-Integer.valueOf(verifyModel.errorTimes) > 0){
                                    verifyOn = true;
                                    happenedErrMsg =String.format(ResourceUtils.getString(mContext,"up_dialog_verify_pw_error"),
                                            Integer.valueOf(Integer.valueOf(verifyModel.sumTimes)-Integer.valueOf(verifyModel.errorTimes)));
                                } else if("0".equals(verifyModel.sumTimes)){
                                    verifyOn =false;
                                    happenedErrMsg =ResourceUtils.getString(mContext,"up_service_busy");
                                } else {
                                    verifyOn =false;
                                    happenedErrMsg =String.format(ResourceUtils.getString(mContext,"up_dialog_verify_try_later"),
                                            Integer.valueOf(verifyModel.sumTimes));
                                }
                                //还有验证机会时，显示重试对话框
                                if(verifyOn) {

                                    // One listener opens ForgetPayPasswdActivity with the model
                                    // and receiver and closes this screen; the other clears the
                                    // digits for another attempt.
                                    PayUtils.showTitleConfirmCancelDialog(mContext, null, happenedErrMsg,
                                            ResourceUtils.getString(mContext, "up_btn_retry"),
                                            ResourceUtils.getString(mContext, "up_btn_forget"),
                                            new View.OnClickListener(){
                                                @Override
                                                public void onClick(View v) {
                                                    //跳转忘记支付密码
                                                    Intent intent = new Intent(mContext, ForgetPayPasswdActivity.class);
                                                    intent.putExtra("data",mPayGate);
                                                    intent.putExtra("key_receiver",
                                                            mCallback);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            }, new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v) {
                                                    mPayEditSix.setInputText("");
                                                }
                                            });

                                } else {
                                    // When no attempts remain, the single button reports giving up
                                    // payment through mCallback.
                                    PayUtils.showSingleButtonDialog(mContext, happenedErrMsg,new View.OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            PayUtils.notifyGiveUpPay(mCallback, mContext);
                                        }

                                    },false,null);
                                }
                            }
                        }
                    }, VerifyPayWd.class,true);
                }
            }
        });
        mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtils.getId(this, "custom_keyboard"));
        // Binds the keyboard to the password field so its key presses fill the field.
        mKeyboard.setInputEditText(mPayEditSix);
        mPayEditSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field brings back the keyboard only if it was hidden with GONE.
                if (mKeyboard.getVisibility() == View.GONE) {
                    mKeyboard.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private int card_num = -1;

    private String mTransaction;

}
