/*
 * Opens the fund license document in PDFActivity when the license link in the channel list footer
 * is tapped. It reaches the fragment through the ChannelCallback that created it.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.DebouncedClickListener;

class LicenseClickListener extends DebouncedClickListener{
    final ChannelCallback callback;

    LicenseClickListener(ChannelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSafeClick(View v) {
        callback.fragment.getBaseActivity().startActivity(PDFActivity.createIntent(callback.fragment.getBaseActivity(), "企业法人营业执照", SiteConfig.getFundLicenseUrl()));
    }
}
