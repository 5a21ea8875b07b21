/*
 * Starts InvestListActivity when the fast-invest card is clicked, passing the fixed value 7 and
 * the current site directory name to newIntent.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.InvestListActivity;
import com.galrono.firstp2p.util.SiteConfig;

class FastInvestClickListener implements android.view.View.OnClickListener {

    final HomeCardFastInvest card;

    FastInvestClickListener(HomeCardFastInvest card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so every view sharing this listener opens the same list.
        Intent intent = InvestListActivity.newIntent(card.activity, 7, SiteConfig.getDirName());
        card.activity.startActivity(intent);
    }
}
