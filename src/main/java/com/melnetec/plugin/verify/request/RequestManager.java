/*
 * Builds and sends the POST requests of the verify flow and creates a response handler for each.
 * Both entry methods check connectivity, split the URL at '?' into a target and a query,
 * optionally append the common parameters and encrypt the query, then post "ver" and "data"
 * through the shared static HttpClient. postEncrypted encrypts with a fresh random seed, adds the
 * key wrapped by RsaUtil as "tm", and keeps the seed so its handler can decrypt the reply.
 * postEncoded uses CipherUtil on both the request and the reply.
 */
package com.melnetec.plugin.verify.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.melnetec.plugin.http.HttpClient;
import com.melnetec.plugin.http.RequestParams;
import com.melnetec.plugin.utils.KeyedCipher;
import com.melnetec.plugin.verify.utils.CipherUtil;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.RsaUtil;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.UcfToast;

import java.security.SecureRandom;

public class RequestManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static RequestManager instance;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The 62 letters and digits randomKey picks from.
     */
    private static final String KEY_CHARS =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * One client is shared by every request, so cancelRequests stops posts from both methods.
     */
    public static HttpClient httpClient = new HttpClient();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    private String encrypt(String str) {
        return CipherUtil.encrypt(str);
    }

    /**
     * Called by EncryptedResponseHandler with the seed that signData produced for the same
     * request, so reply and request use one key.
     */
    final String decryptWithKey(String key, String encryptedContent) {
        KeyedCipher aesKeyCipher = KeyedCipher.getInstance();
        aesKeyCipher.setSeed(key);
        return aesKeyCipher.decrypt(encryptedContent);
    }

    /**
     * Looks the service up through the application context; it returns true only when there is an
     * active network reporting itself available, and otherwise shows the no-connection toast and
     * returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            UcfToast.makeText(context, context.getString(ResourceUtils.getStringId(context, "rz_no_connection")),
                    0).show();
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            } else {
                UcfToast.makeText(context, context.getString(ResourceUtils.getStringId(context, "rz_no_connection")),
                        0).show();
                return false;
            }
        }
    }

    final String decrypt(String str) {
        return CipherUtil.decrypt(str);
    }

    // Returns the raw AES key, the generated key string and the encrypted data
    private String[] signData(String src) {
        // Slot 0 is the seed the handler later decrypts with, slot 1 is the cipher's getKey output
        // that is then wrapped by RsaUtil, and slot 2 is src encrypted from its
        // platform-default-charset bytes. The array always has three entries.
        String[] result = new String[3];
        KeyedCipher aesKeyCipher = KeyedCipher.getInstance();
        String key = randomKey(16);
        aesKeyCipher.setSeed(key);
        String keyStr = aesKeyCipher.getKey();
        String encodeStr = aesKeyCipher.encrypt(src.getBytes());
        result[0] = key;
        result[1] = keyStr;
        result[2] = encodeStr;
        return result;
    }

    /**
     * Each character is drawn from KEY_CHARS by SecureRandom, so a 16-character key has 62^16
     * possible values.
     */
    private static String randomKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    public <T> boolean postEncrypted(Context context, String url, boolean isEncode,
                                     final ModelCallback callback, final Class<T> clazz,
                                     final boolean isJson, final boolean isModel) {

        Logger.log("HttpUtil", "-------------post--------------------");
        if (!isNetworkAvailable(context)) {
            return false;
        }

        url += "&stoken=" + VerifyConstants.STOKEN;
        Logger.log("HttpUtil", "url->" + url);
        int pos = url.indexOf("?");
        String baseUrl = "";
        String dataStr = "";
        String key = "";
        String encryptedKey = "";
        // Without '?', baseUrl and dataStr both stay empty.
        if (pos > -1) {
            baseUrl = url.substring(0, pos);
            dataStr = url.substring(pos + 1, url.length());
        }

        long start1 = System.currentTimeMillis();
        // Encryption runs only for a non-empty query with isEncode; otherwise the query is posted
        // as plain data, "tm" stays empty and the handler gets an empty key.
        if (!"".equals(dataStr) && isEncode) {
            Logger.log("HttpUtil", "src data->" + dataStr);
            dataStr += "&" + CommonUtils.getCommonParams(context);
            String[] result = signData(dataStr);
            // signData always returns three entries, so this branch is always taken.
            if (result.length > 1) {
                key = result[0];
                dataStr = result[2];
                Logger.log("HttpUtil", "encode data->" + dataStr);
                try {
                    String JKEY = com.melnetec.plugin.utils.Constants.getRsaPublicKey();
                    byte[] rsa = RsaUtil.encrypt(result[1].getBytes(), JKEY);
                    // Base64 without padding. If wrapping throws, "tm" is posted empty while
                    // "data" is still encrypted.
                    encryptedKey = new String(Base64.encode(rsa, Base64.NO_PADDING));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        long endTimeAes = System.currentTimeMillis();
        Logger.log("post elapse", "aes elapse time is: " + (endTimeAes - start1));
        RequestParams params = new RequestParams();
        params.put("ver", "1.0");
        params.put("tm", encryptedKey);
        params.put("data", dataStr);
        Logger.log("HttpUtil", "data-->" + dataStr);
        httpClient.post(context, baseUrl, params,
                new EncryptedResponseHandler(this, endTimeAes, isEncode, key, isModel, clazz, callback, isJson, context));

        Logger.log("HttpUtil", "-------------post end --------------------");

        // True only means the post was queued; the outcome arrives later through the callback or a
        // dialog.
        return true;
    }

    public void cancelRequests() {
        httpClient.cancelRequests(true);
    }

    /**
     * Works like postEncrypted, except that no stoken is appended, the query is encrypted by
     * CipherUtil with no per-request key, and no "tm" parameter is sent.
     */
    public <T> boolean postEncoded(Context context, String url, boolean isEncode,
                                   final ModelCallback callback, final Class<T> clazz,
                                   final boolean isJson, final boolean isModel) {
        Logger.log("HttpUtil", "-------------post--------------------");
        if (!isNetworkAvailable(context)) {
            return false;
        }
        Logger.log("HttpUtil", "url->" + url);
        int pos = url.indexOf("?");
        String baseUrl = "";
        String dataStr = "";
        if (pos > -1) {
            baseUrl = url.substring(0, pos);
            dataStr = url.substring(pos + 1, url.length());
        }

        if (!"".equals(dataStr) && isEncode) {
            Logger.log("HttpUtil", "src data->" + dataStr);
            dataStr += "&" + CommonUtils.getCommonParams(context);
            dataStr = encrypt(dataStr);
            Logger.log("HttpUtil", "encode data->" + dataStr);
        }

        RequestParams params = new RequestParams();
        params.put("ver", "1.0");
        params.put("data", dataStr);

        httpClient.post(context, baseUrl, params,
                new FormResponseHandler(this, isEncode, isModel, clazz, callback, isJson, context));

        Logger.log("HttpUtil", "-------------post end --------------------");

        return true;
    }

}
