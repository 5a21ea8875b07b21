/*
 * Feeds a ListView with agreement rows, each showing a title and a content text that is shown or
 * hidden by the item's opened flag. getView binds each FundAgreementVo to a recycled row through a
 * view holder, sets the content visibility, and attaches to the title a FundAgreementClickListener
 * built from this adapter and that row's item.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.vo.FundAgreementVo;

import java.util.ArrayList;

public class FundAgreementAdapter extends BaseAdapter {
    BaseActivity activity;
    /**
     * Backing list read by every getCount and getView; the adapter keeps the caller's list itself,
     * so later changes show up once the adapter is notified.
     */
    ArrayList<FundAgreementVo> agreements;
    ListView listView;

    public FundAgreementAdapter(BaseActivity activity, ArrayList<FundAgreementVo> agreements, ListView listView) {
        this.activity = activity;
        this.agreements = agreements;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return agreements.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FundAgreementVo vo = agreements.get(position);
        AgreementViewHolder holder = null;
        // A new row is inflated and its two TextViews are cached in a holder stored as the view's
        // tag; a recycled row reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fundtips, null);
            holder = new AgreementViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.itemfundtips_tv_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.itemfundtips_tv_content);
            convertView.setTag(holder);
        } else {
            holder = (AgreementViewHolder) convertView.getTag();
        }
        holder.titleText.setText(vo.getDisplayName());
        holder.contentText.setText(vo.getContent());

        updateContentVisibility(holder, vo);

        // A fresh listener is attached on every bind, because a recycled row would otherwise keep
        // the listener of the item it showed before.
        holder.titleText.setOnClickListener(new FundAgreementClickListener(this, vo));
        return convertView;
    }

    /**
     * Visibility is set on both branches so that a recycled row never keeps the expanded or
     * collapsed state of its previous item.
     */
    private void updateContentVisibility(AgreementViewHolder holder, FundAgreementVo vo) {
        if (vo.isOpened()) {
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
    }

    class AgreementViewHolder {
        TextView titleText, contentText;
    }
}
