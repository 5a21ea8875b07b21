package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.DropGameShareBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.fragment.FinanceFragment2;
import com.galrono.firstp2p.fragment.FundInfoFragment;
import com.galrono.firstp2p.fragment.InsuranceFragment;
import com.galrono.firstp2p.fragment.P2pFragment;
import com.galrono.firstp2p.fragment.StockFragment;
import com.galrono.firstp2p.util.DropGameShare;

/**
 * What other screens ask of the main screen through the callback pool: 11 shows the tab of the
 * given bottom view id, 12 (back from background) and 20 (home) the first tab, 19 the mine tab,
 * 27 lend money, 35 the wallet; 28 普惠, 31 fund, 34 equity (stock), 37 insurance and 42 P2P are
 * pages of the first tab; 25 opens the log viewer and 41 shares a drop-game score.
 */
class TabMainEventListener implements ResultCallback {
    final TabNewMainActivity activity;

    TabMainEventListener(TabNewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        switch (code) {
            case 11:
                // args[0] must be an Integer tab view id; a missing, null or other argument
                // throws.
                activity.selectTab((Integer) args[0]);
                break;
            case 12:
            // 12 and 20 share the first tab.
            case 20:
                activity.selectTab(R.id.mainbottom_rela_finance);
                break;
            case 28:
                // Each page code selects the finance tab first, then that page in it.
                activity.showFinancePage(FinanceFragment2.class);
                break;
            case 31:
                activity.showFinancePage(FundInfoFragment.class);
                break;
            case 34:
                activity.showFinancePage(StockFragment.class);
                break;
            case 37:
                activity.showFinancePage(InsuranceFragment.class);
                break;
            case 42:
                activity.showFinancePage(P2pFragment.class);
                break;
            case 19:
                activity.selectTab(R.id.mainbottom_rela_mine);
                break;
            case 27:
                activity.selectTab(R.id.mainbottom_rela_lendmoney);
                break;
            case 35:
                activity.selectTab(R.id.mainbottom_rela_wallet);
                break;
            case 24:
                // 24 redraws the unread counts on the home page.
                activity.updateMessageCount();
                break;
            case 25:
                activity.startActivity(new Intent(activity, LogWatchActivity.class));
                break;
            case 41:
                // args[0] must be a DropGameShareBean, or the cast throws.
                new DropGameShare(activity).share2((DropGameShareBean) args[0]);
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
