/*
 * A ShareHelper for the given activity, fixed to the string "inviteintabsuccess".
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;

public class InviteSuccessTab extends ShareHelper {
    public InviteSuccessTab(BaseActivity activity) {
        super(activity, "inviteintabsuccess");
    }
}
