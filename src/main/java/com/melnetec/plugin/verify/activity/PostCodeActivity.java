/*
 * Collects the SMS code for a fast-pay authorisation that an earlier step started. onCreate reads
 * the preauth result, the fast-pay model, the card number and the phone from the intent, and the
 * next button runs submit. submit checks the code length and posts the code with merchantId,
 * userId and the preauth tradeNo. On success it opens FastPayResultActivity with the returned
 * status and limit and finishes. On failure it only closes the progress dialog and stays on this
 * page.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.FastPayAuthState;
import com.melnetec.plugin.verify.model.FastPayModel;
import com.melnetec.plugin.verify.model.FastPayPreAuth;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

/**
 * 快捷支付认证的短信验证码页：提交预认证的流水号与验证码，结果页显示认证状态。
 * extras：fastPayPreAuth 预认证结果，fastPayModel 快捷支付信息，accountNo 卡号，phone 手机号。
 */
public class PostCodeActivity extends BaseActivity {

    /**
     * Supplies the tradeNo that is sent with the code.
     */
    FastPayPreAuth mPreAuth;
    /**
     * Its merchantId and userId go into the request, and the model itself is passed on unchanged
     * to the result page.
     */
    FastPayModel mFastPayModel;
    String mAccountNo;
    EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "rz_post_code_activity"));
        Intent intent = getIntent();
        // Both of these extras must be present, because submit reads fields from them.
        mPreAuth = (FastPayPreAuth) intent.getSerializableExtra("fastPayPreAuth");
        mFastPayModel = (FastPayModel) intent.getSerializableExtra("fastPayModel");
        mAccountNo = intent.getStringExtra("accountNo");
        // A missing phone shows as an empty string in the prompt.
        String phone = intent.getStringExtra("phone");

        UcfTitleView title = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        title.setTitle(ResourceUtils.getString(this, "rz_title_fast_pay_verify"));
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(ResourceUtils.getViewId(this, "phone_number"))).setText(
                ResourceUtils.getString(this, "rz_input_phone_num") + (phone == null ? "" : phone)
                        + ResourceUtils.getString(this, "rz_received_msg_code"));
        mCodeEdit = (EditText) findViewById(ResourceUtils.getViewId(this, "edit_code"));
        findViewById(ResourceUtils.getViewId(this, "next")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    final void submit() {
        String smsCode = mCodeEdit.getText().toString();
        // Only the length is checked; e.g. a five-character entry shows a toast and nothing is
        // sent.
        if (smsCode.length() != 6) {
            UcfToast.makeText(this, ResourceUtils.getString(this, "rz_validate_sms_code")).show();
            return;
        }
        StringBuffer url = new StringBuffer();
        // The parameters are appended to the query string in this order.
        url.append(VerifyConstants.getCurrUrl()).append("/fastPay/auth").append("?");
        url.append("merchantId=").append(mFastPayModel.merchantId);
        url.append("&userId=").append(mFastPayModel.userId);
        url.append("&tradeNo=").append(mPreAuth.tradeNo);
        url.append("&smsCode=").append(smsCode);
        post(url.toString(), true, new ModelCallback() {
            @Override
            public <T> void onModel(T model) {
                // Both callbacks close the progress dialog first.
                closeProgressDialog();
                // The cast matches FastPayAuthState.class, which is passed as post's last
                // argument.
                FastPayAuthState state = (FastPayAuthState) model;
                Intent intent = new Intent(PostCodeActivity.this, FastPayResultActivity.class);
                intent.putExtra("fastPayModel", mFastPayModel);
                intent.putExtra("accountNo", mAccountNo);
                intent.putExtra("status", state.getStatus());
                intent.putExtra("limit", state.fastPayLimitAmount);
                startActivity(intent);
                // Finishing removes this page, so back from the result page does not return to
                // code entry.
                finish();
            }

            @Override
            public void onFailure(BaseModel model) {
                // The page stays open with the entered code, so the user can submit again.
                closeProgressDialog();
            }
        }, FastPayAuthState.class);
    }
}
