/*
 * Collects the options for a general dialog: title, message, confirm and cancel button texts, a
 * color, a text size, a cancelable flag, an image type, an optional content view and a
 * DialogManager.DialogCallback. The nested DialogListener adapts that callback for dialogs where
 * only confirm needs any work.
 */
package com.galrono.firstp2p.bean;

import android.view.View;

import com.galrono.firstp2p.util.DialogManager;

public class GeneralDialogBean {
    /**
     * Unset texts stay null and color and text size stay -1; cancelable starts false and imgtype
     * starts at 1.
     */
    String str_title = null;
    String str_message = null;
    String str_okbtn = null;
    String str_cancelbtn = null;
    int int_color = -1;
    int int_textsize = -1;
    boolean cancelable = false;
    DialogManager.DialogCallback listener;
    int imgtype = 1;

    public int getImgtype() {
        return imgtype;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public DialogManager.DialogCallback getListener() {
        return listener;
    }

    public void setListener(DialogManager.DialogCallback listener) {
        this.listener = listener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    public String getStr_message() {
        return str_message;
    }

    public void setStr_message(String str_message) {
        this.str_message = str_message;
    }

    public String getStr_okbtn() {
        return str_okbtn;
    }

    public void setStr_okbtn(String str_okbtn) {
        this.str_okbtn = str_okbtn;
    }

    public String getStr_cancelbtn() {
        return str_cancelbtn;
    }

    public void setStr_cancelbtn(String str_cancelbtn) {
        this.str_cancelbtn = str_cancelbtn;
    }

    public int getInt_color() {
        return int_color;
    }

    public void setInt_color(int int_color) {
        this.int_color = int_color;
    }

    public int getInt_textsize() {
        return int_textsize;
    }

    public void setInt_textsize(int int_textsize) {
        this.int_textsize = int_textsize;
    }

    /**
     * Public field with no getter or setter; it starts null.
     */
    public View mContentView;

    /**
     * Listener for dialogs that only act on confirm: either button closes the dialog, and confirm
     * then runs onButtonConfirm.
     */
    public static abstract class DialogListener
            implements com.galrono.firstp2p.util.DialogManager.DialogCallback {
        public abstract void onButtonConfirm();

        @Override
        public void onConfirm(GeneralDialogRespBean bean) {
            // The dialog is dismissed before onButtonConfirm is called, and both steps rely on
            // bean.getDialog() returning the dialog being handled.
            bean.getDialog().dismiss();
            onButtonConfirm();
        }

        @Override
        public void onCancel(GeneralDialogRespBean bean) {
            // Cancel only dismisses; subclasses get no hook for it unless they override onCancel.
            bean.getDialog().dismiss();
        }
    }
}
