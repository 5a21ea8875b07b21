/*
 * Drives the wallet plugin's screens, reached from the main tab's wallet button after PayHelper
 * logs in. Plugin views are found with the plugin's R.id, imported as id, beside the app's own R.
 * Web-app pages are driven by handing addresses to PayHelper.go, which follows them in the given
 * web view and returns the screen then in front. Links are pulled from page content with
 * TestApp.href. The tests cover the card screen, trade records and their detail, the more-apps
 * screen, a web app's scan and payresult links, location prompts, pull to refresh, an empty record
 * list and binding a typed card number.
 */
package com.galrono.firstp2p.pay;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.ixtefen.plugin.R.id;
import com.ixtefen.plugin.activity.CaptureActivity;
import com.ixtefen.plugin.activity.WXWalletCardManageActivity;
import com.ixtefen.plugin.activity.WXWalletMoreActivity;
import com.ixtefen.plugin.activity.WXWalletTradeDetailActivity;
import com.ixtefen.plugin.activity.WXWalletTradeRecordActivity;
import com.ixtefen.plugin.activity.WalletWebAppActivity;
import com.ixtefen.plugin.views.ElasticScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubState;

import static com.galrono.firstp2p.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet tab after a recharge: its card, its trade records and their detail, more apps, a web app, its scan link and its location request; its pull to refresh; a card added on its page. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final TestApp app = new TestApp();

    @Test
    public void walletShowsTheCardAndTheRechargeAndOpensItsApps() throws Exception {
        StubState.User user = PayHelper.login(app);
        // The first recharge of 100 creates the card and the trade that the later screens show.
        PayHelper.firstRecharge(app, user, "100");
        app.click(com.melnetec.plugin.R.id.back_button);
        app.click(R.id.mainbottom_rela_wallet);

        assertTrue(app.tap("银行卡") instanceof WXWalletCardManageActivity);
        // The card number is masked except for its last four digits.
        assertTrue(texts(app.front()), texts(app.front()).contains("招商银行\n借记卡\n**** **** **** 5678"));
        // Closing the card screen returns to the wallet for the next tap.
        app.front().finish();
        assertTrue(app.tap("交易记录") instanceof WXWalletTradeRecordActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("充值\n100.00元"));
        assertTrue(app.tap("充值") instanceof WXWalletTradeDetailActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("交易金额\n100.00\n交易状态\n成功"));
        // The order number is read from the detail text, so the later payresult link can name this
        // trade.
        Matcher orderNo = Pattern.compile("订单号\n(\\S+)").matcher(texts(app.front()));
        assertTrue(texts(app.front()), orderNo.find());
        app.front().finish();
        // Two finishes close the detail and the record list, leaving the wallet in front.
        app.front().finish();

        // the top grid's last tile, its "more" mark shown, opens the apps that don't fit
        View more = ((AdapterView<?>) app.front().findViewById(id.mygridview_top)).getChildAt(1).findViewById(id.more_icon);
        // The more mark must be both visible and laid out with height, not just present.
        assertTrue(more.isShown() && more.getHeight() > 0);
        // Row 1 is the grid's second child, the tile checked above.
        assertTrue(PayHelper.row(app, id.mygridview_top, 1) instanceof WXWalletMoreActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("手机充值\n扫码付款"));
        assertTrue(app.tap("扫码付款") instanceof WalletWebAppActivity);
        WebView web = app.front().findViewById(id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("firstp2p.server") + "ixtefen/apps/scan.html"));
        // Following the page's scan link opens the capture screen, and finishing it returns to the
        // web app.
        assertTrue(PayHelper.go(app, web, TestApp.href(TestApp.page(app.front()), "扫一扫")) instanceof CaptureActivity);
        app.front().finish();
        // a web app's paid order (payresult) opens its trade's detail in place of the app
        assertTrue(PayHelper.go(app, web, "payresult://id=" + orderNo.group(1)) instanceof WXWalletTradeDetailActivity);
        assertTrue(texts(app.front()), texts(app.front()).contains("交易金额\n100.00\n交易状态\n成功"));
    }

    /** A web app's page asks for the location: the user is asked first, and the page gets the answer the user gives. */
    @Test
    public void locationRequestOfAWebAppWaitsForTheUsersAnswer() throws Exception {
        PayHelper.login(app);
        app.click(R.id.mainbottom_rela_wallet);
        app.tap("银行卡");
        // With no card bound, the no-card area opens a web app, and its web view receives the
        // prompts.
        WebView web = app.click(id.nocard_layout).findViewById(id.web_view);
        List<Boolean> answers = new ArrayList<Boolean>();
        // The callback records only the allow flag of each answer.
        GeolocationPermissions.Callback page = (asker, allow, retain) -> answers.add(allow);
        String origin = System.getProperty("firstp2p.server");
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, page);
        // No answer reaches the page until the user responds to the dialog.
        assertTrue(answers.isEmpty());
        assertTrue(PayHelper.dialog(), PayHelper.dialog().contains(origin + " 请求获取您的位置"));
        // The neutral button refuses, and the positive button on the second prompt allows, so
        // answers arrive as false then true.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        app.settle(100);
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, page);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(100);
        assertEquals(Arrays.asList(false, true), answers);
    }

    /** A pull down from the top that starts on an app tile refreshes the wallet: its apps then open with the new gate's token. */
    @Test
    public void pullDownStartedOnAnAppTileRefreshesTheWallet() throws Exception {
        PayHelper.login(app);
        app.click(R.id.mainbottom_rela_wallet);
        // The trade-record screen receives the wallet's token, and it is kept to compare after the
        // refresh.
        String token = app.tap("交易记录").getIntent().getStringExtra("token");
        app.front().finish();
        ElasticScrollView scroll = app.front().findViewById(id.scrollview);
        View tile = TestApp.withText(scroll, "交易记录");
        int[] at = new int[2];
        int[] top = new int[2];
        tile.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        float x = at[0] - top[0] + tile.getWidth() / 2f;
        // The tile's centre is taken relative to the scroll view by subtracting the two window
        // positions, so the touch starts on the tile.
        float y = at[1] - top[1] + tile.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Events are 50 ms apart: down on the tile, moves 40 and then 200 px lower, and up at 200.
        float[] pulls = {0, 40, 200, 200};
        for (int i = 0; i < actions.length; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, actions[i], x, y + pulls[i], 0));
        }
        app.settle(500);
        String after = app.tap("交易记录").getIntent().getStringExtra("token");
        // Both tokens must exist and differ, which shows the refresh fetched a new one.
        assertTrue(token + " " + after, token != null && after != null && !token.equals(after));
    }

    @Test
    public void tradeRecordsOfANewWalletShowTheNoRecordsView() throws Exception {
        PayHelper.login(app);
        app.click(R.id.mainbottom_rela_wallet);
        assertTrue(app.tap("交易记录") instanceof WXWalletTradeRecordActivity);
        // A wallet with no trades shows the empty-record view and its message.
        assertEquals(View.VISIBLE, app.front().findViewById(id.empty_record).getVisibility());
        assertEquals("暂无交易记录", ((TextView) app.front().findViewById(id.norecord)).getText().toString());
    }

    @Test
    public void addCardPageBindsTheTypedCardToTheWallet() throws Exception {
        PayHelper.login(app);
        app.click(R.id.mainbottom_rela_wallet);
        assertTrue(app.tap("银行卡") instanceof WXWalletCardManageActivity);
        assertTrue(app.click(id.nocard_layout) instanceof WalletWebAppActivity);
        WebView web = app.front().findViewById(id.web_view);
        // the page's form sends the number to the page itself, with its address's token
        PayHelper.go(app, web, shadowOf(web).getLastLoadedUrl() + "&accountNo=6222020112345678");
        // the page's link back to the wallet closes it
        assertTrue(PayHelper.go(app, web, TestApp.href(TestApp.page(app.front()), "完成")) instanceof WXWalletCardManageActivity);
        app.front().finish();
        app.tap("银行卡");
        // The bound card shows the typed number's last four digits, 5678, behind the mask.
        assertEquals("**** **** **** 5678", ((TextView) app.front().findViewById(id.card_num)).getText().toString());
    }
}
