/*
 * Adapts engine notifications into Android Handler messages: type becomes what, the text becomes
 * obj, and the two longs become arg1 and arg2, delivered on the handler's thread.
 */
package com.evvirio.vchat.api;

import android.os.Handler;
import android.os.Message;

import com.selmelin.vchatengine.VChatEngineMessageListener;
import com.lidroid.xutils.util.LogUtils;

public class MessageNotifyCotroller implements VChatEngineMessageListener
{
    private Handler handler;
    public MessageNotifyCotroller(Handler handler){
        this.handler = handler;
    }

    @Override
    public void OnMessageNotify(int type, String msg, long arg0,
                                long arg1) {
        Message message = new Message();
        message.what = type;
        message.obj = msg;
        // These narrowing casts keep only the low 32 bits, so 4294967297L arrives as 1.
        message.arg1 = (int)arg0;
        message.arg2 = (int)arg1;
        LogUtils.d("className"+this.getClass().getName());
        handler.sendMessage(message);
    }
}
