package com.selrarix.eastt.litchi.util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    /**
     * Turns each value into a text part for a @PartMap; a null value is sent as "".
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, Object> requestDataMap) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : requestDataMap.entrySet()) {
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            requestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), value));
        }
        return requestBodyMap;
    }
}
