/*
 * Shows the result of a successful investment from a ZdxInvestVo passed in the intent, with a
 * close button that finishes the page. ButterKnife binds the views in initViews, which has to
 * happen before initListeners uses mCloseBtn and before initData fills in the texts.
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
import com.galrono.firstp2p.vo.ZdxInvestVo;

/**
 * 投资成功页面
 */
public class ZdxInvestSuccessActivity extends BaseActivity{
    /** bean */
    private ZdxInvestVo investVo;
    /**
     * Package-private so the generated binder can assign these fields directly.
     */
    @Bind(R.id.invest_success_message) TextView mInvestHintTV;
    @Bind(R.id.investsuccess_name) TextView mProjectNameTV;
    @Bind(R.id.investsuccess_money) TextView mMoneyTV;
    @Bind(R.id.investsuccess_incomeday) TextView mRepayStartTimeTV;
    @Bind(R.id.investsuccess_btn_close) Button mCloseBtn;

    /**
     * Stores the bean under the key that initData reads.
     */
    public static Intent createIntent(Context context, ZdxInvestVo investVo) {
        Intent it = new Intent(context, ZdxInvestSuccessActivity.class);
        it.putExtra("key_successbean", investVo);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.zdx_investsuccess_activity);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {

        mCloseBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.investsuccess_btn_close:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Read as a Serializable extra, the same way createIntent stores it.
        investVo = (ZdxInvestVo) getIntent().getSerializableExtra("key_successbean");
        setTitleText("提示");

        // Without a bean the views keep their layout text.
        if(investVo != null){
            mInvestHintTV.setText(investVo.mInvestHint);
            mProjectNameTV.setText(investVo.mProjectName);
            // The amount gets the 元 unit appended, so 1000 shows as 1000元.
            mMoneyTV.setText(investVo.mMoney+"元");
            mRepayStartTimeTV .setText(investVo.mRepayStartTime);
        }

    }

}
