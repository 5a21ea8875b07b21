/*
 * Groups a branch list under one bank's name and number; the list starts empty, not null.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;

public class BranchBanks extends BaseModel {
    private static final long serialVersionUID = 1;
    public String bankName;
    public String bankNo;
    public ArrayList<BranchBank> branchBanks = new ArrayList<BranchBank>();
}
