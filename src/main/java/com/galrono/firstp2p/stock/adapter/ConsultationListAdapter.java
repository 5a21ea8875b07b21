/*
 * Shows a paged list of consultation entries for one security pair, inside a pull-to-refresh list
 * that it builds itself and adds to the given load-state view. loadData builds a post request for
 * one page. ConsultationCallback writes the returned items, the current page and the
 * refresh-layout state back into this adapter's package-visible fields. PullDownListener requests
 * page 1 as a refresh, PullUpListener requests the next page, and ItemClickListener opens the
 * detail screen for a tapped row.
 */
package com.galrono.firstp2p.stock.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockConsultationResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseListAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

public class ConsultationListAdapter extends BaseListAdapter {

    /**
     * These fields are package-visible so the callback and listener classes in this package can
     * read and update them.
     */
    StockV3LoadStateLayout stateLayout;
    RefreshViewLayout refreshLayout;
    String exchange;
    String symbol;
    private String requestUrl = "consultation-list";
    /**
     * This is the last page loaded successfully, and only ConsultationCallback advances it.
     */
    int currentPage = 1;
    List<StockConsultationResponse.ConsultationItem> consultations = new ArrayList<>();

    public ConsultationListAdapter(String pairCode, StockV3LoadStateLayout stateLayout) {
        // The state layout's context must be an Activity, because it is cast here and later used
        // to inflate rows and start screens.
        super((Activity) stateLayout.getContext());

        // The pair code is split after its first two characters, e.g. "AB123456" gives exchange
        // "AB" and symbol "123456", so the code must be at least two characters long.
        exchange = pairCode.substring(0, 2);
        symbol = pairCode.substring(2);

        this.stateLayout = stateLayout;
        refreshLayout = new RefreshViewLayout(getActivity());

        refreshLayout.setPullDownRefreshListener(new PullDownListener(this), new PullRefreshHeaderView2(getActivity()));
        refreshLayout.setPullUpRefreshListener(new PullUpListener(this), new PullRefreshHeaderView2(getActivity()));

        final RefreshListView listView = refreshLayout.getContentView(RefreshListView.class);

        // The adapter is attached to the list view inside the refresh layout, and that layout is
        // then added to fill the state view.
        listView.setAdapter(this);

        this.stateLayout.addView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the request path used by the next loadData call; it does not reload by itself.
     */
    public void setUrl(String url) {
        requestUrl = url;
    }

    @Override
    public Object getItem(int position) {
        return getConsultation(position);
    }

    public void loadData(boolean refresh) {
        RequestVo requestVo = new RequestVo();
        requestVo.flag = RequestVo.FLAG_STOCK_F10;
        requestVo.setRequestUrl(requestUrl);
        requestVo.type = "post";
        requestVo.context = (BaseActivity) getActivity();
        requestVo.obj = StockConsultationResponse.class;

        // 分页参数
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("exchange", exchange);
        requestVo.requestDataMap.put("symbol", symbol);
        requestVo.requestDataMap.put("pageSize", "20");
        // A refresh always asks for page 1; otherwise it asks for the page after the last
        // successful one, e.g. currentPage 3 gives pageNo 4, at 20 items per page.
        int pageNo = refresh ? 1 : currentPage + 1;
        requestVo.requestDataMap.put("pageNo", pageNo + "");

        // The same pageNo is handed to the callback so it can record which page arrived.
        RequestDispatcher.dispatch(requestVo, new ConsultationCallback(this, (BaseActivity) getActivity(), refresh, pageNo),
                ((BaseActivity) getActivity()).getRequestTag());
    }

    @Override
    protected View getView(int position, View convertView) {

        ConsultationViewHolder holder;
        View result = convertView;
        if (result == null) {
            result = getActivity().getLayoutInflater().inflate(R.layout.stock_f10_consultation_item, null);
            holder = new ConsultationViewHolder();
            holder.iconView = result.findViewById(R.id.stock_f10_consultation_item_icon);
            holder.titleView = (TextView) result.findViewById(R.id.stock_f10_consultation_item_title);
            holder.dateView = (TextView) result.findViewById(R.id.stock_f10_consultation_item_date);
            holder.typeView = (TextView) result.findViewById(R.id.stock_f10_consultation_item_type);
            holder.rateView = (TextView) result.findViewById(R.id.stock_f10_consultation_item_rate);
            result.setTag(holder);
        } else {
            holder = (ConsultationViewHolder) result.getTag();
        }
        StockConsultationResponse.ConsultationItem consultation = getConsultation(position);
        holder.titleView.setText(consultation.mTitle);
        holder.dateView.setText(consultation.mDate);
        if (!TextUtils.isEmpty(consultation.mInstitutionName)) {
            // When an institution name is present, it is put in front of the title in brackets,
            // e.g. "[Name]Title".
            holder.titleView.setText("[" + consultation.mInstitutionName + "]" + holder.titleView.getText());
        }

        // mIsNew 0 shows the date in the hint color, and any other value shows it in white.
        if (consultation.mIsNew == 0) {
            holder.dateView.setTextColor(getActivity().getResources().getColor(R.color.stock_v3_font_hint));
        } else {
            holder.dateView.setTextColor(getActivity().getResources().getColor(R.color.stock_v3_font_white));
        }
        if (consultation.mType == 0) { // 公告
            holder.typeView.setText("公告");
            holder.iconView.setBackgroundResource(R.drawable.stock_v3_img_f10_notice);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.VISIBLE);
        } else if (consultation.mType == 1) {
            holder.typeView.setText("研报");
            holder.iconView.setBackgroundResource(R.drawable.stock_v3_img_f10_research);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.VISIBLE);
        } else {
            holder.typeView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }

        // A rating is shown with a background from mColorCode, which must be a string
        // Color.parseColor accepts. Without a rating, the text and background are reset because
        // the row may be recycled.
        if (!TextUtils.isEmpty(consultation.mInvRating)) {
            holder.rateView.setText(consultation.mInvRating);
            holder.rateView.setBackgroundColor(Color.parseColor(consultation.mColorCode));
        } else {
            holder.rateView.setText("");
            holder.rateView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }
        // A new listener is bound on each call so that a recycled row opens the item it shows now.
        result.setOnClickListener(new ItemClickListener(this, consultation));

        return result;
    }

    @Override
    public int getCount() {
        return consultations.size();
    }

    public StockConsultationResponse.ConsultationItem getConsultation(int position) {
        return consultations.get(position);
    }

    class ConsultationViewHolder {
        TextView titleView;
        TextView dateView;
        TextView typeView;
        TextView rateView;
        View iconView;
    }
}
