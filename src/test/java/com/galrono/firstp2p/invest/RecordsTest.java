package com.galrono.firstp2p.invest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.DonationRecordActivity;
import com.galrono.firstp2p.activity.InvestConfirmWebViewActivity;
import com.galrono.firstp2p.activity.LoanPlanActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.MedalDetailActivity;
import com.galrono.firstp2p.activity.MedalGotPrizeActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.MoneyLogActivity;
import com.galrono.firstp2p.activity.MoneyLogDetailActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.MonthlyBillActivity;
import com.galrono.firstp2p.activity.P2PNoticeActivity;
import com.galrono.firstp2p.activity.TransactionRecordsActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.fragment.MoneyLogListFragment;
import com.galrono.firstp2p.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What an investment leaves behind: the loan plan, the monthly bill, the money log, medals; and the notices. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * JUnit makes a new test instance per method, so each test drives its own TestApp.
     */
    private final TestApp app = new TestApp();

    private void invest(String money) throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), InvestConfirmWebViewActivity.class)
                .putExtra("investitem", InvestHelper.deal("1001")).putExtra("position", "1001"));
        InvestHelper.link(app, "invest://?type=invest&id=1001&money=" + money + "&code=");
    }

    @Test
    public void billAndPlanShowTheInvestment() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        // login returns the screen it ends on. With this argument the test expects the monthly
        // bill.
        Activity bill = InvestHelper.login(app, user, "marks_monthly_bill");
        assertTrue(bill instanceof MonthlyBillActivity);
        // Before investing, the month-end balance is the full 10,000 and no principal has been
        // invested or returned.
        assertTrue(texts(bill), texts(bill).contains("月末余额\n10,000.00元\n回款本金\n0.00元\n投资本金\n0.00元"));
        invest("1000");
        bill = app.open(MonthlyBillActivity.class);
        // After investing 1000, the month-end balance drops to 9,000 and invested principal rises
        // to 1,000.
        assertTrue(texts(bill), texts(bill).contains("月末余额\n9,000.00元\n回款本金\n0.00元\n投资本金\n1,000.00元"));
        Activity plan = app.open(LoanPlanActivity.class);
        assertTrue(texts(plan), texts(plan).contains("稳盈宝 1001期\n") && texts(plan).contains("1000.00元\n出借"));
        app.click(R.id.tab_tv_rightsel);
        // The right tab lists the repayment: 1020.96 is the 1000 principal plus 20.96.
        assertTrue(texts(plan), texts(plan).contains("1020.96元\n回款"));
    }

    @Test
    public void recordDetailsShowTheMovement() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        invest("1000");
        app.open(MoneyLogActivity.class);
        // Tapping the money-log row for the investment opens its detail screen.
        Activity detail = app.tap("-1000.00元");
        assertTrue(detail instanceof MoneyLogDetailActivity);
        // The detail pairs the movement, -1,000.00, with the balance after it, 9,000.00.
        assertTrue(texts(detail), texts(detail).contains("投资\n") && texts(detail).contains("稳盈宝 1001期\n-1,000.00\n9,000.00元"));
        // This record screen is built from its extras alone, so no investment is needed for it.
        Activity record = app.open(new Intent(RuntimeEnvironment.getApplication(), TransactionRecordsActivity.class)
                .putExtra("transactiontype", "提现").putExtra("transactiontime", "2017-03-01")
                .putExtra("transactioninfo", "提现到银行卡").putExtra("transactionmoney", "-100.00"));
        TextView money = (TextView) record.findViewById(R.id.transrecord_tv_money);
        assertEquals("￥-100.00", money.getText().toString());
        // A negative amount gets the ￥ sign and the green text colour.
        assertEquals(record.getResources().getColor(R.color.green_text_color), money.getCurrentTextColor());
    }

    /** Loading more past the last money-log row keeps the rows shown, with no empty page over them. */
    @Test
    public void moneyLogLoadMorePastTheEndKeepsTheRows() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        invest("1000");
        Activity log = app.open(MoneyLogActivity.class);
        // The activity doesn't expose load-more, so the list fragment is found among the support
        // fragments and called directly.
        for (Fragment f : ((FragmentActivity) log).getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyLogListFragment) {
                ((MoneyLogListFragment) f).onLoadMore();
            }
        }
        // The pause lets the empty next page's answer arrive before the screen is checked.
        app.settle(3000);
        assertTrue(texts(log), texts(log).contains("-1000.00元"));
        // The no-data view must stay hidden while rows exist.
        assertFalse(log.findViewById(R.id.ll_list_no_data).isShown());
    }

    /** Loading more past the last donation keeps the donations shown. */
    @Test
    public void donationsLoadMorePastTheEndKeepsTheRows() throws Exception {
        StubState.User user = InvestHelper.user("10000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        // Deal 3001 is a donation deal, invested in the same way as deal 1001, so a donation
        // record exists.
        app.open(new Intent(RuntimeEnvironment.getApplication(), InvestConfirmWebViewActivity.class)
                .putExtra("investitem", InvestHelper.deal("3001")).putExtra("position", "3001"));
        InvestHelper.link(app, "invest://?type=invest&id=3001&money=100&code=");
        DonationRecordActivity donations = (DonationRecordActivity) app.open(DonationRecordActivity.class);
        assertTrue(texts(donations), texts(donations).contains("爱心助学 3001期"));
        // Loading more past the single donation asks for a page with nothing on it.
        donations.onLoadMore();
        app.settle(3000);
        XListView list = (XListView) donations.findViewById(R.id.xlv_donation);
        // The adapter count includes the XListView's header and footer views, so they are taken
        // off to leave the data rows, and exactly one must remain.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void medalLitByInvestingGivesItsPrize() throws Exception {
        StubState.User user = InvestHelper.user("1000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        app.open(MedalWallActivity.class);
        Activity wall = app.click(R.id.tab_tv_rightsel);
        // Before investing, the wall's right tab has no first-investment medal.
        assertFalse(texts(wall), texts(wall).contains("首投勋章"));
        invest("100");
        // the lit medal's prize is a gift the user centre counts until it is picked
        Activity center = app.open(MyCenterActivity.class);
        // The unpicked prize counts as one gift in the user centre.
        assertEquals("1张", ((TextView) center.findViewById(R.id.mycenter_tv_couponecount)).getText().toString());
        app.open(MedalWallActivity.class);
        app.click(R.id.tab_tv_rightsel);
        Activity detail = app.tap("首投勋章");
        assertTrue(detail instanceof MedalDetailActivity);
        assertTrue(texts(detail), texts(detail).contains("首投勋章\n领取奖励\n完成首次投资"));
        Activity prize = app.click(R.id.btn_medal_detail_top);
        assertTrue(prize instanceof MedalGotPrizeActivity);
        // Confirming on the prize screen returns to the same detail activity.
        assertEquals(detail, app.click(R.id.btn_gotmedal_ok));
        assertTrue(texts(detail), texts(detail).contains("首投勋章\n已领取奖励"));
        // Once the prize is picked, the button can't be pressed again.
        assertFalse(detail.findViewById(R.id.btn_medal_detail_top).isClickable());
        // the prize is a 10 yuan bonus of the user's: the centre shows the sum the summary gave on its last load
        app.open(MyCenterActivity.class);
        // Since the figure comes from the previous load, the first open fetches the summary after
        // the prize and only the second screen is read.
        center = app.open(MyCenterActivity.class);
        assertEquals("10.00元", ((TextView) center.findViewById(R.id.mycenter_tv_bonuscount)).getText().toString());
        assertEquals("0张", ((TextView) center.findViewById(R.id.mycenter_tv_couponecount)).getText().toString());
        // nor does the gifts screen's 未领取 tab list it
        Activity gifts = app.open(WebViewO2OAct.class);
        app.tap("未领取");
        // The page the right web view last loaded, the 未领取 tab's page, is fetched to search its
        // content.
        String unpicked = TestApp.page(shadowOf((WebView) gifts.findViewById(R.id.o2o_wvright)).getLastLoadedUrl());
        assertFalse(unpicked, unpicked.contains("首投勋章"));
    }

    @Test
    public void noticesOpenAndMembersOnlyOneAsksForLogin() throws Exception {
        Activity notices = app.open(P2PNoticeActivity.class);
        assertTrue(texts(notices), texts(notices).contains("系统维护公告\n2017-03-01\n本周六凌晨系统维护"));
        // A member-only notice sends a guest to the login screen.
        assertTrue(app.tap("会员专享公告") instanceof LoginActivity);
        // Closing the login screen brings the notices back to the front for the next tap.
        app.front().finish();
        assertTrue(app.tap("新手标上线") instanceof WebViewActivity);
    }
}
