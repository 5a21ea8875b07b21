/*
 * Supplies the contract fund page of the money log. MoneyLogFragment asks buildRequest for each
 * page, passes each parsed reply to addRows, and reports a row tap to onRowClick with the id given
 * to addRow. Here that id is the fund code, which becomes the detail screen's FundId extra.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.MoneyLogFragment;
import com.galrono.firstp2p.vo.FundRecodeItem;
import com.galrono.firstp2p.vo.FundRecodeResposne;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * Contract fund purchases: each row shows the fund name, held amount and status; a tap opens the
 * purchase detail page of that fund.
 */
public class ContractFundLogFragment extends MoneyLogFragment {

    public static ContractFundLogFragment newInstance() {
        return new ContractFundLogFragment();
    }

    @Override
    protected RequestVo buildRequest(int page) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/purchased-orders");
        vo.flag = RequestVo.FLAG_FUND;
        vo.obj = FundRecodeResposne.class;
        vo.requestDataMap = new HashMap<String, String>();
        // The page number comes from the base class; the page size is the shared PAGE_SIZE, so
        // both sides agree on where a page ends.
        vo.requestDataMap.put("pageNo", page + "");
        vo.requestDataMap.put("pageSize", PAGE_SIZE + "");
        vo.requestDataMap.put("type", "1");
        return vo;
    }

    @Override
    protected int addRows(Object result) {
        FundRecodeResposne vo = (FundRecodeResposne) result;
        // A reply with no fund list adds nothing and reports 0 instead of failing on the null
        // list.
        if (vo.getFunds() == null) {
            return 0;
        }
        for (FundRecodeItem item : vo.getFunds()) {
            // The second line joins amount and status, e.g. a held share of 1000 with status text
            // S gives "1000元  S".
            addRow(item.getName(), item.getHoldShare() + "元  " + item.getStatusText(), item.getCode());
        }
        // Returns the number of rows this page added; a reply holding 20 funds returns 20.
        return vo.getFunds().size();
    }

    @Override
    protected void onRowClick(String id) {
        Intent intent = new Intent(getActivity(), WebViewContractFundLoadDetailActivity.class);
        intent.putExtra("FundId", id);
        startActivity(intent);
    }
}
