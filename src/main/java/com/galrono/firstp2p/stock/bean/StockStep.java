package com.galrono.firstp2p.stock.bean;

/**
 * 开户进度：服务器记录的最后一步（步骤键名）与是否跳过证书签名（非0为跳过）
 */
public class StockStep {
    private String lastStep;
    private int skipSignDn;

    public String getLastStep() {
        return lastStep;
    }

    public void setLastStep(String lastStep) {
        this.lastStep = lastStep;
    }

    public int getSkipSignDn() {
        return skipSignDn;
    }

    public void setSkipSignDn(int skipSignDn) {
        this.skipSignDn = skipSignDn;
    }
}
