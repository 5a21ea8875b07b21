/*
 * Confirmation screen shown after an extract request succeeds, titled from the intent's title
 * extra. Its only way out is the back-to-list row, which opens PeiziActivity and finishes this
 * screen. The hardware back key is consumed, so pressing it does nothing.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;

/**
 * 提取配资
 * 申请成功后跳转到的页面
 */
public class PeiziAddExtractSucActivity extends BaseActivity {

    private RelativeLayout backToListLayout;
    private String title; //标题

    @Override
    protected void initContentView() {
        setContentView(R.layout.peiziconfirm);
        // The title bar is set up in initContentView, right after the layout, so setTitleText
        // below has a bar to write to.
        initTitleBar(false, false);
        Intent intent = getIntent();
        if (intent != null) {
            this.title = intent.getStringExtra("title");
            setTitleText(title);
        }

    }

    @Override
    protected void initViews() {
        backToListLayout = (RelativeLayout) this
                .findViewById(R.id.peiziconfirm_rela_backtolist);
    }

    @Override
    protected void initListeners() {
        backToListLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.peiziconfirm_rela_backtolist:
                Intent intent = new Intent(PeiziAddExtractSucActivity.this, PeiziActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity stays open.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
