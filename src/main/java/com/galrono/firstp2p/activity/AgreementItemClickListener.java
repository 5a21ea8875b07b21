/*
 * Opens the document behind a tapped agreement row in a viewer chosen by the form of its content.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.FundAgreementVo;

/**
 * Click handler bound to one agreement row. The adapter and the row's value object are fixed when
 * the row's view is bound.
 */
class AgreementItemClickListener implements View.OnClickListener {
    final FundOpenAccoutAgreementActivity.AgreementAdapter adapter;

    final FundAgreementVo vo;

    AgreementItemClickListener(FundOpenAccoutAgreementActivity.AgreementAdapter adapter, FundAgreementVo vo) {
        this.adapter = adapter;
        this.vo = vo;
    }

    @Override
    public void onClick(View v) {
        // Content that CommonUtil.isPdf accepts opens in PDFActivity. Any other content opens in
        // TextActivity. Both viewers are titled with the row's display name and receive the raw
        // content string.
        if (CommonUtil.isPdf(vo.getContent())) {
            adapter.activity.startActivity(PDFActivity.createIntent(adapter.activity.getContext(), vo.getDisplayName(),
                    vo.getContent()));
        } else {
            adapter.activity.startActivity(TextActivity.createIntent(adapter.activity.getContext(), vo.getDisplayName(),
                    vo.getContent()));
        }
    }
}
