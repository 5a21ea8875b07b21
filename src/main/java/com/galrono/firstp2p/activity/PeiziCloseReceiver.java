/*
 * Reacts to com.nfc.firstp2p.peizi broadcasts for PeiziWebviewNoTabActivity by reading the type
 * extra. A type of close finishes the activity, as ApplyFundCallback requests; a type of refresh
 * reloads the page only when needRefresh is set.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;

class PeiziCloseReceiver
  implements RootActivity.BroadcastCallBack
{
  final PeiziWebviewNoTabActivity activity;
  
  PeiziCloseReceiver(PeiziWebviewNoTabActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onBroadcastReceived(String action, Context context, Intent intent)
  {
    if (action.equals("com.nfc.firstp2p.peizi"))
    {
      Bundle extras = intent.getExtras();
      // A broadcast without extras, or with any other type value, is ignored.
      if (extras != null)
      {
        String type = extras.getString("type");
        if ("close".equals(type)) {
          this.activity.finish();
        } else if (("refresh".equals(type)) && (this.activity.needRefresh)) {
          this.activity.loadUrl();
        }
      }
    }
  }
}
