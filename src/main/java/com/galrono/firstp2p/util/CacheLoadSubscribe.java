/*
 * Turns one cache key into an Rx source: call casts the raw subscriber and passes it to emitCache.
 * emitCache reads the value through DataCacheUtil.readCache and emits it once before completing.
 * failOnMiss is fixed at construction and decides how a miss is reported.
 */
package com.galrono.firstp2p.util;

import rx.Observable;
import rx.Subscriber;

final class CacheLoadSubscribe implements Observable.OnSubscribe {
    final String cacheKey;
    final boolean failOnMiss;
    CacheLoadSubscribe(String key, boolean e){
        cacheKey=key;
        failOnMiss=e;
    }
    @Override
    public void call(Object subscriber) {
        emitCache((Subscriber) subscriber);
    }

    public void emitCache(Subscriber subscriber){
        Object cache = DataCacheUtil.readCache(cacheKey);
        if (StringUtil.isEmpty(cache)) { //没有缓存时按需报错
            // Without failOnMiss a miss only completes with no items, so the subscriber sees an
            // empty stream.
            if (failOnMiss) {
                subscriber.onError(new RuntimeException("Load Cache Failed"));
            }
            subscriber.onCompleted();
        }else {
            subscriber.onNext(cache);
            subscriber.onCompleted();
        }

    }
}
