/*
 * Service that hands each binding client a new OpenUDIDBinder built with this service.
 */
package cn.com.dorrario.android.udid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 提供OpenUDID绑定的Service
 *
 */
public class OpenUDID_service extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new OpenUDIDBinder(this);
	}
}
