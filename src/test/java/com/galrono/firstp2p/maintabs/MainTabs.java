/*
 * Helpers that bring a test app from launch or login to its main tabs screen and then to a page of
 * the finance tab. Both `login` overloads end by tapping past the gesture screen, whether or not
 * it appeared. `main(app)` opens the splash screen, settles, taps through the guide if it is
 * showing, and then searches the screen list for a live main tabs screen. `page` needs the screen
 * returned by `main`, and it takes the finance fragment to be that screen's first fragment.
 */
package com.galrono.firstp2p.maintabs;

import android.app.Activity;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.GuideActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.fragment.FinanceFragment;

import java.util.List;

/** The main-tab tests' helpers: the app started as a phone starts it, up to its main tabs. */
final class MainTabs {

    private MainTabs() {
    }

    /** Logs a new user in through the login screen, as the user does, and skips setting a gesture. */
    static void login(TestApp app) throws Exception {
        login(app, TestApp.newUser());
    }

    /**
     * The app is polled for at most 100 rounds of `settle(100)` until the gesture screen is in
     * front. If it never comes, the loop simply ends and the tap below goes to whatever screen is
     * in front.
     */
    static void login(TestApp app, String phone) throws Exception {
        app.login(phone, "abc12345");
        for (int i = 0; i < 100 && !(app.front() instanceof GesturePWActivity); i++) {
            app.settle(100);
        }
        app.click(R.id.tv_navRight);
    }

    /** Starts the app from its launcher (site config, the guide on a first run) up to the main tabs. */
    static TabNewMainActivity main(TestApp app) throws Exception {
        app.open(SplashActivity.class);
        app.settle(3000);
        // The guide only shows on some runs, so it is tapped through only when it is in front.
        if (app.front() instanceof GuideActivity) {
            app.click(R.id.guide_onclick);
        }
        return main(app.screens);
    }

    /** The main tabs screen that is open. */
    static TabNewMainActivity main(List<Activity> screens) {
        // The list is walked from its end, so the most recently added main screen wins. Finishing
        // screens are skipped, because the check below shows that such screens can still be in the
        // list.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i) instanceof TabNewMainActivity && !screens.get(i).isFinishing()) {
                return (TabNewMainActivity) screens.get(i);
            }
        }
        // If no live main screen is found, the test fails here rather than getting a null.
        throw new AssertionError("no main tabs");
    }

    /** The finance tab's page of this class, selected and shown. */
    @SuppressWarnings("unchecked")
    static <T extends BaseFragment> T page(TestApp app, TabNewMainActivity main, Class<T> type) throws Exception {
        // Fragment 0 is cast to the finance fragment, so a different fragment in first place
        // throws ClassCastException.
        FinanceFragment finance = (FinanceFragment) main.getSupportFragmentManager().getFragments().get(0);
        finance.selectPage(type);
        app.settle(3000);
        // The unchecked cast relies on the page found under the type's canonical name being an
        // instance of `type`.
        return (T) finance.getPages().get(finance.getPageIndex(type.getCanonicalName()));
    }
}
