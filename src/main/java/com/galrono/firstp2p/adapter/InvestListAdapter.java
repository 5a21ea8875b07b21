/*
 * Renders a mixed list of investment products and section titles, where each item's own view type
 * picks either a title row or a product row. Both row kinds keep a view holder in the view tag,
 * and ListView reuses a view only for the same view type, so each cast of the tag matches. Every
 * bind attaches new click listeners that carry the adapter and the current item. Title rows open a
 * full list, product rows open the detail page, and the buy button runs the purchase flow. The
 * mode field switches product rows to their home-screen spacing.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.InvestListItem;

import java.text.DecimalFormat;
import java.util.List;

public class InvestListAdapter extends BaseAdapter {
    /**
     * getItemViewType returns each item's getViewType unchanged to ListView, so items must report
     * one of these three values.
     */
    public static int VIEW_TYPE_COUNT = 3;
    public static int TYPE_NORMAL = 0;
    public static int TYPE_VIP_TITLE = 1;
    public static int TYPE_P2P_TITLE = 2;

    ListMode mode = ListMode.NORMAL;
    BaseActivity activity;

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Passed to the login screen when a logged-out user taps buy; defaults to "FastInvest".
     */
    String source = "FastInvest";

    public enum ListMode {
        HOME,
        NORMAL
    }

    private List<InvestListItem> items;
    private String maskKey = "mask_p2pdirdetailhomelist";

    public InvestListAdapter(BaseActivity activity, List<InvestListItem> items) {
        this(activity, items, ListMode.NORMAL);
    }

    /**
     * setItems later replaces this list without notifying the list view, so callers trigger the
     * refresh themselves.
     */
    public InvestListAdapter(BaseActivity activity, List<InvestListItem> items, ListMode mode) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int pos) {
        return items.get(pos).getViewType();
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        int length = items != null && items.size() > 0 ? items.size() : 0;
        return length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set.
        return items != null ? items.get(position) : null;
    }

    public void setItems(List<InvestListItem> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        InvestListItem item = items.get(pos);

        // The two title types go to bindTitleView; TYPE_NORMAL and any other value go to
        // bindItemView.
        return  (item.getViewType() == TYPE_NORMAL)
                ? bindItemView(item, convertView)
                : (item.getViewType() == TYPE_VIP_TITLE || item.getViewType() == TYPE_P2P_TITLE)
                ? bindTitleView(item, convertView)
                : bindItemView(item, convertView);
    }


    private View bindTitleView(InvestListItem item, View convertView) {
        View view;
        TitleViewHolder holder;
        if (convertView == null) {
            view = View.inflate(activity, R.layout.invest_title, null);
            holder = new TitleViewHolder();
            holder.parentLayout = (LinearLayout) view.findViewById(R.id.investtitle_lin_parent);
            holder.titleText = (TextView) view.findViewById(R.id.investtitle_tv_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TitleViewHolder) convertView.getTag();
        }

        // The title text comes from SiteConfig; InvestMoreClickListener passes the same names on
        // when the row is tapped.
        if (item.getViewType() == TYPE_VIP_TITLE) {
            holder.titleText.setText(SiteConfig.getDirName());
        } else if (item.getViewType() == TYPE_P2P_TITLE) {
            holder.titleText.setText(SiteConfig.getNewP2pName());
        }

        // A new listener is built on every bind, so a recycled title row always opens the list for
        // the item it now shows.
        holder.parentLayout.setOnClickListener(new InvestMoreClickListener(this, item));
        return view;
    }


    public class TitleViewHolder {
        LinearLayout parentLayout;
        TextView titleText;
    }

    public class InvestItemViewHolder {
        Space space;
        LinearLayout parentLayout;
        TextView titleText;
        TextView rateText;
        TextView timeText;
        TextView moneyText;
        TextView minMoneyText;
        TextView rateLabelText;
        TextView attributeLabelText;
        View bottomLine;
        LinearLayout rateLayout;
        Button investButton;

        TextView repaymentText;
        TextView tagText;
        ProgressBar progressBar;
    }

    /**
     * Builds the product row. Optional fields are cleared when missing, so a recycled row does
     * not keep the previous item's title, repayment, rate, time or amount.
     */
    private View bindItemView(InvestListItem item, View convertView) {
        InvestItemViewHolder holder;
        View view;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.invest_list_item_new, null);
            holder = new InvestItemViewHolder();
            view = convertView;
            holder.space = (Space) convertView.findViewById(R.id.invest_sp_space);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.invest_list_item_lin_parent);
            holder.titleText = (TextView) convertView.findViewById(R.id.invest_list_item_title);
            holder.rateText = (TextView) convertView.findViewById(R.id.invest_list_item_rate);
            holder.rateLabelText = (TextView) convertView.findViewById(R.id.invest_list_item_ratetext);
            holder.timeText = (TextView) convertView.findViewById(R.id.invest_list_item_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.invest_list_item_money);
            holder.minMoneyText = (TextView) convertView.findViewById(R.id.invest_list_item_min_money);
            holder.bottomLine = convertView.findViewById(R.id.invest_bottom_line);
            holder.investButton = (Button) convertView.findViewById(R.id.invest_list_button);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.tagText = (TextView) convertView.findViewById(R.id.newperson_item_tv_titleico);
            holder.repaymentText = (TextView) convertView.findViewById(R.id.repayment_way);
            holder.rateLayout = (LinearLayout) convertView.findViewById(R.id.invest_lin_rateparent);
            holder.attributeLabelText = (TextView) convertView.findViewById(R.id.tv_bidding_item_attribute_label);


            convertView.setTag(holder);
        } else {
            view = convertView;
            holder = (InvestItemViewHolder) convertView.getTag();
        }
        // Only HOME mode changes these two views; NORMAL leaves them as the layout sets them.
        if (mode == ListMode.HOME) {
            holder.space.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (item.getTitle() != null) {
            holder.titleText.setText(item.getTitle());
        } else {
            holder.titleText.setText("");
        }

        if (item.getRepayment() != null) {
            holder.repaymentText.setText(item.getRepayment());
        } else {
            holder.repaymentText.setText("");
        }

        // The rate shown is base plus extra: for example, base "8.5" and extra "1.5" give 10.0,
        // passed through the two-decimal format. The suffix is "%" for deal_type 0 and "%起" for
        // any other deal type. Non-empty rate strings go through Float.parseFloat, so they must be
        // numeric or a NumberFormatException is thrown.
        if (!StringUtil.isEmpty(item.getIncome_base_rate())) {
            float rate = Float.parseFloat(item.getIncome_base_rate());
            //显示基础收益率与加息收益率之和
            if (!StringUtil.isEmpty(item.getIncome_ext_rate())) {
                rate += Float.parseFloat(item.getIncome_ext_rate());
            }

            DecimalFormat df = CommonUtil.createFormat(CommonUtil.NumberFormatType.KEEP2);
            String rateText;
            if (item.getDeal_type() == 0) {
                rateText = "%";
            } else {
                rateText = "%起";
            }

            rateText = df.format(rate) + rateText;

            // The rate text gets a relative size factor of 1.5, the same factor the time limit
            // uses below.
            holder.rateText.setText(CommonUtil.setRelativeSize(rateText, 1.5f));


        } else {
            holder.rateText.setText("");
        }

        // Items labelled P2P take their rate caption from SiteConfig; all other label types use a
        // fixed caption.
        if (item.getLabeltype() == InvestListItem.LABELTYPE_P2P) {
            holder.rateLabelText.setText(SiteConfig.getRateText());
        } else {
            holder.rateLabelText.setText("预期年化");
        }

        // The tag and product-name labels use GONE when empty, so they take no room in the row.
        if (!StringUtil.isEmpty(item.getDeal_tag_name())) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(item.getDeal_tag_name());
        } else {
            holder.tagText.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(item.getProduct_name())) {
            holder.attributeLabelText.setVisibility(View.VISIBLE);
            holder.attributeLabelText.setText(item.getProduct_name());
        } else {
            holder.attributeLabelText.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(item.getTimelimit())) {
            holder.timeText.setText(CommonUtil.setRelativeSize(item.getTimelimit(), 1.5f));
        } else {
            holder.timeText.setText("");
        }

        // The amount line is the can_invest string, a space, then available and total joined by
        // "/". For example, available "5" and total "10" give the can_invest text followed by
        // "5/10". With no available value, both the text and the progress are reset.
        if (item.getAvaliable() != null) {
            String investMoney = activity.getString(R.string.can_invest) + " ";
            investMoney += item.getAvaliable();
            investMoney += "/" + item.getTotal();
            holder.moneyText.setText(investMoney);

            holder.progressBar.setProgress(item.getProgress());

        } else {
            holder.moneyText.setText("");
            holder.progressBar.setProgress(0);
        }
        String mini_money;
        // The last character of getMini decides the unit. A value ending in 万 gets only the
        // min_invest_money suffix; anything else gets 元 first, so "1000" becomes "1000元" plus the
        // suffix. getMini must be non-null and non-empty here.
        if ("万".equals(item.getMini().substring(item.getMini().length() - 1, item.getMini().length()))) {
            mini_money = item.getMini() + activity.getString(R.string.min_invest_money);
        } else {
            mini_money = item.getMini() + "元" + activity.getString(R.string.min_invest_money);
        }
        holder.minMoneyText.setText(mini_money);

        // Kept non-focusable so the button does not take focus from the list row.
        holder.investButton.setFocusable(false);
        // The button text comes from getStatusStr, with WELFARE for welfare items and NORMAL
        // otherwise.
        holder.investButton.setText(InvestListItem.getStatusStr(item, item.isWelFare() ? InvestListItem.INVESTTYPE.WELFARE : InvestListItem.INVESTTYPE.NORMAL));
        // Welfare rows remove the whole rate block with GONE but keep the repayment text's space
        // with INVISIBLE.
        if (item.isWelFare()) {
            holder.rateLayout.setVisibility(View.GONE);
            holder.repaymentText.setVisibility(View.INVISIBLE);
        } else {
            holder.rateLayout.setVisibility(View.VISIBLE);
            holder.repaymentText.setVisibility(View.VISIBLE);
        }

        // canInvest drives both the button's enabled state and the colour of the rate and time
        // text: new_bg when the item can be invested in, ui_320_gray2 otherwise.
        holder.investButton.setEnabled(InvestListItem.canInvest(item));


        int investColor;
        if (InvestListItem.canInvest(item)) {
            investColor = activity.getResources().getColor(R.color.new_bg);
        } else {
            investColor = activity.getResources().getColor(R.color.ui_320_gray2);
        }
        holder.rateText.setTextColor(investColor);
        holder.timeText.setTextColor(investColor);

        // The listeners are rebuilt on each bind, so a recycled row acts on the item it now shows.
        holder.parentLayout.setOnClickListener(new InvestItemClickListener(this, item));
        holder.investButton.setOnClickListener(new InvestBuyClickListener(this, item));

        return view;
    }



}
