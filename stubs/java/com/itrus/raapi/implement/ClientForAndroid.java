// Stand-in for the iTrus certificate SDK (com.itrus.raapi.implement), which no package served here
// provides. Its key store and certificate authority are not here: every call that would change or
// use the store fails with NOT_AVAILABLE, the store holds no certificate, and no key, request or
// signature is ever made.
package com.itrus.raapi.implement;

import android.app.Activity;

public class ClientForAndroid {

    private static final int NOT_AVAILABLE = -1;

    public ClientForAndroid(Activity activity) {
    }

    public int SetLicense(String license) {
        return NOT_AVAILABLE;
    }

    public int CSetAdminPIN(String oldPin, String newPin, int flags) {
        return NOT_AVAILABLE;
    }

    public int CInitUserPIN(String adminPin, String userPin) {
        return NOT_AVAILABLE;
    }

    public int VerifyUserPIN(String container, String pin, int flags) {
        return NOT_AVAILABLE;
    }

    /** The certificates in the store that match; none. */
    public String[] FilterCert(String issuer, String subject, String serial, int flags, int max) {
        return new String[0];
    }

    public String GetCertSerialNumber(String cert) {
        return null;
    }

    public String GetCertSubject(String cert) {
        return null;
    }

    public int ImportCert(String container, String cert) {
        return NOT_AVAILABLE;
    }

    public String GetLastErrInfo() {
        return "certificate store not available";
    }

    /** A certificate request for a new key; null, no key is made. */
    public String GenCSR(String container, String subject, String option1, String option2, String option3, int keyLength, String keyType) {
        return null;
    }

    /** The signature of the data; null, nothing is signed. */
    public String SignMessageBYTE(byte[] data, String cert, String hashAlgorithm, int flags) {
        return null;
    }
}
