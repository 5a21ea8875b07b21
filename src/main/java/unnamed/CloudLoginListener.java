/*
 * Handles the result of a cloud-platform login request for CloudLogin. A successful result is
 * stored with the owner's channel parameters in MemoryStorage, and then the activity named by
 * secPath is opened. A failed result or a network error shows a toast and reports failure through
 * owner.callback. The owner's params, context and callback must be set before a response arrives.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.storage.MemoryStorage;
import com.thinkive.android.ui.OpenMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class CloudLoginListener implements ResponseListener {

	private CloudLogin owner;

	CloudLoginListener(CloudLogin base) {
		this.owner = base;
	}

	@Override
	public final void onResponse(Object response) {
		// The response must be a JSONObject, or the cast throws ClassCastException.
		JSONObject json = (JSONObject) response;
		// A missing retCode defaults to 1, so it is handled as a failure with the default message.
		int retCode = json.optInt("retCode", 1);
		String retMsg = json.optString("retMsg", "未知异常");
		if (retCode == 0) {
			String systemCode = json.optString("systemCode");
			String systemSerial = json.optString("systemSerial");
			String secPath = json.optString("secPath");

			try {
				// Adds the request's ext parameter to the response, so the saved channelInfo
				// carries it too.
				json.put("ext", owner.params.get("ext"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 保存返回数据及渠道参数
			MemoryStorage spUtil = new MemoryStorage();
			spUtil.saveData("channelInfo", json.toString());
			spUtil.saveData("sec_name_en", (String) owner.params.get("sec_name_en"));
			spUtil.saveData("channel_userid", (String) owner.params.get("channel_userid"));
			spUtil.saveData("channel_key", (String) owner.params.get("channel_key"));
			Log.e("asos", json.toString());
			// All three fields must be non-empty. Otherwise only a toast is shown and neither
			// callback method runs.
			if (!TextUtils.isEmpty(secPath) && !TextUtils.isEmpty(systemCode) && !TextUtils.isEmpty(systemSerial)) {

				Intent intent = new Intent();
				intent.putExtra("url", secPath);
				// Android needs this flag when the activity is started from a context that is not
				// an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(owner.context, OpenMainActivity.class);
				owner.context.startActivity(intent);
				owner.callback.onSuccess();
			} else {
				Toast.makeText(owner.context, "云平台返回参数异常", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.context, retMsg, Toast.LENGTH_SHORT).show();
			owner.callback.onFair();
		}
	}

	@Override
	public final void onErrorResponse(Exception error) {
		// Transport errors are reported the same way as a non-zero retCode, through onFair.
		Toast.makeText(owner.context, "网络异常了，请检查您的网络设置", Toast.LENGTH_SHORT).show();
		owner.callback.onFair();

	}
}
