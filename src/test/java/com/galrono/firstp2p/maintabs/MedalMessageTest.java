/*
 * Robolectric tests that log a user in and read the pages of the medal wall and the message
 * centre. Each test opens screens through its own `TestApp` and asserts on the text it collects.
 * The `tab` helper clicks a tab view, lets the app settle, and returns the texts of the screen's
 * content container, which it picks by the screen's class.
 */
package com.galrono.firstp2p.maintabs;

import android.app.Activity;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.PushMessageNewCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pages the medal wall and the message centre hold, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MedalMessageTest {

    /**
     * JUnit creates a new instance for every test method, so each test starts with its own
     * `TestApp`.
     */
    private final TestApp app = new TestApp();

    /**
     * Each medal tab loads its page: history medals, the beginner and current wall (its header: the
     * month of sign-up and the time left), the user's own (signing up earned one); the user centre
     * counts the beginner medals as the wall shows them.
     */
    @Test
    public void medalWallTabs() throws Exception {
        // The sign-up time is read from the server state before login, to build the expected wall
        // header. `getMonthValue` is 1-based and not padded, so March gives "3月", not "03月".
        String phone = TestApp.newUser();
        LocalDateTime signedUp = TestApp.server().state.find(phone).signedUp;
        MainTabs.login(app, phone);
        Activity wall = app.open(MedalWallActivity.class);
        assertTrue(tab(wall, R.id.tab_tv_leftsel).contains("周年勋章"));
        String mine = tab(wall, R.id.tab_tv_middlesel);
        // The header is matched as a single string: the year, the month and a fixed remaining-time
        // text. Any other remaining time fails this check.
        assertTrue(mine, mine.contains("首投勋章") && mine.contains("万元勋章") && mine.contains(signedUp.getYear() + "年"
                + signedUp.getMonthValue() + "月注册用户专享 | 剩余完成时间29天23小时"));
        String own = tab(wall, R.id.tab_tv_rightsel);
        // The user's own tab must show the medal earned at sign-up but not the first-investment
        // one.
        assertTrue(own, own.contains("注册") && !own.contains("首投勋章"));
        Activity centre = app.open(MyCenterActivity.class);
        // The user centre's progress is compared exactly, one of two beginner tasks done.
        assertEquals("新手任务1/2", ((TextView) centre.findViewById(R.id.mycenter_tv_medalprogress)).getText().toString());
    }

    /** The message centre lists the user's system messages, and the platform's notices on the other tab. */
    @Test
    public void messageCentreTabs() throws Exception {
        MainTabs.login(app);
        // The message centre is opened with the intent built by its own `newIntent`, passing 0.
        Activity centre = app.open(PushMessageNewCenterActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        assertTrue(TestApp.texts(centre.findViewById(R.id.pushcenter_lin_messageparent)).contains("充值成功"));
        // The notice tab is read through `tab`, which reads the message-centre container because
        // this screen is not the medal wall.
        String notices = tab(centre, R.id.pushcenter_rela_p2pnotice);
        assertTrue(notices, notices.contains("平台系统升级公告\n2017-03-01 10:00\n"));
    }

    /**
     * Clicks the tab, settles, and then collects the texts under the content view.
     */
    private String tab(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        app.settle(3000);
        // Any screen that is not the medal wall is read at the message-centre id. Another screen
        // type would be searched for a view it may not have.
        int content = screen instanceof MedalWallActivity ? R.id.medalwall_layout_content : R.id.pushcenter_lin_messageparent;
        return TestApp.texts(screen.findViewById(content));
    }
}
