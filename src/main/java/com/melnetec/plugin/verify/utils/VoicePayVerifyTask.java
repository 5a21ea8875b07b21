/*
 * Opens VoicePayResultActivity for a result, passing the two display fields of a VoicePayModel and
 * the caller's ResultReceiver. The result comes back to the given activity's onActivityResult
 * under the given requestCode.
 */
package com.melnetec.plugin.verify.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;

import com.melnetec.plugin.verify.activity.VoicePayResultActivity;
import com.melnetec.plugin.verify.model.VoicePayAuth;
import com.melnetec.plugin.verify.model.VoicePayModel;

/**
 * 语音验证：打开拨打电话、输入金额的提示页
 */
public class VoicePayVerifyTask {

    private Activity activity;
    private VoicePayModel model;
    private int requestCode = 11104;
    private ResultReceiver receiver;

    public VoicePayVerifyTask(Activity activity, VoicePayModel model, int requestCode, ResultReceiver receiver) {
        this.activity = activity;
        this.model = model;
        this.requestCode = requestCode;
        this.receiver = receiver;
    }

    public void navigate() {
        // Only the call text and the amount are copied into a new VoicePayAuth; the rest of the
        // model stays here.
        VoicePayAuth auth = new VoicePayAuth();
        auth.ivrShowMsg = model.ivrShowMsg;
        auth.ivrAuthAmount = model.ivrAuthAmount;
        Intent intent = new Intent(activity, VoicePayResultActivity.class);
        intent.putExtra("voice_pay_auth", auth);
        // Passed on unchanged under key_receiver, so the next page gets the caller's receiver.
        intent.putExtra("key_receiver", receiver);
        activity.startActivityForResult(intent, requestCode);
    }
}
