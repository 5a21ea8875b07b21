/*
 * Shows a month-by-month repayment calendar. It first requests the list of months that have
 * repayments, which appears in a right-side drawer. Then, for the selected month, it requests that
 * month's calendar data, draws it in a calendar view and splits its entries into pending and
 * repaid lists. The fields `year` and `month` are the state shared across these steps.
 * `moveSelection` sets them, `loadCalendar` sends them, and `showCalendar` and the entry rows
 * display them. Scrolling the content up or down moves the drawer selection to the previous or
 * next month entry, skipping year headers, and reloads the calendar for that month.
 */
package com.galrono.firstp2p.activity;

import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.RepayDateUIBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.view.AutoHeightListView;
import com.galrono.firstp2p.view.RepayCalendarView;
import com.galrono.firstp2p.view.TwoDirXScollModule.ModuleType;
import com.galrono.firstp2p.view.TwoDirXScrollView;
import com.galrono.firstp2p.view.TwoDirXScrollView.ScrollDirectionListener;
import com.galrono.firstp2p.view.TwoDirXScrollView.ScrollDirectionListener.ScrollDirection;
import com.galrono.firstp2p.vo.RepayCalenderVo;
import com.galrono.firstp2p.vo.RepayDateListVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RepayCalenderActivity extends BaseActivity implements ScrollDirectionListener {

    LinearLayout parentLayout;
    RepayCalendarView calendarView;
    TwoDirXScrollView scrollView;

    RelativeLayout yearMonthLayout;
    TextView yearText;
    TextView monthText;

    LinearLayout contentLayout;
    LinearLayout recordParent;
    Space space;
    TextView selMonthText;
    TextView wellRepayText;
    TextView repayedText;

    LinearLayout wellRepayParent;
    AutoHeightListView wellRepayListView;
    RepayEntryAdapter wellRepayAdapter; // 待还款内容

    LinearLayout repayedParent;
    AutoHeightListView repayedListView;
    RepayEntryAdapter repayedAdapter; // 已还款内容
    ArrayList<RepayCalenderVo.DataEntity> wellRepayList;
    ArrayList<RepayCalenderVo.DataEntity> repayedList;

    DrawerLayout drawerLayout;
    ImageView closeImg;
    ListView repayedMonthListView;
    RepayDateAdapter dateAdapter;
    /**
     * Backs the drawer list, where item type 0 is a year header and type 1 is a selectable month;
     * at most one item is marked selected because every selection change clears all flags first.
     */
    ArrayList<RepayDateUIBean> dateList;

    /**
     * The month currently shown; `moveSelection` writes these and `showCalendar` and the entry
     * rows read them, so they must be set before calendar data for that month is displayed.
     */
    int year;
    int month;

    int pendingIndex = 0;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_calender);
    }

    @Override
    protected void initViews() {
        parentLayout = (LinearLayout) findViewById(R.id.calender_lin_parent);
        scrollView = (TwoDirXScrollView) findViewById(R.id.calender_sv_content);

        yearMonthLayout = (RelativeLayout) findViewById(R.id.calender_rela_yearmonth);
        monthText = (TextView) findViewById(R.id.calender_tv_month);
        yearText = (TextView) findViewById(R.id.calender_tv_year);

        contentLayout = (LinearLayout) findViewById(R.id.calender_lin_content);
        recordParent = (LinearLayout) findViewById(R.id.calender_lin_recordparent);
        space = (Space) findViewById(R.id.calender_space);
        selMonthText = (TextView) findViewById(R.id.calender_tv_selmonth);
        wellRepayText = (TextView) findViewById(R.id.calender_tv_wellrepay);
        repayedText = (TextView) findViewById(R.id.calender_tv_repayed);
        wellRepayParent = (LinearLayout) findViewById(R.id.calender_lin_wellrepayparent);
        repayedParent = (LinearLayout) findViewById(R.id.calender_lin_repayedparent);
        wellRepayListView = (AutoHeightListView) findViewById(R.id.calender_lv_wellrepay);
        repayedListView = (AutoHeightListView) findViewById(R.id.calender_lv_repayed);

        drawerLayout = (DrawerLayout) findViewById(R.id.calender_drawerparent);
        closeImg = (ImageView) findViewById(R.id.calender_img_close);
        repayedMonthListView = (ListView) findViewById(R.id.calender_lv_repayedmonth);
    }

    @Override
    protected void initListeners() {
        // The three clickable views below all route to `onClickEvent`, which only toggles the
        // drawer.
        initTitleBar(true, true);

        selMonthText.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        yearMonthLayout.setOnClickListener(this);
        scrollView.setIXScrollViewListener(this);

        // Also watches layout passes of the record area through a separate listener object that
        // receives this activity.
        recordParent.getViewTreeObserver().addOnGlobalLayoutListener(new RepayCalenderLayoutListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.calender_tv_selmonth:
            case R.id.calender_rela_yearmonth:
            case R.id.calender_img_close:
                toggleDrawer();
                break;
        }

    }

    @Override
    protected void initData() {
        getActivityManager().addActivity(this);

        // 清楚上次的状态
        repayedParent.setVisibility(View.GONE);
        // Both record sections start hidden; `updateRepayList` shows each one only once it has at
        // least one entry.
        wellRepayParent.setVisibility(View.GONE);

        // 设置屏幕默认界面
        getPageStateHelper().setDefaultPageView(new DefaultPageView(this));
        loadRepayDates();
        getPageStateHelper().showLoadingPage();

        // The month-selection link stays hidden until something else makes it visible.
        selMonthText.setVisibility(View.INVISIBLE);
    }

    /**
     * Drawer的开关
     */
    final void toggleDrawer() {
        // The drawer is attached on the right edge, so every open, close and state check uses
        // `Gravity.RIGHT`.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 获取待还款列表
     */
    public ArrayList<RepayCalenderVo.DataEntity> getWellRepayList() {
        // Created lazily so callers and the adapters never get null; the same list object is kept
        // for the activity's life, which the adapters depend on.
        if (wellRepayList == null)
            wellRepayList = new ArrayList<RepayCalenderVo.DataEntity>();

        return wellRepayList;
    }

    /**
     * 获取已还款列表
     */
    public ArrayList<RepayCalenderVo.DataEntity> getRepayedList() {
        if (repayedList == null)
            repayedList = new ArrayList<RepayCalenderVo.DataEntity>();

        return repayedList;
    }

    public ArrayList<RepayDateUIBean> getDateList() {
        if (dateList == null)
            dateList = new ArrayList<RepayDateUIBean>();

        return dateList;
    }

    /**
     * 刷新表格状态
     */
    public void showCalendar(RepayCalenderVo calenderVo) {
        if (calendarView == null) {
            // The calendar view is built once and added to the layout on the first response; later
            // responses only update it, so no duplicate view is added.
            calendarView = new RepayCalendarView(getBaseActivity(), year, month, calenderVo);
            // The scroll view is bound only on API 21 and above; on older devices the calendar is
            // not bound to it.
            if (Build.VERSION.SDK_INT >= 21)
                calendarView.bindScrollView(scrollView);
            parentLayout.addView(calendarView.getView());
        }
        else {
            calendarView.update(year, month, calenderVo);
        }

        monthText.setText(month + ""); // 更新月
        yearText.setText(year + ""); // 更新年
        wellRepayText.setText(calenderVo.getTotal()); // 更新待还款
        repayedText.setText(calenderVo.getRepay()); // 更新已还款
    }

    /**
     * 刷新Item列表
     */
    public void updateRepayList(RepayCalenderVo calenderVo) {
        // Clearing and refilling the existing lists in place matters, because each adapter holds a
        // reference to the list it was built with; swapping in new list objects would leave the
        // adapters showing stale data.
        List<RepayCalenderVo.DataEntity> entityList = calenderVo.getData();

        getWellRepayList().clear();
        getRepayedList().clear();

        if (entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                RepayCalenderVo.DataEntity ent = entityList.get(i);
                // Entries whose status matches neither constant land in neither list and are not
                // shown.
                if (ent.getStatus() == RepayCalenderVo.DataEntity.STATUE_WELLREPAY) {
                    getWellRepayList().add(ent);
                }
                else if (ent.getStatus() == RepayCalenderVo.DataEntity.STATUE_REPAYED) {
                    getRepayedList().add(ent);
                }
            }
        }

        if (wellRepayAdapter == null) {
            wellRepayAdapter = new RepayEntryAdapter(getWellRepayList());
            wellRepayListView.setAdapter(wellRepayAdapter);
        }
        else {
            wellRepayAdapter.notifyDataSetChanged();
        }

        if (repayedAdapter == null) {
            repayedAdapter = new RepayEntryAdapter(getRepayedList());
            repayedListView.setAdapter(repayedAdapter);
        }
        else {
            repayedAdapter.notifyDataSetChanged();
        }

        // A section with no entries is hidden entirely, so an empty month shows neither header nor
        // list.
        wellRepayParent.setVisibility(getWellRepayList().size() > 0 ? View.VISIBLE : View.GONE);
        repayedParent.setVisibility(getRepayedList().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 清除当前的选择状态
     */
    final void clearSelection() {
        // Resets every flag so the caller can then mark exactly one item as selected.
        for (int i = 0; i < getDateList().size(); i++) {
            getDateList().get(i).setSel(false);
        }
    }

    /**
     * 还款计划的日期
     */
    public void loadRepayDates() {
        getLoadingDialog().show();

        RequestVo vo = new RequestVo();
        // Posts with no parameters; the callback receives a response parsed as `RepayDateListVo`.
        vo.setRequestUrl("account/LoanCalendarList");
        vo.type = "post";
        vo.context = this;
        vo.requestDataMap = new HashMap<String, String>();
        vo.obj = RepayDateListVo.class;
        RequestDispatcher.dispatch(vo, new RepayDateListCallback(this, getBaseActivity()), getRequestTag());
    }

    /**
     * 请求当前月份的还款表格。
     * 
     * @param year
     * @param month
     */
    public void loadCalendar(int year, int month) {
        getLoadingDialog().show();

        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/LoanCalendar");
        vo.type = "post";
        vo.context = this;
        vo.requestDataMap = new HashMap<String, String>();
        // Year and month go as plain decimal strings with no zero padding, e.g. year 2016 and
        // month 3 are sent as "2016" and "3".
        vo.requestDataMap.put("year", year + "");
        vo.requestDataMap.put("month", month + "");
        vo.obj = RepayCalenderVo.class;
        RequestDispatcher.dispatch(vo, new RepayCalenderCallback(this, getBaseActivity()), getRequestTag());
    }

    @Override
    public void onScrollDirection(ScrollDirection direction) {
        // Scrolling toward the top steps back to the previous month; scrolling toward the foot
        // steps forward to the next.
        if (direction == ScrollDirection.DIR_TOP) {
            // 向上滑动,向前
            moveSelection(false);
        }
        else if (direction == ScrollDirection.DIR_FOOT) {
            // 向下滑动,向后
            moveSelection(true);
        }
    }

    /**
     * 移动日期的选择状态
     */
    public void moveSelection(boolean next) {
        // A result of -1 means there is no selection or no month in that direction, and in that
        // case nothing changes and no request is made.
        int index = findNextMonthIndex(next);

        if (index != -1) {
            clearSelection();
            RepayDateUIBean dateUIBean = getDateList().get(index);
            dateUIBean.setSel(true);

            // Redraws the drawer so the selection marker moves before the new month's data
            // arrives.
            dateAdapter.notifyDataSetChanged();

            // The year comes from the item's parent year and the month from its title, so a month
            // item titled "3" under 2016 loads year 2016, month 3.
            year = CommonUtil.parseCleanInt(dateUIBean.getParentyear());
            month = CommonUtil.parseCleanInt(dateUIBean.getTitle());

            loadCalendar(year, month);
        }
    }

    /**
     * 查找已经选择了的日期的索引
     */
    public int findSelectedIndex() {
        int selIndex = -1;

        // Returns the first flagged index, or -1 if none is flagged, e.g. before the date list has
        // been filled.
        for (int i = 0; i < getDateList().size(); i++) {
            if (getDateList().get(i).isSel()) {
                selIndex = i;
                break;
            }
        }
        return selIndex;
    }

    /**
     * 查找下一个日期的索引
     * 
     * @param next 是否向后查找
     */
    public int findNextMonthIndex(boolean next) {
        int selIndex = findSelectedIndex();

        int nextIndex = -1;
        if (selIndex != -1) {
            if (next) {
                // Scans from the selected index and skips it and any year header (type 0); with
                // items [2015年, 11, 12, 2016年, 1] and index 2 selected, forward gives 4 and
                // backward gives 1.
                for (int i = selIndex; i < getDateList().size(); i++) {
                    int itemType = getDateList().get(i).getItemType();
                    if (itemType == 1 && i != selIndex) {
                        nextIndex = i;
                        break;
                    }
                }
            }
            else {
                // The backward scan stops before index 0, so position 0 is never returned.
                for (int i = selIndex; i > 0; i--) {
                    int itemType = getDateList().get(i).getItemType();
                    if (itemType == 1 && i != selIndex) {
                        nextIndex = i;
                        break;
                    }
                }
            }
        }

        return nextIndex;
    }

    public void updateScrollState() {
        // Header push is enabled only when a previous month exists and footer push only when a
        // next month exists; an empty list disables both.
        int nextIndex = findNextMonthIndex(true);
        int prevIndex = findNextMonthIndex(false);

        if (getDateList().size() == 0) {
            scrollView.setPushEnable(false, ModuleType.HEADER);
            scrollView.setPushEnable(false, ModuleType.FOOTER);
        }
        else if (nextIndex != -1 && prevIndex == -1) {
            scrollView.setPushEnable(false, ModuleType.HEADER);
            scrollView.setPushEnable(true, ModuleType.FOOTER);
        }
        else if (nextIndex == -1 && prevIndex != -1) {
            scrollView.setPushEnable(true, ModuleType.HEADER);
            scrollView.setPushEnable(false, ModuleType.FOOTER);
        }
        else {
            scrollView.setPushEnable(true, ModuleType.HEADER);
            scrollView.setPushEnable(true, ModuleType.FOOTER);
        }
    }

    // =============================================本地类，内部使用=============================================

    /**
     * 日期的Adapter
     */
    class RepayDateAdapter extends BaseAdapter {
        final RepayCalenderActivity activity = RepayCalenderActivity.this;

        @Override
        public int getCount() {
            // Each row is bound by position straight from the activity's date list; `getItem` and
            // `getItemId` are not used for lookup here.
            return getDateList().size();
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
            RepayDateUIBean dateUIBean = getDateList().get(position);
            DateViewHolder holder;

            // Rows are recycled through a holder stored in the view's tag, so each bind must reset
            // background, gravity and text colour for both row kinds.
            if (convertView == null) {
                holder = new DateViewHolder();
                convertView = View.inflate(getBaseActivity(), R.layout.item_repaycalenderdate, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.itemrepaydate_tv_title);
                holder.selIcon = (ImageView) convertView.findViewById(R.id.itemrepaydate_img_sel);
                convertView.setTag(holder);
            }
            else {
                holder = (DateViewHolder) convertView.getTag();
            }

            // Type 0 rows are year headers with the title suffixed by "年" and centred; type 1 rows
            // are months suffixed by "月", greyed when already repaid.
            if (dateUIBean.getItemType() == 0) {
                holder.titleText.setText(dateUIBean.getTitle() + "年");
                holder.titleText.setBackgroundResource(R.color.generalcolorfilter);
                holder.titleText.setGravity(Gravity.CENTER);
                holder.titleText.setTextColor(getResColor(R.color.black));
            }
            else if (dateUIBean.getItemType() == 1) {
                holder.titleText.setText(dateUIBean.getTitle() + "月");
                holder.titleText.setBackgroundResource(R.drawable.moneylog_filter_selector);
                holder.titleText.setGravity(Gravity.LEFT);
                holder.titleText.setTextColor(dateUIBean.isRepayed() ? getResColor(R.color.ui_320_gray2) : getResColor(R.color.black));
            }

            // Only the selected row shows the red marker; the others hide it but keep its space,
            // since INVISIBLE is used rather than GONE.
            if (dateUIBean.isSel()) {
                // 设置为选择状态
                holder.selIcon.setVisibility(View.VISIBLE);
                holder.selIcon.setBackgroundColor(getResColor(R.color.ui_340_red1));
            }
            else {
                holder.selIcon.setVisibility(View.INVISIBLE);
            }

            // A fresh click listener is attached on every bind so a recycled row always points at
            // the item it currently shows.
            holder.titleText.setOnClickListener(new RepayDateClickListener(this, dateUIBean));
            return convertView;
        }

    }

    class DateViewHolder {
        TextView titleText;
        ImageView selIcon;
    }

    /**
     * 还款记录内容Adapter
     */
    class RepayEntryAdapter extends BaseAdapter {
        final RepayCalenderActivity activity = RepayCalenderActivity.this;

        /**
         * This refers to the activity's pending or repaid list rather than a copy, so
         * `notifyDataSetChanged` after in-place edits is enough to refresh it.
         */
        List<RepayCalenderVo.DataEntity> entities;

        public RepayEntryAdapter(List<RepayCalenderVo.DataEntity> entities) {
            this.entities = entities;
        }

        public List<RepayCalenderVo.DataEntity> getEntities() {
            // Falls back to an empty list so a null argument just gives an empty adapter.
            if (entities == null)
                entities = new ArrayList<RepayCalenderVo.DataEntity>();
            return entities;
        }

        @Override
        public int getCount() {
            return getEntities().size();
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
            final RepayCalenderVo.DataEntity ent = getEntities().get(position);
            EntryViewHolder holder;

            if (convertView == null) {
                holder = new EntryViewHolder();
                convertView = View.inflate(getBaseActivity(), R.layout.item_listrepaycalender, null);
                holder.dateText = (TextView) convertView.findViewById(R.id.itemrepay_tv_date);
                holder.moneyText = (TextView) convertView.findViewById(R.id.itemrepay_tv_money);
                holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.itemrepay_lin_parent);
                convertView.setTag(holder);
            }
            else {
                holder = (EntryViewHolder) convertView.getTag();
            }

            // The date uses the activity's current month plus the entry's day, e.g. month 3 and
            // day "15" show "3-15"; it is therefore right only while `month` matches the loaded
            // data.
            holder.dateText.setText(month + "-" + ent.getDay());
            holder.moneyText.setText(ent.getMoney() + "元");

            // Pending entries show a red date and black amount; repaid entries show both in grey.
            if (ent.getStatus() == RepayCalenderVo.DataEntity.STATUE_WELLREPAY) {
                holder.dateText.setTextColor(getBaseActivity().getResColor(R.color.ui_320_red1));
                holder.moneyText.setTextColor(getBaseActivity().getResColor(R.color.black));
            }
            else if (ent.getStatus() == RepayCalenderVo.DataEntity.STATUE_REPAYED) {
                holder.dateText.setTextColor(getBaseActivity().getResColor(R.color.ui_320_gray2));
                holder.moneyText.setTextColor(getBaseActivity().getResColor(R.color.ui_320_gray2));
            }

            // Tapping an entry row goes to a listener that receives this adapter and the entry.
            holder.parentLayout.setOnClickListener(new RepayCalenderDayClickListener(this, ent));
            return convertView;
        }
    }

    class EntryViewHolder {
        TextView dateText;
        TextView moneyText;
        LinearLayout parentLayout;
    }

}
