/*
 * Turns the pie chart forward by a positive angle in steps of at most 10 degrees, reposting itself
 * every 25 ms until angle is no longer positive, then clears selecting. Example: angle 25 turns by
 * 10, 10, then 5.
 */
package com.galrono.firstp2p.activity;

class MonthlyBillRotateUpTask implements Runnable {
	final MonthlyBillActivity activity;

	@Override
	public void run() {
		if (activity.angle > 0.0F) {
			if (activity.angle > 10F) {
				activity.pieChart
						.setRotationAngle(10F + activity.pieChart
								.getRotationAngle());
			} else {
				activity.pieChart.setRotationAngle(activity.angle
						+ activity.pieChart.getRotationAngle());
			}
			activity.angle = activity.angle - 10F;
			activity.pieChart.invalidate();
			activity.handler.postDelayed(this, 25L);
		} else {
			activity.selecting = false;
		}
	}

	MonthlyBillRotateUpTask(MonthlyBillActivity activity) {
		this.activity = activity;
	}
}
