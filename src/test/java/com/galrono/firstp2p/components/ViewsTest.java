package com.galrono.firstp2p.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.P2PNoticeActivity;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.bean.StockLoginResponse;
import com.galrono.firstp2p.stock.ui.StockDateSelActivity;
import com.galrono.firstp2p.stock.view.StockDateRangeView;
import com.galrono.firstp2p.view.OnWheelScrollListener;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared views' rules that screens rest on: the lists' pull to refresh, the date wheels'
 * selection, the reside menu's touch frame laying out its content.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final TestApp app = new TestApp();

    /** A finger on the view at y, at t ms after it went down (moves 200 ms apart are too slow to fling). */
    private static void touch(View view, int action, float y, long t) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, view.getWidth() / 2f, y, 0));
    }

    /** Pulling the notice list down past its header asks to release, releasing reloads it, the answer closes the header. */
    @Test
    public void pullDownRefreshesTheList() throws Exception {
        Activity notices = app.open(P2PNoticeActivity.class);
        XListView list = (XListView) notices.findViewById(R.id.p2pnotice_lv_content);
        TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
        int rows = list.getAdapter().getCount();
        touch(list, MotionEvent.ACTION_DOWN, 100, 0);
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, 100 + 40 * i, 200 * i);
        }
        assertEquals("松开刷新数据", hint.getText().toString());
        touch(list, MotionEvent.ACTION_UP, 500, 2200);
        assertEquals("正在加载...", hint.getText().toString());
        app.settle(2000);
        assertEquals("下拉刷新", hint.getText().toString());
        assertEquals(rows, list.getAdapter().getCount());
    }

    /**
     * Dragging the trade records' day wheel a little over one row (toward the side it can go) and
     * letting go: it settles on that row, which becomes the range's start day, and the range is
     * handed back.
     */
    @Test
    public void wheelSelectionSetsTheDate() throws Exception {
        StockLoginResponse trading = new StockLoginResponse(); // the records screens need a trading session
        trading.mSessionId = "s1";
        StockSessionManager.getInstance().saveLogin(trading);
        Activity screen = app.open(StockDateSelActivity.newIntentWithDefaultRange(RuntimeEnvironment.getApplication()));
        WheelView day = (WheelView) screen.findViewById(R.id.stockdatesel_wheelview_day);
        MyDateBean start = ((StockDateRangeView) screen.findViewById(R.id.stockdatesel_sdr_seldate)).getStartDate();
        int first = start.getDay();
        int step = day.getCurrentItem() > 0 ? -1 : 1;
        boolean[] settled = new boolean[1];
        day.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                settled[0] = true;
            }
        });
        float y = day.getHeight() / 2f;
        int row = day.getCurrentItem();
        touch(day, MotionEvent.ACTION_DOWN, y, 0);
        for (int t = 200; day.getCurrentItem() == row; t += 200) {
            y -= 2 * step;
            touch(day, MotionEvent.ACTION_MOVE, y, t);
        }
        touch(day, MotionEvent.ACTION_MOVE, y - 4 * step, 10000);
        touch(day, MotionEvent.ACTION_UP, y - 4 * step, 10200);
        // the wheel settles frame by frame, as the screen is drawn
        for (int i = 0; i < 100 && !settled[0]; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(first + step, start.getDay());
        screen.findViewById(R.id.stockdatesel_btn_ok).performClick();
        assertTrue(screen.isFinishing());
        Intent range = shadowOf(screen).getResultIntent();
        assertEquals(first + step, ((MyDateBean) range.getSerializableExtra("key_daterange_startdate")).getDay());
        StockSessionManager.getInstance().clearLogin();
    }

    /** The reside menu's touch frame, inflated round its content, measures and lays that content out over its whole size. */
    @Test
    public void touchFrameLaysOutItsContent() throws Exception {
        Constructor<?> make = Class.forName("com.galrono.firstp2p.view.ResideMenuTouchDisableView")
                .getConstructor(Context.class, AttributeSet.class);
        make.setAccessible(true);
        ViewGroup frame = (ViewGroup) make.newInstance(RuntimeEnvironment.getApplication(), null);
        View content = new View(frame.getContext());
        frame.addView(content);
        Method inflated = View.class.getDeclaredMethod("onFinishInflate"); // as the layout inflater ends
        inflated.setAccessible(true);
        inflated.invoke(frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);
        assertEquals(200, content.getWidth());
        assertEquals(100, content.getHeight());
    }
}
