/*
 * Robolectric tests of the pay plug-in's password checks. `checkForFund` starts `validatePasswd`
 * with a fund order's fields, asserts that the fund pay screen is in front, and returns a new
 * `Results`. A code of 0 in that receiver marks a passed check, and an empty list marks a refused
 * one. The tests set the password with `PayHelper.payPassword` and then type wrong and right
 * passwords, tapping retry on each error dialog. The second test resets the password through the
 * forgot-password screens, using identity details and an SMS code.
 */
package com.galrono.firstp2p.pay;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.PaySettingActivity;
import com.melnetec.plugin.R.id;
import com.melnetec.plugin.activity.ForgetPayPasswdActivity;
import com.melnetec.plugin.activity.FundBindedPayActivity;
import com.melnetec.plugin.activity.InputPasswdActivity;
import com.melnetec.plugin.activity.PostCodeActivity;
import com.melnetec.plugin.utils.MelnetecInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The pay password: checked for a fund order, locked after five wrong ones, found again by SMS. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private final TestApp app = new TestApp();

    /** The fund order's password check, with the fields the platform's fund order hands the pay plug-in. */
    private PayHelper.Results checkForFund(StubState.User user) throws Exception {
        Bundle b = new Bundle();
        b.putString("merchantId", "M100001");
        b.putString("userId", user.uid);
        b.putString("fundMerchantId", "F100001");
        b.putString("sign", "s");
        b.putString("bizOrderId", "P1");
        b.putString("notifyUrl", "");
        b.putString("from", "0");
        // A new receiver for each check, so codes from an earlier check never appear in a later
        // list.
        PayHelper.Results results = new PayHelper.Results();
        MelnetecInterface.validatePasswd(app.front(), b, results);
        app.settle(3000);
        assertTrue(app.front() instanceof FundBindedPayActivity);
        return results;
    }

    @Test
    public void fundOrderPassesOnlyWithThePayPasswordAndFiveWrongOnesLockIt() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.payPassword(app, user);
        PayHelper.Results results = checkForFund(user);
        PayHelper.keys(app, "111111");
        // One wrong entry leaves four tries, as the dialog text states.
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("支付密码错误，还可以输入4次"));
        app.tap("重试");
        PayHelper.keys(app, PayHelper.PASSWD);
        // After a retry, the right password yields exactly one code, 0.
        assertEquals(Collections.singletonList(0), results.codes);

        results = checkForFund(user);
        // There are five wrong entries, with retry tapped after only the first four. The fifth
        // leaves its dialog to be checked below.
        for (int i = 0; i < 5; i++) {
            PayHelper.keys(app, "111111");
            if (i < 4) {
                app.tap("重试");
            }
        }
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("5"));
        assertTrue(results.codes.isEmpty());
        // locked: the right password is refused too
        app.front().finish();
        // The front screen is finished just above and a new check is started. Even the right
        // password must now produce no code.
        results = checkForFund(user);
        PayHelper.keys(app, PayHelper.PASSWD);
        assertTrue(results.codes.isEmpty());
    }

    @Test
    public void forgottenPasswordIsSetAgainAfterTheSmsCodeAndTheOldOneNoLongerPasses() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.payPassword(app, user);
        app.open(PaySettingActivity.class);
        assertTrue(app.click(R.id.paysetting_lin_modifypwd) instanceof ForgetPayPasswdActivity);
        // next waits for the fields; the agreement box shows whether it is ticked
        assertFalse(app.front().findViewById(id.next_btn).isEnabled());
        // The box's current background drawable is compared before and after a click. The second
        // click returns the box to the state it started in.
        Drawable ticked = app.front().findViewById(id.checkbox).getBackground().getCurrent();
        app.click(id.checkbox);
        assertNotSame(ticked, app.front().findViewById(id.checkbox).getBackground().getCurrent());
        app.click(id.checkbox);
        // The name does not match the user's name, so next must keep the same screen.
        app.type(id.name_view, "李四");
        app.type(id.id_view, user.idno);
        app.click(id.next_btn);
        assertTrue(app.front() instanceof ForgetPayPasswdActivity);
        app.type(id.name_view, user.name);
        assertTrue(app.click(id.next_btn) instanceof PostCodeActivity);
        // The code chosen always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        app.type(id.edit_code, "000000".equals(TestApp.server().state.codeFor(user.mobile)) ? "111111" : "000000");
        assertTrue(app.click(id.next) instanceof PostCodeActivity);
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("验证码错误"));
        app.tap("我知道了");
        app.type(id.edit_code, TestApp.server().state.codeFor(user.mobile));
        assertTrue(app.click(id.next) instanceof InputPasswdActivity);
        PayHelper.keys(app, "246801");
        PayHelper.keys(app, "246801");
        app.click(id.confirm_next_btn);
        // The front screen's `toString` is the failure message, showing which screen was reached
        // instead.
        assertTrue(app.front().toString(), app.front() instanceof PaySettingActivity);

        // The old password must now fail and the new one pass, with exactly one code, 0.
        PayHelper.Results results = checkForFund(user);
        PayHelper.keys(app, PayHelper.PASSWD);
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("支付密码错误"));
        app.tap("重试");
        PayHelper.keys(app, "246801");
        assertEquals(Arrays.asList(0), results.codes);
    }
}
