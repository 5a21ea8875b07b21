/*
 * Exercises the app's broadcast receivers under Robolectric: the close broadcast, logout, screen
 * off and on, and the recharge jump. Each test reaches a receiver through the call or system
 * broadcast the app itself uses. It then runs the main looper, directly or through app.settle, so
 * the receiver has run before the test checks screens, started intents, sensor listeners or
 * dialogs.
 */
package com.galrono.firstp2p.components;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.util.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's broadcast receivers, each reached by the broadcast as the app sends it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final TestApp app = new TestApp();
    /**
     * The application context is where broadcasts are sent and where started activities and the
     * sensor manager are inspected.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** Back twice on the gesture lock sends the close broadcast: every open screen finishes. */
    @Test
    public void closeBroadcastFinishesEveryScreen() throws Exception {
        LauncherLogin.loggedIn(app);
        Activity gesture = app.front();
        // The key event goes straight to the gesture screen's onKeyDown. The settle that follows
        // lets any work it posted run before the check.
        gesture.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle(100);
        assertFalse(gesture.isFinishing()); // one press only warns
        gesture.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.settle(100);
        // Every screen the test opened must be finishing, the main tabs underneath included, not
        // just the gesture screen.
        for (Activity screen : app.screens) {
            assertTrue(screen.getClass().getName(), screen.isFinishing());
        }
    }

    /**
     * Logging out from a screen over the main tabs brings the main tabs to the front (only the
     * screen in front does) and the home card, told through its callback, asks for a login again;
     * a logout that asks not to go back starts nothing.
     */
    @Test
    public void logoutBringsMainTabsForwardAndTellsTheCards() throws Exception {
        LauncherLogin.loggedIn(app);
        app.click(R.id.tv_navRight); // no gesture lock: on to the main tabs
        TabNewMainActivity main = LauncherLogin.main(app);
        // The login and register prompt is absent while a user is logged in, so finding it later
        // shows the home card heard the logout.
        assertFalse(TestApp.texts(main).contains("登录\n注册\n"));
        BaseActivity settings = (BaseActivity) app.open(SettingActivity.class);
        MobileApplication.myApplication.logout(settings);
        // Runs the main looper so the work posted by logout executes before started activities are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(TabNewMainActivity.class.getName(), started.getComponent().getClassName());
        // The flags are compared exactly, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // This second read returns null, so the logout started exactly one activity rather than
        // one per open screen.
        assertNull(shadowOf(context).getNextStartedActivity());
        assertTrue(TestApp.texts(main).contains("登录\n注册\n"));

        // The pending starts were drained above, so the null below shows this two-argument logout
        // with false started nothing.
        MobileApplication.myApplication.logout(settings, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    /** The screen going off stops the shake-to-screenshot listener; coming on doesn't restart it in this build (no splash skip). */
    @Test
    public void screenOffStopsShakeListening() throws Exception {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager has no accelerometer by default, so one is added for the
        // shake detector to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        app.open(LoginActivity.class);
        // The listener is started by hand after the login screen opens, so the screen-off
        // broadcast has a running listener to stop.
        RootActivity.getShakeUtil().start();
        assertTrue(shadowOf(sensors).hasListener(RootActivity.getShakeUtil().getShakeDetector()));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The looper is idled after each broadcast so the receiver has run before the listener is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(sensors).hasListener(RootActivity.getShakeUtil().getShakeDetector()));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(sensors).hasListener(RootActivity.getShakeUtil().getShakeDetector()));
    }

    /** The recharge mark passed on as its broadcast makes the home page offer the server's payment channels; one opens the recharge. */
    @Test
    public void rechargeBroadcastOffersThePaymentChannels() throws Exception {
        TabNewMainActivity main = LauncherLogin.loggedIn(app);
        app.click(R.id.tv_navRight);
        // The mark is sent through the same helper the app uses, so the home page's receiver gets
        // it as a real broadcast.
        AuthUtil.sendJumpBroadcast(main, "maks_recharge");
        app.settle(3000);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        ListView channels = (ListView) choice.findViewById(R.id.choicerechargetype_lv_types);
        // Robolectric does not lay out ListView children until populateItems runs. Without it,
        // getChildAt(0) below would be null.
        shadowOf(channels).populateItems();
        assertEquals("快捷支付\n网银支付\n", TestApp.texts(channels));
        // Row 0 is the first channel in the text checked just above.
        channels.getChildAt(0).performClick();
        app.settle(1000);
        assertTrue(app.front() instanceof RechargeActivity);
    }
}
