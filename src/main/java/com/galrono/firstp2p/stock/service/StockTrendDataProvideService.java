/*
 * Bound service that polls market snapshot and tick data through the WebSocket request helper for
 * subscribed stock codes and passes each answer to the listeners of that code. subscribe
 * lowercases the code, adds the listener to that code's list and starts a handler loop that
 * requests every code every 5 seconds. Each request gets a callback bound to its code, and the
 * callback reads the listener lists when the answer arrives. unsubscribe removes a listener from
 * every code and prunes empty codes; once none remain, the service stops itself.
 */
package com.galrono.firstp2p.stock.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 行情数据订阅服务
 */
public class StockTrendDataProvideService extends Service {
    private SubscriptionBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) binder = new SubscriptionBinder();
        return binder;
    }

    @Override
    public void onDestroy() {
        if (binder != null) binder.release();
        super.onDestroy();
    }

    public class SubscriptionBinder extends Binder {

        /**
         * Keyed by the lowercased code; each list has no duplicates, and updateServiceState
         * removes lists that become empty.
         */
        HashMap<String, List<TrendListener>> listeners = new HashMap<>();

        /**
         * Not checked for duplicates, so a listener appears once per subscribe call; every error
         * goes to all of them, whatever code they follow.
         */
        List<TrendErrorListener> errorListeners = new ArrayList<>();

        /**
         * 订阅数据
         *
         * @param code     股票代码
         * @param listener 监听器
         */
        public void subscribe(String code, TrendListener listener) {
            if (TextUtils.isEmpty(code) || listener == null) return;
            // Codes must have exactly 8 characters, because requestTicks splits them into a
            // 2-character market code and the rest.
            if (code.length() != 8) return;
            code = code.toLowerCase(Locale.ENGLISH);
            if (!listeners.containsKey(code)) listeners.put(code, new ArrayList<TrendListener>());
            List<TrendListener> list = listeners.get(code);
            if (!list.contains(listener)) list.add(listener);
            if (listener instanceof TrendErrorListener) {
                errorListeners.add((TrendErrorListener)listener);
            }
            updateServiceState();
            // Starting an already running loop does nothing, so repeated subscriptions do not
            // multiply the 5-second cycle.
            startPolling();
        }

        /**
         * 解除订阅
         *
         * @param listener
         */
        public void unsubscribe(TrendListener listener) {
            // Removes the listener from every code list that contains it.
            Set<String> keySet = listeners.keySet();
            for (String key : keySet) {
                List<TrendListener> list = listeners.get(key);
                // Lists that become empty stay here until updateServiceState removes them.
                list.remove(listener);
            }
            if (listener instanceof TrendErrorListener) {
                // Removes every occurrence, one per subscribe call.
                while (errorListeners.remove(listener)) { }
            }
            updateServiceState();
        }

        public void stopPolling() {
            if (polling) {
                polling = false;
                // Removing the pending delayed message ends the loop, since each message schedules
                // the next one.
                pollHandler.removeMessages(0);
            }
        }

        void release() {
            // Clearing the subscriptions leaves later callbacks with no list, so late answers are
            // dropped.
            listeners.clear();
            stopPolling();
        }

        private boolean polling;

        /**
         * Each message requests snapshots and ticks for all current codes through send, then
         * schedules the next message 5000 ms later; startPolling sends the first one with no
         * delay.
         */
        private Handler pollHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                requestSnapshots(true);
                requestTicks(true);
                sendEmptyMessageDelayed(0, 5000L);
            }
        };

        public void startPolling() {
            if (!polling) {
                polling = true;
                pollHandler.sendEmptyMessage(0);
            }
        }

        /**
         * Requests everything once through sendImmediately, outside the poll schedule.
         */
        public void refreshAll() {
            requestSnapshots(false);
            requestTicks(false);
        }

        private WebSocketRequestHelper requestHelper = WebSocketRequestHelper.getInstance();

        private void updateServiceState() {
            if (listeners.size() > 0) {
                Iterator<String> i = listeners.keySet().iterator();
                // Removing through the iterator drops empty codes during iteration without a
                // ConcurrentModificationException.
                while (i.hasNext()) {
                    String key = i.next();
                    if (listeners.get(key).isEmpty()) i.remove();
                }
            }

            if (listeners.size() == 0) {
                StockTrendDataProvideService.this.stopSelf();
            } else {
                // startService keeps the service alive after clients unbind, for as long as any
                // code is subscribed.
                startService(new Intent(StockTrendDataProvideService.this, StockTrendDataProvideService.class));
            }
        }

        private void requestSnapshots(boolean onlyPolling) {
            Set<String> codes = listeners.keySet();
            for (String code : codes) {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("code", code);
                SnapshotCallback callback = new SnapshotCallback(this, code);
                // onlyPolling picks send for the scheduled poll and sendImmediately for an
                // explicit refresh.
                if (onlyPolling) requestHelper.send("hq.getsnapshot", param, StockMarketSnapshotResponse.class, callback);
                else requestHelper.sendImmediately("hq.getsnapshot", param, StockMarketSnapshotResponse.class, callback);
            }
        }

        final void requestTicks(boolean onlyPolling) {
            Set<String> codes = listeners.keySet();
            for (String code : codes) {
                HashMap<String, String> param = new HashMap<String, String>();
                // For example, "sh600000" is sent as market "sh" and stock "600000".
                param.put("stockCode", code.substring(2));
                param.put("marketCode", code.substring(0, 2));
                TickCallback callback = new TickCallback(this, code);
                if (onlyPolling) requestHelper.send("hq.gettick", param, StockMarketTickResponse.class, callback);
                else requestHelper.sendImmediately("hq.gettick", param, StockMarketTickResponse.class, callback);
            }
        }
    }

    /**
     * 行情数据获取结果监听器
     */
    public interface TrendListener {
        /**
         * 获取数据成功
         *  @param tickResponse 指定股票的快照成绩
         *
         */
        void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem tickResponse);

        /**
         * 获取数据成功
         *
         * @param tickResponse 指定股票的分笔成绩
         */
        void onTicks(List<StockMarketTickResponse.TickItem> tickResponse);
    }

    public interface TrendErrorListener extends TrendListener {
        void onError(int errorCode, String errorMsg);
    }
}
