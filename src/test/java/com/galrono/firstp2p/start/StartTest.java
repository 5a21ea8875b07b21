/*
 * Runs the launch path from SplashActivity and checks which screen follows, depending on the guide
 * status kept in ConfigPrefs. It then covers how the main tabs behave for logged-out and logged-in
 * users, and the device fingerprint requested at start. The second test sets the guide status to 1
 * itself, so it does not depend on the first test having run.
 */
package com.galrono.firstp2p.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GuideActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, guide on the first run, the main tabs and what the app asks at start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    final TestApp app = new TestApp();

    @Test
    public void firstRunShowsTheGuideThenTheMainTabsLoggedOut() throws Exception {
        app.open(SplashActivity.class);
        app.waitFor(GuideActivity.class);
        // Tapping the guide stores guide status 1, the same value laterRunsGoStraightToTheMainTabs
        // sets to skip the guide.
        app.click(R.id.guide_onclick);
        assertEquals(1, ConfigPrefs.getInstance().getGuideStatus());
        app.settle(3000);
        // The home card's logged-out requests must not send a logged-out user to login.
        TabNewMainActivity main = app.waitFor(TabNewMainActivity.class);
        assertTrue(TestApp.texts(main), TestApp.texts(main).contains("注册"));
        assertTrue(TestApp.texts(main).contains("稳盈宝 1001期"));
    }

    @Test
    public void laterRunsGoStraightToTheMainTabs() throws Exception {
        ConfigPrefs.getInstance().setGuideStatus(1);
        app.open(SplashActivity.class);
        app.waitFor(TabNewMainActivity.class);
    }

    @Test
    public void mineTabNeedsALoginAndCallbacksSwitchTabs() throws Exception {
        app.open(TabNewMainActivity.class);
        assertEquals(LoginActivity.class, app.click(R.id.mainbottom_rela_mine).getClass());
        app.login(TestApp.newUser(), "abc12345");
        // A new main screen is opened after login, and the logged-in mine tab then leads to
        // MyCenterActivity instead of LoginActivity.
        TabNewMainActivity main = (TabNewMainActivity) app.open(TabNewMainActivity.class);
        assertEquals(MyCenterActivity.class, app.click(R.id.mainbottom_rela_mine).getClass());
        // The callback is fired by class and code rather than by a tap; afterwards the wallet tab
        // button must be selected and a WalletFragment must be visible.
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 35);
        app.settle(1000);
        assertTrue(main.findViewById(R.id.mainbottom_rela_wallet).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WalletFragment && f.isVisible()));
    }

    @Test
    public void unreadCountIsPolledOnlyForALoggedInUser() throws Exception {
        TabNewMainActivity main = (TabNewMainActivity) app.open(TabNewMainActivity.class);
        // A logged-out main screen must not show the expired-login text, which is what a poll
        // without a session would bring up.
        assertFalse(TestApp.texts(main).contains("登录已过期"));
        app.login(TestApp.newUser(), "abc12345");
        main = (TabNewMainActivity) app.open(TabNewMainActivity.class);
        app.settle(2000);
        assertEquals(TabNewMainActivity.class, app.front().getClass());
        // After the poll the main screen must still be in front, and the message count view must
        // hold digits only.
        assertTrue(((android.widget.TextView) main.findViewById(R.id.homeview_tv_messagecount)).getText().toString().matches("\\d+"));
    }

    @Test
    public void theDeviceFingerprintComesFromTheServer() throws Exception {
        TestApp.server();
        // Clearing FINGERPRINT first makes the loop below wait for the value startDFP obtains, not
        // for one left over from earlier.
        MobileApplication.FINGERPRINT = null;
        MobileApplication.myApplication.startDFP(MobileApplication.myApplication);
        for (int i = 0; i < 100 && MobileApplication.FINGERPRINT == null; i++) {
            Thread.sleep(50);
            app.settle(100);
        }
        // String.valueOf turns a still-null value into "null", so a timeout fails the 32-character
        // lowercase hex match instead of throwing.
        assertTrue(String.valueOf(MobileApplication.FINGERPRINT).matches("[0-9a-f]{32}"));
    }
}
