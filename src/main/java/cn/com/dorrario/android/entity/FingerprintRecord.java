/*
 * Mutable holder for a fingerprint together with its timestamp, trace id and signature. These are
 * the same four values the controller splits out of a cached string joined with '#'. Every field
 * has a getter and setter, and none of them validates its input.
 */
package cn.com.dorrario.android.entity;

public class FingerprintRecord {
    private String fingerPrint;
    /**
     * Stored as a long, whereas the cached string form carries the timestamp as text.
     */
    private long timestamp;
    private String traceId;
    private String signature;

    public FingerprintRecord(String fingerPrint, long timestamp, String traceId, String signature) {
        this.fingerPrint = fingerPrint;
        this.timestamp = timestamp;
        this.traceId = traceId;
        this.signature = signature;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
