/*
 * Runnable that calls performClick on the view its TouchHandler most recently received a touch
 * for.
 */
package com.joanzapata.pdfview.touch;

class ClickRunnable implements Runnable {
    final TouchHandler owner;

    ClickRunnable(TouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.performClick();
    }
}
