/*
 * Opens network streams for Universal Image Loader. HTTPS connections get the platform default
 * hostname verifier and are connected at once. Every connection then gets the base class's connect
 * and read timeouts, and its body is wrapped in a BufferedInputStream inside a FlushedInputStream.
 */
package com.galrono.firstp2p.util;

import android.content.Context;

import com.galrono.firstp2p.common.AppLog;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * 使用 Universal Image Loader 加载 HTTPS 资源的下载器。
 *
 */
public class TrustAllImageDownloader extends BaseImageDownloader {

	public TrustAllImageDownloader(Context context, int connectionTimeout, int readTimeout) {
		super(context, connectionTimeout, readTimeout);
	}

	public final static String TAG = TrustAllImageDownloader.class.getName();
	/**
	 * Read once when the class is initialised, so a default verifier set later is not picked up.
	 */
	final static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		URL url = null;
		try {
			url = new URL(imageUri);
		} catch (MalformedURLException e) {
			AppLog.logError(e.getMessage());
		}
		HttpURLConnection conn;
		// The scheme comes from the URI string through ImageDownloader.Scheme, not from the parsed
		// URL.
		if (ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.HTTPS) {
			HttpsURLConnection httpsConn;
			httpsConn = (HttpsURLConnection) url.openConnection();
			httpsConn.setHostnameVerifier(hostnameVerifier);
			conn = (HttpURLConnection) httpsConn;
			conn.connect();
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return new FlushedInputStream(new BufferedInputStream(conn.getInputStream()));
	}
}
