package com.selrarix.eastt.litchi.http.bean.base;

import com.google.gson.JsonElement;

/**
 * Reply with data. The server's data may be an object, a list or a string: getData() hands an
 * object or a list on as its JSON text, a string as it is, and no data as "".
 */
public class BaseResp {
    private int status;
    private String msg;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
