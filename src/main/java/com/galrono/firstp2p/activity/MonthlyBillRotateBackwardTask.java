package com.galrono.firstp2p.activity;

// Rotates the pie chart backward in steps of at most 10 degrees until the remaining angle is used up
class MonthlyBillRotateBackwardTask implements Runnable {
    /**
     * Mirror of the forward task: a negative targetAngle turns the chart back up to 10 degrees per
     * 25 ms step.
     */
    final MonthlyBillActivity activity;

    @Override
    public void run() {
        if(activity.targetAngle < 0.0F) {
            if(-activity.targetAngle > 10F) {
                activity.pieChart.setRotationAngle(-10F + activity.pieChart.getRotationAngle());
            } else {
                activity.pieChart.setRotationAngle(activity.pieChart.getRotationAngle() + activity.targetAngle);
            }
            // Example: -15 turns -10 then -5, leaving 5, which is positive and ends the loop.
            activity.targetAngle = 10F + activity.targetAngle;
            activity.pieChart.invalidate();
            activity.handler.postDelayed(this, 25L);
        } else {
            activity.selecting = false;
        }
    }

    MonthlyBillRotateBackwardTask(MonthlyBillActivity activity) {
        super();
        this.activity = activity;
    }
}
