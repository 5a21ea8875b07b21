/*
 * Reports the order query's outcome to the activity's mCallback as a result code and a Bundle
 * whose respMsg carries a fixed message, then finishes the activity; the failure path and every
 * non-success status share the -1 report.
 */
package com.melnetec.plugin.verify.activity;

import android.os.Bundle;

import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.CommonUtils;

class OrderQueryCallback
  extends ModelCallback
{
  final FastPayVerifyActivity activity;

  OrderQueryCallback(FastPayVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFailure(BaseModel model)
  {
    // Any request failure is reported to the caller as -1 and closes this screen.
    Logger.debug("mira", "mCallback is not null");
    Bundle bundle = new Bundle();
    bundle.putString("respMsg", "充值失败");
    // mCallback is used without a check, so it must be set before the query is sent.
    this.activity.mCallback.send(-1, bundle);
    this.activity.finish();
  }
  
  @Override
  public <T> void onModel(T model)
  {
    BaseModel baseModel = (BaseModel)model;
    // A null model or empty status sends nothing to the caller and leaves the screen open.
    if ((baseModel != null) && (!CommonUtils.isEmpty(baseModel.getStatus())))
    {
      String status = baseModel.getStatus();
      // Only "00" counts as success (result code 0); "01" and every other status report -1.
      if ("00".equals(status))
      {
        Bundle bundle = new Bundle();
        bundle.putString("respMsg", "成功");
        this.activity.mCallback.send(0, bundle);
        this.activity.finish();
      }
      else if ("01".equals(status))
      {
        // This branch and the final else send the same code and message, so "01" differs from an
        // unknown status only by name.
        Logger.debug("mira", "mCallback is not null");
        Bundle bundle = new Bundle();
        bundle.putString("respMsg", "充值失败");
        this.activity.mCallback.send(-1, bundle);
        this.activity.finish();
      }
      else
      {
        Logger.debug("mira", "mCallback is not null");
        Bundle bundle = new Bundle();
        bundle.putString("respMsg", "充值失败");
        this.activity.mCallback.send(-1, bundle);
        this.activity.finish();
      }
    }
  }
}
