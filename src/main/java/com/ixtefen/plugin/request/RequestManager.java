/*
 * Builds and sends the plugin's form POSTs through one shared HttpClient, with four entry points
 * that differ mainly in how the response is handled. Each checks connectivity first, then splits
 * the given string at the first "?" into URL and query. When decrypt is set and the query is not
 * empty, location parameters are appended and the query is protected. Three methods encrypt it
 * with a randomly seeded KeyedCipher and send the derived key RSA-encrypted in "tm"; postSimple
 * runs StringCodec over it instead. The seed goes to the response handler, which decrypts the
 * reply with it.
 */
package com.ixtefen.plugin.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.melnetec.plugin.http.HttpClient;
import com.melnetec.plugin.http.RequestParams;
import com.ixtefen.plugin.model.BaseModel;
import com.melnetec.plugin.utils.KeyedCipher;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.melnetec.plugin.utils.PublicKeyEncryptor;
import com.melnetec.plugin.utils.StringCodec;
import com.ixtefen.plugin.utils.WalletUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.views.UcfToast;

public class RequestManager {

	/**
	 * Created lazily by getInstance; the private constructor leaves that method as the only way to
	 * get an instance.
	 */
	private static RequestManager instance = null;

	/**
	 * Shared random source for the 128-bit seeds made in signParams.
	 */
	private static final SecureRandom KEY_RANDOM = new SecureRandom();

	/**
	 * Public and static, so every post method and cancelAll work on this same client.
	 */
	public static HttpClient httpClient = new HttpClient();

	private RequestManager() {
	}

	public static RequestManager getInstance() {
		if (instance == null)
			instance = new RequestManager();
		return instance;
	}

	/**
	 * Called only by postSimple; its output is sent as data, and no tm field is added.
	 */
	private String encode(String data) {
		return StringCodec.encrypt(data);
	}

	/**
	 * Seeds KeyedCipher with key and returns its decrypt result; the response handlers call it
	 * with the seed from signParams to read encrypted replies.
	 */
	final String encrypt(String key, String data) {
		KeyedCipher hpr = KeyedCipher.getInstance();
		hpr.setSeed(key);
		return hpr.decrypt(data);
	}

	/**
	 * Returns false and shows a short qb_no_connection toast when there is no ConnectivityManager
	 * or no available active network; otherwise it returns true. The context must not be null.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			UcfToast ucfToast = UcfToast.makeText(context,context.getString(ResourceUtils.getStringResId(context, "qb_no_connection")), Toast.LENGTH_SHORT);
			ucfToast.show();
			return false;
		} else {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni == null || !ni.isAvailable()) {
				UcfToast ucfToast = UcfToast.makeText(context,context.getString(ResourceUtils.getStringResId(context, "qb_no_connection")), Toast.LENGTH_SHORT);

				ucfToast.show();
				return false;
			}
		}
		return true;
	}

	final String decode(String data) {
		return StringCodec.decrypt(data);
	}

	/**
	 * Keys the crypto helper with a random seed and encrypts the data.
	 *
	 * @param data plain request data
	 * @return the key seed, the derived key and the encrypted data
	 */
	private String[] signParams(String data) {
	
		String[] parts = new String[3];
		KeyedCipher hpr = KeyedCipher.getInstance();
		// A non-negative 128-bit random integer written in decimal, so up to 39 digits, serves as
		// the seed; it is returned as parts[0] and later handed to the response handler.
		String y = new BigInteger(128, KEY_RANDOM).toString();
		hpr.setSeed(y);
		// The key is read back after setSeed, so parts[1] is whatever KeyedCipher derives from the
		// seed, not the seed itself.
		String cry = hpr.getKey();
		
		parts[0] = y;
		parts[1] = cry;
		// getBytes uses the platform default charset.
		parts[2] = hpr.encrypt(data.getBytes());
		
		return parts;
	}

	/**
	 * @param context
	 * @param params
	 * @param decrypt 是否解密
	 * @param callback 结果回调
	 * @param modelClass 返回的model
	 */
	@SuppressWarnings("rawtypes")
	public <T> boolean postWithDialog(Context context, String params, boolean decrypt, final ResponseCallback callback, final Class<T> modelClass, final boolean nativeIntent, final boolean parseAsModel) {
		// When offline, the callback gets onFailure with code and status "-1" and the method
		// returns false. Otherwise the request goes out with a DialogResponseHandler, and true
		// means only that the client accepted it.
		Logger.d("ouou", "-------------post--------------------");
		if (!isNetworkAvailable(context)) {
			BaseModel errModel=new BaseModel();
			errModel.setRespCode("-1");
			errModel.setRespMsg("无网络");
			errModel.setStatus("-1");
			callback.onFailure(errModel);
			return false;
		}
		Logger.d("ouou", "url->" + params);

		String url = "";
		// Splits at the first "?": "svc?a=1&b=2" gives url "svc" and params "a=1&b=2". With no
		// "?", url stays "" and params becomes empty.
		int index = params.indexOf("?");
		if (index > -1) {
			url = params.substring(0, index);
			params = params.substring(index + 1, params.length());
		} else {
			params = "";
		}

		String afterEncode = "";
		String postKey = "";
		long startTime = System.currentTimeMillis();
		// Encryption runs only when there is a query and decrypt is set; otherwise data is sent as
		// it is, possibly empty, and tm is "".
		if (!"".equals(params) && decrypt) {
			Logger.d("ouou", "src data->" + params);
			// Location parameters are appended before encryption, so they travel inside the
			// ciphertext.
			params += "&" + WalletUtils.getLocationParams(context);
			String[] sigedParams = signParams(params);
			if(sigedParams.length > 1) {
				// The seed, not the derived key, is what the response handler later needs to
				// decrypt.
				postKey = sigedParams[0];
				params = sigedParams[2];
				
				Logger.d("ouou", "encode data->" + params);
				
				try {
					// the derived key is sent RSA-encrypted in "tm"
					byte[] cBytes =	PublicKeyEncryptor.encrypt(sigedParams[1].getBytes(), com.melnetec.plugin.utils.Constants.getRsaPublicKey());
					// NO_PADDING: the "tm" value has no trailing "=".
					afterEncode = new String(Base64.encode(cBytes, Base64.NO_PADDING)); 
					
				} catch (Exception e) {
					// If the RSA step throws, tm stays "" while data is already encrypted.
					e.printStackTrace();
				}
			}
		}
		// This value becomes the handler's startTime, so the response log measures time from after
		// encryption.
		long elapseTime = System.currentTimeMillis();
		Logger.d("post elapse", "aes elapse time is: " + (elapseTime - startTime));
		RequestParams param = new RequestParams();
		param.put("ver", "1.0");
		param.put("tm", afterEncode);
		param.put("data", params);

		Logger.d("ouou", "data-->" + params);
		// nativeIntent is passed as the handler's jsonOnly flag.
		httpClient.post(context, url, param, new DialogResponseHandler(this, elapseTime, decrypt, postKey, parseAsModel, modelClass, callback, nativeIntent,  context));
		Logger.d("ouou", "-------------post end --------------------");
		
		return true;
	}

	/**
	 * Builds the request the same way as postWithDialog, but when offline it returns false without
	 * calling the callback. The showDialog flag lets ConfigurableResponseHandler choose between a
	 * dialog and a direct onFailure.
	 */
	public <T> boolean postWithDialogAndFlag(Context context, String params, boolean decrypt, final ResponseCallback callback, final Class<T> modelClass, 
											final boolean nativeIntent, final boolean parseAsModel, final boolean showDialog) {
		Logger.d("ouou", "-------------post--------------------");
		if (!isNetworkAvailable(context)) {
			return false;
		}
		Logger.d("ouou", "url->" + params);

		String url = "";
		int index = params.indexOf("?");
		if (index > -1) {
			url = params.substring(0, index);
			params = params.substring(index + 1, params.length());
		} else {
			params = "";
		}

		String afterEncode = "";
		String postKey = "";
		long startTime = System.currentTimeMillis();
		if (!"".equals(params) && decrypt) {
			Logger.d("ouou", "src data->" + params);
			params += "&" + WalletUtils.getLocationParams(context);
			String[] sigedParams = signParams(params);
			if(sigedParams.length > 1) {
				postKey = sigedParams[0];
				params = sigedParams[2];
				
				Logger.d("ouou", "encode data->" + params);
				
				try {
					byte[] cBytes =	PublicKeyEncryptor.encrypt(sigedParams[1].getBytes(), com.melnetec.plugin.utils.Constants.getRsaPublicKey());
					afterEncode = new String(Base64.encode(cBytes, Base64.NO_PADDING));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		long elapseTime = System.currentTimeMillis();
		Logger.d("post elapse", "aes elapse time is: " + (elapseTime - startTime));
		RequestParams param = new RequestParams();
		param.put("ver", "1.0");
		param.put("tm", afterEncode);
		param.put("data", params);

		Logger.d("ouou", "日志data-->" + params);
		httpClient.post(context, url, param, new ConfigurableResponseHandler(this, elapseTime, decrypt, postKey, parseAsModel, modelClass, callback, nativeIntent,showDialog,  context));
		Logger.d("ouou", "-------------post end --------------------");
		return true;
	}



	/**
	 * Cancels requests on the shared static client, which all four post methods use.
	 */
	public void cancelAll(){
		httpClient.cancelRequests(true);
	}

	/**
	 * @param context
	 * @param params
	 * @param decrypt 是否解密
	 * @param callback 结果回调
	 * @param modelClass 返回的model
	 */
	@SuppressWarnings("rawtypes")
	public <T> boolean postSimple(Context context, String params, boolean decrypt, final ResponseCallback callback, final Class<T> modelClass, final boolean nativeIntent, final boolean parseAsModel) {
		// Variant with no random key and no tm field: the query goes through StringCodec when
		// decrypt is set, and the same flag is passed to PostResponseHandler. When offline it
		// returns false without calling the callback.
		Logger.d("ouou", "-------------post--------------------");
		if (!isNetworkAvailable(context)){
			return false;
		}
		Logger.d("ouou", "url->" + params);

		String url = "";
		int index = params.indexOf("?");
		if (index > -1) {
			url = params.substring(0, index);
			params = params.substring(index + 1, params.length());
		} else {
			params = "";
		}

		if (!"".equals(params) && decrypt) {
			Logger.d("ouou", "src data->" + params);
			params += "&" + WalletUtils.getLocationParams(context);
			params = encode(params);
			Logger.d("ouou", "encode data->" + params);
		}
		RequestParams param = new RequestParams();
		param.put("ver", "1.0");
		param.put("data", params);

		final boolean isEncode = decrypt;

		httpClient.post(context, url, param, new PostResponseHandler(this,  isEncode, parseAsModel, modelClass, callback, nativeIntent,  context));
		Logger.d("ouou", "-------------post end --------------------");
		return true;
	}

	/**
	 * Same request building and RSA-wrapped key as postWithDialogAndFlag, but when offline it
	 * calls onFailure with an empty BaseModel, and responses go to TimedResponseHandler.
	 */
	public <T> boolean postQuiet(Context context, String params, boolean decrypt, final ResponseCallback callback, final Class<T> modelClass, final boolean nativeIntent, final boolean parseAsModel, final boolean showDialog) {
		Logger.d("ouou", "-------------post--------------------");
		if (!isNetworkAvailable(context)){
			callback.onFailure(new BaseModel());
			return false;
		}
		Logger.d("ouou", "url->" + params);

		String url = "";
		int index = params.indexOf("?");
		if (index > -1) {
			url = params.substring(0, index);
			params = params.substring(index + 1, params.length());
		} else {
			params = "";
		}

		String afterEncode = "";
		String postKey = "";
		long startTime = System.currentTimeMillis();
		if (!"".equals(params) && decrypt) {
			Logger.d("ouou", "src data->" + params);
			params += "&" + WalletUtils.getLocationParams(context);
			String[] sigedParams = signParams(params);
			if(sigedParams.length > 1) {
				postKey = sigedParams[0];
				params = sigedParams[2];

				Logger.d("ouou", "encode data->" + params);

				try {
					byte[] cBytes =	PublicKeyEncryptor.encrypt(sigedParams[1].getBytes(), com.melnetec.plugin.utils.Constants.getRsaPublicKey());
					afterEncode = new String(Base64.encode(cBytes, Base64.NO_PADDING));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		long elapseTime = System.currentTimeMillis();
		Logger.d("post elapse", "aes elapse time is: " + (elapseTime - startTime));
		RequestParams param = new RequestParams();
		param.put("ver", "1.0");
		param.put("tm", afterEncode);
		param.put("data", params);

		Logger.d("ouou", "日志data-->" + params);
		httpClient.post(context, url, param, new TimedResponseHandler(this, elapseTime, decrypt, postKey, parseAsModel, modelClass, callback, nativeIntent,showDialog,  context));
		Logger.d("ouou", "-------------post end --------------------");
		return true;
	}




}
