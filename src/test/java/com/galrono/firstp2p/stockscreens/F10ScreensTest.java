/*
 * Covers a stock's F10 screen and what opens from it, all entered through the quote screen that
 * trend() opens from the market main screen. Links are followed by calling the page WebView's
 * client directly in follow(), which is how the app routes a tapped link, and then the screen in
 * front is checked. Each test gets its app from StockScreensHelper.app(), on a 360x1200 dp screen.
 * The tests check that the F10 pages load their addresses and that a notice shows its text. They
 * also check that a research report is saved as a PDF file, and that addresses on the app's server
 * are loaded with site_id added while other sites get the address unchanged.
 */
package com.galrono.firstp2p.stockscreens;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.StockLoginResponse;
import com.galrono.firstp2p.stock.ui.StockConsultationDetailActivity;
import com.galrono.firstp2p.stock.ui.StockF10Activity;
import com.galrono.firstp2p.stock.ui.StockGeneralWebActivity;
import com.galrono.firstp2p.stock.ui.StockPDFActivity;
import com.galrono.firstp2p.stock.ui.StockResearchListActivity;
import com.galrono.firstp2p.stock.ui.StockTrendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A stock's F10 pages, notices, news and research reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class F10ScreensTest {

    /** The quote screen of a stock, as a rank row opens it. */
    private static Activity trend(TestApp app) throws Exception {
        // The market main screen is opened first and used to build the quote screen's intent for
        // the stock with code sz300750.
        return app.open(StockTrendActivity.createIntent(app.open(com.galrono.firstp2p.stock.ui.StockMainActivity.class),
                "宁德时代", "sz300750", 0));
    }

    /** Follows a link of a page the F10 screen shows, as a tap on it does. */
    private static Activity follow(TestApp app, Activity f10, String url) throws Exception {
        // Only the first WebView found in the F10 screen is used; settle gives any screen the link
        // starts time to come to the front.
        WebView page = TestApp.find(f10, WebView.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        app.settle(3000);
        return app.front();
    }

    @Test
    public void quoteHeaderOpensF10WithNewsAndPages() throws Exception {
        TestApp app = StockScreensHelper.app();
        trend(app);
        // The quote header is reached by tapping its text, which opens F10.
        Activity f10 = app.tap("今开");
        assertTrue(f10 instanceof StockF10Activity);
        String shown = TestApp.texts(f10);
        // The F10 screen must show both the stock's quote line and a news title.
        assertTrue(shown, shown.contains("188.90  +6.60  +3.62%") && shown.contains("银行板块午后走强"));
        // Gathers the last loaded address of each pager page; a page without a WebView adds an
        // empty entry, so only pages with web content can match the profile and capital-stock
        // addresses.
        StringBuilder urls = new StringBuilder();
        ViewGroup pages = f10.findViewById(R.id.vp_stock_f10_refresh_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            WebView page = TestApp.find(pages.getChildAt(i), WebView.class);
            urls.append(page == null ? "" : shadowOf(page).getLastLoadedUrl()).append(' ');
        }
        assertTrue(urls.toString(), urls.toString().contains("f10/profiles?exchange=sz&symbol=300750"));
        assertTrue(urls.toString(), urls.toString().contains("f10/capitalstock?exchange=sz&symbol=300750"));
    }

    @Test
    public void noticeOpensWithItsText() throws Exception {
        TestApp app = StockScreensHelper.app();
        trend(app);
        // Tapping a notice's title opens the detail screen, which must show the notice's full
        // text.
        Activity notice = app.tap("关于召开股东大会的通知");
        assertTrue(notice instanceof StockConsultationDetailActivity);
        assertTrue(TestApp.texts(notice), TestApp.texts(notice).contains("公司公告 2024-01-02：关于召开股东大会的通知。"));
    }

    @Test
    public void researchReportIsDownloadedAndShownAsPdf() throws Exception {
        TestApp app = StockScreensHelper.app();
        trend(app);
        Activity f10 = app.tap("今开");
        Activity reports = follow(app, f10, "stock://f10?type=researchreportlist&exchange=sz&symbol=300750");
        assertTrue(reports instanceof StockResearchListActivity);
        assertTrue(TestApp.texts(reports), TestApp.texts(reports).contains("[示例研究所]业绩稳健，维持推荐评级"));
        app.tap("业绩稳健");
        // The report is downloaded before the PDF screen opens, so the loop settles in 200 ms
        // steps, at most 30 times (6 s). The assertion after it names the screen in front if the
        // PDF screen never came.
        for (int i = 0; i < 30 && !(app.front() instanceof StockPDFActivity); i++) {
            app.settle(200);
        }
        Activity pdf = app.front();
        assertTrue(pdf.getClass().getName(), pdf instanceof StockPDFActivity);
        // The PDF screen gets the saved file's path as its file extra; the file must begin with
        // the PDF header.
        String file = pdf.getIntent().getStringExtra("file");
        assertTrue(new String(Files.readAllBytes(Paths.get(file)), "UTF-8").startsWith("%PDF-1.4"));
    }

    @Test
    public void pageLinksOpenInTheStockWebScreen() throws Exception {
        TestApp app = StockScreensHelper.app();
        trend(app);
        Activity f10 = app.tap("今开");
        // A content address on the app's own server, taken from the firstp2p.server property.
        String link = System.getProperty("firstp2p.server") + "f10/content?id=g1-300750";
        Activity web = follow(app, f10, link);
        assertTrue(web instanceof StockGeneralWebActivity);
        // the app signs the address it loads
        assertTrue(shadowOf(TestApp.find(web, WebView.class)).getLastLoadedUrl().startsWith(link + "&site_id="));
    }

    /** With a trading session, a link to another site opens as a plain page: the session id goes only to the app's server. */
    @Test
    public void pageLinkToAnotherSiteGetsNoSessionId() throws Exception {
        TestApp app = StockScreensHelper.app();
        trend(app);
        Activity f10 = app.tap("今开");
        StockLoginResponse trading = new StockLoginResponse();
        trading.mSessionId = "s1";
        // saveLogin makes a trading session current for the singleton; the finally clears it so
        // later tests in the same process do not start with it.
        StockSessionManager.getInstance().saveLogin(trading);
        try {
            Activity web = follow(app, f10, "http://news.example/a.html");
            assertTrue(web instanceof StockGeneralWebActivity);
            // The address must be loaded exactly as given, with nothing appended.
            assertEquals("http://news.example/a.html", shadowOf(TestApp.find(web, WebView.class)).getLastLoadedUrl());
        } finally {
            StockSessionManager.getInstance().clearLogin();
        }
    }
}
