/*
 * Mutable settings object holding a URL, partner code and signature, which have no defaults, plus
 * a lite flag, timeout, retry count, backoff multiplier and pool size that start from the
 * constants below. No setter checks its value, so zero, negative or empty values are stored as
 * given.
 */
package cn.com.dorrario.android.configuration;

public class BSPolicy {

    /**
     * These constants seed the matching fields at construction, and each setter can override its
     * value afterwards.
     */
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_RETRY_COUNT = 1;
    private static final float DEFAULT_BACKOFF_MULT = 1f;
    private static final int DEFAULT_POOL_SIZE = 4096;

    private boolean isLite = false;

    private int mTimeout = DEFAULT_TIMEOUT_MS;

    private int mRetryCount = DEFAULT_RETRY_COUNT;

    private float mBackoffMult = DEFAULT_BACKOFF_MULT;

    private int mPoolSize = DEFAULT_POOL_SIZE;

    public BSPolicy(){
        // This repeats the field initializer, so every new policy starts with lite turned off.
        this.isLite = false;
    }

    /**
     * Backoff multiplier
     */

    public float getBackoffMult() {
        return mBackoffMult;
    }

    public void setBackoffMult(float mBackoffMult) {
        this.mBackoffMult = mBackoffMult;
    }

    /**
     * isLite
     */

    public boolean isLite() {
        return isLite;
    }

    public void setLite(boolean isLite) {
        this.isLite = isLite;
    }

    /**
     * PartnerCode
     */

    private String partnerCode;

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    /**
     * PoolSize
     */

    public int getPoolSize() {
        return mPoolSize;
    }

    public void setPoolSize(int mPoolSize) {
        this.mPoolSize = mPoolSize;
    }

    /**
     * Retry Count
     */

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int mRetryCount) {
        this.mRetryCount = mRetryCount;
    }

    /**
     * Signature
     */

    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Timeout
     */

    public int getTimeout() {
        return mTimeout;
    }

    public void setTimeout(int mTimeout) {
        this.mTimeout = mTimeout;
    }

    /**
     * Url
     */

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
