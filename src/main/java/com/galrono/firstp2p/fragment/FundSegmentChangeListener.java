/*
 * Forwards a change in the yield segment bar to FundListFragment, which reloads the list for the
 * newly chosen option.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.view.FundScrollSegmentView;

class FundSegmentChangeListener implements FundScrollSegmentView.SegmentChangeListener {
    final FundListFragment fragment;

    FundSegmentChangeListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSegmentChanged(int oldPosition, int newPosition) {
        // Only the new position matters; it is used as the index into the category's yield
        // entries.
        fragment.selectYieldIndex(newPosition);
    }
}
