/*
 * Exercises the gesture lock: setting and changing the pattern, the count of wrong tries, and how
 * long the app may stay in the background before the lock returns. UserActions.draw takes grid
 * indices, and ConfigPrefs holds the pattern as those digits joined, so drawing 0, 1, 2, 5 is
 * stored as "0125". lockWith writes a pattern straight into ConfigPrefs so the later tests skip
 * the drawing screens. The away-time test drives activities through their lifecycle by hand and
 * moves the saved background time back instead of waiting.
 */
package com.galrono.firstp2p.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.GesturePWSettingActivity;
import com.galrono.firstp2p.activity.GestureTimeSettingActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.RuntimeEnvironment;

/** The gesture lock: setting it, the tries it allows, the time the app may stay away without it. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private final TestApp app = new TestApp();

    /** Settings' switch: the login password first, then the same pattern twice. */
    @Test
    public void lockIsSetFromSettingsAfterThePasswordCheck() throws Exception {
        UserActions.signedIn(app);
        app.open(SettingActivity.class);
        // Tapping the lock switch while the lock is off first asks for the login password on
        // LoginActivity.
        UserActions.tap(app, R.id.slide_parent);
        app.waitFor(LoginActivity.class);
        app.type(R.id.password, "abc12345");
        app.click(R.id.login_button);
        app.waitFor(GesturePWActivity.class);
        // A three-point pattern is refused at once; four points is the least accepted.
        UserActions.draw(app, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", UserActions.text(app.front(), R.id.gesture_message_top));
        UserActions.draw(app, 0, 1, 2, 5);
        // The first four-point pattern is held, and a different second one is refused; the third
        // draw repeats the first and completes the setting.
        UserActions.draw(app, 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新绘制", UserActions.text(app.front(), R.id.gesture_message_top));
        UserActions.draw(app, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", TestApp.toast());
        assertTrue(GestureLockHelper.isGestureLockEnabled(app.front()));
        assertEquals("0125", ConfigPrefs.getInstance().getGesturePassword());
    }

    /** The gesture settings screen: with the lock on, changing the pattern needs the login password first. */
    @Test
    public void patternIsChangedInGestureSettingsAfterThePasswordCheck() throws Exception {
        UserActions.signedIn(app);
        lockWith("0125");
        app.open(GesturePWSettingActivity.class);
        // With a pattern already set, the screen shows the modify row.
        assertEquals(View.VISIBLE, app.front().findViewById(R.id.ll_modify_gesture_pw).getVisibility());
        app.click(R.id.ll_modify_gesture_pw);
        app.waitFor(LoginActivity.class);
        app.type(R.id.password, "abc12345");
        app.click(R.id.login_button);
        app.waitFor(GesturePWActivity.class);
        UserActions.draw(app, 6, 7, 8, 5);
        UserActions.draw(app, 6, 7, 8, 5);
        assertEquals("手势密码修改成功", TestApp.toast());
        assertEquals("6785", ConfigPrefs.getInstance().getGesturePassword());
        // After the change, the app goes back to the gesture settings screen rather than leaving
        // it.
        assertTrue(app.front() instanceof GesturePWSettingActivity);
    }

    /** A lock screen allows five wrong patterns: each shows the tries left, the fifth logs out. */
    @Test
    public void fifthWrongPatternLogsOut() throws Exception {
        UserActions.signedIn(app);
        lockWith("0125");
        // The lock screen is opened with the inputenterpwd extra, the same one the
        // return-from-background check sends, so each draw is checked against the stored pattern.
        app.open(new Intent(RuntimeEnvironment.getApplication(), GesturePWActivity.class)
                .putExtra("inputenterpwd", true).putExtra("goback", true));
        // Wrong tries one to four show 4, 3, 2 and 1 tries left and keep the login; the fifth
        // wrong draw after the loop logs out.
        for (int left = 4; left > 0; left--) {
            UserActions.draw(app, 0, 1, 2, 4);
            // The message is updated after a delay, so each check waits a second after the draw.
            app.settle(1000);
            assertEquals("密码错误，还可以再输入" + left + "次", UserActions.text(app.front(), R.id.gesture_message_top));
            assertTrue(UserInfoUtil.isLogin());
        }
        UserActions.draw(app, 0, 1, 2, 4);
        assertFalse(UserInfoUtil.isLogin());
    }

    /** The right pattern opens the app again and the count of wrong tries starts afresh. */
    @Test
    public void rightPatternClearsTheWrongTries() throws Exception {
        UserActions.signedIn(app);
        lockWith("0125");
        app.open(new Intent(RuntimeEnvironment.getApplication(), GesturePWActivity.class)
                .putExtra("inputenterpwd", true).putExtra("goback", true));
        UserActions.draw(app, 0, 1, 2, 4);
        app.settle(1000);
        // One wrong draw is counted in ConfigPrefs; a right draw then sets the count back to 0.
        assertEquals(1, ConfigPrefs.getInstance().getGesturePasswordWrongTimes());
        UserActions.draw(app, 0, 1, 2, 5);
        assertEquals(0, ConfigPrefs.getInstance().getGesturePasswordWrongTimes());
        assertTrue(UserInfoUtil.isLogin());
    }

    /** Settings' lock-time row: the chosen time is kept and ticked. */
    @Test
    public void lockTimeIsChosenInSettings() throws Exception {
        UserActions.signedIn(app);
        lockWith("0125");
        app.open(SettingActivity.class);
        app.click(R.id.ll_modify_gesture_pwtime);
        ListView list = app.waitFor(GestureTimeSettingActivity.class).findViewById(R.id.gesturetime_lv);
        // The row at index 2 is the one that stores 30000 ms; its tick shows and the first row's
        // tick hides.
        list.getChildAt(2).findViewById(R.id.gesturetimeitem_lin_parent).performClick();
        app.settle(500);
        assertEquals(30000, GestureLockHelper.getGestureEffectiveTime());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.gesturetimeitem_img_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.gesturetimeitem_img_selected).getVisibility());
    }

    /** The lock time is how long the app may stay in the background before the lock shows on return. */
    @Test
    public void lockShowsOnlyAfterTheLockTimeAway() throws Exception {
        String phone = TestApp.newUser();
        // The login is built with Robolectric directly rather than through app, so the test keeps
        // ActivityControllers and can drive the lifecycle itself.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.username)).setText(phone);
        ((EditText) login.get().findViewById(R.id.password)).setText("abc12345");
        login.get().findViewById(R.id.login_button).performClick();
        // This polls at most 300 times at 50 ms, about 15 seconds, and runs the main looper each
        // time so the login reply is handled.
        for (int i = 0; i < 300 && !UserInfoUtil.isLogin(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The login screen is torn down so that only SettingActivity goes to the background and
        // comes back.
        login.pause().stop().destroy();
        lockWith("0125");
        GestureLockHelper.setGestureTime(30000);
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        // Earlier start records are cleared, so getNextStartedActivity only sees what the two
        // trips to the background start.
        started.clearNextStartedActivities();

        // 20 seconds is under the 30-second lock time, so nothing is started; the next trip is 31
        // seconds, which is over it and brings up the lock screen.
        awayFor(screen, 20);
        assertNull(started.getNextStartedActivity());
        awayFor(screen, 31);
        Intent lock = started.getNextStartedActivity();
        assertEquals(GesturePWActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("inputenterpwd", false));
    }

    /** The app goes to the background and comes back after the given seconds (its clock is the wall clock). */
    private static void awayFor(ActivityController<?> screen, int seconds) {
        // Pause and stop put the app in the background; the saved backgroundtime is read after
        // them.
        screen.pause().stop();
        long left = CommonUtil.getLong2(RuntimeEnvironment.getApplication(), "config", "backgroundtime");
        // Moving the saved time back by seconds × 1000 makes the return look that late without
        // waiting; 20 seconds moves it back 20000 ms. The 1000L keeps the multiplication in long.
        CommonUtil.putLong2(RuntimeEnvironment.getApplication(), "config", "backgroundtime", left - seconds * 1000L);
        // Restart and resume run the return check, and idling the main looper lets any lock screen
        // it starts be recorded.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void lockWith(String pattern) {
        // Writes the status and pattern directly into ConfigPrefs; the other tests treat this
        // state as the lock being on.
        ConfigPrefs.getInstance().setGesturePasswordStatus(2);
        ConfigPrefs.getInstance().setGesturePassword(pattern);
    }
}
