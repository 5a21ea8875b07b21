/*
 * Static helpers shared by the investing tests. They create a user on the stub server with money,
 * log it in through the login screen, fetch a deal as the app's list item, and drive the front
 * screen's web view. The web helpers work on whatever screen is in front, so callers must have the
 * right screen showing first.
 */
package com.galrono.firstp2p.invest;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.GesturePWActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.vo.InvestListItem;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.net.URL;

import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/** The investing tests' helpers: a user with money, logged in as the app does it, and the screen's links. */
final class InvestHelper {

    private InvestHelper() {
    }

    /** A new user of the stand-in with the given balance. */
    static StubState.User user(String balance) throws Exception {
        StubState state = TestApp.server().state;
        // newUser gives the phone number that the user is looked up by.
        StubState.User user = state.find(TestApp.newUser());
        state.credit(user, new BigDecimal(balance));
        return user;
    }

    /**
     * Logs the user in on the login screen opened with the app mark a caller gives it, skips the
     * gesture password screen that follows, and returns the screen the mark leads to.
     */
    static Activity login(TestApp app, StubState.User user, String appMark) throws Exception {
        // The mark goes into the login screen's intent, and it decides which screen login leads
        // to.
        app.open(LoginActivity.createIntent(RuntimeEnvironment.getApplication(), appMark));
        app.type(R.id.username, user.mobile);
        app.type(R.id.password, "abc12345");
        app.click(R.id.login_button);
        // Polls at most 50 times, 500 ms of app time each. Unlike the fund tests' login this does
        // not fail on timeout; the caller's later checks do.
        for (int i = 0; i < 50 && !UserInfoUtil.isLogin(); i++) {
            app.settle(500);
        }
        // One more second of app time lets the screen that follows login open.
        app.settle(1000);
        // The gesture password setup is skipped with its right-hand navigation button; any other
        // front screen is returned as it is.
        return app.front() instanceof GesturePWActivity ? app.click(R.id.tv_navRight) : app.front();
    }

    /** The stand-in's deal with this id as the app's lists parse it. */
    static InvestListItem deal(String id) throws Exception {
        // Ordinary deals are searched before the exchange-welfare deals, and the first id match
        // wins.
        for (String list : new String[]{"deals", "welfare_exchange_deals"}) {
            JSONArray deals = (JSONArray) TestApp.server().state.data(list);
            for (int i = 0; i < deals.size(); i++) {
                if (id.equals(deals.getJSONObject(i).getString("productID"))) {
                    // Round-trips through JSON text so the deal gets the field mapping that
                    // fastjson applies to InvestListItem.
                    return JSON.parseObject(deals.getJSONObject(i).toJSONString(), InvestListItem.class);
                }
            }
        }
        throw new AssertionError("no deal " + id);
    }

    /** A link the screen's H5 page opens, through the screen's web view client; then the app runs. */
    static Activity link(TestApp app, String url) throws Exception {
        WebView webView = TestApp.find(app.front(), WebView.class);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Settles three seconds of app time, longer than the fund helpers wait, so the next screen
        // is in front when this returns.
        app.settle(3000);
        return app.front();
    }

    /** The URL the screen's web view loaded last. */
    static String loadedUrl(Activity activity) {
        return shadowOf(TestApp.find(activity, WebView.class)).getLastLoadedUrl();
    }
}
