/*
 * Shows the screen after a fund account is opened, stating the default risk-tolerance level with
 * that level highlighted in red. The level comes from the launching intent's "key_risktype" extra.
 * Tapping the start-risk text opens FundRiskEstimateActivity. The continue button fires callback
 * 15 registered for WebViewContractFundConfirmActivity and then closes this screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;

public class FundOpenAccountSuccessActivity extends BaseActivity {

    //需要显示风险等级
    String riskType;

    TextView riskTypeText;

    TextView startRiskText;

    Button continueButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fundopensuccess);

    }

    @Override
    protected void initViews() {
        riskTypeText = (TextView) findViewById(R.id.fundopensuc_tv_risktype);
        startRiskText = (TextView) findViewById(R.id.fundopensuc_tv_startrisk);
        continueButton = (Button) findViewById(R.id.fundopensuc_btn_continue);
    }

    @Override
    protected void initListeners() {
        startRiskText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.fundopensuc_tv_startrisk:
                startActivity(new Intent(getActivity(), FundRiskEstimateActivity.class));
                break;
            case R.id.fundopensuc_btn_continue:
                // Callback 15 gets a single empty-string argument, and finish follows it so the
                // user does not come back to this screen.
                CommonUtil.invokeCallBack(WebViewContractFundConfirmActivity.class, 15, new Object[]{""});
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        riskType = getIntent().getStringExtra("key_risktype");
        // A missing or empty extra falls back to a fixed default label, so the highlighted
        // sentence still names a level.
        if(StringUtil.isEmpty(riskType)){
            riskType = "安全型.";
        }
        setTitleText("提示");
        // The same riskType string is appended to the sentence and passed as the text to
        // highlight, so only the level name turns red.
        riskTypeText.setText(CommonUtil.highlightTexts("风险承受能力默认为" + riskType, getColorById(R.color.ui_320_red1), new String[]{riskType}));
    }
}
