/*
 * Robolectric tests of recharges and password checks through the pay plug-in, with the balance
 * read from the user's server state. The first test chains three recharges: a first one that sets
 * a password and binds a card, one with the bound card, and one over the limit that asks for a
 * province and city. Each recharge must add its amount to `user.remain`. The last test checks the
 * plug-in's HTTP client on its own, against a local socket server that breaks off its reply.
 */
package com.galrono.firstp2p.pay;

import android.app.Activity;
import android.webkit.WebView;

import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.melnetec.plugin.R.id;
import com.melnetec.plugin.activity.BindedPayActivity;
import com.melnetec.plugin.activity.BindedPaySelectProCityActivity;
import com.melnetec.plugin.activity.IdentifyActivity;
import com.melnetec.plugin.activity.PayActivity;
import com.melnetec.plugin.activity.ProvinceAndCityListActivity;
import com.melnetec.plugin.activity.WebAppActivity;
import com.melnetec.plugin.http.AsyncResponseHandler;
import com.melnetec.plugin.http.HttpClient;
import com.melnetec.plugin.http.RequestParams;
import com.melnetec.plugin.verify.activity.PostSuccessActivity;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharges through the pay plug-in: a new card, the bound card, the bank channel over the limit; a wrong pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final TestApp app = new TestApp();

    private static void assertMoney(String expected, BigDecimal actual) {
        // `compareTo` ignores scale where `equals` would not: "100" against 100.00 compares as 0
        // but is not equal.
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void rechargesByANewCardTheBoundCardAndTheBankChannelChangeTheBalance() throws Exception {
        StubState.User user = PayHelper.login(app);
        Activity paid = PayHelper.firstRecharge(app, user, "100");
        assertTrue(paid instanceof PostSuccessActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("￥100.00\n支付成功"));
        assertMoney("100", user.remain);
        Activity recharge = null;
        // The loop keeps the last `RechargeActivity` in the list. If none is present, `recharge`
        // stays null and the next line throws.
        for (Activity screen : app.screens) {
            recharge = screen instanceof RechargeActivity ? screen : recharge;
        }
        assertTrue(!recharge.isFinishing());
        // Leaving the result screen makes the plug-in report to the recharge screen, which must
        // then be finishing.
        app.click(id.back_button);
        // the pay plug-in reports success to the recharge screen, which closes
        assertTrue(recharge.isFinishing());

        // With the card already bound, the second recharge goes straight to the bound-card screen
        // and needs only the password.
        assertTrue(PayHelper.recharge(app, "200") instanceof BindedPayActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("200.00\n招商银行(5678)"));
        PayHelper.keys(app, PayHelper.PASSWD);
        assertTrue(texts(app.front()), texts(app.front()).contains("￥200.00\n支付成功"));
        // The balance is 100 + 200 = 300.
        assertMoney("300", user.remain);

        app.click(id.back_button);
        PayHelper.recharge(app, "60000");
        // Above the limit, the password leads to the province and city screen instead of a result.
        assertTrue(PayHelper.keys(app, PayHelper.PASSWD) instanceof BindedPaySelectProCityActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("超出限额，预计到账时间：下一个工作日"));
        assertTrue(app.click(id.choose_city_layout) instanceof ProvinceAndCityListActivity);
        app.tap("北京");
        // The same text is tapped twice before the screen shows it as the chosen place.
        app.tap("北京");
        assertTrue(texts(app.front()), texts(app.front()).contains("开户省市：\n北京"));
        app.click(id.pay_btn);
        assertTrue(texts(app.front()), texts(app.front()).contains("￥60,000.00"));
        // The balance is 300 + 60000 = 60300.
        assertMoney("60300", user.remain);
    }

    @Test
    public void wrongPayPasswordIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.payPassword(app, user);
        // The password is set but no card is bound, so the recharge opens the identity screen.
        assertTrue(PayHelper.recharge(app, "100") instanceof IdentifyActivity);
        PayHelper.keys(app, "111111");
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("支付密码错误，还可以输入4次"));
        // A wrong password leaves the balance at 0.
        assertMoney("0", user.remain);
        app.tap("重试");
        PayHelper.keys(app, "222222");
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("还可以输入3次"));
        app.tap("重试");
        // the right password goes on to the card, after two wrong ones
        assertTrue(PayHelper.keys(app, PayHelper.PASSWD) instanceof PayActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("支付金额100.00元\n*三"));

        // The bank-list link opens the plug-in's web screen, whose last loaded URL must end with
        // the bank list page.
        assertTrue(PayHelper.link(app, id.bank_list) instanceof WebAppActivity);
        WebView web = app.front().findViewById(id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/melnetec/bankList.html"));
        assertTrue(texts(app.front()).contains("支持的银行"));
    }

    @Test
    public void aReplyCutOffInItsBodyReachesTheHandlerAsAFailure() throws Exception {
        // Port 0 lets the system pick a free port. One connection is accepted and up to 4096 bytes
        // of the request are read. The reply declares a 100-byte body but sends only 9 bytes, and
        // the socket then closes.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (Socket s = server.accept()) {
                s.getInputStream().read(new byte[4096]);
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"status\"".getBytes());
            } catch (IOException e) {
            }
        }).start();
        // A one-element array, so the anonymous handler can write the outcome back to the test.
        String[] told = new String[1];
        new HttpClient().post(null, "http://127.0.0.1:" + server.getLocalPort() + "/", new RequestParams(), new AsyncResponseHandler() {
            public void onSuccess(int code, Header[] headers, String text) { told[0] = "success"; }
            public void onFailure(int code, Header[] headers, String text, Throwable e) { told[0] = "failure " + code; }
            public void onFailure(int code, Header[] headers, Throwable e, JSONObject json) { told[0] = "failure " + code; }
            public void onTimeout() { told[0] = "timeout"; }
        });
        // the connection drops while the body is read: the handler is told, not left waiting
        assertTrue(app.waitFor(() -> told[0] != null));
        // The status line said 200, but the handler must report a failure with code 0.
        assertEquals("failure 0", told[0]);
        // The listening socket is closed only after the assertions pass.
        server.close();
    }
}
