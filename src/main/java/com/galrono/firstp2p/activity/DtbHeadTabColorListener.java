/*
 * Result callback bound to one tab index. On any result it paints every header tab gray, then
 * paints the bound tab in the highlight color.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;

class DtbHeadTabColorListener implements ResultCallback {

    final DtbInvestmentProjectsActivity.DtbHeadHolder holder;
    final int				index;

    DtbHeadTabColorListener(DtbInvestmentProjectsActivity.DtbHeadHolder holder, int index)
    {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onResult(int code, Object... data) {
        // All tabs are reset first so only one tab stays highlighted; index must lie within
        // tabViews.
        for (int i = 0; i < holder.tabViews.size(); i++) {
            holder.tabViews.get(i).setTextColor(
                    holder.activity.getColor(R.color.ui_320_gray1));
        }
        holder.tabViews.get(index).setTextColor(
                holder.activity.getColor(R.color.new_bg));
    }
}
