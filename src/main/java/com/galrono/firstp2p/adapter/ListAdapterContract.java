package com.galrono.firstp2p.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of the wheel views: item count, item views, the view for an empty slot and data
 * observers.
 */
public interface ListAdapterContract {
    int getCount();

    View getView(int index, View convertView, ViewGroup parent);

    /**
     * Takes no index: it gives the one view shown for an empty slot.
     */
    View getDropDownView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
