/*
 * Sends the plugin's form POST requests through one static HttpClient, after first checking that a
 * network is available. Both post methods split the query string off the URL and send it as the
 * data field with ver 1.0. When encryption is on they first append location info. postEncrypted
 * then encrypts with a freshly seeded KeyedCipher, puts the public-key-encrypted cipher key in tm,
 * and passes the seed to its response handler. postPlain encrypts through StringCodec instead.
 * Results reach the caller's ResultCallback through the response handler built for each request.
 */
package com.melnetec.plugin.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import java.security.SecureRandom;

import com.melnetec.plugin.http.HttpClient;
import com.melnetec.plugin.http.RequestParams;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.KeyedCipher;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.PublicKeyEncryptor;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.utils.StringCodec;
import com.melnetec.plugin.verify.views.UcfToast;

/**
 * @ 统一的网络请求处理
 */
public class HttpUtil{
	/**
	 * 对象实例
	 */
	private static HttpUtil instance;
	
	/**
	 * http请求
	 */
	public static HttpClient client = new HttpClient();
	
	/**
	 * 随机值来源
	 */
	private static final SecureRandom SEED_RANDOM = new SecureRandom();
	
	/**
	 * 单例模式
	 * 
	 */
	private HttpUtil() {
	}

	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static HttpUtil getInstance() {
		if (instance == null) {
			instance = new HttpUtil();
		}
		return instance;
	}

	/**
	 * 数据加密
	 * @param src 需要加密的数据
	 * @return 加密后的数据
	 */
	private String encodeData(String src){
		return StringCodec.encrypt(src);
	}
	
	/**
	 * 以请求时生成的随机值初始化KeyedCipher，并解密数据
	 */
	final String encryptWithKey(String publicKey, String sourceData) {
		// Seeds the KeyedCipher instance with the given value, then returns the output of its
		// decrypt for sourceData.
		String encryptedData = "";
		KeyedCipher keyedCipher = KeyedCipher.getInstance();
		keyedCipher.setSeed(publicKey);
		encryptedData = keyedCipher.decrypt(sourceData);

		return encryptedData;
	}
	
	/**
	 * Returns false and shows a short no-connection toast when there is no connectivity service or
	 * no available active network, so callers need not show their own message.
	 */
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        	UcfToast.makeText(context, context.getString(ResourceUtils.getStringId(context, "up_no_connection")), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
            	UcfToast.makeText(context, context.getString(ResourceUtils.getStringId(context, "up_no_connection")), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }
	
	/**
	 * 数据解码
	 * @param src 需要解码的数据
	 * @return 解码后的数据
	 */
	final String decodeData(String src){
		return StringCodec.decrypt(src);
	}
	
	/**
	 * 对称加密
	 * @param params
	 * @return [0]：随机值，[1]：密钥，[2]：加密后的数据
	 */
	private String[] encryptParams(String params){
		// Each call seeds the cipher with a new random value, so the key and ciphertext differ per
		// request; the seed is returned so postEncrypted can pass it to its response handler.
		String[] result = new String[3];
		String ts = "";
		String encryptedData = "";
		String encryptKey = "";
		KeyedCipher keyedCipher = KeyedCipher.getInstance();
		// 随机值，用SecureRandom生成
		ts = (SEED_RANDOM.nextLong() & Long.MAX_VALUE)+"";
		keyedCipher.setSeed(ts);
		// 密钥
		encryptKey = keyedCipher.getKey();
		
		// 加密数据
		encryptedData = keyedCipher.encrypt(params.getBytes());
		
		result[0] = ts;
		result[1] = encryptKey;
		result[2] = encryptedData;		
		
		return result;
	}
	
	/**
	 * post请求，数据加密后提交，密钥经公钥加密放入tm字段
	 * 
	 * @param context
	 * @param url
	 * @param isEncrypted 是否加密数据
	 * @param callback
	 * @param cls
	 * @param jsonOnly 成功时只回调json
	 * @param isDirect 不校验状态，直接解析为对象
	 * @return 网络不可用时返回false
	 */
	public <T> boolean postEncrypted(final Context context,final String url,boolean isEncrypted,final ResultCallback callback,final Class<T>cls,boolean jsonOnly,  boolean isDirect) {
		Logger.d("HttpUtil", "-------------post--------------------");
		if(!isNetworkAvailable(context))
			return false;
		Logger.d("HttpUtil", "url->"+url);
		// stoken is appended before the split, so it is encrypted together with the other query
		// fields; for example, pay?a=1 posts to pay with data a=1&stoken= followed by the token.
		String realUrl = url + "&stoken="
				+ Constants.stoken;
		String urlData = "";
		String timestamp = "";
		String keyString = "";
		int pos = realUrl.indexOf("?");
		if (pos > -1) {
			urlData = realUrl.substring(pos + 1, realUrl.length());
			realUrl = realUrl.substring(0, pos);
		} else {
			realUrl = "";
		}
		long start = System.currentTimeMillis();
		// Encryption runs only when there is query data and isEncrypted is set; otherwise data
		// carries the raw query, and tm and timestamp stay empty.
		if (!"".equals(urlData)&&isEncrypted) {
			Logger.d("HttpUtil", "src data->"+urlData);
			
			String locationInfo = PayUtils.buildLocationInfo(context);
			urlData = urlData+"&" + locationInfo;
			
			String[] tmpResult = encryptParams(urlData);
			if(tmpResult.length>1){
				timestamp = tmpResult[0];
				String encryptKey = tmpResult[1];
				urlData = tmpResult[2];
				Logger.d("HttpUtil", "encode data->"+urlData);
				try {
					// The cipher key is encrypted with the public key from Constants and
					// Base64-encoded without padding for tm; if this throws, tm is sent as an
					// empty string.
					byte[] keybyte = PublicKeyEncryptor.encrypt(encryptKey.getBytes(), Constants.getRsaPublicKey());
					String str = new String(Base64.encode(keybyte,Base64.NO_PADDING));
					keyString = str;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// end marks the time after encryption and is also handed to the response handler.
		long end = System.currentTimeMillis();
		Logger.d("post elapse", "aes elapse time is: " + (end-start));
		RequestParams params = new RequestParams();
		params.put("ver", "1.0");
		params.put("tm", keyString);
		params.put("data", urlData);
		Logger.d("HttpUtil", "data-->" + urlData);
		// The handler receives the seed, the parse flags, the class and the callback; the request
		// itself goes through the shared static client.
		client.post(context, realUrl, params,
				new EncryptedResponseHandler(this, end, isEncrypted, timestamp, isDirect, cls, callback, jsonOnly, context));
		Logger.d("HttpUtil", "-------------post end --------------------");
		return true;
	}
	
	/**
	 * Cancels requests on the static client that every post method uses.
	 */
	public void setClientFlag() {
		client.cancelRequests(true);
	}
	
	/**
	 * Splits the URL the same way as postEncrypted but adds no stoken and sends no tm; when
	 * encrypting, the query plus location info goes through StringCodec, and the result becomes
	 * data.
	 */
	public <T> boolean postPlain(final Context context,final String url,boolean isEncrypted,final ResultCallback callback,final Class<T>cls,boolean jsonOnly, final boolean isDirect){
		Logger.d("HttpUtil", "-------------post--------------------");
		if(!isNetworkAvailable(context))
			return false;
		Logger.d("HttpUtil", "url->"+url);
		String realUrl = url;
		String urlData = "";
		int pos = realUrl.indexOf("?");
		if (pos > -1) {
			urlData = realUrl.substring(pos + 1, realUrl.length());
			realUrl = realUrl.substring(0, pos);
		} else {
			realUrl = "";
		}
		if (!"".equals(urlData)&&isEncrypted) {
			Logger.d("HttpUtil", "src data->"+urlData);
			String locationInfo = PayUtils.buildLocationInfo(context);
			urlData = encodeData(urlData+"&"+locationInfo);
			Logger.d("HttpUtil", "encode data->"+urlData);
		}
		RequestParams params = new RequestParams();
		params.put("ver", "1.0");
		params.put("data", urlData);
		client.post(context, realUrl, params,
				new PlainResponseHandler(this, isEncrypted, isDirect, cls, callback, jsonOnly, context));
		Logger.d("HttpUtil", "-------------post end --------------------");
		
		return true;
	}
}
