/*
 * Handles the two buttons of a DialogManager dialog on the investment summary page. Confirm
 * creates a RedGiftHelper on the activity and shows its share view with the title, content and
 * button texts captured at construction. Cancel only dismisses the dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.RedGiftHelper;

    class GeneralDialogCallback implements DialogManager.DialogCallback {
        final P2PInvestmentSummaryActivity activity;
        final String title;
        final String content;
        final String okText;
        final String cancelText;

        GeneralDialogCallback(P2PInvestmentSummaryActivity activity, String title, String content, String okText, String cancelText) {
            this.activity = activity;
            this.title = title;
            this.content = content;
            this.okText = okText;
            this.cancelText = cancelText;
        }

        @Override
        public void onConfirm(GeneralDialogRespBean data) {
            // Every confirm stores a new helper in activity.releaser, replacing any earlier one.
            activity.releaser = new RedGiftHelper(activity.getContext());
            activity.releaser.showShare(activity.getContext(), title, content, okText, cancelText);
            // The dialog is dismissed only after showShare has been called.
            data.getDialog().dismiss();
        }

        @Override
        public void onCancel(GeneralDialogRespBean data) {
            data.getDialog().dismiss();
        }
    }
