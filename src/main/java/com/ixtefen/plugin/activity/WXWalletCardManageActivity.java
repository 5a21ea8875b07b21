/*
 * Shows the user's bound bank cards. onCreate reads memberUserId, token and an app info object
 * from the launching Intent, loads the layout and looks up the title bar and card views. onResume
 * calls getData, which posts a card-list query to the server and passes the WalletCardListModel
 * result to CardListCallback. doCardNum turns that model into either the no-card layout or a debit
 * panel and a credit panel, each with its click listener. bindBankCard opens WalletWebAppActivity
 * at appInfo.appStartUrl, and unBankCard posts an unbind request. Because the query runs in
 * onResume, the list is fetched again each time the screen returns to the foreground, for example
 * after the add-card web page closes.
 */
package com.ixtefen.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.plugin.model.BaseModel;
import com.ixtefen.plugin.model.WalletCardInfoModel;
import com.ixtefen.plugin.model.WalletCardListModel;
import com.ixtefen.plugin.model.WalletH5AppInfo;
import com.ixtefen.plugin.utils.Constants;
import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;
import com.ixtefen.plugin.views.UcfTitleView;

/**
 * 我的银行卡列表页的Activity
 * 
 */
public class WXWalletCardManageActivity extends BaseActivity {

    RelativeLayout creditCardLayout;
    ImageView debitBankIcon;
    ImageView debitBankBg;

    TextView debitBankName;
    TextView debitCardType;
    TextView debitCardNum;

    RelativeLayout debitCardLayout;

    RelativeLayout noCardLayout;
    RelativeLayout noCreditCardLayout;
    TextView quickAddView;

    /**
     * Read from the Intent extra "memberUserId" and sent as userId in both request URLs.
     */
    String memberUserId;
    String merchantId;
    /**
     * Sent as the token parameter in both requests; onCreate replaces an empty value with "" so
     * the URL gets an empty parameter.
     */
    String token;

    /**
     * Deserialized from the "data" extra; bindBankCard reads appStartUrl from it, so it must be
     * non-null whenever bindBankCard runs.
     */
    WalletH5AppInfo appInfo;

    ImageView creditBankIcon;
    ImageView creditBankBg;

    TextView creditBankName;
    TextView creditCardType;
    TextView creditCardNum;

    TextView rightButtonTwo;
    TextView rightButton;

    UcfTitleView titleView;
    TextView titleText;
    /**
     * Set to this in onCreate and used for Intents and resource-id lookups.
     */
    Context context;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回操作
     */
    final void backBtnPressed() {
        // onBackPressed also routes here, so the hardware back key and the title-bar back button
        // both just close this screen.
        finish();
    }

    public void bindBankCard() {
        // Opens the add-card web page at the start URL of the app info passed in through the
        // Intent, with a fixed title string.
        Intent intent = new Intent(context, WalletWebAppActivity.class);
        String url = appInfo.appStartUrl;
        intent.putExtra("url", url);
        intent.putExtra("title", "添加消费卡");
        context.startActivity(intent);
    }

    /**
     * Handles only three list sizes: a null list changes nothing, zero cards shows the empty
     * state, and one or two cards fill the panels; with three or more cards the views keep
     * whatever state they had before.
     */
    public void doCardNum(WalletCardListModel model) {

        if (model.bankCards != null) {
            if (model.bankCards.size() == 0) {// 没有卡
                debitCardLayout.setVisibility(View.GONE);
                creditCardLayout.setVisibility(View.GONE);
                noCreditCardLayout.setVisibility(View.GONE);
                // In the empty state both the quick-add text and the whole no-card layout get
                // click listeners.
                quickAddView.setOnClickListener(new QuickAddCardClickListener(this));
                // no card
                noCardLayout.setVisibility(View.VISIBLE);
                noCardLayout.setOnClickListener(new NoCardClickListener(this));
            } else if (model.bankCards.size() == 2 || model.bankCards.size() == 1) {
                // 一张或两张卡

                debitCardLayout.setVisibility(View.GONE);
                // Everything is hidden first so that only the card types found in the loop below
                // become visible; for example, a list holding one credit card shows only the
                // credit panel.
                creditCardLayout.setVisibility(View.GONE);
                noCardLayout.setVisibility(View.GONE);
                noCreditCardLayout.setVisibility(View.GONE);
                for (int i = 0; i < model.bankCards.size(); i++) {
                    WalletCardInfoModel cardInfo = model.bankCards.get(i);
                    // cardType "1" fills the debit panel and "2" the credit panel; any other value
                    // is skipped, and a second card of the same type overwrites the first one's
                    // panel.
                    if ("1".equals(cardInfo.cardType)) {// 借记卡
                        debitCardLayout.setVisibility(View.VISIBLE);
                        debitBankName.setText(cardInfo.bankName);
                        debitCardType.setText("借记卡");
                        debitBankIcon.setImageResource(ResourceUtils.getBankIconId(context, cardInfo.bankCode));
                        debitBankBg.setImageResource(ResourceUtils.getBankBgId(context, cardInfo.bankCode));
                        // Only accountNo values longer than three characters are shown, after a
                        // fixed mask: "1234" gives "**** **** **** 1234". Shorter or empty values
                        // use INVISIBLE, so the panel keeps its height.
                        if (!WalletUtils.isEmpty(cardInfo.accountNo) && cardInfo.accountNo.length() > 3) {
                            debitCardNum.setVisibility(View.VISIBLE);
                            debitCardNum.setText("**** **** **** " + cardInfo.accountNo);
                        } else {
                            debitCardNum.setVisibility(View.INVISIBLE);
                        }
                        // 只有一张借记卡
                        if (model.bankCards.size() == 1) {
                            // The add-credit-card prompt appears only when the single card is a
                            // debit card; a lone credit card shows no such prompt.
                            noCreditCardLayout.setVisibility(View.VISIBLE);
                            noCreditCardLayout.setOnClickListener(new NoCreditCardClickListener(this));
                        }

                        // The debit listener gets only the activity, while the credit listener
                        // below also receives the card's WalletCardInfoModel.
                        debitCardLayout.setOnClickListener(new DebitCardClickListener(this));

                    } else if ("2".equals(cardInfo.cardType)) {// 信用卡
                        creditCardLayout.setVisibility(View.VISIBLE);
                        creditBankName.setText(cardInfo.bankName);
                        creditCardType.setText("信用卡");
                        if (!WalletUtils.isEmpty(cardInfo.accountNo) && cardInfo.accountNo.length() > 3) {
                            creditCardNum.setVisibility(View.VISIBLE);
                            creditCardNum.setText("**** **** **** " + cardInfo.accountNo);
                        } else {
                            creditCardNum.setVisibility(View.INVISIBLE);
                        }
                        creditBankIcon.setImageResource(ResourceUtils.getBankIconId(context, cardInfo.bankCode));
                        creditBankBg.setImageResource(ResourceUtils.getBankBgId(context, cardInfo.bankCode));
                        creditCardLayout.setOnClickListener(new CreditCardClickListener(this, cardInfo));
                    }
                }

            }
        }

    }

    /**
     * 请求我的银行卡列表
     */
    public void getData() {
        // Builds Constants.getCurrUrl() + "/wallet/queryUserBankList?userId=…&token=…". The values
        // are appended without URL encoding.
        StringBuffer urlString = new StringBuffer();
        urlString.append(Constants.getCurrUrl()).append("/wallet/queryUserBankList").append("?");
        urlString.append("userId=").append(memberUserId);
        urlString.append("&token=").append(token);
        post(urlString.toString(), true, new CardListCallback(this), WalletCardListModel.class);
    }

    @Override
    public void onBackPressed() {
        backBtnPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        memberUserId = this.getIntent().getStringExtra("memberUserId");
        merchantId = this.getIntent().getStringExtra("merchantId");
        token = this.getIntent().getStringExtra("token");
        // A token that WalletUtils.isEmpty reports as empty is set to "", so StringBuffer.append
        // never writes the text "null" into the URL.
        if (WalletUtils.isEmpty(token)) {
            token = "";
        }
        // Null if the launcher put no "data" extra.
        appInfo = (WalletH5AppInfo) this.getIntent().getSerializableExtra("data");

        // Layouts, views and strings are resolved by name at runtime through ResourceUtils, so
        // renaming any of these resources breaks the matching lookup.
        setContentView(ResourceUtils.getLayoutId(this, "qb_card_manage_layout"));

        titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
        // Hides the title's "arrow" child view and shows the left button, which closes the screen.
        titleView.findViewById(ResourceUtils.getViewId(this, "arrow")).setVisibility(View.GONE);
        titleView.setLeftButtonVisible(true);
        titleView.setLeftClickListener(new CardManageBackClickListener(this));
        titleText = (TextView) titleView.findViewById(ResourceUtils.getViewId(this, "title_text"));
        titleView.setTitle(ResourceUtils.getString(this, "qb_card_manage"));

        // The debit views use plain ids and the credit views use the same ids with a "_1" suffix.
        debitCardLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "debit_card"));
        creditCardLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "credit_card"));

        noCardLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "nocard_layout"));
        noCreditCardLayout = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "no_credit_card_layout"));
        quickAddView = (TextView) findViewById(ResourceUtils.getViewId(this, "tv_quick_add"));

        debitBankIcon = (ImageView) findViewById(ResourceUtils.getViewId(this, "bank_icon"));
        creditBankIcon = (ImageView) findViewById(ResourceUtils.getViewId(this, "bank_icon_1"));
        debitBankName = (TextView) findViewById(ResourceUtils.getViewId(this, "bank_name"));
        creditBankName = (TextView) findViewById(ResourceUtils.getViewId(this, "bank_name_1"));
        debitCardType = (TextView) findViewById(ResourceUtils.getViewId(this, "card_type"));
        creditCardType = (TextView) findViewById(ResourceUtils.getViewId(this, "card_type_1"));
        rightButton = (TextView) findViewById(ResourceUtils.getViewId(this, "right_bt"));
        rightButtonTwo = (TextView) findViewById(ResourceUtils.getViewId(this, "right_bt_1"));
        debitCardNum = (TextView) findViewById(ResourceUtils.getViewId(this, "card_num"));
        creditCardNum = (TextView) findViewById(ResourceUtils.getViewId(this, "card_num_1"));
        debitBankBg = (ImageView) findViewById(ResourceUtils.getViewId(this, "bank_bg"));
        creditBankBg = (ImageView) findViewById(ResourceUtils.getViewId(this, "bank_bg_1"));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-queries the card list on every resume so the panels match the server after cards are
        // added or unbound.
        getData();
    }

    /**
     * 解绑银行卡
     * 
     */
    public void unBankCard(String bankCardId) {
        // Uses the same URL pattern as getData, with the bankCardId of the card to remove added.
        StringBuffer urlString = new StringBuffer();
        urlString.append(Constants.getCurrUrl()).append("/wallet/unBankCard").append("?");
        urlString.append("userId=").append(memberUserId);
        urlString.append("&bankCardId=").append(bankCardId);
        urlString.append("&token=").append(token);
        // Sends the request through postIgnorStatus with a BaseModel result; UnbindCardCallback
        // receives the response.
        postIgnorStatus(urlString.toString(), true, new UnbindCardCallback(this), BaseModel.class, true);
    }

}
