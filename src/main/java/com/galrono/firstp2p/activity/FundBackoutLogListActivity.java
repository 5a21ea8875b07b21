/*
 * Lists the user's backout records page by page. initData sets up the list and asks for page 1 of
 * 10 records. Pull-to-refresh asks for page 1 again, and load-more asks for the page after pageNo.
 * Each request posts to user/get-withdraw-history and passes the requested page number to
 * FundBackoutLogCallback, which receives the reply. The adapter draws whatever getRecords holds.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.BottomLoadingHelper;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.FundBackoutVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class FundBackoutLogListActivity extends BaseActivity implements XListView.XListViewListener{
    XListView listView;
    BackoutAdapter adapter;
    BottomLoadingHelper statusHelper;
    ArrayList<FundBackoutVo.RecordsEntity> records;
    /**
     * Starts at 1; onLoadMore builds its request from this value plus one.
     */
    int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.fundbackoutlist_activity);
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.fundbackout_xlv_content);
        statusHelper = new BottomLoadingHelper(getActivityContext(),listView);
        // The state page covers the parent layout and is used for whole-screen status pages.
        getStatePageController().setPageView(new DefaultPageView(getActivityContext(), findViewById(R.id.fundbackout_lin_parent)));
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        setHeaderButtons(true,true);
        setHeaderTitle("撤单记录");
        // Load-more starts off, so only pull-down refresh works until it is enabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(getAdapter());
        requestRecords(1,10);
    }

    @Override
    public void onRefresh() {
        requestRecords(1,10);
    }

    @Override
    public void onLoadMore() {
        requestRecords(pageNo + 1, 10);
    }

    /**
     * 请求撤单记录
     */
    public void requestRecords(int pageNo ,int pageSize){
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/get-withdraw-history");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_FUND;
        requestVo.context = getActivityContext();
        requestVo.obj = FundBackoutVo.class;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("pageNo", pageNo + "");
        requestVo.requestDataMap.put("pageSize", pageSize + "");


        RequestDispatcher.dispatch(requestVo, new FundBackoutLogCallback(this,getActivityContext(),pageNo), getRequestTag());
    }

    /**
     * Created on first use and then reused, so every caller works with one adapter instance.
     */
    public BackoutAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BackoutAdapter();
        }
        return adapter;
    }

    /**
     * Created on first use so callers never get null; an empty list gives zero rows.
     */
    public ArrayList<FundBackoutVo.RecordsEntity> getRecords(){
        if(records == null){
            records = new ArrayList<>();
        }
        return records;
    }

    class BackoutAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getRecords().size();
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
            // Rows are read straight from getRecords by position, so the list must not shrink
            // between getCount and getView.
            FundBackoutVo.RecordsEntity info = getRecords().get(position);

            BackoutHolder holder = null;
            // A holder is inflated and tagged only for new rows; recycled rows reuse the tagged
            // holder.
            if (convertView == null) {
                convertView = View.inflate(getActivityContext(), R.layout.item_fundbackout, null);
                holder = new BackoutHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BackoutHolder) convertView.getTag();
            }

            //设置数据
            holder.tv_fundname.setText(info.getFundName());
            holder.tv_amount.setText(FundActionHelper.formatAmountSpannable(info.getAmount()));
            holder.tv_time.setText(info.getTime());
            holder.tv_typename.setText(info.getTypeName());
            // The type must be non-null here; type 9 gets the redeem icon and any other value the
            // default icon.
            if(info.getType().equals("9")){
                holder.img_type.setImageResource(R.drawable.delegateredeemitemico);
            }else{
                holder.img_type.setImageResource(R.drawable.delegateitemico);
            }
            return convertView;
        }

    }

    /**
     * Row view holder whose annotated fields are filled by ButterKnife.bind from the row view in
     * the constructor.
     */
    class BackoutHolder {

        @Bind(R.id.fundbackout_tv_typename)
        TextView tv_typename;
        @Bind(R.id.fundbackout_tv_fundname)
        TextView tv_fundname;
        @Bind(R.id.fundbackout_tv_amount)
        TextView tv_amount;
        @Bind(R.id.fundbackout_tv_time)
        TextView tv_time;
        @Bind(R.id.fundbackout_img_type)
        ImageView img_type;

        BackoutHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
