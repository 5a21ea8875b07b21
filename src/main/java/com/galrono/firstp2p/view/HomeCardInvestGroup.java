/*
 * Shows a home card listing investment categories, filled first from a local cache and then from a
 * network request. init inflates the layout, hides the card, sets up the title bar, starts the
 * cache load and then sends the request; both the cache listener and the request callback are
 * given this card. The adapter reads rows through getInvestGroups each time, so a list set with
 * setInvestGroups shows after updateList runs. updateList shows the card only while the list is
 * non-empty, and attaches or refreshes the adapter.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.WebViewActivity;
import com.galrono.firstp2p.bean.ShortTargetBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.InvestGroupVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;

/**
 *
 * 投资频道下的理财列表
 */
public class HomeCardInvestGroup extends BaseView2 {
    ResultCallback callback;
    //用于数据展现的列表
    AutoHeightListView listView;
    //列表内容
    ArrayList<InvestGroupVo> investGroups;
    /**
     * Filled from SiteConfig the first time getShortTarget runs, then reused.
     */
    ShortTargetBean shortTarget;
    Space spacer;
    HomeCardTitle actionSheet;


    //理财分类类型
    public final String typeP2p = "P2P";
    public final String typeDt = "DT";
    public final String typeZx = "ZX";
    public final String typeJys = "JYS";
    public final String typeYue = "YUE";
    MyInvestGroupAdapter adapter;
    //暂时支持处理的分类
    public String[] typeCodes = new String[] {typeP2p,typeDt,typeZx,typeJys,typeYue};

    RepeatClickGuard helper = new RepeatClickGuard();

    public HomeCardInvestGroup(BaseActivity activity) {
        super(activity);
    }

	@Override
	public void init() {
		// The content layout must be set before the lookups below, which all search inside it.
		setContentLayout((LinearLayout)View.inflate(activity, R.layout.homecard_invest, null));

		findView(R.id.homecardinvest_lin_rootview);
        listView = (AutoHeightListView)getContentLayout().findViewById(R.id.homecardinvest_lv_content);
        spacer = (Space)getContentLayout().findViewById(R.id.homecardinvest_space);

        // The card starts hidden; updateList shows it once at least one group is present.
        getView2().setVisibility(View.GONE);
        initActionSheet();
        // The cache load is started before the network request is sent.
        loadCache();
        refreshData();

    }

    public void refreshData() {
        //请求数据
        loadInvestGroups();
	}

    /**
     * Returns false only when type exactly matches one of the codes in typeCodes; a null or empty
     * type skips every comparison and returns true. The match is case-sensitive, unlike
     * getTypeIcon: "dt" counts as other here, yet still gets the DT icon.
     */
    boolean isOtherType(String type){
        boolean isOther = true;
        for (int i = 0,len = typeCodes.length;i < len;i++){
            if(StringUtil.isEmpty(type)){
                continue;
            }
            if(type.equals(typeCodes[i])){
                return false;
            }
        }
        return isOther;
    }

    public void loadInvestGroups(){
        RequestVo requestVo = new RequestVo();
        // Posts to the category list endpoint, with InvestGroupVo as the response type; the reply
        // goes to InvestGroupCallback under the activity's request tag.
        requestVo.setRequestUrl("deals/DealClassifyList");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = InvestGroupVo.class;
        RequestDispatcher.dispatch(requestVo, new InvestGroupCallback(this, activity), activity.getRequestTag());
    }


    /**
     * Static, so it can be called without a card; the page URL is the site setting URL followed by
     * the path SiteConfig gives for the JYS type, passed as the "url" extra.
     */
    public static void openWebView(BaseActivity activity){
        //用webview显示
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", Constant.getSiteSettingUrl() + SiteConfig.getJysUrl());
        activity.startActivity(intent);
    }

    /**
     * 隐藏title
     */
    public void hideTitle() {
        //标题隐藏
        LinearLayout lin_parent = (LinearLayout)getContentLayout().findViewById(R.id.homecardtitle_lin_parent);
        // Hides both the title container created by HomeCardTitle and the spacer below it, so no
        // gap is left.
        lin_parent.setVisibility(View.GONE);
        spacer.setVisibility(View.GONE);
    }

    private void initActionSheet(){
        // The title bar is built inside this card's content layout; a tap anywhere on its
        // container goes to InvestGroupMoreClickListener, and its icon and right image stay
        // hidden.
        actionSheet = new HomeCardTitle(activity,getContentLayout());

        actionSheet.setTitle(SiteConfig.getInvestGroupName());
        actionSheet.setParentClickListener(new InvestGroupMoreClickListener(this));
        actionSheet.setIconVisible(false);
        actionSheet.setRightImageVisible(false);
    }

    final void updateList(){
        getView2().setVisibility(getInvestGroups().size() == 0 ? View.GONE:View.VISIBLE);
        // The first call attaches the adapter; later calls only notify it, so getCount and getView
        // re-read the current list.
        if (listView.getAdapter() == null) {
            listView.setAdapter(getInvestGroupAdapter());
        } else {
            getInvestGroupAdapter().notifyDataSetChanged();
        }
    }

    public void loadCache(){
        DataCacheUtil.loadCache("cachekey_investgroup", new InvestGroupListener(this));
        updateList();
    }

    public ArrayList<InvestGroupVo> getInvestGroups() {
        // Never returns null: a list cleared with setInvestGroups(null) comes back as a new empty
        // list.
        if(investGroups == null){
            investGroups = new ArrayList<>();
        }
        return investGroups;
    }

    public MyInvestGroupAdapter getInvestGroupAdapter() {
        if(adapter == null){
            adapter = new MyInvestGroupAdapter();
        }
        return adapter;
    }

    boolean refreshing;
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }


    /**
     * Only swaps the reference; rows change once updateList notifies the adapter.
     */
    public void setInvestGroups(ArrayList<InvestGroupVo> investGroups) {
        this.investGroups = investGroups;
    }

    public ShortTargetBean getShortTarget() {
        if(shortTarget == null){
            shortTarget = SiteConfig.getShortTarget();
        }
        return shortTarget;
    }

    /**
     * Rows come straight from getInvestGroups by position, one inflated item per group.
     */
    class MyInvestGroupAdapter extends BaseAdapter {
        final HomeCardInvestGroup owner = HomeCardInvestGroup.this;

        @Override
        public int getCount() {
            return getInvestGroups().size();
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
            final InvestGroupVo vo = getInvestGroups().get(position);
            InvestGroupHolder holder = null;
            // Recycled rows reuse the holder kept in the view's tag instead of binding again.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_investgroup, null);
                holder = new InvestGroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (InvestGroupHolder) convertView.getTag();
            }

            holder.tv_title.setText(vo.getName());
            holder.tv_tips.setText(vo.getDesc());
            // The badge depends on the parsed count: "12" gives 10 dp side padding on the wide
            // background, "3" gives 5 dp on the narrow one, and 0 or below hides it.
            int count = CommonUtil.parseCleanInt(vo.getNum());
            holder.tv_count.setText(count + "");
            holder.img_icon.setImageResource(getTypeIcon(vo.getType()));
            if(count >= 10){
                holder.tv_count.setPadding(CommonUtil.dpToPx(activity, 10),0,CommonUtil.dpToPx(activity, 10),0);
                holder.tv_count.setBackgroundResource(R.drawable.investgroup_item_counttwobg);
                holder.tv_count.setVisibility(View.VISIBLE);
            }else if(count > 0 && count < 10){
                holder.tv_count.setPadding(CommonUtil.dpToPx(activity, 5),0,CommonUtil.dpToPx(activity, 5),0);
                holder.tv_count.setBackgroundResource(R.drawable.investgroup_item_countbg);
                holder.tv_count.setVisibility(View.VISIBLE);
            }else {
                holder.tv_count.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled row always acts on the group it
            // now shows.
            holder.rela_parent.setOnClickListener(new InvestGroupItemClickListener(this,vo));
            return convertView;
        }

        /**
         * The code is upper-cased before comparing, so "yue" maps like "YUE"; a null, empty or
         * unknown code keeps the P2P icon.
         */
        public int getTypeIcon(String code) {
            int resid = R.drawable.investgroup_p2p;
            if(!StringUtil.isEmpty(code)){
                if(code.toUpperCase().equals(typeDt)){
                    resid = R.drawable.investgroup_dtb;
                }else if(code.toUpperCase().equals(typeZx)){
                    resid = R.drawable.investgroup_dir;
                }else if(code.toUpperCase().equals(typeP2p)){
                    resid = R.drawable.investgroup_p2p;
                }else if(code.toUpperCase().equals(typeJys)){
                    resid = R.drawable.investgroup_djs;
                }else if(code.toUpperCase().equals(typeYue)){
                    resid = R.drawable.shorttargetnormal;
                }
            }
            return resid;
        }

        /**
         * Fields are bound by ButterKnife from the row view passed in.
         */
        class InvestGroupHolder {
            @Bind(R.id.iteminvestgroup_tv_title)
            TextView tv_title;
            @Bind(R.id.iteminvestgroup_tv_tips)
            TextView tv_tips;
            @Bind(R.id.iteminvestgroup_tv_count)
            TextView tv_count;
            @Bind(R.id.iteminvestgroup_img_icon)
            ImageView img_icon;
            @Bind(R.id.iteminvestgroup_rela_parent)
            RelativeLayout rela_parent;

            InvestGroupHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }
    }
}
