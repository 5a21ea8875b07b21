/*
 * Shared base for paged record lists in the trading section. Subclasses supply the endpoint,
 * response class, adapter, labels and a display mode. A list shows either current records or
 * history for a date range picked in StockDateSelActivity. isToday, startDate and endDate decide
 * which, and each switch goes through updateDateMode, which also refreshes the title and the
 * title-bar toggle. loadData posts the page request and passes the reply to
 * RecordResponseCallback; the pull-down and pull-up listeners are attached in initViews.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockRecordBaseResponse;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

public abstract class StockRecordBaseActivity<ResponseModel extends StockRecordBaseResponse> extends StockBaseActivity.StockTransactionBaseActivity {

    /**
     * Toggle text built in code and added to the title bar; in NORMAL mode it names the mode the
     * user would switch to.
     */
    private TextView rightTextView;

    StockV3LoadStateLayout loadStateLayout;

    RefreshViewLayout refreshLayout;

    RefreshListView listView;

    BaseAdapter adapter;

    private View dateLayout;
    private TextView dateText;

    /**
     * True for current records; false for the chosen date range, in which case loadData reads
     * startDate and endDate.
     */
    boolean isToday = true;

    /**
     * Sent only with follow-up page requests; a refresh leaves it out.
     */
    String browIndex = "";

    MyDateBean startDate, endDate;


    @Override
    protected void initLayout() {
        setContentView(R.layout.stock_base_records_activity);

        RelativeLayout titleBarLayout = (RelativeLayout) findViewById(R.id.titlebar);
        // Right-aligned and vertically centered, 15dp from the right edge, with text size set in
        // density-independent units.
        RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightTextParams.rightMargin = CommonUtil.dpToPx(getActivity(), 15.0F);

        rightTextView = new TextView(this);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextColor(getResources().getColor(R.color.stock_v3_font_yellow));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleBarLayout.addView(rightTextView, rightTextParams);
    }

    @Override
    protected void initViews() {
        loadStateLayout = (StockV3LoadStateLayout) findViewById(R.id.stock_record_state);
        loadStateLayout.setStatusClickListener(new RecordLoadStateRetryListener(this));

        refreshLayout = (RefreshViewLayout) findViewById(R.id.stock_refresh);
        refreshLayout.setPullDownRefreshListener(new RecordPullDownListener(this), new PullRefreshHeaderView2(this));
        refreshLayout.setPullUpRefreshListener(new RecordPullUpListener(this), new PullLoadMoreFooterView(this));

        listView = refreshLayout.getContentView(RefreshListView.class);
        View blank = new View(this);
        blank.setMinimumHeight(CommonUtil.dpToPx(this, 20.0F));
        // An empty 20dp view goes in through addHeaderRefreshView to leave space above the first
        // row.
        listView.addHeaderRefreshView(blank);

        dateLayout = findViewById(R.id.ll_stock_record_date);
        dateText = (TextView) findViewById(R.id.tv_stock_record_date);
    }

    @Override
    protected void initListeners() {
        rightTextView.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v == rightTextView) {
            // From current records the toggle only opens the date picker, and history mode starts
            // when a range comes back in onActivityResult; from history it goes back to current
            // records and reloads the first page.
            if (isToday) {
                openDatePicker();
            } else {
                updateDateMode(true);
                loadStateLayout.showLoading();
                loadData(true);
            }
        } else if (v == dateLayout) {
            openDatePicker();
        }
    }

    @Override
    protected void initData() {
        DisplayMode displayMode = getDisplayMode();
        // SINGLE_CURRENT and SINGLE_HISTORY hide the toggle and fix the list to one mode; NORMAL
        // starts on current records.
        if (displayMode == DisplayMode.SINGLE_CURRENT) {
            rightTextView.setVisibility(View.GONE);
            updateDateMode(true);
        } else if (displayMode == DisplayMode.SINGLE_HISTORY) {
            rightTextView.setVisibility(View.GONE);
            updateDateMode(false);
        } else {
            updateDateMode(true);
        }

        refreshTitle();
        loadStateLayout.showLoading();
        loadData(true);
    }

    private void refreshTitle() {
        DisplayMode displayMode = getDisplayMode();
        if (displayMode == DisplayMode.SINGLE_CURRENT) {
            setTitle(getCurrentLabel());
        } else if (displayMode == DisplayMode.SINGLE_HISTORY) {
            setTitle(getHistoryLabel());
        } else {
            // The title names the active mode and the toggle the other one; while isToday is
            // false, the title uses getHistoryLabel and the toggle getCurrentLabel.
            setTitle(isToday ? getCurrentLabel() : getHistoryLabel());
            rightTextView.setText(isToday ? getHistoryLabel() : getCurrentLabel());
        }
    }

    final void loadData(boolean refresh) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl(getRequestUrl());
        vo.type = "post";
        vo.flag = RequestVo.FLAG_STOCK_TRADE;
        vo.context = this;
        vo.obj = getResponseClass();
        vo.requestDataMap = new HashMap<>();
        // refresh=true requests the first page without browIndex; false adds it to continue the
        // listing. The page size is fixed at 15.
        if (!refresh) {
            vo.requestDataMap.put("browIndex", browIndex);
        }
        vo.requestDataMap.put("pageSize", "15");
        // History requests carry the range from startDate and endDate with isToday "0"; current
        // requests send only isToday "1".
        if (!isToday) {
            vo.requestDataMap.put("startDate", startDate.getDate());
            vo.requestDataMap.put("endDate", endDate.getDate());
            vo.requestDataMap.put("isToday", "0");
        } else {
            vo.requestDataMap.put("isToday", "1");
        }
        // The refresh flag travels to RecordResponseCallback together with this activity.
        RequestDispatcher.dispatch(vo, new RecordResponseCallback(this, this, refresh), getRequestTag());
    }

    public interface ResultListener<ResponseModel> {
        void onResult(ResponseModel response, boolean isRefreshAction);
    }

    final void openDatePicker() {
        // Request code 999 matches the check in onActivityResult.
        startActivityForResult(StockDateSelActivity.newIntentWithDefaultRange(this), 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 999) {
            MyDateBean sDate = (MyDateBean) data.getSerializableExtra("key_daterange_startdate");
            MyDateBean eDate = (MyDateBean) data.getSerializableExtra("key_daterange_enddate");
            // A result missing either date is ignored, and the current mode stays.
            if (sDate != null && eDate != null) {
                startDate = sDate;
                endDate = eDate;
                updateDateMode(false);
                loadStateLayout.showLoading();
                loadData(true);
            }
        }
    }

    private void updateDateMode(boolean isToday) {
        // The field is set first because refreshTitle, called last, reads it; the date line is
        // hidden for current records, and its text is set only once both dates exist.
        this.isToday = isToday;
        dateLayout.setVisibility(isToday ? View.GONE : View.VISIBLE);
        if (startDate != null && endDate != null) {
            dateText.setText("" + startDate.getDate() + " 至 " + endDate.getDate());
        }
        refreshTitle();
    }

    @Override
    protected void onLoginSuccess() {
        // After a login the list reloads from the first page in the current mode.
        loadStateLayout.showLoading();
        loadData(true);
    }

    /**
     * NORMAL allows switching between current and history; each SINGLE mode fixes the list to one
     * of them.
     */
    enum DisplayMode {
        NORMAL, SINGLE_HISTORY, SINGLE_CURRENT
    }

    /**
     * Set as the request's obj, so the reply is parsed into the subclass's response type.
     */
    abstract Class getResponseClass();

    abstract BaseAdapter getAdapter();

    abstract boolean isAvailable(boolean isToday);

    abstract String getCurrentLabel();

    abstract String getHistoryLabel();

    abstract String getTitleLabel();

    abstract String getDefaultLabel();

    abstract DisplayMode getDisplayMode();

    abstract String getRequestUrl();
}
