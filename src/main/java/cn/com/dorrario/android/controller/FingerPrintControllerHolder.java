/*
 * Holds the single FingerPrintController instance returned by getInstance.
 */
package cn.com.dorrario.android.controller;

class FingerPrintControllerHolder {
    private FingerPrintControllerHolder() {
    }

    public static final FingerPrintController instance = new FingerPrintController();
}
