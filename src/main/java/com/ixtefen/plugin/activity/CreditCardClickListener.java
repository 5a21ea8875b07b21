/*
 * Slot listener for one bound credit card: a tap opens a confirm dialog. The dialog's two button
 * listeners reach the activity and this card through this object.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

import com.ixtefen.plugin.model.WalletCardInfoModel;
import com.ixtefen.plugin.utils.WalletUtils;

class CreditCardClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;
    /**
     * The card captured when the slot was set up; the confirm listener reads its bankCardId.
     */
    final WalletCardInfoModel cardInfo;

    CreditCardClickListener(WXWalletCardManageActivity activity, WalletCardInfoModel cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        // 解绑
        WalletUtils.showConfirmCancelDialog(activity.context, "提示：解绑后，如要添加新消费卡，需要重新进行验证", "取消", "确认解绑",
                new UnbindConfirmClickListener(this), new UnbindCancelClickListener(this));

    }
}
