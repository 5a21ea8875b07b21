/*
 * Feeds the home-screen list with a fixed set of nine cards, one per position. Position, view type
 * and card slot are all the same number, and getView returns that card's content layout instead of
 * inflating or recycling rows. The constructor builds and initialises every card through
 * initCards, so later methods can reach each card field. setDataListener wires a shared
 * ResultCallback into the cards that load data and starts their loads. refreshCards forwards a
 * state value to most cards, and attachListView gives two cards the hosting ListView.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.view.BaseView2;
import com.galrono.firstp2p.view.HomeCardFastInvest;
import com.galrono.firstp2p.view.HomeCardFundInsurance;
import com.galrono.firstp2p.view.HomeCardGeneral;
import com.galrono.firstp2p.view.HomeCardLendMoney;
import com.galrono.firstp2p.view.HomeCardMine;
import com.galrono.firstp2p.view.HomeCardNotificationBar;
import com.galrono.firstp2p.view.HomeCardOther;
import com.galrono.firstp2p.view.HomeQuickEntryCard;
import com.galrono.firstp2p.view.HomeSmallBannerCard;

public class HomeCardAdapter extends BaseAdapter {

    /**
     * Static factory that is the same as calling the constructor.
     */
    public static HomeCardAdapter create(BaseActivity activity) {
        return new HomeCardAdapter(activity);
    }

    BaseActivity activity;
    HomeCardGeneral generalCard;
    HomeCardMine mineCard;
    HomeCardLendMoney lendMoneyCard;
    HomeCardFastInvest fastInvestCard;
    HomeSmallBannerCard assetCard;
    HomeCardFundInsurance fundInsuranceCard;
    HomeCardOther welfareCard;
    HomeQuickEntryCard bannerCard;
    HomeCardNotificationBar notificationCard;

    /**
     * Only the fund-insurance and welfare cards receive the ListView. The null checks skip a card
     * whose field is null.
     */
    public void attachListView(ListView listView){
        if(fundInsuranceCard != null){
            fundInsuranceCard.attachContainer(listView);
        }
        if(welfareCard != null){
            welfareCard.setContainerView(listView);
        }
    }

    /**
     * initCards runs here, so all nine card fields exist and init() has run on each before the
     * adapter reaches a list.
     */
    public HomeCardAdapter(BaseActivity activity) {
        this.activity = activity;
        initCards();
    }


    @Override
    public int getItemViewType(int index){
        return cardTypeOf(index);
    }

    @Override
    public int getCount() {
        // The row count is tied to the view-type count, so adding a card means raising
        // getViewTypeCount and adding a matching case in getCard together.
        return getViewTypeCount();
    }


    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Identity mapping: for example, position 4 is card type 4, which getCard resolves to the card
     * held in bannerCard.
     */
    public int cardTypeOf(int index) {
        return index;
    }

    /**
     * Rows carry no data items; each row's content comes from getCard instead.
     */
    public Object getItem(int index) {
        return null;
    }

    public long getItemId(int index) {
        return 0;
    }

    /**
     * convertView is ignored. Each position always returns the same card's layout, so one card's
     * view is never reused at another position. getCount keeps the index within 0 to 8, the only
     * types getCard resolves.
     */
    public View getView(int index, View convertView, ViewGroup parent) {
        int cardtype = getItemViewType(index);
        BaseView2 card = getCard(cardtype);
        return card.getContentLayout();
    }

    /**
     * 按类型返回对应卡片，未创建时懒加载
     * @param cardType
     * @return
     */
    public BaseView2 getCard(int cardType){
        // Unlike initCards, the lazy branches below create a card without calling init(). Because
        // the constructor fills every field first, they only run if a field has been set back to
        // null.
        BaseView2 card = null;
        switch (cardType){
            case 0:
                if(generalCard == null){
                    generalCard = new HomeCardGeneral(activity);
                }
                card = generalCard;
                break;
            case 1:
                if(notificationCard == null){
                    notificationCard = new HomeCardNotificationBar(activity);
                }
                card = notificationCard;
                break;
            case 2:
                if(mineCard == null){
                    mineCard = new HomeCardMine(activity);
                }
                card = mineCard;
                break;
            case 3:
                if(lendMoneyCard == null){
                    lendMoneyCard = new HomeCardLendMoney(activity);
                }
                card = lendMoneyCard;
                break;
            case 4:
                if(bannerCard == null){
                    bannerCard = new HomeQuickEntryCard(activity);
                }
                card = bannerCard;
                break;
            case 5:
                if(assetCard == null){
                    assetCard = new HomeSmallBannerCard(activity);
                }
                card = assetCard;
                break;
            case 6:
                if(fastInvestCard == null){
                    fastInvestCard = new HomeCardFastInvest(activity);
                }
                card = fastInvestCard;
                break;
            case 7:
                if(fundInsuranceCard == null){
                    fundInsuranceCard = new HomeCardFundInsurance(activity);
                }
                card = fundInsuranceCard;
                break;
            case 8:
                if(welfareCard == null){
                    welfareCard = new HomeCardOther(activity);
                }
                card = welfareCard;
                break;
            // Types outside 0 to 8 yield null.
            default:
                card = null;

        }
        return card;
    }

    /**
     * There are no null checks here, so this relies on every card field being filled, which the
     * constructor does through initCards. The callback is handed to five cards first, and the
     * refresh and load calls follow, so each of those cards already holds the callback when its
     * load begins.
     */
    public void setDataListener(ResultCallback callback){
        lendMoneyCard.setCallback(callback);
        fastInvestCard.setListener(callback);
        fundInsuranceCard.setListener(callback);
        welfareCard.setListener(callback);
        assetCard.setCallback(callback);
        // From here each of the nine cards gets one refresh-style call in turn. The general, mine,
        // quick-entry and notification cards get no callback, only this call.
        generalCard.refreshCheckinState();
        mineCard.onHidden();
        lendMoneyCard.refreshData();
        fastInvestCard.refresh();
        fundInsuranceCard.loadData();
        welfareCard.loadData();
        assetCard.refresh();
        bannerCard.refresh();
        notificationCard.onHidden();
    }

    /**
     * Passes the same state to seven cards; the asset card and the quick-entry card are not
     * notified. A null card field is skipped.
     */
    public void refreshCards(int state){

        if(generalCard != null){
            generalCard.onVisibilityChanged(state);
        }

        if(mineCard != null){
            mineCard.onStateChanged(state);
        }

        if(fastInvestCard != null){
            fastInvestCard.onPageSelected(state);
        }

        if(lendMoneyCard != null){
            lendMoneyCard.updateVisibility(state);
        }
        if(welfareCard != null){
            welfareCard.onAdapterRefresh(state);
        }

        if(fundInsuranceCard != null){
            fundInsuranceCard.onSelected(state);
        }
        if(notificationCard != null){
            notificationCard.onStateChanged(state);
        }
    }


    /**
     * Only the general card reacts; nothing happens if it is null.
     */
    public void setGeneralVisible(boolean visible){
        if(generalCard != null){
            generalCard.setPullHintVisible(visible);
        }
    }


    /**
     * Creates and then runs init() on each missing card. Fields that are already set are left
     * alone, so calling this again neither replaces nor re-initialises existing cards.
     */
    public void initCards(){
        if(generalCard == null){
            generalCard = new HomeCardGeneral(activity);
            generalCard.init();
        }
        if(mineCard == null){
            mineCard = new HomeCardMine(activity);
            mineCard.init();
        }
        if(lendMoneyCard == null){
            lendMoneyCard = new HomeCardLendMoney(activity);
            lendMoneyCard.init();
        }
        if(fastInvestCard == null){
            fastInvestCard = new HomeCardFastInvest(activity);
            fastInvestCard.init();
        }
        if(assetCard == null){
            assetCard = new HomeSmallBannerCard(activity);
            assetCard.init();
        }
        if(fundInsuranceCard == null){
            fundInsuranceCard = new HomeCardFundInsurance(activity);
            fundInsuranceCard.init();
        }
        if(welfareCard == null){
            welfareCard = new HomeCardOther(activity);
            welfareCard.init();
        }
        if(bannerCard == null){
            bannerCard = new HomeQuickEntryCard(activity);
            bannerCard.init();
        }
        if(notificationCard == null){
            notificationCard = new HomeCardNotificationBar(activity);
            notificationCard.init();
        }
    }

}
