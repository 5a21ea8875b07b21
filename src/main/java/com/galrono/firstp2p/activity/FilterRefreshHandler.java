/*
 * Runs the delayed reload scheduled by MessageTypeClickListener. Any message it receives sets the
 * message list fragment's type to the clicked type's value, which is -1 for the 全部 entry.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;

class FilterRefreshHandler
  extends Handler
{
  final MessageTypeClickListener listener;
  
  FilterRefreshHandler(MessageTypeClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.listener.adapter.activity.getMessageListFragment().setType(this.listener.type.getType());
  }
}
