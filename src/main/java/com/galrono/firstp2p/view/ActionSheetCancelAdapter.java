/*
 * Forwards an action sheet view's dismissal notice to the owning dialog, which then closes at
 * once.
 */
package com.galrono.firstp2p.view;

class ActionSheetCancelAdapter implements ActionSheetView.DismissListener {
    final  ActionSheetDialog owner ;
    ActionSheetCancelAdapter(ActionSheetDialog owner) {
        this.owner = owner;
    }


    @Override
    public void onDismissed() {
        owner.dismissImmediately();
    }
}
