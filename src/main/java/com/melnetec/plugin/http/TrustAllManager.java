/*
 * Wraps the platform's default X509 trust manager and forwards every client and server certificate
 * check to it, so chains are validated as the default trust store would validate them.
 * TrustAllSocketFactory's constructor creates one and installs it as the only trust manager of its
 * TLS context.
 */
package com.melnetec.plugin.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
	final TrustAllSocketFactory factory;

	// 系统默认的证书校验
	private final X509TrustManager defaultTrustManager;

    TrustAllManager(TrustAllSocketFactory trustAllSocketFactory)
            throws NoSuchAlgorithmException, KeyStoreException {
        factory = trustAllSocketFactory;
        defaultTrustManager = findDefaultTrustManager();
	}

	/**
	 * Passing a null KeyStore to init makes the factory use the platform's default trust store.
	 * The first X509TrustManager it offers is used. If there is none, a KeyStoreException is
	 * thrown, which aborts construction of the manager and of its socket factory.
	 */
	private static X509TrustManager findDefaultTrustManager()
			throws NoSuchAlgorithmException, KeyStoreException {
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init((KeyStore) null);
		for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		defaultTrustManager.checkClientTrusted(cert, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] cert, String authType)
			throws CertificateException {
		// A CertificateException from the default manager propagates and fails the TLS handshake.
		defaultTrustManager.checkServerTrusted(cert, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}
}
