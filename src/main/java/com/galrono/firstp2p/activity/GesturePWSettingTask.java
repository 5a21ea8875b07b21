/*
 * Runs the slide controller's initialisation with the settings activity's context when the task
 * executes.
 */
package com.galrono.firstp2p.activity;

class GesturePWSettingTask implements Runnable {
    final GesturePWSettingActivity activity;

    GesturePWSettingTask(GesturePWSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.slideController.init(activity.getContext());
    }
}
