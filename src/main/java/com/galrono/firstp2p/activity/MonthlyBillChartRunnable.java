/*
 * Runs after the monthly bill chart animation. If investKey is not -1, it animates to that slice
 * and shows the invest details; otherwise, if returnKey is not -1, it shows the return details.
 */
package com.galrono.firstp2p.activity;

    class MonthlyBillChartRunnable implements Runnable {
        final MonthlyBillCallback callback;

        MonthlyBillChartRunnable(MonthlyBillCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if(callback.activity.investKey != -1f) {
                // The float key is truncated to a slice index, so 0f becomes 0 and 1f becomes 1.
                callback.activity.animateToSlice((int) callback.activity.investKey);
                callback.activity.showInvestDetails();
                callback.activity.selectedX = callback.activity.investKey;
            }else if(callback.activity.returnKey != -1f){
                callback.activity.showReturnDetails();
            }
        }
    }
