/*
 * Lets a tester pick which environment or test screen to open. The three test buttons start
 * TesterActivity with a "fromtag" value of 1, 2 or 3 and close this screen. The remaining buttons
 * open SuperManActivity, open a web page in WebViewActivity, or erase this app's data. Each button
 * is wired to this activity as its click listener, so every tap goes through onClickEvent, which
 * switches on the view id.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

public class TesterChooseActivity extends BaseActivity {

    private Button btnP2p;
    private Button btnFund;
    private Button btnOapi;
    private Button btnSuperman;
    private Button btnDjs1;
    private Button btnDjs2;

    private Button btnWipeAll;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tester_choose);
    }

    @Override
    protected void initViews() {
        btnP2p = (Button) findViewById(R.id.btnp2p);
        btnFund = (Button) findViewById(R.id.btnfund);
        btnOapi = (Button) findViewById(R.id.btnoapi);
        btnSuperman = (Button) findViewById(R.id.btnsuperman);
        btnDjs1 = (Button) findViewById(R.id.djs1);
        btnDjs2 = (Button) findViewById(R.id.djs2);
        btnWipeAll = (Button) findViewById(R.id.btn_wipe_all);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        btnP2p.setOnClickListener(this);
        btnFund.setOnClickListener(this);
        btnOapi.setOnClickListener(this);
        btnSuperman.setOnClickListener(this);
        btnDjs1.setOnClickListener(this);
        btnDjs2.setOnClickListener(this);
        btnWipeAll.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnp2p:
                // Tapping the first test button passes fromtag 1, the second passes 2 and the
                // third passes 3; TesterActivity reads that number to tell them apart. Each of
                // these also calls finish(), so Back will not return here.
                Intent p2p = new Intent(this, TesterActivity.class);
                p2p.putExtra("fromtag", 1);
                this.startActivity(p2p);
                this.finish();
                break;
            case R.id.btnfund:
                Intent fund = new Intent(this, TesterActivity.class);
                fund.putExtra("fromtag", 2);
                this.startActivity(fund);
                this.finish();
                break;
            case R.id.btnoapi:
                Intent oapi = new Intent(this, TesterActivity.class);
                oapi.putExtra("fromtag", 3);
                this.startActivity(oapi);
                this.finish();
                break;
            case R.id.btnsuperman:
                // Unlike the fromtag cases, this screen stays open under SuperManActivity.
                startActivity(new Intent(getBaseActivity(), SuperManActivity.class));
                break;
            case R.id.djs1:
                // Both web buttons build the same intent for WebViewActivity, with a "title" extra
                // and a "url" extra; only the host of the url differs between them.
                Intent djs1 = new Intent(this, WebViewActivity.class);
                djs1.putExtra("title", "大金所");
                djs1.putExtra("url", "http://test12.api.open.example/store/redirect?app_id=YOUR_APP_ID&dealid=mcu&page_type=1");
                startActivity(djs1);
                break;
            case R.id.djs2:
                Intent djs2 = new Intent(this, WebViewActivity.class);
                djs2.putExtra("title", "大金所");
                djs2.putExtra("url", "http://test32.api.open.example/store/redirect?app_id=YOUR_APP_ID&dealid=mcu&page_type=1");
                startActivity(djs2);
                break;
            case R.id.btn_wipe_all:
                clearAppData();
                break;
            default:
                break;
        }
    }

    // 通过 pm 命令清除本应用的全部数据
    private void clearAppData() {
        // The package name is written out in full here rather than read at runtime, so it must be
        // changed if the application id changes.
        String packageName = "com.galrono.firstp2p";
        String command = "pm clear " + packageName;
        try {
            // Runtime.exec returns as soon as the process starts and its result is not checked.
            // Any failure to launch the command is only printed, and the screen stays as it is.
            Runtime.getRuntime().exec(command);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
