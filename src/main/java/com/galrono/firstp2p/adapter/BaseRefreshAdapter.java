package com.galrono.firstp2p.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a wheel view: the items, their views, and refresh to tell the wheel that they changed.
 */
public abstract class BaseRefreshAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract View getView(int index, View cacheView, ViewGroup parent);

    public int getItemsCount() {
        // This is the same as getCount, under the name the wheel reads.
        return getCount();
    }

    public void refresh() {
        // Only observers registered at this moment are told, so a wheel must register before
        // refresh can redraw it.
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
