/*
 * Binds the activity's dataList to rows of the trade record list. The adapter keeps no copy:
 * getCount and getView read activity.dataList directly, so the activity must call
 * notifyDataSetChanged after changing the list. getView reuses recycled rows through a
 * BodyViewHolder stored as the view tag and fills in app name, icon, amount, time and localized
 * status. It compares neighbouring records to decide whether to show a month header above the row
 * and a divider below it.
 */
package com.ixtefen.plugin.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.plugin.model.WalletTradeRecordResultDetails;
import com.ixtefen.plugin.utils.ImageLoadCallback;
import com.ixtefen.plugin.utils.ImageLoader2;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

class WXWalletTradeRecordActivity$ListAdapter extends BaseAdapter {
    final WXWalletTradeRecordActivity activity;
    private LayoutInflater mInflater;

    public WXWalletTradeRecordActivity$ListAdapter(WXWalletTradeRecordActivity tradeRecordActivity) {
        super();
        activity = tradeRecordActivity;
        // Takes its inflater from activity.context, so the activity must set context before it
        // creates the adapter.
        mInflater = LayoutInflater.from(activity.context);
    }

    @Override
    public int getCount() {
        return activity.dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WXWalletTradeRecordActivity$ListAdapter$BodyViewHolder holder;
        // A row is inflated and its views cached in a new holder only when no recycled view is
        // given. A recycled row returns the holder that was set as its tag here.
        if (convertView == null) {
            convertView = mInflater.inflate(ResourceUtils.getLayoutId(activity.context, "qb_wx_wallet_trade_record_list_item"), null);
            holder = new WXWalletTradeRecordActivity$ListAdapter$BodyViewHolder(this);
            holder.titleLayout = (LinearLayout) convertView.findViewById(ResourceUtils.getId(activity.context, "title_layout"));
            holder.monthView = (TextView) convertView.findViewById(ResourceUtils.getId(activity.context, "month"));
            holder.operateView = (TextView) convertView.findViewById(ResourceUtils.getId(activity.context, "operate"));
            holder.countView = (TextView) convertView.findViewById(ResourceUtils.getId(activity.context, "count"));
            holder.timeView = (TextView) convertView.findViewById(ResourceUtils.getId(activity.context, "time"));
            holder.stateView = (TextView) convertView.findViewById(ResourceUtils.getId(activity.context, "state"));
            holder.tradeTypeIcon = (ImageView) convertView.findViewById(ResourceUtils.getId(activity.context, "iv_trade_type"));
            holder.lineView = convertView.findViewById(ResourceUtils.getId(activity.context, "line"));
            convertView.setTag(holder);
        } else {
            holder = (WXWalletTradeRecordActivity$ListAdapter$BodyViewHolder) convertView.getTag();
        }

        WalletTradeRecordResultDetails details = activity.dataList.get(position);
        String appName = details.appName;
        String finishTime = details.finishTime;// 交易完成时间
        String totalMoney = details.totalMoney;
        String orderStatus = details.orderStatus;

        // 充值类型名称
        if (WalletUtils.isEmpty(appName)) {
            appName = "";
        }
        holder.operateView.setText(appName);

        // The icon is requested only for a non-empty URL. The callback writes into this holder's
        // icon when a bitmap arrives and does nothing when loading yields null.
        if (!WalletUtils.isEmpty(details.appIconUrl)) {
            ImageLoader2.getInstance(activity.context).load(details.appIconUrl, new ImageLoadCallback() {
                @Override
                public void loadImage(ImageView iv, Bitmap bitmap) {
                    if (bitmap != null) {
                        holder.tradeTypeIcon.setImageBitmap(bitmap);
                    }

                }
            }, holder.tradeTypeIcon);
        }

        String month = "";

        if (WalletUtils.isEmpty(finishTime)) {
            finishTime = "";
        }
        // 取 yyyy-MM 部分
        month = finishTime.length() >= 7 ? finishTime.substring(0, 7) : finishTime;
        boolean visible = true;

        // The header is hidden only when the previous record has the same month key and both time
        // strings are longer than eight characters. The first row, a change of month, or a short
        // or missing time on either record shows it.
        if (position > 0) {
            String lastFinishTime = activity.dataList.get(position - 1).finishTime;
            if (lastFinishTime != null && lastFinishTime.length() > 8 && finishTime.length() > 8) {
                String lastMonth = lastFinishTime.substring(0, 7);
                // 判断月份
                if (lastMonth.equals(month))
                    visible = false;
            }
        }
        if (visible) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            // A key of the form yyyy-MM becomes yyyy年MM月; replace acts on every dash in the key.
            String monthTitle = month.replace("-", "年");
            monthTitle += "月";
            holder.monthView.setText(monthTitle);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        // 判断是否显示虚线
        boolean show = false;
        // A divider is shown only when the next record falls in the same month and both times are
        // longer than eight characters, so the last row of each month and of the list gets none.
        // INVISIBLE rather than GONE keeps the line's space, so the row height stays the same.
        if (position < activity.dataList.size() - 1) {
            String nextFinishTime = activity.dataList.get(position + 1).finishTime;
            if (nextFinishTime != null && nextFinishTime.length() > 8 && finishTime.length() > 8) {
                String nextMonth = nextFinishTime.substring(0, 7);
                // 判断月份
                if (nextMonth.equals(month))
                    show = true;
                else
                    show = false;
            }
        } else
            show = false;
        if (show) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        holder.timeView.setText(WalletUtils.formatDateTime(finishTime));

        // 充值金额
        if (WalletUtils.isEmpty(totalMoney)) {
            totalMoney = "";
        }
        // The unit is appended even when the amount is empty, which shows just "元".
        holder.countView.setText(totalMoney + "元");

        // 订单状态
        if (WalletUtils.isEmpty(orderStatus)) {
            orderStatus = "";
        }
        // Known status codes become localized text. Any other non-empty code is shown as received,
        // and a missing code shows an empty label.
        if ("00".equals(orderStatus)) {
            orderStatus = ResourceUtils.getString(activity.context, "qb_wallet_state_succeed");
        } else if ("01".equals(orderStatus)) {
            orderStatus = ResourceUtils.getString(activity.context, "qb_wallet_state_failed");
        } else if ("02".equals(orderStatus)) {
            orderStatus = ResourceUtils.getString(activity.context, "qb_wallet_state_processing");
        } else if ("03".equals(orderStatus)) {
            orderStatus = ResourceUtils.getString(activity.context, "qb_wallet_state_not_pay");
        } else if ("04".equals(orderStatus)) {
            orderStatus = ResourceUtils.getString(activity.context, "qb_wallet_state_closed");
        }

        holder.stateView.setText(orderStatus);
        return convertView;
    }

}
