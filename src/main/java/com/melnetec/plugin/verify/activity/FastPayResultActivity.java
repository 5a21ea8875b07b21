/*
 * Shows the result of a fast-pay verification, chosen by the "status" string extra. "00" shows
 * success, "02" shows in progress with a tip, and "01" shows failure with a tip ending in a
 * support phone number that opens the dialer when tapped. Back presses are ignored and the title's
 * left button is hidden, so the bottom button is the way out. On "01" that button starts
 * VerifyActivity again and finishes this screen. On any other status it calls
 * CommonUtils.exitVerify.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.FastPayModel;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.ClickSpan.onSpanClickListener;
import com.melnetec.plugin.verify.views.UcfTitleView;

public class FastPayResultActivity extends BaseActivity
{
    Context mContext;
    private TextView mMessage;
    private TextView mSubMessage;
    private ImageView mStateImg;
    private Button mButton;
    private FastPayModel mFastPayModel;
    private String mAccountNo;
    String mStatus;
    private String mLimitAmount;

    /**
     * Swallowing back presses keeps the user on the result until they tap the button.
     */
    @Override
    public void onBackPressed()
    {
        // 不可回退
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = FastPayResultActivity.this;
        setContentView(ResourceUtils.getLayoutId(mContext, "rz_fast_pay_verify_result_activity"));
        UcfTitleView mUcfTitleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        mUcfTitleView.setTitle(ResourceUtils.getString(this, "rz_title_verify_result"));
        mUcfTitleView.setLeftButtonVisible(false);
        mMessage = (TextView) findViewById(ResourceUtils.getViewId(mContext, "message"));
        mSubMessage = (TextView) findViewById(ResourceUtils.getViewId(mContext, "sub_message"));
        mStateImg = (ImageView) findViewById(ResourceUtils.getViewId(mContext, "image"));
        Intent intent = getIntent();
        // When there is no intent, mStatus stays null, so refresh matches no case and the button
        // takes the exitVerify path.
        if (intent != null)
        {
            mFastPayModel = (FastPayModel) intent.getSerializableExtra("fastPayModel");
            mAccountNo = intent.getStringExtra("accountNo");
            mStatus = intent.getStringExtra("status");
            mLimitAmount = intent.getStringExtra("limit");
        }

        mButton = (Button) findViewById(ResourceUtils.getViewId(mContext, "finish_button"));

        mButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // "01" is the only status that sends the user back to start a new verification.
                if ("01".equals(mStatus))
                {
                	Intent intent = new Intent(mContext, VerifyActivity.class);
                    startActivity(intent);
                    finish();
                }
                else
                {
                	CommonUtils.exitVerify(mContext);
                }
            }
        });

        refresh(mStatus);
    }

    private void refresh(String status)
    {
        // For a status other than "00", "01" or "02", both stay null. The texts then end up empty,
        // and the image and button keep their layout defaults.
        SpannableStringBuilder builder = null;
        String message = null;
        if ("00".equals(status))
        {
            mStateImg.setImageResource(ResourceUtils.getDrawableId(mContext, "rz_success"));
            message = ResourceUtils.getString(mContext, "rz_fast_verify_success");
            // A single space leaves the sub-message blank on success.
            builder = new SpannableStringBuilder(" ");
            mButton.setText(ResourceUtils.getString(mContext, "rz_btn_finish"));
        }
        else if ("02".equals(status))
        {
            mStateImg.setImageResource(ResourceUtils.getDrawableId(mContext, "rz_process"));
            message = ResourceUtils.getString(mContext, "rz_verify_process");
            builder = new SpannableStringBuilder(ResourceUtils.getString(mContext, "rz_fast_verify_process_tip"));
        	mButton.setText(ResourceUtils.getString(mContext, "rz_btn_finish"));
        }
        else if ("01".equals(status))
        {
            mStateImg.setImageResource(ResourceUtils.getDrawableId(mContext, "rz_failure"));
            message = ResourceUtils.getString(mContext, "rz_verify_failed");
            builder = new SpannableStringBuilder(ResourceUtils.getString(mContext, "rz_fast_verify_failed_tip") +  ResourceUtils.getString(mContext, "rz_tips_melnetec_phone_num"));
	        // 末尾的客服电话可点击拨号
	        builder.setSpan(new ClickSpan(new onSpanClickListener()
	        {
	            @Override
	            public void onSpanClick()
	            {
	            	// ACTION_DIAL only opens the dialer with the number filled in; the user still
	            	// has to place the call.
	            	Uri uri = Uri.parse("tel:" + ResourceUtils.getString(mContext, "rz_tips_melnetec_phone_num"));
	                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
	                mContext.startActivity(intent);
	            }
	        }), builder.length() - 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mButton.setText(ResourceUtils.getString(mContext, "rz_btn_finish"));
        }

        mMessage.setText(message);
        // The movement method lets touches on the sub-message reach its spans, such as the dial
        // span set for "01".
        mSubMessage.setMovementMethod(LinkMovementMethod.getInstance());
        mSubMessage.setText(builder);
    }
}
