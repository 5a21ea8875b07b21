package com.android.thinkive.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.message.MessageManager;

import unnamed.CertificateRequestHandler;
import unnamed.ExitSdkHandler;
import unnamed.OpenWebMessageHandler;

/**
 * Starts the account-opening framework once per process: keeps a main-thread handler for work the
 * message handlers post, and registers the app's own message handlers by message number.
 */
public class ThinkiveInitializer {
    private static ThinkiveInitializer instance;

    private Handler handler;

    private ThinkiveInitializer() {
    }

    /**
     * synchronized so that concurrent first calls build one instance.
     */
    public static synchronized ThinkiveInitializer getInstance() {
        if (instance == null) {
            instance = new ThinkiveInitializer();
        }
        return instance;
    }

    public void initialze(Context context) {
        // Each call replaces the handler. getHandler returns null before the first initialze.
        handler = new Handler(Looper.getMainLooper());
        MessageManager manager = MessageManager.getInstance(context);
        // The numbers are the ones the handlers put in front of their error codes (-5011501,
        // -6000301); the exit handler reports none, so it takes the number next to open-web.
        manager.registerHandler(50114, new ExitSdkHandler());
        manager.registerHandler(50115, new OpenWebMessageHandler());
        manager.registerHandler(60003, new CertificateRequestHandler());
    }

    public Handler getHandler() {
        return handler;
    }
}
