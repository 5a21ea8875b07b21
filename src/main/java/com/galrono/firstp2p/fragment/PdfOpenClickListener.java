/*
 * Opens a titled PDF from SiteConfig's fund qualification URL in PDFActivity when the base class
 * calls onSafeClick, starting it from the activity reached through the owning ChannelCallback's
 * fragment.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.DebouncedClickListener;

class PdfOpenClickListener extends DebouncedClickListener {

    final ChannelCallback owner;

    PdfOpenClickListener(ChannelCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = PDFActivity.createIntent(owner.fragment.getBaseActivity(), "基金销售业务资格证书", SiteConfig.getFundQualificationUrl());
        owner.fragment.getBaseActivity().startActivity(intent);
    }
}
