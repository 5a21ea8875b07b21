/*
 * Lists the hosting activity's degree or profession names and reports the tapped position back to
 * it. The host must be the personal info activity and arguments must be set, or the cast or
 * getArguments() call fails.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galrono.firstp2p.fragment.SafeDialogFragment;

import java.util.List;

/**
 * 学历/职业选择框：key_from 为 1 时列出学历，为 2 时列出职业，选中项交回个人信息页
 */
public class InfoChooseDialog extends SafeDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final StockPersonalInfoActivity activity = (StockPersonalInfoActivity) getActivity();
        // Any other key_from, including a missing key read as 0, shows professions.
        final boolean degree = getArguments().getInt("key_from") == 1;
        String[] names;
        if (degree) {
            List<com.galrono.firstp2p.stock.bean.StockDegreeBean> list = activity.getDegrees2();
            // A null list gives an empty array, so the loop is skipped and the dialog has no
            // items.
            names = new String[list == null ? 0 : list.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = list.get(i).getDegreeName();
            }
        } else {
            List<com.galrono.firstp2p.stock.bean.StockProfessionBean> list = activity.getProfessions2();
            names = new String[list == null ? 0 : list.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = list.get(i).getProfessionName();
            }
        }
        return new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (degree) {
                    // which is a position in the list read above, so it matches the host's data
                    // only while that list is unchanged.
                    activity.onDegreeSelected(which);
                } else {
                    activity.onProfessionSelected(which);
                }
            }
        }).create();
    }
}
