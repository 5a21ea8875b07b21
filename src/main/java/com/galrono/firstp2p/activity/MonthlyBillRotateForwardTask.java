package com.galrono.firstp2p.activity;

// Rotates the pie chart forward in steps of at most 10 degrees until the remaining angle is used up
class MonthlyBillRotateForwardTask implements Runnable {
    /**
     * targetAngle holds the degrees still to turn; each run turns up to 10.
     */
    final MonthlyBillActivity activity;

    @Override
    public void run() {
        // Example: 25 degrees turns 10, 10, 5 over three runs 25 ms apart, then the remainder is
        // -5 and selecting is cleared.
        if(activity.targetAngle > 0.0F) {
            if(activity.targetAngle > 10F) {
                activity.pieChart.setRotationAngle(10F + activity.pieChart.getRotationAngle());
            } else {
                activity.pieChart.setRotationAngle(activity.pieChart.getRotationAngle() + activity.targetAngle);
            }
            // Subtracting a full 10 even after a partial step can leave a negative remainder,
            // which ends the loop.
            activity.targetAngle = activity.targetAngle - 10F;
            activity.pieChart.invalidate();
            activity.handler.postDelayed(this, 25L);
        } else {
            activity.selecting = false;
        }
    }

    MonthlyBillRotateForwardTask(MonthlyBillActivity activity) {
        super();
        this.activity = activity;
    }
}
