package com.galrono.firstp2p.d;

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
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/** Part D's test helpers: a user with money, logged in as the app does it, and the screen's links. */
final class PartD {

    private PartD() {
    }

    /** A new user of the stand-in with the given balance. */
    static StubState.User user(String balance) throws Exception {
        StubState state = TestApp.server().state;
        StubState.User user = state.find(TestApp.newUser());
        state.credit(user, new BigDecimal(balance));
        return user;
    }

    /**
     * Logs the user in on the login screen opened with the app mark a caller gives it, skips the
     * gesture password screen that follows, and returns the screen the mark leads to.
     */
    static Activity login(TestApp app, StubState.User user, String appMark) throws Exception {
        app.open(LoginActivity.createIntent(RuntimeEnvironment.getApplication(), appMark));
        app.type(R.id.username, user.mobile);
        app.type(R.id.password, "abc12345");
        app.click(R.id.login_button);
        for (int i = 0; i < 50 && !UserInfoUtil.isLogin(); i++) {
            app.settle(500);
        }
        app.settle(1000);
        return app.front() instanceof GesturePWActivity ? app.click(R.id.tv_navRight) : app.front();
    }

    /** The stand-in's deal with this id as the app's lists parse it. */
    static InvestListItem deal(String id) throws Exception {
        for (String list : new String[]{"deals", "d_deals"}) {
            JSONArray deals = (JSONArray) TestApp.server().state.data(list);
            for (int i = 0; i < deals.size(); i++) {
                if (id.equals(deals.getJSONObject(i).getString("productID"))) {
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
        app.settle(3000);
        return app.front();
    }

    /** The URL the screen's web view loaded last. */
    static String loadedUrl(Activity activity) {
        return shadowOf(TestApp.find(activity, WebView.class)).getLastLoadedUrl();
    }

    /** The page the screen's web view loaded last, fetched from the stand-in as the web view would. */
    static String page(Activity activity) throws Exception {
        return new String(new URL(loadedUrl(activity)).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The address of the page's link with this text. */
    static String href(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        if (!m.find()) {
            throw new AssertionError("no link " + text + " in " + page);
        }
        return m.group(1).replace("&amp;", "&");
    }

    /** The page's form sent with the field filled in, as the web view sends a GET form: its action, hidden fields and the field. */
    static String form(String page, String field, String value) {
        Matcher action = Pattern.compile("<form method=\"get\" action=\"([^\"]*)\">").matcher(page);
        if (!action.find()) {
            throw new AssertionError("no form in " + page);
        }
        StringBuilder url = new StringBuilder(action.group(1)).append('?');
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(page);
        while (hidden.find()) {
            url.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
        }
        return url + field + "=" + value;
    }
}
