/*
 * Shows a result screen with a message and an amount taken from the VoicePayAuth passed as
 * "voice_pay_auth". initData copies ivrShowMsg and ivrAuthAmount before initView binds the views
 * and showView fills them, so the order in onCreate matters. The back key is ignored and the
 * title's left button is hidden. That leaves finish_button, which opens VerifyActivity and closes
 * this screen, as the only way on. A support line ends in a tappable number that opens the dialer.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.VoicePayAuth;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.UcfTitleView;

public class VoicePayResultActivity extends BaseActivity {

    private static final String LTAG = VoicePayResultActivity.class.getSimpleName();

    Context mContext;

    private TextView mTVPhone;

    private TextView mTVMoney;

    private String mMsgPhone;

    private String mMoney;

    private VoicePayAuth mVoicePayAuth;

    private Button mButton;

    private TextView mTVUcfPhone;

    private UcfTitleView titleView;

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mVoicePayAuth = (VoicePayAuth) intent
                    .getSerializableExtra("voice_pay_auth");
            // Reads the fields without checking the extra itself, so callers are expected to
            // always pass voice_pay_auth.
            mMsgPhone = mVoicePayAuth.ivrShowMsg;
            mMoney = mVoicePayAuth.ivrAuthAmount;

        }

    }

    private void initView() {
        titleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        mTVPhone = (TextView) findViewById(ResourceUtils.getId(this,
                "sub_message_phone"));
        mTVMoney = (TextView) findViewById(ResourceUtils.getId(this,
                "sub_message_money"));
        mTVUcfPhone = (TextView) findViewById(ResourceUtils.getId(this, "tv_phone"));
        mButton = (Button) findViewById(ResourceUtils.getId(mContext,
                "finish_button"));
        showView();
    }

    private void showView() {
        titleView.setTitle(ResourceUtils.getString(this,
                "rz_title_verify_result"));
        titleView.setLeftButtonVisible(false);
        // Empty values leave the layout's default text in place.
        if (!CommonUtils.isEmpty(mMsgPhone)) {
            mTVPhone.setText(mMsgPhone);
        }
        if (!CommonUtils.isEmpty(mMoney)) {
            mTVMoney.setText(setMoney(mMoney));
        }
        // Needed so taps reach the click span at the end of the phone line.
        mTVUcfPhone.setMovementMethod(LinkMovementMethod.getInstance());
        mTVUcfPhone.setText(setPhone());

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VerifyActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        //禁用返回

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(ResourceUtils.getLayout(mContext,
                "rz_voice_pay_verify_result_activity"));
        initData();
        initView();
    }

    /**
     * Formats the amount into the tip resource and colors money.length() characters starting at
     * offset 24, e.g. characters 24 to 28 for "1.50". The formatted text must therefore place the
     * amount at that offset.
     */
    public SpannableStringBuilder setMoney(String money) {
        String content = String.format(
                ResourceUtils.getString(mContext,
                        "rz_voice_verify_money_tip"), money);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources()
                .getColor(
                        ResourceUtils.getColor(mContext,
                                "rz_orange_color")));
        style.setSpan(span, 24, money.length() + 24,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * Joins the label and number resources and makes the last ten characters clickable, e.g. 12 to
     * 22 for a 22-character text, so the number is covered only if it is ten characters long.
     */
    public SpannableStringBuilder setPhone() {
        String contentBlack=ResourceUtils.getString(mContext,
                "rz_voice_verify_ucf_phone");
        String contentNum=ResourceUtils.getString(mContext,
                "rz_voice_verify_ucf_phonenum");
        SpannableStringBuilder content = new SpannableStringBuilder(contentBlack +contentNum);
        ClickSpan clickSpan = new ClickSpan(new ClickSpan.onSpanClickListener() {
            @Override
            public void onSpanClick() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + ResourceUtils.getString(mContext,
                        "rz_voice_verify_ucf_phonenum"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                mContext.startActivity(intent);
            }
        });
        content.setSpan(clickSpan, content.length()-10, content.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return content;
    }

}
