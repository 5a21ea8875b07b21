/*
 * Shows the broker name carried by its launching intent; createIntent is the way to build that
 * intent, since it sets the extra initViews reads.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;

/**
 * 券商开户插件退出后的结果页：显示所选券商，完成按钮关闭本页。
 */
public class StockMultiplyOpenSuccessActivity extends StockBaseActivity {

    public static Intent createIntent(Activity context, String brokerName) {
        Intent intent = new Intent(context, StockMultiplyOpenSuccessActivity.class);
        // Must match the key read in initViews; a null name leaves the text empty.
        intent.putExtra("broker_name", brokerName);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_multiply_open_success_activity);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("broker_name"));
        findViewById(R.id.btn_ok).setOnClickListener(new SuccessFinishClickListener(this));
    }
}
