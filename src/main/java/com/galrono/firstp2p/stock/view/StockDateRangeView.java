/*
 * Combines two date labels and three year/month/day wheels into a picker that runs in one of three
 * modes chosen by setDateRange: a bounded interval, a free interval or a single date. The start
 * and end dates live as mutable MyDateBean objects in the tags of the two labels. The wheels write
 * into whichever field is active, and selectField then re-clamps the wheels, rewrites the labels
 * and tells the delegate whether confirming is allowed. Wheel adapters are built on the first
 * updateWheels call, and the year range fixed then stays for later calls. Set the delegate before
 * setDateRange so that the initial confirm state reaches it.
 */
package com.galrono.firstp2p.stock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.BaseRefreshAdapter;
import com.galrono.firstp2p.bean.MyDateBean;
import com.galrono.firstp2p.view.OnWheelScrollListener;
import com.galrono.firstp2p.view.OnWheelSelectedListener;
import com.galrono.firstp2p.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StockDateRangeView extends LinearLayout implements View.OnClickListener, OnWheelSelectedListener, OnWheelScrollListener {
    /**
     * Told on every selectField call whether the confirm button may be enabled; while it is null,
     * nothing is reported.
     */
    private ConfirmStateListener delegate;
    //当前选中的区域，1为开始时间，2为结束时间
    private int selectedField = 1;
    //当前区域的状态
    private DateSelectState startState = DateSelectState.NONE;
    private DateSelectState endState = DateSelectState.NONE;
    //YMD滚动界面
    private Context context;
    private TextView startDateView;
    private TextView endDateView;
    private View rangeTipView;
    private WheelView dayWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private NumberWheelAdapter dayAdapter;
    private NumberWheelAdapter monthAdapter;
    private NumberWheelAdapter yearAdapter;
    //当前选择模式（区间/自由区间/单日期）
    private RangeMode rangeMode;
    /** 区间模式下作为滚轮的上下限 */

    private MyDateBean intervalStart;
    private MyDateBean intervalEnd;

    public StockDateRangeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public StockDateRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 设置为单日期模式
     *
     * @param dateBean 当前选中的日期
     */
    public void setSelectedDate(MyDateBean dateBean) {
        setDateRange(dateBean, null);
    }

    /**
     * 两个日期请同时传入两者都截断和重置，因为只会用到年月日的部分
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void setDateRange(MyDateBean startDate, MyDateBean endDate) {
        // When both dates are given the mode is INTERVAL: the two dates become the bounds of the
        // wheels, not the selection itself.
        if (startDate != null && endDate != null) {
            rangeMode = RangeMode.INTERVAL;
            setDisplayedDates(startDate, endDate);
            startState = DateSelectState.NORMAL;
            endState = DateSelectState.NORMAL;
        } else if (startDate != null && endDate == null) {
            // With only a start date the mode is DATE, and the end label and range tip are hidden;
            // the interval bounds set here are not read in this mode.
            rangeMode = RangeMode.DATE;
            setDisplayedDates(startDate, MyDateBean.getLocDate());
            rangeTipView.setVisibility(GONE);
            endDateView.setVisibility(GONE);
            startState = DateSelectState.UNINIT;
        } else {
            // Every other case, including a null start with a non-null end, becomes FREE_INTERVAL,
            // with both fields uninitialised until tapped.
            rangeMode = RangeMode.FREE_INTERVAL;
            setDisplayedDates(MyDateBean.getLocDate(), MyDateBean.getLocDate());
            startState = DateSelectState.UNINIT;
            endState = DateSelectState.UNINIT;
        }

        if (startDate != null && endDate != null) {
            //默认区间为结束日期前7天
            MyDateBean sevenDayBefore = MyDateBean.getDateBefore(endDate, 7);
            // Copies are stored so that wheel edits never touch the caller's beans or the bounds.
            // If seven days before the end falls below intervalStart, updateWheels clamps it up
            // when field 1 is selected just below.
            startDateView.setTag(new MyDateBean(sevenDayBefore.getYear(), sevenDayBefore.getMonth(), sevenDayBefore.getDay()));
            endDateView.setTag(new MyDateBean(endDate.getYear(), endDate.getMonth(), endDate.getDay()));
            selectField(1);
        } else {
            //设置默认时间,初始化设置为阻塞状态
            MyDateBean theDay = (endDate != null) ? endDate : (startDate != null ? startDate : MyDateBean.getLocDate());
            // theDay prefers endDate, then startDate, then today, and both fields start on that
            // same day.
            startDateView.setTag(new MyDateBean(theDay.getYear(), theDay.getMonth(), theDay.getDay()));
            endDateView.setTag(new MyDateBean(theDay.getYear(), theDay.getMonth(), theDay.getDay()));
            //阻塞
            selectField(-1);
        }
    }

    public void setDelegate(ConfirmStateListener delegate) {
        this.delegate = delegate;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_daterange_view, this);
        startDateView = (TextView) findViewById(R.id.stock_daterange_tv_startdate);
        endDateView = (TextView) findViewById(R.id.stock_daterange_tv_enddate);
        rangeTipView = findViewById(R.id.stock_daterange_tv_rangetip);
        dayWheel = (WheelView) findViewById(R.id.stockdatesel_wheelview_day);
        monthWheel = (WheelView) findViewById(R.id.stockdatesel_wheelview_month);
        yearWheel = (WheelView) findViewById(R.id.stockdatesel_wheelview_year);
        // Tapping either label row switches the active field through onClick.
        findViewById(R.id.ll_stockdaterange_startdate).setOnClickListener(this);
        findViewById(R.id.ll_stockdaterange_enddate).setOnClickListener(this);
    }

    /**
     * Clamps selDate in place to the allowed range, narrows the adapters to match, then moves each
     * wheel to selDate's values. Because selDate is a label tag, clamping also changes the stored
     * start or end date.
     */
    private void updateWheels(MyDateBean selDate) {
        Calendar cal = Calendar.getInstance();
        //初始化wheels
        if (yearAdapter == null) {
            yearAdapter = setupWheel(yearWheel);
            monthAdapter = setupWheel(monthWheel);
            dayAdapter = setupWheel(dayWheel);
            // Year and month ranges are set only here, when the adapters are first built. DATE and
            // FREE_INTERVAL get the current year ±5 and months 1..12; INTERVAL gets the bound
            // years and leaves months to the per-call code below.
            if (rangeMode == RangeMode.DATE || rangeMode == RangeMode.FREE_INTERVAL) {
                yearAdapter.setRange(cal.get(Calendar.YEAR) - 5, cal.get(Calendar.YEAR) + 5);
                monthAdapter.setRange(1, 12);
            } else if (rangeMode == RangeMode.INTERVAL) {
                yearAdapter.setRange(intervalStart.getYear(), intervalEnd.getYear());
            }
        }
        //添加日期对wheel的限制
        if (rangeMode == RangeMode.DATE || rangeMode == RangeMode.FREE_INTERVAL) {

            // Calendar.MONTH is zero-based, hence the -1. Clearing first makes the day 1, so a
            // leftover 31 cannot roll February into March before the maximum is read. A selection
            // of 31 February 2023 becomes 28, and the day wheel runs 1..28.
            cal.clear();
            cal.set(Calendar.YEAR, selDate.getYear());
            cal.set(Calendar.MONTH, selDate.getMonth() - 1);
            int maxDate = cal.getActualMaximum(Calendar.DATE);
            if (maxDate < selDate.getDay()) {
                selDate.setDay(maxDate);
            }
            dayAdapter.setRange(1, maxDate);

        } else if (rangeMode == RangeMode.INTERVAL) {
            //1 如果选中的是开始年份，则起始月份不能小于intervalStart的月份，如果选中的是结束年份，则结束月份不能大于intervalEnd的月份
            int startMonth = intervalStart.getYear() == selDate.getYear() ? intervalStart.getMonth() : 1;
            int endMonth = intervalEnd.getYear() == selDate.getYear() ? intervalEnd.getMonth() : 12;
            int selMonth = selDate.getMonth();
            // Example with bounds 2022-11-20..2023-02-10 and selection 2023-05-15: only months
            // 1..2 are allowed, so the month becomes 2. February 2023 ends on the 28th, but the
            // end bound caps days at 10, so day 15 becomes 10 and the day wheel runs 1..10.
            if (endMonth < selMonth) {
                selDate.setMonth(endMonth);
            } else if (startMonth > selMonth) {
                selDate.setMonth(startMonth);
            }
            monthAdapter.setRange(startMonth, endMonth);
            //2 如果日期在最小日期月内，及最大日期月内，计算日期上限时需要考虑
            cal.clear();
            cal.set(Calendar.YEAR, selDate.getYear());
            cal.set(Calendar.MONTH, selDate.getMonth() - 1);
            //区间的天数上下限
            int startDay = 1;
            int endDay = cal.getActualMaximum(Calendar.DATE);

            if (intervalStart.getYear() == selDate.getYear() && intervalStart.getMonth() == selDate.getMonth()) {
                //选中日期在最小日期月内
                startDay = intervalStart.getDay();
            }
            if (intervalEnd.getYear() == selDate.getYear() && intervalEnd.getMonth() == selDate.getMonth()) {
                // Taking the min keeps a bound day beyond the month's length from widening the
                // range.
                endDay = Math.min(intervalEnd.getDay(), endDay);
            }
            if (endDay < selDate.getDay()) {
                //此时在上越界，需要重定位日期
                selDate.setDay(endDay);
            }
            if (startDay > selDate.getDay()) {
                //此时在下越界，同样需要重置日期
                selDate.setDay(startDay);
            }
            dayAdapter.setRange(startDay, endDay);
        }

        // indexOf falls back to 0, so a value missing from a range selects that wheel's first
        // item.
        setWheelItem(yearWheel, yearAdapter, indexOf(yearAdapter.items, selDate.getYear()));
        setWheelItem(monthWheel, monthAdapter, indexOf(monthAdapter.items, selDate.getMonth()));
        setWheelItem(dayWheel, dayAdapter, indexOf(dayAdapter.items, selDate.getDay()));
    }

    /**
     * Every wheel reports scroll and selection events back to this view; only onScrollingFinished
     * acts on them.
     */
    private NumberWheelAdapter setupWheel(WheelView wheelView) {
        NumberWheelAdapter adapter = new NumberWheelAdapter();
        wheelView.setViewAdapter(adapter);
        wheelView.addScrollingListener((OnWheelScrollListener) this);
        wheelView.addSelectedListener((OnWheelSelectedListener) this);
        return adapter;
    }

    /**
     * Linear search over unboxed Integers; it returns 0 rather than -1 when the value is absent.
     */
    private int indexOf(List<Integer> array, int item) {
        int len = array.size();
        for (int i = 0; i < len; i++) {
            if (array.get(i) == item) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_stockdaterange_startdate:
                selectField(1);
                break;
            case R.id.ll_stockdaterange_enddate:
                selectField(2);
                break;
        }
    }

    /**
     * Besides filling the labels, this fixes the bounds used by INTERVAL clamping; selectField
     * later overwrites the label text.
     */
    private void setDisplayedDates(MyDateBean start, MyDateBean end) {
        intervalStart = start;
        intervalEnd = end;
        startDateView.setText(start.getDate());
        endDateView.setText(end.getDate());
    }

    /**
     * selectedIndex drives the black highlight in getView, and refresh redraws the items with the
     * new colours.
     */
    private void setWheelItem(WheelView wheel, NumberWheelAdapter adapter, int index) {
        wheel.setCurrentItem(index);
        adapter.selectedIndex = index;
        adapter.refresh();
    }

    /**
     * Field 1 edits the start date, 2 the end date, and -1 blocks editing: the wheels are hidden
     * and not updated, and confirm is disabled. Selecting a field marks it NORMAL even if its date
     * was never changed.
     */
    private void selectField(int field) {
        selectedField = field;
        //更新滚轴数据
        if (selectedField == 1) {
            updateWheels(getStartDate());
            startState = DateSelectState.NORMAL;
        } else if (selectedField == 2) {
            updateWheels(getEndDate());
            endState = DateSelectState.NORMAL;
        }

        //设置确认按钮状态，字段未选择、开始日期未选择、非单日期时结束日期未选择、三种情况均不允许点击确认
        if(delegate!=null){
            // In FREE_INTERVAL, tapping only the start field leaves endState UNINIT and confirm
            // disabled; tapping the end field as well enables it. DATE mode needs only the start
            // field.
            boolean enabled = selectedField != -1 && startState == DateSelectState.NORMAL && (rangeMode == RangeMode.DATE || endState == DateSelectState.NORMAL);
            delegate.setConfirmEnabled(enabled);
        }

        findViewById(R.id.datell).setVisibility(selectedField == -1 ? View.GONE : View.VISIBLE);
        // UNINIT shows a placeholder, NORMAL shows the date plus the weekday, and NONE leaves the
        // label text as it was last set.
        if (startState == DateSelectState.UNINIT) {
            startDateView.setText("选择日期");
        } else if (startState == DateSelectState.NORMAL) {
            startDateView.setText(getStartDate().getDate() + " " + getStartDate().getDayInWeek());
        }
        if (endState == DateSelectState.UNINIT) {
            endDateView.setText("选择日期");
        } else if (endState == DateSelectState.NORMAL) {
            endDateView.setText(getEndDate().getDate() + " " + getEndDate().getDayInWeek());
        }
        // The active field is red and the other black; with -1 both are black.
        if (field == 1) {
            startDateView.setTextColor(getResources().getColor(R.color.stock_color_red));
            endDateView.setTextColor(getResources().getColor(R.color.stock_color_black));
        } else if (field == 2) {
            startDateView.setTextColor(getResources().getColor(R.color.stock_color_black));
            endDateView.setTextColor(getResources().getColor(R.color.stock_color_red));
        } else {
            startDateView.setTextColor(getResources().getColor(R.color.stock_color_black));
            endDateView.setTextColor(getResources().getColor(R.color.stock_color_black));
        }
    }

    /**
     * Returns the live tag object, so callers share every later wheel edit.
     */
    public MyDateBean getStartDate() {
        return (MyDateBean) startDateView.getTag();
    }

    public MyDateBean getEndDate() {
        return (MyDateBean) endDateView.getTag();
    }

    @Override
    public void onSelected(WheelView wheel, int selectedIndex) {

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Once a wheel settles, its value is written into the active field's date, and selectField
     * re-runs updateWheels to re-clamp the other wheels. For example, moving the month from
     * January 31 to February turns the day into 28 or 29. With field -1, nothing is written.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        //滚动完毕
        int index = wheel.getCurrentItem();
        //获取当前区域，分别对每项进行赋值
        switch (wheel.getId()) {
            case R.id.stockdatesel_wheelview_year:
                if (selectedField == 1) {
                    getStartDate().setYear(yearAdapter.items.get(index));
                } else if (selectedField == 2) {
                    getEndDate().setYear(yearAdapter.items.get(index));
                }
                selectField(selectedField);
                break;
            case R.id.stockdatesel_wheelview_month:
                if (selectedField == 1) {
                    getStartDate().setMonth(monthAdapter.items.get(index));
                } else if (selectedField == 2) {
                    getEndDate().setMonth(monthAdapter.items.get(index));
                }
                selectField(selectedField);
                break;
            case R.id.stockdatesel_wheelview_day:
                if (selectedField == 1) {
                    getStartDate().setDay(dayAdapter.items.get(index));
                } else if (selectedField == 2) {
                    getEndDate().setDay(dayAdapter.items.get(index));
                }
                selectField(selectedField);
                break;
        }
    }

    /**
     * Supplies integer labels for one wheel. items is the inclusive range from setRange, and
     * selectedIndex is the highlighted row, -1 for none. setRange does not redraw, so callers
     * follow it with setWheelItem.
     */
    class NumberWheelAdapter extends BaseRefreshAdapter {
        List<Integer> items = new ArrayList<>();
        int selectedIndex = -1;

        /**
         * The list is left empty when start exceeds end.
         */
        void setRange(int start, int end) {
            items.clear();
            for (int i = start; i <= end; i++) {
                items.add(i);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int index, View cacheView, ViewGroup parent) {
            TextView label;
            // Indexes outside the current range get null.
            if (index < 0 || index >= getCount()) {
                return null;
            }
            // Recycled rows keep their TextView in the view tag, which avoids another
            // findViewById.
            if (cacheView == null) {
                cacheView = LayoutInflater.from(context).inflate(R.layout.type_layout, null);
                label = (TextView) cacheView.findViewById(R.id.type_name);
                cacheView.setTag(label);
            } else {
                label = (TextView) cacheView.getTag();
            }

            label.setText(items.get(index) + "");
            //如果该项被选中，则变为黑色
            if (selectedIndex == index) {
                label.setTextColor(getResources().getColor(R.color.black));
            } else {
                label.setTextColor(getResources().getColor(R.color.stock_datesel_tvcolor_unsel));
            }
            return cacheView;
        }
    }

    public static interface ConfirmStateListener {
        void setConfirmEnabled(boolean enabled);
    }

    /**
     * NONE is the initial state; selectField uses UNINIT and NORMAL to decide each label's text.
     */
    enum DateSelectState {
        UNINIT, NORMAL, NONE,
    }

    enum RangeMode {
        //自由区间
        FREE_INTERVAL,
        INTERVAL, DATE,
    }
}
