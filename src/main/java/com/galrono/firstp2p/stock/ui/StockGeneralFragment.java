/*
 * Builds the market overview page and keeps it up to date. onCreateView caches every text and
 * progress view into fixed arrays. refreshAll then sends four separate WebSocket requests for
 * indices, flows, the rise/fall distribution and popular boards, and each has its own callback.
 * loadedFlags records which requests have answered, and markLoaded ends the pull-down refresh and
 * posts DATA_REFRESH once all four are set. While the fragment is resumed, a handler reruns
 * refreshAll every three seconds.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.bean.StockGeneralDistribute;
import com.galrono.firstp2p.stock.bean.StockGeneralFlow;
import com.galrono.firstp2p.stock.bean.StockGeneralIndex;
import com.galrono.firstp2p.stock.bean.StockGeneralTop;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.view.PullRefreshHeaderView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import ncf.widget.refreshlayout.RefreshViewLayout;

import org.greenrobot.eventbus.EventBus;

public class StockGeneralFragment extends BaseFragment {
    /**
     * Row 0 holds the rising ranges and row 1 the falling ones, indexed [group][slot] to match the
     * distribution views built in onCreateView.
     */
    private static final String[][] rangeLabels = new String[][]{new String[]{"+6%～+10%", "+3%～+6%", "0%～+3%"}, new String[]{"0%～-3%", "-3%～-6%", "-6%～-10%"}};
    int cardWidth;
    List<View> indexPages = new ArrayList();
    /**
     * Holds six index cards, three per pager page, each with four text views: title, price and two
     * change fields.
     */
    TextView[][] indexTextViews = ((TextView[][]) Array.newInstance(TextView.class, new int[]{6, 4}));
    View[] indexItemViews = new View[6];
    /**
     * distributeProgress and distributeNumbers share the same slot order, with slots 0–2 rising
     * and 3–5 falling.
     */
    View[] distributeProgress = new View[6];
    View[] topItemViews = new View[3];
    /**
     * Three popular-board rows, each with name, five-day, stock and change views.
     */
    TextView[][] topTextViews = ((TextView[][]) Array.newInstance(TextView.class, new int[]{3, 4}));
    View[] indexDots = new View[2];
    TextView downCountView;
    private RefreshViewLayout refreshLayout;
    TextView upCountView;
    int cardMargin;
    TextView[][] flowTextViews = ((TextView[][]) Array.newInstance(TextView.class, new int[]{3, 3}));
    TextView[] distributeNumbers = new TextView[6];
    int[] flowTitleIds = new int[]{R.string.stock_flow_big, R.string.stock_flow_small, R.string.stock_flow_new};
    int[] flowInfoIds = new int[]{R.string.stock_flow_big_info, R.string.stock_flow_small_info, R.string.stock_flow_new_info};
    /**
     * Holds one flag for each request that refreshAll sends, and only GeneralPullRefreshListener
     * resets them.
     */
    boolean[] loadedFlags = new boolean[4];
    private final long refreshIntervalMs = 3000;
    private ViewPager generalPager;
    Handler handler = new Handler();
    /**
     * onResume starts this task and onPause cancels it.
     */
    Runnable refreshTask = new PeriodicRefreshRunnable(this);

    public StockGeneralFragment() {
    }

    @Override
    public void onDataRefresh() {
        // A manual refresh goes through the refresh layout rather than calling refreshAll
        // directly.
        refreshLayout.forcePullDownRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, which ends the
        // re-posting refresh loop while the page is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first timed refresh comes three seconds after resuming, because onCreateView has
        // already loaded once.
        handler.postDelayed(refreshTask, refreshIntervalMs);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        refreshLayout = (RefreshViewLayout) View.inflate(getContext(), R.layout.stock_general, null);
        // A pull-down refresh clears the loaded flags and reloads all four sections.
        refreshLayout.setPullDownRefreshListener(new GeneralPullRefreshListener(this), new PullRefreshHeaderView(getContext(), false));
        refreshLayout.getContentView();
        indexDots[0] = refreshLayout.findViewById(R.id.index_point_left);
        indexDots[1] = refreshLayout.findViewById(R.id.index_point_right);
        generalPager = (ViewPager) refreshLayout.findViewById(R.id.general_pager);
        // There are two pager pages of three cards each, and page i fills index slots i*3 to
        // i*3+2; for example, page 1 fills slots 3, 4 and 5.
        for (int i = 0; i < 2; i++) {
            View inflate = View.inflate(getContext(), R.layout.stock_general_pager, null);
            indexPages.add(inflate);
            int base = i * 3;
            bindIndexView(inflate.findViewById(R.id.root_index_one), base);
            bindIndexView(inflate.findViewById(R.id.root_index_two), base + 1);
            bindIndexView(inflate.findViewById(R.id.root_index_three), base + 2);
        }
        StockGeneralPagerAdapter stockGeneralPagerAdapter = new StockGeneralPagerAdapter(this);
        generalPager.setAdapter(stockGeneralPagerAdapter);
        generalPager.addOnPageChangeListener(new PagerIndicatorListener(this));
        View[] views = new View[]{refreshLayout.findViewById(R.id.root_big_stock), refreshLayout.findViewById(R.id.root_small_stock), refreshLayout.findViewById(R.id.root_new_stock)};
        for (int i = 0; i < 3; i++) {
            ((TextView) views[i].findViewById(R.id.tv_title)).setText(flowTitleIds[i]);
            View findViewById = views[i].findViewById(R.id.rel_stock_info);
            // The row index 0–2 is stored as the tag because every row gets the same kind of
            // listener.
            findViewById.setTag(Integer.valueOf(i));
            findViewById.setOnClickListener(new StockInfoClickListener(this));
            flowTextViews[i][0] = (TextView) views[i].findViewById(R.id.tv_flow_chg);
            flowTextViews[i][1] = (TextView) views[i].findViewById(R.id.tv_flow_up);
            flowTextViews[i][2] = (TextView) views[i].findViewById(R.id.tv_flow_down);
        }
        View[] views2 = new View[]{refreshLayout.findViewById(R.id.root_up_stock), refreshLayout.findViewById(R.id.root_down_stock)};
        upCountView = (TextView) views2[0].findViewById(R.id.tv_stock_updown);
        downCountView = (TextView) views2[1].findViewById(R.id.tv_stock_updown);
        ((TextView) views2[0].findViewById(R.id.tv_stock_change)).setText(R.string.stock_up_text);
        ((TextView) views2[1].findViewById(R.id.tv_stock_change)).setText(R.string.stock_down_text);
        ((ImageView) views2[0].findViewById(R.id.img_stock_updown)).setImageResource(R.drawable.stock_triangle_red);
        ((ImageView) views2[1].findViewById(R.id.img_stock_updown)).setImageResource(R.drawable.stock_triangle_green);
        // One scratch array is reused for both groups, and each pass copies its views into the
        // field arrays before the next pass overwrites it.
        View[] upProgress = new View[3];
        for (int i = 0; i < 2; i++) {
            upProgress[0] = views2[i].findViewById(R.id.item_distribute_high);
            upProgress[1] = views2[i].findViewById(R.id.item_distribute_mid);
            upProgress[2] = views2[i].findViewById(R.id.item_distribute_low);
            // first group is the rising side (red), second the falling side (green)
            int isUp = i < 1 ? 1 : 0;
            for (int j = 0; j < 3; j++) {
                ((ImageView) upProgress[j].findViewById(R.id.img_dis_arrow)).setImageResource(isUp != 0 ? R.drawable.stock_triangle_red : R.drawable.stock_triangle_green);
                TextView textView = (TextView) upProgress[j].findViewById(R.id.tv_dis_range);
                textView.setText(rangeLabels[i][j]);
                textView.setTextColor(getResources().getColor(isUp != 0 ? R.color.stock_v3_color_red : R.color.stock_v3_color_green));
                // Combines group and slot into one index; for example, the falling group i = 1
                // with slot j = 2 gives 5, the -6%～-10% row.
                int index = j + (i * 3);
                distributeNumbers[index] = (TextView) upProgress[j].findViewById(R.id.tv_dis_number);
                distributeProgress[index] = upProgress[j].findViewById(R.id.progress_front);
                distributeProgress[index].setBackgroundResource(isUp != 0 ? R.drawable.progress_circle_red_bg : R.drawable.progress_circle_green_bg);
            }
        }
        // Set to the screen width minus 292dp, with a margin of 3dp; both values are in pixels.
        cardWidth = CommonUtil.getScreenWidth(getBaseActivity()) - CommonUtil.dpToPx(getContext(), 292.0f);
        cardMargin = CommonUtil.dpToPx(getContext(), 3.0f);
        topItemViews[0] = refreshLayout.findViewById(R.id.root_top_one);
        topItemViews[1] = refreshLayout.findViewById(R.id.root_top_two);
        topItemViews[2] = refreshLayout.findViewById(R.id.root_top_three);
        for (int i = 0; i < 3; i++) {
            topTextViews[i][0] = (TextView) topItemViews[i].findViewById(R.id.tv_top_name);
            topTextViews[i][1] = (TextView) topItemViews[i].findViewById(R.id.tv_top_5day);
            topTextViews[i][2] = (TextView) topItemViews[i].findViewById(R.id.tv_top_stock);
            topTextViews[i][3] = (TextView) topItemViews[i].findViewById(R.id.tv_top_chg);
        }
        // Loads all sections at once, so the page has data before the first timed refresh.
        refreshAll();
        return refreshLayout;
    }

    private void bindIndexView(View view, int i) {
        indexItemViews[i] = view;
        indexTextViews[i][0] = (TextView) view.findViewById(R.id.tv_index_title);
        indexTextViews[i][1] = (TextView) view.findViewById(R.id.tv_index_price);
        indexTextViews[i][2] = (TextView) view.findViewById(R.id.tv_index_change);
        indexTextViews[i][3] = (TextView) view.findViewById(R.id.tv_index_chg);
    }

    /**
     * Sends all four requests without waiting for any, so responses can arrive in any order, which
     * is why completion is tracked with one flag each.
     */
    final void refreshAll() {
        loadIndex();
        loadFlow();
        loadDistribution();
        loadTopStocks();
    }

    /**
     * Sets the flag for one section, then returns at the first flag still unset; for example,
     * flags true, false, true, true with markLoaded(1) become all true, so the pull finishes. The
     * timer never clears the flags, so after one full load every later call completes and posts
     * again.
     */
    final void markLoaded(int i) {
        loadedFlags[i] = true;
        // The parameter is reused as the scan index.
        i = 0;
        while (i < loadedFlags.length) {
            if (!loadedFlags[i]) {
                return;
            }
            i++;
        }
        refreshLayout.onPullDownRefreshComplete();
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
    }

    private void loadDistribution() {
        WebSocketRequestHelper.getInstance().send("hqxg.changerange", null, StockGeneralDistribute.class, new DistributionCallback(this));
    }

    private void loadTopStocks() {
        WebSocketRequestHelper.getInstance().send("hqxg.popularplate", null, StockGeneralTop.class, new TopListCallback(this));
    }

    private void loadFlow() {
        WebSocketRequestHelper.getInstance().send("hqxg.changetrend", null, StockGeneralFlow.class, new FlowCallback(this));
    }

    /**
     * Inserts str after the first character of the string resource; for example, a resource ab
     * with str X gives aXb. The resource must have at least one character, or the insert throws.
     */
    final CharSequence formatTitle(int i, String str) {
        StringBuffer stringBuffer = new StringBuffer(getString(i));
        stringBuffer.insert(1, str);
        return stringBuffer.toString();
    }

    public void loadIndex() {
        WebSocketRequestHelper.getInstance().send("hqxg.hushenindex", null, StockGeneralIndex.class, new IndexCallback(this));
    }

    final void setChangeText(TextView textView, String str) {
        // Updates are skipped once the fragment is detached, because getResources would throw
        // then.
        if (isAdded()) {
            // The sign sets the colour: a leading + gives red, a leading - gives green, and
            // anything else gives -1, which is opaque white in ARGB; str must not be null.
            if (str.startsWith("+")) {
                textView.setTextColor(getResources().getColor(R.color.stock_v3_color_red));
            } else if (str.startsWith("-")) {
                textView.setTextColor(getResources().getColor(R.color.stock_v3_color_green));
            } else {
                textView.setTextColor(-1);
            }
            textView.setText(str);
        }
    }
}
