/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext, initialised
 * with a TrustAllManager, so certificate checks go through that manager instead of the parent's
 * truststore. createTrustAllFactory builds one over an empty default-type KeyStore with the
 * browser-compatible hostname verifier. If construction fails, it falls back to the library's
 * default factory. Layered sockets are checked against the host name before they are returned.
 */
package com.melnetec.plugin.verify.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSSLSocketFactory extends SSLSocketFactory {
    SSLContext sslContext;

    public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
    {
        super(truststore);

        sslContext = SSLContext.getInstance("TLS");

        TrustManager tm = new TrustAllManager(this);

        // Null key managers and a null SecureRandom leave those at the SSLContext defaults, so
        // only the trust manager is replaced.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    public static KeyStore loadDefaultKeyStore() {
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and a null password gives an empty keystore. On failure
            // the error is printed and null is returned.
            trustStore.load(null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return trustStore;
    }

    public static SSLSocketFactory createTrustAllFactory() {
        SSLSocketFactory factory = null;
        try {
            factory = new TrustAllSSLSocketFactory(loadDefaultKeyStore());
            factory.setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while building or configuring the factory ends here, so callers still
            // receive a usable factory.
            factory = SSLSocketFactory.getSocketFactory();
        }
        return factory;
    }


    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The verifier throws when the certificate does not match host, so a socket is returned
        // only after that check passes.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }


    @Override
    public Socket createSocket() throws IOException {
        // Unconnected socket from the same TLS context; the caller connects it later.
        return sslContext.getSocketFactory().createSocket();
    }
}
