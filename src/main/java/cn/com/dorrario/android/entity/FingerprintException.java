/*
 * Checked exception that carries a short errorMsg. The two-argument form uses detailMsg as the
 * standard exception message.
 */
package cn.com.dorrario.android.entity;

public class FingerprintException extends Exception {
    private String errorMsg;
    private String detailMsg;

    public FingerprintException( String errorMsg) {
        super(errorMsg);
        this.errorMsg = errorMsg;
    }

    public FingerprintException( String errorMsg, String detailMsg) {
        // detailMsg is passed to super and not stored, so only getMessage returns it.
        super(detailMsg);
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }
}
