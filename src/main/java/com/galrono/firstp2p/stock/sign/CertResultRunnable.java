/*
 * Delivers one certificate to the owner's ResultCallback when the Handler runs it.
 */
package com.galrono.firstp2p.stock.sign;

import com.galrono.firstp2p.stock.bean.StockCertificate;

class CertResultRunnable implements Runnable {
  final CertDownloadCallback owner;
  final StockCertificate cert;

  CertResultRunnable(CertDownloadCallback owner, StockCertificate cert) {
    this.owner = owner;
    this.cert = cert;
  }

  @Override
  public void run() {
    try {
      // A ClassCastException thrown from onResult is caught and dropped, while other exceptions
      // still propagate.
      owner.callback.onResult(cert);
    } catch (ClassCastException ignore) {}
  }

}
