/*
 * Covers P2P investing against the stub server: bids through the confirm web page's form, coupon
 * use, refusals, donations, the native confirm screen, and the records and lists a bid updates.
 * Tests create a funded user and log in with InvestHelper, then call bid, which opens the deal's
 * confirm page and submits its form. Money is checked on the stub server's user record and, where
 * the app shows it, on screen.
 */
package com.galrono.firstp2p.invest;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.CommonResultActivity;
import com.galrono.firstp2p.activity.DonateSuccessActivity;
import com.galrono.firstp2p.activity.ExchangeInvestmentSummaryActivity;
import com.galrono.firstp2p.activity.InvestConfirmActivity;
import com.galrono.firstp2p.activity.InvestConfirmWebViewActivity;
import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.activity.InvestSuccessActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.P2PInvestmentProjectsActivity;
import com.galrono.firstp2p.activity.P2PInvestmentSummaryActivity;
import com.galrono.firstp2p.activity.RedPacketActivity;
import com.galrono.firstp2p.activity.RepayCalenderActivity;
import com.galrono.firstp2p.activity.RepayCalenderDetailActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.InvestRecodeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Investing: the confirm page's bid (the deal list shows what is left), its refusals, donations, the native confirm screen and the records an investment leaves. */
@RunWith(RobolectricTestRunner.class)
public class InvestingTest {

    private final TestApp app = new TestApp();

    /** The confirm page of a deal, as the deal detail opens it. */
    private Activity confirm(String dealId) throws Exception {
        // Passes the deal twice: as the parsed list item and, under position, as its id.
        return app.open(new Intent(RuntimeEnvironment.getApplication(), InvestConfirmWebViewActivity.class)
                .putExtra("investitem", InvestHelper.deal(dealId)).putExtra("position", dealId));
    }

    /** The confirm page's amount form submitted, as the web view sends it. */
    private Activity bid(String dealId, String money) throws Exception {
        // Fills the money field of the confirm page's form and follows the resulting link,
        // returning whatever screen is then in front.
        return InvestHelper.link(app, TestApp.form(TestApp.page(confirm(dealId)), "money", "money", money));
    }

    /** What the deal list shows as still open for bids in its first deal (1001). */
    private BigDecimal available() throws Exception {
        // Opens a fresh list on each call, so the value is whatever the server holds at that
        // moment.
        Activity list = app.open(InvestListActivity.newIntent(RuntimeEnvironment.getApplication(), 8, "网贷"));
        String text = ((TextView) list.findViewById(R.id.invest_list_item_money)).getText().toString();
        // Takes the text between the first space and the first slash; for example, "X 56000.00/Y"
        // gives 56000.00.
        return new BigDecimal(text.substring(text.indexOf(' ') + 1, text.indexOf('/')));
    }

    private static void assertMoney(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "9000" matches 9000.00.
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void bidMovesBalanceIntoPrincipalAndShowsInSummaryAndRecords() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        BigDecimal before = available();
        Activity done = bid("1001", "1000");
        assertTrue(done instanceof InvestSuccessActivity);
        // The deal's open amount drops by exactly the 1000 bid.
        assertMoney(before.subtract(new BigDecimal("1000")).toPlainString(), available());
        assertTrue(texts(done), texts(done).contains("稳盈宝 1001期\n投资金额\n1,000.00元"));
        // Of the 10000, 9000 stays as balance and the 1000 bid becomes principal.
        assertMoney("9000", user.remain);
        assertMoney("1000", user.corpus);
        // the account summary the success screen asks for again
        assertEquals(9000, UserInfoUtil.getUserinfo().getMoney(), 0.001);
        assertEquals(1000, UserInfoUtil.getUserinfo().getCorpus(), 0.001);
        Activity records = app.open(P2PInvestmentSummaryActivity.class);
        // 1000 over 90 days shows 20.96 expected interest; the repay calendar test expects the sum
        // of the two, 1020.96.
        assertTrue(texts(records), texts(records).contains("稳盈宝 1001期\n投资中\n出借金额/期限\n1000.00/90天\n已获/预期利息\n0.00元/20.96元"));
    }

    /** The deal list's progress bar reads an available amount given in 万 as it reads the same amount in 元. */
    @Test
    public void dealListProgressReadsAnAvailableAmountInTenThousands() throws Exception {
        Activity list = app.open(InvestListActivity.newIntent(RuntimeEnvironment.getApplication(), 8, "网贷"));
        // The progress is read first with the amount in yuan, then compared later with the 万 form.
        int progress = ((ProgressBar) list.findViewById(R.id.progressBar)).getProgress();
        // The list has header views, so the deal adapter is unwrapped from the
        // HeaderViewListAdapter.
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) TestApp.find(list, ListView.class).getAdapter()).getWrappedAdapter();
        InvestListItem deal = (InvestListItem) adapter.getItem(0);
        // e.g. 56000.00 becomes 5.6万
        deal.setAvaliable(new BigDecimal(deal.getAvaliable()).movePointLeft(4).stripTrailingZeros().toPlainString() + "万");
        // Rebinds the row so the progress is computed from the changed string. stripTrailingZeros
        // with toPlainString keeps whole values plain: 100000 gives 10万, not 1E+1万.
        adapter.notifyDataSetChanged();
        app.settle(500);
        assertEquals(progress, ((ProgressBar) list.findViewById(R.id.progressBar)).getProgress());
    }

    /** Back on the main tabs after a bid, the home card's repay calendar shows the sum due; its entry opens the day. */
    @Test
    public void repayCalendarFromTheHomeCardOpensTheRepaymentDay() throws Exception {
        StubState.User user = InvestHelper.user("1000");
        // Logs in with TestApp directly and skips the gesture screen, so the main tabs lie behind
        // the bid's screens.
        app.login(user.mobile, "abc12345");
        app.click(R.id.tv_navRight);
        bid("1001", "1000");
        // Closing the success screen returns to the main tabs, where the home card is.
        app.click(R.id.investsuccess_btn_close);
        Activity calendar = app.click(R.id.ll_homecard_general_user_calendar);
        assertTrue(calendar instanceof RepayCalenderActivity);
        // 1000 principal plus the 20.96 expected interest from this bid.
        assertEquals("1020.96", ((TextView) calendar.findViewById(R.id.calender_tv_wellrepay)).getText().toString());
        assertTrue(app.tap("1020.96元") instanceof RepayCalenderDetailActivity);
    }

    /**
     * A coupon picked from the confirm page's choice loads the page again with it, and the page's
     * bid takes it (its amount added to the balance); then it is gone from the user centre's count.
     * A coupon offered with a bid below its least investment is refused with the reason.
     */
    @Test
    public void pickedCouponIsTakenByTheBidThenGone() throws Exception {
        StubState.User user = InvestHelper.user("1000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        Activity centre = app.open(MyCenterActivity.class);
        // A new user starts with two investment coupons.
        assertEquals("2张", ((TextView) centre.findViewById(R.id.mycenter_tv_investcouponecount)).getText().toString());
        Activity confirm = confirm("1001");
        // Picking the coupon returns to the same confirm page, reloaded with the coupon's code.
        assertEquals(confirm, pick("10元投资红包"));
        assertTrue(InvestHelper.loadedUrl(confirm), InvestHelper.loadedUrl(confirm).contains("code=HB10"));
        assertTrue(InvestHelper.link(app, TestApp.form(TestApp.page(confirm), "money", "money", "1000")) instanceof InvestSuccessActivity);
        // The 1000 balance, less the 1000 bid, plus the coupon's 10.
        assertEquals(10, UserInfoUtil.getUserinfo().getMoney(), 0.001);
        // HB50 asks for a bid of 5000: one of 1000 with it is refused with the reason
        confirm = confirm("1001");
        pick("50元投资红包");
        // A refused bid leaves the confirm page in front.
        assertEquals(confirm, InvestHelper.link(app, TestApp.form(TestApp.page(confirm), "money", "money", "1000")));
        assertEquals("50元投资红包须投资满5000元可用", TestApp.toast());
        centre = app.open(MyCenterActivity.class);
        // Only the used coupon is gone; the one refused with the bid is still counted.
        assertEquals("1张", ((TextView) centre.findViewById(R.id.mycenter_tv_investcouponecount)).getText().toString());
    }

    /** The coupon picked from the choice the confirm page's link opens; the screen in front then. */
    private Activity pick(String coupon) throws Exception {
        // Follows the confirm page's coupon link, then the chosen coupon's link on the page that
        // opens.
        Activity coupons = InvestHelper.link(app, TestApp.href(TestApp.page(app.front()), "选择优惠券"));
        return InvestHelper.link(app, TestApp.href(TestApp.page(coupons), coupon));
    }

    @Test
    public void refusedBidsLeaveBalanceAndTellTheUser() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        // Each pair is a bid and the toast it should raise, run in this order.
        String[][] refusals = {{"20000", "余额不足，请充值"}, {"60000", "投资金额不能大于最大可投额！"},
                {"50", "投资金额不能低于起投金额100.00元"}};
        for (String[] refusal : refusals) {
            // Before the 60000 bid, 90000 is added so the 100000 balance covers it and only the
            // deal's maximum refuses it.
            if (refusal[0].equals("60000")) {
                TestApp.server().state.credit(user, new BigDecimal("90000"));
            }
            Activity front = bid("1001", refusal[0]);
            assertTrue(front instanceof InvestConfirmWebViewActivity);
            assertEquals(refusal[1], TestApp.toast());
        }
        // 10000 plus the 90000 credited; none of the refused bids moved any money.
        assertMoney("100000", user.remain);
        assertMoney("0", user.corpus);
    }

    @Test
    public void donationLeavesBalanceWithoutPrincipal() throws Exception {
        StubState.User user = InvestHelper.user("500");
        InvestHelper.login(app, user, "maks_p2pnotice");
        // Deal 3001 is a donation, so a different success screen shows and the 100 leaves the
        // balance (500 to 400) without becoming principal.
        Activity done = bid("3001", "100");
        assertTrue(done instanceof DonateSuccessActivity);
        assertTrue(texts(done), texts(done).contains("100.00元"));
        assertMoney("400", user.remain);
        assertMoney("0", user.corpus);
    }

    @Test
    public void nativeConfirmShowsTermsAndResultScreen() throws Exception {
        StubState.User user = InvestHelper.user("3000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestConfirmActivity.class)
                .putExtra("investitem", InvestHelper.deal("1002")).putExtra("position", "1002");
        Activity confirm = app.open(intent);
        // Deal 1002 shows its repayment type and the 3000 the user can invest.
        assertTrue(texts(confirm), texts(confirm).contains("按月付息到期还本\n3000.00元\n全投\n可投金额：\n3,000.00元"));
        app.type(R.id.invest_confirm_editnum, "1000");
        Activity result = app.click(R.id.invest_confirm_button);
        assertTrue(result instanceof CommonResultActivity);
        assertTrue(texts(result), texts(result).contains("投资成功\n投资金额：1000元"));
        assertMoney("2000", user.remain);
        // The same intent again; 5000 is more than the 2000 left, so the result screen reports
        // failure.
        app.open(intent);
        app.type(R.id.invest_confirm_editnum, "5000");
        result = app.click(R.id.invest_confirm_button);
        assertTrue(texts(result), texts(result).contains("投资失败\n余额不足，请充值"));
    }

    @Test
    public void exchangeRecordsListTheExchangeDeals() throws Exception {
        StubState.User user = InvestHelper.user("6000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        // 6000 covers both bids exactly: 5000 on exchange deal 4001 and 1000 on 1001.
        bid("4001", "5000");
        bid("1001", "1000");
        Activity records = app.open(ExchangeInvestmentSummaryActivity.class);
        assertTrue(texts(records), texts(records).contains("交易所 4001期"));
        // The exchange records list only the exchange deal, not the ordinary one.
        assertTrue(texts(records), !texts(records).contains("稳盈宝 1001期"));
        assertTrue(texts(records), !texts(records).contains("您还没有投资记录"));
    }

    @Test
    public void projectsRefreshOnBroadcastAndOfferTheRedPacket() throws Exception {
        StubState.User user = InvestHelper.user("1000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        P2PInvestmentProjectsActivity projects = (P2PInvestmentProjectsActivity) app.open(P2PInvestmentProjectsActivity.class);
        // Before any bid, the projects screen shows zero amounts.
        assertTrue(texts(projects), texts(projects).contains("0.00元\n0.00元\n0.00元\n"));
        bid("1001", "500");
        // The two finishes close the success screen and the confirm page, leaving the projects
        // screen in front.
        app.front().finish();
        app.front().finish();
        // The refresh broadcast reloads the list on the projects screen that is still open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.galrono.firstp2p.p2pinvestment_reflushlist"));
        app.settle(3000);
        assertTrue(texts(projects), texts(projects).contains("稳盈宝 1001期\n投资中"));
        // The first record's tender id is read from the screen's private list, because the dialog
        // takes it as an argument.
        String tender = ReflectionHelpers.<List<InvestRecodeItem>>getField(projects, "investList").get(0).getId();
        projects.showRedPacketDialog("发红包", "投资成功", tender, "1001", user.uid, "500");
        Activity packet = app.tap("仗义发红包");
        assertTrue(packet instanceof RedPacketActivity);
        assertTrue(InvestHelper.loadedUrl(packet), InvestHelper.loadedUrl(packet).contains("tenderId=" + tender));
        // Following the share link ends with the share cancelled, reported as a toast.
        InvestHelper.link(app, TestApp.href(TestApp.page(packet), "发给好友"));
        assertEquals("分享取消了", TestApp.toast());
    }

    /** A tab whose first page is empty shows none of the rows of the tab before it. */
    @Test
    public void emptyTabDropsTheRowsOfTheTabBefore() throws Exception {
        InvestHelper.login(app, InvestHelper.user("1000"), "maks_p2pnotice");
        bid("1001", "500");
        Activity projects = app.open(P2PInvestmentProjectsActivity.class);
        assertTrue(texts(projects), texts(projects).contains("稳盈宝 1001期\n投资中"));
        // Switches to the paid-off tab, which has no rows for this user.
        app.click(R.id.load_list_text_payoff);
        assertFalse(texts(projects), texts(projects).contains("稳盈宝 1001期"));
    }
}
