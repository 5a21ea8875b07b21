/*
 * Base class for the fund tests, run under Robolectric. Each test instance gets its own TestApp,
 * and login stores the created user in the user field that balance() reads back, so login must
 * come before balance(). The helpers fall into three groups: waiting (until and its variants,
 * which fail with the on-screen text), acting (open, click, tapRow, dialog, page) and answering
 * the pay plug-in. Each action lets the app settle a few hundred milliseconds, so the next wait
 * starts from its result.
 */
package com.galrono.firstp2p.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.FundConfirmActivity;
import com.galrono.firstp2p.activity.FundSuccessActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.function.BooleanSupplier;

import stubserver.StubState;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fund tests' base and helpers: a verified user logged in through the login screen, waiting for the
 * stand-in's answers, the web pages' links played into their web views, dialog buttons, and the
 * pay plug-in's answer (its requests are encrypted to its maker's key, which the stand-in can't
 * read, so the test answers in its place). The screens' repeat-click guard reads the clock the
 * app runs on, so clicks a few app seconds apart count as separate clicks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FundTestBase {

    /**
     * JUnit builds one instance per test, so every test gets a fresh app.
     */
    protected final TestApp app = new TestApp();
    /**
     * Set by login; its remain is what the stub server changes as orders go through.
     */
    protected StubState.User user;

    /** The stand-in's trading-time rule reads this clock: a Wednesday, 10:00, within trading hours. */
    @Before
    public void tradingHours() {
        // A system property the stub server reads as its current time.
        System.setProperty("stub.now", "2024-06-05 10:00");
    }

    @After
    public void anyTime() {
        // Cleared after each test so the fixed clock doesn't carry into later tests in the same
        // JVM.
        System.clearProperty("stub.now");
    }

    /** A user with real name and bank card and the given balance, logged in as a user does. */
    protected StubState.User login(String balance) throws Exception {
        String phone = TestApp.newUser();
        user = TestApp.server().state.find(phone);
        user.name = "张三";
        user.idno = "110101199001011234";
        user.bank = "工商银行";
        user.bankNo = "6222020200112233445";
        // Credited on the server before the app logs in; the string must parse as a BigDecimal,
        // for example "5000".
        TestApp.server().state.credit(user, new BigDecimal(balance));
        app.login(phone, "abc12345");
        // Waits for both the login flag and the login screen leaving the front, so the next step
        // doesn't act on the login screen.
        until(() -> UserInfoUtil.isLogin() && !(app.front() instanceof LoginActivity));
        return user;
    }

    /**
     * The purchase page's buy link asks (the prompt) for a fund account first: agreements, then the
     * pay plug-in opens it and the purchase screen is back.
     */
    protected void openAccount(String link, String prompt) throws Exception {
        // Kept so the final wait knows which screen class to return to once the plug-in closes.
        Activity screen = app.front();
        page(link);
        untilShown(prompt);
        dialog(R.id.dv_btn_ok);
        untilShown("基金开户协议");
        click(R.id.openaccountagreement_cb_agree);
        click(R.id.openaccountagreement_btn_agree);
        plugin(0);
        untilFront(screen.getClass());
    }

    /** Buys a fund on its purchase page as a new fund user, keeping the order although its risk is above theirs. */
    protected void buy(String code, String name, String amount) throws Exception {
        // The purchase screen takes the fund's name and code as extras.
        open(FundConfirmActivity.class, "key_fundname", name, "key_fundcode", code);
        String link = form("amount", "amount", amount);
        openAccount(link, "先开通基金账户");
        page(link);
        // The order either goes straight through or the re-evaluation question shows. Both are
        // waited for together so that neither case times out.
        until(() -> app.front() instanceof FundSuccessActivity || shown().contains("是否重新测评"));
        if (!(app.front() instanceof FundSuccessActivity)) {
            dialog(R.id.dv_btn_cancel);
            untilFront(FundSuccessActivity.class);
        }
    }

    protected Activity open(Class<? extends Activity> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as key and value pairs. A trailing key with no value is skipped because i +
        // 1 must stay below the length.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return app.open(intent);
    }

    /** Lets the app run until the condition holds (the stand-in answers on its own threads). */
    protected void until(BooleanSupplier condition) throws Exception {
        // waitFor returns false on timeout instead of throwing; the assertion turns that into a
        // failure that reports what was on screen.
        boolean held = app.waitFor(condition);
        assertTrue("timed out; showing: " + shown(), held);
    }

    protected void untilShown(String text) throws Exception {
        until(() -> shown().contains(text));
    }

    protected void untilFront(Class<? extends Activity> screen) throws Exception {
        until(() -> screen.isInstance(app.front()));
    }

    /** The last screen of the kind the app opened. */
    protected <T extends Activity> T screen(Class<T> kind) {
        // Searches from the newest screen backwards, so the most recent match wins, finished or
        // not.
        for (int i = app.screens.size() - 1; i >= 0; i--) {
            if (kind.isInstance(app.screens.get(i))) {
                return kind.cast(app.screens.get(i));
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    protected BigDecimal balance() {
        // Reads the stub server's own record, not the app's display, so it reflects only what the
        // server has booked.
        return user.remain;
    }

    /** The texts of the screen in front, its showing dialog and the last toast. */
    protected String shown() {
        // Only the latest dialog counts, and only while it is showing. The toast's text is added
        // last, so a wait on shown() also sees toasts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return TestApp.texts(app.front()) + (dialog != null && dialog.isShowing()
                ? TestApp.texts(dialog.getWindow().getDecorView()) : "") + TestApp.toast();
    }

    /**
     * Clicks the list row that shows the text (its clickable view, the row's view by id, or the row
     * as a list item), as the list would bind it.
     */
    protected void tapRow(String text, int id) throws Exception {
        AdapterView<?> list = TestApp.find(app.front(), AdapterView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so clicks reach the
            // listeners bound to that new view.
            View row = list.getAdapter().getView(i, null, list);
            View shown = TestApp.withText(row, text);
            // With id 0, climbs from the matching view to the nearest ancestor that has a click
            // listener, stopping at the row itself.
            while (id == 0 && shown != null && shown != row && !shown.hasOnClickListeners()) {
                shown = (View) shown.getParent();
            }
            if (shown != null) {
                // An explicit id wins first, then a clickable view, and last an item click on the
                // list with the row's position and adapter id.
                if (id != 0) {
                    row.findViewById(id).performClick();
                } else if (shown.hasOnClickListeners()) {
                    shown.performClick();
                } else {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
                app.settle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected void click(int id) throws Exception {
        app.click(id);
    }

    /** Clicks a button of the dialog showing. */
    protected void dialog(int button) throws Exception {
        // Takes the latest dialog whether it is showing or not; the button id must exist in it.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        app.settle(300);
    }

    /** The page in the screen's web view follows a link (its fund://, invest:// links). */
    protected void page(String link) throws Exception {
        WebView webView = TestApp.find(app.front(), WebView.class);
        // Hands the link straight to the web view client as if the page had navigated, without
        // loading anything.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        app.settle(300);
    }

    protected String pageUrl() {
        return shadowOf(TestApp.find(app.front(), WebView.class)).getLastLoadedUrl();
    }

    /** The address of the served page's first link whose text holds this text (TestApp.href). */
    protected String link(String text) throws Exception {
        return TestApp.href(TestApp.page(app.front()), text);
    }

    /** The served page's form that holds the text, sent with the field filled in (TestApp.form). */
    protected String form(String holding, String field, String value) throws Exception {
        return TestApp.form(TestApp.page(app.front()), holding, field, value);
    }

    /** The pay plug-in answers the screen that started it (0: account opened, pay password right). */
    protected void plugin(int code) throws Exception {
        // Waits until a screen carrying the receiver exists, then lets it settle before answering.
        until(() -> pluginScreen() != null);
        app.settle(500);
        Activity screen = pluginScreen();
        // The screen is finished before the answer is sent. pluginScreen skips finishing screens,
        // so a later plugin call finds the next plug-in screen rather than this one.
        screen.finish();
        ((ResultReceiver) screen.getIntent().getParcelableExtra("key_receiver")).send(code, new Bundle());
        app.settle(300);
    }

    private Activity pluginScreen() {
        for (int i = app.screens.size() - 1; i >= 0; i--) {
            Activity screen = app.screens.get(i);
            if (!screen.isFinishing() && screen.getIntent().hasExtra("key_receiver")) {
                return screen;
            }
        }
        return null;
    }
}
