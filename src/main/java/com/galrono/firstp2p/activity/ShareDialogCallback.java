/*
 * Dialog callback on the VIP summary screen that shares content when confirmed. It creates a new
 * RedGiftHelper, stores it on the activity, and shows the share built from the fields it holds.
 * Both buttons dismiss the dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.RedGiftHelper;

class ShareDialogCallback implements DialogManager.DialogCallback {
    final VIPInvestmentSummaryActivity activity;
    final String shareContent;
    final String shareImage;
    final String shareTitle;
    final String shareUrl;

    /**
     * Arguments arrive in the order title, content, URL, image, but showShare below receives
     * title, URL, content, image. A change to either order must keep each field mapped by name.
     */
    ShareDialogCallback(VIPInvestmentSummaryActivity activity, String shareTitle, String shareContent, String shareUrl, String shareImage) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        this.activity.redGiftHelper = new RedGiftHelper(this.activity.getActivity());
        this.activity.redGiftHelper.showShare(this.activity.getActivity(), this.shareTitle, this.shareUrl, this.shareContent, this.shareImage);
        bean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }
}
