/*
 * Opens a fixed PDF document in PDFActivity when the attached view is tapped, launching from the
 * insurance fragment's base activity.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.activity.PDFActivity;

class DisclaimerClickListener implements View.OnClickListener {
    final InsuranceFragment fragment;

    DisclaimerClickListener(InsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The title and address are constants, so every tap opens the same document, whatever view
        // was clicked.
        fragment.getBaseActivity().startActivity(PDFActivity.createIntent(fragment.getBaseActivity(),
                "《示例金融平台免责声明》",
                "http://static.finance-app.example/attachment/201610/24/14/4a85839efd69b4dda7c6736b99f6e711/b7065b8a570cf6d8da19a1d50614a9ca.pdf"));
    }
}
