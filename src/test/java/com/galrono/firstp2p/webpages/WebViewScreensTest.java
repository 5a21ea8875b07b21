package com.galrono.firstp2p.webpages;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GuideActivity;
import com.galrono.firstp2p.activity.HTMLWebViewActivity;
import com.galrono.firstp2p.activity.P2PPDFActivity;
import com.galrono.firstp2p.activity.PDFActivity;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.activity.WebViewContractActivity;
import com.galrono.firstp2p.activity.WebViewContractFundLoadDetailActivity;
import com.galrono.firstp2p.activity.WebViewIMActivity;
import com.galrono.firstp2p.activity.WebViewInvestActivity;
import com.galrono.firstp2p.activity.WebViewRedGiftDetailActivity;
import com.galrono.firstp2p.activity.WebViewRedeemActivity;
import com.galrono.firstp2p.activity.WebViewSearchCouponActivity;
import com.galrono.firstp2p.activity.ADWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web-view screens: each loads its page from the stand-in and handles the page's links. */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreensTest {

    final TestApp app = new TestApp();

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleText)).getText().toString();
    }

    /** An investment's detail page (as the record list opens it), its redeem link and the redeem. */
    @Test
    public void investDetailRedeems() throws Exception {
        WebPagesHelper.login(app);
        Activity detail = app.open(intent(WebViewInvestActivity.class, "title", "投资详情",
                "url", WebPagesHelper.base() + "p2p/account/deal_load_detail?id=42"));
        assertTrue(WebPagesHelper.follow(app, TestApp.href(TestApp.page(detail), "申请赎回")));
        Activity redeem = app.front();
        assertTrue(redeem instanceof WebViewRedeemActivity);
        assertEquals("确认赎回", title(redeem));
        WebPagesHelper.follow(app, TestApp.href(TestApp.page(redeem), "确认赎回"));
        assertEquals("投资 42 的赎回申请已提交", TestApp.toast());
        assertTrue(redeem.isFinishing());
        assertTrue("the detail closes with the redeem", detail.isFinishing());
    }

    /** A redeem the server refuses (no investment named) leaves the screen open and loads the page again. */
    @Test
    public void refusedRedeemReloads() throws Exception {
        WebPagesHelper.login(app);
        Activity redeem = app.open(intent(WebViewRedeemActivity.class, "title", "确认赎回", "id", "42"));
        TestApp.find(redeem, WebView.class).loadUrl("about:blank");
        WebPagesHelper.follow(app, "redeem://?source=page");
        assertEquals("缺少参数 id", TestApp.toast());
        assertFalse(redeem.isFinishing());
        assertTrue(shadowOf(TestApp.find(redeem, WebView.class)).getLastLoadedUrl().contains("deal/applyRedeem?id=42"));
    }

    /** A PDF link of the detail page downloads the file and shows it in the PDF viewer. */
    @Test
    public void pdfLinkDownloadsAndShows() throws Exception {
        WebPagesHelper.login(app);
        WebPagesHelper.pdfService();
        Activity detail = app.open(intent(WebViewInvestActivity.class, "url",
                WebPagesHelper.base() + "p2p/account/deal_load_detail?id=7"));
        WebPagesHelper.follow(app, TestApp.href(TestApp.page(detail), "借款合同（PDF）"));
        assertTrue(app.screens.stream().anyMatch(s -> s instanceof PDFActivity));
        for (int i = 0; i < 20 && !(app.front() instanceof P2PPDFActivity); i++) {
            app.settle(500);
        }
        File file = new File(app.front().getIntent().getStringExtra("file"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF-1.4"));
    }

    /** The contract list of a deal (as the invest confirmation opens it) and one contract from it. */
    @Test
    public void contractListOpensContract() throws Exception {
        WebPagesHelper.login(app);
        app.open(intent(WebViewContractActivity.class, "title", "合同和协议",
                "url", WebPagesHelper.base() + "p2p/deal/contract_list?id=1001&code=&money=5000"));
        WebPagesHelper.follow(app, TestApp.href(TestApp.page(app.front()), "借款合同"));
        assertEquals("借款合同", title(app.front()));
    }

    /** The coupon choice lists the coupons the amount reaches; the chosen one goes back to the caller. */
    @Test
    public void couponChoiceReturnsCode() throws Exception {
        WebPagesHelper.login(app);
        Activity coupons = app.open(intent(WebViewSearchCouponActivity.class,
                "url", WebPagesHelper.base() + "p2p/discount/pickList?id=1001&code=&money=3000"));
        WebPagesHelper.follow(app, TestApp.href(TestApp.page(coupons), "10元投资红包（投资满1000元可用）"));
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("invest://?type=confirm&code=HB10", shadowOf(coupons).getResultIntent().getStringExtra("url"));
    }

    /** A contract fund's detail (as the record list opens it); its links open in the general web screen. */
    @Test
    public void contractFundDetail() throws Exception {
        WebPagesHelper.login(app);
        app.open(intent(WebViewContractFundLoadDetailActivity.class, "FundId", "S00001"));
        WebPagesHelper.follow(app, WebPagesHelper.base() + "p2p/deal/contract_list?id=1001");
        assertTrue(app.front() instanceof WebViewActivity);
    }

    /** A share link without a type on the ad page shares nothing, and the page stays. */
    @Test
    public void adPageShareLinkWithoutTypeSharesNothing() throws Exception {
        WebPagesHelper.login(app);
        Activity ad = app.open(intent(ADWebViewActivity.class, "title", "活动", "url", WebPagesHelper.base() + "p2p/deal/contract_list?id=1001"));
        WebPagesHelper.follow(app, "wechat://share");
        assertTrue(app.front() == ad && !ad.isFinishing());
    }

    /** Other pages: the ad page (back leaves for the guide), a red gift detail (links open another), IM, HTML. */
    @Test
    public void otherPagesLoadAsGiven() throws Exception {
        WebPagesHelper.login(app);
        Activity ad = app.open(intent(ADWebViewActivity.class, "title", "活动", "url", WebPagesHelper.base() + "p2p/deal/contract_list?id=1001"));
        assertEquals("活动", title(ad));
        assertTrue(ad.findViewById(R.id.titleText).isShown());
        assertTrue(shadowOf(TestApp.find(ad, WebView.class)).getLastLoadedUrl().contains("&token="));
        app.click(R.id.backImg);
        assertTrue(ad.isFinishing() && app.front() instanceof GuideActivity);

        String url = WebPagesHelper.base() + "p2p/deal/contract_list?id=1001";
        app.open(intent(WebViewRedGiftDetailActivity.class, "keyredgiftdetailurl", url));
        WebPagesHelper.follow(app, url + "&kind=more");
        assertEquals(url + "&kind=more", app.front().getIntent().getStringExtra("keyredgiftdetailurl"));

        Activity im = app.open(intent(WebViewIMActivity.class, "url", url));
        assertEquals("an IM page gets no token", url, shadowOf(TestApp.find(im, WebView.class)).getLastLoadedUrl());

        Activity html = app.open(intent(HTMLWebViewActivity.class, "title", "规则说明", "htmlcode", "<p>邀请规则</p>"));
        assertEquals("<p>邀请规则</p>", shadowOf(TestApp.find(html, WebView.class)).getLastLoadDataWithBaseURL().data);
        assertTrue("other sites stay out", WebPagesHelper.follow(app, "http://elsewhere.example/"));
        assertEquals(html, app.front());
    }
}
