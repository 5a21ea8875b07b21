/*
 * Lets the user pick a recharge payment channel from a list dialog. The constructor builds the
 * dialog, list and adapter but shows nothing. show sends a POST request, and PaymentListCallback
 * either handles a lone channel directly or fills paymentList and shows the dialog. Rows bind
 * through PaymentTypeAdapter, and a row click goes through PaymentItemClickListener to
 * handlePaymentSelection. The dialog, adapter and list fields are package-visible so those helper
 * classes can reach them.
 */
package com.galrono.firstp2p.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.RechargeActivity;
import com.galrono.firstp2p.activity.YeePayActivity;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.view.SelImageButton;
import com.galrono.firstp2p.vo.RechargeTypesVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;

public class RechargeTypeDialog {

    BaseActivity activity;
    /**
     * DismissClickListener, PaymentItemClickListener and PaymentListCallback dismiss or show this
     * dialog.
     */
    Dialog dialog;
    View contentView;

    ListView typeListView;
    /**
     * Null until a response arrives or getPaymentList first runs; it is read only through
     * getPaymentList.
     */
    ArrayList<RechargeTypesVo.PaymentListEntity> paymentList;

    PaymentTypeAdapter adapter;
    SelImageButton closeButton;

    public RechargeTypeDialog(BaseActivity ac) {
        activity = ac;
        initViews();
    }

    private void initViews() {
        //初始化VIEW
        contentView = View.inflate(activity, R.layout.dialog_choicetype, null);
        typeListView = (ListView) contentView.findViewById(R.id.choicerechargetype_lv_types);
        closeButton = (SelImageButton) contentView.findViewById(R.id.choicerechargetype_imgbtn_close);
        //对话框初始化
        dialog = new Dialog(activity, R.style.noTitleDialog);
        // The back key can close the dialog as well as the close button.
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        //列表初始化
        adapter = new PaymentTypeAdapter();
        typeListView.setAdapter(adapter);
        //关闭按钮点击事件
        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Does not open the dialog by itself: it only requests the list, and the response decides
     * whether the dialog appears.
     */
    public void show() {
        requestPaymentList();
    }

    /**
     * Stored as the row's tag so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView titleView;

        ImageView logoView;
    }

    private void requestPaymentList() {
        RequestVo vo = new RequestVo();
        // The response is parsed into RechargeTypesVo, and the request is tagged with the
        // activity's request tag.
        vo.setRequestUrl("payment/PaymentChannelList");
        vo.type = "post";
        vo.context = activity;
        vo.obj = RechargeTypesVo.class;
        RequestDispatcher.dispatch(vo, new PaymentListCallback(this, activity), activity.getRequestTag());
    }

    /**
     * An empty method or "melnetec" opens RechargeActivity, and "yeepay" opens the H5 page given by
     * the entry. Any other method opens nothing, but the toast still shows when it is non-empty.
     */
    void handlePaymentSelection(RechargeTypesVo.PaymentListEntity pe) {
        if (StringUtil.isEmpty(pe.getPaymentMethod())) {
            Intent intent = new Intent(activity, RechargeActivity.class);
            activity.startActivity(intent);
        } else {
            if (pe.getPaymentMethod().equals("melnetec")) {
                Intent intent = new Intent(activity, RechargeActivity.class);
                activity.startActivity(intent);
            } else if (pe.getPaymentMethod().equals("yeepay")) {
                activity.startActivity(YeePayActivity.newIntent(activity, pe.getPaymentH5ForAPP()));
            }
        }
        if (!StringUtil.isEmpty(pe.getPaymentToast())) {
            activity.getToastHelper().showToast(pe.getPaymentToast());
        }
    }


    /**
     * Created empty on first access, so the adapter reports zero rows before any response.
     */
    public ArrayList<RechargeTypesVo.PaymentListEntity> getPaymentList() {
        if (paymentList == null)
            paymentList = new ArrayList<RechargeTypesVo.PaymentListEntity>();
        return paymentList;
    }

    /**
     * Replaces the list reference; the list view picks up the change only after
     * notifyDataSetChanged, which PaymentListCallback calls right after this.
     */
    public void setPaymentList(ArrayList<RechargeTypesVo.PaymentListEntity> paymentList) {
        this.paymentList = paymentList;
    }

    class PaymentTypeAdapter extends BaseAdapter {
        //所属的对话框
        final RechargeTypeDialog owner = RechargeTypeDialog.this;

        @Override
        public int getCount() {
            return getPaymentList().size();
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
            // getCount reads the same list, so the positions passed here stay within its size.
            RechargeTypesVo.PaymentListEntity pe = getPaymentList().get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_choicetype, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.choicetypeitem_tv_title);
                holder.logoView = (ImageView) convertView.findViewById(R.id.iv_payment_logo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(pe.getPaymentName());
            // The logo is picked by an exact match of the display name against two fixed names;
            // any other name sets no drawable here.
            if (pe.getPaymentName().equals("\u5148\u950b\u652f\u4ed8"))
                holder.logoView.setImageDrawable(parent.getResources().getDrawable(R.drawable.xianfeng_logo));
            else if (pe.getPaymentName().equals("\u6613\u5b9d\u652f\u4ed8"))
                holder.logoView.setImageDrawable(parent.getResources().getDrawable(R.drawable.yibao_logo));
            // A fresh listener is made on every bind, so a recycled row clicks through to the
            // entry it now shows.
            convertView.setOnClickListener(new PaymentItemClickListener(this, pe));
            return convertView;
        }
    }

}
