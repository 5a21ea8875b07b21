/*
 * Wraps the list of supported banks, which starts empty.
 */
package com.melnetec.plugin.verify.model;

import java.util.ArrayList;
import java.util.List;

public class BanksSupport extends BaseModel {
    private static final long serialVersionUID = 237194384846858378L;
    public List<Bank> banks = new ArrayList<Bank>();

    /**
     * Returns 0 rather than throwing when banks has been set to null.
     */
    public int size() {
        return banks != null ? banks.size() : 0;
    }
}
