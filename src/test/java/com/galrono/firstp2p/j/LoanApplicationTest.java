package com.galrono.firstp2p.j;

import android.net.Uri;
import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.TabNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubState;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The loan tab's application: its page's form sends the amount and term the user types. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationTest {

    private final TestApp app = new TestApp();

    /**
     * The address the web view goes to when the loan page's form is sent (a GET form): its action
     * with each field, the typed ones as given.
     */
    private static String send(String page, String money, String months) {
        Matcher form = Pattern.compile("<form method=\"get\" action=\"([^\"]*)\">").matcher(page);
        form.find();
        StringBuilder url = new StringBuilder(form.group(1)).append('?');
        Matcher input = Pattern.compile("<input(?: type=\"hidden\")? name=\"([^\"]*)\"(?: value=\"([^\"]*)\")?").matcher(page);
        while (input.find()) {
            String name = input.group(1);
            url.append(name).append('=').append(name.equals("money") ? money : name.equals("months") ? months : input.group(2)).append('&');
        }
        return url.substring(0, url.length() - 1);
    }

    /** A term left empty is refused with the reason; a whole form is an application the platform keeps for the user. */
    @Test
    public void loanFormAppliesWithTheAmountAndTerm() throws Exception {
        J.loggedIn(app);
        TabNewMainActivity main = (TabNewMainActivity) app.click(R.id.tv_navRight);  // the gesture screen skipped
        main.findViewById(R.id.mainbottom_rela_lendmoney).performClick();
        app.settle(1000);
        WebView web = (WebView) main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lendmoney_wv_content);
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), UTF_8);
        StubState.User user = TestApp.server().state.byToken(Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("token"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, send(page, "5000", ""));
        app.settle(3000);
        assertEquals("请填写借款期限", TestApp.toast());
        assertEquals(0, user.loanApplications.size());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, send(page, "5000", "12"));
        app.settle(3000);
        assertEquals("申请成功", TestApp.toast());
        assertEquals(1, user.loanApplications.size());
        assertEquals("5000 12", user.loanApplications.get(0).getString("money") + " " + user.loanApplications.get(0).getString("months"));
    }
}
