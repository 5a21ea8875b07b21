/*
 * Opens an agreement when its row is tapped. The content picks the screen: a PDF viewer when
 * CommonUtil.isPdf accepts it, and a text viewer otherwise.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;
import com.galrono.firstp2p.activity.TextActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.FundAgreementVo;

class FundAgreementClickListener implements View.OnClickListener {
  final FundAgreementAdapter adapter;
  final FundAgreementVo agreement;

  FundAgreementClickListener(FundAgreementAdapter adapter, FundAgreementVo agreement) {
    this.adapter = adapter;
    this.agreement = agreement;
  }

  @Override
  public void onClick(View v) {

    // Both branches pass the same display name and content; only the target activity differs.
    if (CommonUtil.isPdf(agreement.getContent())) {
      adapter.activity.startActivity(PDFActivity.createIntent(adapter.activity,
          agreement.getDisplayName(), agreement.getContent()));
    } else {
      adapter.activity.startActivity(TextActivity.createIntent(adapter.activity,
          agreement.getDisplayName(), agreement.getContent()));
    }
  }
}
