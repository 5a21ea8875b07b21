/*
 * Builds the home card that recommends funds and insurance products in two horizontal lists, each
 * under a title inside its own parent container. init inflates and binds the layout and runs
 * initData, which loads cached lists, attaches the adapters, sizes items from the screen width and
 * sets the titles. It then calls loadData to request both lists from the server, and finally wires
 * item taps. fundList and insuranceList are shared by the inner adapters and by the callbacks and
 * handlers, which all receive this card. updateFundAdapter and updateInsuranceAdapter recompute
 * item width before notifying their adapter. The notified flag lets notifyListener reach the
 * listener only once after each loadData.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.WebViewThirdPartiesActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.FundCommendVo;
import com.galrono.firstp2p.vo.InsuranceCommendVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页基金与保险
 */
public class HomeCardFundInsurance extends BaseView2{

    @Bind(R.id.homecard_fundinsurance_tv_fundtitle)
    TextView tv_fundtitle;//基金标题

    @Bind(R.id.homecard_fundinsurance_hlv_funditems)
    HorizontalListView hlv_funditems;//基金产品 items

    @Bind(R.id.homecard_fundinsurance_lin_fundparent)
    LinearLayout lin_fundparent;//基金模块 parent

    @Bind(R.id.homecard_fundinsurance_tv_insurancetitle)
    TextView tv_insurancetitle;//保险标题

    @Bind(R.id.homecard_fundinsurance_hlv_insuranceitems)
    HorizontalListView hlv_Insuranceitems;//保险产品 items

    @Bind(R.id.homecard_fundinsurance_lin_insurance) LinearLayout lin_insuranceparent;//保险模块parent

    /**
     * Created on first use by their getters. Both inner adapters read the outer lists directly on
     * every call.
     */
    FundAdapter fundAdapter;
    InsuranceAdapter insuranceAdapter;
    ArrayList<FundCommendVo.FundsEntity> fundList;
    ArrayList<InsuranceCommendVo> insuranceList;

    /**
     * Starts true, so notifyListener does nothing before the first loadData.
     */
    boolean notified = true;
    /**
     * Stays 0 until initData reads the screen width, and computeItemWidth divides it.
     */
    int screenWidth = 0;
    /**
     * Each width keeps its last computed value; an empty list does not reset it.
     */
    int fundItemWidth = 0;
    int insuranceItemWidth = 0;

    ResultCallback listener;

    public HomeCardFundInsurance(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init(){

        setContentLayout((LinearLayout)View.inflate(activity, R.layout.homecard_fundinsurance,null));

        findView(R.id.homecard_fundinsurance_lin_parent);

        // Must precede initData, which uses every bound view.
        ButterKnife.bind(this, getContentLayout());

        initData();
        loadData();
        initClickListeners();
    }

    private void initData(){

        // The cache loads also run updateVisibility, so the bound views must already exist here.
        registerCacheListeners();

        hlv_funditems.setAdapter(getFundAdapter());
        hlv_Insuranceitems.setAdapter(getInsuranceAdapter());

        // Read before the two update calls, because they derive item widths from it.
        screenWidth = CommonUtil.getScreenWidth(activity);
        updateFundAdapter();
        updateInsuranceAdapter();

        tv_fundtitle.setText(SiteConfig.getHomeCommendFundText());
        tv_insurancetitle.setText(SiteConfig.getHomeCommendInsuranceText());
    }

    private void registerCacheListeners(){
        DataCacheUtil.loadCache("cachekey_insurances",new InsuranceCallback(this));
        DataCacheUtil.loadCache("cachekey_funds",new FundCallback(this));
        updateVisibility();
    }

    public void loadData(){

        // Cleared before the requests so that the next notifyListener call goes through once.
        notified = false;

        requestInsurances();
        requestFunds();
    }

    private void initClickListeners(){

        // Each list gets its own click listener class holding this card.
        hlv_funditems.setOnItemClickListener(new FundInsuranceTabClickListener(this));
        hlv_Insuranceitems.setOnItemClickListener(new InsuranceItemClickListener(this));
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public FundAdapter getFundAdapter(){
        if (fundAdapter == null){
            fundAdapter = new FundAdapter();
        }
        return fundAdapter;
    }

    public InsuranceAdapter getInsuranceAdapter(){
        if (insuranceAdapter == null){
            insuranceAdapter = new InsuranceAdapter();
        }
        return insuranceAdapter;
    }

    /**
     * Either list is null if this runs before init binds the views. Each list found is told the
     * outer ListView is its container.
     */
    public void attachContainer(ListView container){
        if (hlv_funditems != null) {
            hlv_funditems.setContainerView(container);
        }
        if (hlv_Insuranceitems != null){
            hlv_Insuranceitems.setContainerView(container);
        }
    }

    ////////////////////////////////////////////////
    ////////////////////get and set//////////////////
    ////////////////////////////////////////////////

    public ArrayList<InsuranceCommendVo> getInsuranceList(){
        if (insuranceList == null){
            insuranceList = new ArrayList<>();
        }
        return insuranceList;
    }

    public ArrayList<FundCommendVo.FundsEntity> getFundList(){
        if (fundList == null){
            fundList = new ArrayList<FundCommendVo.FundsEntity>();
        }
        return fundList;
    }


    /**
     * Always uses the title 我的保险, whatever url is passed.
     */
    void openWebPage(String url){
        Intent intent = new Intent(activity,WebViewThirdPartiesActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title", "我的保险");
        activity.startActivity(intent);
    }

    /**
     * With no funds the width is left unchanged, but the adapter is still notified so the list
     * redraws empty.
     */
    void updateFundAdapter(){
        if (getFundList().size() > 0) {
            fundItemWidth = computeItemWidth(getFundList().size());
        }
        getFundAdapter().notifyDataSetChanged();
    }

    void updateInsuranceAdapter(){
        if (getInsuranceList().size() > 0) {
            insuranceItemWidth = computeItemWidth(getInsuranceList().size());
        }
        getInsuranceAdapter().notifyDataSetChanged();
    }

    /**
     * The position argument is ignored; selecting any page only refreshes visibility.
     */
    public void onSelected(int position){
        updateVisibility();
    }

    public void updateVisibility(){
        // The fund section needs three things: a logged-in user, a non-empty list and funds
        // enabled. The insurance section below needs only a non-empty list and insurance enabled.
        if (UserInfoUtil.isLogin() && getFundList().size() > 0 && SiteConfig.isFundEnabled()){
            lin_fundparent.setVisibility(View.VISIBLE);
        } else {
            lin_fundparent.setVisibility(View.GONE);
        }

        if ( getInsuranceList().size() > 0 && SiteConfig.isInsuranceEnabled()){
            lin_insuranceparent.setVisibility(View.VISIBLE);
        } else {
            lin_insuranceparent.setVisibility(View.GONE);
        }
    }

    /**
     * Every row is screenWidth/2 wide, and when there are more than two rows it adds 20dp of
     * padding. Example: screenWidth 1080 with 5 items gives 540 plus dpToPx(20), so 600 if that
     * call returns 60. With 2 items it gives 540. A count below 1 gives 0.
     */
    private int computeItemWidth(int count){
        int width = 0;
        if (count >= 1){

            //算一页可以显示多少个item
            boolean shouldAddPadding = true;
            int item = 0;

            if (count > 2){
                item = 2;
            } else if (count <= 2){
                item = 2;
                shouldAddPadding = false;//不管多少都不算padding 直接一页显示两个item
            }

            int itemW = screenWidth/item;
            int itemTotalW = itemW;
            if (shouldAddPadding){
                int padding = CommonUtil.dpToPx(activity,20.0F);
                itemTotalW = padding + itemW;
            }
            width = itemTotalW;
        }
        return width;
    }

    /**
     * Synchronized so that two callbacks arriving together cannot both see notified as false.
     */
    final synchronized void notifyListener(){
        if (listener != null && !notified){
            notified = true;
            listener.onResult(0,"");
        }
    }

    /**
     * Rows are read by position from getFundList. getItem and getItemId carry no data, so code
     * that needs a row's data must index the list itself.
     */
    class FundAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return getFundList().size();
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

            final FundCommendVo.FundsEntity item = getFundList().get(position);
            FundInsuranceHolder holder;

            // Recycles rows: a new row stores its holder as the view tag, and a reused row reads
            // the holder back from that tag.
            if (convertView == null){
                convertView = View.inflate(activity,R.layout.item_homecardfund,null);
                holder = new FundInsuranceHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FundInsuranceHolder)convertView.getTag();
            }

            // Applies the shared fundItemWidth to every row, so all rows on a page are the same
            // width.
            if (holder.lin_parent.getLayoutParams() != null) {
                holder.lin_parent.getLayoutParams().width =
                        fundItemWidth;
            }

            // A yield that parses below zero is shown green with its own minus sign. Anything else
            // is shown red with a plus prefix, for example 3.5 becomes +3.5 and 0 becomes +0.
            if (CommonUtil.parseCleanDouble(item.getYield()) < 0) {
                holder.tv_ratemoney.setTextColor(activity.getResColor(R.color.ui_343_green1));
                holder.tv_ratemoney.setText(item.getYield() + "");
            } else {
                holder.tv_ratemoney.setTextColor(activity.getResColor(R.color.ui_410_red1));
                holder.tv_ratemoney.setText("+"+ (item.getYield() + ""));
            }

            // The code and the name are joined with no separator between them.
            holder.tv_title.setText(item.getCode() + item.getName());
            holder.tv_tips.setText(item.getYieldIndexName() + "");
            return convertView;
        }
    }

    /**
     * Reuses the fund row layout and holder, showing the product name, the price with 元 appended,
     * and its keywords.
     */
    class InsuranceAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return getInsuranceList().size();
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

            final InsuranceCommendVo item = getInsuranceList().get(position);
            FundInsuranceHolder holder;

            if (convertView == null){
                convertView = View.inflate(activity,R.layout.item_homecardfund,null);
                holder = new FundInsuranceHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FundInsuranceHolder)convertView.getTag();
            }
            // Uses insuranceItemWidth, which is computed separately from the fund width because
            // the two lists can have different lengths.
            if (holder.lin_parent.getLayoutParams() != null) {
                holder.lin_parent.getLayoutParams().width =
                        insuranceItemWidth;
            }
            holder.tv_title.setText(item.getGoods_name() + "");
            holder.tv_ratemoney.setText(item.getSell_price()+"元");
            holder.tv_tips.setText(item.getKeywords() + "");

            return convertView;
        }
    }

    /**
     * Holds the four views of one row, bound once when the row is inflated, so scrolling does not
     * look them up again.
     */
    class FundInsuranceHolder{
        @Bind(R.id.homecardfunditem_lin_parent)
        LinearLayout lin_parent;
        @Bind(R.id.homecardfunditem_tv_title)
        TextView tv_title;
        @Bind(R.id.homecardfunditem_tv_rate)
        TextView tv_ratemoney;
        @Bind(R.id.homecardfunditem_tv_tips)
        TextView tv_tips;

        FundInsuranceHolder(View root){
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Posts to fund/preferablyFund asking for totalNum 5, with the fund flag. The result is parsed
     * as FundCommendVo and handled by FundCommendResponseHandler.
     */
    private void requestFunds(){

        final RequestVo vo = new RequestVo();
        vo.setRequestUrl("fund/preferablyFund");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = activity;
        vo.requestDataMap = new HashMap<>();
        vo.requestDataMap.put("totalNum", "5");
        vo.obj = FundCommendVo.class;

        RequestDispatcher.dispatch(vo,
                new FundCommendResponseHandler(this,activity),
                activity.getRequestTag());
    }

    /**
     * Sends a GET to /goods/recommend/wx with the BX flag and no parameters. The result is parsed
     * as InsuranceCommendVo and handled by InsuranceCommendResponseHandler.
     */
    private void requestInsurances(){

        final RequestVo vo = new RequestVo();
        vo.setRequestUrl("/goods/recommend/wx");
        vo.type = "get";
        vo.flag = RequestVo.FLAG_BX;
        vo.context = activity;
        vo.obj = InsuranceCommendVo.class;

        RequestDispatcher.dispatch(vo,
                new InsuranceCommendResponseHandler(this,activity),
                activity.getRequestTag());
    }
}
