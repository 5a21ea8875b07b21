/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS context, built around
 * TrustAllManager, rather than from the base class's context. createSocketFactory is the entry
 * point. It builds one over an empty key store with browser-compatible hostname checks, and falls
 * back to the library's default factory if anything throws.
 */
package com.melnetec.plugin.http;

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

/**
 * https请求工厂类
 * 
 */
public class TrustAllSocketFactory extends SSLSocketFactory {

	/**
	 * Initialised right after super(truststore) returns, so the constructor's init call completes
	 * it before any createSocket call. getInstance can throw NoSuchAlgorithmException, which the
	 * constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		TrustAllManager tm = new TrustAllManager(this);
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	public static KeyStore createEmptyKeyStore() {
		KeyStore keyStore = null;
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password creates an empty store. Any Throwable is
			// only printed, so callers may get null or an unloaded store.
			keyStore.load(null, null);
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
		return keyStore;
	}

	public static SSLSocketFactory createSocketFactory() {
		SSLSocketFactory sslSocketFactory = null;
		try {
			sslSocketFactory = new TrustAllSocketFactory(createEmptyKeyStore());
			sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		} catch (Throwable e) {
			// 如果自定义的TrustAllSocketFactory出错了，则返回http库自带的SSLSocketFactory
			e.printStackTrace();
			sslSocketFactory = SSLSocketFactory.getSocketFactory();
		}
		return sslSocketFactory;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// Layered sockets are checked against the verifier set through setHostnameVerifier; a
		// mismatch surfaces as an IOException from verify.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
