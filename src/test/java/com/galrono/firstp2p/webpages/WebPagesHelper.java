package com.galrono.firstp2p.webpages;

import android.content.Intent;
import android.os.IBinder;
import android.webkit.WebView;

import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.service.StockPDFDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** The web page tests' helpers: a logged-in user, the pages the web views load and the links on them. */
final class WebPagesHelper {

    private WebPagesHelper() {
    }

    /** The stand-in's base address as the app is given it. */
    static String base() throws Exception {
        TestApp.server();
        return System.getProperty("firstp2p.server");
    }

    /** A new user logged in through the login screen; waits until the app has stored the login. */
    static String login(TestApp app) throws Exception {
        String phone = TestApp.newUser();
        app.login(phone, "abc12345");
        for (int i = 0; i < 50 && !phone.equals(UserInfoUtil.getUserinfo().getMobile()); i++) {
            app.settle(200);
        }
        return phone;
    }

    /** Money put on the user's account and invested in the deal, as the bid screen does. */
    static void invest(String phone, String deal, String money) throws Exception {
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal(money));
        post("p2p/deal/bid", "id=" + deal + "&money=" + money + "&token=" + UserInfoUtil.getUserinfo().getToken());
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A tap on a link of the screen's page: the web view asks the screen's client; then the app runs. */
    static boolean follow(TestApp app, String url) throws Exception {
        WebView view = TestApp.find(app.front(), WebView.class);
        boolean taken = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        app.settle(3000);
        return taken;
    }

    /** Robolectric hands a bound service's binder over only when told: the PDF download service's own. */
    static void pdfService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockPDFDownloadService.class);
        IBinder binder = Robolectric.buildService(StockPDFDownloadService.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), binder);
    }
}
