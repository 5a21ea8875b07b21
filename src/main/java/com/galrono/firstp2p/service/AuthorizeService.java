/*
 * A bound service that talks to clients through Messenger. A client binds and sends a message with
 * what=1. In the main package build, that message's bundle opens AuthorizeActivityWithUnlogin in a
 * fresh task, and the sender's replyTo is kept. A later start command with extras sends those
 * extras back to the kept client as a what=2 message. A reply can therefore happen only after a
 * client has sent what=1, and onDestroy drops the client.
 */
package com.galrono.firstp2p.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.galrono.firstp2p.activity.AuthorizeActivityWithUnlogin;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.util.AppKeys;

public class AuthorizeService extends Service {

	private Messenger serviceMessenger = null;
	/**
	 * Set only from a what=1 message in the main package and cleared in onDestroy.
	 */
	private Messenger clientMessenger = null; //与客户端通信的messenger
	
	/**
	 * 开启授权的Activity
	 */
	private void startAuthorizeActivity(Bundle bundle){
		Intent intent = new Intent(this,AuthorizeActivityWithUnlogin.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);     
	    // CLEAR_TASK together with NEW_TASK clears the target task before the activity starts.
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public AuthorizeService() {
		super();
		// The handler is created in the constructor, so it uses the looper of the thread that
		// constructs the service.
		serviceMessenger = new Messenger(new ServiceHandler());
	}

	@Override
	public void onCreate() {
		AppLog.logInfo("AuthorizeService -> onCreate");
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		AppLog.logInfo("AuthorizeService -> onBind");
		return serviceMessenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		AppLog.logInfo("AuthorizeService -> onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.logInfo("AuthorizeService -> onStartCommand");
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				// With no stored client, the extras are logged and dropped.
				if(clientMessenger != null){
					AppLog.logInfo("AuthorizeService向客户端回信");
					Message msg = Message.obtain();
					msg.what = 2;
					// The "msg" key written here overwrites any "msg" that came with the start
					// intent.
					bundle.putString("msg", "你好，客户端，我是AuthorizeService");
					msg.setData(bundle);
					try {
						clientMessenger.send(msg);
					} catch (RemoteException e) {
						e.printStackTrace();
						AppLog.logError("AuthorizeService向客户端发送信息失败: "+e.getMessage());
					}
				}else{
					AppLog.logInfo("clientMessenger is NULL");
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		AppLog.logInfo("AuthorizeService -> onDestroy");
		clientMessenger = null;
		super.onDestroy();
	}

	private class ServiceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			AppLog.logInfo("AuthorizeService ServiceHandler -> handleMessage");
			switch (msg.what) {
			case 1:
				// Outside the main package, what=1 messages are ignored entirely and replyTo is
				// not stored.
				if(AppKeys.isMainPackage()){
					Bundle bundle = msg.getData();
					if(bundle != null){
						AppLog.logInfo("AuthorizeService收到客户端如下信息: "+bundle.getString("msg"));
						startAuthorizeActivity(bundle);
					}
					// A new what=1 sender replaces the previous client, so only the latest sender
					// gets replies.
					clientMessenger = msg.replyTo;
				}
				break;
			default:
				break;
			}
		}
	}

}
