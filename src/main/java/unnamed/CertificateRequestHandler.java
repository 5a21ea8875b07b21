/*
 * Answers an app message that asks for a certificate signing request. It checks the content fields
 * rodam, key and userId, builds a CertificateManager from the LICENSE system setting, and
 * generates a PKCS#10 request for userId with SHA1WithRSA at size 1024. It returns that request
 * with a code derived from rodam and key, and reports every failure as a MessageManager reply
 * rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CertificateRequestHandler implements IMessageHandler {

	@Override
	public final String handlerMessage(Context context, AppMessage message) {
		String result;
		JSONObject content = message.getContent();
		String rodam = content.optString("rodam");
		String key = content.optString("key");
		String userId = content.optString("userId");
		// The fields are checked in the order rodam, key, userId, so only the first one missing is
		// reported; optString gives an empty string for an absent key, so absent and empty fail
		// alike.
		if (TextUtils.isEmpty(rodam)) {
			result = MessageManager.getInstance(context).buildMessageReturn(-6000301, "rodam不能为空", null);
		} else if (TextUtils.isEmpty(key)) {
			result = MessageManager.getInstance(context).buildMessageReturn(-6000302, "key不能为空", null);
		} else if (TextUtils.isEmpty(userId)) {
			result = MessageManager.getInstance(context).buildMessageReturn(-6000303, "userId不能为空", null);
		} else {
			CertificateManager ctfManager = CertificateManager.create(context, ConfigManager.getInstance(context).getSystemConfigValue("LICENSE"));
			if (ctfManager == null) {
				result = MessageManager.getInstance(context).buildMessageReturn(-1, "ctfManager == null", null);
			} else {
				String pkcs10 = null;
				// Each of the four checked exceptions is only printed and leaves pkcs10 null,
				// which the next check turns into a -1 reply.
				try {
					pkcs10 = ctfManager.generatePkcs10(context, userId, "SHA1WithRSA", 1024);
				} catch (InvalidKeyException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (NoSuchProviderException e) {
					e.printStackTrace();
				} catch (SignatureException e) {
					e.printStackTrace();
				}
				if (pkcs10 == null) {
					return MessageManager.getInstance(context).buildMessageReturn(-1, "pkcs10 == null", null);
				}
				// On success the payload is a one-element array holding code, pkcs10 and rodam
				// echoed back as r.
				JSONArray array = new JSONArray();
				JSONObject json = new JSONObject();
				try {
					json.put("code", SignatureCodeGenerator.generateCode(rodam, key));
					json.put("pkcs10", pkcs10);
					json.put("r", rodam);
					array.put(json);
				} catch (JSONException e) {
					Log.d("创建公私钥调用结果异常");
				}
				result = MessageManager.getInstance(context).buildMessageReturn(1, null, array);
			}
		}
		return result;
	}

}
