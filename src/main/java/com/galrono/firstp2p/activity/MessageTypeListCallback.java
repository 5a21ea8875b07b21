/*
 * Loads the message types for the push message center. On success it marks all messages read; if
 * the list is non-empty, it stores the list as the activity's types, puts a selected 全部 entry with
 * type -1 at the front and redraws the type adapter.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MessageType;

import java.util.ArrayList;
import java.util.List;

class MessageTypeListCallback
  extends HttpCallback<List<MessageType>>
{
  final PushMessageNewCenterActivity activity;
  
  MessageTypeListCallback(PushMessageNewCenterActivity activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(List<MessageType> list)
  {
    // markAllRead runs before the size check, so it happens even when the response is null or
    // empty, and in that case the types are left untouched.
    this.activity.markAllRead();
    if ((list != null) && (list.size() > 0))
    {
      // The cast requires the response list to be an ArrayList.
      this.activity.messageTypes = ((ArrayList)list);
      // Prepend a selected "all" entry in front of the loaded types
      MessageType allType = new MessageType();
      allType.setTitle("全部");
      allType.setType(-1);
      allType.setSel(true);
      this.activity.getMessageTypes().add(0, allType);
      this.activity.typeAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onError(String code, String message)
  {
    super.onError(code, message);
  }
}
