/*
 * Logs a user in, skips the gesture lock, opens the loan tab and submits its web page's form
 * through the WebView client twice: first with the term empty, then with it filled. The stub
 * server's record for the token in the loaded URL is read after each submit to count the
 * applications it kept.
 */
package com.galrono.firstp2p.components;

import android.net.Uri;
import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.TabNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The loan tab's application: its page's form sends the amount and term the user types. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationTest {

    private final TestApp app = new TestApp();

    /** A term left empty is refused with the reason; a whole form is an application the platform keeps for the user. */
    @Test
    public void loanFormAppliesWithTheAmountAndTerm() throws Exception {
        LauncherLogin.loggedIn(app);
        TabNewMainActivity main = (TabNewMainActivity) app.click(R.id.tv_navRight);  // the gesture screen skipped
        main.findViewById(R.id.mainbottom_rela_lendmoney).performClick();
        app.settle(1000);
        // The loan tab's fragment is taken as index 1 of the fragment manager's list, so this line
        // relies on the order in which the tabs add their fragments.
        WebView web = (WebView) main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lendmoney_wv_content);
        String page = TestApp.page(shadowOf(web).getLastLoadedUrl());
        // The user is looked up by the token query parameter of the page URL, so the counts below
        // belong to the same account the page acts for.
        StubState.User user = TestApp.server().state.byToken(Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("token"));

        // The form's submission URL is handed to the page's WebViewClient, the same way the
        // WebView does when the page submits.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.form(page, "money", "money", "5000", "months", ""));
        app.settle(3000);
        assertEquals("请填写借款期限", TestApp.toast());
        // Nothing is stored for the refused form, so the later count of 1 shows that only the
        // complete form was kept.
        assertEquals(0, user.loanApplications.size());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.form(page, "money", "money", "5000", "months", "12"));
        app.settle(3000);
        assertEquals("申请成功", TestApp.toast());
        assertEquals(1, user.loanApplications.size());
        assertEquals("5000 12", user.loanApplications.get(0).getString("money") + " " + user.loanApplications.get(0).getString("months"));
    }
}
