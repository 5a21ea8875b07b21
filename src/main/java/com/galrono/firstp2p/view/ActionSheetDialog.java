/*
 * Wraps an ActionSheetView in a full-window transparent dialog whose content is swapped in through
 * setContent and pinned to the sheet's bottom edge. show, dismiss and dismissImmediately all do
 * nothing once the owning activity is finishing. show also posts an ActivityFinishCheckRunnable
 * 200 ms later. dismiss does not close the dialog directly: it passes an ActionSheetCancelAdapter
 * to the sheet's own dismiss, while dismissImmediately closes the dialog at once through the base
 * Dialog.
 */
package com.galrono.firstp2p.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.R;

public class ActionSheetDialog extends Dialog {

    ActionSheetView sheet;
    Activity activity;

    public ActionSheetDialog(Activity activity) {
        super(activity, R.style.FullTransparentDialogTheme);
        this.activity = activity;
        sheet = new ActionSheetView(activity);
        // Clicks that reach the sheet view itself go to a DialogDismissClickListener bound to this
        // dialog.
        sheet.setOnClickListener(new DialogDismissClickListener(
                this));
        setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
            new Handler().postDelayed(
                    new ActivityFinishCheckRunnable(this),
                    200);
        }
    }

    @Override
    public void dismiss() {
        if (!activity.isFinishing()) {
            sheet.dismiss(new ActionSheetCancelAdapter(this));
        }
    }

    public void dismissImmediately() {
        // Only a dialog that is showing and whose activity is still alive is closed; every other
        // case returns without touching the window.
        if (!isShowing() || activity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    public void setContent(View content, RelativeLayout.LayoutParams params, boolean isDim) {
        // Clearing first keeps at most one content child, so each call replaces the previous
        // content.
        sheet.removeAllViews();
        // The caller's params object is changed in place, so the rule stays on it after this call.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sheet.setDimBackground(isDim);
        sheet.addView(content, params);
    }
}
