package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.bean.ShortTargetBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.RechargeTypeDialog;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.SxyLinkHandler;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.WaveAnimator;
import com.galrono.firstp2p.view.WaveView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.view.XListViewHeader;
import com.galrono.firstp2p.vo.FinanceSummaryVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * Account overview: totals, product entries and risk assessment shown in one list header, with
 * pull-to-refresh reloading the summary.
 */
public class FinanceSummaryActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Maps label views to text strings.
     */
    HashMap<TextView, String> labelMap = new HashMap<TextView, String>();
    XListView listView;
    private HeaderHolder headerHolder;
    RechargeTypeDialog topUpHelper;//充值方式对话框

    TextView corpusText;
    TextView expectedIncomeText;
    TextView totalEarningText;
    private TextView corpusLabelText;
    private TextView expectedIncomeLabelText;
    private TextView totalEarningLabelText;
    private Button topUpButton;
    private Button withdrawButton;

    LinearLayout riskAssessmentLayout;
    ImageView riskPointerView;
    TextView riskAbilityText;
    private BaseActivity activity;
    TextView mineInvestText;

    boolean needReload = false;

    /**
     * A one-row adapter that shows the whole header as the list's single item so XListView
     * pull-to-refresh works on it. HeaderHolder is built, and the summary loaded, only when the
     * row is first inflated.
     */
    class HeaderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.finance_summary_xlistview_header, parent,
                        false);
                // Runs once per inflated row; the holder's constructor binds data and starts
                // loadSummary.
                headerHolder = new HeaderHolder(convertView);
            }
            return convertView;
        }

    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_finance_summary);
    }

    @Override
    protected void initViews() {
        listView = (XListView) findViewById(R.id.xlv_finance_summary);
        topUpButton = (Button) findViewById(R.id.btn_top_up);
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        mineInvestText = (TextView) findViewById(R.id.tv_mineinvest);
    }

    @Override
    protected void bindListeners() {
        listView.setXListViewListener(this);
        topUpButton.setOnClickListener( this);
        withdrawButton.setOnClickListener( this);
    }

    @Override
    protected void onClickEvent(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_top_up://充值
                // activity is set in initData, so clicks must come after initData.
                CommonUtil.trackEvent(activity, "moneyCenterPay");
                if (AuthUtil.isAuthenticated()) {
                    topUpHelper.show();
                } else {
                    AuthUtil.gotoVerifyStep(this, "maks_recharge");
                }
                break;
            case R.id.btn_withdraw://提现
                CommonUtil.trackEvent(activity, "moneyCenterWithdrawMoney");
                if (AuthUtil.isAuthenticated()) {
                    intent = new Intent(activity, WithdrawalsActivity.class);
                    activity.startActivity(intent);
                } else {
                    AuthUtil.gotoVerifyStep(this, "maks_withdrawals");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        configTitleBarButtons(true, true, true);

        listView.setPullLoadEnable(false);
        listView.setHeadType(XListViewHeader.HeadType.RED);

        HeaderAdapter headerAdapter = new HeaderAdapter();
        listView.setAdapter(headerAdapter);
        activity = this;
        // The dialog needs activity, so it is created only after activity is set on the line
        // above.
        topUpHelper = new RechargeTypeDialog(activity);

        getTitleBar().setOnTitleClickListener(this);
        // Listens for the risk-assessment broadcast so the result shown here can refresh after an
        // assessment.
        addBroadcastAction("com.galrono.firstp2p.riskassessment");
        addReceiveBroadcastCallBack(broadcastCallback);

        if (StringUtil.isEmpty(SiteConfig.getMineInvestText())) {
            mineInvestText.setText("我的投资");
        } else {
            mineInvestText.setText(SiteConfig.getMineInvestText());
        }

    }

    /**
     * Field initialiser that runs at construction, before initData registers it.
     */
    RootActivity.BroadcastCallBack broadcastCallback = new FinanceRiskAssessReceiver(this);

    /**
     * Shows progress at once; the callback is responsible for hiding it and filling the header
     * views.
     */
    public void loadSummary() {
        getProgressIndicator().showProgress();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/summaryExt");
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.obj = FinanceSummaryVo.class;

        RequestDispatcher.dispatch(requestVo,
                new FinanceSummaryCallback(this, getBaseActivity()),
                getBaseActivity().getHandler());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only when needReload was set, so returning to this screen does not always
        // refetch.
        if (needReload) {
            loadSummary();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadSummary();
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Holds the header views and handles their clicks. It also fills activity-level fields such as
     * corpusText and riskPointerView, so those stay null until the header row is built.
     */
    class HeaderHolder implements View.OnClickListener {
        private LinearLayout investP2pLayout;
        private LinearLayout duotouLayout;
        private LinearLayout vipLayout;
        private LinearLayout exchangeLayout;
        private LinearLayout loanPlanLayout;
        private LinearLayout moneyLogLayout;
        private LinearLayout monthBillLayout;
        private LinearLayout dqbLayout;

        TextView p2pText;
        TextView dtbText;
        TextView zxText;
        TextView jysText;//交易所
        TextView dqbText;
        WaveView waveView;
        private WaveAnimator waveController;
        ShortTargetBean shortTarget;

        HeaderHolder(View rootView) {
            investP2pLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_lin_investp2p);
            duotouLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_zdx);
            vipLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_vip);
            exchangeLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_exchange);
            loanPlanLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_lin_loanplan);
            moneyLogLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_lin_moneylog);
            monthBillLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_lin_monthbill);
            riskAssessmentLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_lin_risk_assessment);

            dqbLayout = (LinearLayout) rootView
                    .findViewById(R.id.tabmine_dqb);

            corpusText = (TextView) rootView.findViewById(R.id.tv_finance_summary_corpus);
            expectedIncomeText = (TextView) rootView.findViewById(R.id.tv_finance_summary_expected_income);
            totalEarningText = (TextView) rootView.findViewById(R.id.tv_finance_summary_total_earning);

            corpusLabelText = (TextView) rootView.findViewById(R.id.tv_finance_summary_corpus_leabel);
            expectedIncomeLabelText = (TextView) rootView.findViewById(R.id.tv_finance_summary_expected_income_leabel);
            totalEarningLabelText = (TextView) rootView.findViewById(R.id.tv_finance_summary_total_earning_leabel);

            riskAbilityText = (TextView) rootView.findViewById(R.id.tv_user_risk_ability);

            p2pText = (TextView) rootView.findViewById(R.id.financesummary_tv_p2p);
            dtbText = (TextView) rootView.findViewById(R.id.financesummary_tv_dtb);
            zxText = (TextView) rootView.findViewById(R.id.financesummary_tv_zx);
            jysText = (TextView) rootView.findViewById(R.id.financesummary_tv_jys);
            dqbText = (TextView) rootView.findViewById(R.id.financesummary_tv_dqb);

            waveView = (WaveView) rootView.findViewById(R.id.finance_summary_wave);
            waveView.setShapeType(WaveView.WaveShape.SQUARE);
            riskPointerView = (ImageView) rootView
                    .findViewById(R.id.img_risk_assessment_pointor);
            bindClicks();
            bindData();

        }


        private void bindClicks() {
            investP2pLayout.setOnClickListener( this);
            duotouLayout.setOnClickListener( this);
            vipLayout.setOnClickListener( this);
            exchangeLayout.setOnClickListener( this);
            loanPlanLayout.setOnClickListener( this);
            riskAssessmentLayout.setOnClickListener(this);
            moneyLogLayout.setOnClickListener( this);
            monthBillLayout.setOnClickListener( this);
            dqbLayout.setOnClickListener( this);
        }

        /**
         * Read from SiteConfig once and cached, so later config changes are not seen by this
         * holder.
         */
        public ShortTargetBean getShortTarget() {
            if (shortTarget == null) {
                shortTarget = SiteConfig.getShortTarget();
            }
            return shortTarget;
        }

        private void bindData() {

            p2pText.setText(SiteConfig.getNewP2pName());
            dtbText.setText(SiteConfig.getDtbTitle());
            zxText.setText(SiteConfig.getDirName());
            jysText.setText(SiteConfig.getJysTitle());

            if(!SiteConfig.isZdxEnabled()){
                duotouLayout.setVisibility(View.GONE);
            }else{
                //启用后,根据用户状态确定是否显示
                duotouLayout.setVisibility(UserInfoUtil.getUserinfo().isDuotou() ? View.VISIBLE : View.GONE);
            }
            if(SiteConfig.isNewInvestDirEnabled()){
                vipLayout.setVisibility(View.VISIBLE);
            }else {
                vipLayout.setVisibility(View.GONE);
            }
            //交易所
            if(SiteConfig.isJysEnabled()){
                exchangeLayout.setVisibility(View.VISIBLE);
            }else {
                exchangeLayout.setVisibility(View.GONE);
            }
            // Shown only when canOpenShortTarget approves the config with argument 2; the "+ ''"
            // turns a null title into the text "null".
            if(SxyLinkHandler.canOpenShortTarget(getShortTarget(), 2)){
                dqbLayout.setVisibility(View.VISIBLE);
                dqbText.setText(getShortTarget().getAccounttitle() + "");
            }else{
                dqbLayout .setVisibility(View.GONE);
            }

            corpusLabelText.setText(SiteConfig.getDueInCapitalLabel());
            expectedIncomeLabelText.setText(SiteConfig.getDueInIncomeLabel());
            totalEarningLabelText.setText(SiteConfig.getAddUpIncomeLabel());
            waveController = new WaveAnimator(waveView);
            waveController.start();
            // Starts the first summary request, so building the header also loads the data.
            loadSummary();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tabmine_lin_investp2p:
                    CommonUtil.trackEvent(activity, "moneyCenterP2p");
                    startActivity(new Intent(getContext(),
                            P2PInvestmentSummaryActivity.class));
                    break;
                case R.id.tabmine_lin_loanplan://回款日历
                    startActivity(new Intent(getContext(),
                            RepayCalenderActivity.class));
                    break;
                case R.id.tabmine_vip:
                    CommonUtil.trackEvent(activity, "moneyCenterVip");
                    startActivity(new Intent(getContext(), VIPInvestmentSummaryActivity.class));
                    break;
                case R.id.tabmine_lin_moneylog:
                    CommonUtil.trackEvent(activity, "fundRecords");
                    startActivity(new Intent(getContext(),
                            MoneyLogActivity.class));
                    break;
                case R.id.tabmine_zdx:
                    CommonUtil.trackEvent(activity, "moneyCenterCurrent");
                    startActivity(new Intent(getContext(),
                            ZdxRecordsActivity.class));
                    break;
                case R.id.tabmine_exchange://交易所
                    CommonUtil.trackEvent(activity, "moneyCenterTranding");
                    startActivity(new Intent(getContext(),
                            ExchangeInvestmentSummaryActivity.class));
                    break;
                case R.id.tabmine_lin_monthbill://月账单
                    CommonUtil.trackEvent(activity, "billButton");
                    startActivity(new Intent(getContext(),
                            MonthlyBillActivity.class));
                    break;
                case R.id.tabmine_dqb:
                    CommonUtil.trackEvent(getBaseActivity(), "MyInvestmentAppointment");
                    SxyLinkHandler.openSxyHome(getBaseActivity(), getShortTarget().getAccounturl());
                    break;
                case R.id.tabmine_lin_risk_assessment:
                    CommonUtil.trackEvent(activity,"moneyCenterRank");
                    //评估需认证
                    if (AuthUtil.isAuthenticated()) {
                        // The assessment page opens in a web view at the server base URL plus
                        // user/risk_assess; unverified users go to verification first.
                        startActivity(WebViewActivity.createIntent(
                                getContext(), Constant.getServerUrl() + "user/risk_assess", "风险评测",
                                false));
                    } else {
                        // 去认证
                        AuthUtil.gotoVerifyStep(getBaseActivity(), "marks_risk_assessment");
                    }
                    break;
            }
        }

    }

    Handler refreshHandler = new FinanceSummaryHandler(this);

    /**
     * Debounces refreshes: each call drops a pending message 0 and reschedules it, so a burst
     * within 500 ms ends in one refresh.
     */
    public void scheduleRefresh() {
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 500);
    }
}
