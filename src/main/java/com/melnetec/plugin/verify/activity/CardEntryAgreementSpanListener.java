/*
 * Sends VerifyConstants.getCurrUrl plus /service_kjzf.html and a localized title to WebAppActivity
 * as the "url" and "title" extras. It builds the same intent as BoundCardAgreementSpanListener,
 * but for the card-entry layout.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;

import com.melnetec.plugin.activity.WebAppActivity;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.ClickSpan;

/**
 * Opens the fast-pay user agreement in the in-app web view.
 */
class CardEntryAgreementSpanListener implements ClickSpan.onSpanClickListener {
    final FastPayVerifyActivity activity;

    CardEntryAgreementSpanListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpanClick() {
        Intent intent = new Intent(activity.mContext, WebAppActivity.class);
        // The base is read at tap time, so a changed current URL applies to the next tap.
        intent.putExtra("url", VerifyConstants.getCurrUrl() + "/service_kjzf.html");
        intent.putExtra("title", ResourceUtils.getString(activity.mContext, "rz_title_user_protocol"));
        activity.startActivity(intent);
    }
}
