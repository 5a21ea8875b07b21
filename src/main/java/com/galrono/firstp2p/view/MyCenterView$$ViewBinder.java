/*
 * Connects each view field of MyCenterView to the view with the matching id inside the layout
 * passed as source, and later releases those references. bind does, for every field, a required
 * lookup followed by a cast to the field's declared type. unbind sets the same 29 fields back to
 * null in the same order. Butter Knife reaches this class through ButterKnife.bind(this, rootView)
 * in MyCenterView.setupViews, so bind must run before any code there reads a field. It can assign
 * the fields directly because both classes share a package and none of the fields is private.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galrono.firstp2p.R;

// Generated code from Butter Knife. Do not modify!
public class MyCenterView$$ViewBinder<T extends com.galrono.firstp2p.view.MyCenterView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and, when it is absent, throws with
   * the quoted description in the message, so a layout lacking any one of these ids stops the bind
   * instead of leaving a silent null field. castView then checks the view against the field's type
   * and reports a mismatch with the same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are filled one after another in this order, so an exception partway through leaves
    // the earlier fields set and the later ones still null.
    view = finder.findRequiredView(source, R.id.mycenter_tv_truename, "field 'tv_truename'");
    target.tv_truename = finder.castView(view, R.id.mycenter_tv_truename, "field 'tv_truename'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_phoneno, "field 'tv_phoneno'");
    target.tv_phoneno = finder.castView(view, R.id.mycenter_tv_phoneno, "field 'tv_phoneno'");
    view = finder.findRequiredView(source, R.id.mycenter_img_bindcard, "field 'img_bindcard'");
    target.img_bindcard = finder.castView(view, R.id.mycenter_img_bindcard, "field 'img_bindcard'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_bindcard, "field 'lin_bindcard'");
    target.lin_bindcard = finder.castView(view, R.id.mycenter_lin_bindcard, "field 'lin_bindcard'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_bonuscount, "field 'tv_bonuscount'");
    target.tv_bonuscount = finder.castView(view, R.id.mycenter_tv_bonuscount, "field 'tv_bonuscount'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_bonus, "field 'lin_bonus'");
    target.lin_bonus = finder.castView(view, R.id.mycenter_lin_bonus, "field 'lin_bonus'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_bonustitle, "field 'tv_bonustitle'");
    target.tv_bonustitle = finder.castView(view, R.id.mycenter_tv_bonustitle, "field 'tv_bonustitle'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_buybonus, "field 'lin_buybonus'");
    target.lin_buybonus = finder.castView(view, R.id.mycenter_lin_buybonus, "field 'lin_buybonus'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_buybonus, "field 'tv_buybonus'");
    target.tv_buybonus = finder.castView(view, R.id.mycenter_tv_buybonus, "field 'tv_buybonus'");
    view = finder.findRequiredView(source, R.id.mycenter_line1, "field 'line1'");
    // line1 is declared as a plain View, so the lookup result is assigned directly with no cast.
    target.line1 = view;
    // The id and the field are spelled differently here; only the id has to exist in the layout,
    // while the description string just labels the error.
    view = finder.findRequiredView(source, R.id.mycenter_tv_couponecount, "field 'tv_couponcount'");
    target.tv_couponcount = finder.castView(view, R.id.mycenter_tv_couponecount, "field 'tv_couponcount'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_coupons, "field 'lin_coupon'");
    target.lin_coupon = finder.castView(view, R.id.mycenter_lin_coupons, "field 'lin_coupon'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_investcouponecount, "field 'tv_investcouponcount'");
    target.tv_investcouponcount = finder.castView(view, R.id.mycenter_tv_investcouponecount, "field 'tv_investcouponcount'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_investcoupon, "field 'lin_investcoupon'");
    target.lin_investcoupon = finder.castView(view, R.id.mycenter_lin_investcoupon, "field 'lin_investcoupon'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_medalprogress, "field 'tv_medalprogress'");
    target.tv_medalprogress = finder.castView(view, R.id.mycenter_tv_medalprogress, "field 'tv_medalprogress'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_medal, "field 'lin_medal'");
    target.lin_medal = finder.castView(view, R.id.mycenter_lin_medal, "field 'lin_medal'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_authen, "field 'lin_authen'");
    target.lin_authen = finder.castView(view, R.id.mycenter_lin_authen, "field 'lin_authen'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_invitecoupon, "field 'lin_invitecoupon'");
    target.lin_invitecoupon = finder.castView(view, R.id.mycenter_lin_invitecoupon, "field 'lin_invitecoupon'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_donatemoney, "field 'tv_donatemoney'");
    target.tv_donatemoney = finder.castView(view, R.id.mycenter_tv_donatemoney, "field 'tv_donatemoney'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_donate, "field 'lin_donate'");
    target.lin_donate = finder.castView(view, R.id.mycenter_lin_donate, "field 'lin_donate'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_isseller, "field 'lin_isseller'");
    target.lin_isseller = finder.castView(view, R.id.mycenter_lin_isseller, "field 'lin_isseller'");
    view = finder.findRequiredView(source, R.id.mycenter_tv_usernum, "field 'tv_usernum'");
    target.tv_usernum = finder.castView(view, R.id.mycenter_tv_usernum, "field 'tv_usernum'");
    // The view at mycenter_img_headicon is stored in img_circleimg, which is a CircleImageView, so
    // the layout must use that type at this id or castView fails.
    view = finder.findRequiredView(source, R.id.mycenter_img_headicon, "field 'img_circleimg'");
    target.img_circleimg = finder.castView(view, R.id.mycenter_img_headicon, "field 'img_circleimg'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.img_head_text, "field 'mimg_head_text'");
    target.mimg_head_text = finder.castView(view, R.id.img_head_text, "field 'mimg_head_text'");
    view = finder.findRequiredView(source, R.id.rl_takephoto, "field 'rl_takephoto'");
    target.rl_takephoto = finder.castView(view, R.id.rl_takephoto, "field 'rl_takephoto'");
    view = finder.findRequiredView(source, R.id.mycenter_lin_signin, "field 'lin_signin'");
    target.lin_signin = finder.castView(view, R.id.mycenter_lin_signin, "field 'lin_signin'");
    view = finder.findRequiredView(source, R.id.tv_have_signin_today, "field 'mtv_signin_today'");
    target.mtv_signin_today = finder.castView(view, R.id.tv_have_signin_today, "field 'mtv_signin_today'");
    view = finder.findRequiredView(source, R.id.iv_checkedin_icon, "field 'miv_checkedin_icon'");
    target.miv_checkedin_icon = finder.castView(view, R.id.iv_checkedin_icon, "field 'miv_checkedin_icon'");
  }

  /**
   * Clears every field that bind assigned, so the target no longer holds on to the view hierarchy;
   * after this, MyCenterView code that reads these fields without binding again gets null.
   */
  @Override public void unbind(T target) {
    target.tv_truename = null;
    target.tv_phoneno = null;
    target.img_bindcard = null;
    target.lin_bindcard = null;
    target.tv_bonuscount = null;
    target.lin_bonus = null;
    target.tv_bonustitle = null;
    target.lin_buybonus = null;
    target.tv_buybonus = null;
    target.line1 = null;
    target.tv_couponcount = null;
    target.lin_coupon = null;
    target.tv_investcouponcount = null;
    target.lin_investcoupon = null;
    target.tv_medalprogress = null;
    target.lin_medal = null;
    target.lin_authen = null;
    target.lin_invitecoupon = null;
    target.tv_donatemoney = null;
    target.lin_donate = null;
    target.lin_isseller = null;
    target.tv_usernum = null;
    target.img_circleimg = null;
    target.ll_root = null;
    target.mimg_head_text = null;
    target.rl_takephoto = null;
    target.lin_signin = null;
    target.mtv_signin_today = null;
    target.miv_checkedin_icon = null;
  }
}
