/*
 * Walks the risk estimate and the private-fund path through the app's screens against the stub
 * server. The estimate test answers each question as it appears and checks the level written back
 * on the risk-type screen. The private-fund test pledges qualification, opens a fund's detail
 * page, answers the risk prompt, opens a fund account through the shared form link and buys. Money
 * checks read the stub server's user record through balance().
 */
package com.galrono.firstp2p.fund;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.ContractFundAppointmentDetailWebviewActivity;
import com.galrono.firstp2p.activity.ContractFundInvestSuccessActivity;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.activity.FundOpenAccountSuccessActivity;
import com.galrono.firstp2p.activity.FundQualityActivity;
import com.galrono.firstp2p.activity.FundRiskEstimateActivity;
import com.galrono.firstp2p.activity.FundRiskTypeActivity;
import com.galrono.firstp2p.activity.FundSMListActivity;
import com.galrono.firstp2p.activity.WebViewContractFundConfirmActivity;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The risk estimate, the qualified-investor pledge and buying a private (contract) fund. */
public class FundRiskTest extends FundTestBase {

    @Test
    public void theEstimateSetsTheUsersRiskLevel() throws Exception {
        login("0");
        open(FundRiskTypeActivity.class);
        untilShown("默认为保守型");
        click(R.id.fundrisktype_btn_estimate);
        untilFront(FundRiskEstimateActivity.class);
        // One answer is tapped per question once it shows; this set of answers leads to the
        // aggressive (激进型) result.
        for (String answer : new String[]{"30岁以下", "5年以上", "30%以上"}) {
            untilShown(answer);
            app.tap(answer);
        }
        click(R.id.resiestimate_btn_submit);
        untilShown("您的风险承受能力为激进型");
        dialog(R.id.dv_btn_ok);
        untilFront(FundRiskTypeActivity.class);
        untilShown("激进型");
        assertTrue(shown().contains("上次评估时间"));
    }

    @Test
    public void privateFundsShowOnceTheUserPledgesToBeQualifiedThenBuyOne() throws Exception {
        // 2,000,000 leaves 1,000,000 after the 1,000,000 purchase that is checked below.
        login("2000000");
        open(FundSMListActivity.class);
        // Opening the private list shows the qualification screen first; the list comes back only
        // after the pledge.
        untilFront(FundQualityActivity.class);
        untilShown("合格投资者");
        click(R.id.fundquality_btn_imok);
        untilFront(FundSMListActivity.class);
        untilShown("鑫享稳健1号私募基金");

        tapRow("鑫享稳健1号私募基金", 0);
        untilFront(ContractFundAppointmentDetailWebviewActivity.class);
        // The detail page's URL carries the fund's code S00001.
        assertTrue(pageUrl().contains("fundCode=S00001"));
        click(R.id.fund_detail_button);
        untilFront(WebViewContractFundConfirmActivity.class);
        // the new user is 保守型 and the fund 中风险: the page prompts, and confirming takes the fund's level
        page(link("风险提示"));
        untilShown("您的风险承受能力与该产品不匹配");
        dialog(R.id.dv_btn_ok);
        // The same form link is used twice: first to open the fund account, then again to place
        // the purchase.
        String buy = form("amount", "amount", "1000000");
        openAccount(buy, "需要进行开户");
        page(buy);
        untilShown("确认购买");
        dialog(R.id.dv_btn_ok);
        untilFront(ContractFundInvestSuccessActivity.class);
        assertTrue(shown().contains("鑫享稳健1号私募基金\n1,000,000元"));
        assertEquals(0, balance().compareTo(new BigDecimal("1000000")));
        click(R.id.investsuccess_btn_loadlist);
        untilFront(FundAccountActivity.class);
        untilShown("鑫享稳健1号私募基金");
    }

    @Test
    public void anUnqualifiedUserLeavesThePrivateFundList() throws Exception {
        login("0");
        open(FundSMListActivity.class);
        untilFront(FundQualityActivity.class);
        click(R.id.fundquality_btn_imnotok);
        // Declining the pledge finishes the private list that the qualification screen came from.
        assertTrue(screen(FundSMListActivity.class).isFinishing());
    }

    @Test
    public void accountOpenedPageShowsTheDefaultRiskAndLeadsToTheEstimate() throws Exception {
        login("0");
        open(FundOpenAccountSuccessActivity.class);
        // The opened-account page states its default level and links straight to the estimate's
        // questions.
        assertTrue(shown().contains("风险承受能力默认为安全型."));
        click(R.id.fundopensuc_tv_startrisk);
        untilFront(FundRiskEstimateActivity.class);
        untilShown("您的年龄是？");
    }
}
