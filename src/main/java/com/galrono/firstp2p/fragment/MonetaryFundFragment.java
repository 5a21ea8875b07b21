/*
 * Lists money-market funds (type 2) from the fund server, taking only the first page of at most
 * 20, and opens the detail page of a tapped fund. The tapped fund's fields are copied into public
 * static fields as well as into the intent extras, so other classes can still read them after this
 * fragment is gone. Those fields hold the last fund tapped in any instance until the next tap.
 * loadFunds runs on every onCreateView, and a successful reply replaces the whole list before the
 * adapter is told to redraw.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.FundBaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.MonetaryFundDetailWebviewActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.vo.Funds;
import com.galrono.firstp2p.vo.FundsItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 货币基金列表。选中的基金记在静态字段里，登录或认证回来后基金列表页据此打开投资确认页。
 */
public class MonetaryFundFragment extends FundBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The static fields are shared by all instances, stay null until the first tap, and are
     * overwritten together on each tap.
     */
    public static String fundName;
    public static String fundCode;
    public static String fundDuration;
    public static String fundRiskLevel;
    public static String fundRiskLevelShow;
    public static String fundWeeklyYield;
    public static String fundLeastPurchase;
    public static String fundLeastShare;

    /**
     * The one list behind the adapter; it is only cleared and refilled on a successful reply.
     */
    final ArrayList<FundsItem> funds = new ArrayList<FundsItem>();
    FundsAdapter adapter;

    public static MonetaryFundFragment newInstance() {
        return new MonetaryFundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monetaryfund, container, false);
        ListView listView = (ListView) view.findViewById(R.id.monetaryfund_lv_funds);
        adapter = new FundsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A new request is sent every time the view is created, such as when the fragment comes
        // back from the back stack.
        loadFunds();
        return view;
    }

    /**
     * 货币基金（type 2）第一页
     */
    void loadFunds() {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("fund/list");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = getBaseActivity();
        vo.obj = Funds.class;
        vo.requestDataMap = new HashMap<String, String>();
        // There is no paging, so funds beyond the first 20 are never shown.
        vo.requestDataMap.put("pageNo", "1");
        vo.requestDataMap.put("pageSize", "20");
        vo.requestDataMap.put("type", "2");
        getProgressHelper().showLoading();
        RequestDispatcher.dispatch(vo, new HttpCallback<Funds>(getBaseActivity()) {
            @Override
            public void onSuccess(Funds result) {
                getProgressHelper().dismissLoading();
                funds.clear();
                // A null reply or a null fund list leaves the list empty.
                if (result != null && result.getFunds() != null) {
                    funds.addAll(result.getFunds());
                }
                adapter.notifyDataSetChanged();
            }
        }, getHandler());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes funds directly because the list has no header view.
        FundsItem item = funds.get(position);
        fundName = item.getName();
        fundCode = item.getCode();
        fundDuration = item.getDuration();
        fundRiskLevel = item.getRiskLevel();
        fundRiskLevelShow = item.getRiskLevelShow();
        fundWeeklyYield = item.getWeeklyYield();
        fundLeastPurchase = item.getLeastPurchase();
        fundLeastShare = item.getLeastShare();
        Intent intent = new Intent(getBaseActivity(), MonetaryFundDetailWebviewActivity.class);
        intent.putExtra("FundName", fundName);
        intent.putExtra("FundCode", fundCode);
        intent.putExtra("FundDuration", fundDuration);
        intent.putExtra("FundRiskLevel", fundRiskLevel);
        // The extra keys must match, letter case included, what the detail activity reads, for
        // example "FundRiskLevelshow" and "FundLeastshare".
        intent.putExtra("FundRiskLevelshow", fundRiskLevelShow);
        intent.putExtra("FundWeeklyYield", fundWeeklyYield);
        intent.putExtra("FundLeastPurchase", fundLeastPurchase);
        intent.putExtra("FundLeastshare", fundLeastShare);
        intent.putExtra("FundStatus", item.getStatus());
        startActivity(intent);
    }

    class FundsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return funds.size();
        }

        @Override
        public Object getItem(int position) {
            return funds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so all three texts are set again every time.
            if (convertView == null) {
                convertView = View.inflate(getBaseActivity(), R.layout.item_monetaryfund, null);
            }
            FundsItem item = funds.get(position);
            ((TextView) convertView.findViewById(R.id.monetaryfund_tv_name)).setText(item.getName());
            ((TextView) convertView.findViewById(R.id.monetaryfund_tv_yield)).setText(item.getWeeklyYield());
            ((TextView) convertView.findViewById(R.id.monetaryfund_tv_least)).setText(item.getLeastPurchase());
            return convertView;
        }
    }
}
