/*
 * Serializable wrapper around a list of BankModel entries, initialised empty so it is non-null by
 * default.
 */
package com.melnetec.plugin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 银行列表实体类
 */
public class BankListModel implements Serializable {
    private static final long serialVersionUID = -4790894653048940332L;
    public ArrayList<BankModel> bankList = new ArrayList<BankModel>();
}
