/*
 * Checks hostnames by passing each host and session straight to the platform's default
 * HttpsURLConnection hostname verifier and returning its answer.
 */
package com.galrono.firstp2p.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier
  implements HostnameVerifier
{

  public boolean verify(String s, SSLSession sslsession)
  {
    // 交给系统默认的主机名校验
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
  }

  TrustAllHostnameVerifier()
  {
  }
}
