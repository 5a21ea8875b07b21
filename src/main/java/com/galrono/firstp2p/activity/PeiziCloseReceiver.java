package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;

/**
 * Broadcast hook for the no-tab screen; reacts only to the "com.nfc.firstp2p.peizi" action.
 */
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
      Bundle localBundle = intent.getExtras();
      // Intents without extras are ignored.
      if (localBundle != null)
      {
        String str = localBundle.getString("type");
        if ("close".equals(str)) {
          this.activity.finish();
        } else if (("refresh".equals(str)) && (this.activity.needRefresh)) {
          this.activity.loadUrl();
        }
      }
    }
  }
}
