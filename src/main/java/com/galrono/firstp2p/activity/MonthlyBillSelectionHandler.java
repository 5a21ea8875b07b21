/*
 * Handler that overrides dispatchMessage, so every message it receives, whatever its content,
 * toggles the drawer and refreshes the selection list. It then loads the bill for the chosen
 * bean's year and month and updates the title to match.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

    class MonthlyBillSelectionHandler extends Handler{
        final MonthlyBillSelectionClickListener listener;

        MonthlyBillSelectionHandler(MonthlyBillSelectionClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void dispatchMessage(Message msg) {
            listener.adapter.activity.toggleDrawer();
            listener.adapter.activity.getSelectionAdapter().notifyDataSetChanged();
            super.dispatchMessage(msg);
            listener.adapter.activity.loadBill(listener.bean.getYear(),listener.bean.getMonth());
            listener.adapter.activity.setTitleText(listener.bean.getYear() + "年" + listener.bean.getMonth()+ "月");
            // The balance block is hidden when the chosen month equals currentMonth, which
            // MonthlyBillCallback sets from an early response. Only the month strings are
            // compared, not the year.
            if(listener.adapter.activity.currentMonth.equals(listener.bean.getMonth())) {
                listener.adapter.activity.balanceLayout.setVisibility(View.GONE);
            }else{
                listener.adapter.activity.balanceLayout.setVisibility(View.VISIBLE);
            }
        }

    }
