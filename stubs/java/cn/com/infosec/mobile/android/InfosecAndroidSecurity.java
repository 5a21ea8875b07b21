// Stand-in for the Infosec certificate SDK (cn.com.infosec.mobile.android), which no package
// served here provides. Its key store is not here: importing a certificate answers an error code
// (success would be "00000000"), and no key, certificate request or signature is ever made.
package cn.com.infosec.mobile.android;

import android.app.Activity;

public class InfosecAndroidSecurity {

    private static final String NOT_AVAILABLE = "FFFFFFFF";

    public InfosecAndroidSecurity(Activity activity) {
    }

    public String ImportCert(String cert, String pin) {
        return NOT_AVAILABLE;
    }

    /** A certificate request for a new key; null, no key is made. */
    public String CreateP10(String subject, String algorithm, String keyLength, String pin) {
        return null;
    }

    /** The detached signature of the data; null, nothing is signed. */
    public String DetachedSign(byte[] data, String pin) {
        return null;
    }
}
