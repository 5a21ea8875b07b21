/*
 * Holds a fee as three strings, amount, cent and centFactor, with no conversion between them.
 */
package com.melnetec.plugin.verify.model;

public class BaoTotalFee extends BaseModel {
    private static final long serialVersionUID = -6435559710219734331L;
    public String amount;
    public String cent;
    public String centFactor;
}
