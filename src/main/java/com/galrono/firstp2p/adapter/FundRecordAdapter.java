/*
 * Provides the purchase-record tab of the fund account screen: it requests pages of records and
 * binds each record into a row. setNoMore posts the page request and hands the result to
 * FundRecordCallback along with the refresh flag. setState replaces the current LoadEvent and
 * reports it to the activity, and getState reads it back. getItemView2 fills a recycled or newly
 * inflated row from the record at that position, using a holder kept in the view's tag.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.FundAccountActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.FundRecodeItem;
import com.galrono.firstp2p.vo.FundRecodeResposne;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class FundRecordAdapter extends FundAccountActivity.FundTab {

    final int firstPage = 1;
    int currentPage = 1;
    ArrayList<FundRecodeItem> items = new ArrayList<>();
    /**
     * Starts as INIT with no refresh action; setState replaces the object rather than changing it.
     */
    FundAccountActivity.LoadEvent state = new FundAccountActivity.LoadEvent(this, FundAccountActivity.LoadEvent.LoadStatus.INIT, FundAccountActivity.LoadEvent.RefreshAction.NONE);
    /**
     * Shown in the failure row of every record whose status is 3; starts empty.
     */
    String failMessage = "";

    /**
     * 构造函数
     */
    public FundRecordAdapter(FundAccountActivity activity) {
        super(activity);
    }

    @Override
    public FundAccountActivity.LoadEvent getState() {
        return state;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View getItemView2(int position, View convertView) {
        FundRecordViewHolder v = null;
        // position must be within items, since the record is fetched before any view is built.
        FundRecodeItem data = items.get(position);
        if (convertView == null) {
            v = new FundRecordViewHolder();
            LayoutInflater Layout = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = Layout.inflate(R.layout.contractfundinvestmentproject_item, null);
            v.stateView = (TextView) convertView.findViewById(R.id.contractfundinvestmentitem_tv_states);
            v.titleView = (TextView) convertView.findViewById(R.id.contractfundinvestmentitem_tv_title);
            v.incomeDateView = (TextView) convertView.findViewById(R.id.contractfundinvestmentitem_tv_incomdate);
            v.investDateView = (TextView) convertView.findViewById(R.id.contractfundinvestmentitem_tv_investmoney_date);
            v.failMessageView = (TextView) convertView.findViewById(R.id.contractfundinvestmentitem_tv_failmessage);
            v.failMessageLayout = (LinearLayout) convertView.findViewById(R.id.contractfundinvestmentitem_lin_failmessage);
            v.titleLayout = (LinearLayout) convertView.findViewById(R.id.contractfundinvestmentitem_lin_titleparent);
            convertView.setTag(v);
        } else {
            v = (FundRecordViewHolder) convertView.getTag();
        }
        // An empty name clears the title, so a recycled row does not keep the title of an
        // earlier record.
        if (!StringUtil.isEmpty(data.getName())) {
            v.titleView.setText(data.getName());
        } else {
            v.titleView.setText("");
        }

        // A missing date is shown as '-'.
        if (!StringUtil.isEmpty(data.getDeclareEndDay())) {
            v.incomeDateView.setText(data.getDeclareEndDay());
        } else {
            v.incomeDateView.setText("-");
        }
        // Builds 'amount元/duration', with '-' for either missing part, so no share and no duration
        // give '-/-'. A non-empty share must parse as a double, or parseDouble throws
        // NumberFormatException.
        StringBuffer sb = new StringBuffer();
        if (!StringUtil.isEmpty(data.getHoldShare())) {
            sb.append(CommonUtil.getNumberFormat(CommonUtil.NumberFormatType.KEEP2SPLIT).format(Double.parseDouble(data.getHoldShare())) + "元");
        } else {
            sb.append("-");
        }
        if (!StringUtil.isEmpty(data.getDuration())) {
            sb.append("/" + data.getDuration());
        } else {
            sb.append("/-");
        }
        v.investDateView.setText(sb.toString());
        // The failure row is shown only for status 3 and hidden otherwise, so a recycled row does
        // not keep it.
        if (data.getShowStatus() == 3) {
            v.failMessageView.setText(failMessage);
            v.failMessageLayout.setVisibility(View.VISIBLE);
        } else {
            v.failMessageLayout.setVisibility(View.GONE);
        }
        int labelBg = 0;

        // Status 1 gets the green label, 9 red and 6 orange; 3, 4, 10 and every other value fall
        // back to gray.
        switch (data.getShowStatus()) {
            case 1:
                labelBg = R.drawable.loadlistitemlabelbg_state_green;
                break;
            case 9:
                labelBg = R.drawable.loadlistitemlabelbg_state_red;
                break;
            case 6:
                labelBg = R.drawable.loadlistitemlabelbg_state_orange;
                break;
            case 3:
            case 4:
            case 10:
                labelBg = R.drawable.loadlistitemlabelbg_state_gray;
                break;
            default:
                labelBg = R.drawable.loadlistitemlabelbg_state_gray;
                break;
        }
        v.stateView.setText(data.getStatusText());
        v.stateView.setBackgroundResource(labelBg);
        // A new listener bound to this record is set on each bind, so a reused row opens the
        // record it now shows.
        v.titleLayout.setOnClickListener(new RecordItemClickListener(this, data));
        return convertView;
    }

    @Override
    public void setNoMore(boolean refresh) {
        // The loading state is raised only for a refresh while the list is empty; later pages and
        // refreshes over existing rows skip it.
        if (refresh && items.isEmpty()) {
            setState(FundAccountActivity.LoadEvent.LoadStatus.LOADING, FundAccountActivity.LoadEvent.RefreshAction.NONE);
        }
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/purchased-orders");
        vo.type = "post";
        vo.context = activity;
        vo.flag = RequestVo.FLAG_FUND;
        vo.obj = FundRecodeResposne.class;
        vo.requestDataMap = new HashMap<>();
        // A refresh always asks for page 1; otherwise currentPage is sent as it stands.
        if (refresh) {
            vo.requestDataMap.put("pageNo", "1");
        } else {
            vo.requestDataMap.put("pageNo", "" + currentPage);
        }
        // Ten records per page; type is always 1.
        vo.requestDataMap.put("pageSize", "" + 10);
        vo.requestDataMap.put("type", "" + 1);
        RequestDispatcher.dispatch(vo, new FundRecordCallback(this, activity, refresh), activity.getRequestTag());
    }


    /**
     * Each change creates a new LoadEvent tied to this tab and passes it to the activity at once.
     */
    void setState(FundAccountActivity.LoadEvent.LoadStatus status, FundAccountActivity.LoadEvent.RefreshAction action) {
        state = new FundAccountActivity.LoadEvent(this, status, action);
        activity.onLoadStateChanged(state);
    }


    public class FundRecordViewHolder {
        TextView titleView;
        TextView stateView;
        TextView incomeDateView;
        TextView investDateView;
        TextView failMessageView;
        LinearLayout failMessageLayout;
        LinearLayout titleLayout;
    }
}
