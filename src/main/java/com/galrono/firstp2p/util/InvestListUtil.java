/*
 * Holds shared static selection state for an invest list, and stamps one label type onto every
 * item of a list in place.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.vo.InvestListItem;

import java.util.List;

public class InvestListUtil {
    public static int labelType;
    public static InvestListItem selectedItem;
    public static String firstString;
    public static String secondString;
    public static String thirdString;

    public static List<InvestListItem> setLabelTypes(List<InvestListItem> list, int type) {
        if (list != null) {
            int index = 0;
            while (index < list.size()) {
                list.get(index).setLabeltype(type);
                index++;
            }
        }
        // Returns the same list after changing it; a null list passes through untouched.
        return list;
    }
}
