/*
 * Drives the app from its splash screen, through the guide if it shows, into a login, then finds
 * the main tabs screen among the open screens. Tests use it when they need a logged-in user.
 * loggedIn ends by calling main, which scans app.screens from the newest entry back.
 */
package com.galrono.firstp2p.components;

import android.app.Activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.GuideActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;

/** Test helpers: the app started from its launcher and a user logged in, as a phone does it. */
final class LauncherLogin {

    private LauncherLogin() {
    }

    /** Starts the app from the launcher to its main tabs, then logs a new user in (the gesture lock screen left in front). */
    static TabNewMainActivity loggedIn(TestApp app) throws Exception {
        app.open(SplashActivity.class);
        // The guide only appears on some starts, so it is tapped through only when it is the front
        // screen. Otherwise the login follows the splash directly.
        if (app.front() instanceof GuideActivity) {
            app.click(R.id.guide_onclick);
        }
        app.login(TestApp.newUser(), "abc12345");
        // Polls at most 100 times, settling 100 each round, until the gesture lock is in front. If
        // it never appears, the loop just ends and main decides whether the tabs exist.
        for (int i = 0; i < 100 && !(app.front() instanceof GesturePWActivity); i++) {
            app.settle(100);
        }
        return main(app);
    }

    /** The main tabs screen that is open. */
    static TabNewMainActivity main(TestApp app) {
        // Walks from the last screen back, so the newest unfinished tabs screen wins. Tabs screens
        // that are finishing are skipped.
        for (int i = app.screens.size() - 1; i >= 0; i--) {
            Activity screen = app.screens.get(i);
            if (screen instanceof TabNewMainActivity && !screen.isFinishing()) {
                return (TabNewMainActivity) screen;
            }
        }
        throw new AssertionError("no main tabs");
    }
}
