/*
 * Computes how far the bottom of the tips area sits above the list's bottom edge. When the list
 * shows its last row, it pads the footer spacer by that distance.
 */
package com.galrono.firstp2p.view;

class BottomVisibilityChecker implements Runnable {
    final BottomLoadingHelper bottomHelper;

    BottomVisibilityChecker(BottomLoadingHelper bottomHelper) {
        this.bottomHelper = bottomHelper;
    }

    @Override
    public void run() {
        int[] pos = new int[2];
        bottomHelper.headerView.getLocationOnScreen(pos);
        int top = pos[1];

        pos = new int[2];
        bottomHelper.tipsLayout.getLocationOnScreen(pos);
        int tipsTop = pos[1];
        int tipsBottom = tipsTop + bottomHelper.tipsLayout.getHeight();


        int absBottom = top + bottomHelper.listView.getHeight();
        int absTipBottom = tipsBottom;

        // Example: list top at 200, list height 1000 and tips bottom at 900 give 300 pixels of
        // padding.
        int suggestHeight = absBottom - absTipBottom;

        int lastPosition = bottomHelper.listView.getLastVisiblePosition();
        int count = bottomHelper.listView.getAdapter().getCount();
        boolean atEnd = lastPosition >= 0 && count > 0 && lastPosition == count - 1;

        // Padding is applied only when the gap is positive, the tips are on screen below the top
        // edge, and the last row is visible. The adapter count includes the header and footer the
        // helper added.
        if (suggestHeight > 0 && tipsTop > 1 && atEnd) {
            bottomHelper.setPaddingHeight(suggestHeight, null);
        }
    }
}
