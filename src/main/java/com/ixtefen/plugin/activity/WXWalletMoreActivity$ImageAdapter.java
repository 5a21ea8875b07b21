/*
 * Supplies the cells of the "more apps" grid directly from the activity's appList, so the count,
 * the items and the ids (the position) all follow that list, and the adapter keeps no copy.
 * getView inflates a cell once, stores a Holder of its views as the view tag, and takes the holder
 * back from the tag when the cell is reused. It then fills in the name, the extended description,
 * the corner sub-icon and the main icon from the WalletH5AppInfo at that position. Both icons are
 * loaded through ImageLoader2, each with its own callback object.
 */
package com.ixtefen.plugin.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.plugin.model.WalletH5AppInfo;
import com.ixtefen.plugin.utils.ImageLoader2;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

class WXWalletMoreActivity$ImageAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private Context mContext;

    final WXWalletMoreActivity activity;

    public WXWalletMoreActivity$ImageAdapter(WXWalletMoreActivity activity, Context c) {
        super();
        this.activity = activity;
        mContext = c;
        inflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        // Reads activity.appList at call time, so the grid shows whatever onCreate copied into
        // that list; an empty list gives an empty grid.
        return activity.appList.size();
    }

    public Object getItem(int position) {
        return activity.appList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WXWalletMoreActivity$Holder holder;
        if (convertView == null) {
            // Inflated with a null parent. The holder is then built and attached as the tag so
            // later reuse skips the view lookups.
            convertView = inflater.inflate(ResourceUtils.getLayoutId(mContext, "qb_more_apps_item_layout"), null);
            holder = new WXWalletMoreActivity$Holder(this.activity);
            holder.nameText = (TextView) convertView.findViewById(ResourceUtils.getViewId(mContext, "tv_name"));
            holder.iconView = (ImageView) convertView.findViewById(ResourceUtils.getViewId(mContext, "im_icon"));
            holder.subIconView = (ImageView) convertView.findViewById(ResourceUtils.getViewId(mContext, "sub_icon"));
            holder.expandText = (TextView) convertView.findViewById(ResourceUtils.getViewId(mContext, "tv_expand"));
            convertView.setTag(holder);
        } else {
            // A recycled cell still shows the previous item, which is why each branch below sets
            // text or visibility explicitly instead of leaving it unchanged.
            holder = (WXWalletMoreActivity$Holder) convertView.getTag();
        }
        WalletH5AppInfo cell = activity.appList.get(position);

        // An empty appName gives a blank label.
        if (!WalletUtils.isEmpty(cell.appName)) {
            // set info from H5
            holder.nameText.setText(cell.appName);
            holder.nameText.setTextColor(activity.getResources().getColor(
                    ResourceUtils.getColorId(mContext, "qb_dark_gray")));
        } else {
            holder.nameText.setText("");
        }

        // 活动
        if (!WalletUtils.isEmpty(cell.appExtDesc)) {
            // An empty description uses INVISIBLE rather than GONE, so cells with and without a
            // description keep the same layout height.
            holder.expandText.setText(cell.appExtDesc);
            holder.expandText.setVisibility(View.VISIBLE);
        } else {
            holder.expandText.setVisibility(View.INVISIBLE);
        }

        // 处理角标
        setAppStubIcon(holder.subIconView, cell);

        // Items with appLevel "2" lose their icon and get a gray label; gotoNextApp also refuses
        // to open such items.
        if ("2".equalsIgnoreCase(cell.appLevel)) {
            // 暂不支持
            holder.iconView.setVisibility(View.GONE);
            holder.nameText.setTextColor(activity.getResources().getColor(
                    ResourceUtils.getColorId(mContext, "qb_gray3")));
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            // The icon is resized only when screenWidth is above 200; for example, a width of 1080
            // calls setScaledViewSize(icon, 1080, 60).
            if (activity.screenWidth > 200) {
                WalletUtils.setScaledViewSize(holder.iconView, activity.screenWidth, 60);
            }
            ImageLoader2.getInstance(mContext).displayImage(cell.appIconUrl,
                    new MoreAppsIconCallback(this), holder.iconView);
        }

        return convertView;
    }

    /**
     * Shows the corner badge only when appSubIconUrl is non-empty; otherwise the view becomes
     * INVISIBLE so a recycled cell doesn't keep an old badge.
     */
    public void setAppStubIcon(ImageView imageView, WalletH5AppInfo cell) {
        String subIconUrl = cell.appSubIconUrl;
        if (WalletUtils.isEmpty(subIconUrl)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance(mContext).displayImage(subIconUrl,
                    new MoreAppsSubIconCallback(this), imageView);
        }
    }
}
