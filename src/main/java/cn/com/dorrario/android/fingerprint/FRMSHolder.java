/*
 * Holds the single FRMS instance returned by FRMS.getInstance.
 */
package cn.com.dorrario.android.fingerprint;

class FRMSHolder {
    private FRMSHolder() {
    }

    public static final FRMS instance = new FRMS();
}
