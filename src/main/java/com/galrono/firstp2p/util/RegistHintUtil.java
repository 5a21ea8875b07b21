package com.galrono.firstp2p.util;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;

/**
 * Texts shown on the registration form.
 */
public class RegistHintUtil {

    /**
     * The line under the form that names the user agreement; tapping it opens the agreement.
     */
    public static String getAgreementText() {
        return MobileApplication.myApplication.getString(R.string.regist_agreement);
    }
}
