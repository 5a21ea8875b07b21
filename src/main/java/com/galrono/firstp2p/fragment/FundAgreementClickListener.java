/*
 * Opens one fund agreement after a debounced tap, choosing a PDF viewer or a plain-text viewer for
 * its content.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;
import com.galrono.firstp2p.activity.TextActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.FundAgreementVo;

class FundAgreementClickListener extends DebouncedClickListener {
    final FundInfoFragment fragment;
    final FundAgreementVo agreementVo;

    FundAgreementClickListener(FundInfoFragment fragment, FundAgreementVo agreementVo) {
        this.fragment = fragment;
        this.agreementVo = agreementVo;
    }

    @Override public void onSafeClick(View v) {
        // The content string serves both as a PDF address and as a text body; CommonUtil.isPdf
        // decides which, and the display name becomes the screen title either way.
        if (CommonUtil.isPdf(agreementVo.getContent())) {
            fragment.startActivity(PDFActivity.createIntent(fragment.getContext(), agreementVo.getDisplayName(), agreementVo.getContent()));
        } else {
            fragment.startActivity(TextActivity.createIntent(fragment.getContext(), agreementVo.getDisplayName(), agreementVo.getContent()));
        }
    }
}
