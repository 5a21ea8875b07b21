/*
 * Reads and writes objects in the application's "deals" cache, keyed by a folder string. Writes
 * run on a CacheWriteThread. Reads run either at once through loadCache with a DataCallback, or as
 * an RxJava Observable from CacheLoadSubscribe that works on the io scheduler and delivers on the
 * Android main thread.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataCacheUtil {

    /** 实现CacheWriteThread执行于子线程 */
    public static void saveCache(String folder, Object obj) {
        new CacheWriteThread(folder, obj).start();
    }

    @SuppressWarnings("unchecked")
    static <T> T readCache(String folder) {

        try {
            return (T) CommonUtil.getObject(MobileApplication.myApplication, "deals", folder);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadCache(String folder, DataCallback callback) {
        Object obj = readCache(folder);

        // Null or an empty result, as judged by StringUtil.isEmpty, goes to onEmpty. Anything else
        // goes to onLoaded, on the calling thread.
        if (StringUtil.isEmpty(obj)) {
            callback.onEmpty();
        } else {
            callback.onLoaded(obj);
        }
    }
    
    public static <T> Observable loadObservable(String folder, boolean async) {
        Observable ob = Observable.create(new CacheLoadSubscribe(folder, async)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        return ob;
    }

    public interface DataCallback {
        void onLoaded(Object obj);

        void onEmpty();
    }

}
