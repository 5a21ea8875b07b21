/*
 * Tests the broker trading path and the broker SDK's message handlers. The two main-screen tests
 * reach the broker index either from the trade tab or through enterMultiply. Both then share
 * brokerPage(), which picks the first broker, logs in and returns the URL that the visible broker
 * fragment's WebView last loaded. The fragment part of that URL tells which page the entry asked
 * for. The SDK test sends AppMessages through MessageManager and reads each handler's JSON reply
 * by its error_no.
 */
package com.galrono.firstp2p.stocktrade;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.MessageManager;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.stock.ui.StockMainActivity;
import com.galrono.firstp2p.stock.ui.StockMultiplyBrokerTradeFragment;
import com.galrono.firstp2p.stock.ui.StockMultiplyIndexActivity;
import com.galrono.firstp2p.stock.ui.StockMultiplyLoginActivity;

import com.thinkive.android.ui.OpenMainActivity;
import com.thinkive.android.ui.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trading through a broker: the stock main screen's trade tab, the broker choice and the broker's
 * page; the broker opening SDK's messages to the app's handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMultiplyTest {

    private final TestApp app = new TestApp();

    /** From the broker index: log in with the first broker (登录 shows once one is picked); the page the main screen's trade tab shows. */
    private String brokerPage(StockMainActivity main) throws Exception {
        // Waits for the index's welcome text; its login button then leads to the broker list.
        assertTrue(app.front() instanceof StockMultiplyIndexActivity);
        assertTrue(app.waitFor(() -> TestApp.texts(app.front()).contains("欢迎使用股票交易")));
        StockTradeHelper.click(app, R.id.btn_multiply_index_login);
        assertTrue(app.front() instanceof StockMultiplyLoginActivity);
        assertTrue(app.waitFor(() -> TestApp.texts(app.front()).contains("示例证券")));
        // The login row stays hidden until a broker is picked.
        assertEquals(View.GONE, app.front().findViewById(R.id.ll_stock_v4_login).getVisibility());
        // Clicks the first view with a click listener inside the list's first row, as tapping that
        // broker would.
        StockTradeHelper.click(app, TestApp.find(((ListView) app.front().findViewById(R.id.lv_stock_brokers)).getChildAt(0), View::hasOnClickListeners));
        StockTradeHelper.click(app, R.id.btn_stock_v4_login);
        // After the login the main screen is back in front.
        assertEquals(main, app.front());
        // Only a visible broker-trade fragment counts; other fragments may sit in the manager
        // hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockMultiplyBrokerTradeFragment && f.isVisible()) {
                return shadowOf((WebView) f.getView().findViewById(R.id.stock_multiply_broker_webview)).getLastLoadedUrl();
            }
        }
        // Fails the test when no such fragment is showing.
        throw new AssertionError("no broker page");
    }

    @Test
    public void tradeTabLeadsThroughTheBrokerChoiceToTheBrokersHoldings() throws Exception {
        // Index 0 opens the main screen on its first tab.
        app.open(StockMainActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        StockMainActivity main = (StockMainActivity) app.front();
        StockTradeHelper.click(app, R.id.ll_stock_main_tran);
        assertEquals("about:blank#position", brokerPage(main));
    }

    @Test
    public void quoteTradeButtonLeadsToTheBrokersTradePage() throws Exception {
        app.open(StockMainActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        StockMainActivity main = (StockMainActivity) app.front();
        // as the quote screen's trade button does, with the stock's code
        StockMultiplyIndexActivity.enterMultiply(main, 1, "600000");
        app.settle(1000);
        assertEquals("about:blank#trade", brokerPage(main));
    }

    private JSONObject send(android.app.Activity page, int msgId, String content) throws Exception {
        // sendMessage returns the handler's reply as a JSON string, which is parsed here so each
        // check can read error_no.
        return new JSONObject(MessageManager.getInstance(page).sendMessage(page, new AppMessage(msgId, new JSONObject(content))));
    }

    @Test
    public void sdkMessagesReachTheHandlersTheAppRegistered() throws Exception {
        app.open(OpenMainActivity.class);
        android.app.Activity page = app.front();
        // open a web page: refused without a link, else the SDK's web screen opens on it
        assertEquals(-5011501, send(page, 50115, "{}").getInt("error_no"));
        assertEquals(1, send(page, 50115, "{moduleName:'open',url:'about:blank#agreement',title:'协议'}").getInt("error_no"));
        app.settle(1000);
        assertTrue(app.front() instanceof WebViewActivity);
        assertEquals("about:blank#agreement", app.front().getIntent().getStringExtra("url"));
        // a certificate request: its fields are checked, then the licence-bound certificate
        // manager refuses (the SDK's licence can't be had)
        assertEquals(-6000302, send(page, 60003, "{rodam:'r1'}").getInt("error_no"));
        // With rodam alone the field check fails with -6000302; with key and userId added the
        // fields pass and the certificate manager answers -1.
        assertEquals(-1, send(page, 60003, "{rodam:'r1',key:'k1',userId:'u1'}").getInt("error_no"));
        // leaving the SDK closes its screen
        assertEquals(1, send(page, 50114, "{}").getInt("error_no"));
        // Message 50114 finishes the SDK's page.
        assertTrue(page.isFinishing());
    }
}
