/*
 * Final registration screen with two buttons. The registBean read in initData, under the same
 * extra key that newIntent uses, decides where each button leads. When getFrom is 0, control goes
 * back to LoginActivity through a numbered callback. Otherwise GesturePWActivity is opened with
 * key_forcegotomain set. Both buttons then send callback 1 to both earlier registration step
 * activities.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.RegistBean;
import com.galrono.firstp2p.common.CommonUtil;

public class RegistSuccessActivity extends BaseActivity {

    @Bind(R.id.registsuccess_btn_gotoauthentication)
    Button btn_gotoauthen;

    @Bind(R.id.registsuccess_btn_walkaround)
    Button btn_walkaround;

    public static Intent newIntent(Context context, RegistBean registBean) {
        Intent intent = new Intent(context, RegistSuccessActivity.class);
        intent.putExtra("key_registbean", registBean);
        return intent;
    }

    /**
     * The body is empty and does not call super, so the back key has no effect here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_registsuccess);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initListeners() {
        btn_gotoauthen.setOnClickListener(this);
        btn_walkaround.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.registsuccess_btn_gotoauthentication:

                CommonUtil.trackEvent(this, "registrationIdentification");
                // When getFrom is 0, code 32 goes to LoginActivity and the screen finishes. Any
                // other value starts GesturePWActivity and then AuthenticationActivity with an
                // empty string, so authentication is the last screen started.
                if (registBean.getFrom() == 0) {
                    CommonUtil.invokeCallBack(LoginActivity.class, 32, new Object[0]);
                    finish();
                } else {
                    Intent intent = new Intent(this, GesturePWActivity.class);
                    intent.putExtra("key_forcegotomain", true);
                    startActivity(intent);
                    startActivity(AuthenticationActivity.createIntent(getActivityContext(), ""));
                    finish();
                }

                // These run after either branch, even after finish has been called, so both step
                // screens receive code 1 either way.
                CommonUtil.invokeCallBack(RegistStepOneActivity.class, 1, new Object[0]);
                CommonUtil.invokeCallBack(RegistStepTwoActivity.class, 1, new Object[0]);

                break;
            case R.id.registsuccess_btn_walkaround:
                CommonUtil.trackEvent(this, "registrationDiscover");
                // The same split as above, but with code 33 and no authentication screen.
                if (registBean.getFrom() == 0) {
                    CommonUtil.invokeCallBack(LoginActivity.class, 33, new Object[0]);
                    finish();
                } else {
                    Intent intent = new Intent(this, GesturePWActivity.class);
                    intent.putExtra("key_forcegotomain", true);
                    startActivity(intent);
                    finish();
                }

                CommonUtil.invokeCallBack(RegistStepOneActivity.class, 1, new Object[0]);
                CommonUtil.invokeCallBack(RegistStepTwoActivity.class, 1, new Object[0]);

                break;
            default:
                break;

        }
    }

    RegistBean registBean;

    @Override
    protected void initData() {

        // onClickEvent reads getFrom from this bean, so the extra must be present before either
        // button is pressed.
        registBean = getIntent().getParcelableExtra("key_registbean");
        CommonUtil.trackEvent(this, "registration");
    }


}
