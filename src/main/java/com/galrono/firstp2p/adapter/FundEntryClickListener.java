/*
 * Handles a tap on a held-fund entry: it logs the tracking event fundCenterDetails, then starts
 * FundProfitDetailActivity with details that FundActionHelper builds from the entity.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.FundProfitDetailActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundOrdersVo;

class FundEntryClickListener implements View.OnClickListener {
        final FundOrdersVo.FundsEntity data;
        final FundPublicHoldSupporter host;

        FundEntryClickListener(FundPublicHoldSupporter host,
                                      FundOrdersVo.FundsEntity data) {
            this.host = host;
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            CommonUtil.trackEvent(host.activity, "fundCenterDetails");
            // The last argument is true only when the entity has at least one order; for example,
            // an mOrderCount of 0 gives false.
            host.activity.startActivity(FundProfitDetailActivity
                    .createIntent(host.activity, FundActionHelper
                                    .buildFundDetailFromEntity(data),
                            data.mOrderCount > 0)
            );
        }
    }
