/*
 * Drives the app through the stock trading flows for Robolectric tests: the user logs in through
 * the app's own screens, while account opening and trades go straight to the stub server over
 * HTTP. Every request ends in post(route, params), which form-encodes name/value pairs and parses
 * the JSON reply. post(user, ...) puts a token for the user first, and trade puts the session id
 * held by StockSessionManager first. login clears that session, so a trading login has to come
 * before trade or tradeInfo. The click helpers share lastClick to keep clicks over a second apart.
 */
package com.galrono.firstp2p.stocktrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.RsaEncryptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;

import stubserver.StubState;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock trading tests' helpers: a verified user logged in, an opening moved on at the server stand-in,
 * a trading account and session, clicks a user could make.
 */
final class StockTradeHelper {

    /**
     * Wall-clock millis of the last click by click or clickStarting. At 0 the first click never
     * waits, and since it is static it carries over between tests in one JVM.
     */
    private static long lastClick;

    private StockTradeHelper() {
    }

    /** A user with a verified name, ID and bank card, logged in through the login screen. */
    static StubState.User login(TestApp app) throws Exception {
        // no trading session yet (the session holder is a singleton that outlives a test's app)
        StockSessionManager.getInstance().clearLogin();
        String phone = TestApp.newUser();
        // The stub state's record is found by the phone newUser returned. Setting the name, ID
        // number and bank card on it directly makes the app see a verified user.
        StubState.User user = TestApp.server().state.find(phone);
        user.name = "张三";
        user.idno = "110101199001011234";
        user.bank = "招商银行";
        user.bankNo = "6225880112345678";
        app.login(phone, "abc12345");
        // the user leaves the gesture-password screen the login opens without setting one
        for (int i = 0; i < 200 && !(app.front() instanceof GesturePWActivity); i++) {
            // Each pass sleeps in real time and then settles. 200 passes bound the wait at about 4
            // s of sleep before the assertion below fails.
            Thread.sleep(20);
            app.settle(100);
        }
        assertTrue(app.front() instanceof GesturePWActivity);
        app.front().finish();
        return user;
    }

    /** Posts to the server stand-in for the user, as the app's earlier steps would have. */
    static JSONObject post(StubState.User user, String route, String... params) throws Exception {
        // The sessionId pair goes first, then the caller's pairs in their order. The stub state is
        // asked for a token on every call.
        String[] all = new String[params.length + 2];
        all[0] = "sessionId";
        all[1] = TestApp.server().state.newToken(user);
        System.arraycopy(params, 0, all, 2, params.length);
        return post(route, all);
    }

    /**
     * params alternate names and values, and only values are URL-encoded: ("a", "1", "b", "x y")
     * gives a=1&b=x+y. An odd count fails at params[i + 1].
     */
    static JSONObject post(String route, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The route is appended to the firstp2p.server property with no separator, so the property
        // has to end with '/'.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("firstp2p.server") + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws an IOException on an HTTP error status, so a refused request fails
        // the test. The body is read whole, decoded as UTF-8 and parsed as a JSON object.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }

    /** Takes the user's opening to an open trading account (a card at the first bank); the customer number. */
    static String openAccount(StubState.User user, String bankId) throws Exception {
        // Replies here are dropped, so a failing step shows only when get-schedule has no account.
        // The password is RSA-encrypted as the app sends it, and 135790 is the password tradeLogin
        // types later.
        post(user, "stock-open/stock-account/submit-passwd", "tradePW", RsaEncryptor.encryptRsa("135790"));
        // Only icbc gets a card number; any other bankId sends an empty one.
        post(user, "stock-open/stock-account/submit-bank-info", "bankId", bankId, "bankAccount",
                bankId.equals("icbc") ? "6222020200112233445" : "");
        post(user, "stock-open/stock-account/submit-questionnaire", "answer", "{}");
        post(user, "stock-open/stock-account/confirm");
        // data.account of the schedule reply, which the tests type as the trading login name.
        return post(user, "stock-open/stock-account/get-schedule").getJSONObject("data").getString("account");
    }

    /** The opening screen the flow resumes at: the login screen's open-account button, as the user taps it. */
    static Activity resumeOpening(TestApp app) throws Exception {
        // stock_start is on the trading login screen, so that screen opens first. Whatever is in
        // front after the click is where the flow resumed.
        app.open(intent(StockLoginActivity.class));
        click(app, R.id.stock_start);
        return app.front();
    }

    /**
     * Logs in to trading through the trading login screen, after a login earlier today (so no
     * picture code is asked for); the login screen then opens the screen it was given, if any.
     */
    static void tradeLogin(TestApp app, String account, Intent after) throws Exception {
        Calendar now = Calendar.getInstance();
        // Year, Calendar's zero-based month and day of month are joined as plain numbers with no
        // separators. For example, month index 2 and day 5 append "25" to the year. The key is
        // used as spelled.
        StockUtils.putStockValue(RuntimeEnvironment.getApplication(), "stok_login_date", "" + now.get(Calendar.YEAR)
                + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH));
        Intent login = intent(StockLoginActivity.class);
        if (after != null) {
            // after's extras are copied onto the login intent, and its target class name goes
            // under intent_class. intent() always sets the component read here.
            login.putExtras(after).putExtra("intent_class", after.getComponent().getClassName());
        }
        app.open(login);
        app.type(R.id.stock_login_name, account);
        app.type(R.id.stock_login_pw, "135790");
        click(app, R.id.stock_login);
    }

    /** The trading account's state at the stand-in (cash, holdings value) through the logged-in session. */
    static JSONObject tradeInfo() throws Exception {
        return post("stock-trade/stock-trade/info", "sessionId", StockSessionManager.getInstance().getSessionId()).getJSONObject("data");
    }

    static JSONObject trade(String route, String... params) throws Exception {
        String[] all = new String[params.length + 2];
        all[0] = "sessionId";
        all[1] = StockSessionManager.getInstance().getSessionId();
        System.arraycopy(params, 0, all, 2, params.length);
        return post("stock-trade/stock-trade/" + route, all);
    }

    /** Binds screens to the quote service as the system would (Robolectric binds none by itself). */
    static void quoteService() {
        Intent i = intent(StockTrendDataProvideService.class);
        // The service is created once, and the binder from its onBind is registered for its
        // component, so every bindService for it gets this same binder.
        StockTrendDataProvideService service = Robolectric.buildService(StockTrendDataProvideService.class, i).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(i.getComponent(), service.onBind(i));
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Clicks an enabled view of the screen in front and lets the app run (the screen may close); a
     * second apart, as the screens drop a click within a second (wall clock) of the last.
     */
    static void click(TestApp app, int id) throws Exception {
        click(app, app.front().findViewById(id));
    }

    static void click(TestApp app, View view) throws Exception {
        // Waits until 1100 ms after the last click, which is 100 ms over the screens' one second.
        // A last click at 5000 with now at 5400 sleeps 700 ms; one at 3000 sleeps 0. The assertion
        // makes a disabled view fail the test instead of the click being ignored.
        Thread.sleep(Math.max(0, lastClick + 1100 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        assertTrue("enabled " + view, view.isEnabled());
        view.performClick();
        app.settle(3000);
    }

    /** Clicks a view of the screen in front; the screen that click starts, not opened. */
    static Intent clickStarting(TestApp app, int id) throws Exception {
        // Uses the same spacing as click, but with no enabled check and no settle, which leaves
        // the started screen for started to pick up.
        Thread.sleep(Math.max(0, lastClick + 1100 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        app.front().findViewById(id).performClick();
        return started(app);
    }

    /** Clicks a row of a list of the screen in front. */
    static void clickRow(TestApp app, int listId, int row) throws Exception {
        ListView list = (ListView) app.front().findViewById(listId);
        // The row view is built fresh with nothing to recycle, and row is passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        app.settle(2000);
    }

    /** Confirms the last question dialog shown. */
    static void confirm(TestApp app) throws Exception {
        // Starts from the newest dialog and clicks OK on the first one still showing that has
        // dv_btn_ok. Dismissed dialogs and ones without the button are passed over. Going through
        // click keeps the spacing and the enabled check.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            View ok = ShadowDialog.getShownDialogs().get(i).findViewById(R.id.dv_btn_ok);
            if (ok != null && ShadowDialog.getShownDialogs().get(i).isShowing()) {
                click(app, ok);
                return;
            }
        }
        throw new AssertionError("no dialog to confirm");
    }

    /** Answers every question of the questionnaire in front with the option at the given place. */
    static void answer(TestApp app, int option) throws Exception {
        ExpandableListView list = (ExpandableListView) app.front().findViewById(R.id.el);
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            // For each group, the child at the option index is built fresh and its own click
            // handler runs, not the list's child-click callback.
            list.getExpandableListAdapter().getChildView(group, option, false, null, list).performClick();
        }
        app.settle(500);
    }

    /** Lets the app run without opening the screen it starts; that screen's intent. */
    static Intent started(TestApp app) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            // Each of 100 passes sleeps 10 ms and runs 100 ms of main looper time, so null comes
            // back after about 1 s of sleep. getNextStartedActivity takes the intent off
            // Robolectric's queue without creating the screen, so each intent is returned only
            // once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
