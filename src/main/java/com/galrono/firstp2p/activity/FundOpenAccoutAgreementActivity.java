/*
 * Lists the agreements needed to open a fund account, then runs fund registration. initData reads
 * the OpenFundBean extra, installs the adapter and posts a request for the agreement list. The
 * response goes to AgreementListCallback. The agree button calls startRegisterFund, which hands
 * the bean's fields to MelnetecInterface.registerFund. On result code 0 it signs the loaded
 * agreement ids through FundActionHelper and closes. The adapter and list are created lazily
 * through their getters, so both can be read before any response arrives.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.OpenFundBean;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.DefaultPageView;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.view.AutoHeightListView;
import com.galrono.firstp2p.vo.FundAgreementVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.melnetec.plugin.utils.MelnetecInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class FundOpenAccoutAgreementActivity extends BaseActivity {

    CheckBox agreeCheckBox;

    AutoHeightListView agreementListView;

    Button agreeButton;

    ArrayList<FundAgreementVo> agreementList;

    AgreementAdapter adapter;

    OpenFundBean openFundBean;

    FundActionHelper fundHelper;

    //启动基金开户
    public static Intent createIntent(Context context,OpenFundBean openFundBean){
        // The bean travels as a parcelable extra under "key_openfund", the same key initData reads
        // back.
        Intent it=new Intent(context, FundOpenAccoutAgreementActivity.class);
        it.putExtra("key_openfund", openFundBean);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fundopenaccountagreement_activity);
    }

    @Override
    protected void initViews() {
        agreeCheckBox = (CheckBox) findViewById(R.id.openaccountagreement_cb_agree);
        agreementListView = (AutoHeightListView) findViewById(R.id.openaccountagreement_lv_agreelist);
        agreeButton = (Button) findViewById(R.id.openaccountagreement_btn_agree);
    }

    @Override
    protected void initListeners() {
        agreeButton.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckChangeListener(this));
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.openaccountagreement_btn_agree:
                startRegisterFund();
                break;
        }
    }

    @Override
    protected void initData() {
        // The helper has to exist before any click, because the registration callback uses it.
        fundHelper = new FundActionHelper();
        getPageLayout().setPageView(new DefaultPageView(this));
        getPageLayout().showDefaultPage();
        setTitleText("基金开户");
        initTitleBar();
        showTitleButtons(true, true);
        // The launching intent must carry this bean, because startRegisterFund reads its fields
        // with no null check.
        openFundBean = getIntent().getParcelableExtra("key_openfund");
        // The adapter is attached before the request, so the list starts with zero rows from the
        // lazily created empty list.
        agreementListView.setAdapter(getAdapter());
        requestAgreements();
    }

    public AgreementAdapter getAdapter(){
        if(adapter==null){
            adapter = new AgreementAdapter();
        }
        return adapter;
    }

    public ArrayList<FundAgreementVo> getAgreementList(){
        // Creating an empty list here means getCount and joinAgreementIdList see zero items, not
        // null, before agreements load.
        if(agreementList==null){
            agreementList = new ArrayList<>();
        }
        return  agreementList;
    }

    public void startRegisterFund(){
        //注册基金
        Bundle bundle = new Bundle();
        // Eight string fields of the bean are copied under the keys that registerFund receives.
        bundle.putString("merchantId", openFundBean.getMerchantId());
        bundle.putString("fundMerchantId", openFundBean.getFundMerchantId());
        bundle.putString("userId", openFundBean.getUserId());
        bundle.putString("realName", openFundBean.getRealName());
        bundle.putString("cardNo", openFundBean.getCardNo());
        bundle.putString("certType", openFundBean.getCertType());
        bundle.putString("mobileNo", openFundBean.getMobileNo());
        bundle.putString("sign", openFundBean.getSign());
        // The Handler is built on the clicking thread, which is the UI thread, so onReceiveResult
        // runs where finish and UI calls are allowed.
        MelnetecInterface.registerFund(this, bundle, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Any result code other than 0 leaves the screen open and signs nothing.
                if (resultCode == 0) {
                    //注册成功后处理协议
                    fundHelper.signAgreements(getActivity(), fundHelper.joinAgreementIdList(getAgreementList()));
                    finish();
                }
            }
        });
    }

    //协议处理
    public void requestAgreements(){
        getLoadingView().showLoading();
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/get-account-agreements");
        vo.type = "post";
        vo.flag = RequestVo.FLAG_FUND;
        vo.context = getActivity();
        vo.obj = FundAgreementVo.class;
        // The post carries only sceneType=scene_account to the fund server, and the reply is
        // parsed as FundAgreementVo.
        vo.requestDataMap = new HashMap<>();
        vo.requestDataMap.put("sceneType", "scene_account");
        RequestDispatcher.dispatch(vo,new AgreementListCallback(this,getActivity()),getRequestTag());
    }

    class AgreementAdapter extends BaseAdapter{
        /**
         * Rows are read straight from getAgreementList by position; getItem and getItemId return
         * placeholders, so code that needs an item must go to the list.
         */
        final FundOpenAccoutAgreementActivity activity = FundOpenAccoutAgreementActivity.this;

        @Override
        public int getCount() {
            return getAgreementList().size();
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
            FundAgreementVo agreement =  getAgreementList().get(position);
            TextView titleText = null;
            // The title TextView is stored as the row's tag, so recycled rows skip findViewById.
            if(convertView==null){
                convertView = View.inflate(getActivity(),R.layout.item_openaccountagreement, null);
                titleText = (TextView)convertView.findViewById(R.id.item_openaccountagreement_tv_agreetitle);
                convertView.setTag(titleText);
            }else{
                titleText = (TextView)convertView.getTag();
            }
            titleText.setText(agreement.getDisplayName());

            // With three agreements, only position 2 equals size()-1.
            if(position==getAgreementList().size()-1){
                // the last item is shown grayed out and is not clickable
                titleText.setTextColor(getColorById(R.color.ui_320_gray2));
                titleText.setOnClickListener(null);
            }else{
                // Color and listener are set on every call because a recycled row may have been
                // the grayed last row before.
                titleText.setTextColor(getColorById(R.color.ui_350_blue1));
                titleText.setOnClickListener(new AgreementItemClickListener(this,agreement));
            }

            return convertView;
        }
    }
}
