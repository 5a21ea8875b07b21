/*
 * Shows a titled list of hint messages taken from an unbind-card result passed in the launching
 * Intent, with one button that dials the stock service line and one that closes the screen.
 * createIntent stores the data under the "data" key, and initData reads it back from that same
 * key, so the two must stay in step. initData writes into the title view and message container
 * looked up in initViews, so those lookups must already have happened.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockTransferMoneyResponse;
import com.galrono.firstp2p.util.SiteConfig;

public class StockDepositoryBankHintActivity extends BaseActivity {

    /* 标题 */
    private TextView titleView;
    /* 信息列表 */
    private LinearLayout messageContainer;

    /* 数据 */
    private StockTransferMoneyResponse.StockUnbindCardData unbindData;

    public static Intent createIntent(Activity activity, StockTransferMoneyResponse.StockUnbindCardData data) {
        Intent intent = new Intent(activity, StockDepositoryBankHintActivity.class);
        // The data travels as a Serializable extra, matching the getSerializableExtra call in
        // initData.
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_stock_depositorybankhint);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_stock_depositorybank_title);
        messageContainer = (LinearLayout) findViewById(R.id.ll_stock_depositorybank_message);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.view_stock_depositorybank_call).setOnClickListener(this);
        findViewById(R.id.tv_stock_depositorybank_close).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_depositorybank_close:
                finish();
                break;
            case R.id.view_stock_depositorybank_call:
                // ACTION_DIAL opens the dialer with the number from SiteConfig filled in, so the
                // user still confirms the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SiteConfig.getStockServiceLine())));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        unbindData = (StockTransferMoneyResponse.StockUnbindCardData) getIntent().getSerializableExtra("data");
        titleView.setText(unbindData.mTitle);
        // With no message list only the title is shown and the container stays empty.
        if (unbindData.mMessageList == null) {
            return;
        }
        for (StockTransferMoneyResponse.StockUnbindCardDataMessage message : unbindData.mMessageList) {
            // 添加Message
            View itemView = getLayoutInflater().inflate(R.layout.item_stock_depositorybankhint, null);

            TextView itemTitle = (TextView) itemView.findViewById(R.id.tv_stock_depositorybank_message_title);
            TextView itemContent = (TextView) itemView.findViewById(R.id.tv_stock_depositorybank_message_content);

            itemTitle.setText(message.mTitle);
            itemContent.setText(message.mContent);
            if (TextUtils.isEmpty(message.mContent)) {
                itemContent.setVisibility(View.GONE);
            }
            // 第一个不填充圆点的背景图片
            if (message != unbindData.mMessageList.get(0)) {
                // Items are compared by reference, so only the object at index zero keeps the
                // layout's default icon; with three messages the second and third get the info
                // background.
                itemView.findViewById(R.id.view_stock_depositorybank_message_icon).setBackgroundResource(R.drawable.stock_img_depositorybank_info);
            }
            // 最后一个不填充分割条
            if (message == unbindData.mMessageList.get(unbindData.mMessageList.size() - 1)) {
                // Only the last item hides its divider; a one-message list is both first and last,
                // so it keeps the default icon and shows no divider.
                itemView.findViewById(R.id.view_stock_depositorybank_message_divider).setVisibility(View.GONE);
            }

            // Inflating with a null parent drops the item root's own layout params, so width and
            // height are supplied here.
            messageContainer.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
