/*
 * Handles the buttons of a general dialog shown from StockMultiplyOpenActivity. Both buttons
 * dismiss the dialog. Confirm also opens LoginActivity with the "appmarkskey" extra set to
 * "StockEntrance".
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class GeneralDialogCallback
    implements DialogManager.DialogCallback
{

    final StockMultiplyOpenActivity owner;

    GeneralDialogCallback(StockMultiplyOpenActivity stockmultiplyopenactivity)
    {
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onCancel(GeneralDialogRespBean generaldialogrespbean)
    {
        generaldialogrespbean.getDialog().dismiss();
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generaldialogrespbean)
    {
        generaldialogrespbean.getDialog().dismiss();
        Intent intent = new Intent(owner.getActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("appmarkskey", "StockEntrance");
        intent.putExtras(bundle);
        owner.startActivity(intent);
        // Called right after startActivity so the login screen enters with login_in_anim; the 0
        // means the current screen has no exit animation.
        owner.getActivity().overridePendingTransition(R.anim.login_in_anim, 0);
    }
}
