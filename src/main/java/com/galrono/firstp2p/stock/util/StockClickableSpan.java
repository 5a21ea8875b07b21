package com.galrono.firstp2p.stock.util;

import android.text.style.ClickableSpan;

/**
 * 股票页面文字中可点击的部分
 */
public abstract class StockClickableSpan extends ClickableSpan {
}
