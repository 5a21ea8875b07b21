/*
 * Applies a drag-and-drop reorder to the activity's choice list. It removes the dragged item,
 * builds a new Vector with that item inserted at its target, and then places the Vector into both
 * choiceList and the adapter.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.stock.util.DragSortListView;

import java.util.Vector;

class SelfSelectDropListener implements  DragSortListView.DragSortListener {

    final StockSelfSelectDragActivity activity;

    SelfSelectDropListener(StockSelfSelectDragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {

        // Adapter positions are mapped to choiceList indices through mPositionId before any list
        // access.
        int fromOri = activity.adapter.translateOriginPosition(from).mPositionId;
        int toOri = activity.adapter.translateOriginPosition(to).mPositionId;
        activity.selfChoiceList = new Vector<StockSelfChoiceVo>();
        // The activity's dirty flag is set on every drop, even when from and to are equal.
        activity.dirty = true;
        StockSelfChoiceVo fromData = activity.choiceList.get(fromOri);
        activity.choiceList.remove(fromOri);
        // rebuild the list with the dragged item inserted at its new position
        for(int i=0;i<=activity.choiceList.size();i++){
            // Example: with [A,B,C,D] and a move from 0 to 2, removing A leaves [B,C,D]; the loop
            // runs i=0..3 and yields [B,C,A,D]. toOri must lie within 0..size for the item to be
            // placed.
            if(i<toOri){
                activity.selfChoiceList.add(activity.choiceList.get(i));
            }else if(i==toOri){
                activity.selfChoiceList.add(fromData);
            }else{
                activity.selfChoiceList.add(activity.choiceList.get(i-1));
            }
        }
        activity.choiceList = activity.selfChoiceList;
        if (activity.adapter != null) {
            activity.adapter.setData(activity.selfChoiceList);
        }
    }

}
