// Stand-in for the account-opening SDK's certificate manager, which no package served here
// provides. It makes key pairs only under a licence that the SDK checks; that check can't be had
// here, so it refuses every licence: create answers null and no key or request is ever made.
package unnamed;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

final class CertificateManager {

    private CertificateManager() {
    }

    static CertificateManager create(Context context, String license) {
        return null;
    }

    String generatePkcs10(Context context, String userId, String algorithm, int keySize)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
        throw new NoSuchProviderException("certificate provider not available");
    }
}
