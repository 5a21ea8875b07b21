/*
 * Binder that answers every transaction, whatever its code or input, by writing the stored id
 * string into the reply. It reads the same preferences file and key that OpenUDIDManager writes.
 */
package cn.com.dorrario.android.udid;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

/**
 * OpenUDID_service 的绑定对象：其他应用绑定后发起的调用都回复本应用保存的OpenUDID（尚未生成时为null）
 */
class OpenUDIDBinder extends Binder {
	private final Context context;

	OpenUDIDBinder(Context context) {
		this.context = context;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		// A null reply parcel is skipped. True is returned either way, so every transaction code
		// is reported as handled.
		if (reply != null) {
			reply.writeString(context.getSharedPreferences(OpenUDIDManager.PREFS_NAME, Context.MODE_PRIVATE)
					.getString(OpenUDIDManager.PREF_KEY, null));
		}
		return true;
	}
}
