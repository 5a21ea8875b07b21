package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.FundAgreementVo;

/**
 * Opens one agreement in a PDF viewer or a text viewer, chosen by its content.
 */
class AgreementItemClickListener implements View.OnClickListener {
    final FundOpenAccoutAgreementActivity.AgreementAdapter holder;

    final FundAgreementVo vo;

    AgreementItemClickListener(FundOpenAccoutAgreementActivity.AgreementAdapter holder, FundAgreementVo vo) {
        this.holder = holder;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // The content string is handed to either viewer unchanged, so whether it is treated as a
        // PDF decides which screen opens.
        if (CommonUtil.isPdf(vo.getContent())) {
            holder.activity.startActivity(PDFActivity.createIntent(holder.activity.getContext(), vo.getDisplayName(),
                    vo.getContent()));
        } else {
            holder.activity.startActivity(TextActivity.createIntent(holder.activity.getContext(), vo.getDisplayName(),
                    vo.getContent()));
        }
    }
}
