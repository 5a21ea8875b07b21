/*
 * Walks the user centre's web pages without clicking any HTML. TestApp.page gives the content of a
 * screen or an address, TestApp.href finds a link in that content by its text, and
 * WebPagesHelper.follow hands the address to the app as if the page had loaded it. Each step then
 * checks which screen is in front and whether a page is closing, so the tests depend on the markup
 * and link texts the server returns. The gift test logs in a fixed account from the data file, and
 * the others sign in through WebPagesHelper or UserActions.
 */
package com.galrono.firstp2p.webpages;

import android.app.Activity;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.FinanceSummaryActivity;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WebViewO2OAct;
import com.galrono.firstp2p.activity.WebViewO2ONotabAct;
import com.galrono.firstp2p.useraccount.UserActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user centre's web pages (gifts, risk assessment): the jobs that go on through their links. */
@RunWith(RobolectricTestRunner.class)
public class AccountWebPagesTest {

    final TestApp app = new TestApp();

    /**
     * The data file's gift user and seller: the user centre's gift row opens the gifts, its seller
     * row the seller's page, which opens the user's gifts in their tabs; the gifts page leads back to the account.
     */
    @Test
    public void sellerPageOpensTheGiftsAndTheyLeadHome() throws Exception {
        app.open(SplashActivity.class);  // the site's settings, gifts on
        app.login("13900139002", "o2o88888");
        app.open(TabNewMainActivity.class);
        // app.click returns the screen in front after the click, so the class check tells which
        // screen the row opened.
        assertEquals(MyCenterActivity.class, app.click(R.id.mainbottom_rela_mine).getClass());
        assertEquals(WebViewO2OAct.class, app.click(R.id.mycenter_lin_coupons).getClass());
        // The gifts screen is closed so that the seller row can be reached on the user centre
        // again.
        app.front().finish();
        Activity seller = app.tap("礼券兑换");
        assertEquals(WebViewO2ONotabAct.class, seller.getClass());
        // The link is found by its visible text in the seller page's content and passed to follow
        // as if the web view had loaded it.
        WebPagesHelper.follow(app, TestApp.href(TestApp.page(seller), "我的礼券"));
        Activity gifts = app.front();
        assertEquals(WebViewO2OAct.class, gifts.getClass());
        // The selectedtab extra tells the gifts screen which tab to open on.
        assertEquals("mine", gifts.getIntent().getStringExtra("selectedtab"));

        WebPagesHelper.follow(app, TestApp.href(TestApp.page(gifts), "返回我的账户"));
        assertTrue(gifts.isFinishing());
        // After the account link, the main screen must be in front, not the seller page or the
        // user centre.
        assertEquals(TabNewMainActivity.class, app.front().getClass());
    }

    /** A share-to-WeChat link of the gifts page that names no type shares nothing; the page stays. */
    @Test
    public void giftsShareLinkWithoutTypeKeepsThePage() throws Exception {
        WebPagesHelper.login(app);
        Activity gifts = app.open(WebViewO2OAct.class);
        // The link carries only a title and no type; it must neither start a screen nor close this
        // one.
        WebPagesHelper.follow(app, "wechat://share?title=gift");
        assertEquals(gifts, app.front());
        assertFalse(gifts.isFinishing());
    }

    /** From the summary: each answer loads the next question in place; the last gives the level, its link closes the page, and the summary shows the level. */
    @Test
    public void riskAssessmentAnswersAndCloses() throws Exception {
        UserActions.signedInWithCard(app);
        Activity summary = app.open(FinanceSummaryActivity.class);
        // The summary's request needs time to answer before its level text is read.
        app.settle(2000);
        TextView level = (TextView) summary.findViewById(R.id.tv_user_risk_ability);
        assertEquals("未测评", level.getText().toString());
        Activity risk = app.click(R.id.tabmine_lin_risk_assessment);
        String page = TestApp.page(risk);
        // One answer per question, each looked up by its text in the current question's content.
        for (String answer : new String[]{"3年以上", "本金的10%以内", "1年以内"}) {
            String next = TestApp.href(page, answer);
            // A false result from follow means the app opened no new screen for the link, so the
            // web view handles it in place.
            assertFalse("the web view loads the next question itself", WebPagesHelper.follow(app, next));
            // The next answer is searched in the content loaded from the followed address, which
            // is the next question.
            page = TestApp.page(next);
        }
        WebPagesHelper.follow(app, TestApp.href(page, "完成"));
        assertTrue(risk.isFinishing());
        assertEquals(summary, app.front());
        // The same label read earlier now shows the level, so the summary updated without being
        // reopened.
        assertEquals("稳健型", level.getText().toString());
    }
}
