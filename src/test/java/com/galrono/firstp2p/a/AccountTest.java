package com.galrono.firstp2p.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.RegistStepOneActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Sign-up, login and the account summary, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    final TestApp app = new TestApp();

    @Test
    public void aRegisteredPhoneCantSignUpAgain() throws Exception {
        app.open(RegistStepOneActivity.class);
        app.type(R.id.registone_edit_phonenum, TestApp.newUser());
        Activity step = app.click(R.id.registone_btn_nextstep);
        app.waitFor(() -> (TestApp.texts(step) + TestApp.toast()).contains("已注册"));
        assertEquals(RegistStepOneActivity.class, app.front().getClass());
        assertTrue(TestApp.texts(step) + TestApp.toast(), (TestApp.texts(step) + TestApp.toast()).contains("已注册"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheMainScreenShowsTheUsersSummary() throws Exception {
        String phone = TestApp.newUser();
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal("1234.50"));
        assertEquals(LoginActivity.class, app.login(phone, "wrong999").getClass());
        assertEquals("用户名或密码错误", TestApp.toast());
        assertFalse(UserInfoUtil.isLogin());
        app.login(phone, "abc12345");
        assertTrue(UserInfoUtil.isLogin());
        Activity main = app.open(TabNewMainActivity.class);
        assertTrue(TestApp.texts(main), TestApp.texts(main).contains("1,234.50"));
    }
}
