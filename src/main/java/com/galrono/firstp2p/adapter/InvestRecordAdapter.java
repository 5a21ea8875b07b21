/*
 * Feeds a ListView of investment records using two row layouts, chosen by each item's deal type: 1
 * gets a redeemable-deal row and any other value gets the plain investment row. getView dispatches
 * to getRedeemItemView or getInvestItemView. Each helper inflates its layout once, caches child
 * views in an InvestViewHolder stored as the row tag, then maps the deal status to a coloured
 * state label and a coloured income text. Both row kinds send title taps to
 * InvestDetailClickListener, and redeem rows also send their button to InvestRedeemClickListener.
 * Both listeners start activities through this adapter's package-visible context field.
 */
package com.galrono.firstp2p.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.InvestRecodeItem;

import java.util.ArrayList;

public class InvestRecordAdapter extends BaseAdapter {

    private ArrayList<InvestRecodeItem> items;
    /**
     * Package-visible so the click listeners in this package can start activities with it.
     */
    Context context;
    /**
     * Currency suffix read once from the yuan string resource; only redeem rows use it, while
     * invest rows append a literal 元.
     */
    private String unit;

    // 0 shows the lending labels on invest items
    private int listType = 0;

    public InvestRecordAdapter(Context context, ArrayList<InvestRecodeItem> items, int type) {
        this.context = context;
        this.items = items;
        unit = this.context.getString(R.string.yuan);
        this.listType = type;
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two pools, matching the 0 and 1 from getItemViewType, so each helper only receives a
        // convertView it inflated itself and reads a holder whose fields it set.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Deal type 1 selects the redeem row; 0 and any other value, e.g. 2, fall back to the
        // invest row.
        InvestRecodeItem item = items.get(position);
        int adapterType = item.getDeal_type();
        if (adapterType == 0) {
            return 0;
        } else if (adapterType == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType returns only 0 or 1, so one branch always runs and this null is never
        // returned.
        View view = null;
        int type = getItemViewType(position);
        if (type == 0) {

            view = getInvestItemView(position, convertView, parent);
        }else if(type==1){
            view = getRedeemItemView(position, convertView, parent);

        }
        return view;
    }


    /**
     * Binds a redeemable-deal row: title, invested amount, interest start and repay dates, a
     * redeem panel shown only while awaiting redemption, and either earned/expected income or
     * today's accrued interest depending on the state.
     */
    private View getRedeemItemView(final int position, View convertView, ViewGroup parent) {

        InvestViewHolder holder;
        if (convertView == null) {
            holder = new InvestViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.p2pinvestmentproject_notifyitem, null);

            // Only views this layout has are looked up; the bonus and amount label fields of the
            // shared holder stay null for this row kind.
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.p2pinvestmentitem_lin_titleparent);
            holder.redeemLayout = (LinearLayout) convertView.findViewById(R.id.p2pinvestmentitem_lin_redeem);




            holder.titleView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_states);
            holder.incomeView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_income);
            holder.investDateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_investmoney_date);
            holder.incomeDateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_investmoney_incomdate);
            holder.repayDayView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_repayday);
            holder.incomeDateLayout = (LinearLayout) convertView.findViewById(R.id.p2pinvestmentitem_lin_incomedate);
            holder.incomeTipView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_tip_income);




            holder.redeemButton = (Button) convertView.findViewById(R.id.p2pinvestmentitem_btn_redeem);

            convertView.setTag(holder);
        } else {
            holder = (InvestViewHolder) convertView.getTag();
        }

        final InvestRecodeItem item = items.get(position);
        holder.titleView.setText(item.getDeal_name());
        // An empty amount shows nothing rather than a bare 元.
        holder.investDateView.setText(StringUtil.isEmpty(item.getDeal_load_money()) ? "" : item.getDeal_load_money() + "元");

        String incomeDateStr = item.getRepay_start_time();
        // With no interest start time yet, the row says interest starts after the loan is
        // disbursed.
        if(StringUtil.isEmpty(incomeDateStr)){
            holder.incomeDateView.setText("放款后开始计息");
        }else{
            holder.incomeDateView.setText(incomeDateStr);
        }

        String repayDate = item.getCompound_time();
        // A dash is treated like an empty value, so the row shows the text saying the date appears
        // after a redemption request.
        if(StringUtil.isEmpty(repayDate) || repayDate.equals("-")){
            holder.repayDayView.setText("申请赎回后显示");
        }else{
            holder.repayDayView.setText(repayDate);

        }


        // Same condition as the purple 待赎回 case below; visibility is set both ways because a
        // recycled row may still have the panel shown. A null status fails here with a
        // NullPointerException.
        if(item.getDeal_status().equals("4") && item.getDeal_compound_status() == 2){
            holder.redeemLayout.setVisibility(View.VISIBLE);
        }else{
            holder.redeemLayout.setVisibility(View.GONE);
        }



        // Defaults kept when a case does not set them; status 4 with compound status 4, and status
        // 5, keep the orange background.
        int stateResource = R.drawable.loadlistitemlabelbg_state_orange;
        String stateStr = "投资中";
        boolean isEnd = false;
        int incomeDateLayoutVisible = View.GONE;
        // parseInt throws NumberFormatException if the status is not a whole number.
        switch (Integer.parseInt(item.getDeal_status())) {
            case 1:
                stateResource = R.drawable.loadlistitemlabelbg_state_blue;
                stateStr = "投资中";
                break;
            case 2:
                stateResource = R.drawable.loadlistitemlabelbg_state_red;
                stateStr = "满标";
                break;
            // Example: compound status 2 gives a purple 待赎回 label with isEnd false, so the income
            // shows today's interest. Compound status 3, or any value other than 2 and 4, gives a
            // green 还款中 label and the earned/expected split. Every branch of this case also shows
            // the income date panel.
            case 4:
                if(item.getDeal_compound_status() == 2){
                    stateResource = R.drawable.loadlistitemlabelbg_state_purple;
                    stateStr = "待赎回";
                    isEnd = false;
                    incomeDateLayoutVisible = View.VISIBLE;
                }else{

                    if(item.getDeal_compound_status() == 3){
                        stateResource = R.drawable.loadlistitemlabelbg_state_green;
                        stateStr = "还款中";
                        isEnd = true;

                    }else if(item.getDeal_compound_status() == 4){
                        stateStr = "已还清";
                        isEnd = true;
                    }else{
                        stateResource = R.drawable.loadlistitemlabelbg_state_green;
                        stateStr = "还款中";
                        isEnd = true;
                    }
                    incomeDateLayoutVisible = View.VISIBLE;
                }
                break;
            case 5:
                stateStr = "已还清";
                isEnd = true;
                incomeDateLayoutVisible = View.VISIBLE;
                break;
            // Any unlisted status, e.g. 3, is shown as paid off, with the orange background and
            // the income date panel.
            default:
                stateResource = R.drawable.loadlistitemlabelbg_state_orange;
                stateStr = "已还清";
                isEnd = true;
                incomeDateLayoutVisible = View.VISIBLE;
                break;
        }

        holder.stateView.setBackgroundResource(stateResource);
        holder.stateView.setText(stateStr);
        holder.incomeDateLayout.setVisibility(incomeDateLayoutVisible);
        // Example: real income 12.5 and income 20 build 12.5 plus unit followed by /20 plus unit;
        // the text before the slash is coloured red1 and the rest black, split at realIncome's
        // length.
        if (isEnd) {
            String realIncome = item.getReal_income() + unit;
            String income = "/" + item.getIncome() + unit;
            SpannableString money = CommonUtil.toSpannable(realIncome + income);
            money = CommonUtil.setForegroundColor(money, 0, realIncome.length(), context.getResources()
                    .getColor(R.color.ui_320_red1));
            money = CommonUtil.setForegroundColor(money, realIncome.length(), income.length(), context.getResources()
                    .getColor(R.color.black));
            holder.incomeView.setText(money);

            holder.incomeTipView.setText("已获/预期收益");
        } else {

            String dayiIncome = item.getDeal_compound_day_interest();
            // An empty daily interest shows as 0.00 followed by the unit.
            String income = (StringUtil.isEmpty(dayiIncome) ? "0.00" : dayiIncome ) + unit;
            SpannableString money = CommonUtil.toSpannable(income);
            money = CommonUtil.setForegroundColor(money, 0, money.length(), context.getResources()
                    .getColor(R.color.black));
            holder.incomeView.setText(money);

            holder.incomeTipView.setText("至今日收益");
        }

        // The listener is replaced on every bind so a recycled row acts on the item it now shows,
        // not the one it was inflated for.
        holder.redeemButton.setOnClickListener(new InvestRedeemClickListener(this, item));
        bindTitleClick(holder.titleLayout,item);
        return convertView;
    }

    /**
     * Binds a plain investment row: title, earned/expected income, amount and term, interest start
     * date and a state label, plus the lending labels when listType is 0.
     */
    private View getInvestItemView(int position, View convertView, ViewGroup parent){
        InvestViewHolder holder;
        if (convertView == null) {
            holder = new InvestViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.p2pinvestmentproject_item, null);

            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.p2pinvestmentitem_lin_titleparent);

            holder.titleView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_states);
            holder.incomeView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_income);
            holder.investDateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_investmoney_date);
            holder.incomeDateView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_investmoney_incomdate);
            holder.bonusTextView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_gotbonustext);
            holder.lendMoneyTextView = (TextView) convertView.findViewById(R.id.p2pinvestmentitem_tv_lendmoneytext);

            convertView.setTag(holder);
        } else {
            holder = (InvestViewHolder) convertView.getTag();
        }

        final InvestRecodeItem item = items.get(position);
        holder.titleView.setText(item.getDeal_name());


        // Split at realIncome's length so the earned part gets the money colour and the slash with
        // the expected part gets the normal text colour.
        String realIncome = item.getReal_income() + "元";
        String income = "/" + item.getIncome() + "元";
        SpannableString money = CommonUtil.toSpannable(realIncome + income);
        money = CommonUtil.setForegroundColor(money, 0, realIncome.length(), context.getResources()
                .getColor(R.color.investment_projecttextcolor_moneycolor));
        money = CommonUtil.setForegroundColor(money, realIncome.length(), income.length(), context.getResources()
                .getColor(R.color.investment_projecttextcolor));

        holder.incomeView.setText(money);
        // Amount and term joined by a slash, e.g. 1000 and 30 give 1000/30.
        holder.investDateView.setText(item.getDeal_load_money()+"/"+item.getRepay_time());

        String incomeDateStr = item.getRepay_start_time();
        if(StringUtil.isEmpty(incomeDateStr)){
            holder.incomeDateView.setText("放款后开始计息");
        }else{
            holder.incomeDateView.setText(incomeDateStr);
        }

        if(listType == 0){
            holder.bonusTextView.setText("已获/预期利息");
            holder.lendMoneyTextView.setText("出借金额/期限");
        }


        int stateResource = R.drawable.loadlistitemlabelbg_state_blue;
        String stateStr = "投资中";

        // Same status codes as the redeem row but without compound status. An unknown status, e.g.
        // 3, shows here as a blue 投资中 label, while the redeem row shows it as paid off. A status
        // that is not a whole number throws.
        switch (Integer.parseInt(item.getDeal_status())) {
            case 1:
                stateResource = R.drawable.loadlistitemlabelbg_state_blue;
                stateStr = "投资中";
                break;
            case 2:
                stateResource = R.drawable.loadlistitemlabelbg_state_red;
                stateStr = "满标";
                break;
            case 4:
                stateResource = R.drawable.loadlistitemlabelbg_state_green;
                stateStr = "还款中";
                break;
            case 5:
                stateResource = R.drawable.loadlistitemlabelbg_state_orange;
                stateStr = "已还清";
                break;
            default:
                stateResource = R.drawable.loadlistitemlabelbg_state_blue;
                stateStr = "投资中";
                break;
        }





        holder.stateView.setBackgroundResource(stateResource);
        holder.stateView.setText(stateStr);

        bindTitleClick(holder.titleLayout,item);


        return convertView;

    }


    /**
     * Rebound on every bind so the detail page opens for the item the row currently shows.
     */
    private void bindTitleClick(View title, InvestRecodeItem item){

        title.setOnClickListener(new InvestDetailClickListener(this,item));

    }




    /**
     * Shared by both row layouts; each layout fills only the fields it has, and the rest stay null
     * for that row.
     */
    public class InvestViewHolder {

        LinearLayout titleLayout;
        LinearLayout redeemLayout;


        TextView titleView;
        TextView stateView;
        TextView incomeTipView;//收益提示标题栏
        TextView incomeView;//收益
        TextView investDateView;
        TextView incomeDateView;//计息日期

        TextView bonusTextView;
        TextView lendMoneyTextView;

        LinearLayout incomeDateLayout;
        TextView repayDayView;

        Button redeemButton;


    }

}
