/*
 * Delivers one sign result to the owning SignCallback's ResultCallback when the Handler runs it,
 * and swallows a ClassCastException thrown from onResult.
 */
package com.galrono.firstp2p.stock.sign;

class SignResultRunnable implements Runnable {
  final SignCallback owner;
  final Object cert;

  SignResultRunnable(SignCallback owner, Object cert) {
    this.owner = owner;
    this.cert = cert;
  }

  @Override
  public void run() {
    try {
      owner.callback.onResult(cert);
    } catch (ClassCastException ignore) {}
  }

}
