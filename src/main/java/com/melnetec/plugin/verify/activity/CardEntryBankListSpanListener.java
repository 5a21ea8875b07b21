/*
 * Launches WebAppActivity with VerifyConstants.getCurrUrl plus /bankList_kj.html as the address
 * and the "rz_title_support_bank_list" string as the title, both read when the span is tapped.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;

import com.melnetec.plugin.activity.WebAppActivity;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.ClickSpan;

/**
 * Opens the list of banks that support fast pay in the in-app web view.
 */
class CardEntryBankListSpanListener implements ClickSpan.onSpanClickListener {
    final FastPayVerifyActivity activity;

    CardEntryBankListSpanListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick() {
        // The intent is built from activity.mContext, while startActivity is called on the
        // activity itself.
        Intent intent = new Intent(activity.mContext, WebAppActivity.class);
        intent.putExtra("url", VerifyConstants.getCurrUrl() + "/bankList_kj.html");
        intent.putExtra("title", ResourceUtils.getString(activity.mContext, "rz_title_support_bank_list"));
        activity.startActivity(intent);
    }
}
