/*
 * Covers margin orders, the loan application reached by code, the transfer protocol, fund lists
 * and several smaller screens. Web pages are driven without a browser: TestApp.page fetches a
 * screen's page, TestApp.href or TestApp.form pulls a link or filled form address from it, and
 * InvestHelper.link follows that address as the web view would, returning the screen then in
 * front. Money checks read StubState.User.remain, the server's own balance for the user, rather
 * than any screen. pullDown builds a raw touch gesture for the pull-to-refresh test on the confirm
 * screen.
 */
package com.galrono.firstp2p.invest;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.FinanceNewsActivity;
import com.galrono.firstp2p.activity.InvestmentFundProjectsActivity;
import com.galrono.firstp2p.activity.AuthenticationActivity;
import com.galrono.firstp2p.activity.InviteActivity;
import com.galrono.firstp2p.activity.LendMoneyCouponActivity;
import com.galrono.firstp2p.activity.LendMoneyDetailWebViewActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.P2PConfirmActivity;
import com.galrono.firstp2p.activity.P2PPDFActivity;
import com.galrono.firstp2p.activity.PeiziActivity;
import com.galrono.firstp2p.activity.PeiziAddExtractSucActivity;
import com.galrono.firstp2p.activity.PeiziSucActivity;
import com.galrono.firstp2p.activity.PeiziWebViewTabActivity;
import com.galrono.firstp2p.activity.PeiziWebviewNoTabActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.TransProtocalActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.view.XScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Margin financing, the loan application, the transfer protocol, fund lists and the smaller screens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * A new instance per test method gives each test its own TestApp.
     */
    private final TestApp app = new TestApp();

    @Test
    public void marginOrderTakesItsDepositsFromTheBalance() throws Exception {
        StubState.User user = InvestHelper.user("2000");
        InvestHelper.login(app, user, "maks_p2pnotice");
        app.open(PeiziActivity.class);
        Activity rules = app.click(R.id.peizi_btn_startpeizi);
        assertTrue(rules instanceof PeiziWebViewTabActivity);
        // The rules screen loads the monthly rule list from the fund server path.
        assertTrue(InvestHelper.loadedUrl(rules), InvestHelper.loadedUrl(rules).contains("fund/page-future/rule-list-mon?"));
        Activity apply = InvestHelper.link(app, TestApp.href(TestApp.page(rules), "立即配资"));
        assertTrue(apply instanceof PeiziWebviewNoTabActivity);
        // A 5000 deposit against a 2000 balance is refused, so only a toast appears.
        InvestHelper.link(app, TestApp.form(TestApp.page(apply), "amount", "amount", "5000"));
        assertEquals("余额不足，请充值", TestApp.toast());
        Activity done = InvestHelper.link(app, TestApp.form(TestApp.page(apply), "amount", "amount", "1000"));
        assertTrue(done instanceof PeiziSucActivity);
        // Only the accepted 1000 is taken, leaving 2000 − 1000 = 1000.
        assertEquals(0, new BigDecimal("1000").compareTo(user.remain));
        Activity orders = app.open(PeiziActivity.class);
        // In the new order's row, 1,000.00 is the deposit just paid and 6,000.00 equals it plus
        // the 5,000.00 figure.
        assertTrue(texts(orders), texts(orders).contains("操盘中\n6,000.00\n6,000.00\n1,000.00\n5,000.00"));
        Activity detail = app.tap("操盘中");
        // The add-deposit page is reached through a link on the order's detail page.
        Activity addBand = InvestHelper.link(app, TestApp.href(TestApp.page(detail), "追加保证金"));
        done = InvestHelper.link(app, TestApp.form(TestApp.page(addBand), "amount", "amount", "500"));
        assertTrue(done instanceof PeiziAddExtractSucActivity);
        assertTrue(texts(done), texts(done).contains("追加成功"));
        // Adding 500 leaves 1000 − 500 = 500.
        assertEquals(0, new BigDecimal("500").compareTo(user.remain));
    }

    /** The data file's user whose margin order is in a warning state adds a deposit from the list's button. */
    @Test
    public void warningOrderTakesADepositFromTheList() throws Exception {
        app.login("13900139003", "peizi8888");
        app.click(R.id.tv_navRight);
        Activity orders = app.open(PeiziActivity.class);
        assertTrue(texts(orders), texts(orders).contains("预警中"));
        // The warning order's row has its own add button, so no detail page is needed.
        Activity addBand = app.click(R.id.peizi_btn_zj);
        Activity done = InvestHelper.link(app, TestApp.form(TestApp.page(addBand), "amount", "amount", "500"));
        assertTrue(texts(done), texts(done).contains("追加成功"));
        orders = app.open(PeiziActivity.class);
        // After the deposit is added, the order's status changes from 预警中 to 操盘中.
        assertTrue(texts(orders), texts(orders).contains("操盘中\n6,500.00\n5,900.00\n1,500.00\n5,000.00"));
    }

    @Test
    public void loanCodeOpensTheApplicationOnlyWhenKnown() throws Exception {
        InvestHelper.login(app, InvestHelper.user("0"), "maks_p2pnotice");
        app.open(LendMoneyCouponActivity.class);
        app.type(R.id.lendmoney_edit_code, "NOPE");
        // An unknown code keeps the user on the code screen.
        assertTrue(app.click(R.id.lendmoney_btn_ok) instanceof LendMoneyCouponActivity);
        assertEquals("邀请码无效", TestApp.toast());
        // A fresh code screen is opened for the known code.
        app.open(LendMoneyCouponActivity.class);
        app.type(R.id.lendmoney_edit_code, "JK8888");
        Activity apply = app.click(R.id.lendmoney_btn_ok);
        assertTrue(apply instanceof LendMoneyDetailWebViewActivity);
        // The known code is carried into the application page's address.
        assertTrue(InvestHelper.loadedUrl(apply), InvestHelper.loadedUrl(apply).contains("p2p/creditloan/apply?code=JK8888"));
    }

    /** The user the platform asks to agree (the data file's) gets the protocol from the home page; once agreed, it is not asked again. */
    @Test
    public void protocolAgreedCloses() throws Exception {
        app.login("13900139001", "trans8888");
        app.click(R.id.tv_navRight);
        // The protocol screen opens after login without a tap, so the test waits for it.
        Activity protocol = app.waitFor(TransProtocalActivity.class);
        app.click(R.id.transprotocal_btn_agree);
        assertTrue(protocol.isFinishing());
        app.settle(3000);
        // The pause lets the protocol close, leaving the main tabs in front.
        assertTrue(app.front() instanceof TabNewMainActivity);
    }

    @Test
    public void fundListsShowCurrencyFundsAndSendToLoginForPrivateOnes() throws Exception {
        Activity funds = app.open(InvestmentFundProjectsActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        // Both fund tabs are labelled, and the currency tab's list is shown to a guest.
        assertTrue(texts(funds), texts(funds).contains("私募基金\n货币基金\n"));
        assertTrue(texts(funds), texts(funds).contains("网信货币A"));
        // the private funds are for logged-in users only
        assertTrue(app.click(R.id.tab_tv_leftsel) instanceof LoginActivity);
    }

    @Test
    public void screensNothingStartsOpen() throws Exception {
        // An empty temporary file stands as the contract. deleteOnExit removes it when the JVM
        // ends.
        File pdf = File.createTempFile("contract", ".pdf");
        pdf.deleteOnExit();
        // The intent needs a context, so a news screen is opened to supply it. The title must show
        // even though the file is empty.
        Activity viewer = app.open(P2PPDFActivity.createIntent(app.open(FinanceNewsActivity.class), "借款协议", pdf.getPath()));
        assertTrue(texts(viewer), texts(viewer).contains("借款协议"));
        // Appending ".gone" names a file that doesn't exist, and the viewer reports it with a
        // toast.
        app.open(P2PPDFActivity.createIntent(viewer, "借款协议", pdf.getPath() + ".gone"));
        assertEquals("文件不存在", TestApp.toast());
        InvestHelper.login(app, InvestHelper.user("0"), "maks_p2pnotice");
        Activity invite = app.open(InviteActivity.class);
        // The invite page's address carries the token of the user just logged in.
        assertTrue(InvestHelper.loadedUrl(invite), InvestHelper.loadedUrl(invite).contains("p2p/account/couponPage?token="
                + UserInfoUtil.getUserinfo().getToken()));
        // a user not yet verified is asked to verify before inviting
        assertTrue(InvestHelper.link(app, TestApp.href(TestApp.page(invite), "实名认证后邀请好友")) instanceof AuthenticationActivity);
        Activity confirm = app.open(P2PConfirmActivity.class);
        // The confirm screen must contain the XScrollView that the next test pulls.
        assertNotNull(TestApp.find(confirm, XScrollView.class));
    }

    /** A pull down on the confirm screen refreshes it; the refresh ends, so the next pull asks to be let go again. */
    @Test
    public void confirmScreenRefreshEnds() throws Exception {
        Activity confirm = app.open(P2PConfirmActivity.class);
        TextView hint = (TextView) confirm.findViewById(R.id.xlistview_header_hint_textview);
        pullDown(TestApp.find(confirm, XScrollView.class), true);
        // After a released pull, the header shows the loading hint.
        assertEquals("正在加载...", hint.getText().toString());
        // The pause lets the refresh finish. A pull without release that then asks to be let go
        // shows the header was reset.
        app.settle(4000);
        pullDown(TestApp.find(confirm, XScrollView.class), false);
        assertEquals("松开刷新数据", hint.getText().toString());
    }

    /** A finger down at the view's top, dragged 600 px down, and let go when asked. */
    private static void pullDown(View view, boolean release) {
        // Every event shares this down time, and event times run ahead of it by y milliseconds.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The moves step 30 px from 130 to 700: twenty moves ending 600 px below the down point at
        // 100.
        for (int y = 130; y <= 700; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        if (release) {
            // The up event comes 100 ms after the last move, at the same 700 px point. Without
            // release the gesture stays open.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        }
    }
}
