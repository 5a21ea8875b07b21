/*
 * Dispatches the video session's numeric messages to StockVideoActivity on the handler's thread.
 * Before the switch, msg.obj is wrapped in a new JSONObject under the key "obj", so parseOtherMsg
 * and handleResult receive the wrapped form. Failure codes either reset the state or cancel the
 * video, then show an error. Progress codes update the UI, store the agent id or start the agent
 * video, and several codes only log.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A customized handler to handle messages related with videoing.
 * 
 */
class VideoMessageHandler extends Handler {
    
    final StockVideoActivity activity;
    
    VideoMessageHandler(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 初始化传入的obj对象
        JSONObject extro = new JSONObject();
        try {
            // If put throws, msg.obj keeps its original value and the dispatch below still runs.
            extro.put("obj", msg.obj);
            msg.obj = extro;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            // Codes 151, 153 and 1017 reset the activity state and show one error message. Code
            // 1018 follows the same path with another message.
            case 151:
            case 153:
            case 1017:
                activity.resetState();
                activity.showErrorMessage("排队失败");
                break;
            case 1001:
                AppLog.logError("-----登陆成功3-----");
                break;
            case 1002:
                AppLog.logError("-----登录失败4-----");
                // Unlike the reset path, these failures call cancelVideo before the message, as do
                // 1005 and 1013.
                activity.cancelVideo();
                activity.showErrorMessage("登录失败");
                break;
            case 1004: {
                AppLog.logError("-----加入队列成功8-----");
                // waitNum stays "0" when parseOtherMsg returns null, and optInt also yields 0 for
                // a missing key, so showConnecting gets a number string in every case.
                String waitNum = "0";
                JSONObject seatObj = activity.parseOtherMsg(msg);
                if (seatObj != null) {
                    try {
                        waitNum = String.valueOf(seatObj.optInt("waitNum"));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.showConnecting(waitNum);
                break;
            }
            case 1005: {
                AppLog.logError("-----当前无坐席7-----");
                activity.cancelVideo();
                GeneralDialogBean dialogBean = new GeneralDialogBean();
                dialogBean.setStr_title(activity.getString(R.string.stock_video_nocustom));
                dialogBean.setStr_okbtn("确定");
                // The dialog has only an OK button, and its callback just dismisses it.
                dialogBean.setListener(new VideoHandlerDialogCallback(this));
                activity.getDialogManager().showGeneralDialog(dialogBean);
                break;
            }
            case 1006: {
                AppLog.logError("-----视频见证服务开始9-----");
                JSONObject successObj = activity.parseOtherMsg(msg);
                if (successObj != null) {
                    // A null parse result leaves the previously stored agentId unchanged.
                    activity.agentId = successObj.optString("agentId");
                }
                break;
            }
            case 1007:
                AppLog.logError("-----视频见证结束5-----");
                break;
            case 1008:
                AppLog.logError("-----视频见证结果-----");
                activity.handleResult(msg);
                break;
            case 1010:
                AppLog.logError("-----视频连接完成10-----");
                activity.enableSpeakerphone();
                activity.showVideoService();
                break;
            case 1012:
                AppLog.logError("-----视频服务器搜索成功,等待接通视频11-----");
                activity.startAgentVideo();
                break;
            case 1013:
                activity.cancelVideo();
                activity.showErrorMessage("获取服务列表失败");
                break;
            case 1015:
                AppLog.logError("-----连接关闭2-----");
                break;
            case 1016:
                AppLog.logError("-----请求终止视频1---------");
                break;
            case 1018:
                activity.resetState();
                activity.showErrorMessage("连接异常");
                break;
            case 1020:
                // Codes 1020 and 1021 both stop the agent through imApi.
                activity.imApi.StopAgent();
                break;
            case 1021:
                activity.imApi.StopAgent();
                break;
            default:
                break;
        }
    }

}
