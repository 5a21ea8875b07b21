/*
 * Holds a task callback weakly, so these checks do not keep it alive. Once the callback is
 * collected, every query reports it as cancelled, stopped or finished. clearIfStopped drops the
 * reference when the task is done or cancelled, so all later queries also answer true.
 */
package com.melnetec.plugin.verify.http;

import java.lang.ref.WeakReference;

public class WeakTaskRef {
    private final WeakReference<TaskCallback> taskRef;

    public WeakTaskRef(TaskCallback task) {
        taskRef = new WeakReference<TaskCallback>(task);
    }

    public boolean isCancelled() {
        TaskCallback task = taskRef.get();
        return task == null || task.isCancelled();
    }

    public boolean checkStopped(boolean exception) {
        TaskCallback task = taskRef.get();
        return task == null || task.checkStopped(exception);
    }

    public boolean isFinished() {
        TaskCallback task = taskRef.get();
        return task == null || task.isFinished();
    }

    public boolean clearIfStopped() {
        boolean stopped = isFinished() || isCancelled();
        if (stopped) {
            taskRef.clear();
        }
        return stopped;
    }
}
