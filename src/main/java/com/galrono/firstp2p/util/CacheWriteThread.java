/*
 * Writes one object to the application's "deals" cache under the given key on its own thread, so
 * the caller does not wait on file IO. A failed write is only printed.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;

import java.io.IOException;

final class CacheWriteThread extends Thread {
    final String key;
    final Object value;

    CacheWriteThread(String folder, Object obj) {
        super();
        key = folder;
        value = obj;
    }

    @Override
    public void run() {
        super.run();
        try {
            CommonUtil.putObject(MobileApplication.myApplication, "deals", key, value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
