/*
 * Drives the pay plug-in's wealth screens: each test logs a user in, recharges the wallet, then
 * opens LoadingActivity with a bundle built from that user's record, which must land on
 * BaoHomePageActivity. Transfers in are paid from the wallet balance given as wxbYue, and the test
 * checks user.remain to see the wallet change. Transfers out go through the pay password screen,
 * and the plug-in reports back through the Results receiver. openWealth is called again after each
 * finished flow, because the home page a flow returns to keeps the gate data it was opened with.
 */
package com.galrono.firstp2p.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.galrono.firstp2p.TestApp;
import com.melnetec.plugin.R.id;
import com.melnetec.plugin.activity.BaoHomePageActivity;
import com.melnetec.plugin.activity.BaoInputPasswdActivity;
import com.melnetec.plugin.activity.BaoQueryActivity;
import com.melnetec.plugin.activity.BaoResultDetailActivity;
import com.melnetec.plugin.activity.BaoTransactionActivity;
import com.melnetec.plugin.activity.LoadingActivity;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.WXBEarnModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static com.galrono.firstp2p.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wealth account (nothing in the app opens its flow, so the pay plug-in's own entry does):
 * money in from the wallet's balance, out to it after the pay password, the balance and records.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own TestApp and its own
     * front-activity tracking.
     */
    private final TestApp app = new TestApp();

    /**
     * Passed to LoadingActivity as key_receiver; codes the plug-in sends back pile up in
     * results.codes, where a successful transfer out is expected to add 0.
     */
    private final PayHelper.Results results = new PayHelper.Results();

    /**
     * The ids, mobile, name and ID number come from the logged-in user's record, so the plug-in
     * sees the same person the server knows; the key_ names and the wxb product ids are the extras
     * the loading screen reads.
     */
    private void openWealth(StubState.User user) throws Exception {
        Bundle b = new Bundle();
        b.putString("wxbMerchantId", "W1");
        b.putString("wxbFundcode", "000001");
        b.putString("wxbProductcode", "P1");
        b.putString("key_merchant_id", "M100001");
        b.putString("key_user_id", user.uid);
        b.putString("key_card_type", "0");
        b.putString("key_card_num", user.idno);
        b.putString("key_mobile_no", user.mobile);
        b.putString("key_real_name", user.name);
        // the caller's balance of the user, which transfers in are paid from
        b.putString("wxbYue", user.remain.toPlainString());
        b.putString("sign", "s");
        // enter_from is set to wxb and results is attached as the receiver, so the codes of this
        // flow reach the test.
        app.open(new Intent(app.front(), LoadingActivity.class).putExtra("data", b).putExtra("enter_from", "wxb")
                .putExtra("key_receiver", results));
        assertTrue(app.front() instanceof BaoHomePageActivity);
    }

    /**
     * Shared path for both directions: button is into_button or rollout_button. After typing,
     * confirm must be enabled (an amount above zero and within the limit), and tapping it must
     * reach the password screen, which the caller then fills.
     */
    private void transfer(int button, String yuan) throws Exception {
        assertTrue(app.click(button) instanceof BaoTransactionActivity);
        type(yuan);
        assertTrue(app.front().findViewById(id.confirm_btn).isEnabled());
        assertTrue(app.click(id.confirm_btn) instanceof BaoInputPasswdActivity);
    }

    /** The user taps the amount field, clears it and types the amount key by key. */
    private void type(String yuan) {
        // Clearing first lets the same field be retyped, as the first test does with 1000, 0 and
        // 500. Appending key by key fires the field's text listeners once per character, as a
        // keyboard would, so the tip and the confirm button react as they do in use.
        EditText amount = app.front().findViewById(id.count_edit);
        amount.requestFocus();
        amount.setText("");
        for (char key : yuan.toCharArray()) {
            amount.append(String.valueOf(key));
        }
    }

    @Test
    public void transfersInAndOutMoveMoneyBetweenTheWalletAndTheWealthBalanceAfterThePayPassword() throws Exception {
        // The wallet starts at 800: a transfer in of 500 leaves 800 - 500 = 300; a transfer out of
        // 200 then brings it back to 300 + 200 = 500, and the wealth balance to 500 - 200 = 300.
        StubState.User user = PayHelper.login(app);
        PayHelper.firstRecharge(app, user, "800");
        openWealth(user);
        assertTrue(texts(app.front()), texts(app.front()).contains("零钱宝\n0.00\n2.64%"));
        // more than the wallet's 800 is refused with the tip, nothing at all too
        assertTrue(app.click(id.into_button) instanceof BaoTransactionActivity);
        type("1000");
        assertEquals("输入金额超出本次可转金额\n", texts(app.front().findViewById(id.up_exceeding_tip)));
        assertFalse(app.front().findViewById(id.confirm_btn).isEnabled());
        type("0");
        assertFalse(app.front().findViewById(id.confirm_btn).isEnabled());
        type("500");
        assertTrue(app.click(id.confirm_btn) instanceof BaoInputPasswdActivity);
        // PayHelper.keys types the password and returns the screen it ends on; the result page
        // shows the amount with two decimals.
        assertTrue(PayHelper.keys(app, PayHelper.PASSWD) instanceof BaoResultDetailActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("转入金额500.00元"));
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale and
        // would find 300 and 300.00 different.
        assertEquals(0, new BigDecimal("300").compareTo(user.remain));

        openWealth(user);
        assertTrue(texts(app.front()), texts(app.front()).contains("零钱宝\n500.00"));
        transfer(id.rollout_button, "200");
        // A password other than PayHelper.PASSWD is refused; the dialog gives the number of tries
        // left.
        PayHelper.keys(app, "111111");
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains("支付密码错误，还可以输入4次"));
        // Reopening shows the refused transfer out moved nothing before the right password is
        // tried.
        openWealth(user);
        assertTrue(texts(app.front()), texts(app.front()).contains("零钱宝\n500.00"));
        transfer(id.rollout_button, "200");
        PayHelper.keys(app, PayHelper.PASSWD);
        // Lets the success notice and the report to the receiver run before results is read.
        app.settle(3000);
        // a notice tells the transfer out succeeded, then the caller hears of it
        assertTrue(results.codes.toString(), results.codes.contains(0));

        openWealth(user);
        assertTrue(texts(app.front()), texts(app.front()).contains("零钱宝\n300.00"));
        assertEquals(0, new BigDecimal("500").compareTo(user.remain));
        // The records screen lists the earlier transfer in as +500.00.
        assertTrue(app.click(id.more_info) instanceof BaoQueryActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("+500.00"));
    }

    @Test
    public void theEarningsTabWithNoShareAccountShowsNoRecordsInPlaceOfTheTransfers() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.firstRecharge(app, user, "800");
        openWealth(user);
        transfer(id.into_button, "500");
        assertTrue(PayHelper.keys(app, PayHelper.PASSWD) instanceof BaoResultDetailActivity);
        // the home page it goes back to keeps the gate of before the account was opened: no share account
        assertTrue(app.click(id.finish_button) instanceof BaoHomePageActivity);
        assertTrue(app.click(id.more_info) instanceof BaoQueryActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("+500.00"));
        // The title opens a popup; the earnings entry is found by its text in the application's
        // latest popup window and clicked.
        app.click(id.title_layout);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "收益记录").performClick();
        app.settle(3000);
        // The earnings tab shows its empty message and no longer lists the transfer.
        assertTrue(texts(app.front()), texts(app.front()).contains("暂无收益记录"));
        assertFalse(texts(app.front()), texts(app.front()).contains("+500.00"));
    }

    @Test
    public void aTransferInWithCentsMovesTheAmountTyped() throws Exception {
        StubState.User user = PayHelper.login(app);
        PayHelper.firstRecharge(app, user, "800");
        openWealth(user);
        // Typed as four keys, 1 . 0 5; the result must show 1.05 unchanged, not rounded.
        transfer(id.into_button, "1.05");
        assertTrue(PayHelper.keys(app, PayHelper.PASSWD) instanceof BaoResultDetailActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("转入金额1.05元"));
    }

    @Test
    public void theHomePageShowsTheYieldOfASingleDay() throws Exception {
        // Opens the home page directly with a hand-built gate holding a single day's entry,
        // skipping the loading screen; one entry is enough for its lastRevenue to be shown as the
        // yield.
        PayGateModel gate = new PayGateModel();
        WXBEarnModel day = new WXBEarnModel();
        day.revenueDate = "06-07";
        day.lastRevenue = "2.64";
        gate.fundRateDetails.add(day);
        app.open(new Intent(RuntimeEnvironment.getApplication(), BaoHomePageActivity.class).putExtra("data", gate));
        assertTrue(texts(app.front()), texts(app.front()).contains("2.64%"));
    }
}
