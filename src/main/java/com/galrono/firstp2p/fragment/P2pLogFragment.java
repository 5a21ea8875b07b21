/*
 * Supplies the online-loan investment record list for MoneyLogFragment. buildRequest describes one
 * page of the account/NewLoadList query filtered to p2p records, and addRows turns the parsed
 * InvestmentRecordVo of that page into list rows and reports how many it added.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.MoneyLogFragment;
import com.galrono.firstp2p.vo.InvestRecodeItem;
import com.galrono.firstp2p.vo.InvestmentRecordVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/**
 * 网贷投资记录：每行为项目名和投资额、状态
 */
public class P2pLogFragment extends MoneyLogFragment {

    public static P2pLogFragment newInstance() {
        return new P2pLogFragment();
    }

    @Override
    protected RequestVo buildRequest(int page) {
        // A fresh RequestVo is built for every page, so no parameters carry over from an earlier
        // page. The page number and PAGE_SIZE are sent as strings, and setting obj tells the
        // parser to produce an InvestmentRecordVo.
        RequestVo vo = new RequestVo();
        vo.setRequestUrl("account/NewLoadList");
        vo.obj = InvestmentRecordVo.class;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("pageNo", page + "");
        vo.requestDataMap.put("pageSize", PAGE_SIZE + "");
        vo.requestDataMap.put("loadListType", "p2p");
        return vo;
    }

    @Override
    protected int addRows(Object result) {
        InvestmentRecordVo vo = (InvestmentRecordVo) result;
        // A page whose invest_list is null adds no rows and reports 0.
        if (vo.invest_list == null) {
            return 0;
        }
        for (InvestRecodeItem item : vo.invest_list) {
            // The second column joins amount, 元 and status with two spaces: an amount of 1000 and
            // status S give "1000元  S". The item id goes along with each row.
            addRow(item.getDeal_name(), item.getDeal_load_money() + "元  " + item.getDeal_status(), item.getId());
        }
        return vo.invest_list.size();
    }
}
