/*
 * Supplies the fund parts of a paged money log. buildRequest asks the trading-records endpoint for
 * one page, and addRows adds a row per record and returns how many came.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.MoneyLogFragment;
import com.galrono.firstp2p.vo.FundTradeRecordItemVo;
import com.galrono.firstp2p.vo.FundTradeRecordListVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 基金交易记录：每行为基金名和交易名称、金额、时间
 */
public class FundLogFragment extends MoneyLogFragment {

    public static FundLogFragment newInstance() {
        return new FundLogFragment();
    }

    @Override
    protected RequestVo buildRequest(int page) {
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("user/trading-records");
        vo.flag = RequestVo.FLAG_FUND;
        vo.obj = FundTradeRecordListVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("pageNo", page + "");
        vo.requestDataMap.put("pageSize", PAGE_SIZE + "");
        return vo;
    }

    @Override
    protected int addRows(Object result) {
        // The cast relies on obj set in buildRequest, which names this list type for parsing.
        FundTradeRecordListVo vo = (FundTradeRecordListVo) result;
        for (FundTradeRecordItemVo item : vo.mRecords) {
            // The second line joins operation, amount and time with two spaces; the order id goes
            // with the row.
            addRow(item.mFundName, item.mOperationName + "  " + item.mAmount + "  " + item.mTime, item.mOrderId);
        }
        return vo.mRecords.size();
    }
}
