/*
 * Shows one row per contract link with its title. A tap opens the link's url in the app's web view
 * screen, with the same title. A row that comes back for reuse keeps its layout; only the title
 * text and the click listener are set again for the new position.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.vo.ContractLinksVo;

import java.util.List;

/**
 * 基金协议列表：每行一个协议标题，点击打开协议页面
 */
public class ContractAdapter extends BaseAdapter {
    private final Context context;
    private final List<ContractLinksVo> links;

    public ContractAdapter(Context context, List<ContractLinksVo> links) {
        this.context = context;
        this.links = links;
    }

    @Override
    public int getCount() {
        return links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row; a reused row just gets new content.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.monetaryfund_contract_list_item, null);
        }
        final ContractLinksVo link = links.get(position);
        ((TextView) convertView.findViewById(R.id.contract_tv_title)).setText(link.getTitle());
        // A fresh listener is set on every bind and replaces the one the recycled row held, so a
        // tap always opens the link now shown in the row, captured through the final local.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", link.getTitle());
                intent.putExtra("url", link.getUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
