/*
 * ShareHelper built with "zarker" as its second constructor argument, adding nothing of its own.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;

public class ZarkerUtil extends ShareHelper {

    public ZarkerUtil(BaseActivity context) {
        super(context, "zarker");
    }
}
