/*
 * Shows one text row per entry of the list. A row is inflated only when no view comes back for
 * reuse; otherwise just its text is changed.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.firstp2p.R;

import java.util.List;

/**
 * The fixed lines of the SMS settings (messages that are always sent), one text row each. A null
 * list shows no rows.
 */
public class SmsSettingAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> lines;

    public SmsSettingAdapter(Context context, List<String> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which index the list directly,
        // are not reached for it.
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root are not applied
            // against the list.
            convertView = View.inflate(context, R.layout.item_sms_setting_static, null);
        }
        ((TextView) convertView.findViewById(R.id.item_sms_setting_title)).setText(lines.get(position));
        return convertView;
    }
}
