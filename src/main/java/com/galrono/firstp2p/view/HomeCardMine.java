/*
 * Builds the menu card of the 我的 tab. init inflates the layout, binds the grid, registers two
 * broadcast actions with the hosting activity, then builds the menu list, attaches the adapter and
 * fills in amounts. The menu list is shared state: buildMenuItems decides which entries exist,
 * refreshMoney and setMenuContent write amounts into entries by type, and the inner adapter
 * renders each entry from that same list. onStateChanged shows the card only when a user is logged
 * in; type 0 subscribes to EventBus so onAccountRefresh can refresh amounts, and type 1
 * unsubscribes.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.activity.WebViewThirdPartiesActivity;
import com.galrono.firstp2p.bean.MineMenuItemBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GuideHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.event.AccountRefreshType;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的tab卡片视图
 */
public class HomeCardMine extends BaseView2 implements View.OnClickListener {
    @Bind(R.id.tabmine_gv_menu)
    AutoHeightLineGridView gv_menu;
    MyHomecardMenuAdapter menuAdapter;
    RootActivity.BroadcastCallBack broadcastCallback = new HomeCardMineReceiver(this);
    ArrayList<MineMenuItemBean> menuItems;

    public HomeCardMine(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        setContentLayout((LinearLayout) View.inflate(activity, R.layout.homecard_mine, null));
        findView(R.id.homecardmine_lin_parent);
        // Binding must follow setContentLayout, since gv_menu is looked up inside the content
        // layout, and loadMenu below needs gv_menu bound.
        ButterKnife.bind(this, getContentLayout());
        registerReceivers();
        loadMenu();
    }

    protected void registerReceivers() {
        activity.addBroadcastAction("com.galrono.firstp2p.logout");// 退出广播
        activity.addBroadcastAction("com.galrono.firstp2p.hiddemmoney");// 隐藏金额广播
        activity.addReceiveBroadcastCallBack(broadcastCallback);

    }


    protected void loadMenu() {

        // Items are built before the adapter is attached so the first getCount already sees the
        // full list; refreshMoney then fills in the amounts.
        buildMenuItems();
        gv_menu.setAdapter(getMenuAdapter());
        refreshMoney();
    }

    /**
     * 生成界面数据
     */
    public void buildMenuItems() {
        // Clearing first keeps repeated calls from duplicating entries, since the same list is
        // reused rather than replaced.
        getMenuItems().clear();

        // 我的投资
        MineMenuItemBean mineMenuItemBean1 = new MineMenuItemBean();
        mineMenuItemBean1.setContent("");
        // An empty configured text falls back to the default title 我的投资.
        if (StringUtil.isEmpty(SiteConfig.getMineInvestText())) {
            mineMenuItemBean1.setTitle("我的投资");
        }else {
            mineMenuItemBean1.setTitle(SiteConfig.getMineInvestText());
        }


        mineMenuItemBean1.setType(1);

        // 我的基金
        MineMenuItemBean mineMenuItemBean2 = new MineMenuItemBean();
        mineMenuItemBean2.setContent("");
        mineMenuItemBean2.setTitle("我的基金");
        mineMenuItemBean2.setType(2);
        // 我的保险
        MineMenuItemBean mineMenuItemBean3 = new MineMenuItemBean();
        mineMenuItemBean3.setContent("");
        mineMenuItemBean3.setTitle("我的保险");
        mineMenuItemBean3.setType(3);
        // 证券
        MineMenuItemBean mineMenuItemBean4 = new MineMenuItemBean();
        mineMenuItemBean4.setContent("");
        mineMenuItemBean4.setTitle("证券");
        mineMenuItemBean4.setType(4);
        // Only the investment entry is always added; the other three depend on SiteConfig flags,
        // so the list holds one to four items and positions shift with those flags. Types 1 to 4
        // identify entries, not positions.
        getMenuItems().add(mineMenuItemBean1);
        if (SiteConfig.isFundEnabled()){
            getMenuItems().add(mineMenuItemBean2);
        }
        if (SiteConfig.isInsuranceEnabled()){
            getMenuItems().add(mineMenuItemBean3);
        }
        if (SiteConfig.isStockEnabled()){
            getMenuItems().add(mineMenuItemBean4);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefresh(AccountRefreshType type) {
        // Only general and fund account refreshes affect the two amounts shown; other refresh
        // types are ignored.
        if (type == AccountRefreshType.ACCOUNT_GENERAL_DATA_REFRESH
                || type == AccountRefreshType.ACCOUNT_FUND_DATA_REFRESH) {
            refreshMoney();
        }
    }

    @Override
    public void onClick(View v) {

    }


    public void onStateChanged(int type) {

        UserInfoUtil.getUserinfo();
        boolean isLogin = UserInfoUtil.isLogin();
        if (isLogin) {
            getView2().setVisibility(View.VISIBLE);
        } else {
            getView2().setVisibility(View.GONE);
        }
        if (type == 0) {
            EventBus.getDefault().register(this);
        } else if (type == 1) {
            EventBus.getDefault().unregister(this);
        }
        refreshMoney();
    }

    public void onHidden() {
    }


    // 刷新"我的投资"和"我的基金"的金额
    final void refreshMoney() {

        // When logged out both amounts become 0.00, which the adapter turns into the slogan text
        // because it is not above zero.
        if (!UserInfoUtil.isLogin()) {
            setMenuContent(1, "0.00");
            setMenuContent(2, "0.00");
        } else {

            // Amounts are formatted with two decimals plus 元 and written into the fund (type 2)
            // and investment (type 1) entries, then the grid is redrawn.
            setMenuContent(2, CommonUtil.formatMoney(CommonUtil.NumberFormatType.KEEP2SPLIT, false, UserInfoUtil.getUserinfo().getAllFundMoney()) + "元");
            setMenuContent(1, CommonUtil.formatMoney(CommonUtil.NumberFormatType.KEEP2SPLIT, false, UserInfoUtil.getUserinfo().getCorpus()) + "元");

            getMenuAdapter().notifyDataSetChanged();

        }
    }


    /**
     * Linear scan that writes into the first entry with the given type and stops; if the type is
     * absent, for example when funds are disabled, nothing changes.
     */
    private void setMenuContent(int type, String content) {
        int len = getMenuItems().size();
        for (int index = 0; index < len; index++) {
            if (type == getMenuItems().get(index).getType()) {
                getMenuItems().get(index).setContent(content);
                break;
            }
        }
    }


    /**
     * Lazily creates the list, so callers never get null and all of them share one instance.
     */
    public ArrayList<MineMenuItemBean> getMenuItems() {
        if (menuItems == null) {
            menuItems = new ArrayList<MineMenuItemBean>();
        }
        return menuItems;
    }

    /**
     * Created once, so buildMenuItems and refreshMoney update the same adapter the grid holds.
     */
    public MyHomecardMenuAdapter getMenuAdapter() {
        if (menuAdapter == null) {
            menuAdapter = new MyHomecardMenuAdapter();
        }
        return menuAdapter;
    }

    /**
     * Gridview
     */
    class MyHomecardMenuAdapter extends BaseAdapter {
        final HomeCardMine owner = HomeCardMine.this;

        @Override
        public int getCount() {
            return getMenuItems().size();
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
            final MineMenuItemBean item = getMenuItems().get(position);
            MenuItemHolder holder = null;
            // A new row is inflated only when no recycled view is passed in; the holder is kept as
            // the view's tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_minemenu,
                        null);
                holder = new MenuItemHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            float padding = 0.0f;
            // 当0：间隔15 1：间隔7.5 时
            if (position % 2 == 1) {
                padding = 7.5F;
            } else {
                padding = 15;
            }
            holder.rela_parent.setPadding(CommonUtil.dip2px(activity, padding), 0, 0, 0);
            holder.tv_title.setText(item.getTitle());

            // Stock (type 4) and insurance (type 3) entries always show a fixed slogan instead of
            // an amount.
            if (item.getType() == 4) {
                holder.tv_content.setText("多券商无忧开户");
            } else if (item.getType() == 3) {
                holder.tv_content.setText("综合保障服务优");
            } else {
                // For investment and fund entries, content that parses above zero is shown, or
                // masked as **** when the user hides amounts; content such as 0.00 falls back to
                // the entry's slogan.
                if(CommonUtil.toDouble(item.getContent())>0.0 ){
                    if(UserInfoUtil.getUserinfo().isHidenMoney()) {
                        holder.tv_content.setText("****");
                    }else{
                        holder.tv_content.setText(item.getContent());
                    }
                }else {
                    if (item.getType() == 1) {
                        holder.tv_content.setText("百元起投无压力");
                    } else if (item.getType() == 2) {
                        holder.tv_content.setText("百款基金任你挑");
                    }
                }


                // The calendar icon appears only on the investment entry and only while the
                // calendar guide is still pending.
                if (item.getType() == 1 && GuideHelper.isGuideNeeded("guidekey_calendar_guide")) {
                    holder.iv_calender_pop_window.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_calender_pop_window.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind so a recycled row acts on its current item and
            // holder.
            holder.rela_parent.setOnClickListener(new MineMenuClickListener(this, item, holder));
            return convertView;
        }


        class MenuItemHolder {
            @Bind(R.id.minemenuitem_rela_parent)
            RelativeLayout rela_parent;
            @Bind(R.id.minemenuitem_tv_title)
            TextView tv_title;
            @Bind(R.id.minemenuitem_tv_money)
            TextView tv_content;
            @Bind(R.id.iv_calender_pop_window)
            ImageView iv_calender_pop_window;

            MenuItemHolder(View convertView) {
                ButterKnife.bind(this, convertView);
                iv_calender_pop_window.setVisibility(View.GONE);
            }
        }

    }

    void openThirdPartiesPage(String url) {


        Intent intent = new Intent(activity, WebViewThirdPartiesActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "我的保险");
        activity.startActivity(intent);


    }



}
