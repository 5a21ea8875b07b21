/*
 * Runs on the activity's handler with a parsed news list. It appends the items to newsItems rather
 * than replacing them, refreshes the adapter and stops refreshing.
 */
package com.galrono.firstp2p.activity;

import java.util.List;

class ZarkerNewsSuccessTask implements Runnable {

    final ZarkerNewsCallback callback;
    final List list;

    ZarkerNewsSuccessTask(ZarkerNewsCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.newsItems.addAll(list);
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.stopRefreshing();
    }
}
