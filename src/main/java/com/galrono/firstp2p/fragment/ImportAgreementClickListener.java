/*
 * Opens a fixed PDF document in PDFActivity when the attached view is tapped, launching from the
 * insurance fragment's base activity.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;

class ImportAgreementClickListener implements View.OnClickListener {
    final InsuranceFragment fragment;

    ImportAgreementClickListener(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Title and address are constants, so every tap opens the same document, whatever view was
        // clicked.
        fragment.getBaseActivity().startActivity(PDFActivity.createIntent(fragment.getBaseActivity(),
                "《示例金融用户导入协议》",
                "http://static.finance-app.example/attachment/201610/24/14/10247d58020232d88df384cf831853ca/383b215fae87917d1eade13138008d71.pdf"));
    }
}
