/*
 * Implements SecurityProvider with the iTrus RA client, holding one shared instance. Construction
 * sets the license from the app label and sets up the admin and user PIN. Each later operation
 * first verifies the user PIN, then generates a CSR, imports a certificate, or looks up a
 * certificate by serial number and signs with it. The return codes of the PIN calls are only
 * logged.
 */
package com.galrono.firstp2p.stock.sign;

import android.app.Activity;
import android.util.Log;

import com.itrus.raapi.implement.ClientForAndroid;

/**
 * Description : 证书提供者（iTrus）
 */
public class RaApiSecurityProvider extends SecurityProvider {

    private ClientForAndroid client = null;
    private static RaApiSecurityProvider instance;
    private String pin = "0Mozilla";

    private RaApiSecurityProvider(ClientForAndroid client, Activity context) {
        this.client = client;
        // The app's display label is the string passed to SetLicense.
        String applicationName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        Log.i("应用名称：", applicationName);
        // 设置license
        int setLicenseResult = this.client.SetLicense(applicationName);
        Log.i("设置License：", "" + setLicenseResult);


        // 初始化并修改pin
        int initPinResult = this.client.CSetAdminPIN("", pin, 0);
        Log.i("初始化pin：", "" + initPinResult);

        int pinResult = this.client.CInitUserPIN(pin, pin);
        Log.i("修改pin：", "" + pinResult);

    }

    /**
     * Creates the client and runs the license and PIN setup once; later calls reuse that instance
     * and ignore their context.
     */
    public static SecurityProvider getInstance3(Activity context) {
        if (null == instance) {
            instance = new RaApiSecurityProvider(new ClientForAndroid(context), context);
        }
        return instance;
    }

    /**
     * Scans what FilterCert returns and gives back the certificate whose serial number equals the
     * given serial. It returns null if nothing matches or the filter returns nothing. The loop
     * never breaks, so if several match, the last one wins.
     */
    public String findCertBySerial(String serial) {
        String cert = null;
        int pinResult = this.client.VerifyUserPIN("", pin, 0);
        Log.i("验证pin：", "" + pinResult);
        // 证书过滤
        String[] filter = this.client.FilterCert("", "", "", 0, 30);
        if (filter != null && filter.length > 0) {
            for (String f : filter) {
                Log.i("查找证书:", f);
                String sn = this.client.GetCertSerialNumber(f);
                Log.i("查找证书SN:", sn);
                String dn = this.client.GetCertSubject(f);
                Log.i("查找证书DN:", dn);
                // A null or empty serial from the client is skipped, so an empty serial argument
                // never matches.
                if (null != sn && !sn.equals("") && sn.equals(serial)) {
                    cert = f;
                }
            }
        }
        return cert;
    }

    @Override
    public boolean importCert(String cert, String pin) {
        Log.i("证书:", cert);
        int pinResult = this.client.VerifyUserPIN("", pin, 0);
        Log.i("验证pin：", "" + pinResult);
        // 导入证书
        int importResult = this.client.ImportCert("", cert);
        Log.i("导入证书结果：", "" + importResult);
        Log.i("导入证书错误码：", client.GetLastErrInfo());
        // Only a zero return code from ImportCert counts as success.
        if (importResult == 0) {
            return true;
        } else return false;
    }

    @Override
    public String createCsr(String principle, String pin) {
        // The new pin is kept in the field, so later calls to findCertBySerial verify with it.
        this.pin = pin;
        int pinResult = this.client.VerifyUserPIN("", pin, 0);
        Log.i("验证pin：", "" + pinResult);
        //请求证书
        String p10 = this.client.GenCSR("", principle, "", "", "", 1024, "RSA");
        Log.i("请求证书错误码：", this.client.GetLastErrInfo());
        // CRLF pairs are removed so the CSR comes back as one line.
        return p10.replace("\r\n", "");
    }

    @Override
    public String detachedSign(String data, String cert, String pin) throws Exception {
        // The cert argument is used as a serial number and looked up among stored certificates,
        // and an exception is thrown before any signing if nothing matches.
        String signCert = findCertBySerial(cert);
        if (null == signCert) throw new Exception("证书不存在");
        int pinResult = this.client.VerifyUserPIN("", pin, 0);
        Log.i("验证pin：", "" + pinResult);
        // 签名
        String signedData = this.client.SignMessageBYTE(data.getBytes("GBK"), signCert, "SHA1", 2);
        return signedData.replace("\r\n", "");
    }
}
