/*
 * Five string ids in display order; an option's position is its index here.
 */
package com.galrono.firstp2p.constant;

import com.galrono.firstp2p.R;

/**
 * 投资确认页的快捷金额选项文字
 */
public class MoneyOptions {
    public static final int[] TEXT_IDS = {R.string.money_option_1, R.string.money_option_2,
            R.string.money_option_3, R.string.money_option_4, R.string.money_option_5};
}
