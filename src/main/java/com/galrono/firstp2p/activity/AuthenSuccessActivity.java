/*
 * Shown after authentication succeeds, with two choices. Bind card goes to the next verification
 * step via AuthUtil, passing the "mStrMarks" extra read in initData. Walk around opens
 * TabNewMainActivity. Both choices finish this screen.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.util.AuthUtil;

public class AuthenSuccessActivity extends BaseActivity implements View.OnClickListener{

    Button bindCardButton;
    Button walkButton;

    String marks;

    @Override
    protected void setLayout() {

        setContentView(R.layout.activity_authen_success);
    }

    @Override
    protected void initViews() {

        bindCardButton = (Button) findViewById(R.id.btn_bind_card);
        walkButton = (Button) findViewById(R.id.btn_walkaround);
    }

    @Override
    protected void setListeners() {

        bindCardButton.setOnClickListener(this);
        walkButton.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {

        Intent intent = null;

        switch (v.getId()){

            case R.id.btn_bind_card:

                // marks may be null if the launching intent had no "mStrMarks" extra.
                AuthUtil.gotoVerifyStep(getContext(), marks);

                finish();

                break;

            case R.id.btn_walkaround:

                intent = new Intent(getActivity(), TabNewMainActivity.class);

                startActivity(intent);

                finish();

                break;
        }
    }

    @Override
    protected void initData() {

        marks = getIntent().getStringExtra("mStrMarks");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish is called here, and the key still goes on to super.onKeyDown afterwards.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
