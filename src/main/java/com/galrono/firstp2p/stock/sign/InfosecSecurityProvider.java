/*
 * Implements SecurityProvider on the Infosec library. It keeps one shared instance wrapping an
 * InfosecAndroidSecurity built from the first Activity passed in. Certificate import, CSR creation
 * and signing each come down to a single library call.
 */
package com.galrono.firstp2p.stock.sign;

import android.app.Activity;

import cn.com.infosec.mobile.android.InfosecAndroidSecurity;

/**
 * Description : 证书提供者（Infosec）
 */
public class InfosecSecurityProvider extends SecurityProvider {

    private InfosecAndroidSecurity security;
    private static InfosecSecurityProvider instance;
    private String pin = "111111";

    private InfosecSecurityProvider(Activity activity) {
        security = new InfosecAndroidSecurity(activity);
    }

    /**
     * Later calls ignore their context and return the instance built on the first call.
     */
    public static SecurityProvider getInstance2(Activity context) {
        if (null == instance) {
            instance = new InfosecSecurityProvider(context);
        }
        return instance;
    }

    @Override
    public boolean importCert(String cert, String pin) {
        // Returns true only when the library's result string equals the constant checked here, and
        // false for any other code.
        return security.ImportCert(cert, pin).equals("00000000");
    }

    @Override
    public String createCsr(String principle, String pin) {
        // The pin is stored in the field before being passed to CreateP10.
        this.pin = pin;
        return security.CreateP10("CN=test,O=infosec", "SHA1WithRSA", "1024", this.pin);
    }

    @Override
    public String detachedSign(String data, String cert, String pin) throws Exception {
        // The text is encoded as GBK bytes before signing, and the library's signature string is
        // returned unchanged.
        return security.DetachedSign(data.getBytes("GBK"), pin);
    }
}
