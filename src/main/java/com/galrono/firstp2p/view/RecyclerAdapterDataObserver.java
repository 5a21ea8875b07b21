package com.galrono.firstp2p.view;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter observer that repeats each notification it gets on XRecyclerView's wrapperAdapter,
 * passing positions on exactly as received.
 */
class RecyclerAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    final XRecyclerView recyclerView;

    RecyclerAdapterDataObserver(XRecyclerView view) {
        this.recyclerView = view;
    }

    public void onChanged() {
        recyclerView.wrapperAdapter.notifyDataSetChanged();
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // itemCount is not passed on; the wrapper is told of a single move from fromPosition to
        // toPosition.
        recyclerView.wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
    }
}
