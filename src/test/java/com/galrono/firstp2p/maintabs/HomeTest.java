/*
 * Robolectric tests for the finance tab's pages after a user has logged in from the main tabs. A
 * user is prepared in the stub server's state, credited with money if needed, and logged in
 * through home(). The tests then read the home card, its dialogs, the P2P and insurance pages and
 * the wallet tab, and drive a withdrawal from the home card back to the same home fragment.
 * Balances are set with the state's credit method, so the values shown can be checked against the
 * amounts credited.
 */
package com.galrono.firstp2p.maintabs;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.MedalDetailActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.activity.WithdrawalsSuccessActivity;
import com.galrono.firstp2p.fragment.HomeFragment;
import com.galrono.firstp2p.fragment.InsuranceFragment;
import com.galrono.firstp2p.fragment.P2pFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The finance tab's pages for a user who logged in from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final TestApp app = new TestApp();

    /**
     * The home page shows the user's money and unread count and the fast invest card's two lists; a
     * new medal and the beginner guide pop up: the medal opens its details, lit and with no time
     * limit, and the guide leads to the medal wall.
     */
    @Test
    public void homeShowsAccountAndNewMedal() throws Exception {
        String phone = TestApp.newUser();
        // The amount is credited as 1234.5, and the home card shows it as 1,234.50. The unread
        // count of 5 comes from the stub server.
        TestApp.server().state.credit(TestApp.server().state.find(phone), new BigDecimal("1234.5"));
        HomeFragment home = home(phone);
        String texts = TestApp.texts(home.getView());
        assertTrue(texts, texts.contains("现金余额\n1,234.50\n") && texts.contains("消息\n5\n"));
        ListView cards = TestApp.find(home.getView(), ListView.class);
        for (int i = 0; i < cards.getCount(); i++) { // scrolled down card by card
            // The list is moved one card at a time, and the texts from each step are collected,
            // because only the cards in view are built.
            cards.setSelection(i);
            app.settle(100);
            texts += TestApp.texts(home.getView());
        }
        assertTrue(texts, texts.contains("稳盈宝 1001期") && texts.contains("尊享 2001期"));
        Dialog medal = null, guide = null;
        // The two dialogs are told apart by a view that only one of them holds. If more than one
        // dialog matches, the last one shown wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            medal = d.findViewById(R.id.iv_got_new_medal_guide_medal_icon) != null ? d : medal;
            guide = d.findViewById(R.id.btn_go_get_gift) != null ? d : guide;
        }
        assertTrue(medal != null && guide.isShowing());
        medal.findViewById(R.id.iv_got_new_medal_guide_medal_icon).performClick();
        app.settle(3000);
        String detail = TestApp.texts(app.waitFor(MedalDetailActivity.class));
        assertTrue(detail, detail.contains("注册\n已点亮") && detail.contains("无期限"));
        app.front().finish();
        guide.findViewById(R.id.btn_go_get_gift).performClick();
        app.settle(1000);
        assertTrue(app.front() instanceof MedalWallActivity);
    }

    /** Back on the main tabs from a withdrawal made from the home card, the card shows the new balance. */
    @Test
    public void homeCardShowsTheNewBalanceBackFromAWithdrawal() throws Exception {
        // The user is given a name, ID number and bank card so that the withdrawal flow can run to
        // its success screen.
        StubState.User user = TestApp.server().state.find(TestApp.newUser());
        user.name = "张三";
        user.idno = "11010519491231002X";
        user.bank = "中国工商银行";
        user.bankNo = "6222020200112233445";
        TestApp.server().state.credit(user, new BigDecimal("1234.5"));
        HomeFragment home = home(user.mobile);
        // Withdrawing 100 from 1,234.50 leaves 1,134.50. The balance is read from the same home
        // fragment, so it must refresh when the main tabs come back.
        app.click(R.id.btn_homecard_general_user_withdraw);
        app.type(R.id.withdraw_edit_withdrawmoney, "100");
        app.click(R.id.withdraw_btn_ok);
        app.click(R.id.btn_do_withdraw);
        app.waitFor(WithdrawalsSuccessActivity.class);
        app.click(R.id.withdrawsuccess_btn_backtomine);
        assertEquals("1,134.50", ((TextView) home.getView().findViewById(R.id.tabmine_tv_account_balance)).getText().toString());
    }

    /** The user logged in from the main tabs, the finance tab's home page. */
    private HomeFragment home(String phone) throws Exception {
        MainTabs.main(app);
        MainTabs.login(app, phone);
        // After login the main activity is found among the open screens, and settle lets the home
        // page load before it is returned.
        TabNewMainActivity main = MainTabs.main(app.screens);
        app.settle(3000);
        return MainTabs.page(app, main, HomeFragment.class);
    }

    /** The P2P page lists the deals; the insurance page its goods under its banner, also when shown again. */
    @Test
    public void p2pAndInsurancePagesList() throws Exception {
        MainTabs.main(app);
        MainTabs.login(app);
        TabNewMainActivity main = MainTabs.main(app.screens);
        // The P2P page lists the same deal 1001 that the invest tests use.
        assertTrue(TestApp.texts(MainTabs.page(app, main, P2pFragment.class).getView()).contains("稳盈宝 1001期"));
        InsuranceFragment insurance = MainTabs.page(app, main, InsuranceFragment.class);
        String texts = TestApp.texts(insurance.getView());
        assertTrue(texts, texts.contains("意外保障计划\n意外险\n36"));
        assertEquals(android.view.View.VISIBLE, insurance.getView().findViewById(R.id.sbv_stock).getVisibility());
        MainTabs.page(app, main, HomeFragment.class);
        // Switching to the home page and back must leave the insurance page's texts exactly as
        // before, with nothing lost or listed twice.
        assertEquals(texts, TestApp.texts(MainTabs.page(app, main, InsuranceFragment.class).getView()));
    }

    /** The wallet tab shows the wallet once the passport is had, and drops it when the user logs out. */
    @Test
    public void walletTabShowsWalletUntilLogout() throws Exception {
        MainTabs.main(app);
        MainTabs.login(app);
        TabNewMainActivity main = MainTabs.main(app.screens);
        main.findViewById(R.id.mainbottom_rela_wallet).performClick();
        app.settle(3000);
        ViewGroup wallet = (ViewGroup) main.findViewById(R.id.wallet_lin_main);
        assertTrue(TestApp.texts(wallet).contains("银行卡"));
        // Logging out clears the wallet container that is already on screen, so it ends with no
        // child views.
        MobileApplication.myApplication.logout(main, false);
        app.settle(100);
        assertEquals(0, wallet.getChildCount());
    }
}
