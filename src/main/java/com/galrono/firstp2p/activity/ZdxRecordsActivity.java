/*
 * Shows a paged, filterable list of investment records below an account summary header, inside a
 * pull-to-refresh list. initData fires two requests: requestSummary for the header figures and
 * loadRecords for page 0 of status "0". Both callback objects receive this activity. loadRecords
 * also stores the requested status in currentStatus, which the empty-state row reads later.
 * RecordsAdapter draws one section whose header is a tab strip built from tabTitles and whose rows
 * come from the shared records list, falling back to a single placeholder row when showNoRecord is
 * true. getStatusText and getStatusColorRes turn each record's status code into its badge label
 * and background.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.PullLoadMoreFooterView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.ZdxAccountSummary;
import com.galrono.firstp2p.vo.ZdxInvestmentRecordItemVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.adapter.BaseSectionAdapter;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * 智多鑫投资记录
 */
public class ZdxRecordsActivity extends BaseActivity {
    private LinearLayout tabsLayout;
    RefreshViewLayout refreshLayout;
    private RefreshListView recordList;
    private ZdxRecordsActivity.RecordsAdapter adapter;
    /**
     * Six tab titles. For indexes 1 to 5 the title equals the label getStatusText gives for that
     * code as a string; for example, index 2 and code "2" both read "计息中". Index 0 pairs with the
     * status "0" that initData requests.
     */
    String[] tabTitles = {"全部", "待计息", "计息中", "转让中", "已转让", "已结清"};
    int selectedIndex;
    TextView amountOfInvestmentText;
    TextView profitOnTheWayText;
    TextView profitInAccountText;
    /**
     * Status of the latest loadRecords call; the empty-state row compares it with "0" to choose
     * which placeholder block to show.
     */
    String currentStatus;
    private View summaryHeader;
    private RelativeLayout titleBar;
    BaseActivity activity;


    /**
     * Backing list for the adapter rows; always read through getRecords, which creates it on first
     * use.
     */
    private List<ZdxInvestmentRecordItemVo> records;
    /**
     * Tab holders keyed by tab index, filled while the tab strip is built.
     */
    private Map<Integer, TabHolder> tabHolders;
    /*已加载no_record布局，下一个列表项需重新创建*/
    private boolean isNoRecordShown;
    /**
     * Sent as page_size with every record request.
     */
    static int PAGE_SIZE = 10;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_zdx_records);
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_container);
        // Pull down and pull up each get their own listener plus a header or footer view, and both
        // listeners receive this activity.
        refreshLayout.setPullDownRefreshListener(new ZdxPullDownListener(this), new PullRefreshHeaderView(this));
        refreshLayout.setPullUpRefreshListener(new ZdxPullUpListener(this), new PullLoadMoreFooterView(this));

        recordList = refreshLayout.getContentView(RefreshListView.class);
        recordList.isSpecialSectionMode(true);
        recordList.setSelector(R.color.transparent);
        recordList.setVerticalScrollBarEnabled(false);
        // Inflated without a parent and added above the list. Its measured height is later
        // subtracted when sizing the empty-state row.
        summaryHeader = getLayoutInflater().inflate(R.layout.view_zdx_summary_header, null);
        amountOfInvestmentText = (TextView) summaryHeader.findViewById(R.id.tv_amount_of_investment);
        profitInAccountText = (TextView) summaryHeader.findViewById(R.id.tv_profit_in_account);
        profitOnTheWayText = (TextView) summaryHeader.findViewById(R.id.tv_profit_on_the_way);
        recordList.addHeaderRefreshView(summaryHeader);
        recordList.setAdapter(getAdapter());
        titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar_wrapper);
    }

    /**
     * Creates the one RecordsAdapter on first call and returns the same instance afterwards.
     */
    final RecordsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RecordsAdapter(this);
        }
        return adapter;
    }

    /**
     * Posts to duotou/UserLoanMoney with is_allow_access set to "1" and asks for the response as
     * ZdxAccountSummary. It uses the same request tag as the record loads.
     */
    private void requestSummary() {
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.type = "post";
        vo.setRequestUrl("duotou/UserLoanMoney");
        vo.requestDataMap = new HashMap<>();
        vo.requestDataMap.put("is_allow_access", "1");
        vo.obj = ZdxAccountSummary.class;
        RequestDispatcher.dispatch(vo, new ZdxSummaryCallback(this, this), getRequestTag());
    }

    /**
     * Shows the loading indicator, then posts status, page and page_size to duotou/LoadList.
     * Numbers are sent as strings, so page 0 becomes "0" and size 10 becomes "10". isRefresh is
     * only passed on to ZdxRecordsCallback.
     */
    void loadRecords(String status, int page, boolean isRefresh) {
        getLoadingHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.context = this;
        vo.setRequestUrl("duotou/LoadList");
        vo.type = "post";
        vo.requestDataMap = new HashMap<>();
        vo.requestDataMap.put("status", status);
        vo.requestDataMap.put("page", page + "");
        vo.requestDataMap.put("page_size", PAGE_SIZE + "");
        vo.requestDataMap.put("is_allow_access", "1");
        vo.obj = ZdxInvestmentRecordItemVo.class;
        // Set before dispatch, so currentStatus already matches this request while it is in
        // flight.
        currentStatus = status;
        RequestDispatcher.dispatch(vo, new ZdxRecordsCallback(this, this, isRefresh), getRequestTag());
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
        setTitleText("我的智多鑫");
        activity = this;
        requestSummary();
        // First load: status "0", page 0, not a refresh.
        loadRecords("0", 0, false);
    }

    /**
     * Holds the views of one record row. The constructor hides the row body, so a row stays
     * invisible until getItemView fills it from a record.
     */
    class RecordItemHolder {
        TextView payedText;
        TextView unpayedText;
        TextView statusText;
        TextView startDateText;
        TextView otherInfoText;
        TextView ownDaysText;
        TextView investAmountText;
        TextView payedLabel;
        TextView unpayedLabel;
        LinearLayout otherInfoLayout;
        LinearLayout itemLayout;

        RecordItemHolder(View v) {
            payedText = (TextView) v.findViewById(R.id.tv_payed);
            unpayedText = (TextView) v.findViewById(R.id.tv_unpayed);
            investAmountText = (TextView) v.findViewById(R.id.tv_invest_amount);
            ownDaysText = (TextView) v.findViewById(R.id.own_days);
            startDateText = (TextView) v.findViewById(R.id.start_date);
            statusText = (TextView) v.findViewById(R.id.tv_invest_status);
            otherInfoText = (TextView) v.findViewById(R.id.tv_other_info);
            payedLabel = (TextView) v.findViewById(R.id.tv_payed_label);
            unpayedLabel = (TextView) v.findViewById(R.id.tv_unpayed_label);
            otherInfoLayout = (LinearLayout) v.findViewById(R.id.ll_other_info);
            itemLayout = (LinearLayout) v.findViewById(R.id.ll_records_item_parent);
            itemLayout.setVisibility(View.GONE);
        }
    }


    class RecordsAdapter extends BaseSectionAdapter {
        /**
         * Both fields point at the enclosing activity and, inside the adapter, shadow its own
         * activity field.
         */
        final ZdxRecordsActivity activity = ZdxRecordsActivity.this;
        final ZdxRecordsActivity owner = activity;


        public RecordsAdapter(Activity context) {
            super(context);
        }


        @Override
        public int getCount(int section) {
            // An empty list still yields one row, so there is always a row to carry either the
            // placeholder or a hidden record layout: 0 records give 1 row, and 7 records give 7.
            return getRecords().size() == 0 ? 1 : getRecords().size();
        }


        @Override
        protected Object getItem(int section, int position) {
            // Returns null because getItemView reads records by position straight from getRecords.
            return null;
        }


        @Override
        public int getSectionCount() {
            // A single section, whose section view is the tab strip.
            return 1;
        }


        @Override
        public View getSectionView(View convertView, int section) {
            // Tabs are built only when no view is recycled, so a recycled section view keeps
            // whatever tab styling it already has.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_zdx_tabs, null);
                tabsLayout = (LinearLayout) convertView.findViewById(R.id.ll_tabs);
                tabsLayout.removeAllViews();

                for (int i = 0; i < tabTitles.length; i++) {
                    View tab = LayoutInflater.from(getActivityContext()).inflate(R.layout.view_zdx_tab_item, null);
                    // The index tag identifies the tab to its click listener. The first tab starts
                    // in red with its underline shown.
                    tab.setTag(i);
                    TabHolder tabHolder = new TabHolder(tab);
                    tabHolder.titleText.setText(tabTitles[i]);
                    if (i == 0) {
                        tabHolder.titleText.setTextColor(getResources().getColor(R.color.ui_320_red1));
                        tabHolder.redLine.setVisibility(View.VISIBLE);
                    }
                    tabHolder.container.setOnClickListener(new ZdxTabClickListener(this, tab));
                    getTabHolders().put(i, tabHolder);
                    tabsLayout.addView(tab);
                }
            }
            return convertView;
        }


        @Override
        protected View getItemView(View convertView, int section, int position) {
            RecordItemHolder holder;

            // With showNoRecord false the row is a record item; otherwise it is the empty-state
            // placeholder.
            if (!showNoRecord) {
                // After a placeholder has been shown, the recycled view is the no_recode layout,
                // whose tag is not a RecordItemHolder. In that case a fresh record layout is
                // inflated instead of reusing the old view.
                if (isNoRecordShown || convertView == null) {
                    isNoRecordShown = false;
                    convertView = getLayoutInflater().inflate(R.layout.view_zdx_record_item, null);
                    holder = new RecordItemHolder(convertView);

                    convertView.setTag(holder);
                }else{
                    holder = (RecordItemHolder)convertView.getTag();
                }

                // With an empty list the row keeps the layout hidden by the holder constructor.
                if (getRecords().size() != 0) {
                    final ZdxInvestmentRecordItemVo vo = getRecords().get(position);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.investAmountText.setText(vo.money + "元");
                    // Codes other than "1" to "5" give an empty label, which hides the badge
                    // below.
                    String statusText = getStatusText(vo.status);

                    if (!StringUtil.isEmpty(statusText)) {
                        holder.statusText.setText(getStatusText(vo.status));
                        holder.statusText.setBackgroundResource(getStatusColorRes(vo.status));
                        holder.statusText.setVisibility(View.VISIBLE);

                        // Only this status shows the transfer line. isOpen "1" shows a blue text.
                        // isOpen "0" shows openTime in grey, with characters 2 to 10 recolored red
                        // by CommonUtil.setForegroundColor. An empty or other isOpen value leaves
                        // the text as it was.
                        if (statusText.equals("计息中")) {
                            holder.otherInfoLayout.setVisibility(View.VISIBLE);
                            if (!StringUtil.isEmpty(vo.isOpen)) {
                                if (vo.isOpen.equals("1")) {
                                    holder.otherInfoText.setText("申请转让");
                                    holder.otherInfoText.setTextColor(getResources().getColor(R.color.ui_color_blue_1c82de));
                                } else if (vo.isOpen.equals("0")) {
                                    SpannableString ss = new SpannableString(vo.openTime);
                                    holder.otherInfoText.setTextColor(getResources().getColor(R.color.ui_color_grey_909090));
                                    holder.otherInfoText.setText(CommonUtil.setForegroundColor(ss, 2, 10, getResColor(R.color.ui_color_red_ee4634)));
                                }
                            }
                        } else if (statusText.equals("待计息")) {
                            // The pending status hides the info line. Every other known status
                            // shows vo.text, or an empty string, in grey.
                            holder.otherInfoLayout.setVisibility(View.GONE);
                        } else {
                            holder.otherInfoLayout.setVisibility(View.VISIBLE);
                            holder.otherInfoText.setText(StringUtil.isEmpty(vo.text) ? "" : vo.text);
                            holder.otherInfoText.setTextColor(getResources().getColor(R.color.ui_color_grey_909090));
                        }
                    } else {
                        holder.statusText.setVisibility(View.GONE);
                    }

                    // A missing interest value shows "-" rather than an empty cell.
                    holder.payedText.setText(StringUtil.isEmpty(vo.hasRepayInterest) ? "-" : vo.hasRepayInterest);

                    // The label is replaced only when the record supplies a tag.
                    if (!StringUtil.isEmpty(vo.hasRepayInterestTag)) {
                        holder.payedLabel.setText(vo.hasRepayInterestTag);
                    }

                    // For the settled status a zero amount also counts as missing: "0.00" shows
                    // "-" in grey. Under other statuses, "0.00" is shown as is in red, and only an
                    // empty value becomes "-".
                    if (statusText.equals("已结清")) {
                        holder.unpayedText.setText(isZeroAmount(vo.norepayInterest) ? "-" : vo.norepayInterest);
                        holder.unpayedText.setTextColor(getResources().getColor(R.color.ui_color_grey_909090));
                    } else {
                        holder.unpayedText.setText(StringUtil.isEmpty(vo.norepayInterest) ? "-" : vo.norepayInterest);
                        holder.unpayedText.setTextColor(getResources().getColor(R.color.ui_color_red_ee4634));
                    }

                    if (!StringUtil.isEmpty(vo.noRepayInterestTag)) {
                        holder.unpayedLabel.setText(vo.noRepayInterestTag);
                    }
                    // Both texts are blank when their source is empty. Otherwise an ownDay of 30
                    // gives "在投30天 ", and the start time gets "起息" appended.
                    holder.ownDaysText.setText(StringUtil.isEmpty(vo.ownDay) ? "" : "在投" + vo.ownDay + "天 ");
                    holder.startDateText.setText(StringUtil.isEmpty(vo.repayStartTime) ? "" : vo.repayStartTime + "起息");
                    holder.itemLayout.setOnClickListener(new RecordDetailClickListener(this, vo));
                }
            } else {
                // The placeholder is inflated fresh each time and flagged, so the next record row
                // will not reuse it.
                convertView = getLayoutInflater().inflate(R.layout.no_recode, null);
                isNoRecordShown = true;
                LinearLayout ll;
                // Status "0" shows the block whose button is wired to GoHomeClickListener2; any
                // other status shows the plain no-record block.
                if (currentStatus.equals("0")) {
                    ll = (LinearLayout) convertView.findViewById(R.id.ll_walk_around);
                    Button btnWalkAround = (Button) ll.findViewById(R.id.btn_walk_around);
                    btnWalkAround.setOnClickListener(new GoHomeClickListener2(this));
                } else {
                    ll = (LinearLayout) convertView.findViewById(R.id.no_recode_layout);
                }

                ll.setVisibility(View.VISIBLE);
                // fill the space left below the title bar, summary header and tabs
                int viewHeight = CommonUtil.getScreenHeight(activity);
                int statusBarHeight = CommonUtil.getStatusBarHeight((Activity) activity);
                int titleBarHeight = titleBar.getHeight();
                int summaryHeaderHeight = summaryHeader.getHeight();
                int tabsLayoutHeight = CommonUtil.convertDpToPx(getActivityContext(), 25.0F);
                ViewGroup.LayoutParams lp = ll.getLayoutParams();
                // Example: a 1920 px screen, a 60 px status bar, a 144 px title bar, a 400 px
                // header and 25 dp tabs at density 3 (75 px) give 1920 - 60 - 144 - 400 - 75 =
                // 1241 px. getHeight returns 0 for a view not yet laid out, which makes the result
                // larger.
                lp.height = viewHeight - statusBarHeight - titleBarHeight - summaryHeaderHeight - tabsLayoutHeight;
                ll.setLayoutParams(lp);
            }
            return convertView;
        }
    }

    /**
     * Maps status codes "1" to "5" to their labels and anything else to "", which callers treat as
     * no badge. status must not be null, because a switch on a String calls its hashCode.
     */
    private String getStatusText(String status) {
        String text = "";
        switch (status) {
            case "2":
                text = "计息中";
                break;
            case "3":
                text = "转让中";
                break;
            case "4":
                text = "已转让";
                break;
            case "5":
                text = "已结清";
                break;
            case "1":
                text = "待计息";
                break;
        }
        return text;
    }

    /**
     * Returns the badge drawable for a status. Unknown codes fall back to the red drawable, the
     * same one used for "2".
     */
    private int getStatusColorRes(String status) {
        int color = R.drawable.zdx_record_state_red;
        switch (status) {
            case "2":
                color = R.drawable.zdx_record_state_red;
                break;
            case "3":
                color = R.drawable.zdx_record_state_green;
                break;
            case "4":
                color = R.drawable.zdx_record_state_purple;
                break;
            case "5":
                color = R.drawable.zdx_record_state_black;
                break;
            case "1":
                color = R.drawable.zdx_record_state_blue;
                break;
        }
        return color;
    }

    /**
     * Views of one tab: its title, the clickable container and the red underline, which is made
     * visible on the first tab when the strip is built.
     */
    class TabHolder {
        TextView titleText;
        LinearLayout container;
        View redLine;

        TabHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_zdx_tab_item);
            container = (LinearLayout) view.findViewById(R.id.ll_single_tab);
            redLine = view.findViewById(R.id.view_redline);
        }
    }

    /**
     * Creates the list on first use, so callers never receive null.
     */
    final List<ZdxInvestmentRecordItemVo> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    final Map<Integer, TabHolder> getTabHolders() {
        if (tabHolders == null) {
            tabHolders = new HashMap<>();
        }
        return tabHolders;
    }

    /**
     * Only an empty string or exactly "0.00" counts as zero; "0" or "0.0" count as non-zero.
     */
    private boolean isZeroAmount(String amount) {
        return StringUtil.isEmpty(amount) || amount.equals("0.00");
    }


    /**
     * Starts false. getItemView shows the placeholder row whenever it is true, whatever the list
     * holds.
     */
    boolean showNoRecord = false;


}
