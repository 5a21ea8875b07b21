/*
 * Builds a request signature string. Parameters become name/value pairs, are sorted by name, and
 * are concatenated as name followed by value. The result is wrapped in the version string at both
 * ends and passed to EncryptUtil.encrypt.
 */
package com.galrono.firstp2p.network;

import android.content.Context;

import com.galrono.firstp2p.util.EncryptUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SignatureBuilder {

    public static String signParams(Context context, HashMap<String, String> params, String version) {
        ArrayList<BasicNameValuePair> valuePairs = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            String key = entry.getKey();
            try {
                String escaped = value;
                // Escaping % and + first means decoding gives back the value exactly: a%20b stays
                // a%20b and a+b stays a+b, while keys are decoded as they are.
                if (escaped.contains("%")) {
                    escaped = escaped.replace("%", "%25");
                }
                if (escaped.contains("+")) {
                    escaped = escaped.replace("+", "%2b");
                }
                // A key that isn't valid form encoding throws here, and the catch keeps both the
                // raw key and the raw value.
                key = URLDecoder.decode(key, "utf-8");
                value = URLDecoder.decode(escaped, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            BasicNameValuePair valuePair = new BasicNameValuePair(key, value);
            valuePairs.add(valuePair);
        }
        return signList(context, valuePairs, version);
    }

    public static String signList(Context context, ArrayList<BasicNameValuePair> params, String version) {
        int len = params.size();
        for (int i = 0; i < len; i++) {
            BasicNameValuePair nameValuePair1 = params.get(i);
        }
        // Sorts the caller's list in place.
        Collections.sort(params, new ParamNameComparator());
        String param = "";
        len = params.size();
        for (int i = 0; i < len; i++) {
            BasicNameValuePair nameValuePair = params.get(i);
            param += nameValuePair.getName();
            param += nameValuePair.getValue();

        }
        String key = version;
        // Example: pairs b=2 and a=1 with version v give the string va1b2v.
        param = key + param + key;
        EncryptUtil.getInstance();
        return EncryptUtil.encrypt(param);
    }


}
