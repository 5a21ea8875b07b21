package com.galrono.firstp2p.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Agreements the fund server asks the user to sign, with the hint shown above them and whether
 * they changed (updated) or must be shown (show).
 */
public class FundWxlcAgreementVo {
    private ArrayList<FundAgreementVo> agreements;
    private String hint;
    private boolean updated;
    /**
     * These booleans read false when the reply omits them.
     */
    private boolean show;
    /**
     * A public field mapped from warmPrompt; the other fields go through getters.
     */
    @JSONField(name = "warmPrompt")
    public String mWarmPrompt;

    public ArrayList<FundAgreementVo> getAgreements() {
        return agreements;
    }

    public void setAgreements(ArrayList<FundAgreementVo> agreements) {
        this.agreements = agreements;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
