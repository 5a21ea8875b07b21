/*
 * Walks the stock quote screens on a tall 360x1200 dp screen, using the app from
 * StockScreensHelper. Each test opens StockMainActivity or a screen directly, taps by text or
 * clicks by id, then checks the text shown and the chart data. assertShows takes a screen's text
 * once and names the screen and the missing text when a check fails. The rank test reaches private
 * request state by reflection to run a timeout at once. The K-line test reads the application's
 * StockChartManager to count the candles loaded and find the oldest one.
 */
package com.galrono.firstp2p.stockscreens;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.stock.StockChartManager;
import com.galrono.firstp2p.stock.ui.StockBoardListActivity;
import com.galrono.firstp2p.stock.ui.StockBoardTrendActivity;
import com.galrono.firstp2p.stock.ui.StockLineActivity;
import com.galrono.firstp2p.stock.ui.StockMainActivity;
import com.galrono.firstp2p.stock.ui.StockSelfSelectDragActivity;
import com.galrono.firstp2p.stock.ui.StockTrendActivity;
import com.galrono.firstp2p.stock.ui.StockTrendDetailActivity;
import com.galrono.firstp2p.stock.ui.StockTrendIndexRankDetailActivity;
import com.galrono.firstp2p.stock.ui.StockTrendRankTotalFragment;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The quote screens: market overview, boards, ranks, a stock's trend and K-line charts, self-choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuoteScreensTest {

    /**
     * The text is read once before the loop, so everything checked must already be on screen when
     * this is called.
     */
    private static void assertShows(Activity screen, String... texts) {
        String shown = TestApp.texts(screen);
        for (String text : texts) {
            assertTrue(screen.getClass().getSimpleName() + " lacks " + text + ": " + shown, shown.contains(text));
        }
    }

    @Test
    public void marketTabShowsIndexesBoardsAndRanks() throws Exception {
        TestApp app = StockScreensHelper.app();
        Activity main = app.open(StockMainActivity.class);
        // the overview, board and rank pages of the market tab
        assertShows(main, "上证指数", "3210.52", "+0.39%", "大盘股", "全部板块", "福建", "+3.62%", "涨幅榜", "300750.SZ", "188.90");
    }

    @Test
    public void rankPagePullDownEndsWhenItsRequestFails() throws Exception {
        TestApp app = StockScreensHelper.app();
        Activity main = app.open(StockMainActivity.class);
        StockTrendRankTotalFragment ranks = rankPage(((FragmentActivity) main).getSupportFragmentManager());
        RefreshViewLayout layout = (RefreshViewLayout) ranks.getView().findViewById(R.id.refresh_layout);
        // Reflection reaches the rank page's pending request and that request's timeout runnable;
        // running it by hand acts as the timeout without waiting for it.
        Field request = StockTrendRankTotalFragment.class.getDeclaredField("requestHandle");
        request.setAccessible(true);
        Field timeout = Class.forName("com.galrono.firstp2p.stock.util.WebSocketRequestHelper$PendingRequest")
                .getDeclaredField("timeoutRunnable");
        timeout.setAccessible(true);
        // the pull's request times out at once: a toast, the list kept, and the pull ended
        layout.forcePullDownRefresh();
        ((Runnable) timeout.get(request.get(ranks))).run();
        // Lets the failure handling run before the toast and the kept list are checked.
        app.settle(1000);
        assertEquals("无法连接到网络", TestApp.toast());
        assertShows(main, "涨幅榜", "300750.SZ");
        // so the user can pull again
        layout.forcePullDownRefresh();
        // After the second pull the field holds a request again, so the first pull did end.
        assertNotNull(request.get(ranks));
    }

    /** The rank page among the fragments and theirs (a manager with none gives a null list). */
    private static StockTrendRankTotalFragment rankPage(FragmentManager fragments) {
        // Searches each fragment, then its child fragments, depth first; null entries are skipped,
        // and null comes back when no rank page is found.
        List<Fragment> list = fragments.getFragments();
        for (int i = 0; list != null && i < list.size(); i++) {
            Fragment fragment = list.get(i);
            StockTrendRankTotalFragment found = fragment instanceof StockTrendRankTotalFragment ? (StockTrendRankTotalFragment) fragment
                    : fragment == null ? null : rankPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void boardsOpenTheirListTrendAndMembers() throws Exception {
        TestApp app = StockScreensHelper.app();
        app.open(StockMainActivity.class);
        // The same more-link text opens the board list here and, on the board screen, its member
        // list.
        Activity list = app.tap("查看更多");
        assertTrue(list instanceof StockBoardListActivity);
        assertShows(list, "新能源", "+1.81%", "5日涨跌");
        Activity board = app.tap("新能源");
        assertTrue(board instanceof StockBoardTrendActivity);
        assertShows(board, "1018.10", "成分股", "宁德时代", "隆基绿能");
        Activity members = app.tap("查看更多");
        assertTrue(members instanceof StockTrendIndexRankDetailActivity);
        assertShows(members, "新能源", "宁德时代");
    }

    @Test
    public void rankHeadersOpenTheRankInItsOrder() throws Exception {
        TestApp app = StockScreensHelper.app();
        app.open(StockMainActivity.class);
        Activity falls = app.tap("跌幅榜");
        assertTrue(falls instanceof StockTrendIndexRankDetailActivity);
        // the falls rank starts with the biggest fall
        String shown = TestApp.texts(falls);
        // indexOf above 0 also requires the name to be there; the three names must appear with the
        // biggest fall first.
        assertTrue(shown, shown.indexOf("五粮液") > 0 && shown.indexOf("五粮液") < shown.indexOf("中国平安"));
        assertTrue(shown, shown.indexOf("中国平安") < shown.indexOf("宁德时代"));
    }

    @Test
    public void stockTrendShowsQuoteTimeChartAndKLines() throws Exception {
        TestApp app = StockScreensHelper.app();
        app.open(StockMainActivity.class);
        Activity trend = app.tap("300750.SZ");
        assertTrue(trend instanceof StockTrendActivity);
        assertShows(trend, "宁德时代", "已收盘", "188.90", "+6.60", "卖1", "189.00", "买1", "188.80");
        assertTrue(TestApp.find(trend, LineChart.class).getData().f() > 0);
        // the analysis page loads the day K-line when first shown
        ((android.support.v4.view.ViewPager) trend.findViewById(R.id.vp_stock_trend)).setCurrentItem(1);
        app.settle(3000);
        assertTrue(TestApp.find(trend, CombinedChart.class).getData().f() > 0);
        // The fullscreen bar opens the K-line screen; 6 s gives its first requests time to answer.
        Activity full = app.click(R.id.ll_stock_trend_bar_fullscreen);
        assertTrue(full instanceof StockLineActivity);
        app.settle(6000);
        assertShows(full, "宁德时代", "188.90", "日K", "前复权");
        assertTrue(TestApp.find(full, CombinedChart.class).getData().f() > 0);
        // the day candles (with 前复权 cycle 5) come as many as this tall screen asks (480), so
        // dragging the chart past the oldest one asks for those before it
        StockChartManager chart = ((MobileApplication) full.getApplication()).getChartData();
        // klineDates is indexed by cycle minus 2: the day candles with 前复权 are cycle 5, so index 5
        // - 2 = 3, and the count loaded must equal klineCount.
        assertEquals(chart.klineCount, chart.klineDates[3].size());
        String oldest = chart.klineDates[3].get(0);
        CombinedChart candles = TestApp.find(full, CombinedChart.class);
        // A drag at mid-height from x = 10 to the right, ten moves at x = 10, 10010, ... 90010
        // with times advancing by x / 100 ms, then the finger lifts at x = 100000 after 1000 ms.
        long down = SystemClock.uptimeMillis();
        float y = candles.getHeight() / 2f;
        candles.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 10; x <= 100000; x += 10000) {
            candles.dispatchTouchEvent(MotionEvent.obtain(down, down + x / 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        candles.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100000, y, 0));
        app.settle(3000);
        // The dates are compared as strings, so the new first date sorts earlier than the old
        // oldest only while both share one fixed-width format.
        assertTrue(chart.klineDates[3].get(0) + " " + oldest, chart.klineDates[3].get(0).compareTo(oldest) < 0);
        // a month's candle and a five minutes' candle each of their own
        app.click(R.id.tv_chart_month);
        app.settle(3000);
        // with 前复权 the month's candles are cycle 7, five minutes' 14 (their lists start at cycle 2)
        assertTrue(chart.klineDates[5].size() > 0);
        // and after the next quote poll, which asks for the candles from the last one on
        app.click(R.id.tv_chart_5min);
        app.settle(6000);
        // The five-minute list with 前复权 is cycle 14, at index 14 - 2 = 12; it must hold 48
        // candles, the first at 093500000 and the last at 150000000.
        List<String> times = chart.klineTimes[12];
        assertEquals("093500000 150000000 48", times.get(0) + " " + times.get(times.size() - 1) + " " + times.size());
    }

    @Test
    public void detailScreenShowsTheQuote() throws Exception {
        // nothing in the app opens this older detail screen: it is opened with the quote screen's extras
        TestApp app = StockScreensHelper.app();
        // The quote screen's extras are passed by hand: the name, code sz300750 and type 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockTrendDetailActivity.class)
                .putExtra("name", "宁德时代").putExtra("code", "sz300750").putExtra("type", 0);
        Activity detail = app.open(intent);
        assertShows(detail, "宁德时代 SZ300750", "188.90", "(+3.62%)", "昨收", "182.30");
        assertTrue(TestApp.find(detail, LineChart.class).getData().f() > 0);
        // on the day K-line tab the quote keeps polling (every 5 s)
        app.click(R.id.tv_chart_day);
        // 6 s covers at least one 5 s poll before the candle chart is checked.
        app.settle(6000);
        assertTrue(TestApp.find(detail, CombinedChart.class).getData().f() > 0);
    }

    @Test
    public void selfChoiceKeepsAddedStocksUntilRemoved() throws Exception {
        TestApp app = StockScreensHelper.app();
        StockMainActivity main = (StockMainActivity) app.open(StockMainActivity.class);
        // The self-choice tab starts empty; a stock added from its quote screen then shows with
        // price and change, and removing it empties the list again.
        app.click(R.id.ll_stock_main_optional);
        assertShows(main, "暂无自选");
        app.click(R.id.ll_stock_main_trend);
        app.tap("300750.SZ");
        // The add bar on the stock's quote screen puts it into self-choice.
        app.click(R.id.ll_stock_trend_bar_add);
        StockScreensHelper.back(app);
        app.click(R.id.ll_stock_main_optional);
        assertShows(main, "宁德时代", "188.90", "+3.62%");
        Activity edit = app.tap("编辑");
        assertTrue(edit instanceof StockSelfSelectDragActivity);
        assertShows(edit, "宁德时代", "拖动排序");
        StockScreensHelper.back(app);
        // Tapping the code reopens the stock's quote screen, where the remove bar takes it out.
        app.tap("300750");
        app.click(R.id.ll_stock_trend_bar_remove);
        StockScreensHelper.back(app);
        assertShows(main, "暂无自选");
        // indexOf giving -1 proves the removed row's price and change are gone, not only the empty
        // message added.
        assertEquals(-1, TestApp.texts(main).indexOf("188.90\n+3.62%"));
    }
}
