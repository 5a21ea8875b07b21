/*
 * Shows the repayment details for a single day. `newIntent` packs the date into intent extras,
 * `initData` reads them, sets the page title and attaches an adapter, then posts the date to the
 * server. The rows to show are kept in `detailList`, which the adapter reads by position. Each row
 * is drawn either as a title row, with a status badge, or as a content row, with a label and
 * amount.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.CalenderDetailUIBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RepayCalenderDetailVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

public class RepayCalenderDetailActivity extends BaseActivity {

    ListView listView;
    RepayDetailAdapter detailAdapter;
    ArrayList<CalenderDetailUIBean> detailList;

    /**
     * Builds two strings from the same parts: the full date sent to the server and a shorter
     * month-day title, e.g. "2016", "3", "15" give "2016-3-15" and "3-15".
     */
    public static Intent newIntent(Context context, String year, String month, String datetitle) {
        Intent intent = new Intent(context, RepayCalenderDetailActivity.class);
        intent.putExtra("key_repaycalenderdetaildate", year + "-" + month + "-" + datetitle);
        intent.putExtra("key_repaycalenderdetaildatetitle", month + "-" + datetitle);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_calenderdetail);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.calenderdetail_lv_content);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        initTitleBar(true, true);

        // 完成数据初始化
        String date = getIntent().getStringExtra("key_repaycalenderdetaildate");
        String datetitle = getIntent().getStringExtra("key_repaycalenderdetaildatetitle");

        // The title is replaced only when the extra is present and non-empty, so the screen keeps
        // its default title otherwise.
        if (!StringUtil.isEmpty(datetitle)) {
            setTitleText(datetitle);
        }

        // The adapter is attached before the request goes out, so the list starts empty and shows
        // rows once the shared detail list holds data.
        detailAdapter = new RepayDetailAdapter();
        listView.setAdapter(detailAdapter);
        loadDayDetail(date);
    }

    /**
     * 请求单日的还款明细。
     * 
     * @param date
     */
    public void loadDayDetail(String date) {
        getLoadingDialog().show();

        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/LoanCalendarDay");
        vo.type = "post";
        vo.context = this;
        vo.requestDataMap = new HashMap<String, String>();
        // The date is sent exactly as built by `newIntent`, with no padding or reformatting.
        vo.requestDataMap.put("date", date);
        vo.obj = RepayCalenderDetailVo.class;
        RequestDispatcher.dispatch(vo, new CalenderDetailCallback(this, getBaseActivity()), getRequestTag());
    }

    /**
     * 获取当前明细数据。
     */
    public ArrayList<CalenderDetailUIBean> getDetailList() {
        // Created lazily so the adapter's count is 0 rather than failing before any data arrives.
        if (detailList == null)
            detailList = new ArrayList<CalenderDetailUIBean>();

        return detailList;
    }

    // ===================================本地类,内部使用===================================

    /**
     * 单日还款明细的Adapter
     */
    class RepayDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getDetailList().size();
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
            CalenderDetailUIBean detailUIBean = getDetailList().get(position);

            // Rows of type 0 are bound as titles; every other type is bound as content.
            if (getItemViewType(position) == 0) {
                return bindTitleView(detailUIBean, convertView);
            }
            else {
                return bindContentView(detailUIBean, convertView);
            }
        }

        /**
         * 绑定Title
         */
        private View bindTitleView(CalenderDetailUIBean detailUIBean, View convertView) {
            DetailViewHolder holder;

            // The `ListView` only hands back a recycled view from the same view-type pool, which
            // is why the tag can be cast straight to this holder.
            if (convertView == null) {
                holder = new DetailViewHolder();
                convertView = View.inflate(getBaseActivity(), R.layout.item_calenderdetail_title, null);
                holder.leftText = (TextView) convertView.findViewById(R.id.calenderdetail_tv_title);
                holder.rightText = (TextView) convertView.findViewById(R.id.calenderdetail_tv_state);
                convertView.setTag(holder);
            }
            else {
                holder = (DetailViewHolder) convertView.getTag();
            }

            // Status 0 gives a red badge and status 1 a green one; any other status keeps whatever
            // styling the recycled view already had.
            if (detailUIBean.getStatus() == 0) {
                holder.rightText.setBackgroundResource(R.drawable.calenderdetailitemred);
                holder.rightText.setTextColor(getResColor(R.color.ui_320_red1));
            }
            else if (detailUIBean.getStatus() == 1) {
                holder.rightText.setBackgroundResource(R.drawable.calenderdetailitemgreen);
                holder.rightText.setTextColor(getResColor(R.color.ui_343_green1));
            }

            holder.leftText.setText(detailUIBean.getLeftStr());
            holder.rightText.setText(detailUIBean.getRightStr());
            return convertView;
        }

        /**
         * 绑定Content
         */
        private View bindContentView(CalenderDetailUIBean detailUIBean, View convertView) {
            DetailViewHolder holder;

            if (convertView == null) {
                holder = new DetailViewHolder();
                convertView = View.inflate(getBaseActivity(), R.layout.item_calenderdetail_content, null);
                holder.leftText = (TextView) convertView.findViewById(R.id.calenderdetail_tv_moneytype);
                holder.rightText = (TextView) convertView.findViewById(R.id.calenderdetail_tv_money);
                convertView.setTag(holder);
            }
            else {
                holder = (DetailViewHolder) convertView.getTag();
            }

            holder.leftText.setText(detailUIBean.getLeftStr());
            holder.rightText.setText(detailUIBean.getRightStr());
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            CalenderDetailUIBean detailUIBean = getDetailList().get(position);
            // Any type other than 0 is folded into 1, keeping the returned value within the two
            // types declared by `getViewTypeCount`.
            return detailUIBean.getType() == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        class DetailViewHolder {
            TextView leftText;
            TextView rightText;
        }
    }
}
