/*
 * Shows the outcome of an investment, choosing the success or the failure layout from the
 * launching intent. The base activity calls initLayout, initViews, initListeners and initData in
 * that order, so the view fields are already bound when initData fills them. Only the OK button is
 * wired, and it just closes the screen.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

/**
 * 投资结果页：成功时显示投资金额（extra "money"），失败时显示服务器的错误信息（extra "error"）
 */
public class CommonResultActivity extends BaseActivity {

    private ImageView resultImage;
    private TextView titleText;
    private TextView messageText;
    private Button okButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_success);
    }

    @Override
    protected void initViews() {
        initTitleBar(true, true);
        resultImage = (ImageView) findViewById(R.id.img_result);
        titleText = (TextView) findViewById(R.id.tv_title);
        messageText = (TextView) findViewById(R.id.success_message);
        okButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initListeners() {
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presence of an "error" extra alone picks the failure branch; an empty error string
        // still counts as failure and shows an empty message.
        String error = getIntent().getStringExtra("error");
        if (error == null) {
            setTitleText("投资成功");
            resultImage.setImageResource(R.drawable.invest_success_icon);
            titleText.setText("投资成功");
            // String concatenation prints null as text, so a missing "money" extra shows as
            // "投资金额：null元" rather than failing.
            messageText.setText("投资金额：" + getIntent().getStringExtra("money") + "元");
        } else {
            setTitleText("投资失败");
            resultImage.setImageResource(R.drawable.fund_img_record_status_fail);
            titleText.setText("投资失败");
            messageText.setText(error);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.btn_ok) {
            finish();
        }
    }
}
