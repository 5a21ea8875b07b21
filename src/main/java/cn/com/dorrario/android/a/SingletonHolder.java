package cn.com.dorrario.android.a;

/**
 * Holder idiom: the requester is created lazily and thread-safely on first class access.
 */
class SingletonHolder {
    /**
     * Never instantiated; only the static field is used.
     */
    private SingletonHolder() {
    }

    /**
     * The JVM builds this once, on the first read of INSTANCE.
     */
    static final FingerprintRequester INSTANCE = new FingerprintRequester();
}
