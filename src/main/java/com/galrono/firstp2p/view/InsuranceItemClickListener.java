/*
 * Opens the web page of a tapped insurance item through the card's openWebPage.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.AdapterView;


class InsuranceItemClickListener implements AdapterView.OnItemClickListener {

    final HomeCardFundInsurance card;

    InsuranceItemClickListener(HomeCardFundInsurance card) {
        this.card = card;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into getInsuranceList, so the list must be in
        // the same order as the items shown.
        card.openWebPage(card.getInsuranceList().get(position).getUrl_address());
    }
}
