/*
 * Parses a fixed JSON table in the constructor into the public binJson field, which callers
 * search; each instance parses its own copy.
 */
package com.melnetec.plugin.verify.utils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 本地卡 bin 表：每项 bin（以 | 分隔的卡号前缀）、sname（银行代码）、type（"1"借记卡，其他为信用卡）。
 * 这里只列常见借记卡前缀，识别不出的卡号由页面按未知处理。
 */
public class BinJsonLoader {

    /**
     * Must stay valid JSON with the keys bin, sname and type in each object; a syntax error leaves
     * binJson null.
     */
    private static final String BINS = "["
            + "{\"bin\":\"622202|622208|621226\",\"sname\":\"ICBC\",\"type\":\"1\"},"
            + "{\"bin\":\"621700|436742|622700\",\"sname\":\"CCB\",\"type\":\"1\"},"
            + "{\"bin\":\"622848|622845|622846\",\"sname\":\"ABC\",\"type\":\"1\"},"
            + "{\"bin\":\"621661|621663|601382\",\"sname\":\"BOC\",\"type\":\"1\"},"
            + "{\"bin\":\"622588|622580|621483\",\"sname\":\"CMB\",\"type\":\"1\"},"
            + "{\"bin\":\"622260|622262|601428\",\"sname\":\"BOCOM\",\"type\":\"1\"}"
            + "]";

    public JSONArray binJson;

    public BinJsonLoader() {
        try {
            binJson = new JSONArray(BINS);
        } catch (JSONException e) {
            // Callers must check for null before they use the table.
            binJson = null;
        }
    }
}
