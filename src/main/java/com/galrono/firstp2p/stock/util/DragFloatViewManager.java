/*
 * Stores a drag handle id that DragSortListView reads: a drag starts only on the child with that
 * id, or anywhere in the row while it is 0.
 */
package com.galrono.firstp2p.stock.util;

import android.widget.ListView;

/**
 * 拖动的浮动视图，加上拖动把手：只有按在把手上才开始拖动。
 */
public class DragFloatViewManager extends FloatViewManager {
    private int dragHandleId;

    public DragFloatViewManager(ListView listView) {
        super(listView);
    }

    public void setDragHandleId(int id) {
        this.dragHandleId = id;
    }

    public int getDragHandleId() {
        return dragHandleId;
    }
}
