package cn.com.dorrario.android.tool;

import android.util.Base64;

import cn.com.dorrario.android.entity.FingerprintRecord;
import cn.com.dorrario.android.entity.FingerprintRequest;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wire format of the fingerprint protocol.
 * Request: packageStr is the collected device data as a JSON object, Base64 encoded; signature is
 * the lower-case hex HMAC-SHA256, keyed with the partner's secret, of the other fields joined as
 * "nonceStr=..&packageStr=..&partnerCode=..&platform=.." (keys in that order).
 * Response: a JSON object with deviceId (the fingerprint), expTime (validity in ms), traceId and
 * signature.
 */
public class DataEncoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(Map data) {
        // Map values become JSON values. Base64 with NO_WRAP keeps the result on one line.
        String json = new JSONObject(data).toString();
        return Base64.encodeToString(json.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String sign(String secret, FingerprintRequest request) {
        // TreeMap sorts the keys, which gives the order nonceStr, packageStr, partnerCode,
        // platform that the signature needs.
        Map<String, String> fields = new TreeMap<String, String>();
        fields.put("nonceStr", request.getNonceStr());
        fields.put("packageStr", request.getPackageStr());
        fields.put("partnerCode", request.getPartnerCode());
        fields.put("platform", request.getPlatform());
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            // A null field is signed as an empty value, e.g. "platform=".
            content.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // String.valueOf turns a null secret into the text "null" instead of throwing.
            mac.init(new SecretKeySpec(String.valueOf(secret).getBytes(UTF8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(content.toString().getBytes(UTF8))) {
                // The mask keeps negative bytes to two digits, so 32 bytes give 64 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error("Sign Failed -> " + e.getMessage());
            // Callers get an empty signature instead of an exception.
            return "";
        }
    }

    /**
     * A missing deviceId gives a null fingerprint and a missing expTime gives -1; the caller treats
     * both as a failed generation.
     */
    public static FingerprintRecord parse(JSONObject response) {
        // No response gives no record.
        if (response == null) {
            return null;
        }
        return new FingerprintRecord(response.optString("deviceId", null), response.optLong("expTime", -1),
                response.optString("traceId", null), response.optString("signature", null));
    }
}
