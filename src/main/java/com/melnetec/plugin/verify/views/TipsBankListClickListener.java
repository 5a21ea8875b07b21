/*
 * Opens the supported-bank page in WebAppActivity on a tap, handing it the url and title extras.
 * The address is built from VerifyConstants.getCurrUrl() at click time, so it follows the base URL
 * in effect then, not the one in effect when the dialog was made.
 */
package com.melnetec.plugin.verify.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetec.plugin.activity.WebAppActivity;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.utils.ResourceUtils;

// 跳转到支持的银行
class TipsBankListClickListener implements View.OnClickListener {

    final Context context;

    final TipsDialog dialog;

    TipsBankListClickListener(TipsDialog tipsDialog, Context context) {
        this.dialog = tipsDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Uses the dialog's context with no new-task flag, so that context must be an Activity.
        Intent intent = new Intent(this.context, WebAppActivity.class);
        // The page is the bank list under the current base URL, with a title from resources.
        intent.putExtra("url", VerifyConstants.getCurrUrl() + "/bankList.html");
        intent.putExtra("title", ResourceUtils.getString(this.context, "rz_title_support_bank_list"));
        this.context.startActivity(intent);
    }
}
