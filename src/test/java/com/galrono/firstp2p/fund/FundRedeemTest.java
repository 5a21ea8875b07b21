/*
 * Checks redeeming held fund shares, the minimum and over-limit cases, and withdrawing a purchase
 * before it is confirmed. Each test first buys through FundTestBase.buy so there is something to
 * redeem or withdraw, then drives the screens and answers the pay plug-in with code 0. Money is
 * compared on the stub server's balance with BigDecimal.compareTo, so scale doesn't matter.
 */
package com.galrono.firstp2p.fund;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.FundBackoutLogListActivity;
import com.galrono.firstp2p.activity.FundHoldOrdersRedeemActivity;
import com.galrono.firstp2p.activity.FundRedeemActivity;
import com.galrono.firstp2p.activity.FundSuccessActivity;
import com.galrono.firstp2p.activity.FundTradeRecordActivity;
import com.galrono.firstp2p.activity.FundTradeRecordDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Redeeming held shares, the trade records and withdrawing an order still being confirmed. */
public class FundRedeemTest extends FundTestBase {

    /** 1000 yuan of the bond fund at net value 1.2530: 798.08 shares. */
    private void toRedeem() throws Exception {
        // A balance of 5000 leaves 4000 after the 1000-yuan purchase, which is the figure the
        // refusal test checks.
        login("5000");
        buy("110022", "稳健债券C", "1000");
        open(FundHoldOrdersRedeemActivity.class);
        untilShown("稳健债券C");
        app.tap("稳健债券C");
        untilFront(FundRedeemActivity.class);
        untilShown("798.08份");
    }

    @Test
    public void redeemPaysTheSharesAtNetValueLessTheFeeIntoTheBalance() throws Exception {
        toRedeem();
        // 200 shares at 1.2530 are worth 250.60 yuan. The expected payout of 249.34 leaves a fee
        // of 1.26, and the balance goes from 4000 to 4249.34.
        app.type(R.id.fundredeem_et_count, "200");
        click(R.id.fundredeem_btn_redeem);
        plugin(0);
        untilFront(FundSuccessActivity.class);
        assertTrue(shown().contains("预计到账249.34元"));
        assertEquals(0, balance().compareTo(new BigDecimal("4249.34")));
    }

    @Test
    public void tooFewSharesAreRefusedAndTooManyOfferAllShares() throws Exception {
        toRedeem();
        app.type(R.id.fundredeem_et_count, "50");
        click(R.id.fundredeem_btn_redeem);
        untilShown("最低赎回100份");
        // Below the 100-share minimum nothing is paid out, so the balance stays at the 4000 left
        // after the purchase.
        assertEquals(0, balance().compareTo(new BigDecimal("4000")));

        // 900 is more than the 798.08 shares held, so the screen offers to redeem them all.
        // Confirming sells all 798.08, and the holdings list is then empty.
        app.type(R.id.fundredeem_et_count, "900");
        untilShown("是否全部赎回");
        dialog(R.id.dv_btn_ok);
        plugin(0);
        untilFront(FundSuccessActivity.class);
        assertTrue(shown().contains("798.08份"));
        open(FundHoldOrdersRedeemActivity.class);
        untilShown("暂无数据");
    }

    @Test
    public void anOrderBeingConfirmedCanBeWithdrawnAndItsMoneyComesBack() throws Exception {
        login("5000");
        buy("000198", "网信货币A", "1000");
        open(FundTradeRecordActivity.class);
        untilShown("网信货币A");
        app.tap("网信货币A");
        untilFront(FundTradeRecordDetailActivity.class);
        untilShown("交易确认前可以撤单");
        click(R.id.recorddetail_btn_cancel);
        plugin(0);
        untilFront(FundSuccessActivity.class);
        assertTrue(shown().contains("撤单成功"));
        // The 1000 taken by the purchase comes back in full, so the balance is 5000 again.
        assertEquals(0, balance().compareTo(new BigDecimal("5000")));
        open(FundBackoutLogListActivity.class);
        untilShown("申购撤单");
        assertTrue(shown().contains("网信货币A\n1000.00元"));
    }
}
