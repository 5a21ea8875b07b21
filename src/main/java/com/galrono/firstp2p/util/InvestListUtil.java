package com.galrono.firstp2p.util;

import com.galrono.firstp2p.vo.InvestListItem;

import java.util.List;

public class InvestListUtil {
    public static int labelType;
    public static InvestListItem selectedItem;
    public static String firstString;
    public static String secondString;
    public static String thirdString;

    public static List<InvestListItem> setLabelTypes(List<InvestListItem> list, int i) {
        if (list != null) {
            int i2 = 0;
            while (i2 < list.size()) {
                list.get(i2).setLabeltype(i);
                i2++;
            }
        }
        return list;
    }
}
