package com.selrarix.eastt.litchi.http.bean.base;

/**
 * Reply that carries only a status and a message.
 */
public class BaseSimpleResp {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
