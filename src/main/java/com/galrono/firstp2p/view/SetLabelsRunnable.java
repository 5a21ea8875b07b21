/*
 * Runnable that, when run, hands its stored label array to FundScrollSegmentView.setSegments.
 */
package com.galrono.firstp2p.view;

class SetLabelsRunnable implements Runnable {

    final FundScrollSegmentView view;
    final String[] labels;

    SetLabelsRunnable(FundScrollSegmentView view, String[] labels) {
        this.view = view;
        this.labels = labels;
    }

    @Override
    public void run() {
        view.setSegments(labels);
    }
}
