/*
 * Relays adapter changes to the horizontal list. A change sets dataChanged while holding the list
 * view's monitor, and an invalidation resets the list; both then redraw and request layout.
 */
package com.galrono.firstp2p.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView){
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized(listView){
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
