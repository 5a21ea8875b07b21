/*
 * Opens a tapped protocol from StockOpenProtocalAct in StockWebViewActivity. The protocolList
 * entry at the tapped position supplies the "url" and "title" extras, "from" is set to "oa", and
 * the screen is started for a result with request code 12.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProtocolItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final StockOpenProtocalAct owner;

    ProtocolItemClickListener(StockOpenProtocalAct stockopenprotocalact)
    {
        owner = stockopenprotocalact;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // Negative positions are ignored.
        if(position >= 0)
        {
            Intent intent = new Intent(owner, StockWebViewActivity.class);
            intent.putExtra("url", owner.protocolList.get(position).get("url"));
            intent.putExtra("title", owner.protocolList.get(position).get("title"));
            intent.putExtra("from", "oa");
            owner.startActivityForResult(intent, 12);
        }
    }
}
