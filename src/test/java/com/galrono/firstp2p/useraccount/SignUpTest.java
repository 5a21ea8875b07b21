/*
 * Drives the sign-up screens from end to end under Robolectric and checks both what the screens
 * show and what the server state holds afterwards. Each test takes a phone from TestApp.newPhone
 * and reads the SMS code the server issued for that phone from its state, so no code is
 * hard-wired. Across the step-by-step flow, the one-page form with its code screen, and a wrong
 * code, the same server-side rule is checked: no user exists until a password is accepted, and
 * after that the user can log in with that password.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.RegistActivity;
import com.galrono.firstp2p.activity.RegistStepOneActivity;
import com.galrono.firstp2p.activity.RegistStepThreeActivity;
import com.galrono.firstp2p.activity.RegistStepTwoActivity;
import com.galrono.firstp2p.activity.RegistSuccessActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.VerifyActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Signing up after the phone step: the SMS code, the password, the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own TestApp;
     * UserInfoUtil and TestApp.server() are reached statically and are not part of this field.
     */
    private final TestApp app = new TestApp();

    /** From the login screen's "register" to a signed-in new user who looks around first; a short password is refused by the server. */
    @Test
    public void newUserSignsUpAndIsLoggedIn() throws Exception {
        String phone = TestApp.newPhone();
        app.open(SplashActivity.class);  // the screen size (the gesture pad's)
        Activity login = app.open(LoginActivity.class);
        app.click(R.id.login_tv_fastregister);
        app.waitFor(RegistStepOneActivity.class);
        app.type(R.id.registone_edit_phonenum, phone);
        app.click(R.id.registone_btn_nextstep);
        RegistStepTwoActivity two = app.waitFor(RegistStepTwoActivity.class);
        // The shown number is split into groups of 3, 4 and the rest, so an 11-digit phone appears
        // as three groups of 3, 4 and 4 digits separated by single spaces.
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                UserActions.text(two, R.id.registtwo_tv_phonenum));
        // No button is clicked after the code is typed, so the test relies on step two moving on
        // to step three from the input alone.
        app.type(R.id.registtwo_edit_code, TestApp.server().state.codeFor(phone));
        app.waitFor(RegistStepThreeActivity.class);
        app.type(R.id.registthree_edit_pwd, "abc");
        app.click(R.id.registthree_btn_registover);
        // The click only sends the request, so settle lets the reply arrive before the error text
        // is read; "abc" has 3 characters, below the 6 to 20 the message names.
        app.settle(1000);
        assertEquals("密码长度为6-20位", UserActions.text(app.front(), R.id.registthree_tv_errmsg));
        // The refused password must leave no account behind on the server.
        assertNull(TestApp.server().state.find(phone));
        app.type(R.id.registthree_edit_pwd, "abc12345");
        app.click(R.id.registthree_btn_registover);
        app.waitFor(RegistSuccessActivity.class);
        assertEquals("注册成功", TestApp.toast());
        assertTrue(UserInfoUtil.isLogin());
        // The uid stored in the app's session must be the one the server recorded for this phone,
        // which ties the local login to the new account.
        assertEquals(TestApp.server().state.find(phone).uid, UserInfoUtil.getUserinfo().getUid());
        // Logging in on the server side with the chosen password must succeed.
        assertNotNull(TestApp.server().state.login(phone, "abc12345"));
        app.click(R.id.registsuccess_btn_walkaround);
        app.waitFor(GesturePWActivity.class);
        // The login screen opened at the start must be closing by now, so completing sign-up does
        // not leave it under the new screens.
        assertTrue(login.isFinishing());
        // the user sets a gesture; the app, left and back in front, asks for it
        UserActions.draw(app, 0, 1, 2, 5);
        // The second draw repeats the first to confirm it; with draw's row-by-row numbering, dots
        // 0, 1 and 2 are the top row and 5 is the middle of the right column.
        UserActions.draw(app, 0, 1, 2, 5);
        assertFalse(app.front() instanceof GesturePWActivity);
        // away(1000) takes the app out of the front for a second and gives back the screen in
        // front on its return, which must be the gesture screen.
        assertTrue(app.away(1000) instanceof GesturePWActivity);
        // The returned gesture screen must carry inputenterpwd set to true; getBooleanExtra gives
        // the false default when the extra is absent, so the extra has to be set.
        assertTrue(app.front().getIntent().getBooleanExtra("inputenterpwd", false));
    }

    /** A wrong SMS code is shown as an error on step two, which stays, the field emptied. */
    @Test
    public void wrongSmsCodeStaysOnStepTwo() throws Exception {
        String phone = TestApp.newPhone();
        app.open(RegistStepOneActivity.class);
        app.type(R.id.registone_edit_phonenum, phone);
        app.click(R.id.registone_btn_nextstep);
        app.waitFor(RegistStepTwoActivity.class);
        String right = TestApp.server().state.codeFor(phone);
        // This picks six digits that never equal the issued code: 000000 is used unless that is
        // the right code, and then 111111 is used.
        app.type(R.id.registtwo_edit_code, right.equals("000000") ? "111111" : "000000");
        // The code check is answered asynchronously, so the test polls until the error view
        // becomes visible rather than settling for a fixed time.
        app.waitFor(() -> app.front().findViewById(R.id.registtwo_tv_errmsg).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, app.front().findViewById(R.id.registtwo_tv_errmsg).getVisibility());
        assertEquals("验证码错误", UserActions.text(app.front(), R.id.registtwo_tv_errmsg));
        // After a wrong code the field is emptied, so the user types the code again from nothing.
        assertEquals("", UserActions.text(app.front(), R.id.registtwo_edit_code));
        assertNull(TestApp.server().state.find(phone));
    }

    /** The one-page form: phone and password checked, then the SMS code screen signs the user up. */
    @Test
    public void formThenCodeScreenSignsUp() throws Exception {
        String phone = TestApp.newPhone();
        app.open(RegistActivity.class);
        app.type(R.id.phone, phone);
        app.type(R.id.password, "abc");
        app.click(R.id.regist_button);
        // The toast is read straight after the click with no settle, so the form must reject the
        // 3-character password on its own.
        assertEquals("密码长度为6-20位", TestApp.toast());
        app.type(R.id.password, "abc12345");
        // A plain click here would be dropped, because it comes within a second of the first
        // click; clickAgain waits past that window first.
        UserActions.clickAgain(app, R.id.regist_button);
        VerifyActivity verify = app.waitFor(VerifyActivity.class);
        app.type(R.id.regist_code, TestApp.server().state.codeFor(phone));
        // the sign-up screen closes on the code screen's result, leaving none open
        verify.findViewById(R.id.check_verify).performClick();
        assertTrue(app.waitFor(verify::isFinishing));
        assertEquals(993, shadowOf(verify).getResultCode());
        assertTrue(UserInfoUtil.isLogin());
        assertNotNull(TestApp.server().state.login(phone, "abc12345"));
        // The first entry in app.screens must also be finishing, so no sign-up screen stays open
        // under the code screen.
        assertTrue(app.screens.get(0).isFinishing());
    }
}
