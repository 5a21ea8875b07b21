/*
 * Reads one configuration entry from a JSON document: the first element of the array stored under
 * the given key, mapped to MobileConfigVo with fastjson.
 */
package com.galrono.firstp2p.util;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.vo.MobileConfigVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileConfigParser {

    /**
     * 解析配置文件
     */
    public static MobileConfigVo parseMobileConfig(String content, String key) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray array = jsonObject.getJSONArray(key);
            // An empty array, a missing key or malformed content all return null; JSONException is
            // printed, not thrown.
            if (array.length() > 0) {
                return JSON.parseObject(array.get(0).toString(), MobileConfigVo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
