/*
 * Checks the screens that show records and feeds once their data is on the server: the record
 * tabs, VIP investments, the log viewer, paged finance news, the pull-to-refresh layout, and the
 * text and demo screens. Data is put in place first, through WebPagesHelper, direct posts or
 * SiteConfig, so a screen's first request already finds it. Shown text is read by walking the
 * window's views with MessagesTest.texts, and list sizes are counted from adapters minus their
 * header and footer rows. The log viewer keeps static state, so its test resets it on both sides.
 */
package com.galrono.firstp2p.webpages;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.DemoActivity;
import com.galrono.firstp2p.activity.DemoListViewActivity;
import com.galrono.firstp2p.activity.DemoWebViewActivity;
import com.galrono.firstp2p.activity.FundIndexActivity;
import com.galrono.firstp2p.activity.LoadListActivity;
import com.galrono.firstp2p.activity.LogWatchActivity;
import com.galrono.firstp2p.activity.SuperManActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.TextActivity;
import com.galrono.firstp2p.activity.VIPInvestmentSummaryActivity;
import com.galrono.firstp2p.activity.WebViewInvestActivity;
import com.galrono.firstp2p.activity.ZarkerNewsActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.LogViewer;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record lists, the VIP records, the log viewer, finance news, the refresh layout, the text and demo screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndNewsScreensTest {

    final TestApp app = new TestApp();

    static List<String> texts(Activity screen, int id) {
        // The search starts at the decor view, so texts anywhere in the window are found.
        return MessagesTest.texts(screen.getWindow().getDecorView(), id);
    }

    /** The record lists open on the tab the extra names and switch lists with the tabs. */
    @Test
    public void recordListsByTab() throws Exception {
        String phone = WebPagesHelper.login(app);
        WebPagesHelper.invest(phone, "1001", "1000");
        // and a fund bought, as the purchase page does
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal("100"));
        // The purchase goes straight to the server with the session token, not through any screen.
        WebPagesHelper.post("fund/user/purchase", "fundCode=000198&amount=100&token=" + UserInfoUtil.getUserinfo().getToken());
        Activity records = app.open(new Intent(RuntimeEnvironment.getApplication(), LoadListActivity.class)
                .putExtra("FundBuySuccess", 0));
        assertTrue(records.findViewById(R.id.tab_tv_leftsel).isSelected());
        assertEquals("[稳盈宝 1001期]", texts(records, android.R.id.text1).toString());
        // The amount is shown with two decimals, so 1000 appears as 1000.00 followed by the unit.
        assertEquals("[1000.00元  1]", texts(records, android.R.id.text2).toString());

        app.click(R.id.tab_tv_middlesel);
        assertTrue(records.findViewById(R.id.tab_tv_middlesel).isSelected());
        assertEquals("[网信货币A]", texts(records, android.R.id.text1).toString());
        // Only the start of the first fund line is compared, and the whole list is given as the
        // failure message.
        assertTrue(texts(records, android.R.id.text2).toString(), texts(records, android.R.id.text2).get(0).startsWith("申购  100.00元  "));
    }

    /** The VIP records list the user's exclusive investments; a record opens its detail page. */
    @Test
    public void vipRecordsOpenDetail() throws Exception {
        String phone = WebPagesHelper.login(app);
        Activity empty = app.open(VIPInvestmentSummaryActivity.class);
        // Before any investment, the empty view with its browse button is shown.
        assertTrue(empty.findViewById(R.id.ll_walk_around).isShown());
        WebPagesHelper.invest(phone, "2001", "50000");
        // A new VIP screen is opened after investing, because the empty one is not refreshed.
        Activity vip = app.open(VIPInvestmentSummaryActivity.class);
        assertEquals("[尊享 2001期]", texts(vip, R.id.p2pinvestmentitem_tv_title).toString());
        app.click(R.id.p2pinvestmentitem_lin_titleparent);
        assertTrue(app.front() instanceof WebViewInvestActivity);
    }

    /** Tester tools show the log overlay; its button opens the log screen with the lines kept, filter and clear. */
    @Test
    public void logOverlayOpensLogScreen() throws Exception {
        // LogViewer keeps static state between tests, so it is reset here and again in the finally
        // block.
        LogViewer.reset();
        app.open(TabNewMainActivity.class);
        app.open(SuperManActivity.class);
        app.click(R.id.superman_btn_watchlog);
        try {
            assertTrue(LogViewer.isShowing());
            // The overlay is a private field named view, read by reflection to reach its button.
            Field overlay = LogViewer.class.getDeclaredField("view");
            overlay.setAccessible(true);
            ((View) overlay.get(LogViewer.getInstance())).findViewById(R.id.logmanager_btn_watchlog).performClick();
            app.settle(1000);
            Activity logs = app.front();
            assertTrue(logs instanceof LogWatchActivity);
            TextView content = (TextView) logs.findViewById(R.id.logwatch_tv_content);
            // The kept log already records the log screen itself, so its class name appears in the
            // text.
            assertTrue(content.getText().toString().contains("LogWatchActivity"));

            app.type(R.id.logwatch_edit_filter, "LogWatchActivity");
            app.click(R.id.logwatch_btn_filter);
            // Filtering colours each match with one ForegroundColorSpan, so exactly one span means
            // the name occurs once.
            assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ForegroundColorSpan.class).length);
            app.settle(10000); // the screen drops a second click within a second
            app.click(R.id.logwatch_btn_clear);
            assertEquals("", content.getText().toString());
        } finally {
            // Resetting in finally clears the overlay even when an assertion above fails.
            LogViewer.reset();
        }
    }

    /** Finance news from the site's news address (the stand-in's), ten a page; the last page ends loading more; an item opens its article. */
    @Test
    public void financeNewsPages() throws Exception {
        // SiteConfig.load needs a BaseActivity, so TextActivity is opened only to provide one, and
        // the callback does nothing.
        SiteConfig.load((BaseActivity) app.open(TextActivity.class), (type, args) -> { });
        // An empty address means the settings have not arrived yet, so the test polls until it is
        // filled.
        assertTrue(app.waitFor(() -> !SiteConfig.getFinanceNewsUrl().isEmpty()));
        ZarkerNewsActivity news = (ZarkerNewsActivity) app.open(ZarkerNewsActivity.class);
        app.settle(1000);
        XListView list = (XListView) news.findViewById(R.id.xlv_financial_news_content);
        // Ten data rows are on the first page, counted without XListView's header and footer.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("[央行开展逆回购操作 市场流动性保持合理充裕]",
                texts(news, R.id.tv_zarker_news_title).subList(0, 1).toString());
        // onLoadMore is called directly instead of scrolling; the second page adds 2 rows, giving
        // 12 in all.
        news.onLoadMore();
        app.settle(1000);
        assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // findViewById returns the first item in the list, and its click opens that item's
        // article.
        news.findViewById(R.id.ll_zarker_news).performClick();
        app.settle(1000);
        // The address the web view loaded must contain the article path with pk=z1 followed by
        // further parameters.
        assertTrue(shadowOf(TestApp.find(app.front(), WebView.class)).getLastLoadedUrl().contains("site/news/article?pk=z1&"));
    }

    /** The refresh layout (here the fund list's): a drag down past the trigger reloads, then it settles. */
    @Test
    public void refreshLayoutPullDownReloads() throws Exception {
        WebPagesHelper.login(app);
        View layout = app.open(FundIndexActivity.class).findViewById(R.id.fund_refresh);
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y = 100, then moves from 130 to 700 in steps of 30: 20 moves, a
        // 600-pixel drag, with event times from t + 130 to t + 700.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 130; y <= 700; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Past the trigger, the only shown text without an id is the release prompt.
        assertEquals("[释放即可刷新]", MessagesTest.texts(layout, View.NO_ID).toString());
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // Releasing starts loading at once, before any settle.
        assertEquals("[正在加载]", MessagesTest.texts(layout, View.NO_ID).toString());
        app.settle(3000);
        assertEquals("done when the list is answered", "[下拉即可刷新]", MessagesTest.texts(layout, View.NO_ID).toString());
    }

    /** The text screen (as an agreement row opens it) and the demo screens. */
    @Test
    public void textAndDemoScreens() throws Exception {
        Activity text = app.open(TextActivity.createIntent(RuntimeEnvironment.getApplication(), "风险揭示书", "投资有风险"));
        assertEquals("风险揭示书", ((TextView) text.findViewById(R.id.titleText)).getText().toString());
        assertEquals("投资有风险", ((TextView) text.findViewById(R.id.text_tv_content)).getText().toString());

        Activity demo = app.open(DemoActivity.class);
        assertEquals(40, ((GridView) demo.findViewById(R.id.rv_calender)).getAdapter().getCount());
        app.click(R.id.calenderitem_tv_date);
        assertEquals("aa", TestApp.toast());

        Activity list = app.open(DemoListViewActivity.class);
        // The demo list must be empty, its adapter holding nothing but header and footer.
        assertEquals(0, ((XListView) list.findViewById(R.id.demo_lv_content)).getAdapter().getCount()
                - ((XListView) list.findViewById(R.id.demo_lv_content)).getHeaderViewsCount()
                - ((XListView) list.findViewById(R.id.demo_lv_content)).getFooterViewsCount());
        Activity web = app.open(DemoWebViewActivity.class);
        assertEquals("测试", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
        // getLastLoadedUrl is null, so the demo web view has loaded no address.
        assertNull(shadowOf(TestApp.find(web, WebView.class)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
