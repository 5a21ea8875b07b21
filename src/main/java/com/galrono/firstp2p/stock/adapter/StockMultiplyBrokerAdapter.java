/*
 * Binds a list of broker items to list rows and tracks one selected broker. Each row is inflated
 * once and its child views are cached in a ViewHolder kept in the view's tag. Every bind restyles
 * the selection, loads the icon, shows or hides the dial button and the act banner, and rebuilds
 * the tag chips. selectItem and BrokerItemClickListener both write selectedItem, and only the
 * click listener then redraws the rows. The package-private selectedItem and listener fields are
 * shared with the click listener classes in this package.
 */
package com.galrono.firstp2p.stock.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import ncf.widget.refreshlayout.adapter.BaseListAdapter;

/**
 * Description : 券商列表适配器
 */
public class StockMultiplyBrokerAdapter extends BaseListAdapter {
    /**
     * Kept as passed in, and getCount and getView read it directly, so it must be non-null once
     * the list asks for rows.
     */
    private List<StockMultiplyBrokerListItem> items;
    /**
     * The same placeholder shows while loading, for an empty URL and on failure. RGB_565 uses 2
     * bytes per pixel instead of 4, which halves bitmap memory.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Compared by reference in getView, so only this exact instance is highlighted, not an equal
     * copy; null means no row is highlighted.
     */
    StockMultiplyBrokerListItem selectedItem;
    /**
     * Null when the two-argument constructor is used, and every caller checks for null before
     * notifying.
     */
    BrokerSelectListener listener;

    public interface BrokerSelectListener {
        void onSelected(StockMultiplyBrokerListItem item);
    }

    public StockMultiplyBrokerAdapter(Activity activity, List<StockMultiplyBrokerListItem> items) {
        this(activity, items, null);
    }

    public StockMultiplyBrokerAdapter(Activity activity, List<StockMultiplyBrokerListItem> items, BrokerSelectListener listener) {
        super(activity);
        this.items = items;
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.stock_img_multiply_broker_icon)
                .showImageForEmptyUri(R.drawable.stock_img_multiply_broker_icon)
                .showImageOnFail(R.drawable.stock_img_multiply_broker_icon)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        this.listener = listener;
    }

    /**
     * Clamps the position instead of failing: with 5 items, 9 becomes 4 and -2 becomes 0. A null
     * or empty list leaves the selection unchanged and doesn't notify. Unlike a row tap, this does
     * not call notifyDataSetChanged, so rows already on screen keep their old styling until the
     * list redraws.
     */
    public void selectItem(int position) {
        if (items == null || items.isEmpty()) return;
        int realPosition = Math.max(0, Math.min(position, items.size() - 1));
        selectedItem = items.get(realPosition);
        if (listener != null) {
            listener.onSelected(selectedItem);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    protected View getView(final int position, View convertView) {
        ViewHolder viewHolder;
        // A new row looks up its children once into a ViewHolder, and recycled rows reuse that
        // holder. Every binding step below therefore has to reset what it sets, such as
        // visibility, text and click listeners.
        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.stock_multiply_broker_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.actContainer = convertView.findViewById(R.id.rl_stock_multiply_act);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_stock_multiply_broker_name);
            viewHolder.intro = (TextView) convertView.findViewById(R.id.tv_stock_multiply_broker_intro);
            viewHolder.callButton = convertView.findViewById(R.id.v_stock_multiply_broker_call);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_stock_multiply_icon);
            viewHolder.tagsContainer = (LinearLayout) convertView.findViewById(R.id.ll_stock_multiply_tags);
            viewHolder.actText = (TextView) convertView.findViewById(R.id.tv_stock_multiply_item_act);
            viewHolder.selectedSign = convertView.findViewById(R.id.v_stock_multiply_selected_sign);
            viewHolder.groupContainer = convertView.findViewById(R.id.ll_stock_multiply_group);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final StockMultiplyBrokerListItem item = items.get(position);

        // Both branches set the text colour, the background and the sign, so a recycled row that
        // was selected before doesn't keep the blue styling.
        if (item == selectedItem) {
            viewHolder.intro.setTextColor(getActivity().getResources().getColor(R.color.stock_v3_font_white));
            viewHolder.groupContainer.setBackgroundResource(R.drawable.stock_v4_border_multiply_item_blue);
            viewHolder.selectedSign.setVisibility(View.VISIBLE);
        } else {
            viewHolder.intro.setTextColor(getActivity().getResources().getColor(R.color.stock_v3_font_gray));
            viewHolder.groupContainer.setBackgroundResource(R.drawable.stock_v4_border_multiply_item_gray);
            viewHolder.selectedSign.setVisibility(View.GONE);
        }

        CommonUtil.getImageLoader(getActivity()).displayImage(item.mIconUrl, viewHolder.icon, imageOptions);
        viewHolder.name.setText(item.mName);
        viewHolder.intro.setText(item.mIntro);

        // mTel may hold several numbers separated by '|', and only the first is dialed. For
        // example, "A|B" gives a button that dials A.
        String[] tel = CommonUtil.splitByChar(item.mTel, '|');
        if (tel != null && tel.length > 0) {
            String phone = tel[0];
            viewHolder.callButton.setOnClickListener(new PhoneDialClickListener(this, phone));
            viewHolder.callButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space, so rows keep the same layout
            // whether or not they have a number.
            viewHolder.callButton.setVisibility(View.INVISIBLE);
        }

        // The banner appears only when both text and URL are non-empty, which guarantees that
        // BrokerActClickListener gets a URL.
        if (!TextUtils.isEmpty(item.mActText) && !TextUtils.isEmpty(item.mActUrl)) {
            viewHolder.actContainer.setVisibility(View.VISIBLE);
            viewHolder.actText.setText(item.mActText);
            viewHolder.actContainer.setOnClickListener(new BrokerActClickListener(this, item));
        } else {
            viewHolder.actContainer.setVisibility(View.GONE);
        }

        // Chips are cleared first because a recycled row still holds the previous item's chips;
        // without this they would pile up on every rebind.
        viewHolder.tagsContainer.removeAllViews();
        String[] tags = CommonUtil.splitByChar(item.mTags, '|');
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                TextView tagView = new TextView(getActivity());
                tagView.setText(tag);
                tagView.setSingleLine();
                // Each chip has 10dp text and 10dp side padding, and 3dp side margins put
                // neighbouring chips 6dp apart.
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
                tagView.setTextColor(getActivity().getResources().getColor(R.color.stock_v3_font_gray));
                tagView.setBackgroundResource(R.drawable.stock_v4_border_multiply_item_tag);
                tagView.setGravity(Gravity.CENTER);
                tagView.setPadding(CommonUtil.dipToPx(getActivity(), 10.0F), 0, CommonUtil.dipToPx(getActivity(), 10.0F), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(CommonUtil.dipToPx(getActivity(), 3.0F), 0, CommonUtil.dipToPx(getActivity(), 3.0F), 0);
                viewHolder.tagsContainer.addView(tagView, params);
            }
        }

        // The listener is replaced on every bind so that a recycled row selects the item it shows
        // now, not the one it was first built for.
        convertView.setOnClickListener(new BrokerItemClickListener(this, item));

        return convertView;
    }

    public StockMultiplyBrokerListItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Holds one row's looked-up child views, stored in the row's tag by getView.
     */
    class ViewHolder {
        View groupContainer;
        View actContainer;
        View callButton;
        View selectedSign;
        TextView name;
        TextView intro;
        TextView actText;
        ImageView icon;
        LinearLayout tagsContainer;
    }

}
