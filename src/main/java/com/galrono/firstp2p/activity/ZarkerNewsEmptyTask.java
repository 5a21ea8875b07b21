package com.galrono.firstp2p.activity;

class ZarkerNewsEmptyTask implements Runnable {

    final ZarkerNewsCallback callback;

    ZarkerNewsEmptyTask(ZarkerNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.getLoadingView().showEmptyView();
        callback.activity.stopRefreshing();
    }
}
