/*
 * Runs on the activity's handler when parsing returns no list. It shows the page helper's empty
 * view and stops the refresh indicator.
 */
package com.galrono.firstp2p.activity;

class ZarkerNewsEmptyTask implements Runnable {

    final ZarkerNewsCallback callback;

    ZarkerNewsEmptyTask(ZarkerNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getPageHelper().showEmptyView();
        callback.activity.stopRefreshing();
    }
}
