/*
 * Runs on the activity's handler after a failed news request. It shows the error view and a
 * data-error toast, then stops refreshing.
 */
package com.galrono.firstp2p.activity;

class ZarkerNewsFailureTask implements Runnable {

    final ZarkerNewsCallback callback;

    ZarkerNewsFailureTask(ZarkerNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getPageHelper().showErrorView();
        callback.activity.getActivity().showToast("数据错误");
        callback.activity.stopRefreshing();
    }
}
