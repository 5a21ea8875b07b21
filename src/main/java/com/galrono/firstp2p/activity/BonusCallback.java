/*
 * Reacts to a result on the investment summary page. Only status 7 does anything: it reads a
 * DealRedeemVo from the first parameter, may show a share dialog about a bonus, and then reloads
 * the first page of records.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.DealRedeemVo;

class BonusCallback implements ResultCallback {
    final P2PInvestmentSummaryActivity activity;

    BonusCallback(P2PInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Object... params) {
        // Every other status code leaves the page untouched.
        if (statusCode == 7) {
            DealRedeemVo data = (DealRedeemVo) params[0];
            if(data != null){
                String bonus_content = data.getBonus_content();
                String bonus_ttl = data.getBonus_ttl();
                String bonus_url = data.getBonus_url();
                String bonus_title = data.getBonus_title();
                String bonus_face = data.getBonus_face();
                // The dialog appears only when bonus_ttl is non-empty, numeric and above zero. For
                // example, "3" builds a line with the count 3, while "0" or "" goes straight to
                // the reload.
                if(!StringUtil.isEmpty(bonus_ttl)){
                    if(StringUtil.isNumeric(bonus_ttl)){
                        if(Float.parseFloat(bonus_ttl) > 0){
                            String context = "";
                            // The unit word placed between the count and the bonus name depends on
                            // SiteConfig.isWxbEnabled().
                            if(SiteConfig.isWxbEnabled()){
                                context = "恭喜您获得" + bonus_ttl  + "组" + SiteConfig.getBonusName();
                            }else{
                                context = "恭喜您获得" + bonus_ttl  + "个" + SiteConfig.getBonusName();
                            }
                            activity.showShareDialog("赎回申请成功", context, bonus_title, bonus_url, bonus_content,bonus_face);
                        }
                    }
                }
            }
            // This runs even when data is null or no dialog was shown, so the list always restarts
            // at page 1 with 10 rows.
            activity.loadRecords(1, 10);
        }
    }
}
