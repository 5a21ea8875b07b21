/*
 * Helpers that bring a Robolectric app to a known logged-in state for the stock screen tests.
 * app() starts the shared test server before building the TestApp. loginVerified() gives a new
 * server user a name, id and card, then logs in through the app. loginTrading() builds on that: it
 * posts the remaining opening steps straight to the server over HTTP, stores today's stock-login
 * date and logs in on the stock login screen. Every wait is a bounded poll of app.settle(), so a
 * flow that never completes falls through to the caller's assertions instead of hanging.
 */
package com.galrono.firstp2p.stockscreens;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.RsaEncryptor;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import stubserver.StubState;


/** The stock screen tests' helpers: the app with the stock services it binds, logged-in users. */
final class StockScreensHelper {

    private StockScreensHelper() {
    }

    /** The app against the server stand-in (the quote socket's address set before the app reads it). */
    static TestApp app() throws Exception {
        TestApp.server();
        return new TestApp();
    }

    /** Leaves the screen in front, as the back key does: the one below comes back. */
    static Activity back(TestApp app) throws Exception {
        // Finishing the front activity and settling for 2000 ms lets the activity below resume,
        // and that one is returned.
        app.front().finish();
        app.settle(2000);
        return app.front();
    }

    /** Signs up a user who has passed the real-name check and bound a card (elsewhere), and logs in. */
    static void loginVerified(TestApp app) throws Exception {
        String phone = TestApp.newPhone();
        StubState.User user = TestApp.server().state.signup(phone, "abc12345");
        user.name = "张三";
        user.idno = "110101199001011234";
        user.bank = "招商银行";
        user.bankNo = "6225880112345678";
        app.login(phone, "abc12345");
        // Polls in 200 ms steps for at most 50 rounds (10 s of settled time) until the login is
        // recorded, and ends silently if it never is.
        for (int i = 0; i < 50 && !UserInfoUtil.isLogin(); i++) {
            app.settle(200);
        }
        // the app then asks for a gesture password: the screen opens and the user leaves it
        for (int i = 0; i < 20 && !(app.front() instanceof GesturePWActivity); i++) {
            app.settle(200);
        }
        // Finishes whatever is in front after the wait, so if the gesture screen did not show
        // within 20 rounds, another screen is closed instead.
        app.front().finish();
    }

    /**
     * A verified user whose stock account was opened (its last steps sent to the server as the
     * opening screens send them), logged in to trading through the stock login screen.
     */
    static void loginTrading(TestApp app) throws Exception {
        loginVerified(app);
        // The app's login token is also the sessionId that every opening request below sends.
        String session = UserInfoUtil.getUserinfo().getToken();
        // the trade password the opening's password screen sends, encrypted as the app encrypts it
        post("stock-open/stock-account/submit-passwd", "sessionId=" + session + "&tradePW="
                + java.net.URLEncoder.encode(RsaEncryptor.encryptRsa("135790"), "UTF-8"));
        post("stock-open/stock-account/submit-questionnaire", "sessionId=" + session + "&answer=%7B%7D");
        post("stock-open/stock-account/confirm", "sessionId=" + session);
        // The opened account number is read from data.account of the schedule reply and is later
        // typed as the login name.
        String account = JSON.parseObject(post("stock-open/stock-account/get-schedule", "sessionId=" + session))
                .getJSONObject("data").getString("account");
        // logged in earlier today, so no picture code is asked for
        Calendar now = Calendar.getInstance();
        // MONTH is zero-based and the three numbers are joined with no separator; this string must
        // equal the value stored under the same key for the login to count as same-day.
        StockUtils.putStockValue(RuntimeEnvironment.getApplication(), "stok_login_date", "" + now.get(Calendar.YEAR)
                + now.get(Calendar.MONTH) + now.get(Calendar.DAY_OF_MONTH));
        Activity login = app.open(StockLoginActivity.class);
        app.type(R.id.stock_login_name, account);
        app.type(R.id.stock_login_pw, "135790");
        login.findViewById(R.id.stock_login).performClick();
        // the login screen closes itself once logged in
        for (int i = 0; i < 30 && !StockSessionManager.getInstance().isLoggedIn(); i++) {
            app.settle(200);
        }
    }

    private static String post(String path, String form) throws Exception {
        // The path is appended directly to the firstp2p.server property, so that base URL must end
        // with a slash.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("firstp2p.server") + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        // getInputStream throws IOException on an error status, so a refused step fails the test
        // here; otherwise the whole body comes back as UTF-8 text.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
