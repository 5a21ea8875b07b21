/*
 * Shows a monthly account summary: a right-side month drawer, a two-slice pie chart and a list of
 * income details for the chosen slice. loadBill clears the screen with resetViews and then posts
 * the chosen year and month to account/UserMonthSummary, handing the reply to a
 * MonthlyBillCallback. The drawer rows come from monthSelections: fillMonthSelections builds that
 * flat list of year headers and month rows, and SelectionAdapter renders it. Tapping a slice, or
 * the switch icon in view mode 2, sets selectedX and calls spinChart, which posts a rotate task to
 * the shared handler. showDetailsFor then points currentDetails at the invest list or the return
 * list, and InterestAdapter draws whichever it holds. The package-private fields (selectedX,
 * angle, targetAngle, selecting, investKey, returnKey and the detail lists) are the state shared
 * with the helper listener and task classes built with this activity.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.MonthlyBillSelectionBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.AutoHeightListView;
import com.galrono.firstp2p.vo.MonthlyBillVo;
import com.galrono.firstp2p.vo.MonthlyBill_P2P_Interest_Common_Detail;
import com.galrono.firstp2p.vo.RequestVo;
import com.wxlc.charting.animation.Easing;
import com.wxlc.charting.charts.PieChart;
import com.wxlc.charting.components.Legend;
import com.wxlc.charting.data.Entry;
import com.wxlc.charting.highlight.Highlight;
import com.wxlc.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the SeekBar callbacks with empty bodies; only the chart-selection callbacks do any
 * work.
 */
public class MonthlyBillActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {


    /**
     * These views are package-private, so classes in this package, such as the helpers built with
     * this activity, can reach them.
     */
    TextView topUpView;
    TextView withdrawView;
    TextView donationView;
    TextView zhiduoxinView;
    
    private TextView profitTitleView;
    private TextView profitAmountView;
    private TextView rechargeView;
    private TextView investProduceView;
    private LinearLayout profitDetailsLayout;
    
    private TextView monthSelectionView;
    InterestAdapter interestAdapter;
    
    DrawerLayout drawerLayout;
    private ImageView closeFilterIcon;
    
    private LinearLayout balanceStatementLayout;
    
    /**
     * Flat drawer model: a row whose month is 0 is a year header, and the month rows that follow
     * it belong to that year.
     */
    private List<MonthlyBillSelectionBean> monthSelections;
    private ListView drawerMenu;
    private SelectionAdapter selectionAdapter;
    
    /**
     * Boxed flag that stays null until a details method first sets it.
     */
    private Boolean detailsShown;
    
    private Legend legend;
    
    /**
     * currentYear must hold a numeric year before fillMonthSelections runs, because
     * Integer.valueOf fails on null or non-digit text.
     */
    String currentYear;
    String currentMonth;
    private ImageView legendIcon;
    LinearLayout otherLayout;
    LinearLayout donationLayout;
    LinearLayout zhiduoxinLayout;
    RelativeLayout balanceLayout;
    
    private ImageView questionIcon;
    private TextView balanceLabel;

    
    /**
     * Creates the list lazily, so callers such as getCount and clearSelections never see null.
     */
    final List<MonthlyBillSelectionBean> getMonthSelections() {
        if(monthSelections == null) {
            monthSelections = new ArrayList<MonthlyBillSelectionBean>();
        }
        
        return monthSelections;
    }
    
    /**
     * Created lazily and attached to the drawer in initData.
     */
    final SelectionAdapter getSelectionAdapter() {
        if(selectionAdapter == null) {
            selectionAdapter = new SelectionAdapter();
        }
        
        return selectionAdapter;
    }
    
    /**
     * Flips between the two slices, but only while viewMode is 2.
     */
    ImageView switchIcon;
    
    private PopupWindow popupWindow;
    
    /**
     * Inflates the screen layout; initViews can only find its views after this has run.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_monthly_bill);
    }
    
    TextView totalBalanceView;
    TextView principalAccountView;
    TextView principalInvestView;
    TextView fundApplyView;
    TextView fundRedeemView;
    
    /**
     * Looks up every view by id; initListeners and initData dereference these fields, so this must
     * run before them.
     */
    @Override
    protected void initViews() {
        totalBalanceView = (TextView) findViewById(R.id.tv_monthlybill_total_balance);
        principalAccountView = (TextView) findViewById(R.id.tv_monthlybill_principle_account);
        principalInvestView = (TextView) findViewById(R.id.tv_monthlybill_principle_invest);
        interestList = (AutoHeightListView)findViewById(R.id.xlv_monthlybill_interest);
        rechargeView = (TextView) findViewById(R.id.tv_monthlybill_rechargemoney);
        drawerLayout = (DrawerLayout)findViewById(R.id.dl_monthlybill_parent);
        fundApplyView = (TextView) findViewById(R.id.tv_monthlybill_fund_apply);
        fundRedeemView = (TextView) findViewById(R.id.tv_monthlybill_fund_redeem);
        
        topUpView = (TextView) findViewById(R.id.tv_monthlybill_top_up);
        withdrawView = (TextView) findViewById(R.id.tv_monthlybill_withdraw);
        donationView = (TextView) findViewById(R.id.tv_monthlybill_donation);
        zhiduoxinView = (TextView) findViewById(R.id.tv_monthlybill_zhiduoxin);
        
        closeFilterIcon = (ImageView) findViewById(R.id.iv_close_filter);
        drawerMenu = (ListView) findViewById(R.id.lv_drawerMenu);

        profitTitleView = (TextView) findViewById(R.id.tv_monthlybill_profit_title);
        profitAmountView = (TextView) findViewById(R.id.tv_monthlybill_profit_amount);
        profitDetailsLayout = (LinearLayout) findViewById(R.id.ll_monthlybill_profit_details);
        
        balanceStatementLayout = (LinearLayout) findViewById(R.id.ll_monthlybill_balance_statement);
        
        monthSelectionView = (TextView) findViewById(R.id.tv_monthlybill_month_selection);

        legendIcon = (ImageView) findViewById(R.id.img_pie_legend);
        otherLayout = (LinearLayout) findViewById(R.id.ll_monthlybill_other);
        donationLayout = (LinearLayout) findViewById(R.id.ll_monthlybill_donation);
        zhiduoxinLayout = (LinearLayout) findViewById(R.id.ll_monthlybill_zhiduoxin);
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_month_balance);
        
        questionIcon = (ImageView) findViewById(R.id.img_question);
        
        balanceLabel = (TextView) findViewById(R.id.tv_balance_label);
        
        investProduceView = (TextView) findViewById(R.id.tv_investproduce);
        
        switchIcon = (ImageView) findViewById(R.id.iv_switch);
        
    }
    
    @Override
    protected void initListeners() {
        // The close icon has its own listener, while the other three views go through onClickEvent
        // below.
        closeFilterIcon.setOnClickListener(new MonthlyBillClickListener(this));
        monthSelectionView.setOnClickListener(this);
        balanceStatementLayout.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }
    
    @Override
    protected void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_monthlybill_month_selection:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_monthlybill_balance_statement:
                showPopup();
                break;
            case R.id.iv_switch:
                // (int) selectedX ^ 1 swaps the slice index: 0 becomes 1 and 1 becomes 0. The
                // chart then spins and the details for the new index are shown.
                if(viewMode == 2) {
                    selectedX = (int) selectedX ^ 1;
                    // spinChart negates angle for any index but 0, so angle has to be reset to 180
                    // first or repeated toggles would flip the sign in the wrong direction.
                    angle = 180f;
                    spinChart();
                    showDetailsFor(selectedX);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Builds the popup on first use: 108 by 40 dp, not focusable, and inflated from
     * monthlybill_popup_window.
     */
    final PopupWindow getPopupWindow() {
        if(popupWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.monthlybill_popup_window, null);

            popupWindow = new PopupWindow(popupView, CommonUtil.dpToPx(this, 108f), CommonUtil.dpToPx(this, 40f), false);

            popupWindow.setTouchable(true);
                
            popupWindow.setOutsideTouchable(true);

            // A background drawable has to be set for outside touches to dismiss a PopupWindow on
            // older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Touches on the popup are routed to a MonthlyBillTouchDismissListener.
            popupWindow.setTouchInterceptor(new MonthlyBillTouchDismissListener(this));
        }
        
        return popupWindow;
    }
    
    private void showPopup() {
        // Opens the popup directly below the balance label.
        getPopupWindow().showAsDropDown(balanceLabel);
    }
    
    @Override
    protected void initData()
    {
        // Builds the title bar, fills the product and recharge labels, wires the empty page's
        // refresh, starts the first load, then configures the pie chart and creates the details
        // adapter.
        initTitleBar(true, true);
        
        
        investProduceView.setText(SiteConfig.getP2pProductName());
        // The recharge label wraps the site's bonus name: 充值(含 + name + ).
        rechargeView.setText("充值(含" + SiteConfig.getBonusName() + ")");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        drawerMenu.setAdapter(getSelectionAdapter());
        
        getEmptyPageView().setDefaultView(new DefaultPageView(this));

        getEmptyPageView().setRefreshCallback(new MonthlyBillRefreshCallback(this));
        
        // The first request goes out with empty year and month parameters, before the chart below
        // is configured.
        loadBill("", "");
        
        /*
         * pie chart related
         */
        pieChart = (PieChart) findViewById(R.id.pieChart);
        pieChart.setUsePercentValues(false);
        // The offsets are left, top, right and bottom, so 10 leaves extra room above the chart.
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // radius of the center hole in percent of maximum radius
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The hole covers 58% of the radius and the translucent ring reaches 61%, which leaves a
        // 3% band around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        // At -90 degrees the first slice starts at the top of the circle.
        pieChart.setRotationAngle(-90);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(this);

        // Animates the slices in over 1400 ms.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        legend = pieChart.getLegend();
        legend.setEnabled(false);
        
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        
        pieChart.setDrawEntryLabels(false);
        
        pieChart.setDescription("");
        
        // InterestAdapter reads currentDetails in getCount, so currentDetails must be set before
        // any list queries this adapter.
        interestAdapter = new InterestAdapter();
        
        
    }
    
    /**
     * Appends a header for currentYear and then walks the data, adding a new header each time the
     * year changes. Nothing is cleared first, so a second call appends duplicate rows.
     */
    void fillMonthSelections(List<String> data) {
        getMonthSelections().add(new MonthlyBillSelectionBean(Integer.valueOf(currentYear), 0));
        
        String tmpYear = currentYear;
        for(int index = 0; index < data.size(); ++index) {
            String time = data.get(index);
            // The first four characters are the year, and month drops one separator character and
            // the last character: for 2016年3月 the year is 2016 and the month is 3.
            String year = time.substring(0,4);
            String month = time.substring(5,time.length()-1);

            if(!year.equals(tmpYear)) {
                getMonthSelections().add(new MonthlyBillSelectionBean(Integer.valueOf(year), 0));
                tmpYear = year;
            }
            
            getMonthSelections().add(new MonthlyBillSelectionBean(Integer.valueOf(year), Integer.valueOf(month)));
        }
        
        // Marks row 1 as selected. With empty data there is no row 1 and get throws. If the first
        // entry's year differs from currentYear, row 1 is a second header.
        getMonthSelections().get(1).setSel(true);
        
        getSelectionAdapter().notifyDataSetChanged();
        
    }
    
    /**
     * Treats the first four characters as a label, parses the rest as a number, formats it with
     * KEEP2SPLIT and joins the two again. For example, XXXX1234.5 parses 1234.5.
     */
    SpannableString buildCenterText(String month) {
        Double value = Double.valueOf(month.substring(4, month.length()));
        String formatValue = CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false,
                (double) value);
        formatValue = formatValue.substring(0, formatValue.length() - 0);

        month = month.substring(0,4) + formatValue;

        SpannableString spannableText = new SpannableString(month);
        // Characters 0 to 2 are drawn grey at 1.2x; from index 3 onward the text is 1.4x, so the
        // label's fourth character takes the larger size.
        spannableText.setSpan(new RelativeSizeSpan(1.2f), 0, 3, 0); // set size
        spannableText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 3, 0);
        spannableText.setSpan(new RelativeSizeSpan(1.4f), 3, spannableText.length(), 0);

        return spannableText;
    }
    
    /**
     * Caches one drawer row's views in the row's tag, so recycled rows skip findViewById.
     */
    class BillItemHolder {
        TextView titleView;
        ImageView selectedIcon;
    }
    
    /**
     * Renders getMonthSelections directly. getItem and getItemId return placeholders, so the
     * ListView's item lookup is not used.
     */
    class SelectionAdapter extends BaseAdapter {
        final MonthlyBillActivity activity = MonthlyBillActivity.this;

        @Override
        public int getCount() {
            return getMonthSelections().size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthlyBillSelectionBean item = getMonthSelections().get(position);
            BillItemHolder holder = null;
            // Inflates and tags a row only when there is no recycled view to reuse.
            if(convertView == null) {
                holder = new BillItemHolder();
                convertView = View.inflate(getActivityContext(), R.layout.item_repaycalenderdate, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.itemrepaydate_tv_title);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.itemrepaydate_img_sel);
                convertView.setTag(holder);
            }
            else {
                holder = (BillItemHolder) convertView.getTag();
            }

            // Header rows are centred on the filter background and made unclickable, which also
            // stops any listener left from a recycled month row from firing. Their icon is
            // removed.
            if(item.getMonth().equals("0")) {
                holder.titleView.setText(item.getYear() + "年");
                holder.titleView.setBackgroundResource(R.color.generalcolorfilter);
                holder.titleView.setGravity(Gravity.CENTER);
                holder.titleView.setTextColor(getColorById(R.color.black));
                holder.titleView.setClickable(false);
                holder.selectedIcon.setVisibility(View.GONE);
                
            }
            else {
                // Every attribute is set again in both branches, because a recycled view may still
                // carry a header's state.
                holder.titleView.setText(item.getMonth() + "月");
                holder.titleView.setBackgroundResource(R.drawable.moneylog_filter_selector);
                holder.titleView.setGravity(Gravity.LEFT);
                holder.titleView.setTextColor(getColorById(R.color.black));
                holder.titleView.setClickable(true);
            }
            
            // Month rows show the icon in red when selected and keep it invisible, not gone,
            // otherwise, so the row layout stays the same.
            if(!item.getMonth().equals("0")) {
                if(item.isSel()) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                    holder.selectedIcon.setBackgroundColor(getColorById(R.color.ui_340_red1));
                }
                else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }
                
                // A fresh listener is built on every bind with the current item, so a recycled
                // view never acts on a stale row.
                holder.titleView.setOnClickListener(new MonthlyBillSelectionClickListener(this, item));
            }
            
            return convertView;
        }

        }
    
    
    /**
     * Opens or closes the right drawer depending on its current state.
     */
    final void toggleDrawer() {
    if(drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }
    else {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
    }
    /**
     * 清除月份过滤选择标志。
     * */
    final void clearSelections() {
        // Clears the flag on every row, headers included.
        for(int index=0;index<getMonthSelections().size(); ++index) {
            getMonthSelections().get(index).setSel(false);
        }
    }

/**
 * Deselecting a slice leaves the shown details as they are.
 */
@Override
public void onNothingSelected()
    {
        
    }

/**
 * The SeekBar callbacks do nothing on this screen.
 */
@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) {

}

@Override
public void onStopTrackingTouch(SeekBar seekBar) {

}

/**
 * Hides the loading and empty views and resets the fields. It then posts year and month to
 * account/UserMonthSummary, with the reply parsed as MonthlyBillVo and passed to
 * MonthlyBillCallback under this screen's request tag.
 */
void loadBill(final String year, final String month){
    getLoadingView().dismiss();
    getEmptyPageView().hide();
    resetViews();

    RequestVo requestVo = new RequestVo();
    requestVo.type = "post";
    requestVo.setRequestUrl("account/UserMonthSummary");
    requestVo.context = this;
    requestVo.obj = MonthlyBillVo.class;
    requestVo.requestDataMap = new HashMap<>();
    requestVo.requestDataMap.put("year", year);
    requestVo.requestDataMap.put("month", month);
    
    // The details panel stays hidden until a slice is chosen again.
    profitDetailsLayout.setVisibility(View.GONE);
    requesting = false;
    
    AppLog.logDebug("~~~~~~ULR~~~~~~~~" + requestVo.getRequestUrl());
    // Sends the request under getRequestTag, so it is grouped with this screen's other requests.
    RequestDispatcher.dispatch(requestVo, new MonthlyBillCallback(this, getActivityContext()), getRequestTag());
}

/**
 * Parses with Float and compares exactly, so 0.00 counts as zero. Non-numeric text throws
 * NumberFormatException, and null throws NullPointerException.
 */
final boolean isZeroAmount(String amount) {
    double profit = Float.valueOf(amount);
    return profit == 0.0f;
}

/**
 * Formats with two decimals through KEEP2SPLIT and appends 元.
 */
final String formatMoney(String amount) {
    Double profit = Double.valueOf(amount);
    return CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, false, (double) profit) + "元";
    
}

/**
 * Colours the whole amount: green below zero, grey at zero, and red with a leading + above zero.
 * For example, 12.5 becomes + followed by the formatted amount and 元.
 */
final SpannableString formatAmountSpan(String amount) {
    SpannableString profitSpan = new SpannableString(formatMoney(amount));
    ForegroundColorSpan colorSpan;
    if(Float.valueOf(amount) < 0.f) {
        colorSpan = new ForegroundColorSpan(
                getColorById(R.color.ui_352_green1));
    }
    else if(Float.valueOf(amount) == 0.f) {
        colorSpan = new ForegroundColorSpan(
                getColorById(R.color.ui_summer_grey1));
    }
    else {
        colorSpan = new ForegroundColorSpan(
                getColorById(R.color.ui_340_red1));
        // The + is joined to the span's text before the colour span is applied, so the colour
        // covers the sign too.
        profitSpan = new SpannableString("+" +profitSpan);
    }
    
    profitSpan.setSpan(colorSpan, 0, profitSpan.length(), 0);
    return profitSpan;
}

/**
 * Blanks every figure and sets the selection and both slice keys to -1. No slice can match again
 * until new keys are assigned.
 */
private void resetViews() {
    topUpView.setText("");
    withdrawView.setText("");
    donationView.setText("");
    zhiduoxinView.setText("");
    fundApplyView.setText("");
    fundRedeemView.setText("");
    totalBalanceView.setText("");
    principalAccountView.setText("");
    principalInvestView.setText("");
    profitTitleView.setText("");
    profitAmountView.setText("");
    
    selectedX = -1f;
    investKey = -1f;
    returnKey = -1f;
    
    requesting = false;
}

PieChart pieChart;

/**
 * Created on the thread that builds the activity, so the rotate tasks posted here run on the UI
 * thread.
 */
Handler handler = new Handler();

/**
 * Step direction for spinChart: 180 for slice 0, and -180 after spinChart negates it for slice 1.
 */
volatile float angle = 180f;
/**
 * The x value of the selected slice; -1 means none.
 */
float selectedX = -1f;
/**
 * The x values that identify the invest slice and the return slice. showDetailsFor compares
 * against them, and both are -1 after a reset.
 */
float investKey = -1f;
float returnKey = -1f;

/**
 * The totals shown in the header for each slice.
 */
float investProfit;
float returnProfit;

/**
 * Set when a tap starts a spin; while it is true, onValueSelected ignores further taps.
 */
boolean selecting;

/**
 * The switch icon only acts when this is 2.
 */
int viewMode;

private boolean requesting;

List<MonthlyBill_P2P_Interest_Common_Detail> investDetails;

List<MonthlyBill_P2P_Interest_Common_Detail> returnDetails;

/**
 * Points at investDetails or returnDetails, or at a fresh empty list when no key matches.
 */
List<MonthlyBill_P2P_Interest_Common_Detail> currentDetails;

AutoHeightListView interestList;

/**
 * The angle that animateToSlice sets as the end point for the forward and backward rotate tasks.
 */
volatile float targetAngle;

/**
 * Lists currentDetails. A detail whose money parses to zero keeps its row, but both texts are set
 * to GONE.
 */
class InterestAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return currentDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return currentDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InterestItemHolder itemHolder;
        if(convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.monthlybill_interest_detail_item, null);
            itemHolder = new InterestItemHolder(convertView);
            convertView.setTag(itemHolder);
        }
        else {
            itemHolder = (InterestItemHolder) convertView.getTag();
        }
        
        if(Float.valueOf(currentDetails.get(position).money) == 0.f) {
            itemHolder.figureView.setVisibility(View.GONE);
            itemHolder.titleView.setVisibility(View.GONE);
        }
        else {
            itemHolder.figureView.setVisibility(View.VISIBLE);
            itemHolder.titleView.setVisibility(View.VISIBLE);
            itemHolder.titleView.setText(currentDetails.get(position).name);
            itemHolder.figureView.setText(formatMoney(currentDetails.get(position).money));
        }
        
        return convertView;
    }
    }

/**
 * Caches the title and amount views of one detail row.
 */
class InterestItemHolder {
private TextView titleView;
private TextView figureView;


public InterestItemHolder(View parent) {
    titleView = (TextView) parent.findViewById(R.id.tv_interest_detail_title);
    figureView = (TextView) parent.findViewById(R.id.tv_interest_detail_figure);
}
}

/**
* Rotates the pie chart towards the given slice (0 or 1).
* @param sliceIndex index of the slice
*/
void animateToSlice(int sliceIndex) {
    
    // The target centres the slice: if slice 0 spans 120 degrees, the target is 180 - 60 = 120; if
    // slice 1 spans 240 degrees, it is -(180 - 120) = -60. Any other index does nothing.
    switch (sliceIndex) {
        case 0:
            targetAngle = 180f - pieChart.getDrawAngles()[0] / 2f;
            MonthlyBillRotateForwardTask investTask = new MonthlyBillRotateForwardTask(this);
            handler.postDelayed(investTask, 25);
            break;
        case 1:
            targetAngle = -(180f - pieChart.getDrawAngles()[1] / 2f);
            MonthlyBillRotateBackwardTask returnTask = new MonthlyBillRotateBackwardTask(this);
            handler.postDelayed(returnTask, 25);
            break;
    }
}

/**
 * Picks the rotate-up task for slice 0 and the rotate-down task otherwise, and posts it after 25
 * ms.
 */
private void spinChart() {
    Runnable spinTask;
    if(selectedX == 0f) {
        spinTask = new MonthlyBillRotateUpTask(this);
    }
    else {
        // Both callers set angle to 180 just before calling, so negating it always gives -180
        // here.
        angle = -angle;
        spinTask = new MonthlyBillRotateDownTask(this);
    }
    handler.postDelayed(spinTask, 25);
}

/**
 * Ignores taps while a spin is running and taps on the slice that is already selected. Otherwise
 * it records the slice, spins and shows that slice's details.
 */
@Override
public void onValueSelected(Entry e, Highlight h) {
    if (!selecting && h.getX() != selectedX) {
        selectedX = h.getX();
        angle = 180f;
        spinChart();
        selecting = true;
        
        showDetailsFor(h.getX());
    }
}

/**
 * Compares exactly with the slice keys; a value matching neither gets an empty list, and the
 * header views are left untouched.
 */
private void showDetailsFor(float xValue) {
    if(xValue == investKey) {
        showInvestDetails();
    }
    else if(xValue == returnKey) {
        showReturnDetails();
    }
    else {
        currentDetails = new ArrayList<MonthlyBill_P2P_Interest_Common_Detail>();
    }
}

/**
 * Switches the list to the invest details and fills the header: 投资收益, the invest icon and the
 * invest total. It then refreshes the list and shows the panel.
 */
final void showInvestDetails() {
    currentDetails = investDetails;
    profitTitleView.setText("投资收益");
    legendIcon.setImageResource(R.drawable.monthlybill_invest);
    profitAmountView.setText(formatAmountSpan(""+investProfit));
    
    interestAdapter.notifyDataSetChanged();
    profitDetailsLayout.setVisibility(View.VISIBLE);
    detailsShown = false;
}

/**
 * Same steps as showInvestDetails, but for the rebate slice: 返利收益, the return icon and
 * returnProfit.
 */
final void showReturnDetails() {
    
    currentDetails = returnDetails;
    
    profitTitleView.setText("返利收益");
    legendIcon.setImageResource(R.drawable.monthlybill_returnback);
    profitAmountView.setText(formatAmountSpan(""+returnProfit));

    interestAdapter.notifyDataSetChanged();

    profitDetailsLayout.setVisibility(View.VISIBLE);
    detailsShown = false;
}


}
