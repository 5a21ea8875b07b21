/*
 * Carries whether a dialog is shown, its button and message text, and a type that is TYPE_GOHOME
 * or TYPE_STAYHERE.
 */
package com.galrono.firstp2p.bean;

public class FundDialogBean {
    public static final int TYPE_GOHOME = 1;
    public static final int TYPE_STAYHERE = 2;
    /**
     * Defaults are not shown, both texts "-", and type TYPE_GOHOME, so an unset bean is hidden but
     * still shows placeholders if displayed.
     */
    boolean showdialog = false;
    String buttonstr = "-";
    String messagestr = "-";

    int type = TYPE_GOHOME;

    public boolean isShowdialog() {
        return showdialog;
    }

    public void setShowdialog(boolean showdialog) {
        this.showdialog = showdialog;
    }

    public String getButtonstr() {
        return buttonstr;
    }

    public void setButtonstr(String buttonstr) {
        this.buttonstr = buttonstr;
    }

    public String getMessagestr() {
        return messagestr;
    }

    public void setMessagestr(String messagestr) {
        this.messagestr = messagestr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
