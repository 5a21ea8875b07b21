/*
 * Shows a bottom-anchored, full-width dialog listing invitation coupons and hands the tapped
 * coupon back through a ResultCallback. Coupons are set with updateCoupons or setCoupons.
 * showWithCallback stores the callback, sizes the window, refreshes the list and shows it. Each
 * row gets a CouponItemClickListener that reaches this dialog's callback through the adapter,
 * calls onResult(0, coupon) if one is set, and dismisses. Tapping the title bar also dismisses.
 */
package com.galrono.firstp2p.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.vo.InviteCouponsVo;

import java.util.ArrayList;

/**
 * 优惠券弹出窗口
 *
 * <p>
 * 点击列表项后通过回调回传所选的邀请码并关闭窗口
 * </p>
 *
 */
public class InviteCouponsDialog extends Dialog implements View.OnClickListener {

    /** Context. */
    Context context;

    /** 内容视图. */
    View contentView;

    /** 标题栏. */
    LinearLayout titleLayout;

    /** 列表视图. */
    ListView listView;

    /** The coupons. */
    ArrayList<InviteCouponsVo> coupons;

    /** The adapter. */
    CouponListAdapter adapter;

    /** The callback. */
    ResultCallback callback;

    /**
     * Instantiates a new invite coupons dialog.
     *
     * @param context
     *            the context
     * @param theme
     *            the theme
     */
    public InviteCouponsDialog(Context context, int theme) {
        super(context, theme);
        this.init(context);
    }

    /**
     * 初始化
     *
     * @param context
     *            Context
     */
    private void init(Context context) {
        // requestWindowFeature has to run before setContentView, which is why window options are
        // set before the layout is inflated and attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The back key or a touch outside also closes the dialog, and the ResultCallback is not
        // called.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.context = context;

        contentView = View.inflate(this.context, R.layout.dialog_invitecoupon, null);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.invitecoupon_dialog_lin_title);

        // 初始化列表视图
        listView = (ListView) contentView.findViewById(R.id.invitecoupon_dialog_lv_content);
        // getAdapter creates the adapter lazily, so this list and later notifyDataSetChanged calls
        // share one instance.
        listView.setAdapter(getAdapter());

        setContentView(contentView);

        titleLayout.setOnClickListener(this);
    }

    /**
     * Update coupons.
     *
     * @param coupons
     *            the coupons
     */
    public void updateCoupons(ArrayList<InviteCouponsVo> coupons) {
        // This only replaces the list and does not notify the adapter. The notifyDataSetChanged in
        // showWithCallback is what redraws rows with the new data.
        this.setCoupons(coupons);
    }

    /**
     * 显示dialog
     *
     * @param activity
     *            BaseActivity
     * @param callback
     *            ResultCallback
     */
    public void showWithCallback(BaseActivity activity, ResultCallback callback) {
        this.callback = callback;
        WindowManager.LayoutParams paras = this.getWindow().getAttributes();
        // Width is the full screen width and height a fixed 250 dp, converted to pixels for this
        // activity's display.
        paras.width = CommonUtil.getScreenWidth(activity);
        paras.height = CommonUtil.dipToPx(activity, 250.0F);
        this.getWindow().setAttributes(paras);
        this.getAdapter().notifyDataSetChanged();
        this.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invitecoupon_dialog_lin_title) {
            this.dismiss();
        }
    }

    /**
     * 列表项视图ViewHolder内部类
     *
     */
    class CouponViewHolder {

        /** The coupon text. */
        TextView couponText;

        /** The percent text. */
        TextView percentText;
    }

    /**
     * 列表视图数据适配器内部类
     *
     */
    class CouponListAdapter extends BaseAdapter {

        /** 所属的弹出窗口. */
        final InviteCouponsDialog dialog = InviteCouponsDialog.this;

        @Override
        public int getCount() {
            // getCoupons never returns null, so an unset or nulled list shows zero rows.
            return getCoupons().size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are bound in getView straight from getCoupons, so this adapter never reads
            // getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final InviteCouponsVo coupon = getCoupons().get(position);
            // A fresh row is inflated only when no recycled view is offered. Its holder caches the
            // two TextViews in the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.dialog_invitecoupon_item, null);
                CouponViewHolder holder = new CouponViewHolder();
                holder.couponText =
                        (TextView) convertView
                                .findViewById(R.id.dialoginvitecouponitem_tv_coupon);
                holder.percentText =
                        (TextView) convertView
                                .findViewById(R.id.dialoginvitecouponitem_tv_percent);
                convertView.setTag(holder);
            }
            CouponViewHolder holder = (CouponViewHolder) convertView.getTag();

            holder.couponText.setText("邀请码:" + coupon.getCouponId());

            // E.g. a ratio of 1.5 gives 您可获年化返利:1.5%, and highlightTexts is given 1.5% to color
            // with ui_320_red.
            String rebateContent =
                    "您可获年化返利:" + coupon.getReferer_rebate_ratio() + "%";
            holder.percentText.setText(CommonUtil.highlightTexts(rebateContent,
                    context.getResources().getColor(R.color.ui_320_red), new String[] {
                            coupon.getReferer_rebate_ratio() + "%"
                    }));
            // A new listener bound to this row's coupon replaces the one left on a recycled view,
            // so a tap always reports the coupon now shown.
            convertView.setOnClickListener(new CouponItemClickListener(this, coupon));
            return convertView;
        }

    }

    /**
     * 该方法是获得优惠码数据内容
     *
     * @return coupons
     */
    public ArrayList<InviteCouponsVo> getCoupons() {
        // Lazy creation keeps callers from seeing null, including after setCoupons(null).
        if (this.coupons == null) {
            this.coupons = new ArrayList<InviteCouponsVo>();
        }
        return this.coupons;
    }

    /**
     * 该方法是设置优惠码数据内容
     *
     * @param coupons
     *            the new coupons
     */
    public void setCoupons(ArrayList<InviteCouponsVo> coupons) {
        this.coupons = coupons;
    }

    /**
     * Gets the adapter.
     *
     * @return the adapter
     */
    public CouponListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CouponListAdapter();
        }
        return adapter;
    }
}
