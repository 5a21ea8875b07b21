/*
 * Robolectric tests for the fund channel on the finance tab and for the private fund list. A
 * logged-in user signs the agreements on the fund page, the channel list then shows its funds, and
 * opening a category shows pager pages filtered by fund type. The private fund list redirects a
 * user who has not confirmed being a qualified investor.
 */
package com.galrono.firstp2p.maintabs;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.FundCategoryActivity;
import com.galrono.firstp2p.activity.FundQualityActivity;
import com.galrono.firstp2p.activity.FundSMListActivity;
import com.galrono.firstp2p.fragment.FundInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The fund channel and its lists: a category's funds, and the private funds behind the investor check. */
@RunWith(RobolectricTestRunner.class)
public class FundListsTest {

    private final TestApp app = new TestApp();

    /**
     * The fund page has the platform and fund agreements signed (only with the box ticked), then
     * shows the channel; a category of it opens its list pages, each holding only its type's funds.
     */
    @Test
    public void fundChannelAndCategoryPages() throws Exception {
        // The main tabs are opened before login. Afterwards the main activity is found again among
        // the open screens, so the fund page belongs to the screen the login returned to.
        MainTabs.main(app);
        MainTabs.login(app);
        FundInfoFragment fund = MainTabs.page(app, MainTabs.main(app.screens), FundInfoFragment.class);
        // Each pass signs one agreement while a sign button is still shown, and the loop is capped
        // at two passes. Unticking the box must disable the button before the box is ticked again
        // and the button clicked.
        for (int step = 0; step < 2 && fund.getView().findViewById(R.id.fund_btn_sign) != null; step++) {
            ToggleButton box = (ToggleButton) fund.getView().findViewById(R.id.fund_tb_compose_agreement);
            box.setChecked(true);
            box.setChecked(false);
            assertFalse(fund.getView().findViewById(R.id.fund_btn_sign).isEnabled());
            box.setChecked(true);
            fund.getView().findViewById(R.id.fund_btn_sign).performClick();
            app.settle(3000);
        }
        assertTrue(TestApp.texts(fund.getView()).contains("000198 网信货币A"));
        ListView list = TestApp.find(fund.getView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter without being attached to the list. The first row
            // that has a category view is clicked, which opens that category's screen.
            View category = list.getAdapter().getView(i, null, list).findViewById(R.id.ll_fund_index_category);
            if (category != null) {
                category.performClick();
                break;
            }
        }
        app.settle(3000);
        Activity screen = app.front();
        assertTrue(screen instanceof FundCategoryActivity);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager_fund);
        // The pager's second page holds the bond funds. It lists the bond fund and leaves out the
        // currency fund shown on the channel.
        pager.setCurrentItem(1);
        app.settle(3000);
        String bonds = TestApp.texts(pager.getChildAt(1));
        assertTrue(bonds, bonds.contains("110022 稳健债券C") && !bonds.contains("网信货币A"));
    }

    /** Private funds are kept from a user who has not confirmed being a qualified investor: the check opens instead. */
    @Test
    public void privateFundsNeedQualifiedInvestor() throws Exception {
        MainTabs.login(app);
        app.open(FundSMListActivity.class);
        assertTrue(app.front() instanceof FundQualityActivity);
    }
}
