/*
 * Requests a fresh layout of the horizontal list each time it runs.
 */
package com.galrono.firstp2p.view;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listView){
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
