/*
 * ButterKnife binder for MyCenterActivity: bind looks up three views by id and assigns them to the
 * activity's fields, and unbind sets those fields back to null.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.XListView;

public class MyCenterActivity$$ViewBinder<T extends com.galrono.firstp2p.activity.MyCenterActivity> implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(final ButterKnife.Finder finder , final T target , Object source)
  {
    // findRequiredView throws if the id is missing from the layout; castView converts the view to
    // the field's type, and the string names the field in the error message.
    target.tv_more = finder.castView((View) finder.findRequiredView(source, R.id.mycenter_tv_more, "field 'tv_more'"), R.id.mycenter_tv_more, "field 'tv_more'");
    target.xlv_content = finder.castView((View) finder.findRequiredView(source, R.id.mycenter_xlv_content, "field 'xlv_content'"), R.id.mycenter_xlv_content, "field 'xlv_content'");
    target.mll_mycenter_root = finder.castView((View) finder.findRequiredView(source, R.id.ll_mycenter_root, "field 'mll_mycenter_root'"), R.id.ll_mycenter_root, "field 'mll_mycenter_root'");
  }

  @Override
  public void unbind(T target)
  {
    target.tv_more = null;
    target.xlv_content = null;
    target.mll_mycenter_root = null;
  }
}
