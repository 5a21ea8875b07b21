/*
 * Keeps a lazily created list of DataSetObserver objects for ListAdapterContract implementations,
 * and lets subclasses notify all of them through notifyDataChanged. The drop-down view is always
 * null.
 */
package com.galrono.firstp2p.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableAdapter implements ListAdapterContract {
    private List<DataSetObserver> observers;

    @Override
    public View getDropDownView(View view, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // The list is created on first registration. Duplicates are kept, so an observer
        // registered twice gets onChanged twice.
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // LinkedList.remove drops only the first matching entry, and nothing happens if none was
        // ever registered.
        if (observers != null) {
            observers.remove(dataSetObserver);
        }
    }

    protected void notifyDataChanged() {
        if (observers != null) {
            for (DataSetObserver o : observers) {
                o.onChanged();
            }
        }
    }
}
