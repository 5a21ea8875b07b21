/*
 * Handles the reply to the request FastPayNextClickListener sends and picks one of four outcomes
 * by status: a UnionPay confirm dialog, PostCodeActivity for SMS-code entry, an unsupported-bank
 * dialog, or the server's message. It reaches the screen only through the listener that built it,
 * and each dialog button handler it creates holds this callback so it can reach the same screen.
 * The progress dialog is closed before anything else on both the success and the failure path.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;

import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.FastPayPreAuth;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.CommonUtils;

class FastPayPreAuthCallback
  extends ModelCallback
{
  /**
   * The click listener that made this request; its activity field is the screen every outcome acts
   * on.
   */
  final FastPayNextClickListener listener;
  /**
   * Phone as read when next was tapped, empty when the phone field was missing or hidden.
   */
  final String phone;

  FastPayPreAuthCallback(FastPayNextClickListener listener, String phone)
  {
    this.listener = listener;
    this.phone = phone;
  }
  
  @Override
  public void onFailure(BaseModel model)
  {
    // On failure only the progress dialog is dismissed, so the user stays on the form.
    this.listener.activity.closeProgressDialog();
  }
  
  @Override
  public <T> void onModel(T model)
  {
    this.listener.activity.closeProgressDialog();
    // The cast holds because FastPayNextClickListener passes FastPayPreAuth.class as the reply
    // type.
    FastPayPreAuth auth = (FastPayPreAuth)model;
    // A null status matches none of the checks below and ends at the message dialog.
    String status = auth.getStatus();
    Logger.debug("mira", "status:" + status);
    Logger.debug("mira", "model.isUnionPay:" + auth.isUnionPay);
    Logger.debug("mira", "model.bankTn:" + auth.bankTn);
    // Both "00" and "0" count as a successful pre-auth.
    if (("00".equals(status)) || ("0".equals(status))) {
      // A UnionPay card first shows a confirm dialog; the pay flow starts only from its positive
      // button.
      if ((!CommonUtils.isEmpty(auth.isUnionPay)) && ("1".equals(auth.isUnionPay))) {
        // Reached only when isUnionPay is exactly "1"; null, empty or any other value opens
        // PostCodeActivity instead.
        CommonUtils.showCancelableDialog(this.listener.activity.mContext, ResourceUtils.getString(this.listener.activity.mContext, "rz_fast_verify_union_pay"), ResourceUtils.getString(this.listener.activity.mContext, "rz_dialog_cancel"), ResourceUtils.getString(this.listener.activity.mContext, "rz_btn_i_know"), new UnionPayConfirmClickListener(this, auth), new UnionPayCancelClickListener(this));
      } else {
        // Otherwise SMS-code entry continues on PostCodeActivity, which receives the pre-auth
        // data, the model, the account number and this phone; this screen stays open underneath.
        Intent intent = new Intent(this.listener.activity.mContext, PostCodeActivity.class);
        // putExtra accepts the reply only as a Serializable or Parcelable, so FastPayPreAuth must
        // stay one of those.
        intent.putExtra("fastPayPreAuth", auth);
        intent.putExtra("fastPayModel", this.listener.activity.mFastPayModel);
        // mAccountNo is passed as held on this activity; nothing shown here assigns it beyond its
        // empty default.
        intent.putExtra("accountNo", this.listener.activity.mAccountNo);
        intent.putExtra("phone", this.phone);
        this.listener.activity.startActivity(intent);
      }
    }
    else if ("60030".equals(status))
    {
      // Status "60030" means the bank does not support fast-pay verification; the dialog links to
      // the supported-bank list or offers to leave.
      CommonUtils.showTextTwoButtonDialog(this.listener.activity.mContext, null, ResourceUtils.getString(this.listener.activity.mContext, "rz_unsupport_fast_pay_verify"), ResourceUtils.getString(this.listener.activity.mContext, "rz_support_bank_list"), VerifyConstants.getCurrUrl() + "/bankList_kj.html", ResourceUtils.getString(this.listener.activity.mContext, "rz_support_bank_list"), ResourceUtils.getString(this.listener.activity.mContext, "rz_dialog_cancel"), ResourceUtils.getString(this.listener.activity.mContext, "rz_choose_other_verify"), new ChooseOtherVerifyClickListener(this), new UnsupportedBankCancelClickListener(this));
    }
    else
    {
      // Any other status shows the server's respMsg in a dialog.
      CommonUtils.showMessageDialog(this.listener.activity.mContext, auth.getRespMsg(), new PreAuthErrorClickListener(this), false, null);
    }
  }
}
