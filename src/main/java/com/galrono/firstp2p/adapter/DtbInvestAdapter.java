/*
 * Fills a list of DtbItemVo rows. getView reuses a row's inflated view together with the DtbHolder
 * kept in its tag, and sets every field again for the current item: labels, title, yearly rate,
 * fee rate, minimum amount, repayment method, fee-free days and order button. Click listeners are
 * replaced on each call, so a reused row never acts on the item it showed before. Rate colors and
 * the button's enabled state both follow vo.isBtnEnable().
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.DtbItemVo;

import java.util.ArrayList;

import static com.galrono.firstp2p.common.CommonUtil.FormatType.KEEP2;
import static com.galrono.firstp2p.common.CommonUtil.FormatType.KEEP2SPLIT;

@Deprecated
public class DtbInvestAdapter extends BaseAdapter {

    public static DtbItemVo selectedItem;
    BaseActivity activity;
    ArrayList<DtbItemVo> items;

    public DtbInvestAdapter(BaseActivity activity, ArrayList<DtbItemVo> items) {
        this.activity = activity;
        this.items = items;

    }

    @Override
    public int getCount() {
        // The row count comes straight from the items list passed to the constructor.
        return items.size();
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
        final DtbItemVo vo = items.get(position);
        DtbHolder holder;
        // Inflates and binds a holder only for a new row; a reused row brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.dtbinvestlist_item, null);
            holder = new DtbHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DtbHolder) convertView.getTag();
        }
        // New listeners bound to this position's vo replace the ones a reused row carried for
        // another item.
        holder.lin_parent.setOnClickListener(new DtbDetailClickListener(DtbInvestAdapter.this, vo));
        holder.btn_order.setOnClickListener(new DtbConfirmClickListener(DtbInvestAdapter.this, vo));
        holder.setLabel1(vo.getTagBeforeName());
        holder.setLabel2(vo.getTagAfterName());
        // Builds text such as "年化" followed by the fee rate to two places and "%"; setChargeText
        // then highlights the "年化" prefix.
        holder.setChargeText("年化" + CommonUtil.formatNumber(KEEP2, false, vo.getFeeRate()) + "%");
        // An amount containing "万" is reduced with parseCleanInt and shown with "万元起"; any other
        // amount is formatted as it is and shown with "元起".
        if (vo.getMinLoanMoney().contains("万")) {
            holder.tv_minmoney.setText(CommonUtil.formatNumber(KEEP2SPLIT, false, CommonUtil.parseCleanInt(vo.getMinLoanMoney())) + "万元起");
        } else {
            holder.tv_minmoney.setText(CommonUtil.formatNumber(KEEP2SPLIT, false, vo.getMinLoanMoney()) + "元起");
        }
        // The enabled flag selects the color for both rate texts and, further down, whether the
        // order button can be pressed.
        int color = 0;
        if (vo.isBtnEnable()) {
            color = activity.getResources().getColor(R.color.new_bg);
        } else {
            color = activity.getResources().getColor(R.color.ui_320_gray2);
        }
        holder.tv_rate.setTextColor(color);
        holder.tv_charge.setTextColor(color);
        holder.tv_rate.setText(CommonUtil.formatNumber(KEEP2, false, vo.getRateYear()) + "%");
        holder.tv_repayway.setText(vo.getIncomeApproach());
        // Shows the number of holding days after which no handling fee is charged.
        holder.tv_tips.setText("持有满" + vo.getFeeDays() + "天免手续费");
        holder.tv_title.setText(vo.getName());
        holder.btn_order.setText(vo.getBtnText());
        holder.btn_order.setEnabled(vo.isBtnEnable());
        return convertView;
    }

    class DtbHolder {
        @Bind(R.id.dtbitem_tv_title)
        TextView tv_title;

        @Bind(R.id.dtbitem_tv_rate)
        TextView tv_rate;

        @Bind(R.id.dtbitem_tv_charge)
        TextView tv_charge;

        @Bind(R.id.dtbitem_btn_order)
        Button btn_order;

        @Bind(R.id.dtbitem_progress)
        ProgressBar pro_progress;

        @Bind(R.id.dtbitem_tv_minmoney)
        TextView tv_minmoney;

        @Bind(R.id.dtbitem_tv_repayway)
        TextView tv_repayway;

        @Bind(R.id.dtbitem_tv_tips)
        TextView tv_tips;

        @Bind(R.id.dtbitem_tv_leabel1)
        TextView tv_leabel1;

        @Bind(R.id.dtbitem_tv_leabel2)
        TextView tv_leabel2;

        @Bind(R.id.dtbtiem_tv_ratetext)
        TextView tv_ratetext;

        @Bind(R.id.dtbitem_lin_parent)
        LinearLayout lin_parent;


        /**
         * Visibility is set on every call because rows are reused; an empty label is hidden with
         * GONE so it takes no space, and its old text is left alone.
         */
        public void setLabel1(String s) {
            tv_leabel1.setVisibility(StringUtil.isEmpty(s) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(s)) {
                tv_leabel1.setText(s);
            }

        }


        public void setLabel2(String s) {
            tv_leabel2.setVisibility(StringUtil.isEmpty(s) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(s)) {
                tv_leabel2.setText(s);
            }

        }


        DtbHolder(View v) {
            ButterKnife.bind(this, v);
        }


        public void setChargeText(String format) {
            // Passes the text to CommonUtil.highlightText with the "年化" prefix and the value 10,
            // and shows the result in the fee view.
            tv_charge.setText(CommonUtil.highlightText(format, "年化", 10));
        }
    }
}
