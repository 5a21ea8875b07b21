/*
 * Drives the app's DTB/ZDX screens as a user would, through helpers inherited from FundTestBase,
 * and checks both what the screens show and the account balance that results. The private join
 * helper walks from the project list to the detail page and then to the confirm page, where it
 * submits the form with the chosen amount. It then stops, so each test waits for whatever screen
 * or message the answer leads to. Tests that move money log in with a starting balance first and
 * compare balances with BigDecimal.compareTo, so a result such as 4500.00 still equals 4500.
 */
package com.galrono.firstp2p.fund;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.DtbInvestConfirmWebviewActivity;
import com.galrono.firstp2p.activity.DtbInvestDetailWebviewActivity;
import com.galrono.firstp2p.activity.DtbInvestListActivity;
import com.galrono.firstp2p.activity.DtbInvestSuccessActivity;
import com.galrono.firstp2p.activity.DtbInvestmentProjectsActivity;
import com.galrono.firstp2p.activity.DtbTransSuccessActivity;
import com.galrono.firstp2p.activity.DtbTransWebviewActivity;
import com.galrono.firstp2p.activity.MedalWallActivity;
import com.galrono.firstp2p.activity.ZdxInvestSuccessActivity;
import com.galrono.firstp2p.activity.ZdxRecordsActivity;
import com.galrono.firstp2p.activity.ZdxRedeemSuccessActivity;
import com.galrono.firstp2p.activity.ZdxWebViewActivity;
import com.galrono.firstp2p.common.Constant;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The DTB/ZDX product: its list, joining a project, the holdings and transferring them out. */
public class DuotouTest extends FundTestBase {

    /**
     * The project title must appear on the list, or untilShown waits in vain. Each untilFront
     * keeps the next tap or click from landing on the screen being left.
     */
    private void join(String project, String money) throws Exception {
        open(DtbInvestListActivity.class);
        untilShown(project);
        app.tap(project);
        untilFront(DtbInvestDetailWebviewActivity.class);
        click(R.id.invest_detail_button);
        untilFront(DtbInvestConfirmWebviewActivity.class);
        // The form is submitted on the confirm page with the amount as money. The result is left
        // to the caller: a success screen for a valid amount, or a refusal shown on this same
        // page.
        page(form("deal_id", "money", money));
    }

    @Test
    public void joiningMovesTheMoneyIntoTheProjectAndTransferringBringsItBackLessTheFee() throws Exception {
        login("5000");
        join("智多鑫-按月", "500");
        untilFront(DtbInvestSuccessActivity.class);
        // The success screen must show both the joined amount and the fee terms of the project.
        assertTrue(shown().contains("智多鑫-按月\n500.00元") && shown().contains("手续费年化0.5%,持有满30天免费"));
        // The starting 5000 less the 500 joined leaves 4500.
        assertEquals(0, balance().compareTo(new BigDecimal("4500")));

        open(DtbInvestmentProjectsActivity.class);
        untilShown("500.00元");
        // The tap goes to the row's title area, not anywhere on the row.
        tapRow("智多鑫-按月", R.id.dtbinvestmentitem_lin_titleparent);
        untilFront(DtbTransWebviewActivity.class);
        page(link("申请转让"));
        untilFront(DtbTransSuccessActivity.class);
        // 4997.50 is 4500 plus the 500 returned less 2.50, and 2.50 is 0.5% of 500.
        assertEquals(0, balance().compareTo(new BigDecimal("4997.50")));
        // what the user has put in lights the first-investment medal, the holding transferred or not
        open(MedalWallActivity.class);
        // The medal is looked for on the wall's right tab.
        click(R.id.tab_tv_rightsel);
        untilShown("首投勋章");
    }

    /** Loading more asks for the projects after those shown, so none is listed twice. */
    @Test
    public void loadingMoreListsNoProjectTwice() throws Exception {
        // The opened screen is cast so the test can trigger loading more and read its items
        // directly.
        DtbInvestListActivity list = (DtbInvestListActivity) open(DtbInvestListActivity.class);
        untilShown("智多鑫-按季");
        list.onLoadMore();
        // The pause lets the extra page's answer arrive before the list is counted.
        app.settle(3000);
        // The count stays at two after the extra load. A load that repeated projects already
        // listed would raise it.
        assertEquals(2, list.getDtbItems().size());
    }

    @Test
    public void lessThanTheLeastAndMoreThanTheBalanceAreRefused() throws Exception {
        login("5000");
        join("智多鑫-按季", "500");
        // 500 is under this project's minimum of 1000, so the confirm page refuses it and stays
        // open. That lets the next form be sent from the same page.
        untilShown("最低加入金额为1000元");
        page(form("deal_id", "money", "6000"));
        untilShown("可用余额不足");
        // Both amounts were refused, so the balance is still the full 5000.
        assertEquals(0, balance().compareTo(new BigDecimal("5000")));
    }

    @Test
    public void zdxPageJoinsAndRedeemsAndTheRecordsShowTheHolding() throws Exception {
        login("5000");
        // The ZDX web screen is opened directly on the server's deal-detail page, passed as the
        // url extra.
        open(ZdxWebViewActivity.class, "url", Constant.getServerUrl() + "duotou/DealDetail?is_allow_access=1");
        // The form is picked by its deal value, and 2000 is joined.
        page(form("value=\"3002\"", "money", "2000"));
        untilFront(ZdxInvestSuccessActivity.class);
        assertTrue(shown().contains("智多鑫-按季\n2000.00元"));
        open(ZdxRecordsActivity.class);
        untilShown("2000.00元");
        assertTrue(shown().contains("投资总额(元)\n2000.00"));

        app.tap("2000.00元");
        untilFront(ZdxWebViewActivity.class);
        page(link("申请转让"));
        untilFront(ZdxRedeemSuccessActivity.class);
        assertTrue(shown().contains("转让申请已提交"));
        // 5000 less 2000 joined, plus 2000 redeemed less a 10 fee (0.5% of 2000), gives 4990.
        assertEquals(0, balance().compareTo(new BigDecimal("4990")));
    }
}
