/*
 * Butterknife view binder for MobileConfigBannerView: bind looks up four views by id inside the
 * source view and stores each one, cast to its field type, in the target's package-private fields;
 * unbind clears the same four fields. findRequiredView fails at bind time if an id is absent from
 * the inflated layout, and the string passed is the field name shown in that error.
 */
package com.galrono.firstp2p.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

//butterknife 生成类
public class MobileConfigBannerView$$ViewBinder<T extends MobileConfigBannerView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup before it is cast into the matching field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.banner_vp_content, "field 'vp_content'");
        target.vp_content = (InfiniteViewPager) finder.castView(view, R.id.banner_vp_content, "field 'vp_content'");
        view = (View) finder.findRequiredView(source, R.id.idv_banner, "field 'mIndicatorView'");
        target.mIndicatorView = (IndicatorDotView) finder.castView(view, R.id.idv_banner, "field 'mIndicatorView'");
        view = (View) finder.findRequiredView(source, R.id.banner_rela_parent, "field 'rela_parent'");
        target.rela_parent = (RelativeLayout) finder.castView(view, R.id.banner_rela_parent, "field 'rela_parent'");
        view = (View) finder.findRequiredView(source, R.id.banner_lin_root, "field 'lin_root'");
        target.lin_root = (LinearLayout) finder.castView(view, R.id.banner_lin_root, "field 'lin_root'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the banner's views be collected once the target no longer
        // uses them.
        target.vp_content = null;
        target.mIndicatorView = null;
        target.rela_parent = null;
        target.lin_root = null;
    }
}
