package cn.com.dorrario.android.function;

/**
 * Holder of FingerPrintCollection's instance, built the first time this class is touched.
 */
class FingerPrintCollectionHolder {
    /**
     * The JVM creates this once, on the first read of INSTANCE, with no locking here.
     */
    static final FingerPrintCollection INSTANCE = new FingerPrintCollection();
}
