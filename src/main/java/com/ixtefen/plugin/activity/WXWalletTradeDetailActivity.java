/*
 * Shows one wallet trade record, passed in as a serialized WalletTradeRecordResultDetails under
 * the "data" extra. onCreate inflates the layout, reads the record and the "fromH5" flag, wires
 * the title bar's back button and then calls initData. initData fills the header (app name, icon,
 * recharge phone) and chooses between a pay button and a contact phone line. It then builds one
 * table row per entry with a non-empty value in the amount and detail lists, mapping order status
 * codes "00" to "04" onto an icon and a localized text. The back key and the title bar button both
 * end in backBtnPressed, which closes the screen.
 */
package com.ixtefen.plugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixtefen.plugin.model.WalletTradeDetailListItemModel;
import com.ixtefen.plugin.model.WalletTradeRecordResultDetails;
import com.ixtefen.plugin.utils.ImageLoadCallback;
import com.ixtefen.plugin.utils.ImageLoader2;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.ViewManager;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.views.UcfTitleView;

/**
 * @Description: 交易记录详情
 */
public class WXWalletTradeDetailActivity extends BaseActivity {
    UcfTitleView titleView;
    TextView titleText;
    /** 交易类型图标 */
    ImageView appIconView;
    /** 交易类型名称 */
    TextView appNameView;
    /** 交易详情table */
    TableLayout amountTable;
    TableLayout detailTable;
    /**
     * Set once in onCreate from the launching intent and read throughout initData, which
     * dereferences it without a null check.
     */
    WalletTradeRecordResultDetails details; // 交易详情
    /** 手机充 显示是否为手机充值 */
    TextView chargePhoneView;

    LinearLayout phoneLayout;
    TextView callPhoneView;
    Button payButton;
    /**
     * Read from the "fromH5" extra; false when the extra is absent.
     */
    boolean fromH5;

    /**
     * Must run after setContentView and after details is assigned, because every lookup here uses
     * the inflated layout and every branch reads details. Both tables are only appended to, so a
     * second call would add every row again.
     */
    public void initData() {
        appIconView = (ImageView) findViewById(ResourceUtils.getId(this, "im_icon"));
        appNameView = (TextView) findViewById(ResourceUtils.getId(this,
                "appname"));
        chargePhoneView = (TextView) findViewById(ResourceUtils.getId(this,
                "charge_phone"));
        // The layout's own text for this view is used as a String.format pattern, with the
        // recharge mobile number as its only argument. When no number is present, the view is
        // hidden instead, so the unfilled pattern never shows.
        if (!WalletUtils.isEmpty(details.rechargeMobileNo)) {
            // 设置充值的手机号
            String textHasPhone = String.format(chargePhoneView.getText().toString(), details.rechargeMobileNo);
            chargePhoneView.setText(textHasPhone);
            chargePhoneView.setVisibility(View.VISIBLE);
        } else {
            chargePhoneView.setVisibility(View.GONE);
        }
        // 设置交易类型的图标 描述
        if (details.appName != null) {
            appNameView.setText(details.appName);
        }

        phoneLayout = (LinearLayout) findViewById(ResourceUtils.getId(this,
                "phone_layout"));// 手机支付
        callPhoneView = (TextView) findViewById(ResourceUtils.getId(this,
                "call_phone"));
        payButton = (Button) findViewById(ResourceUtils
                .getId(this, "pay_btn"));// 跳转到多应用的h5页面
        // The pay button and the phone layout are mutually exclusive. A non-empty toPayUrl shows
        // the button and hides the phone line; otherwise the phone line is shown, filled with
        // cellNo only when cellNo is set.
        if (!WalletUtils.isEmpty(details.toPayUrl)) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WXWalletTradeDetailActivity.this, WalletWebAppActivity.class);
                    // Concatenating with an empty string sends nvType as a String extra, whatever
                    // its field type.
                    intent.putExtra("navType", details.nvType + "");
                    intent.putExtra("url", details.toPayUrl);
                    intent.putExtra("isFromTradeDetail", true);
                    intent.putExtra("title", "收银台");
                    startActivity(intent);
                }
            });
            phoneLayout.setVisibility(View.GONE);
        } else {
            payButton.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            if (details.cellNo != null) {
                callPhoneView.setText(details.cellNo);
            }
        }

        // The icon loads asynchronously. The callback swaps in the bitmap and stretches it with
        // FIT_XY only when loading produced one; otherwise the view is left as inflated.
        ImageLoader2.getInstance(WXWalletTradeDetailActivity.this).load(details.appIconUrl,
                new ImageLoadCallback() {
                    @Override
                    public void loadImage(ImageView view, Bitmap bit) {
                        if (null != bit) {
                            view.setImageBitmap(bit);
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                }, appIconView);

        amountTable = (TableLayout) findViewById(ResourceUtils.getId(this,
                "tablayout1"));
        // A null list leaves the amount table empty. Each entry gets its own row, inflated from
        // the shared item layout with no parent. The row is added to the table only when the
        // entry's value is non-empty, so an entry with an empty value produces no row.
        if (details.transAmountList != null) {
            for (int i = 0; i < details.transAmountList.size(); i++) {
                TableRow row = (TableRow) LayoutInflater.from(
                        WXWalletTradeDetailActivity.this).inflate(
                        ResourceUtils.getLayoutId(this,
                                "qb_trade_record_detail_item"), null);
                TextView tvLeft = (TextView) row.findViewById(ResourceUtils
                        .getId(this, "trade_detail_left"));
                TextView tvRight = (TextView) row.findViewById(ResourceUtils
                        .getId(this, "trade_detail_right"));

                WalletTradeDetailListItemModel model = details.transAmountList
                        .get(i);
                String paramDesc = model.paramDesc;
                String paramKey = model.paramKey;
                String paramValue = model.paramValue;
                String sort = model.sort;

                if (!WalletUtils.isEmpty(paramValue)) {
                    tvLeft.setText(paramDesc);
                    // Order status codes map as follows, each with its own icon left of the text:
                    // "00" succeeded, "01" failed, "02" processing, "03" not paid, "04" closed.
                    // Any other code leaves right null, so no icon is drawn and the value text
                    // stays as inflated from the layout.
                    if (paramKey.equals("orderStatus")) {// 订单状态
                        Drawable right = null;
                        if ("00".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(
                                                    this,
                                                    "qb_wallet_trade_succeed"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_succeed"));

                        } else if ("01".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(
                                                    this,
                                                    "qb_wallet_trade_fail"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_failed"));
                        } else if ("02".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(
                                                    this,
                                                    "qb_warning_icon"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_processing"));
                        } else if ("03".equals(paramValue)) {
                            right = getResources().getDrawable(ResourceUtils.getDrawableId(this, "qb_wallet_trade_nopay"));
                            tvRight.setText(ResourceUtils.getString(WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_not_pay"));
                        } else if ("04".equals(paramValue)) {
                            right = getResources().getDrawable(ResourceUtils.getDrawableId(this, "qb_wallet_trade_close"));
                            tvRight.setText(ResourceUtils.getString(WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_closed"));
                        }
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(right,
                                null, null, null);
                    } else if (paramKey.equals("totalMoney")) {// 充值金额
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tvRight.setText(paramValue);
                        tvRight.setTextColor(getResources().getColor(ResourceUtils.getColorId(this,
                                "qb_orange_color")));
                    } else {
                        // Clearing the compound drawables keeps plain value rows free of a status
                        // icon.
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(null,
                                null, null, null);
                        tvRight.setText(paramValue);
                    }
                    amountTable.addView(row);
                }

            }
        }

        detailTable = (TableLayout) findViewById(ResourceUtils.getId(this,
                "tablayout2"));
        // Rows are built the same way as in the amount table, except that no key gets the orange
        // amount styling. Only "orderStatus" is special-cased; every other key shows its raw
        // value.
        if (details.transDetailList != null) {
            for (int i = 0; i < details.transDetailList.size(); i++) {
                TableRow row = (TableRow) LayoutInflater.from(
                        WXWalletTradeDetailActivity.this).inflate(
                        ResourceUtils.getLayoutId(this,
                                "qb_trade_record_detail_item"), null);
                TextView tvLeft = (TextView) row.findViewById(ResourceUtils
                        .getId(this, "trade_detail_left"));
                TextView tvRight = (TextView) row.findViewById(ResourceUtils
                        .getId(this, "trade_detail_right"));

                WalletTradeDetailListItemModel model = details.transDetailList
                        .get(i);
                String paramDesc = model.paramDesc;
                String paramKey = model.paramKey;
                String paramValue = model.paramValue;
                String sort = model.sort;

                if (!WalletUtils.isEmpty(paramValue)) {
                    tvLeft.setText(paramDesc);
                    if (paramKey.equals("orderStatus")) {// 订单状态
                        Drawable right = null;
                        if ("00".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(this,
                                                    "qb_wallet_trade_succeed"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this, "qb_wallet_state_succeed"));
                        } else if ("01".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(
                                                    this,
                                                    "qb_wallet_trade_fail"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this, "qb_wallet_state_failed"));
                        } else if ("02".equals(paramValue)) {
                            right = getResources().getDrawable(ResourceUtils.getDrawableId(this,
                                    "qb_warning_icon"));
                            tvRight.setText(ResourceUtils.getString(WXWalletTradeDetailActivity.this,
                                    "qb_wallet_state_processing"));
                        } else if ("03".equals(paramValue)) {
                            right = getResources().getDrawable(ResourceUtils.getDrawableId(this,
                                    "qb_wallet_trade_nopay"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this, "qb_wallet_state_not_pay"));
                        } else if ("04".equals(paramValue)) {
                            right = getResources()
                                    .getDrawable(
                                            ResourceUtils.getDrawableId(this,
                                                    "qb_wallet_trade_close"));
                            tvRight.setText(ResourceUtils.getString(
                                    WXWalletTradeDetailActivity.this, "qb_wallet_state_closed"));
                        }
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(right,
                                null, null, null);
                    } else {
                        tvRight.setText(paramValue);
                        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    detailTable.addView(row);
                }

            }
        }
    }

    /**
     * Shared exit path for the back key and the title bar's left button. It ends by finishing the
     * activity whatever fromH5 holds.
     */
    final void backBtnPressed() {
        if (fromH5) {
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the lookups inside
        // initData.
        setContentView(ResourceUtils.getLayoutId(this,
                "qb_wx_wallet_trade_record_detail"));
        ViewManager.getInstance().addActivity(this);
        details = (WalletTradeRecordResultDetails) getIntent()
                .getSerializableExtra("data");
        fromH5 = getIntent().getBooleanExtra("fromH5", false);

        titleView = (UcfTitleView) findViewById(ResourceUtils.getId(this,
                "title"));
        // Hides the title bar's arrow view; only the left button and the title are used on this
        // screen.
        titleView.findViewById(ResourceUtils.getId(this, "arrow"))
                .setVisibility(View.GONE);
        // 设置左侧按钮：
        titleView.setLeftButtonVisible(true);
        // 设置左侧按钮点击事件：
        titleView.setLeftClickListener(new UcfTitleView.LeftClickListener() {
            @Override
            public void onClick() {
                backBtnPressed();
            }
        });
        // 设置标题：
        titleText = (TextView) titleView.findViewById(ResourceUtils.getId(this,
                "title_text"));
        titleView.setTitle(ResourceUtils.getString(WXWalletTradeDetailActivity.this, "qb_wallet_trade_detail"));

        // Called last, once details and fromH5 have been read and the title bar is set up.
        initData();
    }

}
