/*
 * Tests the monetary fund flow from the list to the detail web view and the invest confirm screen.
 * It also covers the login detour, the broadcast that opens the confirm screen, and the redeem
 * result screen. toDetail is the shared path into the detail page, and most tests log a user in
 * first so the confirm screen can show and spend a balance.
 */
package com.galrono.firstp2p.fund;

import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.FundListActivity;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MonetaryFundContractActivity;
import com.galrono.firstp2p.activity.MonetaryFundDetailWebviewActivity;
import com.galrono.firstp2p.activity.MonetaryFundInvestConfirmActivity;
import com.galrono.firstp2p.activity.MonetaryFundInvestSuccessActivity;
import com.galrono.firstp2p.activity.MonetaryFundRedeemSuccessActivity;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The monetary fund list, its detail and invest confirm pages, the agreement list and results. */
public class MonetaryFundTest extends FundTestBase {

    private void toDetail() throws Exception {
        open(FundListActivity.class);
        untilShown("网信货币A");
        // With id 0 the row is clicked as its clickable view or as a list item, which opens the
        // detail web view.
        tapRow("网信货币A", 0);
        untilFront(MonetaryFundDetailWebviewActivity.class);
    }

    @Test
    public void investingFromTheListTakesTheAmountFromTheBalance() throws Exception {
        login("5000");
        toDetail();
        assertTrue(pageUrl().contains("fundCode=000198"));
        click(R.id.fund_detail_button);
        untilFront(MonetaryFundInvestConfirmActivity.class);
        // The 5000 balance from login is shown with a thousands separator.
        assertTrue(shown().contains("网信货币A\n3.421%\n100元起投\n可用余额: 5,000.00元"));
        click(R.id.monetaryconfirm_tv_contract);
        untilFront(MonetaryFundContractActivity.class);
        untilShown("《基金开户协议》");
        // Closing the agreement list returns to the confirm page so the amount can be typed.
        app.front().finish();
        app.type(R.id.monetaryconfirm_et_amount, "500");
        click(R.id.monetaryconfirm_btn_invest);
        untilFront(MonetaryFundInvestSuccessActivity.class);
        assertTrue(shown().contains("网信货币A\n500.00元"));
        // 5000 less the 500 invested.
        assertEquals(0, balance().compareTo(new BigDecimal("4500")));
    }

    @Test
    public void aLoggedOutUserLogsInAndGoesOnToTheInvestConfirmPage() throws Exception {
        // The user exists on the stub server but is not logged in, so the detail page's button
        // leads to the login screen.
        String phone = TestApp.newUser();
        toDetail();
        click(R.id.fund_detail_button);
        untilFront(LoginActivity.class);
        app.type(R.id.username, phone);
        app.type(R.id.password, "abc12345");
        click(R.id.login_button);
        untilFront(GesturePWActivity.class);
        // Skips the gesture password setup that follows login.
        click(R.id.tv_navRight);
        // the list is single-task: the app's new intent goes to the list already open
        untilFront(MonetaryFundInvestConfirmActivity.class);
        assertTrue(shown().contains("网信货币A\n3.421%"));
    }

    @Test
    public void theConfirmBroadcastOpensTheInvestConfirmPage() throws Exception {
        login("0");
        // The detail page's extras are given directly, so the broadcast below finds the fund's
        // data to pass on.
        open(MonetaryFundDetailWebviewActivity.class, "FundName", "网信货币A", "FundCode", "000198",
                "FundWeeklyYield", "3.421%", "FundLeastPurchase", "100");
        app.front().sendBroadcast(new Intent("com.galrono.firstp2p.funddetailwebview_appointmentconfirm"));
        untilFront(MonetaryFundInvestConfirmActivity.class);
        assertTrue(shown().contains("网信货币A\n3.421%\n100元起投"));
    }

    @Test
    public void redeemResultShowsTheFundAndAmount() throws Exception {
        // No login is needed; the screen formats the plain 300 extra as 300.00元.
        open(MonetaryFundRedeemSuccessActivity.class, "PurchaseFundName", "网信货币A", "PurchaseFundAmount", "300");
        assertTrue(shown().contains("网信货币A\n300.00元"));
    }
}
