/*
 * Builds a horizontally scrolling home card of image tiles from a mobile config list. init
 * inflates the layout and fills the list first from the local cache. It drops entries whose type
 * the router reports unavailable, hides the card when nothing is left, and then requests the
 * config from the server. HomeCardOtherCallback repeats the filtering and relayout with the fresh
 * result and writes it back to the cache. Tile size is derived from the screen width, and the list
 * height follows the tile height. All members read the list through getMobileConfig, which never
 * returns null.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DataCacheUtil;
import com.galrono.firstp2p.util.MobileConfigRouter;
import com.galrono.firstp2p.util.RepeatClickGuard;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Iterator;

public class HomeCardOther extends BaseView2 {

    HorizontalListView listView;


    /**
     * The current config. The cache callback may set it to null, so read it through
     * getMobileConfig.
     */
    MobileConfigVo mobileConfig;

    OtherAdapter adapter;
    /**
     * Tiles show a default image while loading, for an empty URI and on failure. RGB_565 uses two
     * bytes per pixel instead of the four of ARGB_8888.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultimg_other) //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.drawable.defaultimg_other)//设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.defaultimg_other)  //设置图片加载/解码过程中错误时候显示的图片
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Called with onResult(0, "") after each network request ends, whether it succeeded or failed.
     */
    ResultCallback listener;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public HomeCardOther(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        setContentLayout((LinearLayout) View.inflate(activity, R.layout.homecard_other, null));


        findView(R.id.homecard_other_lin_rootview);

        // The order matters. findViews sets listView and width before initData uses both in
        // updateLayout, and bindItemClick needs listView.
        findViews();
        initData();
        bindItemClick();

        // Once the cached data is on screen, asks the server for fresh data; the result arrives in
        // HomeCardOtherCallback.
        loadData();


    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new HomeCardOtherItemClickListener(this));
    }

    private void findViews() {
        listView = (HorizontalListView) getContentLayout().findViewById(R.id.homecard_other_hlv_items);
        width = CommonUtil.getScreenWidth(activity);
    }

    /**
     * Fills mobileConfig from the cached entry, or sets it to null when there is none, then
     * filters, sets visibility, attaches the adapter and sizes the list.
     */
    private void initData() {
        // 加载缓存
        DataCacheUtil.loadCache("cachekey_homecardother", new HomeCardOtherListener(this));

        removeEmptyItems();
        updateVisibility();
        listView.setAdapter(getAdapter());
        updateLayout();
    }

    public void loadData() {

        requestConfig();
    }

    final void updateVisibility() {
        // Hides the whole card when the filtered list is empty.
        getView2().setVisibility(getMobileConfig().getValue().size() < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes, in place, the entries whose parsed type MobileConfigRouter reports unavailable.
     * Removing through the iterator avoids the ConcurrentModificationException that removing
     * inside a for-each loop would raise.
     */
    final void removeEmptyItems() {
        if (getMobileConfig().getValue().size() > 0) {
            Iterator<MobileConfigVo.ValueEntity> iterator = getMobileConfig().getValue().iterator();
            while (iterator.hasNext()) {
                MobileConfigVo.ValueEntity entity = iterator.next();
                int type = CommonUtil.parseCleanInt(entity.getType());
                if (MobileConfigRouter.isTypeUnavailable(type)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The tag is ignored; any refresh recomputes the sizes and redraws.
     */
    public void onAdapterRefresh(int tag) {
        updateLayout();
    }

    class ViewHolder {
        LinearLayout container;
        ImageView icon;
    }

    /**
     * An adapter over the live config list. Clicks read entries by position from that same list,
     * not through getItem.
     */
    class OtherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getMobileConfig().getValue().size();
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
            MobileConfigVo.ValueEntity entity = getMobileConfig().getValue().get(position);
            ViewHolder holder;
            // Inflates the row and looks up its child views only once, then reuses them through
            // the view tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.homecard_other_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.homecarditem_img);
                holder.container = (LinearLayout) convertView.findViewById(R.id.homecarditem_lin_parent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //重新布局
            if (holder.container.getLayoutParams() != null) {
                // The tile width is itemHeight and its height is two thirds of that. For example,
                // 510 px wide gives 340 px high.
                holder.container.getLayoutParams().width = itemHeight;
                holder.container.getLayoutParams().height = (int) (itemHeight / 1.5f);
            }

            //设置图片
            CommonUtil.getImageLoader(activity).displayImage(entity.getImageUrl(), holder.icon, imageOptions);

            return convertView;
        }
    }

    /**
     * The screen width in px, set in findViews.
     */
    int width = 0;
    /**
     * Holds the tile width from calcColumnWidth; the tile and list heights are this value divided
     * by 1.5.
     */
    int itemHeight = 0;

    /**
     * 计算列宽
     */
    private int calcColumnWidth(int count) {
        // The divisor is always 2. With more than two items, 10 dp is also taken off each column.
        boolean isBox = false;
        if (count > 2) {
            isBox = true;
            count = 2;
        } else if (count <= 2) {
            count = 2;
        }
        // For example, with a width of 1080 and 3 items, and 10 dp converting to 30 px: 540 - 30 =
        // 510. With 1 or 2 items the result is 540.
        int columnWidth = width / count;


        if (isBox) {
            int spacing05 = CommonUtil.dipToPx(activity, 10f);
            columnWidth -= spacing05;
        }

        return columnWidth;
    }


    /**
     * 重新布局列表,主要是设置图片宽高
     */
    final void updateLayout() {

        // With an empty list, itemHeight keeps its last value (0 at first), so the list height
        // becomes 0.
        if (getMobileConfig().getValue().size() > 0) {
            itemHeight = calcColumnWidth(getMobileConfig().getValue().size());
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        if (layoutParams != null) {
            // The list height matches the tile height, so one row of tiles fits.
            layoutParams.height = (int) (itemHeight / 1.5f);
            listView.setLayoutParams(layoutParams);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Passes the outer ListView to the horizontal list. A call made before findViews has run does
     * nothing.
     */
    public void setContainerView(ListView containerView) {
        if (listView != null) {
            listView.setContainerView(containerView);
        }
    }

    /**
     * Posts the module and key parameters to common/GetApiConf and expects a raw String body. The
     * callback parses that body under the same home_recommond key.
     */
    private void requestConfig() {
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("common/GetApiConf");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("module", "api_adv_conf");
        requestVo.requestDataMap.put("key", "home_recommond");
        requestVo.obj = String.class;
        RequestDispatcher.dispatch(requestVo, new HomeCardOtherCallback(this, activity), activity.getHandler());
    }

    /**
     * Creates an empty config lazily, so callers never see null, even after the cache callback has
     * set null.
     */
    public MobileConfigVo getMobileConfig() {
        if (mobileConfig == null) {
            mobileConfig = new MobileConfigVo();
        }
        return mobileConfig;
    }

    public void setMobileConfig(MobileConfigVo mobileConfig) {
        this.mobileConfig = mobileConfig;
    }

    public OtherAdapter getAdapter() {
        if (adapter == null) {
            adapter = new OtherAdapter();
        }
        return adapter;
    }

    /**
     * Reports completion to the listener with code 0 and an empty message.
     */
    final synchronized void notifyCallback() {
        if (listener != null) {
            listener.onResult(0, "");
        }
    }

    /**
     * A click guard that HomeCardOtherItemClickListener uses to drop clicks arriving within a
     * second of the previous one.
     */
    RepeatClickGuard viewHelper = new RepeatClickGuard();
}
