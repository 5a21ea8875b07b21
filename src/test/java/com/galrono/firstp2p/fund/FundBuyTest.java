/*
 * Tests the fund screens through FundTestBase's helpers. It covers the home with its agreement
 * dialog, the category lists, the detail page, buying with account opening, the risk and balance
 * refusals, the trading-hours rule and the account's holdings. toConfirm walks from the home
 * through a hot-list row and the detail page to the purchase page. The buying tests then submit
 * the amount form and read the balance back with compareTo.
 */
package com.galrono.firstp2p.fund;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.activity.FundCategoryActivity;
import com.galrono.firstp2p.activity.FundConfirmActivity;
import com.galrono.firstp2p.activity.FundDetailActivity;
import com.galrono.firstp2p.activity.FundHoldOrdersBuyActivity;
import com.galrono.firstp2p.activity.FundIndexActivity;
import com.galrono.firstp2p.activity.FundProfitDetailActivity;
import com.galrono.firstp2p.activity.FundRiskTypeActivity;
import com.galrono.firstp2p.activity.FundSuccessActivity;
import com.galrono.firstp2p.activity.FundTradeRecordDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fund home, a fund's detail and buying it: account opening, the order and its refusals. */
public class FundBuyTest extends FundTestBase {

    /** From the fund home's hot list to the fund's purchase page, through its detail page. */
    private void toConfirm(String fund) throws Exception {
        open(FundIndexActivity.class);
        untilShown("热门基金");
        // The row is tapped by its text. Here the second argument is 0, where the category test
        // passes a view id.
        tapRow(fund, 0);
        untilFront(FundDetailActivity.class);
        click(R.id.funddetail_btn_gotoconfirm);
        untilFront(FundConfirmActivity.class);
    }

    @Test
    public void fundHomeShowsHotFundsAndAsksForThePlatformAgreement() throws Exception {
        login("0");
        open(FundIndexActivity.class);
        untilShown("平台协议");
        assertTrue(shown().contains("000198 网信货币A") && shown().contains("七日年化"));
        // Accepting the agreement dialog means the home, when reopened, must not show it again.
        dialog(R.id.dv_btn_ok);
        open(FundIndexActivity.class);
        untilShown("热门基金");
        assertTrue(!shown().contains("平台协议"));
    }

    /** A link in a fund's detail page that names no type is ignored; the page stays. */
    @Test
    public void detailPageLinkWithoutTypeIsIgnored() throws Exception {
        login("0");
        open(FundIndexActivity.class);
        untilShown("热门基金");
        tapRow("000198 网信货币A", 0);
        untilFront(FundDetailActivity.class);
        page("fund://detail");
        assertTrue(app.front() instanceof FundDetailActivity && !app.front().isFinishing());
    }

    @Test
    public void categoryListsTheFundsOfEachType() throws Exception {
        login("0");
        open(FundIndexActivity.class);
        untilShown("热门基金");
        tapRow("货币基金", R.id.ll_fund_index_category);
        untilFront(FundCategoryActivity.class);
        untilShown("519606 成长先锋股票");
        assertTrue(shown().contains("000198 网信货币A") && shown().contains("110022 稳健债券C"));
    }

    @Test
    public void buyingOpensTheAccountThenTakesTheAmountFromTheBalance() throws Exception {
        login("5000");
        toConfirm("000198 网信货币A");
        // The same form string is used twice: first to bring up the account-opening prompt, then
        // again once the account exists.
        String buy = form("amount", "amount", "1000");
        // openAccount receives the form and the prompt text it waits for.
        openAccount(buy, "先开通基金账户");
        page(buy);
        untilFront(FundSuccessActivity.class);
        assertTrue(shown().contains("网信货币A\n1000.00元"));
        // 1000 of 5000 spent, leaving 4000.
        assertEquals(0, balance().compareTo(new BigDecimal("4000")));

        open(FundHoldOrdersBuyActivity.class);
        untilShown("网信货币A");
        app.tap("网信货币A");
        untilFront(FundConfirmActivity.class);
        // Tapping the holding leads back to the purchase page, with the fund's code in the page
        // URL.
        assertTrue(pageUrl().contains("fundCode=000198"));
    }

    @Test
    public void riskAboveTheUsersLevelAndAShortBalanceAreRefused() throws Exception {
        login("5000");
        toConfirm("110022 稳健债券C");
        String buy = form("amount", "amount", "1000");
        openAccount(buy, "先开通基金账户");
        page(buy);
        untilShown("超出您的风险承受能力");
        // Accepting the risk dialog opens the risk type screen. Finishing that screen returns to
        // the purchase page for the balance check.
        dialog(R.id.dv_btn_ok);
        untilFront(FundRiskTypeActivity.class);
        app.front().finish();

        // 9000 is more than the 5000 balance.
        page(form("amount", "amount", "9000"));
        untilShown("可用余额不足");
        assertEquals(0, balance().compareTo(new BigDecimal("5000")));
    }

    @Test
    public void outsideTradingHoursTheOrderWaitsForTheNextDay() throws Exception {
        // The stub.now property fixes the time this test runs at. The prompt the test expects
        // shows that time counts as outside trading hours.
        System.setProperty("stub.now", "2024-06-08 10:00");
        login("0");
        // The purchase page is opened directly with name and code extras rather than through
        // toConfirm.
        open(FundConfirmActivity.class, "key_fundname", "网信货币A", "key_fundcode", "000198");
        untilShown("下一个交易日");
        dialog(R.id.dv_btn_cancel);
        // Cancelling the next-day prompt finishes the newest screen, the purchase page.
        assertTrue(app.screens.get(app.screens.size() - 1).isFinishing());
    }

    @Test
    public void fundAccountShowsHoldingsAndOpensTheirDetail() throws Exception {
        login("5000");
        // buy places a 2000 order by code and name without walking the pages.
        buy("000198", "网信货币A", "2000");
        open(FundAccountActivity.class);
        untilShown("共计1单");
        // The account list formats the amount with a thousands separator, while the detail link
        // below does not.
        assertTrue(shown().contains("2,000.00") && shown().contains("000198 网信货币A"));
        app.tap("000198 网信货币A");
        untilFront(FundProfitDetailActivity.class);
        assertTrue(shown().contains("网信货币A\n000198"));
        // Opening the purchase link on the profit page leads to that trade's record.
        page(link("申购 2000.00元"));
        untilFront(FundTradeRecordDetailActivity.class);
        untilShown("交易确认前可以撤单");
        assertTrue(shown().contains("2000.00元"));
    }
}
