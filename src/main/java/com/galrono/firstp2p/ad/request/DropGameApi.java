/*
 * Sends the three requests of the drop game: fetching the activity resources, starting a round for
 * an activity, and claiming the reward for a score. Each request is dispatched on the activity's
 * request queue and answered by its own callback class, which reaches back through this object's
 * activity field. The start and reward requests first show a loading dialog, which their callbacks
 * dismiss on error. A failed reward claim goes through showRetryDialog and RetryDialogListener
 * back into requestReward with the same arguments, until a claim succeeds or the user gives up.
 */
package com.galrono.firstp2p.ad.request;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.vo.DropGameResourceVo;
import com.galrono.firstp2p.vo.DropGameRewardVo;
import com.galrono.firstp2p.vo.DropGameStartVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class DropGameApi {
    
    /**
     * Package-visible so the callbacks can check isFinishing and reach the dialog manager.
     */
    BaseActivity activity;
    
    public DropGameApi(BaseActivity activity) {
        this.activity = activity;
    }
    
    public void requestResources(ResultCallback<DropGameResourceVo> callback) {
        // Returns without a request when there is no callback or no logged-in user; the request
        // carries an empty parameter map and shows no loading dialog.
        if (callback == null || !UserInfoUtil.isLogin()) {
            return;
        }
        
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/GetFestivalActivitiesInfo");
        requestVo.requestDataMap = new HashMap<>();
        
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = DropGameResourceVo.class;
        RequestDispatcher.dispatch(requestVo, new ResourceCallback(this, activity, callback), activity.getRequestQueue());
    }
    
    public void startGame(DropGameResource game, ResultCallback<DropGameStartVo> callback) {
        if (callback == null) {
            return;
        }
        
        activity.getDialogManager().showLoading(false);
        
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/StartGame");
        requestVo.requestDataMap = new HashMap<>();
        // Numbers are sent as strings, e.g. activityId 42 becomes "42".
        requestVo.requestDataMap.put("id", "" + game.activityId);
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = DropGameStartVo.class;
        RequestDispatcher.dispatch(requestVo, new StartGameCallback(this, activity, callback), activity.getRequestQueue());
    }
    
    public void requestReward(final String ticket, final int score, final ResultCallback<DropGameRewardVo> callback) {
        if (callback == null) {
            return;
        }
        
        activity.getDialogManager().showLoading(false);
        
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("activity/GetAward");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("ticket", ticket);
        requestVo.requestDataMap.put("score", "" + score);
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = DropGameRewardVo.class;
        RequestDispatcher.dispatch(requestVo, new RewardCallback(this, activity, callback, ticket, score), activity.getRequestQueue());
    }

    /**
     * Builds a non-cancelable dialog: its confirm button repeats requestReward with the same
     * ticket and score, and its cancel button reports result code 1 with an empty array.
     */
    final void showRetryDialog(final String ticket, final int score, final ResultCallback<DropGameRewardVo> callback) {
        GeneralDialogBean dialogBean = new GeneralDialogBean();
        dialogBean.setCancelable(false);
        dialogBean.setStr_title("领奖失败");
        dialogBean.setStr_message("连接不太正常，请重试下吧！");
        dialogBean.setStr_okbtn("重试");
        dialogBean.setStr_cancelbtn("放弃领奖");
        dialogBean.setListener(new RetryDialogListener(this, ticket, score, callback));
        activity.getDialogManager().showDialog(dialogBean);
    }
}
