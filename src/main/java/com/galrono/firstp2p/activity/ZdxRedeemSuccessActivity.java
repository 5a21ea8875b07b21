/*
 * Shows the result of a redemption. createIntent packs a ZdxRedeemVo into the launch intent;
 * initData reads it back and writes its hint, time and finish time, plus a sentence around the
 * expiry value, into the bound views. Views are bound by ButterKnife in initViews, so the
 * close-button listener in initListeners and the text filling in initData depend on that binding
 * having run first. The confirm button finishes the page.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.ZdxRedeemVo;

/**
 * 智多鑫赎回成功页
 */

public class ZdxRedeemSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_zdx_redeem_hint)
    TextView mRedeemHintTV;

    @Bind(R.id.tv_zdx_redeem_time)
    TextView mTimeTV;

    @Bind(R.id.tv_zdx_redeem_finish_time)
    TextView mFinishTimeTV;

    @Bind(R.id.tv_zdx_redeem_expiry_interest)
    TextView mExpiryInterestTV;

    @Bind(R.id.btn_zdx_redeem_confirm)
    Button mCloseBtn;

    private ZdxRedeemVo redeemVo;

    /**
     * Stores the value under "key_successbean", the key initData reads. The page must be started
     * with this intent, because initData uses the value without a null check.
     */
    public static Intent createIntent(Context context, ZdxRedeemVo redeemVo){
        Intent intent = new Intent(context, ZdxRedeemSuccessActivity.class);
        intent.putExtra("key_successbean", redeemVo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.zdx_redeemsuccess_activity);
    }

    @Override
    protected void initViews() {
        // Binding must follow setContentView so the IDs resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the confirm button's ID is handled, and it closes the page.
        switch (v.getId()){
            case R.id.btn_zdx_redeem_confirm:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

        redeemVo = (ZdxRedeemVo) getIntent().getSerializableExtra("key_successbean");
        setTitleText("提示");

        mRedeemHintTV.setText(redeemVo.mRedeemHint);
        mTimeTV.setText(redeemVo.mTime);
        mFinishTimeTV.setText(redeemVo.mPredictRedeemFinishTime);
        // highlightTexts gets the full sentence, a color and the expiry value to mark within it,
        // so the value appears both inside the sentence and as the text to highlight.
        mExpiryInterestTV.setText(
                CommonUtil.highlightTexts("未到账收益将在" + redeemVo.mExpiryInterest + "结算并发放到您的账户",
                        getResources().getColor(R.color.ui_440_red2), new String[]{redeemVo.mExpiryInterest}));
    }



}
