/*
 * Builds and shows the stock module's dialogs. showGeneralDialog turns a GeneralDialogBean into a
 * StockDialogView dialog and routes its confirm button through GeneralDialogClickListener to the
 * bean's callback, handing that callback a response bean holding the dialog so it can dismiss it.
 * The two static methods inflate fixed layouts into an AlertDialog, wire the buttons, show it and
 * then size the window in dp.
 */
package com.galrono.firstp2p.stock.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.StockDialogView;

/**
 * 自定义所有对话框
 *
 */
public class DialogManager
{
    /**
     * Context for the general dialog and the source of the isActive check before showing.
     */
    private BaseActivity activity;

    public DialogManager(BaseActivity paramBaseActivity)
    {
        this.activity = paramBaseActivity;
    }

    /**
     * 通用的弹出框
     * @param dialogBean  参数为dialog设置类
     */
    public void showGeneralDialog(GeneralDialogBean dialogBean)
    {
        Dialog dialog = new Dialog(this.activity, R.style.noTitleDialog);
        StockDialogView dialogView = new StockDialogView(this.activity);
        // The response bean carries the dialog and its view to the bean's listener, which is how
        // that listener reaches the dialog to dismiss it.
        GeneralDialogRespBean dialogResp = new GeneralDialogRespBean();
        dialogResp.setDialog(dialog);
        dialogResp.setStockDialogContentView(dialogView);

        // An empty title leaves the view's default content; a non-empty title goes to setContent.
        if (!StringUtil.isEmpty(dialogBean.getStr_title()))
            dialogView.setContent(dialogBean.getStr_title());
        // Image types 1 and 2 pick their own drawables; any other value, including 0, falls back
        // to the third.
        if (dialogBean.getImgtype() == 1)
            dialogView.setImageResource(R.drawable.stockdialogimg1);
        else if (dialogBean.getImgtype() == 2)
           dialogView.setImageResource(R.drawable.stockdialogimg2);
        else
           dialogView.setImageResource(R.drawable.stockdialogimg3);

        dialogView.setConfirmListener(new GeneralDialogClickListener(this, dialogBean, dialogResp), dialogBean.getStr_okbtn());
        dialog.setCancelable(dialogBean.isCancelable());
        dialog.setContentView(dialogView.getRootView());
        // The dialog is shown only while the activity reports itself active; otherwise it is built
        // but never displayed.
        if ((this.activity.isActive()) && (!dialog.isShowing()))
            dialog.show();
    }

    /**
     * 自定义dailog
     * 参数：活动界面，标题，按钮的文字，按钮的点击事件，
     */
    public static void showCustomDialog(Context context, int titleResId, int okBtnResId, int cancelBtnResId, View.OnClickListener okBtnListener, View.OnClickListener cancelBtnListener) {
        View layout = View.inflate(context, R.layout.stock_custom_dialog, null);
        Dialog dialog = new AlertDialog.Builder(context).create();
        // Back presses and outside taps do not close it, so closing is left to the button
        // listeners.
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_content);
        tvTitle.setText(context.getString(titleResId));
        Button btnOk = (Button) layout.findViewById(R.id.btn_ok);
        btnOk.setText(context.getString(okBtnResId));
        btnOk.setOnClickListener(new CustomDialogOkClickListener(okBtnListener, dialog));
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        btnCancel.setText(context.getString(cancelBtnResId));
        btnCancel.setOnClickListener(new CustomDialogCancelClickListener(cancelBtnListener, dialog));
        // show() comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier; window attributes are then
        // changed on the shown dialog.
        dialog.show();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = CommonUtil.dpToPx(context, 270.0F);
        // Width is fixed at 270dp converted to pixels, while height follows the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 自定义info
     * 参数，活动的界面，标题的文字，内容的文字，按钮文本
     */
    public static void showInfoDialog(Context context, int titleResId, int contentResId, int okBtnResId) {
        View layout = View.inflate(context, R.layout.stock_info_dialog, null);
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvTitle.setText(context.getString(titleResId));
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        tvContent.setText(context.getString(contentResId));
        Button btnOk = (Button) layout.findViewById(R.id.btn_ok);
        btnOk.setText(context.getString(okBtnResId));
        btnOk.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = CommonUtil.dpToPx(context, 270.0F);
        // Both sides are fixed here, 270dp by 157dp, so the content must fit that box.
        params.height = CommonUtil.dpToPx(context, 157.0F);
        window.setAttributes(params);
    }
}
