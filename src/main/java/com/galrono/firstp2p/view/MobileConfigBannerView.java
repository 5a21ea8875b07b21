/*
 * Builds an image banner from a MobileConfigVo. The constructor inflates the v_banner layout,
 * binds its views with Butterknife, sets the banner height and wires an InfiniteViewPager to a dot
 * indicator, then loads the config through setData. The inner adapter turns each config entry into
 * a page; the shared ImageLoader loads its image, and a MobileConfigClickListener built from the
 * adapter and the entry handles its clicks. Callers add the view returned by attachTo to their
 * layout and call setData again to replace the entries.
 */
package com.galrono.firstp2p.view;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.MobileConfigVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MobileConfigBannerView {

    @Bind(R.id.banner_vp_content)
    InfiniteViewPager vp_content;

    @Bind(R.id.idv_banner)
    IndicatorDotView mIndicatorView;

    @Bind(R.id.banner_rela_parent)
    RelativeLayout rela_parent;

    @Bind(R.id.banner_lin_root)
    LinearLayout lin_root;

    /**
     * Must be non-null with a non-null value list, since the constructor calls setData on it
     * straight away.
     */
    MobileConfigVo config;
    BaseActivity activity;
    BannerPagerAdapter pagerAdapter;
    int height;

    public MobileConfigBannerView(int height, MobileConfigVo config, BaseActivity activity) {
        this.config = config;
        this.activity = activity;
        this.height = height;
        initView();
    }

    private void initView() {
        // The root is inflated without a parent; attachTo hands it back for the caller to add.
        lin_root = (LinearLayout) View.inflate(activity, R.layout.v_banner, null);
        ButterKnife.bind(this, lin_root);
        // The loader and options must exist before setData runs at the end of this method, because
        // binding a page uses both.
        imageLoader = CommonUtil.getImageLoader(activity);
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimg_discover)
                .showImageForEmptyUri(R.drawable.defaultimg_discover)
                .showImageOnFail(R.drawable.defaultimg_discover).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The cast requires rela_parent to sit directly inside a LinearLayout in v_banner.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rela_parent.getLayoutParams();
        params.height = getBannerHeight();
        rela_parent.setLayoutParams(params);

        vp_content.setAdapter(getPagerAdapter());
        mIndicatorView.setViewPager(vp_content);
        mIndicatorView.setNormalColor(0xff, 0xad, 0xad, 0xad);// 设定未选中颜色
        mIndicatorView.setSelectedColor(0xff, 0xde, 0xde, 0xde);// 设定选中颜色
        setData(config);
    }

    protected ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Page views cached by position so that a page re-created at the same position reuses its
     * inflated view; cleared whenever the data changes.
     */
    SparseArray<View> childViews = new SparseArray<>();

    public void setData(MobileConfigVo config) {
        this.config = config;
        if (this.config.getValue().size() > 0) {
            rela_parent.setVisibility(View.VISIBLE);
        } else {
            rela_parent.setVisibility(View.GONE);
        }

        // The indicator is reset to the first dot because the pages are rebuilt from scratch
        // below.
        mIndicatorView.setCount(this.config.getValue().size());
        mIndicatorView.setIndex(0);
        getPagerAdapter().notifyDataSetChanged();

        // Auto scrolling runs only with two or more entries; with one or none it is stopped.
        if (this.config.getValue().size() > 1) {
            vp_content.startAutoScroll();
        } else {
            vp_content.stopAutoScroll();
        }
    }

    public int getBannerHeight() {
        return height;
    }

    public View attachTo(ViewGroup mViewGroup) {
        // The pager is given the container it will live in, and the banner root is returned for
        // the caller to insert.
        vp_content.setContainerView(mViewGroup);
        return lin_root;
    }

    /**
     * Created lazily so that initView and setData share one adapter instance.
     */
    public BannerPagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
        }
        return pagerAdapter;
    }

    class BannerPagerAdapter extends PagerAdapter {
        final MobileConfigBannerView banner = MobileConfigBannerView.this;

        @Override
        public int getCount() {
            return config.getValue().size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = childViews.get(position);
            // A cached view is reused but still rebound, so its image and click target always
            // match the current entry at that position.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_imagepager, null);
                childViews.put(position, view);
            }

            bindImage(view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Clearing the cache first means pages are inflated anew for the new data instead of
            // reusing views bound to old entries.
            childViews.clear();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so any change in entries shows up.
            return POSITION_NONE;
        }

        private void bindImage(View rootView, int pos) {
            ImageView img = (ImageView) rootView.findViewById(R.id.img);
            MobileConfigVo.ValueEntity entity = config.getValue().get(pos);
            //设置图片URL和显示配置
            imageLoader.displayImage(entity.getImageUrl(), img, imageOptions);
            img.setOnClickListener(new MobileConfigClickListener(this, entity));
        }
    }
}
