/*
 * Robolectric tests that open the main tabs as a guest, with no login. They check the finance
 * tab's page titles, the login offers on the home and fund pages, and the loan and wallet bottom
 * tabs. Each page is reached through MainTabs, and each test checks either the views the page
 * shows or the screen a click brings to the front.
 */
package com.galrono.firstp2p.maintabs;

import android.view.View;
import android.webkit.WebView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.fragment.FundInfoFragment;
import com.galrono.firstp2p.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs as a guest reaches them: launcher, first-run guide, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuestTabsTest {

    private final TestApp app = new TestApp();

    /** The finance tab holds the pages the site config switches on; the home page offers a login and none is forced. */
    @Test
    public void guestSeesFinanceTabWithHomeLoginCard() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        app.settle(3000);
        assertTrue(app.front() instanceof TabNewMainActivity);
        // TestApp.texts joins the tab titles in order with a newline after each one, so this also
        // fixes their order.
        assertEquals("首页\n普惠\nP2P\n基金\n股票\n保险\n", TestApp.texts(main.findViewById(R.id.stl_finance_tab)));
        HomeFragment home = MainTabs.page(app, main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.homecardlogin_btn_login).getVisibility());
    }

    /** The fund page asks a guest to log in instead of loading agreements; its button opens the login. */
    @Test
    public void fundPageSendsGuestToLogin() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        FundInfoFragment fund = MainTabs.page(app, main, FundInfoFragment.class);
        fund.getView().findViewById(R.id.fund_btn_login).performClick();
        app.settle(1000);
        assertTrue(app.front() instanceof LoginActivity);
    }

    /**
     * The loan tab shows its title and loads the site's loan page (the stand-in's), whose link takes
     * a guest to the login; the wallet tab shows no wallet to a guest.
     */
    @Test
    public void loanAndWalletTabs() throws Exception {
        TabNewMainActivity main = MainTabs.main(app);
        main.findViewById(R.id.mainbottom_rela_lendmoney).performClick();
        app.settle(1000);
        // Index 1 is the loan page and index 2 the wallet page, in the order the fragment manager
        // holds them after the bottom tabs are clicked.
        View loan = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(TestApp.texts(loan).contains("借款"));
        WebView web = (WebView) loan.findViewById(R.id.lendmoney_wv_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loan page URL is built from the server address in the firstp2p.server system
        // property.
        assertTrue(url, url.startsWith(System.getProperty("firstp2p.server") + "p2p/page/loan?"));
        main.findViewById(R.id.mainbottom_rela_wallet).performClick();
        app.settle(1000);
        View wallet = main.getSupportFragmentManager().getFragments().get(2).getView();
        // For a guest the wallet container is left with no child views.
        assertEquals(0, ((android.view.ViewGroup) wallet.findViewById(R.id.wallet_lin_main)).getChildCount());

        // The login link is taken from the loan page's HTML and passed to the web view client's
        // URL override, as a tap in the page would be.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestApp.href(TestApp.page(url), "登录"));
        app.settle(1000);
        assertTrue(app.front() instanceof LoginActivity);
    }
}
