/*
 * Drives the fund index, topic, hot-list, site-parameter viewer and contract result screens, and
 * checks what each one shows. Most tests log a verified user in through FundTestBase, open a
 * screen by intent, wait for the stub server's text to appear, then click and wait for the next
 * screen to come to the front. The banner helper picks pages by their position on screen, not by
 * their child order.
 */
package com.galrono.firstp2p.fund;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.TestApp;
import com.galrono.firstp2p.activity.ContractFundAppointmentSuccessActivity;
import com.galrono.firstp2p.activity.ContractFundInvestConfirmActivity;
import com.galrono.firstp2p.activity.FundIndexActivity;
import com.galrono.firstp2p.activity.FundTopicActActivity;
import com.galrono.firstp2p.activity.FundTopicHotActivity;
import com.galrono.firstp2p.activity.FundWebViewActivity;
import com.galrono.firstp2p.activity.WatchSiteParamActivity;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.FundBannerView;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/** The fund home's banners and hot list, the topic pages, and the result and viewer screens. */
public class FundPagesTest extends FundTestBase {

    /** The banner page at the index (pages lie left to right). */
    private View banner(int index) {
        // Needs a FundBannerView in the front screen with at least two child pages; only the first
        // two children are compared.
        FundBannerView pager = TestApp.find(app.front(), FundBannerView.class);
        View first = pager.getChildAt(0);
        View second = pager.getChildAt(1);
        // The pager may hold its pages in either child order, so the left edge decides. Index 0
        // gives the child further left and any other index gives the one further right. For
        // example, children at left 1080 and 0 with index 0 give the second child.
        return (first.getLeft() < second.getLeft()) == (index == 0) ? first : second;
    }

    @Test
    public void bannersOpenTheTopicAndTheWebPage() throws Exception {
        login("0");
        open(FundIndexActivity.class);
        untilShown("热门基金");
        banner(0).performClick();
        untilFront(FundTopicActActivity.class);
        untilShown("精选稳健理财，适合长期持有");
        assertTrue(shown().contains("稳健理财专题") && shown().contains("110022 稳健债券C"));
        // Finishing the topic screen brings the index back to the front, so the second banner is
        // looked up on it.
        app.front().finish();
        banner(1).performClick();
        untilFront(FundWebViewActivity.class);
        assertTrue(pageUrl().startsWith("https://event.lending.example/zt/fund"));
    }

    @Test
    public void moreHotFundsOpensTheWholeHotList() throws Exception {
        login("0");
        open(FundIndexActivity.class);
        untilShown("热门基金");
        // The non-zero id makes tapRow click the row's more-hot view instead of the row itself.
        tapRow("163402 价值精选混合", R.id.ll_fund_index_more_hot);
        untilFront(FundTopicHotActivity.class);
        untilShown("000311 沪深300指数增强");
        assertTrue(shown().contains("近期关注度最高的基金"));
    }

    @Test
    public void siteParameterViewerListsAndFindsTheStoredConfig() throws Exception {
        login("0");
        AtomicInteger loaded = new AtomicInteger();
        // The callback's code is kept so the wait below can tell when the stored config has
        // loaded, which gives the viewer something to list.
        SiteConfig.load((BaseActivity) app.front(), (code, args) -> loaded.set(code));
        until(() -> loaded.get() == 1);
        open(WatchSiteParamActivity.class);
        assertTrue(shown().contains("key:config") && shown().contains("\"zdx_enabled\":true"));
        // The typed key holds a space, yet the search still shows the config entry.
        app.type(R.id.siteparamwatch_edit_key, "con fig");
        click(R.id.siteparamwatch_btn_search);
        assertTrue(shown().contains("key:config"));
    }

    @Test
    public void contractResultScreensShowTheirContent() throws Exception {
        // No login here, because the result screen only shows the product name passed in as an
        // extra.
        open(ContractFundAppointmentSuccessActivity.class, ContractFundAppointmentSuccessActivity.PRODUCE_NAME_KEY, "鑫享稳健1号私募基金");
        assertTrue(shown().contains("鑫享稳健1号私募基金"));
        open(ContractFundInvestConfirmActivity.class);
        assertTrue(app.front() instanceof ContractFundInvestConfirmActivity);
    }
}
