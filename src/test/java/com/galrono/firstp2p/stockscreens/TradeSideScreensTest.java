/*
 * Robolectric tests for screens beside trading and opening. Each screen is opened the way the app
 * opens it, then checked through its visible texts, dialogs, result intent or session state. Most
 * tests start from StockScreensHelper.loginTrading(), so the trading session is live and the
 * server knows the account. startMonthsAgo() drives the date picker's wheels and their callback
 * the way a user's scroll would.
 */
package com.galrono.firstp2p.stockscreens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.StockErrorActivity;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.ui.StockAlertActivity;
import com.galrono.firstp2p.stock.ui.StockDateSelActivity;
import com.galrono.firstp2p.stock.ui.StockLoginActivity;
import com.galrono.firstp2p.stock.ui.StockMultiplyOpenSuccessActivity;
import com.galrono.firstp2p.stock.ui.StockOpenProtocalAct;
import com.galrono.firstp2p.stock.ui.StockWebViewActivity;
import com.galrono.firstp2p.stock.view.StockDateRangeView;
import com.galrono.firstp2p.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens around trading and opening: error page, maintenance alert, date range, protocols, broker opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TradeSideScreensTest {

    @Test
    public void tradeErrorPageShowsTheTradingAccount() throws Exception {
        TestApp app = StockScreensHelper.app();
        StockScreensHelper.loginTrading(app);
        // as the broker login opens it for a broker without online trading
        Activity error = app.open(StockErrorActivity.class);
        String shown = TestApp.texts(error);
        // TestApp.texts joins the screen's texts with line breaks, so the label must be directly
        // followed by an account number that begins with 1000; the full text is the failure
        // message.
        assertTrue(shown, shown.contains("您的证券账号\n1000") && shown.contains("确认下载"));
    }

    @Test
    public void maintenanceAlertLogsOutOfTrading() throws Exception {
        TestApp app = StockScreensHelper.app();
        StockScreensHelper.loginTrading(app);
        // Checked first, so the later assertFalse shows that the alert itself ended the session.
        assertTrue(StockSessionManager.getInstance().isLoggedIn());
        // as the request layer opens it when the trade server answers 30001
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockAlertActivity.class).putExtra("message", "系统清算中");
        app.open(intent);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统清算中", shadowOf(alert).getMessage().toString());
        // Confirming the dialog is what clears the trading login; the settle lets the login screen
        // it leads to come to the front.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(2000);
        assertFalse(StockSessionManager.getInstance().isLoggedIn());
        assertTrue(app.front() instanceof StockLoginActivity);
    }

    /** Moves the start date's year and month wheels to this many months ago, as the user scrolls them. */
    private static Calendar startMonthsAgo(StockDateSelActivity dates, int months) {
        // The target date is counted back from now, so going back past January changes the year as
        // well.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.MONTH, -months);
        StockDateRangeView range = (StockDateRangeView) dates.findViewById(R.id.stockdatesel_sdr_seldate);
        dates.findViewById(R.id.ll_stockdaterange_startdate).performClick();
        WheelView year = (WheelView) dates.findViewById(R.id.stockdatesel_wheelview_year);
        // The year wheel's index is 5 minus the years between now and the target, so index 5 is
        // the current year; three months back from a February lands on index 4.
        year.setCurrentItem(5 - (Calendar.getInstance().get(Calendar.YEAR) - when.get(Calendar.YEAR)));
        // Setting the item alone does not notify the range view, so its scroll-finished callback
        // is called as a finished scroll would call it.
        range.onScrollingFinished(year);
        WheelView month = (WheelView) dates.findViewById(R.id.stockdatesel_wheelview_month);
        // Calendar.MONTH is zero-based and is used directly as the month wheel's index.
        month.setCurrentItem(when.get(Calendar.MONTH));
        range.onScrollingFinished(month);
        return when;
    }

    @Test
    public void dateRangeMustStayWithinTheLimit() throws Exception {
        TestApp app = StockScreensHelper.app();
        StockScreensHelper.loginTrading(app);
        // as the record screens open it: within the last five years, at most 60 days
        StockDateSelActivity dates = (StockDateSelActivity) app.open(
                StockDateSelActivity.newIntentWithDefaultRange(RuntimeEnvironment.getApplication()));
        // Three months back is more than 60 days, so OK is refused with a toast and the screen
        // stays open.
        startMonthsAgo(dates, 3);
        dates.findViewById(R.id.stockdatesel_btn_ok).performClick();
        assertEquals("查询时段设置请不要超过60天", TestApp.toast());
        assertFalse(dates.isFinishing());
        app.settle(1100); // a second tap within a second is taken as a repeat
        // One month back is at most 31 days, inside the limit, so OK finishes with RESULT_OK.
        Calendar start = startMonthsAgo(dates, 1);
        dates.findViewById(R.id.stockdatesel_btn_ok).performClick();
        assertTrue(dates.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        MyDateBean chosen = (MyDateBean) shadowOf(dates).getResultIntent().getSerializableExtra("key_daterange_startdate");
        // The result's month is one-based, hence the +1 on the zero-based Calendar month.
        assertEquals(start.get(Calendar.MONTH) + 1, chosen.getMonth());
    }

    @Test
    public void protocolsOpenOneByOneAndAgreeingRecordsIt() throws Exception {
        TestApp app = StockScreensHelper.app();
        ArrayList<HashMap<String, String>> protocols = new ArrayList<>();
        HashMap<String, String> protocol = new HashMap<>();
        protocol.put("title", "风险揭示书");
        // The protocol's page is served by the test server under its base URL.
        protocol.put("url", System.getProperty("firstp2p.server") + "f10/content?id=g1-300750");
        protocols.add(protocol);
        // nothing in the app opens this list: it is opened with the list its listeners read
        StockOpenProtocalAct list = (StockOpenProtocalAct) app.open(new Intent(RuntimeEnvironment.getApplication(),
                StockOpenProtocalAct.class).putExtra("protocols", protocols));
        list.controller.setReady(false); // the flow outlives a test, as a process
        // Tapping the title opens the web screen on that protocol, whose bottom bar reads 确认.
        Activity page = app.tap("风险揭示书");
        assertTrue(page instanceof StockWebViewActivity);
        assertEquals("确认", ((TextView) page.findViewById(R.id.bottom_text)).getText().toString());
        page.finish();
        list.findViewById(R.id.btn_ok).performClick();
        assertTrue(list.isFinishing());
        // The controller was set not ready above, so this check proves that agreeing set it.
        assertTrue(((StockBaseActivity.StockOpenAccountBaseActivity) list).controller.isReady());
    }

    @Test
    public void brokerOpeningEndsOnItsSuccessPage() throws Exception {
        TestApp app = StockScreensHelper.app();
        // as the broker's opening plug-in opens it when the user leaves the plug-in
        Activity success = app.open(StockMultiplyOpenSuccessActivity.createIntent(app.open(StockLoginActivity.class), "示例证券"));
        assertTrue(TestApp.texts(success), TestApp.texts(success).contains("已提交开户申请\n示例证券"));
        success.findViewById(R.id.btn_ok).performClick();
        assertTrue(success.isFinishing());
    }
}
