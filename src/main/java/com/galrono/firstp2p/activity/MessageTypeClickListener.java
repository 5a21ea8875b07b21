/*
 * Handles a tap on one message type row in the push message center drawer. It clears the old
 * selection, marks this type selected, redraws the type list and toggles the drawer. It then
 * updates the filter label and icon and has FilterRefreshHandler reload the message list 300 ms
 * later.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.MessageType;

class MessageTypeClickListener
  implements View.OnClickListener
{
  final PushMessageNewCenterActivity.TypeAdapter adapter;
  final MessageType type;
  
  MessageTypeClickListener(PushMessageNewCenterActivity.TypeAdapter adapter, MessageType type)
  {
    this.adapter = adapter;
    this.type = type;
  }
  
  @Override
  public void onClick(View v)
  {
    this.adapter.activity.clearSelection();
    this.type.setSel(true);
    this.adapter.activity.typeAdapter.notifyDataSetChanged();
    this.adapter.activity.toggleDrawer();
    // Type -1 is the 全部 entry inserted by MessageTypeListCallback, so choosing it empties the
    // filter text and shows the unclicked filter icon.
    if (this.type.getType() == -1)
    {
      this.adapter.activity.filterText.setText("");
      this.adapter.activity.filterImage.setImageResource(R.drawable.filter_unclicked);
    }
    else
    {
      this.adapter.activity.filterText.setText(this.type.getTitle());
      this.adapter.activity.filterImage.setImageResource(R.drawable.filter_clicked);
    }
    // Reload the message list shortly after the drawer is toggled
    new FilterRefreshHandler(this).sendEmptyMessageDelayed(0, 300L);
  }
}
