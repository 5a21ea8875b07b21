/*
 * Payment-success screen that offers a trading app and a way back to the order list. initData
 * checks whether the app's package is installed. It labels the button to open or download the app
 * accordingly and shows the download tip only when the app is missing. A button tap is handed to
 * TradeAppLauncher. Back-to-list opens PeiziActivity and finishes, and the back key is consumed.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.TradeAppLauncher;

public class PeiziSucActivity extends BaseActivity {
    Button downloadButton;
    TextView downloadTip;
    RelativeLayout backToListLayout;
    TradeAppLauncher downloader;

    @Override
    protected void initContentView() {
        setContentView(R.layout.peizisuc);
    }

    @Override
    protected void initViews() {
        downloadButton = (Button) this.findViewById(R.id.peizisuc_btn_download);
        downloadTip = (TextView) this.findViewById(R.id.peizisuc_tv_downloadtip);
        backToListLayout = (RelativeLayout) this.findViewById(R.id.peizisuc_rela_backtolist);
    }

    @Override
    protected void initListeners() {
        downloadButton.setOnClickListener(this);
        backToListLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created in initData, before any click can reach onClickEvent.
        downloader = new TradeAppLauncher(this);
        this.setTitleText("支付成功");
        boolean is = CommonUtil.isPackageInstalled((Context) this, "com.hundsun.stockwinner.homs");
        if (is) {
            downloadButton.setText("打开HOMES交易软件");
            downloadTip.setVisibility(View.GONE);
        } else {
            downloadButton.setText("下载HOMES交易软件");
            downloadTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.peizisuc_btn_download:
                // The same call runs whichever label the button shows; this method does not choose
                // between opening and downloading.
                downloader.launchTradeApp();
                break;
            case R.id.peizisuc_rela_backtolist:
                Intent intent = new Intent(PeiziSucActivity.this, PeiziActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps this screen open, so the back-to-list row is the only
            // exit here.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
