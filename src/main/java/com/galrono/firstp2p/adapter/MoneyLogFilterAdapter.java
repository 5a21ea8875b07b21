/*
 * Lists money-log filter options as rows, each with a title and a mark whose background color
 * shows whether that option is chosen. Tapping a title sends the row position to the IndexCallback
 * through FilterItemClickListener. The adapter never changes the beans itself, so the chosen state
 * comes from the list the caller supplies.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MoneyLogFilterItemBean;
import com.galrono.firstp2p.callback.IndexCallback;

import java.util.List;

public class MoneyLogFilterAdapter extends BaseAdapter{

    private List<MoneyLogFilterItemBean> filterItems;
    private Context context;
    /**
     * Package-private so that FilterItemClickListener can call onIndex on it.
     */
    IndexCallback listener;

    public MoneyLogFilterAdapter(Context context, List<MoneyLogFilterItemBean> filterItems, IndexCallback listener) {
        this.filterItems = filterItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyLogFilterViewHolder holder;
        // Each row is inflated once and keeps its holder as the tag; reused views only rebind the
        // text, color and listener.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.moneylog_filter_list_item, null);
            holder = new MoneyLogFilterViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_filter_container);
            holder.title = (TextView) convertView.findViewById(R.id.tv_drawerListItem);
            holder.chosenMark = (TextView) convertView.findViewById(R.id.tv_drawerListSel);
            convertView.setTag(holder);
        }else{
            holder = (MoneyLogFilterViewHolder) convertView.getTag();
        }
        MoneyLogFilterItemBean itemBean = filterItems.get(position);
        holder.title.setText(itemBean.getItemTitle());
        // Chosen rows get ui_340_red1 and all other rows get ui_340_white1. Both branches set the
        // color, so a recycled row never keeps an old mark.
        if(itemBean.isChosen()){
            holder.chosenMark.setBackgroundColor(context.getResources().getColor(R.color.ui_340_red1));
        }else{
            holder.chosenMark.setBackgroundColor(context.getResources().getColor(R.color.ui_340_white1));
        }
        // A new listener is made on every bind and carries the current position; for example,
        // tapping row 2 calls onIndex(2).
        holder.title.setOnClickListener(new FilterItemClickListener(this, position));
        return convertView;
    }

    private class MoneyLogFilterViewHolder{
        LinearLayout container;
        TextView title;
        TextView chosenMark;
    }
}
