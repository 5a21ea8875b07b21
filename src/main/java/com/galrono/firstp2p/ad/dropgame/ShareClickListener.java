/*
 * On a share tap, builds a share bean from the current score, the reward lines and the logged-in
 * user's mobile number, passes it to TabNewMainActivity through CommonUtil.invokeCallBack with
 * code 41, then dismisses the dialog.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.view.View;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.bean.DropGameShareBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.DropGameRewardVo;

class ShareClickListener extends DebouncedClickListener {
    final DropGameAdController.DropGameDialog dialog;
    final DropGameRewardVo reward;

    ShareClickListener(DropGameAdController.DropGameDialog dialog,DropGameRewardVo reward) {
        this.dialog = dialog;
        this.reward = reward;
    }

    @Override
    public void onSafeClick(View v) {

        int score = dialog.score.score;
        StringBuffer rewards = new StringBuffer();
        // Joined the same way as on the result screen, with no trailing newline; rewards A and B
        // give "A\nB".
        for (int i = 0; i < reward.mRewards.size(); i++) {
            rewards.append(reward.mRewards.get(i));
            if (i != reward.mRewards.size() - 1) {
                rewards.append("\n");
            }
        }

        DropGameShareBean gameShareBean = new DropGameShareBean();
        gameShareBean.setGameScore(score + "");
        gameShareBean.setGameReward(rewards.toString());
        gameShareBean.setPhoneNum(UserInfoUtil.getUserinfo().getMobile());

        CommonUtil.invokeCallBack(TabNewMainActivity.class, 41, new Object[] { gameShareBean });
        // Dismissing also removes any pending game runnables through DropGameDialog.dismiss.
        dialog.dismiss();
    }

}
