/*
 * Reacts to event 7 on the VIP summary screen, which carries a DealRedeemVo as its first result.
 * When the bonus count is a positive number, it shows a notice dialog with a congratulation built
 * from the count and the site's bonus name. Every event 7 then reloads the first page of 10
 * records.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.DealRedeemVo;

class VipSummaryBonusListener implements ResultCallback {
    final VIPInvestmentSummaryActivity activity;

    VipSummaryBonusListener(VIPInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (type == 7) {
            DealRedeemVo data = (DealRedeemVo) results[0];
            if (data != null) {
                String content = data.getBonus_content();
                String bonus = data.getBonus_ttl();
                String url = data.getBonus_url();
                String title = data.getBonus_title();
                String image = data.getBonus_face();
                // The checks run in order, so parseFloat only sees a non-empty string that
                // isNumeric accepts. For example, a count of 3 passes, while 0 fails the
                // greater-than test and no dialog is shown.
                if (!StringUtil.isEmpty(bonus) && StringUtil.isNumeric(bonus) && Float.parseFloat(bonus) > 0.0f) {
                    // Only the unit word between the count and the bonus name depends on
                    // isWxbEnabled.
                    if (SiteConfig.isWxbEnabled()) {
                        bonus = "恭喜您获得" + bonus + "组" + SiteConfig.getBonusName();
                    } else {
                        bonus = "恭喜您获得" + bonus + "个" + SiteConfig.getBonusName();
                    }
                    this.activity.showNoticeDialog("赎回申请成功", bonus, title, url, content, image);
                }
            }
            this.activity.loadRecords(1, 10);
        }
    }
}
