/*
 * Turns JSON text into app objects with fastjson, either from one field of an org.json object or
 * from a whole string. parseData reads the data field. parseField returns null for an empty, [] or
 * {} value, a List for an array, a typed object for an object, and the raw string otherwise.
 */
package com.galrono.firstp2p.network;

import com.alibaba.fastjson.JSON;
import com.galrono.firstp2p.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

  public static Object parseField(JSONObject jsonObject, Class<?> resultClazz, String fieldKey) throws JSONException {
    Object resultObject = null;
    // getString throws JSONException when the key is absent.
    String resultString = jsonObject.getString(fieldKey);
    if (StringUtil.isEmpty(resultString) || "[]".equals(resultString) || "{}".equals(resultString)) {
      return resultObject;
    }
    if (resultString != null && resultString.length() > 0) {
      // A null class keeps the raw text; for example, data [1,2] with a null class returns the
      // string [1,2].
      if (resultClazz != null) {
        if (resultString.startsWith("[")) {
          resultObject = JSON.parseArray(resultString, resultClazz);
        } else if (resultString.startsWith("{")) {
          resultObject = JSON.parseObject(resultString, resultClazz);
        } else {
          resultObject = resultString;
        }
      } else {
        resultObject = resultString;
      }
    } else {
      throw new JSONException("format error");
    }
    return resultObject;
  }

  public static Object parseData(JSONObject jsonObject, Class<?> resultClazz) throws JSONException {
    return parseField(jsonObject, resultClazz, "data");
  }

  /**
   * Parse errors are printed and yield null instead of throwing.
   */
  public static <T> T parseObject(String text, Class<T> clazz) {
    T result = null;
    try {
      result = JSON.parseObject(text, clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;

  }

  public static <T> List<T> parseArray(String text, Class<T> clazz) {
    List<T> result = null;
    try {
      // Text not starting with [ yields null, and a null text throws inside the try, which also
      // yields null.
      if (text.startsWith("[")) {
        result = JSON.parseArray(text, clazz);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }
}
