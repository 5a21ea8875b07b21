/*
 * Builds Apache HttpClient instances and sends requests through them with a fixed set of
 * client-identification headers. execute stamps the headers and builds a fresh client for each
 * call through createClient. It then picks a route: through the system default proxy only when
 * Wi-Fi is disabled and a proxy host is set, otherwise directly. The raw response is returned to
 * the caller.
 */
package com.galrono.firstp2p.network;

import android.content.Context;
import android.net.Proxy;
import android.net.wifi.WifiManager;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;


import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientHelper {

	public static String baseUrl = "";

	/**
	 * Always returns true, so every request sent through execute carries the FINGERPRINT header
	 * whatever its url.
	 */
	public static boolean shouldAddFingerprint(String url) {
		return true;
	}

	/**
	 * Each call yields a new client with its own thread-safe connection manager, so connections
	 * are not shared between calls.
	 */
	public static synchronized DefaultHttpClient createClient(HttpRequestBase method) throws Exception {
		final HttpParams params = new BasicHttpParams();

		// timeout
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Connect and read timeouts are both 30,000 ms (30 s). With stale checking off, a pooled
		// connection isn't probed before reuse.
		HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
		HttpConnectionParams.setSoTimeout(params, 30 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// Don't handle redirects -- return them to the caller.
		HttpClientParams.setRedirecting(params, false);

		// max connections per host
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));

		// max total connections
		ConnManagerParams.setMaxTotalConnections(params, 200);

		// protocol version
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		// content charset
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		// disable expect-continue handshake
		HttpProtocolParams.setUseExpectContinue(params, false);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Only http on 80 and https on 443 are registered, so a url with any other scheme fails
		// when executed.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		schemeRegistry.register(new Scheme("https", sf, 443));

		// The limits set in params apply here: at most 20 connections per route and 200 in total.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

		// custom retry
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
		// RetryHandler lets a request that fails with an I/O error run up to three times.
		httpClient.setHttpRequestRetryHandler(new RetryHandler());
		return httpClient;
	}

	public static HttpResponse execute(HttpRequestBase method, Context context) throws Exception {

		method.addHeader("OS", "Android");
		// Concatenating with an empty string turns each value into text, so a null from CommonUtil
		// is sent as the text null.
		method.addHeader("VERSION", "" + CommonUtil.getVersionCode(context));
		method.addHeader("APIVERSION", "2");
		method.addHeader("CHANNEL", "" + CommonUtil.getChannel());
		method.addHeader("DEVICESID", "" + CommonUtil.getDeviceId());
		method.addHeader("DEVICESTYPE", "" + CommonUtil.getDeviceType());
		method.addHeader("CLIENT", "app");

		String url = method.getURI().toString();
		if (shouldAddFingerprint(url)) {
			method.addHeader("FINGERPRINT", MobileApplication.FINGERPRINT);
		}

		// The User-Agent is the platform's http.agent system property.
		method.getParams().setParameter(CoreProtocolPNames.USER_AGENT, System.getProperty("http.agent"));

		final HttpClient client = createClient(method);

		HttpResponse result = null;
		boolean isProxy = false;
		// A non-null default host means a system proxy is configured.
		if (Proxy.getDefaultHost() != null) {
			isProxy = true;
		}

		WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (!mWifiManager.isWifiEnabled()) {// Wi-Fi is off: go through the default proxy if one is set
			if (isProxy) {
				final HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
				// The proxy's host and port are passed as the execution target.
				result = client.execute(proxy, method);
			} else {
				result = client.execute(method);
			}
		} else {
			// With Wi-Fi enabled the request always goes direct, even when a proxy is set.
			result = client.execute(method);
		}

		return result;
	}
}
