/*
 * Drives the cash screens through TestApp against the server state that TestApp.server() exposes.
 * Each test builds a fresh logged-in user through user(), opens screens, types and clicks by view
 * id, then checks the shown texts, the last toast or the user's fields on the server side. The
 * record returned by find is the one the server holds. Setting bank fields or calling credit on it
 * before login therefore decides what the screens show afterwards.
 */
package com.galrono.firstp2p.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.ChargeRecordsActivity;
import com.galrono.firstp2p.activity.FinanceSummaryActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.galrono.firstp2p.activity.WithdrawalsActivity;
import com.galrono.firstp2p.activity.WithdrawalsSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.StubState;

/** The money screens: balance, recharge, withdrawal and the summaries, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * JUnit creates a new test-class instance for each test method, so every test gets its own
     * TestApp and none shares another's app object.
     */
    final TestApp app = new TestApp();

    /** A logged-in user with 100 yuan, a bound bank card when asked. */
    StubState.User user(boolean card) throws Exception {
        String phone = TestApp.newUser();
        StubState.User user = TestApp.server().state.find(phone);
        // Without the bank fields the recharge flow stops at the card check, which
        // rechargeNeedsABankCard relies on.
        if (card) {
            user.bank = "中国工商银行";
            user.bankNo = "6222020200112233";
        }
        // The credit comes before login, so the balance screens read 100 and show it as 100.00.
        TestApp.server().state.credit(user, new BigDecimal("100"));
        app.login(phone, "abc12345");
        return user;
    }

    @Test
    public void rechargeNeedsABankCard() throws Exception {
        user(false);
        Activity recharge = app.open(RechargeActivity.class);
        assertTrue(TestApp.texts(recharge).contains("现金余额:100.00元"));
        app.type(R.id.rechargenew_edit_rechargemoney, "50");
        app.click(R.id.rechargenew_btn_nextstep);
        app.settle(2000);
        assertEquals("请先绑定银行卡", TestApp.toast());
    }

    @Test
    public void aRechargeOrderIsRecordedAsPending() throws Exception {
        user(true);
        app.open(RechargeActivity.class);
        app.type(R.id.rechargenew_edit_rechargemoney, "50");
        app.click(R.id.rechargenew_btn_nextstep);
        app.settle(2000);
        String records = TestApp.texts(app.open(ChargeRecordsActivity.class));
        assertTrue(records, records.contains("处理中") && records.contains("50.00"));
    }

    @Test
    public void aWithdrawalLeavesTheBalanceAndCantExceedIt() throws Exception {
        StubState.User user = user(true);
        Activity withdraw = app.open(WithdrawalsActivity.class);
        assertTrue(TestApp.texts(withdraw).contains("现金余额:100.00元"));
        app.type(R.id.withdraw_edit_withdrawmoney, "500");
        app.click(R.id.withdraw_btn_ok);
        app.click(R.id.btn_do_withdraw);
        app.settle(2000);
        assertEquals("可用余额不足", TestApp.toast());
        app.type(R.id.withdraw_edit_withdrawmoney, "30");
        app.click(R.id.withdraw_btn_ok);
        app.click(R.id.btn_do_withdraw);
        app.waitFor(WithdrawalsSuccessActivity.class);
        // The 100 credited minus the 30 withdrawn leaves 70, and the refused 500 left the balance
        // untouched. compareTo ignores scale, so a stored 70.00 matches as well.
        assertEquals(0, new BigDecimal("70").compareTo(user.remain));
    }

    @Test
    public void summariesShowTheInvestedMoney() throws Exception {
        StubState.User user = user(true);
        TestApp.server().state.invest(user, new BigDecimal("60"));
        String summary = TestApp.texts(app.open(FinanceSummaryActivity.class));
        assertTrue(summary, summary.contains("我的投资") && summary.contains("60.00"));
        String center = TestApp.texts(app.open(MyCenterActivity.class));
        assertTrue(center, center.contains(user.mobile));
    }
}
