package com.galrono.firstp2p.util;

import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.MessageUnReadCount;
import com.galrono.firstp2p.vo.RequestVo;

/**
 * Asks the server for the logged-in user's unread message and notice counts every pollInterval
 * seconds while polling is on. The server may change the interval: MessageUnReadCountCallback
 * then restarts the polling through handler (a PollHandler).
 */
public class MessagePoller {

    /** 轮询间隔（秒） */
    static int pollInterval = 30;

    final Handler handler = new PollHandler(this);
    PeriodicHandler periodicHandler;
    private final BaseActivity activity;

    public MessagePoller(BaseActivity activity) {
        this.activity = activity;
    }

    /** Starts polling (asking at once) or stops it. */
    public void setPolling(boolean polling) {
        if (periodicHandler != null) {
            periodicHandler.stop();
            periodicHandler = null;
        }
        if (polling) {
            request();
            periodicHandler = new PollTicker(this);
            periodicHandler.start();
        }
    }

    void request() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("message/unreadCount");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = MessageUnReadCount.class;
        RequestDispatcher.dispatch(requestVo, new MessageUnReadCountCallback(this, activity), activity.getHandler());
    }

    /** PeriodicHandler ticks every 3 s; a request goes out once pollInterval seconds have passed. */
    static class PollTicker extends PeriodicHandler {
        final MessagePoller poller;
        int elapsed;

        PollTicker(MessagePoller poller) {
            this.poller = poller;
        }

        @Override
        public void onTick() {
            elapsed += 3;
            if (elapsed >= pollInterval) {
                elapsed = 0;
                poller.request();
            }
        }
    }
}
