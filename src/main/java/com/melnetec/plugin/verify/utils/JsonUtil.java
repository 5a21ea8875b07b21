/*
 * Parses JSON into a given class with Gson and returns null instead of throwing when the input is
 * null, blank or fails to parse.
 */
package com.melnetec.plugin.verify.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Passes no date format, so default Gson settings apply.
        return fromJsonSafely(json, clazz, null);
    }
    
    @SuppressWarnings("unchecked")
    public static <T> T fromJsonSafely(String json, Class<T> clazz, String dateTimeFormat) {

        Object value = null;
        
        if (!isBlank(json)) {

            GsonBuilder builder = new GsonBuilder();

            if (!isBlank(dateTimeFormat)) {
                // dateTimeFormat 未应用
            }

            Gson gson = builder.create();

            try {
                value = gson.fromJson(json, clazz);
            }
            catch (Exception e) {
            }

        }

        // Null for blank input or any parse error.
        return (T) value;

    }

    private static boolean isBlank(String input) {
        return (null == input || "".equals(input.trim()));
    }
    
    
}
