/*
 * Keeps one process-wide connection that sends signed, URL-encoded key/value requests over a
 * websocket to the stock market server and hands each result to its callback. send builds a
 * PendingRequest, which adds a random requestseq id and a signature, and queues it. It then asks
 * connect to open a socket if one is needed. processQueue moves a queued request into
 * sentRequests, at most one per call and only while fewer than five are in flight. Connecting,
 * sending and callback delivery happen on the main looper, and calls from other threads are
 * reposted through mainHandler. failAll drains both collections with an error.
 */
package com.galrono.firstp2p.stock.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.util.NetworkUtils;

import java.net.ConnectException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.json.JSONObject;

/**
 * <pre>
 * Stock Web Socket Request Helper
 * 发送请求至服务器，并反馈结果至回调函数
 *
 * <pre>
 * ┌──────────────────────────┐
 * │ Timeout Timeout │
 * │ ▲ │
 * │ send || onResponse │
 * │   +-----------+  ||   +-----------+ │
 * │─▶│   socket  │──||──▶│ handlerMap│ │
 * │   +-----------+       +-----------+ │
 * └──────────────────────────┘
 */
public class WebSocketRequestHelper {
    /**
     * getInstance throws this away and builds a new one once autoReconnect is false.
     */
    private static WebSocketRequestHelper instance;
    private URI serverUri;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * connect replaces this whenever the current socket is neither open nor still waiting to
     * connect.
     */
    WebSocketClient socket;

    /**
     * This Handler binds to the constructing thread's looper, so the reposts in connect,
     * processQueue and the delivery methods reach the main thread only if the helper is first
     * built there.
     */
    Handler mainHandler = new Handler();

    /**
     * pendingRequests is a FIFO of requests not yet sent; sentRequests holds in-flight requests
     * keyed by requestId, in send order.
     */
    LinkedList<PendingRequest> pendingRequests = new LinkedList<>();
    LinkedHashMap<String, PendingRequest> sentRequests = new LinkedHashMap<>();

    /**
     * While false, connect does nothing; while reconnecting is true, enqueueRequest skips connect.
     */
    boolean autoReconnect = true;
    boolean reconnecting, enabled;
    long reconnectDelay = 5000l;


    private WebSocketRequestHelper() {
        try {
            // If the URL fails to parse, serverUri stays null, and from then on connect fails
            // every queued request.
            serverUri = new URI(Constant.getStockMarketServerUrl());
            connectivityReceiver = new ConnectivityReceiver();
            // Every connectivity change is routed to ConnectivityReceiver, which closes an open
            // socket when the network is lost.
            MobileApplication.myApplication.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            connect();
        } catch (URISyntaxException e) {
            AppLog.logError("WebSocketRequestHelper", "Url格式不合法");
        }
    }

    public static WebSocketRequestHelper getInstance() {
        // An instance whose autoReconnect is false is replaced by a fresh one with empty queues;
        // requests held by the old instance stay with it.
        if (instance != null && instance.autoReconnect == false) {
            instance = null;
        }
        if (instance == null) {
            synchronized (WebSocketRequestHelper.class) {
                if (instance == null) {
                    instance = new WebSocketRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求
     *
     * @param cmd
     * @param data
     * @param responseClass
     * @param callback
     * @param <ResponseClass>
     * @return
     */
    public <ResponseClass> Cancelable send(String cmd, Map<String, String> data, Class responseClass, ResponseCallback<ResponseClass> callback) {
        // The caller's map is changed in place: the common fields and, later, requestseq are added
        // to it.
        if (data == null) {
            data = new HashMap<>();
        }
        // These common fields overwrite any keys of the same name that the caller supplied.
        data.put("cmd", cmd);
        data.put("OS", "Android");
        data.put("VERSION", "" + CommonUtil.getVersionCode(MobileApplication.myApplication));
        data.put("APIVERSION", "1");
        data.put("CHANNEL", "" + CommonUtil.getChannel());
        data.put("DEVICESID", "" + CommonUtil.getDeviceId());
        data.put("DEVICESTYPE", "" + CommonUtil.getDeviceType());

        PendingRequest pendingRequest = new PendingRequest(data, responseClass, callback);
        enqueueRequest(pendingRequest);
        return pendingRequest;
    }

    public <ResponseClass> Cancelable sendImmediately(String cmd, Map<String, String> data, Class responseClass, ResponseCallback<ResponseClass> callback) {
        // Clearing reconnecting makes enqueueRequest call connect even if a reconnect was flagged.
        reconnecting = false;
        return send(cmd, data, responseClass, callback);
    }


    /**
     * pending the request, waiting for socket connecting.
     *
     * @param request
     */
    private void enqueueRequest(PendingRequest request) {
        AppLog.logError("WebSocketRequestHelper", "sendInternal will send " + request.payload);
        this.pendingRequests.add(request);
        // When reconnecting is set, no connect is attempted, but processQueue still runs and sends
        // if a socket is already open.
        if (!reconnecting) {
            connect();
        }
        processQueue();
    }

    /**
     * process the pending request
     */
    final void processQueue() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new SendQueueRunnable(this));
            return;
        }
        // Every pass rearms the idle timer, even when nothing gets sent.
        resetIdleTimer();
        if (socket != null && socket.getConnection().isOpen()) {
            // At most five requests are in flight and each call sends at most one; for example,
            // with five outstanding, new requests wait until a later pass, such as the one cancel
            // makes, frees a slot.
            if (sentRequests.size() < 5) {
                if (!pendingRequests.isEmpty()) {
                    PendingRequest request = pendingRequests.poll();
                    // The 30-second timeout starts only when the request leaves the queue, so time
                    // spent waiting in the queue does not count.
                    request.startTimeout();
                    sentRequests.put(request.requestId, request);
                    AppLog.logError("WebSocketRequestHelper", "Send :" + request.payload);
                    socket.send(request.payload);
                }
            }
        }
    }

    /**
     * open the socket connect
     */
    final void connect() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new ConnectRunnable(this));
            return;
        }

        if (!autoReconnect) {
            return;
        }

        // An empty queue opens no socket and clears reconnecting, so a connection is made only
        // when there is work.
        if (pendingRequests.isEmpty()) {
            reconnecting = false;
            return;
        }

        // An existing socket is reused while it is open or still connecting; for example, a closed
        // or closing socket is replaced by a new client.
        if (socket == null || !(socket.getConnection().isOpen() || socket.getConnection().getReadyState() == WebSocket.READYSTATE.NOT_YET_CONNECTED)) {
            if (serverUri != null) {
                socket = new StockSocketClient(this, serverUri, new Draft_17(), null, 15000);
                socket.connect();
            }
        }
        // A null serverUri means the constructor could not parse the URL, so the queued requests
        // are failed at once instead of waiting.
        if (serverUri == null) {
            failAll(new RuntimeException("Url格式不合法"));
        }
    }

    /**
     * close all connect
     *
     * @param e
     */
    synchronized void failAll(Exception e) {
        // In-flight requests are failed before queued ones, and each is removed through its
        // iterator while the loop walks the collection.
        for (Iterator<PendingRequest> iter = this.sentRequests.values().iterator(); iter.hasNext();) {
            PendingRequest pendingRequest = iter.next();
            pendingRequest.onFailure(e);
            iter.remove();
        }

        for (Iterator<PendingRequest> iter = this.pendingRequests.iterator(); iter.hasNext();) {
            PendingRequest pendingRequest = iter.next();
            pendingRequest.onFailure(e);
            iter.remove();
        }

        resetIdleTimer();
    }

    /**
     * the callback after request
     *
     * @param <ResponseClass>
     */
    public interface ResponseCallback<ResponseClass> {
        /**
         * Called on the main looper after the response is parsed into the requested class.
         */
        public void onSuccess(ResponseClass response);

        /**
         * Codes used here: 1002 when the response cannot be parsed, 1000 for a ConnectException,
         * 999 for any other failure.
         */
        public void onError(int codeStatus, String msg);
    }

    public interface Cancelable {
        /**
         * Returns true only if the request was still queued; a request already sent is dropped
         * from sentRequests but still reports false.
         */
        public boolean cancel();
    }

    class PendingRequest implements Cancelable {
        /**
         * A random UUID, sent as requestseq and used as the key in sentRequests.
         */
        String requestId;
        private String payload;
        private Class responseClass;
        ResponseCallback callback;
        private Handler timeoutHandler;
        private Runnable timeoutRunnable;

        public PendingRequest(Map<String, String> data, Class responseClass, ResponseCallback callback) {
            // This Handler binds to the looper of the thread that calls send.
            this.timeoutHandler = new Handler();
            this.timeoutRunnable = new RequestTimeoutRunnable(this);

            if (data == null) {
                data = new HashMap<String, String>();
            }

            this.requestId = UUID.randomUUID().toString();
            // requestseq is added before signing, so the signature covers it.
            data.put("requestseq", requestId);

            String sign = StockUtils.signParams(data);
            StringBuffer dataBuffer = new StringBuffer();
            if (data != null && data.size() > 0) {
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    // The order follows the HashMap's iteration order, and Uri.encode turns a
                    // space into %20; for example, {cmd=a b, OS=Android} may become
                    // "cmd=a%20b&OS=Android&".
                    dataBuffer.append(key).append("=").append(urlEncode(data.get(key))).append("&");
                }
                // Removing the trailing '&' gives a payload like "k1=v1&k2=v2&signature=" followed
                // by the signature, which is appended without encoding.
                dataBuffer.replace(dataBuffer.length() - 1, dataBuffer.length(), "");
            }
            dataBuffer.append("&signature=").append(sign);

            this.payload = dataBuffer.toString();
            this.responseClass = responseClass;
            this.callback = callback;
        }

        private String urlEncode(String content) {
            return Uri.encode(content);
        }

        void onResponse(JSONObject data) {
            // The timeout is cancelled first so the timer cannot fire after a reply has arrived.
            timeoutHandler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new DeliverResponseRunnable(this, data));
                    return;
                }

                Object response = null;
                try {
                    // If fastjson cannot map the reply onto responseClass, onError(1002) is
                    // reported and onSuccess is never called.
                    response = JSON.parseObject(data.toString(), responseClass);
                } catch (Exception e) {
                    callback.onError(1002, "数据异常");
                    return;
                }
                callback.onSuccess(response);
            }
        }

        /**
         * callback exception
         *
         * @param e
         */
        void onFailure(Exception e) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(new DeliverFailureRunnable(this, e));
                    return;
                }

                // Both cases show the same message; only the code tells a ConnectException (1000)
                // apart from other errors (999).
                if (e instanceof ConnectException) {
                    callback.onError(1000, "无法连接到网络");
                } else {
                    callback.onError(999, "无法连接到网络");
                }
            }
        }

        private void startTimeout() {
            timeoutHandler.postDelayed(timeoutRunnable, 30000);
        }

        @Override
        public boolean cancel() {
            // The request is removed from both collections, so a late reply or timeout no longer
            // finds it by requestId.
            boolean cancelled = pendingRequests.remove(this);
            sentRequests.remove(requestId);
            timeoutHandler.removeCallbacks(timeoutRunnable);

            // Running the queue again lets the slot this request freed go to the next waiting
            // request.
            processQueue();
            return cancelled;
        }
    }

    /**
     * some idle handle here
     */
    private Handler idleHandler = new IdleCloseHandler(this);

    private void resetIdleTimer() {
        // idle 3min after stop with server
        idleHandler.removeMessages(0);
        idleHandler.sendEmptyMessageDelayed(0, 180 * 1000);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a loss of connectivity is acted on; nothing reconnects here, and the next send
            // calls connect again.
            if (!NetworkUtils.isNetworkConnected(context)) {
                // close when disconnect the network
                if (socket != null && socket.getConnection().isOpen()) {
                    socket.close();
                }
            }
        }
    }
}
