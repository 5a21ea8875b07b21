/*
 * Robolectric tests of the trading screens against the stub server. Before each test, a fresh user
 * is logged in and given an open account at icbc, whose customer number is kept in account, and
 * the quote service is bound. Tests act through the screens with StockTradeHelper's paced clicks.
 * They check results both on screen (toasts, texts, view state) and at the server through trade
 * and tradeInfo, which use the trading session the app saved. tradePage, page and order build on
 * one another: a trading login straight into the trade page with 10000 deposited, a view found
 * inside one tab's fragment, then an order placed and confirmed on that tab.
 */
package com.galrono.firstp2p.stocktrade;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.StockLoginResponse;
import com.galrono.firstp2p.stock.ui.StockBackOutActivity;
import com.galrono.firstp2p.stock.ui.StockBackOutFragment;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionBuyActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionBuyFragment;
import com.galrono.firstp2p.stock.ui.StockTransactionSearchActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionSellActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionSellFragment;
import com.galrono.firstp2p.stock.ui.StockTrendActivity;
import com.galrono.firstp2p.stock.ui.StockUserInfoActivity;

import ncf.widget.refreshlayout.RefreshViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Trading: its login, the trade page's buy, sell and cancel tabs, the old single screens, search. */
@RunWith(RobolectricTestRunner.class)
public class StockTradeTest {

    /**
     * JUnit makes a new test instance for every test, so each test gets its own TestApp.
     */
    private final TestApp app = new TestApp();
    private String account;

    @Before
    public void openAccount() throws Exception {
        StubState.User user = StockTradeHelper.login(app);
        account = StockTradeHelper.openAccount(user, "icbc");
        StockTradeHelper.quoteService();
    }

    /** The trade page for 600000, opened after the trading login; money transferred in first. */
    private void tradePage(int tab) throws Exception {
        // The login screen opens the trade page for 600000 on the requested tab; the tests use 0
        // for the buy fragment and 2 for the cancel one. The deposit then runs on the session that
        // login saved.
        StockTradeHelper.tradeLogin(app, account, StockTradeHelper.intent(StockTransactionActivity.class).putExtra("index", tab)
                .putExtra("stock_name", "浦发银行").putExtra("stock_exchange", "sh").putExtra("stock_id", "600000"));
        StockTradeHelper.trade("recharge", "rechargeMoney", "10000", "fundPW", "x");
    }

    private View page(Class<? extends Fragment> type, int id) {
        // Returns the view from the first fragment of the requested type in the activity in front,
        // which has to be a FragmentActivity. If there is no such fragment, the test fails.
        for (Fragment f : ((FragmentActivity) app.front()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void order(Class<? extends Fragment> side, String count) throws Exception {
        ((EditText) page(side, R.id.stock_v3_trans_et_count)).setText(count);
        // Settling after the count is set lets the tab react to it before the order button is
        // clicked, and click asserts that the button is enabled.
        app.settle(1000);
        StockTradeHelper.click(app, page(side, R.id.stock_v3_trans_btn_order));
        StockTradeHelper.confirm(app);
    }

    private int held(String code) throws Exception {
        // Only the first holding is read and its code checked, so this suits accounts that hold
        // one stock.
        JSONObject holding = StockTradeHelper.trade("trade-list").getJSONObject("data").getJSONArray("transactionData").getJSONObject(0);
        assertEquals(code, holding.getString("stockID"));
        return holding.getIntValue("totalShare");
    }

    @Test
    public void tradingLoginRefusesAnUnknownCustomerAndAWrongPasswordThenOpensTheTradePage() throws Exception {
        app.open(StockTradeHelper.intent(StockUserInfoActivity.class));
        assertTrue(TestApp.texts(app.front()).contains("股票交易"));
        // 99999999 is not an account this user opened, so the login is refused with a toast and
        // the login screen stays.
        StockTradeHelper.tradeLogin(app, "99999999", null);
        assertEquals("客户号或密码错误", TestApp.toast());
        // Closing the refused login screen brings the user info screen back to the front, where it
        // serves as the starting activity below.
        app.front().finish();
        // the quote screen's buy button, without a trading session
        StockTransactionActivity.start(app.front(), 0, "浦发银行", "sh", "600000", 1);
        app.settle(3000);
        assertTrue(app.front() instanceof StockLoginActivity);
        app.type(R.id.stock_login_name, account);
        // 135791 differs from the trading password 135790 set at opening, so the login screen
        // stays in front.
        app.type(R.id.stock_login_pw, "135791");
        StockTradeHelper.click(app, R.id.stock_login);
        assertTrue(app.front() instanceof StockLoginActivity);
        app.type(R.id.stock_login_pw, "135790");
        StockTradeHelper.click(app, R.id.stock_login);
        assertTrue(app.front() instanceof StockTransactionActivity);
        assertTrue(TestApp.texts(app.front()).contains("浦发银行"));
    }

    @Test
    public void firstTradingLoginOfTheDayAsksForThePictureCode() throws Exception {
        // tradeLogin was not called, so no login date is stored and this is the day's first
        // trading login.
        app.open(StockTradeHelper.intent(StockLoginActivity.class));
        assertEquals(View.VISIBLE, app.front().findViewById(R.id.vcode_layout).getVisibility());
        assertNotNull(((ImageView) app.front().findViewById(R.id.stock_vcode)).getDrawable());
        app.type(R.id.stock_login_name, account);
        app.type(R.id.stock_login_pw, "135790");
        // The login button stays disabled until a picture code is typed.
        assertFalse(app.front().findViewById(R.id.stock_login).isEnabled());
        app.type(R.id.stock_login_vcode, "abcd");
        StockTradeHelper.click(app, R.id.stock_login);
        assertEquals("验证码错误", TestApp.toast());
    }

    @Test
    public void buyAndSellMoveCashAndSharesWithinWhatTheAccountHas() throws Exception {
        tradePage(0);
        // At the last price of 10.50, 1000 shares cost 10500, more than the 10000 deposited, so
        // that order is refused. 200 shares cost 2100, leaving 7900.
        order(StockTransactionBuyFragment.class, "1000");
        assertEquals("可用资金不足", TestApp.toast());
        order(StockTransactionBuyFragment.class, "200");
        assertEquals("委托成功", TestApp.toast());
        assertEquals("7900.00", StockTradeHelper.tradeInfo().getString("availableMoney"));
        assertEquals(200, held("600000"));
        // 300 is more than the 200 held. Selling 100 at 10.50 adds 1050, taking cash from 7900 to
        // 8950.
        order(StockTransactionSellFragment.class, "300");
        assertEquals("可卖数量不足", TestApp.toast());
        order(StockTransactionSellFragment.class, "100");
        assertEquals("8950.00", StockTradeHelper.tradeInfo().getString("availableMoney"));
        assertEquals(100, held("600000"));
    }

    @Test
    public void limitOrderWithoutAPriceCannotBeSent() throws Exception {
        tradePage(0);
        ((EditText) page(StockTransactionBuyFragment.class, R.id.stock_v3_trans_et_price)).setText("");
        ((EditText) page(StockTransactionBuyFragment.class, R.id.stock_v3_trans_et_count)).setText("200");
        app.settle(1000);
        assertFalse(page(StockTransactionBuyFragment.class, R.id.stock_v3_trans_btn_order).isEnabled());
    }

    /** Clicks the row of the screen's order list that shows the text (a row's own click). */
    private void clickOrder(View layout, String text) throws Exception {
        // The layout has to be a RefreshViewLayout wrapping a ListView. Rows are built fresh from
        // the adapter, and the first row whose texts include text is used. Within it, the view
        // TestApp.find picks from those with click listeners is clicked, then the dialog is
        // confirmed.
        ListView list = (ListView) ((RefreshViewLayout) layout).getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TestApp.texts(row).contains(text)) {
                StockTradeHelper.click(app, TestApp.find(row, View::hasOnClickListeners));
                StockTradeHelper.confirm(app);
                return;
            }
        }
        throw new AssertionError("no order " + text);
    }

    @Test
    public void openOrdersAreCancelledOnTheCancelTabAndTheOldCancelScreen() throws Exception {
        tradePage(2);
        // limit buys below the last price (10.50) stay open, their money held back
        StockTradeHelper.trade("buy", "stockID", "600000", "amount", "100", "bidPrice", "10.00", "orderType", "0");
        StockTradeHelper.trade("buy", "stockID", "600000", "amount", "100", "bidPrice", "9.90", "orderType", "0");
        assertEquals("8010.00", StockTradeHelper.tradeInfo().getString("availableMoney"));
        // The refresh makes the cancel tab load the two orders it has not yet shown.
        StockTradeHelper.click(app, R.id.stock_v3_btn_refresh);
        clickOrder(page(StockBackOutFragment.class, R.id.refresh_layout), "10.00");
        // Cancelling the 10.00 order returns its 1000, so 8010 + 1000 = 9010. Cancelling the 9.90
        // one later returns 990, bringing cash back to 10000.
        assertEquals("9010.00", StockTradeHelper.tradeInfo().getString("availableMoney"));
        app.open(StockTradeHelper.intent(StockBackOutActivity.class));
        // The old cancel screen loads its own list, which no longer shows the cancelled order.
        assertFalse(TestApp.texts(app.front()).contains("10.00"));
        clickOrder(app.front().findViewById(R.id.refresh_layout), "9.90");
        assertEquals("10000.00", StockTradeHelper.tradeInfo().getString("availableMoney"));
        assertEquals(0, StockTradeHelper.trade("cancellation-list").getJSONObject("data").getJSONArray("entrusts").size());
    }

    /** A trading session the stand-in no longer knows sends the app to the trading login and closes the trade page. */
    @Test
    public void expiredTradingSessionClosesTheTradePage() throws Exception {
        tradePage(2);
        Activity trade = app.front();
        // Overwrites the saved login with a session id the stub server never issued. The refresh
        // click then sends a request on that session.
        StockLoginResponse expired = new StockLoginResponse();
        expired.mSessionId = "expired";
        StockSessionManager.getInstance().saveLogin(expired);
        StockTradeHelper.click(app, R.id.stock_v3_btn_refresh);
        assertTrue(app.front() instanceof StockLoginActivity);
        assertTrue(trade.isFinishing());
    }

    @Test
    public void oldSingleScreensBuyAndSell() throws Exception {
        // A trading login with no target, then a deposit, so the old buy screen starts with a
        // session and 10000 in cash.
        StockTradeHelper.tradeLogin(app, account, null);
        StockTradeHelper.trade("recharge", "rechargeMoney", "10000", "fundPW", "x");
        app.open(StockTradeHelper.intent(StockUserInfoActivity.class));
        assertTrue(StockTransactionBuyActivity.launch(app.front(), "浦发银行", "600000", "sh", 1));
        app.settle(3000);
        assertTrue(app.front() instanceof StockTransactionBuyActivity);
        assertTrue(TestApp.texts(app.front()).contains("浦发银行 SH600000"));
        ViewGroup levels = app.front().findViewById(R.id.stock_trans_autolv_fiveoffer);
        View level1 = levels.getChildAt(0);
        // the five levels one under another, each as wide as the list; the price and count steppers show
        assertEquals(levels.getWidth(), levels.getChildAt(4).getWidth());
        for (int stepper : new int[] {R.id.stock_trans_img_subtrationprice, R.id.stock_trans_img_addprice,
                R.id.stock_trans_img_subtrationcount, R.id.stock_trans_img_addcount}) {
            assertTrue(app.front().findViewById(stepper).getHeight() > 0);
        }
        assertEquals("100", ((TextView) level1.findViewById(R.id.stock_v3_trans_tv_five_buy_count)).getText().toString());
        assertEquals("120", ((TextView) level1.findViewById(R.id.stock_v3_trans_tv_five_sell_count)).getText().toString());
        // the levels' prices as sent; a tap on one makes it the order price
        assertEquals("买 5: 10.45", ((TextView) levels.getChildAt(4).findViewById(R.id.stock_v3_trans_tv_five_buy_price)).getText().toString());
        StockTradeHelper.click(app, level1.findViewById(R.id.stock_v3_trans_tv_five_sell_price));
        // Tapping level 1's sell price puts 10.51 in the price field. The 300-share buy at that
        // price costs 3153, within the 10000 deposited.
        assertEquals("10.51", ((TextView) app.front().findViewById(R.id.stock_trans_edit_price)).getText().toString());
        assertTrue(TestApp.texts(app.front()).contains("全部\n1/2\n1/3\n1/4\n"));
        app.type(R.id.stock_trans_edit_count, "300");
        StockTradeHelper.click(app, R.id.stocktransbuy_btn_dotran);
        assertEquals(300, held("600000"));
        // The old sell screen takes its own extra names, not the trade page's. Selling 100 of the
        // 300 held leaves 200.
        app.open(StockTradeHelper.intent(StockTransactionSellActivity.class).putExtra("key_buy_stockid", "600000")
                .putExtra("key_buy_stockname", "浦发银行").putExtra("jys", "sh").putExtra("type", 1));
        app.type(R.id.stock_trans_edit_count, "100");
        StockTradeHelper.click(app, R.id.stocktransbuy_btn_dotran);
        assertEquals(200, held("600000"));
    }

    @Test
    public void searchFindsAStockOfTheMarketAndOpensItsQuote() throws Exception {
        // as the self-choice page opens it
        app.open(StockTradeHelper.intent(StockTransactionSearchActivity.class).putExtra("jumpFlag", true));
        app.type(R.id.et_stock_transaction_search_stock, "宁德");
        app.settle(3000);
        assertTrue(TestApp.texts(app.front()).contains("宁德时代"));
        ListView results = (ListView) app.front().findViewById(R.id.stock_transsearch_lv_searchresp);
        // The first result row is built fresh and its own click runs. started then returns the
        // quote screen's intent without creating that screen.
        results.getAdapter().getView(0, null, results).performClick();
        // the quote screen is tested in QuoteScreensTest
        assertEquals(StockTrendActivity.class.getName(), StockTradeHelper.started(app).getComponent().getClassName());
    }
}
