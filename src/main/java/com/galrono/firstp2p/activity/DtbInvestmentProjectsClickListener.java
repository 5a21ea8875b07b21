/*
 * Click listener that calls CommonUtil.invokeCallBack for TabNewMainActivity with code 28, then
 * starts TabNewMainActivity.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class DtbInvestmentProjectsClickListener implements View.OnClickListener {
    final DtbInvestmentProjectsActivity activity;
    DtbInvestmentProjectsClickListener(DtbInvestmentProjectsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        CommonUtil.invokeCallBack(TabNewMainActivity.class, 28, new Object[0]);
        Intent it = new Intent(activity.getActivity(), TabNewMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing TabNewMainActivity in
        // the task.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(it);
    }
}
