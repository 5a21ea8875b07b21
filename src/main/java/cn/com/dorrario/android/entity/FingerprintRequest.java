/*
 * Request sent to the fingerprint service. It has five string fields, which the controller fills
 * one by one before signing, and toJson turns them into a JSON object whose keys match the field
 * names.
 */
package cn.com.dorrario.android.entity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FingerprintRequest {
    private String packageStr;
    private String partnerCode;
    private String signature;
    private String platform;
    private String nonceStr;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
    /**
     * Reads the fields directly and puts all five keys into a raw HashMap, so a field that was
     * never set is passed in as null. The HashMap also gives no fixed key order.
     */
    public static JSONObject toJson(FingerprintRequest request){
        Map paramMap = new HashMap();
        paramMap.put("partnerCode",request.partnerCode);
        paramMap.put("packageStr",request.packageStr);
        paramMap.put("nonceStr",request.nonceStr);
        paramMap.put("platform",request.platform);
        paramMap.put("signature",request.signature);
        return new JSONObject(paramMap);
    }
}
