/*
 * Handles the buttons of the customer service dialog that RegistStepOneCallback shows for error
 * 41032. Both buttons dismiss the dialog, and confirm then dials the SiteConfig number as a tel:
 * URI through CommonUtil.dial.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.SiteConfig;

class ServiceDialogListener
  implements DialogManager.DialogCallback
{
  final RegistStepOneCallback callback;
  
  ServiceDialogListener(RegistStepOneCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public void onConfirm(GeneralDialogRespBean generalDialogRespBean)
  {
    generalDialogRespBean.getDialog().dismiss();
    CommonUtil.dial(this.callback.activity.getActivity(), "tel:" + SiteConfig.getCustomerServicePhone());
  }
  
  @Override
  public void onCancel(GeneralDialogRespBean generalDialogRespBean)
  {
    generalDialogRespBean.getDialog().dismiss();
  }
}
