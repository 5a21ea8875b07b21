/*
 * Builds the home-page fast-invest card, which has four parts: a zx item list, a p2p item list, an
 * sxy block and a ZhiDuoXin block, each in its own container. init inflates the layout, binds the
 * views, asks the data cache for the two stored lists, sets the initial visibility and attaches
 * list adapters. loadData runs from refresh, or from onPageSelected at position 0. It posts the
 * deal-list request, asks sxyView for appointments and refreshes the ZhiDuoXin view. The zxItems
 * and p2pItems lists are shared by the getters, the adapters built from them and the public
 * setters. updateVisibility hides each section whose data is empty, and hides the whole card when
 * the zx, p2p and sxy sections are all hidden.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestListAdapter;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.FastInvestVo;
import com.galrono.firstp2p.vo.InvestListItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页快速出借卡片
 *
 */
public class HomeCardFastInvest extends BaseView2{

    /**
     * zx section: the title text, the clickable title row, the item list and the root container
     * that updateVisibility shows or hides from zxItems.
     */
    @Bind(R.id.homecardfastinvest_tv_zxtitle)
    TextView tv_zx_title;
    @Bind(R.id.homecardfastinvest_lin_zxtitle)
    LinearLayout lin_zx_title;
    @Bind(R.id.homecardfastinvest_aulv_zx)
    AutoHeightListView aulv_zx;
    @Bind(R.id.homecardfastinvest_lin_zxroot)
    LinearLayout lin_zx_root;

    /**
     * p2p section, laid out the same way as the zx fields; its root follows p2pItems.
     */
    @Bind(R.id.homecardfastinvest_tv_p2ptitle)
    TextView tv_p2p_title;
    @Bind(R.id.homecardfastinvest_lin_p2ptitle)
    LinearLayout lin_p2p_title;
    @Bind(R.id.homecardfastinvest_aulv_p2p)
    AutoHeightListView aulv_p2p;
    @Bind(R.id.homecardfastinvest_lin_p2proot)
    LinearLayout lin_p2p_root;

    /**
     * Container that sxyView attaches itself to; it is shown only while sxyView reports items.
     */
    @Bind(R.id.homecardfastinvest_lin_sxyroot)
    LinearLayout lin_sxy;
    /**
     * Handed to ZdxIndexViewImpl in init; updateVisibility never reads this container.
     */
    @Bind(R.id.homecardfastinvest_lin_zhiduoxin)
    LinearLayout mZhiDuoXinLayout;

    /**
     * Each adapter is created on the first call to its getter and wraps whatever list the matching
     * items getter returns at that moment.
     */
    InvestListAdapter zxAdapter;
    InvestListAdapter p2pAdapter;
    /**
     * Each list starts null, the getters create an empty list on first access, and the setters
     * replace it wholesale.
     */
    ArrayList<InvestListItem> zxItems;
    ArrayList<InvestListItem> p2pItems;
    SxyView sxyView;
    ZdxIndexViewImpl zdxView;

    ResultCallback listener;

    public HomeCardFastInvest(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init(){

        // The root of homecard_fastinvest must be a LinearLayout, or this cast throws.
        setContentLayout((LinearLayout)View.inflate(activity, R.layout.homecard_fastinvest,null));

        findView(R.id.homecardfastinvest_lin_parent);

        // Fills the @Bind fields from the content layout. Every later step in init uses those
        // views, so this call must come first.
        ButterKnife.bind(this, getContentLayout());

        // sxyView must exist before updateVisibility, which calls hasItems on it.
        sxyView = new SxyView(activity,1);
        // The cache callbacks are given this card, so they can reach its setters and views.
        registerCacheListeners();
        sxyView.attachToLayout(lin_sxy);

        zdxView = new ZdxIndexViewImpl(activity,mZhiDuoXinLayout);
        // Runs with whatever the lists hold at this point. If both lists are still empty and sxy
        // has no items, the card starts hidden.
        updateVisibility();
        initTitles();

        // The adapters are attached last, after the views are bound and the cache loads have
        // started.
        aulv_p2p.setAdapter(getP2pAdapter());
        aulv_zx.setAdapter(getZxAdapter());
    }

    private void initTitles(){

        tv_p2p_title.setText(SiteConfig.getNewP2pName());
        tv_zx_title.setText(SiteConfig.getDirName());

        // Each title row gets its own listener class, and each listener holds this card.
        lin_p2p_title.setOnClickListener(new StartMainActivityClickListener(this));
        lin_zx_title.setOnClickListener(new FastInvestClickListener(this));
    }

    public void registerCacheListeners(){

        // Uses a separate cache key and callback class for each section.
        DataCacheUtil.loadCache("cachekey_fastinvest_p2p",new FastInvestP2pCallback(this));
        DataCacheUtil.loadCache("cachekey_fastinvest_zx",new FastInvestZxCallback(this));
    }

    public void refresh(){loadData();}

    /**
     * Example: p2p is empty, zx has 3 items and sxy has none. Then p2p and sxy become GONE and zx
     * becomes VISIBLE, so the card stays VISIBLE.
     */
    public void updateVisibility() {

        if (getP2pItems().size() == 0) {
            lin_p2p_root.setVisibility(View.GONE);
        } else {
            lin_p2p_root.setVisibility(View.VISIBLE);
        }

        if (getZxItems().size() == 0) {
            lin_zx_root.setVisibility(View.GONE);
        } else {
            lin_zx_root.setVisibility(View.VISIBLE);
        }

        if (!sxyView.hasItems()){
            lin_sxy.setVisibility(View.GONE);
        } else {
            lin_sxy.setVisibility(View.VISIBLE);
        }

        // Reads back the visibilities just set instead of recomputing them. The card's own view is
        // hidden only when all three of these containers are GONE.
        if (lin_p2p_root.getVisibility() == View.GONE &&
                lin_zx_root.getVisibility() == View.GONE &&
                lin_sxy.getVisibility() == View.GONE) {
            getView2().setVisibility(View.GONE);
        } else {
            getView2().setVisibility(View.VISIBLE);
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Only position 0 reloads; any other position does nothing.
     */
    public void onPageSelected(int position) {

        if(position == 0) {
            loadData();
        }
    }

    /**
     * Starts three independent refreshes: the deal list, the sxy appointments (whose listener
     * holds this card) and the ZhiDuoXin visibility.
     */
    public void loadData(){
        requestFastInvestList();
        sxyView.requestAppointments(new FastInvestRefreshListener(this));
        zdxView.refreshVisibility();
    }

    /**
     * Posts to deals/DealList for the first page: offset 0, up to 20 items, dealListType zxp2p.
     * The response is parsed as FastInvestVo, handed to FastInvestResponseHandler and tagged with
     * the activity's request tag.
     */
    public void requestFastInvestList(){

        final RequestVo vo = new RequestVo();

        vo.setRequestUrl("deals/DealList");
        vo.type = "post";
        vo.context = activity;
        vo.obj = FastInvestVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("compound", "1");
        vo.requestDataMap.put("offset", "0");
        vo.requestDataMap.put("count", "20");
        vo.requestDataMap.put("refresh", "0");
        vo.requestDataMap.put("dealListType", "zxp2p");
        RequestDispatcher.dispatch(vo,
                new FastInvestResponseHandler(this,activity),activity.getRequestTag());
    }

    /**
     * Lazy creation keeps exactly one adapter per list for the card's lifetime, in HOME list mode.
     */
    public InvestListAdapter getZxAdapter(){
        if (zxAdapter == null){
            zxAdapter = new InvestListAdapter(activity,getZxItems(),InvestListAdapter.ListMode.HOME);
        }
        return zxAdapter;
    }

    public InvestListAdapter getP2pAdapter(){
        if (p2pAdapter == null){
            p2pAdapter = new InvestListAdapter(activity,getP2pItems(), InvestListAdapter.ListMode.HOME);
        }
        return p2pAdapter;
    }

    /**
     * Never returns null: a missing list is replaced by a new empty one.
     */
    public ArrayList<InvestListItem> getZxItems(){
        if (zxItems == null){
            zxItems = new ArrayList<>();
        }
        return zxItems;
    }

    public ArrayList<InvestListItem> getP2pItems(){
        if (p2pItems == null){
            p2pItems = new ArrayList<>();
        }
        return p2pItems;
    }

    /**
     * Replaces the list reference. After a null is passed here, the next getP2pItems call creates
     * a fresh empty list.
     */
    public void setP2pItems(ArrayList<InvestListItem> list){
        p2pItems = list;
    }

    /**
     * Same rule as setP2pItems, applied to the zx list.
     */
    public void setZxItems(ArrayList<InvestListItem> list){
        zxItems = list;
    }
}
