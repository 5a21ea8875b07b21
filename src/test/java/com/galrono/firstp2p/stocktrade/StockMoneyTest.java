/*
 * Robolectric tests of the trading account's money screens, its records, the holder details and
 * the account-service lookup. Each test has a fresh TestApp, and @Before logs in, opens an account
 * on the test server and logs in to trading, so cash starts at 0.00. Transfers go through
 * transfer(), which always types the trade password set at opening. Results are read back from the
 * server's trade info through cash() rather than from the screen.
 */
package com.galrono.firstp2p.stocktrade;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.ui.StockAccountServiceActivity;
import com.galrono.firstp2p.stock.ui.StockBankTransferRecordsActivity;
import com.galrono.firstp2p.stock.ui.StockDealRecordsActivity;
import com.galrono.firstp2p.stock.ui.StockDepositoryBankHintActivity;
import com.galrono.firstp2p.stock.ui.StockEntrustRecordsActivity;
import com.galrono.firstp2p.stock.ui.StockFindTransIDActivity;
import com.galrono.firstp2p.stock.ui.StockHolderInfoActivity;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.ui.StockMoneyRecordsActivity;
import com.galrono.firstp2p.stock.ui.StockMoneyTransferActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionRecordsActivity;
import com.galrono.firstp2p.stock.ui.StockTransferMoneyActivity;
import com.galrono.firstp2p.stock.ui.StockWithdrawMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Money between bank and trading account, the records, the account's details and the account service. */
@RunWith(RobolectricTestRunner.class)
public class StockMoneyTest {

    /**
     * JUnit builds a new test instance for each test, so each test has its own app.
     */
    private final TestApp app = new TestApp();
    private StubState.User user;
    /**
     * The account number that openAccount returns, checked later on the holder and account-service
     * screens.
     */
    private String account;

    @Before
    public void openAccount() throws Exception {
        // The order matters: the user is needed to open the account, and the account is needed to
        // log in to trading.
        user = StockTradeHelper.login(app);
        account = StockTradeHelper.openAccount(user, "icbc");
        StockTradeHelper.tradeLogin(app, account, null);
    }

    private String cash() throws Exception {
        // Read from the server's trade info as a two-decimal string such as "5000.00".
        return StockTradeHelper.tradeInfo().getString("availableMoney");
    }

    private void transfer(int amountId, int passwordId, int confirmId, String amount) throws Exception {
        app.type(amountId, amount);
        app.type(passwordId, "135790");
        StockTradeHelper.click(app, confirmId);
    }

    @Test
    public void transfersInAndOutMoveCashButNotBeyondIt() throws Exception {
        app.open(StockTradeHelper.intent(StockMoneyTransferActivity.class));
        assertTrue(TestApp.texts(app.front()).contains("工商银行"));
        transfer(R.id.et_stock_transfer_money_amount, R.id.et_stock_transfer_passwd, R.id.btn_stock_transfer_confirm, "5000");
        assertEquals("委托成功", TestApp.toast());
        assertEquals("5000.00", cash());
        app.open(StockTradeHelper.intent(StockMoneyTransferActivity.class));
        // 8000 is more than the 5000 just moved in, so the withdrawal is refused and cash stays
        // 5000.00; the retry of 2000 on the same screen leaves 3000.00.
        transfer(R.id.et_stock_withdraw_money_amount, R.id.et_stock_withdraw_passwd, R.id.btn_stock_withdraw_confirm, "8000");
        assertEquals("可用资金不足", TestApp.toast());
        transfer(R.id.et_stock_withdraw_money_amount, R.id.et_stock_withdraw_passwd, R.id.btn_stock_withdraw_confirm, "2000");
        assertEquals("3000.00", cash());
    }

    @Test
    public void oldTransferScreensMoveCash() throws Exception {
        app.open(StockTradeHelper.intent(StockTransferMoneyActivity.class));
        // this screen asks for the bank's password as well
        app.type(R.id.et_stock_transfer_bankpasswd, "112233");
        // Moves 1000 in; the withdraw screen then shows 1000.00 available, and withdrawing 400
        // leaves 600.00.
        transfer(R.id.et_stock_transfer_money_amount, R.id.et_stock_transfer_passwd, R.id.btn_stock_transfer_confirm, "1000");
        app.open(StockTradeHelper.intent(StockWithdrawMoneyActivity.class));
        assertTrue(TestApp.texts(app.front()).contains("1000.00"));
        transfer(R.id.et_stock_withdraw_money_amount, R.id.et_stock_withdraw_passwd, R.id.btn_stock_withdraw_confirm, "400");
        assertEquals("600.00", cash());
    }

    @Test
    public void amountTypedKeyByKeyKeepsItsOrderAndTwoDecimals() throws Exception {
        app.open(StockTradeHelper.intent(StockTransferMoneyActivity.class));
        EditText amount = (EditText) app.front().findViewById(R.id.et_stock_transfer_money_amount);
        // each key goes in at the cursor, as a keyboard puts it
        for (char key : "12.345".toCharArray()) {
            Editable text = amount.getText();
            // Selection start and end are -1 when the field has no cursor, so they are clamped to
            // 0; after each key the cursor follows the inserted text, which keeps the keys in
            // order.
            text.replace(Math.max(0, Selection.getSelectionStart(text)), Math.max(0, Selection.getSelectionEnd(text)), String.valueOf(key));
        }
        // The field keeps at most two decimals, so the last 5 of 12.345 is dropped and 12.34
        // remains.
        assertEquals("12.34", amount.getText().toString());
    }

    @Test
    public void withdrawDropsAThirdDecimalTypedAtTheEnd() throws Exception {
        app.open(StockTradeHelper.intent(StockTransferMoneyActivity.class));
        app.type(R.id.et_stock_transfer_bankpasswd, "112233");
        transfer(R.id.et_stock_transfer_money_amount, R.id.et_stock_transfer_passwd, R.id.btn_stock_transfer_confirm, "1000");
        app.open(StockTradeHelper.intent(StockWithdrawMoneyActivity.class));
        app.type(R.id.et_stock_withdraw_money_amount, "400.55");
        EditText amount = app.front().findViewById(R.id.et_stock_withdraw_money_amount);
        // Appending goes through the field's input handling like a typed key, and a third decimal
        // on 400.55 is refused.
        amount.append("9");
        assertEquals("400.55", amount.getText().toString());
        app.type(R.id.et_stock_withdraw_passwd, "135790");
        StockTradeHelper.click(app, R.id.btn_stock_withdraw_confirm);
        // 1000.00 in and 400.55 out leave 599.45.
        assertEquals("599.45", cash());
    }

    @Test
    public void transferWithoutABoundCardSaysHowToBindIt() throws Exception {
        // a bank whose depository is signed at its branch: no card number at opening
        StockTradeHelper.post(user, "stock-open/stock-account/edit-bank-info", "bankId", "ccb", "bankAccount", "");
        app.open(StockTradeHelper.intent(StockMoneyTransferActivity.class));
        transfer(R.id.et_stock_transfer_money_amount, R.id.et_stock_transfer_passwd, R.id.btn_stock_transfer_confirm, "1000");
        // No transfer is made: the hint screen opens instead, and cash stays 0.00.
        assertTrue(app.front() instanceof StockDepositoryBankHintActivity);
        assertTrue(TestApp.texts(app.front()).contains("办理银证转账签约"));
        assertEquals("0.00", cash());
    }

    @Test
    public void recordsListWhatTheAccountDid() throws Exception {
        // Recharge 10000, buy 100 at 10.50 (1,050.00 spent), then sell 100 at 11.00; each records
        // screen below is checked for a text this history produces, with the sell still unfilled.
        StockTradeHelper.trade("recharge", "rechargeMoney", "10000", "fundPW", "x");
        StockTradeHelper.trade("buy", "stockID", "600000", "amount", "100", "bidPrice", "10.50", "orderType", "0");
        StockTradeHelper.trade("sell", "stockID", "600000", "amount", "100", "offerPrice", "11.00", "orderType", "0");
        Object[][] screens = {{StockBankTransferRecordsActivity.class, "银行转证券"}, {StockEntrustRecordsActivity.class, "卖出/未成交"},
                {StockTransactionRecordsActivity.class, "1,050.00"}, {StockMoneyRecordsActivity.class, "-1,050.00元"},
                {StockDealRecordsActivity.class, "买入  浦发银行  600000"}};
        for (Object[] screen : screens) {
            // Each pair is a records screen and one text it must show; the failure message carries
            // the screen's texts.
            app.open(StockTradeHelper.intent((Class<?>) screen[0]));
            assertTrue(screen[1] + " on " + TestApp.texts(app.front()), TestApp.texts(app.front()).contains((String) screen[1]));
        }
    }

    @Test
    public void holderInfoShowsTheAccounts() throws Exception {
        app.open(StockTradeHelper.intent(StockHolderInfoActivity.class));
        String texts = TestApp.texts(app.front());
        // The account appears once for each market, after that market's label.
        assertTrue(texts.contains("张三") && texts.contains("沪 A" + account) && texts.contains("深 0" + account));
        assertFalse(texts.contains("基金账户"));
    }

    @Test
    public void accountServiceFindsTheCustomerNumberForTheLoginScreen() throws Exception {
        StockSessionManager.getInstance().clearLogin();  // logged out of trading
        app.open(StockTradeHelper.intent(StockLoginActivity.class));
        // The login name is emptied before forgot-password is tapped.
        app.type(R.id.stock_login_name, "");
        StockTradeHelper.click(app, R.id.stock_forget_pw);
        assertTrue(app.front() instanceof StockAccountServiceActivity);
        // A fresh user with no stock account gets the not-opened toast.
        app.type(R.id.et_stock_account_service_p2p_userID, TestApp.newUser());
        app.type(R.id.et_stock_account_service_p2p_passwd, "abc12345");
        StockTradeHelper.click(app, R.id.btn_stock_account_service_confirm);
        assertEquals("您还没有开通证券账户", TestApp.toast());
        app.type(R.id.et_stock_account_service_p2p_userID, user.mobile);
        // the picture code is asked for only after a second wrong password, and checked
        View codeRow = app.front().findViewById(R.id.ll_stock_account_service_vcode);
        // Before each of the two wrong passwords the code row is still hidden; it shows only after
        // the second one.
        for (int wrong = 0; wrong < 2; wrong++) {
            assertEquals(View.GONE, codeRow.getVisibility());
            app.type(R.id.et_stock_account_service_p2p_passwd, "abc12346");
            StockTradeHelper.click(app, R.id.btn_stock_account_service_confirm);
            assertEquals("用户名或密码错误", TestApp.toast());
        }
        assertTrue(app.front() instanceof StockAccountServiceActivity);
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        ImageView picture = app.front().findViewById(R.id.stock_account_service_vcode);
        // a picture of the code (a strip of digits) shows
        assertTrue(app.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 2 * ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight()));
        app.type(R.id.et_stock_account_service_p2p_passwd, "abc12345");
        app.type(R.id.et_stock_account_service_vcode, "x");
        StockTradeHelper.click(app, R.id.btn_stock_account_service_confirm);
        assertEquals("图片验证码错误", TestApp.toast());
        // the code on the picture shown after that
        String code = TestApp.server().state.codeFor(UserInfoUtil.CUSTOMUUID);
        app.type(R.id.et_stock_account_service_vcode, code);
        StockTradeHelper.click(app, R.id.btn_stock_account_service_confirm);
        assertTrue(app.front() instanceof StockFindTransIDActivity);
        // The found screen shows the account opened in @Before.
        assertTrue(TestApp.texts(app.front()).contains(account));
        StockTradeHelper.click(app, R.id.findtransid_btn_usestockid);
        assertTrue(app.front() instanceof StockLoginActivity);
        // Choosing to use the stock id returns to the login screen with that account filled in as
        // the name.
        assertEquals(account, ((EditText) app.front().findViewById(R.id.stock_login_name)).getText().toString());
    }
}
