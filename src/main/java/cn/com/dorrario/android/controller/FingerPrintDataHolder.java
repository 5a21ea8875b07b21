/*
 * Holds the shared FingerPrintData instance that the controller fills for callbacks.
 */
package cn.com.dorrario.android.controller;

class FingerPrintDataHolder {
    private FingerPrintDataHolder() {
    }

    public static final FingerPrintData instance = new FingerPrintData();
}
