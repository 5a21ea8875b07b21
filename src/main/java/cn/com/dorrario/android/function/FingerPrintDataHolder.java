package cn.com.dorrario.android.function;

/**
 * Holder of FingerPrintData's instance, built the first time this class is touched.
 */
class FingerPrintDataHolder {
    static final FingerPrintData INSTANCE = new FingerPrintData();
}
