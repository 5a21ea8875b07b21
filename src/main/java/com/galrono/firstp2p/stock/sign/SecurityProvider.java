/*
 * Declares the certificate operations, with a static switch that picks the implementation. A
 * providerType of 1 returns the Infosec provider, and any other value returns the RA client
 * provider.
 */
package com.galrono.firstp2p.stock.sign;

import android.app.Activity;

/**
 * Description : 证书提供者，根据条件返回正确的证书提供商
 */
public abstract class SecurityProvider {

    /**
     * Public and mutable; set it before calling getInstance, since each implementation caches its
     * own instance separately.
     */
    public static int providerType = 1;

    public static SecurityProvider getInstance(Activity context) {
        if (providerType == 1) {
            return InfosecSecurityProvider.getInstance2(context);
        } else {
            return RaApiSecurityProvider.getInstance3(context);
        }
    }

    public abstract boolean importCert(String cert, String pin);

    public abstract String createCsr(String principle, String pin);

    public abstract String detachedSign(String data, String cert, String pin) throws Exception;
}
