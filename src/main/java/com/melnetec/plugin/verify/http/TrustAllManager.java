/*
 * X509 trust manager that hands every client and server certificate check to the platform's
 * default X509 trust manager. It looks that default manager up again on each call rather than
 * caching it. Any lookup problem reaches the caller as a CertificateException.
 */
package com.melnetec.plugin.verify.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager{
    final TrustAllSSLSocketFactory factory;

    TrustAllManager(TrustAllSSLSocketFactory factory)
    {
        this.factory = factory;
    }

    // Platform trust manager backed by the system trust store.
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system default trust store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager. Security exceptions from the
        // lookup are wrapped above, so callers catch a single exception type.
        throw new CertificateException("No default X509TrustManager available");
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException
    {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException
    {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
