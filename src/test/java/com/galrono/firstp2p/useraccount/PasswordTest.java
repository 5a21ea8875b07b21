/*
 * Walks the password flows through their screens: a forgotten password via picture code, SMS code
 * and, for verified users, the ID number; the change from settings; and the first-login
 * activation. pictureCheck and newPassword are the shared steps. pictureCheck waits until
 * SecurityHandler has issued a picture code for the phone, because the code only exists after the
 * screen asks for one. Results are checked with TestApp.server().state.login, which is non-null
 * for the password the server now holds and null for any other.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.ForgetPasswordActivity;
import com.galrono.firstp2p.activity.LoginActivateActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.ModifyPasswordActivity;
import com.galrono.firstp2p.activity.ResetPasswordActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.VerifyIDCardForResetPasswdActivity;
import com.galrono.firstp2p.activity.VerifyMobileForResetPasswdActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SecurityHandler;

/** Forgotten and changed passwords: picture code, SMS code, identity check, the new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final TestApp app = new TestApp();

    /** From the login screen's "forgot password" to a new password the server takes. */
    @Test
    public void forgottenPasswordIsResetThroughPictureAndSmsCodes() throws Exception {
        String phone = TestApp.newUser();
        // the start loads the site's settings, which offer the "forgot password" link
        app.open(SplashActivity.class);
        app.open(LoginActivity.class);
        // login_tv_tips is the forgot-password link that leads to the picture-code screen.
        app.click(R.id.login_tv_tips);
        pictureCheck(phone);
        VerifyMobileForResetPasswdActivity sms = app.waitFor(VerifyMobileForResetPasswdActivity.class);
        assertEquals("+86 " + phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                UserActions.text(sms, R.id.tv_phone_number));
        // The SMS code is the one the server issued after the picture check passed.
        app.type(R.id.et_sms_verification_code, TestApp.server().state.codeFor(phone));
        app.click(R.id.btn_next_step);
        newPassword("new12345");
        // logged out, the app goes back to its main tabs
        app.waitFor(TabNewMainActivity.class);
        // The new password logs in and the old one is refused, so the server replaced it.
        assertNotNull(TestApp.server().state.login(phone, "new12345"));
        assertNull(TestApp.server().state.login(phone, "abc12345"));
    }

    /** A wrong picture code is refused: the code field is emptied and no SMS goes out. */
    @Test
    public void wrongPictureCodeIsRefused() throws Exception {
        String phone = TestApp.newUser();
        app.open(ForgetPasswordActivity.class);
        app.type(R.id.et_phone_number, phone);
        // The picture code only exists once the screen has requested it for the typed phone, so
        // the test waits before reading it.
        app.waitFor(() -> SecurityHandler.pictureCodeFor(phone) != null);
        String right = SecurityHandler.pictureCodeFor(phone);
        // A code that is surely wrong: 1111 if the right code is 0000, otherwise 0000.
        app.type(R.id.et_verify_code, right.equals("0000") ? "1111" : "0000");
        app.click(R.id.btn_next_step);
        app.waitFor(() -> TestApp.toast() != null);
        assertEquals("图形验证码错误", TestApp.toast());
        assertEquals("", UserActions.text(app.front(), R.id.et_verify_code));
        // No SMS code on the server means the refusal stopped the flow before any SMS was sent.
        assertNull(TestApp.server().state.codeFor(phone));
        assertTrue(app.front() instanceof ForgetPasswordActivity);
    }

    /** A user with a verified identity gives the identity number before the new password; a wrong one is refused. */
    @Test
    public void verifiedUserConfirmsIdentityBeforeTheReset() throws Exception {
        String phone = TestApp.newUser();
        // Setting an ID number on the record makes the flow ask for it after the SMS code.
        TestApp.server().state.find(phone).idno = "11010519491231002X";
        app.open(new Intent(RuntimeEnvironment.getApplication(), VerifyMobileForResetPasswdActivity.class)
                .putExtra("mobile", phone).putExtra("from", "forget"));
        // The screen is opened directly, skipping the step that sends the code, so the test asks
        // the server to issue it.
        TestApp.server().state.sendCode(phone);
        app.type(R.id.et_sms_verification_code, TestApp.server().state.codeFor(phone));
        app.click(R.id.btn_next_step);
        app.waitFor(VerifyIDCardForResetPasswdActivity.class);
        // This number differs from the stored one only in the last character and is refused.
        app.type(R.id.et_id_card, "110105194912310021");
        app.click(R.id.btn_next_step);
        app.waitFor(() -> TestApp.toast() != null);
        assertEquals("身份证号与实名认证信息不符", TestApp.toast());
        app.type(R.id.et_id_card, "11010519491231002X");
        UserActions.clickAgain(app, R.id.btn_next_step);
        newPassword("new12345");
        assertNotNull(TestApp.server().state.login(phone, "new12345"));
    }

    /** Settings' "change login password": a wrong old password is refused, the right one leads on to the SMS code. */
    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        String phone = UserActions.signedIn(app);
        app.open(SettingActivity.class);
        app.click(R.id.ll_setting_change_login_password);
        app.waitFor(ModifyPasswordActivity.class);
        app.type(R.id.et_old_passwd, "wrong123");
        pictureCheck(phone);
        // The picture check is done with the wrong old password, so the refusal comes from the old
        // password alone.
        assertEquals("原密码错误", TestApp.toast());
        app.type(R.id.et_old_passwd, "abc12345");
        // The picture code is read again before retyping it for the second try.
        app.waitFor(() -> SecurityHandler.pictureCodeFor(phone) != null);
        app.type(R.id.et_verify_code, SecurityHandler.pictureCodeFor(phone));
        UserActions.clickAgain(app, R.id.btn_next_step);
        VerifyMobileForResetPasswdActivity sms = app.waitFor(VerifyMobileForResetPasswdActivity.class);
        // from is modify here, where the forgot flow passes forget.
        assertEquals("modify", sms.getIntent().getStringExtra("from"));
        assertNotNull(TestApp.server().state.codeFor(phone));
    }

    /**
     * The platform's own account (the stand-in's data file) must set a new password at its first
     * login; two different entries are refused first; then the login goes on, and the next one
     * asks no more.
     */
    @Test
    public void accountIsActivatedWithANewPassword() throws Exception {
        // This number is an account already in the server's data with password init8888, not one
        // made by newUser.
        String phone = "13900139000";
        app.open(LoginActivity.class);
        app.type(R.id.username, phone);
        app.type(R.id.password, "init8888");
        app.click(R.id.login_button);
        Activity activate = app.waitFor(LoginActivateActivity.class);
        app.type(R.id.password, "act12345");
        // The confirmation differs by its last digit, so it is refused before any request.
        app.type(R.id.confirmpassword, "act12346");
        app.click(R.id.btn_ok);
        assertEquals("两次密码输入不一致", TestApp.toast());
        app.type(R.id.confirmpassword, "act12345");
        app.click(R.id.btn_ok);
        assertTrue(app.waitFor(activate::isFinishing));
        assertTrue(UserInfoUtil.isLogin());
        // A second login with the new password no longer stops on the activation screen.
        assertFalse(app.login(phone, "act12345") instanceof LoginActivateActivity);
        assertTrue(UserInfoUtil.isLogin());
    }

    /** The phone and the picture code it shows, then "next". */
    private void pictureCheck(String phone) throws Exception {
        app.type(R.id.et_phone_number, phone);
        app.waitFor(() -> SecurityHandler.pictureCodeFor(phone) != null);
        app.type(R.id.et_verify_code, SecurityHandler.pictureCodeFor(phone));
        app.click(R.id.btn_next_step);
    }

    /** The new password twice; the reset screen closes once the server has taken it. */
    private void newPassword(String password) throws Exception {
        ResetPasswordActivity reset = app.waitFor(ResetPasswordActivity.class);
        app.type(R.id.et_new_passwd, password);
        app.type(R.id.et_new_passwd_again, password);
        reset.findViewById(R.id.btn_confirm_reset_password).performClick();
        // Waiting for the reset screen to finish is what shows the server accepted the password.
        app.waitFor(reset::isFinishing);
    }
}
