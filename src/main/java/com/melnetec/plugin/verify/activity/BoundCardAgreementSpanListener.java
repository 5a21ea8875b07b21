package com.melnetec.plugin.verify.activity;

import com.melnetec.plugin.activity.WebAppActivity;
import android.content.Intent;

import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;

/**
 * Opens the fast-pay agreement for the bound-card layout. The address is built from
 * VerifyConstants.getCurrUrl at tap time, and the title comes from the verify module's
 * ResourceUtils rather than the payment one.
 */
class BoundCardAgreementSpanListener
  implements ClickSpan.onSpanClickListener
{
  final FastPayVerifyActivity activity;

  BoundCardAgreementSpanListener(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSpanClick()
  {
    // Opens the fast-pay user agreement page in the in-app web view.
    Intent intent = new Intent(this.activity.mContext, WebAppActivity.class);
    intent.putExtra("url", VerifyConstants.getCurrUrl() + "/service_kjzf.html");
    intent.putExtra("title", ResourceUtils.getString(this.activity.mContext, "rz_title_user_protocol"));
    this.activity.startActivity(intent);
  }
}
