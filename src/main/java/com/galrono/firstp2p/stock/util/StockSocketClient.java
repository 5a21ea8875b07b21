package com.galrono.firstp2p.stock.util;

import java.net.ConnectException;
import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import com.galrono.firstp2p.common.AppLog;

class StockSocketClient extends WebSocketClient {
    final WebSocketRequestHelper owner;

    StockSocketClient(WebSocketRequestHelper owner, URI serverUri, Draft draft, Map<String, String> headers, int connecttimeout) {
        super(serverUri, draft, headers, connecttimeout);
        this.owner = owner;
    }

    /**
     * call on the socket thread
     *
     * @param handshakedata
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        AppLog.logError("WebSocketRequestHelper", "WebSocket connection open");
        // Sends the first queued request now that the socket is open; processQueue reposts itself
        // to the main thread. Each reply then sends the next.
        owner.processQueue();
        // Resets the backoff so the next drop starts again at 5 s.
        owner.reconnectDelay = 5000l;
        owner.reconnecting = false;
    }

    /**
     * call on the socket thread
     *
     * @param message
     */
    @Override
    public void onMessage(String message) {
        try {
            AppLog.logError("WebSocketRequestHelper", message);
            // Nothing awaits a reply, so the message is not parsed and unrequested pushes are
            // dropped.
            if (owner.sentRequests.size() == 0) {
                return;
            }

            JSONObject data = new JSONObject(message);
            String requestId = data.optString("requestseq");
            WebSocketRequestHelper.PendingRequest request = owner.sentRequests.get(requestId);
            // do not assert(request != null): could have cancelled when send
            if (request != null) {
                request.onResponse(data);
                // Removed only after dispatch, so the request keeps its send slot until its
                // callback is queued.
                owner.sentRequests.remove(requestId);
            }
        } catch (Exception e) {
            AppLog.logWarn(e.toString());
        }
        // Runs even after a parse error so the freed slot is reused.
        owner.processQueue();
    }


    /**
     * call on the socket thread
     *
     * @param code
     * @param reason
     * @param remote
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Every close, even the idle one, fails all outstanding requests through onError before
        // any reconnect is scheduled.
        AppLog.logError("WebSocketRequestHelper", "WebSocket connection close : code is " + code + " reason " + reason);

        // dispatch the error msg if occured at the last minute
        onError(new ConnectException("无法连接到网络"));

        if (owner.autoReconnect) {
            // reconnect: delay
            // 重连延迟开始时是5000，以后每次连接不成功延迟时是2的指数级增长
            owner.mainHandler.postDelayed(new ReconnectRunnable(this), owner.reconnectDelay);
            // the delay is at most 1 min
            owner.reconnectDelay = Math.min(60 * 1000l, owner.reconnectDelay * 2);
            owner.reconnecting = true;
        }
    }

    /**
     * call on the socket thread
     *
     * @param ex
     */
    @Override
    public void onError(final Exception ex) {
        AppLog.logError("WebSocketRequestHelper", "WebSocket error class " + ex.getClass().getSimpleName() + " message " + ex.getMessage());
        // 线程问题，切换到主线程再操作failAll
        // And all the pending request will haven't receive the server's response, so callback the error function.
        owner.mainHandler.post(new SocketErrorRunnable(this, ex));
    }
}
