/*
 * Builds the settings screen. initViews finds the rows and wires two slide switches, initListeners
 * routes every row's taps into onClickEvent, and initData fills in the version, the masked phone
 * and the shake switch state. The gesture switch, the gesture time row and the pay password hint
 * are refreshed in onResume instead, because other screens can change them while this one is
 * paused. A tap opens another screen, sends the user to verification first, dials support or asks
 * to confirm logout. onActivityResult only acts on an OK result for request 3 or 4.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.SlideSwitch;

/**
 * 设置: security entries, the gesture lock and shake-to-screenshot switches, help and about, and
 * logout.
 */
public class SettingActivity extends BaseActivity {

    /**
     * 手势密码开关
     */
    SlideSwitch slideSwitch;
    /**
     * 摇一摇截屏开关
     */
    SlideSwitch shakeSwitch;
    /**
     * Knob of the gesture switch; initData also posts the deferred set-up on it, so that set-up
     * runs after the knob is laid out.
     */
    View slideView;
    /**
     * Knob of the shake switch; initData posts SettingLoadRunnable on it, so that runnable runs
     * after layout.
     */
    View slideShakeView;
    TextView gestureTimesText;
    TextView payPasswordHint;
    View payPasswordArrow;
    /**
     * Row that opens the gesture time screen; onResume shows it only while the gesture lock is on.
     */
    LinearLayout gestureTimeLayout;
    /**
     * Logout row, hidden by initData when nobody is signed in.
     */
    View logoutLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        setBackButton(true, true);
        setTitle("设置");
        gestureTimeLayout = (LinearLayout) findViewById(R.id.ll_modify_gesture_pwtime);
        gestureTimesText = (TextView) findViewById(R.id.settings_tv_gesturetimes);
        payPasswordHint = (TextView) findViewById(R.id.tv_transaction_password_no_authen_hint);
        payPasswordArrow = findViewById(R.id.iv_transaction_password_right_arrow);
        logoutLayout = findViewById(R.id.ll_setting_logout);

        slideView = findViewById(R.id.slide_view);
        // Each SlideSwitch gets its touch area, its shadow track and its knob view; the listener
        // is given this activity so it can react to toggles.
        slideSwitch = new SlideSwitch();
        slideSwitch.setTouchView(findViewById(R.id.slide_parent));
        slideSwitch.setShadowView(findViewById(R.id.slide_bottom));
        slideSwitch.setSlideView(slideView);
        slideSwitch.setListener(new SettingGestureCallback(this));

        slideShakeView = findViewById(R.id.slide_shake_view);
        shakeSwitch = new SlideSwitch();
        shakeSwitch.setTouchView(findViewById(R.id.slide_shake_parent));
        shakeSwitch.setShadowView(findViewById(R.id.slide_shake_bottom));
        shakeSwitch.setSlideView(slideShakeView);
        shakeSwitch.setListener(new SettingShakeCallback(this));
    }

    @Override
    protected void initListeners() {
        // Every tappable row shares this activity as its click listener, so each tap arrives in
        // onClickEvent and is told apart by view id.
        int[] ids = { R.id.ll_security_authen, R.id.ll_setting_customer_service, R.id.ll_setting_help_center,
                R.id.ll_setting_feedback, R.id.ll_modify_gesture_pwtime, R.id.ll_setting_change_login_password,
                R.id.ll_setting_transaction_password, R.id.ll_settting_aboutus, R.id.ll_setting_logout };
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_version)).setText(ConfigPrefs.getInstance().getVersionName());
        // When signed in, the mobile number is shown after passing through StringUtil.maskMiddle;
        // when signed out, only the logout row changes.
        if (UserInfoUtil.isLogin()) {
            ((TextView) findViewById(R.id.tv_user_phone)).setText(
                    StringUtil.maskMiddle(UserInfoUtil.getUserinfo().getMobile(), 3, 4, "*"));
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
        // The shake state is read from the "config" store under key_cutscreenstatus, before the
        // switches are laid out.
        shakeSwitch.setOn(CommonUtil.getBoolean2(this, "config", "key_cutscreenstatus"));
        // The switches measure their views, so they are set up after layout.
        slideView.post(new SettingDeferredInitRunnable(this));
        slideShakeView.post(new SettingLoadRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock may have changed in the login or gesture screens.
        boolean gestureOn = GestureLockHelper.isGestureLockEnabled(this);
        slideSwitch.setOn(gestureOn);
        // The time row only applies while a lock is set, so it follows the same flag as the
        // switch.
        gestureTimeLayout.setVisibility(gestureOn ? View.VISIBLE : View.GONE);
        // The time is read and formatted on every resume, so a change made on the gesture time
        // screen shows up on return.
        gestureTimesText.setText(GestureLockHelper.formatGestureTime(GestureLockHelper.getGestureEffectiveTime()));
        boolean authenticated = AuthUtil.isAuthenticated();
        // Hint and arrow are opposites: unauthenticated users see the hint and no arrow, matching
        // the row's tap going to the verify step instead of pay settings.
        payPasswordHint.setVisibility(authenticated ? View.GONE : View.VISIBLE);
        payPasswordArrow.setVisibility(authenticated ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_security_authen:
                // Authenticated users see the finished authentication screen; others are sent to
                // the verify step with marks_refresh_user_info.
                if (AuthUtil.isAuthenticated()) {
                    startActivity(new Intent(this, AuthenticationFinishActivity.class));
                } else {
                    AuthUtil.gotoVerifyStep(this, "marks_refresh_user_info");
                }
                break;
            case R.id.ll_setting_customer_service:
                // Dials the support number taken from SiteConfig, as a tel: address.
                CommonUtil.dial(this, "tel:" + SiteConfig.getCustomerServicePhone());
                break;
            case R.id.ll_setting_help_center:
                showHelp(null);
                break;
            case R.id.ll_setting_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.ll_modify_gesture_pwtime:
                startActivity(new Intent(this, GestureTimeSettingActivity.class));
                break;
            case R.id.ll_setting_change_login_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.ll_setting_transaction_password:
                // Same gate as the authentication row: pay password settings are reached only
                // after authentication.
                if (AuthUtil.isAuthenticated()) {
                    startActivity(new Intent(this, PaySettingActivity.class));
                } else {
                    AuthUtil.gotoVerifyStep(this, "marks_refresh_user_info");
                }
                break;
            case R.id.ll_settting_aboutus:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_setting_logout:
                // Logout happens only through the confirm dialog; SettingDialogListener receives
                // its button taps.
                GeneralDialogBean bean = new GeneralDialogBean();
                bean.setStr_title("确定退出登录吗？");
                bean.setStr_okbtn("确定");
                bean.setStr_cancelbtn("取消");
                bean.setListener(new SettingDialogListener(this));
                getHelper().showGeneralDialog(bean);
                break;
            default:
                break;
        }
    }

    /**
     * Request 4: the lock was on and the password checked, so it is turned off. Request 3: it was
     * off, so the gesture screen sets one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, from either request, leaves the lock and the stored password
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 4) {
            ConfigPrefs.getInstance().setGesturePasswordStatus(1);
            ConfigPrefs.getInstance().setGesturePassword("");
            showToast("手势密码已关闭");
        } else if (requestCode == 3) {
            Intent intent = new Intent(this, GesturePWActivity.class);
            // from_key tells the gesture screen which class started it.
            intent.putExtra("from_key", getClassName());
            startActivity(intent);
        }
    }
}
