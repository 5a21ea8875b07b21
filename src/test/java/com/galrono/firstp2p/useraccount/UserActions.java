/*
 * Builds the user steps that the account and web-page tests share, each acting on a TestApp.
 * Signing in creates or prepares a user in the server state, logs in through the login screen and
 * closes the gesture screen that follows. Clicks, taps and pattern drawing all end with
 * app.settle, so the work they queue has run before the caller asserts. The one-second click guard
 * of the screens is met by sleeping in real time. Drawing reads the gesture pad's private dots and
 * their centres by reflection, so it depends on those member names inside GestureLockView.
 */
package com.galrono.firstp2p.useraccount;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.view.GestureLockView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubState;

/** The account tests' helpers beside TestApp: signed-in users, a view's text, clicks, taps and gestures. */
public final class UserActions {

    private UserActions() {
    }

    /**
     * A new user of the stand-in, logged in through the login screen; the gesture screen the app
     * then offers is left without a pattern. Returns the phone.
     */
    static String signedIn(TestApp app) throws Exception {
        return signedIn(app, TestApp.newUser());
    }

    /** A user whose identity is verified and whose debit card is bound, logged in; returns the phone. */
    public static String signedInWithCard(TestApp app) throws Exception {
        String phone = TestApp.newUser();
        // The server's record is edited before the login, so everything the app loads after
        // signing in already sees the verified identity and the bound card.
        StubState.User user = TestApp.server().state.find(phone);
        user.name = "张三";
        user.idno = "11010519491231002X";
        user.bank = "中国工商银行";
        user.bankNo = "6222020200112233445";
        return signedIn(app, phone);
    }

    private static String signedIn(TestApp app, String phone) throws Exception {
        app.open(SplashActivity.class);  // the screen size, the site's settings
        // The password is fixed, so users made by TestApp.newUser must have abc12345 as their
        // password for this login to succeed.
        app.login(phone, "abc12345");
        // After login the app offers the gesture screen; finishing it without a pattern leaves the
        // next screen in front.
        app.waitFor(GesturePWActivity.class).finish();
        return phone;
    }

    static String text(Activity screen, int id) {
        // An id that is not a TextView fails the cast, and an id that is absent gives null and
        // then a NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A second click on the same screen, as a user gives it: the screens drop a click that comes
     * within a second (of real time) of the one before.
     */
    static void clickAgain(TestApp app, int id) throws Exception {
        // The sleep is 1100 ms of real time, 100 ms past the one-second window, because the guard
        // goes by real time and not by Robolectric's scheduler.
        Thread.sleep(1100);
        app.front().findViewById(id).performClick();
        // Three seconds lets any request started by the click come back.
        app.settle(3000);
    }

    /** Clicks a view of the dialog in front, then lets the app run. */
    static void clickInDialog(TestApp app, int id) throws Exception {
        // Only the latest dialog is used, so an earlier dialog that is still open cannot be
        // reached this way.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.settle(1000);
    }

    /** A tap (down and up) on a view, as a finger gives it, for views that read touches. */
    static void tap(TestApp app, int id) throws Exception {
        tap(app, app.front().findViewById(id));
    }

    static void tap(TestApp app, View view) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Down and up land at (5, 5) in the view's own coordinates, 50 ms apart, which is short
        // enough to count as a tap and not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle(1000);
    }

    /** Draws a pattern through the given dots (0 to 8, row by row) on the gesture pad in front. */
    static void draw(TestApp app, int... dots) throws Exception {
        GestureLockView pad = TestApp.find(app.front(), GestureLockView.class);
        // dots is a private field, so it is read by reflection; renaming it in GestureLockView
        // breaks every test that draws a pattern.
        Field field = GestureLockView.class.getDeclaredField("dots");
        field.setAccessible(true);
        Object[] all = (Object[]) field.get(pad);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each number indexes the pad's array directly, so a number beyond the array's length
            // throws ArrayIndexOutOfBoundsException.
            Object dot = all[dots[i]];
            Method x = dot.getClass().getDeclaredMethod("getCenterX");
            Method y = dot.getClass().getDeclaredMethod("getCenterY");
            x.setAccessible(true);
            y.setAccessible(true);
            // The first point is sent as DOWN and the rest as MOVE, 50 ms apart; for 0, 1, 2, 5
            // the event times are now, +50, +100 and +150.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, (Integer) x.invoke(dot), (Integer) y.invoke(dot), 0));
        }
        // UP follows the last point at now + length × 50, which is +200 for four dots, at (0, 0).
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + dots.length * 50, MotionEvent.ACTION_UP, 0, 0, 0));
        app.settle(200);
    }
}
