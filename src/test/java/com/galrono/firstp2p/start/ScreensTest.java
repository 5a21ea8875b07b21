/*
 * Opens the app's secondary screens the way their callers do, through class names, factory intents
 * or extras, and checks what each one shows or loads. login() creates a user on the server state
 * and, when asked, fills the identity and card fields before logging in, so screens that gate on
 * verification can take either branch. loaded() reads the URL a screen's WebView last loaded
 * through the Robolectric shadow. Some tests push links straight through the WebViewClient or send
 * the close-all broadcast, then check which activity is in front or finishing.
 */
package com.galrono.firstp2p.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.ActiveActivity;
import com.galrono.firstp2p.activity.AuthenticationFinishActivity;
import com.galrono.firstp2p.activity.ChinaTimesActivity;
import com.galrono.firstp2p.activity.CutScreenActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.activity.InvestCouponActivity;
import com.galrono.firstp2p.activity.InvestDetailWebviewActivity;
import com.galrono.firstp2p.activity.InviteNewActivity;
import com.galrono.firstp2p.activity.MoneyLogActivity;
import com.galrono.firstp2p.activity.RepayCalenderActivity;
import com.galrono.firstp2p.activity.RepayCalenderDetailActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.activity.WebViewO2ONotabAct;
import com.galrono.firstp2p.activity.WebViewRedGiftBuyActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftNewActivity;
import com.galrono.firstp2p.activity.WebViewThirdPartiesActivity;
import com.galrono.firstp2p.activity.ZarkerNewsWebViewActivity;
import com.galrono.firstp2p.bean.DiscoveryDetailBean;
import com.galrono.firstp2p.activity.AuthenSuccessActivity;
import com.galrono.firstp2p.activity.AuthenticationActivity;
import com.galrono.firstp2p.activity.BindBankCardActivity;
import com.galrono.firstp2p.activity.CheckinActivity;
import com.galrono.firstp2p.activity.DonationRecordActivity;
import com.galrono.firstp2p.activity.FeedbackActivity;
import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.MediaChannelActivity;
import com.galrono.firstp2p.activity.SearchBankNameActivity;
import com.galrono.firstp2p.activity.SettingActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftActivity;
import com.galrono.firstp2p.activity.YeePayActivity;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.stock.ui.StockLineActivity;
import com.galrono.firstp2p.stock.ui.StockMultiplyOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubState;

/** The screens the app's start reaches, opened as their callers open them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    final TestApp app = new TestApp();

    /**
     * The fields are written on the server's record before app.login, so anything the app fetches
     * after login already carries them. With verified false they stay as the new user has them.
     */
    StubState.User login(boolean verified) throws Exception {
        String phone = TestApp.newUser();
        StubState.User user = TestApp.server().state.find(phone);
        if (verified) {
            user.name = "张三";
            user.idno = "110101199001011234";
            user.bank = "中国工商银行";
            user.bankNo = "6222020200112233";
        }
        app.login(phone, "abc12345");
        return user;
    }

    static String loaded(Activity screen) {
        // Callers match with contains or startsWith because the app can append query parameters,
        // as the url + "?" check in webScreensLoadTheAddressTheirCallerGives shows.
        return shadowOf(TestApp.find(screen, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void checkinCountsOnceADay() throws Exception {
        login(false);
        // Opening the screen a second time on the same day must leave the count at one, so the
        // second assertion is the real check.
        assertTrue(TestApp.texts(app.open(CheckinActivity.class)).contains("本轮已签1天"));
        assertTrue(TestApp.texts(app.open(CheckinActivity.class)).contains("本轮已签1天"));
    }

    @Test
    public void realNameCheckTakesAValidIdNumberOnly() throws Exception {
        StubState.User user = login(false);
        app.open(AuthenticationActivity.createIntent(RuntimeEnvironment.getApplication(), ""));
        app.type(R.id.authentication_person_name, "张三");
        // a wrong check digit (the pay plug-in would refuse it later)
        app.type(R.id.authentication_person_id, "110101199001011234");
        app.click(R.id.authentication_layout);
        assertEquals(AuthenticationActivity.class, app.front().getClass());
        assertEquals("请输入正确的身份证号", TestApp.toast());
        // The refused number is not stored: idno stays empty until a valid one is submitted.
        assertTrue(user.idno.isEmpty());
        // This is the same number with only the last digit changed; it passes the check and is
        // written to the server record.
        app.type(R.id.authentication_person_id, "110101199001011237");
        app.click(R.id.authentication_layout);
        app.waitFor(AuthenSuccessActivity.class);
        assertEquals("110101199001011237", user.idno);
    }

    @Test
    public void zdxPageNeedsAVerifiedUser() throws Exception {
        login(false);
        Activity main = app.open(MedalWallActivity.class);
        // For an unverified user, launch lands on AuthenticationActivity instead of the page; the
        // settle lets that redirect happen before front() is read.
        ZdxWebViewActivity.launch(main);
        app.settle(1000);
        assertEquals(AuthenticationActivity.class, app.front().getClass());
        // Logging in a second, verified user switches the session, so the same launch now reaches
        // the page.
        login(true);
        ZdxWebViewActivity.launch(app.front());
        Activity zdx = app.waitFor(ZdxWebViewActivity.class);
        // The loaded address must carry is_allow_access=1 followed by further parameters.
        assertTrue(loaded(zdx), loaded(zdx).contains("p2p/duotou/DealDetail?is_allow_access=1&"));
    }

    @Test
    public void webScreensLoadTheAddressTheirCallerGives() throws Exception {
        login(true);
        // The server base comes from the firstp2p.server system property, and the concatenation
        // expects it to end with a slash.
        String url = System.getProperty("firstp2p.server") + "p2p/help/user_agreement";
        Activity web = app.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url));
        // The trailing ? shows that the app appended a query to the given address instead of
        // loading it verbatim.
        assertTrue(loaded(web), loaded(web).startsWith(url + "?"));
        // YeePayActivity is given only a path and builds the full address itself, so only the
        // p2p-prefixed path is matched.
        Activity yeePay = app.open(YeePayActivity.newIntent(RuntimeEnvironment.getApplication(), "/payment/yeepay"));
        assertTrue(loaded(yeePay), loaded(yeePay).contains("p2p/payment/yeepay"));
        String redGift = TestApp.texts(app.open(WebViewRedGiftActivity.class));
        assertTrue(redGift, redGift.contains("我收到的") && redGift.contains("我发出的"));
        // A page's close-all link (SchemeUrlHandler) closes the web screens.
        web.sendBroadcast(new Intent("com.nfc.firstp2p.general").putExtra("type", "generalcloseall"));
        app.settle(500);
        // Both web screens must react to the one broadcast; isFinishing becomes true once finish
        // has been called.
        assertTrue(web.isFinishing() && yeePay.isFinishing());
    }

    /** The card page is for a verified user: one without identity gets the server's refusal. */
    @Test
    public void bankCardBindingShowsTheServersRefusal() throws Exception {
        login(false);
        app.open(BindBankCardActivity.class);
        assertEquals("请先完成实名认证", TestApp.toast());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        login(false);
        Activity feedback = app.open(FeedbackActivity.class);
        app.type(R.id.feedback_edittext, "希望增加更多产品");
        app.click(R.id.feedback_button);
        // This loop runs up to 100 rounds of a 50 ms sleep plus a settle, so the test waits at
        // most about 5 s of sleep for the screen to finish before the assertion reports a failure.
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            app.settle(100);
        }
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsLogTheUserOut() throws Exception {
        login(false);
        assertTrue(TestApp.texts(app.open(SettingActivity.class)).contains("退出登录"));
        // The logout row opens a confirmation dialog, and dv_btn_ok confirms it; only after that
        // does UserInfoUtil report no login.
        app.click(R.id.ll_setting_logout);
        app.click(R.id.dv_btn_ok);
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void listsShowTheServersEntries() throws Exception {
        login(false);
        // This screen's entry is an image, so its presence is checked by view id instead of by
        // text.
        assertTrue(app.open(ActiveActivity.class).findViewById(R.id.active_img_content) != null);
        assertTrue(TestApp.texts(app.open(MediaChannelActivity.class)).contains("平台运营报告"));
        assertTrue(TestApp.texts(app.open(MedalWallActivity.class)).contains("周年勋章"));
        assertTrue(TestApp.texts(app.open(SearchBankNameActivity.class)).contains("中国工商银行"));
        assertTrue(TestApp.texts(app.open(StockMultiplyOpenActivity.class)).contains("示例证券"));
        assertTrue(TestApp.texts(app.open(InvestListActivity.newIntent(RuntimeEnvironment.getApplication(), 8, "网贷")))
                .contains("稳盈宝 1001期"));
        // A user who never donated gets the empty page.
        assertTrue(TestApp.texts(app.open(DonationRecordActivity.class)).contains("暂无数据"));
    }

    @Test
    public void aDealOpensItsDetailPage() throws Exception {
        login(false);
        app.open(InvestListActivity.newIntent(RuntimeEnvironment.getApplication(), 8, "网贷"));
        // app.click returns the activity the click brought to the front, which is then compared by
        // class.
        Activity detail = app.click(R.id.invest_list_item_lin_parent);
        assertEquals(InvestDetailWebviewActivity.class, detail.getClass());
        assertTrue(loaded(detail), loaded(detail).contains("p2p/deals/detail") && loaded(detail).contains("1001"));
        WebView web = TestApp.find(detail, WebView.class);
        // Feeds the href of the link with that label to the page's WebViewClient, as a tap would,
        // because the shadowed WebView renders nothing to tap.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.href(TestApp.page(detail), "合同和协议"));
        app.settle(1000);
        assertEquals(WebViewActivity.class, app.front().getClass());
        // The contract list opens in the general WebViewActivity, with deal id 1001 at the end of
        // its url extra.
        assertTrue(app.front().getIntent().getStringExtra("url").endsWith("p2p/deal/contract_list?id=1001"));
    }

    @Test
    public void theOtherScreensOpenAsTheirCallersOpenThem() throws Exception {
        login(true);
        Context context = RuntimeEnvironment.getApplication();
        String page = System.getProperty("firstp2p.server") + "p2p/help/user_agreement";
        DiscoveryDetailBean article = new DiscoveryDetailBean();
        // ZarkerNewsWebViewActivity takes its address from the article's H5 field.
        article.setH5(page);
        Intent[] screens = {
            new Intent(context, MoneyLogActivity.class), new Intent(context, RepayCalenderActivity.class),
            RepayCalenderDetailActivity.newIntent(context, "2017", "3", "1"), new Intent(context, InviteNewActivity.class),
            ChinaTimesActivity.createIntent(context, 0), CutScreenActivity.createIntent(context),
            new Intent(context, AuthenticationFinishActivity.class), new Intent(context, FundAccountActivity.class),
            new Intent(context, WebViewO2OAct.class), new Intent(context, WebViewO2ONotabAct.class).putExtra("url", page),
            new Intent(context, WebViewRedGiftBuyActivity.class).putExtra("url", page),
            new Intent(context, WebViewRedGiftNewActivity.class), new Intent(context, WebViewThirdPartiesActivity.class).putExtra("url", page),
            new Intent(context, InvestCouponActivity.class).putExtra("url", page),
            ZarkerNewsWebViewActivity.newIntent(context, article),
        };
        // Each screen must open as the class its intent names and must not finish at once, which
        // catches screens that close themselves on missing extras or failed checks.
        for (Intent screen : screens) {
            Activity opened = app.open(screen);
            assertEquals(screen.getComponent().getClassName(), opened.getClass().getName());
            assertFalse(opened.isFinishing());
        }
    }

    @Test
    public void fullScreenChartShowsTheStocksQuote() throws Exception {
        // The chart screen is opened without any login, carrying only the name, code, type and tab
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockLineActivity.class)
                .putExtra("name", "浦发银行").putExtra("code", "sh600000").putExtra("type", 0).putExtra("tab", 0);
        String chart = TestApp.texts(app.open(intent));
        assertTrue(chart, chart.contains("浦发银行") && chart.contains("10.50"));
    }
}
